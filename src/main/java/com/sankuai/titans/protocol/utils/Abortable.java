/*
 * Start-and-cancel handle; WebClientHandler.onReceivedSslError receives one.
 */
package com.sankuai.titans.protocol.utils;

public interface Abortable {
  void start();
  void cancel();
}
