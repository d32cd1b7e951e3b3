/*
 * Singleton that writes a validated identifier string to up to four storage targets on a
 * background executor, chosen by a bit mask. saveBasic uses the three default targets and saveAll
 * adds the fourth. A static cache for each target remembers the last value that target accepted,
 * so saving the same value again skips the write.
 */
package com.meituan.uuid;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Executor;

class UuidSaver {
    // 每个标志位对应一个存储位置
    static final int FLAG_TARGET_2 = 1 << 1;
    static final int FLAG_TARGET_4 = 1 << 2;
    static final int FLAG_TARGET_8 = 1 << 3;
    static final int FLAG_TARGET_16 = 1 << 4;
    static final int FLAG_TARGET_DEFAULT = FLAG_TARGET_2 | FLAG_TARGET_4 | FLAG_TARGET_8;
    static final int FLAG_TARGET_ALL = FLAG_TARGET_DEFAULT | FLAG_TARGET_16;

    /**
     * Keyed by flag value. An entry is stored only after the matching UuidStore save reports
     * success, so a failed save is attempted again on the next call.
     */
    private static volatile SparseArray<String> cachedValues = new SparseArray<>();

    private Executor executor;

    private static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, so the executor is created lazily
         * and only once.
         */
        private static final UuidSaver INSTANCE = new UuidSaver();
    }

    static UuidSaver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UuidSaver() {
        executor = Jarvis.createSingleExecutor("uuid-save-executor");
    }

    void saveBasic(final Context context, final String value) {
        saveWithFlags(context, value, FLAG_TARGET_DEFAULT);
    }

    private static boolean isStored(final String value, int target) {
        return TextUtils.equals(value, cachedValues.get(target));
    }

    void saveAll(final Context context, final String value) {
        saveWithFlags(context, value, FLAG_TARGET_ALL);
    }

    void saveWithFlags(final Context context, final String value, final int flags) {
        if (!UuidStore.isValid(value)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!UuidStore.isValid(value)) {
                    return;
                }
                // Each target is tried on its own, and a failure on one does not stop the rest.
                // With FLAG_TARGET_DEFAULT (2|4|8 = 14) the 16 bit test fails and only three
                // targets are tried. A null context skips all of them.
                if (context != null && (flags & FLAG_TARGET_2) == FLAG_TARGET_2 && !isStored(value, FLAG_TARGET_2) && UuidStore.saveToTarget2(context, value)) {
                    cachedValues.put(FLAG_TARGET_2, value);
                }
                if (context != null && (flags & FLAG_TARGET_4) == FLAG_TARGET_4 && !isStored(value, FLAG_TARGET_4) && UuidStore.saveToTarget4(context, value)) {
                    cachedValues.put(FLAG_TARGET_4, value);
                }
                if (context != null && (flags & FLAG_TARGET_8) == FLAG_TARGET_8 && !isStored(value, FLAG_TARGET_8) && UuidStore.saveToTarget8(context, value)) {
                    cachedValues.put(FLAG_TARGET_8, value);
                }
                if (context != null && (flags & FLAG_TARGET_16) == FLAG_TARGET_16 && !isStored(value, FLAG_TARGET_16) && UuidStore.saveToTarget16(context, value)) {
                    cachedValues.put(FLAG_TARGET_16, value);
                }
            }
        });
    }
}
