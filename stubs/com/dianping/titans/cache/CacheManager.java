// Stand-in for Titans' web resource cache (com.dianping.titans.cache.CacheManager): keeps the registered loaders by name.
package com.dianping.titans.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static final Map<String, ResourceLoader> loaders = new HashMap<>();

    public static void registerLoader(String name, ResourceLoader loader) {
        loaders.put(name, loader);
    }

    public static void init(Context context) {
        for (ResourceLoader loader : loaders.values()) {
            loader.init(context);
        }
    }

    public static ResourceLoader getLoader(String name) {
        return loaders.get(name);
    }
}
