/*
 * Holds one FaceLivenessDet for the whole process, created eagerly with the class. getInstance and
 * getDefaultInstance return the same holder, so a detector stored through setFaceLivenessDet is
 * what every later getFaceLivenessDet call returns.
 */
package com.meituan.android.yoda.fragment.face;

import com.meituan.android.facedetection.algo.FaceLivenessDet;

public class FaceLivenessDetHolder {
    private static final FaceLivenessDetHolder INSTANCE = new FaceLivenessDetHolder();

    private FaceLivenessDet faceLivenessDet;

    private FaceLivenessDetHolder() {
        faceLivenessDet = new FaceLivenessDet();
    }

    public static FaceLivenessDetHolder getInstance() {
        return INSTANCE;
    }

    public static FaceLivenessDetHolder getDefaultInstance() {
        return INSTANCE;
    }

    public FaceLivenessDet getFaceLivenessDet() {
        return faceLivenessDet;
    }

    public void setFaceLivenessDet(FaceLivenessDet faceLivenessDet) {
        this.faceLivenessDet = faceLivenessDet;
    }
}
