/*
 * Level plus an optional description; WebClientHandler.onReceivedError reports errors as one.
 */
package com.sankuai.titans.protocol.utils;

import android.support.annotation.Nullable;

public interface Labeled {
  int getLevel();

  @Nullable
  CharSequence getDescription();
}
