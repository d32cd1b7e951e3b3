/*
 * Reads and replaces the current log session id.
 */
package com.dianping.logreportswitcher;

public interface LogSessionStore {
	/**
	 * 获取当前sessionId
	 */
	public String getSessionId();
	
	/**
	 * 设置sessionId
	 */
	public void setSessionId(String sessionId);
}
