/*
 * Face detection screen that differs from its parent only by reporting face type 109.
 */
package com.meituan.android.yoda.fragment;

public class FaceDetectionFragment2 extends FaceDetectionFragment {
    @Override
    int getFaceType() {
        return 109;
    }
}
