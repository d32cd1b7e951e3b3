/*
 * Encrypts or decrypts a byte array by passing it and a key to NBridge.main3, using bridge code 31
 * for CryptMode.DECRYPT and 30 for any other mode. Null content or an empty key returns null
 * before the native call is made. A null result also yields null, and so does an Integer error
 * number, which is logged first.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.encryption;

import android.text.TextUtils;

import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

public final class CryptoHelper {

    public static byte[] encrypt(final byte[] content, final String key, final int mode) {
        if (content == null || TextUtils.isEmpty(key)) {
            return null;
        }
        final Object[] params = new Object[] {content, key};

        // Only DECRYPT is tested here, so ENCRYPT and any unknown mode value both take code 30.
        final int nBridgeCode = mode == CryptMode.DECRYPT ? 31 : 30;
        final Object result[] = NBridge.main3(nBridgeCode, params);
        if (result == null) {
            return null;
        }
        // the native side reports failures as an Integer error number
        if (result[0] instanceof Integer) {
            MTGuardLog.setErrorLogan(new RuntimeException("crypt failed errno: " + result[0]));
            return null;
        } else {
            return (byte[]) result[0];
        }
    }

    public static final class CryptMode {
        public static final int    DECRYPT    = 2;
        public static final int    ENCRYPT    = 1;
        private static final int[] VALUES     = new int[] {ENCRYPT, DECRYPT};

        private CryptMode() {
        }

        private static int[] values() {
            return VALUES.clone();
        }
    }
}
