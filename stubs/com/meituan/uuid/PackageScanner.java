// Stand-in for the uuid SDK's PackageScanner (missing from the tree): finds installed apps that publish a UUIDprovider, from the local package manager only.
package com.meituan.uuid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class PackageScanner {
    /** 没有配置下发: 默认名单为空 */
    static final List<String> defaultPackages = Collections.emptyList();

    private static final String PREFS = "mt_uuid_store";
    private static final String KEY_PACKAGES = "scan_packages";

    /** 本地保存的待扫描包名, 为空时扫描全部已安装应用 */
    static Set<String> getConfig(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_PACKAGES, new HashSet<String>());
    }

    static List<String> getPackageList(Context context, Set<String> config) {
        List<String> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<String> candidates = new ArrayList<>();
        if (config != null && !config.isEmpty()) {
            candidates.addAll(config);
        } else {
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                candidates.add(info.packageName);
            }
        }
        for (String packageName : candidates) {
            if (pm.resolveContentProvider(packageName + ".UUIDprovider", 0) != null) {
                result.add(packageName);
            }
        }
        return result;
    }
}
