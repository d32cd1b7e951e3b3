// Stand-in for the verification SDK's release hook (com.meituan.android.yoda.interfaces.Releasable), missing from the tree.
package com.meituan.android.yoda.interfaces;

public interface Releasable {
    default void release() {
    }

    default void stop() {
        release();
    }

    /** 合并进已有项后不再保存的项在这里释放 */
    final class CombineHandler {
        private CombineHandler() {
        }

        public static void onCombined(Object item) {
            if (item instanceof Releasable) {
                ((Releasable) item).release();
            }
        }
    }
}
