// Stand-in for the photo kit's camera preview size chooser (utils.CameraSizeUtils), which the tree lacks.
package com.meituan.sankuai.cep.component.nativephotokit.utils;

import android.hardware.Camera;

import java.util.List;

public final class CameraSizeUtils {
    /** 取宽度不小于 minWidth 的最小尺寸, 没有时取最大的 */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int minWidth) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size largest = sizes.get(0);
        for (Camera.Size s : sizes) {
            if (s.width > largest.width) {
                largest = s;
            }
            if (s.width >= minWidth && (best == null || s.width < best.width)) {
                best = s;
            }
        }
        return best != null ? best : largest;
    }
}
