/*
 * Deprecated callback whose single get method supplies a map of string keys to string values.
 */
package com.meituan.uuid;

import java.util.Map;

/**
 * 字典提供者
 */
@Deprecated
public interface StringMapSupplier {
    Map<String, String> get();
}
