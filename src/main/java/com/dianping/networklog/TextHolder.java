package com.dianping.networklog;

/**
 * Mutable holder for a single string value.
 */
class TextHolder {

  /**
   * Holds one string that callers read and overwrite directly; it starts as null.
   */
  public String value;

}
