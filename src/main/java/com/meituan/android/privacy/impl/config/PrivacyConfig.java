/*
 * Holds the privacy settings for one module as two maps of ConfigEntry, one keyed by permission
 * name and one by API action, and getConfig prefers an action entry over the permission entry.
 * writeTo and readFrom store the two maps in the binary form of writeConfigMap and readConfigMap,
 * permissions first, then apis. toJson renders each entry through its toString under permission
 * and api keys.
 */
package com.meituan.android.privacy.impl.config;

import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.config.BinarySerializable;
import com.meituan.android.privacy.interfaces.config.ConfigEntry;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限隐私配置汇总
 */
public class PrivacyConfig implements BinarySerializable {

  /**
   * 权限配置缓存
   */
  Map<String, ConfigEntry> permissions;

  /**
   * api配置缓存
   */
  Map<String, ConfigEntry> apis;

  /**
   * 是否初始化成功
   */
  transient boolean ready;

  transient boolean loaded = false;

  /**
   * Reads an int count followed by that many key and entry pairs, mirroring writeConfigMap; a
   * count of zero or below gives an immutable empty map.
   */
  public static Map<String, ConfigEntry> readConfigMap(DataInput input, ByteBuffer buffer) throws IOException {
    int size = input.readInt();
    if (size <= 0) {
      return Collections.emptyMap();
    }
    Map<String, ConfigEntry> map = new HashMap<>(size);
    for (int i = 0; i < size; i++) {
      String key = ConfigEntry.readString(input, buffer);
      ConfigEntry entry = new ConfigEntry();
      entry.readFrom(input, buffer);
      map.put(key, entry);
    }
    return map;
  }

  public PrivacyConfig(Map<String, ConfigEntry> permissions, Map<String, ConfigEntry> apis, boolean ready) {
    this.permissions = permissions;
    this.apis = apis;
    this.ready = ready;
  }

  /**
   * Copies into new HashMaps, so the copy's maps can be changed without touching this one, but the
   * ConfigEntry objects are shared; ready carries over while loaded starts false.
   */
  public PrivacyConfig copy() {
    PrivacyConfig copy = new PrivacyConfig(new HashMap<>(), new HashMap<>(), ready);
    if (permissions != null) {
      copy.permissions.putAll(permissions);
    }
    if (apis != null) {
      copy.apis.putAll(apis);
    }
    return copy;
  }

  /**
   * Starts with immutable empty maps, which readFrom replaces; ready stays false.
   */
  public PrivacyConfig() {
    permissions = Collections.emptyMap();
    apis = Collections.emptyMap();
  }

  /**
   * 获取api权限配置
   *
   * @param permissionName 权限名
   * @param action 对应api
   * @return api权限配置
   */
  public ConfigEntry getConfig(String permissionName, String action) {
    // Example: with an entry under the action and another under the permission, the action entry
    // is returned; the permission entry is used only when the action has none.
    ConfigEntry entry = apis.get(action);
    if (entry != null) {
      return entry;
    }
    return permissions.get(permissionName);
  }

  /**
   * 判断一项权限是否在配置文件里被管控
   *
   * @param permissionName 权限名
   * @return 是否在权限配置里
   */
  public boolean hasPermission(String permissionName) {
    return permissions.containsKey(permissionName);
  }

  public static void writeConfigMap(DataOutput output, ByteBuffer buffer,
      @NonNull Map<String, ? extends BinarySerializable> map)
      throws IOException {
    output.writeInt(map.size());
    for (Map.Entry<String, ? extends BinarySerializable> e : map.entrySet()) {
      ConfigEntry.writeString(output, buffer, e.getKey());
      e.getValue().writeTo(output, buffer);
    }
  }

  @Override
  public void writeTo(DataOutput output, ByteBuffer buffer) throws IOException {
    // The order here must match readFrom, since the stream carries no map names.
    writeConfigMap(output, buffer, permissions);
    writeConfigMap(output, buffer, apis);
  }

  @Override
  public void readFrom(DataInput input, ByteBuffer buffer) throws IOException {
    permissions = readConfigMap(input, buffer);
    apis = readConfigMap(input, buffer);
  }

  /**
   * 将PrivacyConfig转换成json,分别在权限和api的key下。
   *
   * @param object 需要追加的父Object
   * @throws JSONException 追加过程中的异常
   */
  public void toJson(JSONObject object) throws JSONException {
    JSONObject jsonPermission = new JSONObject();
    for (String key : permissions.keySet()) {
      jsonPermission.put(key, permissions.get(key).toString());
    }
    object.put("permission", jsonPermission);

    JSONObject jsonApi = new JSONObject();
    for (String key : apis.keySet()) {
      jsonApi.put(key, apis.get(key).toString());
    }
    object.put("api", jsonApi);
  }
}
