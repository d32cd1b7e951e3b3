/*
 * Holds one configuration record as plain fields with getters and setters; only the usable flag
 * has logic, being forced false whenever appId is null or empty. Boxed fields (Long, Integer,
 * Boolean) start as null and can be set back to null, while primitive fields start at 0 or false,
 * except usable, which starts true. Some fields, such as secret, have a setter but no getter here.
 */
package com.sankuai.meituan.android.knb.bean;

import android.text.TextUtils;

public class WebConfig {

  private String appId;
  private int count;
  private Long lastUpdated;
  private Long expires;
  private Long lastModified;
  private String key;
  private String origin;
  private String sourceUrl;
  private long cacheSize;
  private Long maxAge;
  private Integer code;
  private int retryCount;
  private int errorCode;
  private int priority;
  /**
   * Boolean rather than boolean, so getEnabled returns null when the value was never set, and a
   * caller that unboxes it must check for null first.
   */
  private Boolean enabled;
  private boolean offline;
  private String title;
  private String description;
  private String label;
  private int state;
  private String version;
  private String path;
  private String detail;
  private boolean silent;
  private boolean debugging = false;
  /**
   * Starts true, but it is still reported false until appId is non-empty.
   */
  private boolean usable = true;
  private boolean cached;
  private String host;
  private long timestamp;
  private long loadTime;
  private String secret;
  /**
   * Both lists are stored and returned as the same array references passed in, so later changes to
   * the caller's array show up here.
   */
  private String[] whitelist;
  private String[] blacklist;

  public Integer getCode() {
    return code;
  }

  public boolean isOffline() {
    return offline;
  }

  public boolean isCached() {
    return cached;
  }

  public boolean isSilent() {
    return silent;
  }

  /**
   * Reading also writes: with no appId this sets usable to false, so the flag stays false even
   * after setAppId until setUsable(true) is called again. Example: a new config with no appId
   * returns false here; after setAppId("a") it still returns false; after setUsable(true) it
   * returns true.
   */
  public boolean isUsable() {
    // 没有 appId 一律不可用
    if (TextUtils.isEmpty(appId)) {
      usable = false;
    }
    return usable;
  }

  public boolean isDebugging() {
    return debugging;
  }

  public void setBlacklist(String[] blacklist) {
    this.blacklist = blacklist;
  }

  public void setLastModified(Long lastModified) {
    this.lastModified = lastModified;
  }

  public String getDescription() {
    return description;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setDebugging(boolean debugging) {
    this.debugging = debugging;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public int getState() {
    return state;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String[] getWhitelist() {
    return whitelist;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public long getCacheSize() {
    return cacheSize;
  }

  public String getDetail() {
    return detail;
  }

  public Long getLastModified() {
    return lastModified;
  }

  public Long getExpires() {
    return expires;
  }

  public int getCount() {
    return count;
  }

  public String getTitle() {
    return title;
  }

  public String getLabel() {
    return label;
  }

  public String getOrigin() {
    return origin;
  }

  public Long getMaxAge() {
    return maxAge;
  }

  public int getPriority() {
    return priority;
  }

  public long getLoadTime() {
    return loadTime;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setWhitelist(String[] whitelist) {
    this.whitelist = whitelist;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * The argument is ignored while appId is empty, so setAppId must come before setUsable for a
   * true value to stick.
   */
  public void setUsable(boolean usable) {
    // 没有 appId 一律不可用
    if (TextUtils.isEmpty(appId)) {
      this.usable = false;
    } else {
      this.usable = usable;
    }
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }

  public String getHost() {
    return host;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String[] getBlacklist() {
    return blacklist;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getAppId() {
    return appId;
  }

  public void setLoadTime(long loadTime) {
    this.loadTime = loadTime;
  }

  public String getPath() {
    return path;
  }

  public void setSilent(boolean silent) {
    this.silent = silent;
  }

  public void setLastUpdated(Long lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  /**
   * Writes the same cached field as setCached, so the two setters are interchangeable and isCached
   * reads either one.
   */
  public void setCacheable(boolean cached) {
    this.cached = cached;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public String getKey() {
    return key;
  }

  public void setCached(boolean cached) {
    this.cached = cached;
  }

  public void setExpires(Long expires) {
    this.expires = expires;
  }

  public Long getLastUpdated() {
    return lastUpdated;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  public void setCacheSize(long cacheSize) {
    this.cacheSize = cacheSize;
  }

  public void setMaxAge(Long maxAge) {
    this.maxAge = maxAge;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

  public void setOffline(boolean offline) {
    this.offline = offline;
  }
}
