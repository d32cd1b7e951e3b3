/*
 * Login face detection screen that differs from its parent only by reporting face type 109.
 */
package com.meituan.android.yoda.fragment;

public class FaceDetectionLoginFragment2 extends FaceDetectionLoginFragment {
    @Override
    int getFaceType() {
        return 109;
    }
}
