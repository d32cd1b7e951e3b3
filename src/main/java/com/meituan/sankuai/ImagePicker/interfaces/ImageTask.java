/*
 * Contract for a task that holds a source, tag, parameters and result, can be cancelled or
 * completed, and, as a TaskNode, links to parent and child tasks.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

public interface ImageTask<Source, Result> extends TaskNode {
    public static final int STATE_RUNNING = 1;

    public static final int STATE_DONE = 2;

    public void setSource(Source s);

    public void setTag(String tag);

    public void setParams(ImageParams params);

    public void setResult(Result result);

    public int getStatus();

    public Source getSource();

    public ImageParams getParams();

    public void cancel();

    public void complete();

}
