/*
 * Wraps another ConfigSource so that getConfig answers first from a local config map, then from a
 * blacklist, and only on a miss in both asks the delegate. Both start from the FileConfig and grow
 * through addConfigs and addUnregistered, which swap in freshly built copies. When getConfig is
 * called with report set, delegate hits go into preloaded and misses into unregistered.
 * reportConfigs later re-reads the preloaded modules from the delegate and writes them, with the
 * unregistered names, into the reporter's storage.
 */
package com.meituan.android.privacy.impl.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.meituan.android.privacy.interfaces.config.ConfigEntry;
import com.sankuai.common.utils.ContextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * ConfigSource的代理，记录启动过程中预先加载的配置和使用到的未注册配置
 */
class ConfigLoader implements ConfigSource {
  //多线程访问
  private final LruCacheSet<String> unregistered = new LruCacheSet<>(30);
  /**
   * Both sets hold at most 30 keys; names recorded from getConfig are counted, and further ones
   * are ignored once 30 are counted, while names from addConfigs and addUnregistered are uncounted
   * and may evict the least recently used entries.
   */
  private final LruCacheSet<String> preloaded = new LruCacheSet<>(30);
  private static final String HASH_KEY = "hash";
  private static final String REG_STATUS_KEY = "reg_status";
  private static final String CONFIG_KEY = "config";

  @Override
  public String getHash() {
    return fileConfig.hash;
  }

  private static final String POLICY_KEY = "policy";

  private static final int CACHE_SIZE = 30;
  @NonNull
  private final ConfigSource delegate;
  @NonNull
  private final Context context;

  private final FileConfig fileConfig;
  private final ConfigStore reporter;

  private Map<String, PrivacyConfig> configs;
  private Set<String> blacklist = Collections.emptySet();

  ConfigLoader(@NonNull ConfigSource delegate,
      @NonNull Context context,
      @NonNull FileConfig fileConfig,
      ConfigStore reporter) {
    this.delegate = delegate;
    this.context = context;
    this.fileConfig = fileConfig;
    this.reporter = reporter;
    this.configs = fileConfig.configs;
    blacklist = fileConfig.blacklist;
  }

  /**
   * Builds a merged copy and then replaces the field, so a reader already holding the old map
   * keeps an unchanged one; on duplicate keys the update wins.
   */
  public void addConfigs(Map<String, PrivacyConfig> update) {
    Map<String, PrivacyConfig> temp = new HashMap<>();
    temp.putAll(configs);
    temp.putAll(update);
    configs = temp;
    for (String key : update.keySet()) {
      preloaded.add(key, false);
    }
  }

  public void addUnregistered(Set<String> set) {
    Set<String> temp = new HashSet<>();
    temp.addAll(blacklist);
    temp.addAll(set);
    blacklist = temp;

    for (String key : set) {
      unregistered.add(key, false);
    }
  }

  /**
   * 汇报统计结果
   */
  @WorkerThread
  public void reportConfigs() throws JSONException {
    // 条件不满足时上报也无意义
    if (!ContextUtils.isAvailable(context)) {
      return;
    }
    // 记录启动过程中加载过的配置
    Map<String, PrivacyConfig> loadedConfigs = new HashMap<>();
    // Passing false keeps this re-read from recording into the sets again; modules the delegate
    // now returns null for are left out of the report.
    for (String module : preloaded.getKeys()) {
      PrivacyConfig config = delegate.getConfig(module, false);
      if (config == null) {
        continue;
      }
      loadedConfigs.put(module, config);
    }
    System.out.println("LDK: 启动过程中需要预先加载的配置: " + preloaded.toString());
    System.out.println("LDK: 启动过程中使用到的未注册配置: " + unregistered.toString());
    reporter.storage.put("additional_launch", reporter.serializeConfigs(loadedConfigs));
    reporter.storage.put("not_registered", unregistered.getKeys());
  }

  @Override
  public ConfigStore.ModuleInfo getModuleInfo(String module) {
    return delegate.getModuleInfo(module);
  }

  @Override
  public PrivacyConfig getConfig(String module, boolean report) {
    // Local configs take precedence over the delegate, and the blacklist is only checked on a
    // local miss, so a blacklisted module returns null without a delegate call or any recording.
    PrivacyConfig config = configs.get(module);
    if (config != null) {
      return config;
    }

    if (blacklist.contains(module)) {
      return null;
    }
    config = delegate.getConfig(module, report);
    if (report) {
      if (config != null) {
        preloaded.add(module, true);
      } else {
        unregistered.add(module, true);
      }
    }
    return config;
  }

  @Override
  public ConfigEntry getConfigEntry(PrivacyConfig config,
      String permissionName, String action) {
    ConfigEntry entry =
        PrivacyConfigManager.getConfigWithFallback(
            permissionName, action, fileConfig.defaultConfig, config);
    return entry;
  }
}
