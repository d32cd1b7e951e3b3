/*
 * Checks whether an installed package is signed with one of a fixed set of certificates.
 * isAllowedSignature reads the package's first signature bytes through getPackageSignature, hashes
 * them with HashUtil and looks the result up in an allow-list of digest strings. PackageInfo
 * lookups are cached per package name in a concurrent map of weak references, so repeated checks
 * skip PackageManager until the garbage collector clears an entry. Failures are reported to the
 * UuidStore logger and turn into a negative result.
 */
package com.meituan.uuid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SignatureVerifier {

    // 允许的签名摘要
    private static final List<String> allowedSignatureHashes =
            Arrays.asList(
                    "69898dff4a7be36cf36a49cf9970d19a",
                    "e5c418104f3e3e404b254ebcd484bc8a",
                    "70e6aa01811e50d4f114125e9a0e09d9",
                    "c5004af5f0b10acbcb031e9e61df2fd8"
            );

    /**
     * Keys are package names; an entry whose reference has been cleared counts as a miss and is
     * replaced after a fresh lookup.
     */
    private static final Map<String, WeakReference<PackageInfo>> packageInfoCache = new ConcurrentHashMap<>();

    static boolean isAllowedSignature(Context context, String packageName) {
        // A null or empty name returns false without querying PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean isAllowed = false;
        try {
            byte[] sigBytes = getPackageSignature(context, packageName);

            // The bytes are decoded into a String with the platform charset before hashing. A null
            // signature makes this constructor throw, and the catch below turns that into false.
            String hash = HashUtil.hash(new String(sigBytes));
            isAllowed = allowedSignatureHashes.contains(hash);
        } catch (Exception e) {
            UuidStore.getInstance().getLogger().logError(e);
        }
        return isAllowed;
    }

    @SuppressLint("PackageManagerGetSignatures")
    static byte[] getPackageSignature(Context context, String packageName) {
        byte[] result = null;

        try {
            PackageManager pm = context.getPackageManager();

            WeakReference<PackageInfo> packageRef = packageInfoCache.get(packageName);
            PackageInfo packageInfo = null;
            if (packageRef != null) {
                packageInfo = packageRef.get();
            }
            if (packageInfo == null) {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                // packageInfo为空时不需要继续处理
                if (packageInfo == null) {
                    return result;
                }
                packageInfoCache.put(packageName, new WeakReference<>(packageInfo));
            }
            Signature[] sig = packageInfo.signatures;
            final int N = sig.length;
            // Only the first non-null encoded signature is used, and any later signatures of a
            // multi-signed package are ignored.
            for (int i = 0; i < N; i++) {
                byte[] b = sig[i].toByteArray();
                if (b != null) {
                    return b;
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            UuidStore.getInstance().getLogger().logError(ex);
        }
        return result;
    }
}
