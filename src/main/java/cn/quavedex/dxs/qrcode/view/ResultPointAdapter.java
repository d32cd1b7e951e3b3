/*
 * Forwards each possible result point that the ZXing decoder reports to the viewfinder view, which
 * adds it to its locked point set.
 */
package cn.quavedex.dxs.qrcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 *扫描结果 转换
 */
public final class ResultPointAdapter implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public ResultPointAdapter(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addResultPoint(point);
    }

}
