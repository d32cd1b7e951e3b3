/*
 * Handle that reports readiness, takes headers and can be cancelled; passed to
 * onReceivedLoginRequest.
 */
package com.sankuai.titans.protocol.utils;

import android.support.annotation.NonNull;

public interface Requestable {
  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  boolean isReady();

  void setHeader(@NonNull String key, @NonNull String value);

  void cancel();
}
