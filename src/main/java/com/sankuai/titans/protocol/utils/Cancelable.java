/*
 * Start-and-cancel handle passed as the result of WebChromeHandler's JS dialog callbacks.
 */
package com.sankuai.titans.protocol.utils;

public interface Cancelable {
  void start();
  void cancel();
}
