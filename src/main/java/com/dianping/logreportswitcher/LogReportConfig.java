/*
 * Exposes whether log reporting is on, plus its upload URL and cache directory.
 */
package com.dianping.logreportswitcher;

public interface LogReportConfig {
	/**
	 * 是否开启
	 */
	public boolean isEnabled();
	
	/**
	 * 提交地址
	 */
	public String getLogUrl();
	
	/**
	 * 缓存目录
	 */
	public String getCacheDir();
}
