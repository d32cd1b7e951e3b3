/*
 * A type code drawn from the constants below, plus an optional extra string;
 * WebViewHost.getTypeInfo returns one.
 */
package com.sankuai.titans.protocol.utils;

import android.support.annotation.Nullable;

public interface TypeInfo {

  int TYPE_NONE = 0x0;

  @Deprecated
  int TYPE_ANCHOR = 0x1;

  int TYPE_PHONE = 0x2;

  int TYPE_GEO = 0x3;

  int TYPE_EMAIL = 0x4;

  int TYPE_IMAGE = 0x5;

  @Deprecated
  int TYPE_IMAGE_ANCHOR = 0x6;

  int TYPE_SRC_ANCHOR = 0x7;

  int TYPE_SRC_IMAGE_ANCHOR = 0x8;

  int TYPE_EDIT_TEXT = 0x9;

  int getType();

  @Nullable
  String getExtra();
}
