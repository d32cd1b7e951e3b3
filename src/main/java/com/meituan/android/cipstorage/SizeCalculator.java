/*
 * Measures a channel's stored size; DEFAULT ignores the key and returns MMKV's total size for the
 * file.
 */
package com.meituan.android.cipstorage;

import java.io.File;

public interface SizeCalculator {
    long calculate(ChannelKey key, File file);


    SizeCalculator DEFAULT = new SizeCalculator() {
        @Override
        public long calculate(ChannelKey key, File file) {
            return MMKV.of(file).totalSize();
        }
    };
}
