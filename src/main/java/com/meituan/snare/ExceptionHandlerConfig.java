/*
 * Holds the settings for one crash handler, produced by Builder: an application context, a name,
 * an optional filter, an optional report provider and a required reporter. build() rejects a
 * missing reporter, and it rejects a DefaultStrategy filter that has no name.
 * ExceptionHandlerManager reads these values when a crash is reported.
 */
package com.meituan.snare;

import android.content.Context;
import android.text.TextUtils;

@Deprecated
public class ExceptionHandlerConfig {
  /**
   * A per-thread tag that ExceptionHandlerManager copies into each ExceptionRecord. It is read on
   * the thread running the crash callback and is null unless that thread set it.
   */
  ThreadLocal<String> threadTag = new ThreadLocal<>();

  private String name;
  private ExceptionFilter filter;
  private ReportProvider callback;
  private ExceptionReporter reporter;
  private Context context;

  public Context getContext() {
    return context;
  }

  public ReportProvider getCallback() {
    return callback;
  }

  public String getName(){
    return name;
  }

  public ExceptionReporter getReporter() {
    return reporter;
  }

  public ExceptionFilter getFilter() {
    return filter;
  }

  private ExceptionHandlerConfig(Context context, String name, ExceptionFilter filter, ReportProvider callback, ExceptionReporter reporter) {
    this.name = name;
    this.filter = filter;
    this.callback = callback;
    this.reporter = reporter;
    this.context = context;
  }

  public static class Builder {
    private String name;
    private ExceptionFilter filter;
    private ReportProvider callback;
    private ExceptionReporter reporter;
    private Context context;

    public Builder(Context context, ExceptionReporter reporter) {
      // Keeps only the application context, so a passed Activity is not retained; a null context
      // throws here.
      this.context = context.getApplicationContext();
      this.reporter = reporter;
    }

    public Builder setFilter(ExceptionFilter filter){
      this.filter = filter;
      return this;
    }

    public Builder setName(String name){
      this.name = name;
      return this;
    }

    public Builder setCallback(ReportProvider callback){
      this.callback = callback;
      return this;
    }

    /**
     * The filter, name and callback may stay null, except that a DefaultStrategy filter requires a
     * non-empty name.
     */
    public ExceptionHandlerConfig build(){
      if (reporter == null) {
        throw new RuntimeException("need set reporter!!!");
      }
      if (filter instanceof DefaultStrategy && TextUtils.isEmpty(name)) {
        throw new RuntimeException("DefaultStrategy need set name!!!");
      }
      return new ExceptionHandlerConfig(context, name, filter, callback, reporter);
    }
  }
}
