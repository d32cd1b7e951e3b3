// Stand-in for the service-loader SDK (not served; its registry is generated at build time from @ServiceProvider, and the tree holds no provider): services are looked up through META-INF/services only.
package com.sankuai.meituan.serviceloader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ServiceLoader {
    private static volatile ClassLoader classLoader = ServiceLoader.class.getClassLoader();

    public static void init(Context context) {
        if (context != null) {
            classLoader = context.getClassLoader();
        }
    }

    /**
     * Every provider of service; no registered provider means an empty list. The key picks among keyed
     * providers of the generated registry, which is not present, so it narrows nothing.
     */
    public static <T> List<T> load(Class<T> service, String key) {
        List<T> result = new ArrayList<>();
        for (T provider : java.util.ServiceLoader.load(service, classLoader)) {
            result.add(provider);
        }
        return result;
    }
}
