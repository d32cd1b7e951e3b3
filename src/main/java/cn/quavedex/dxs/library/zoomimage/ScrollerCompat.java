/*
 * Gives callers one scrolling API over two platform scrollers. create picks a Scroller-backed
 * implementation below Gingerbread and an OverScroller-backed one from Gingerbread on. Each
 * subclass forwards every call to the single scroller it builds in its constructor, so the usual
 * sequence applies: start with fling, call computeScrollOffset on each frame, read getCurrX and
 * getCurrY while it returns true, and stop early with forceFinished.
 */
package cn.quavedex.dxs.library.zoomimage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Wraps the  Scroller and  OverScroller
 * features
 */
public abstract class ScrollerCompat {

    /**
     * OverScroller exists only from API 9 (Gingerbread), so older versions fall back to Scroller.
     */
    public static ScrollerCompat create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new ScrollerApi8(context);
        } else {
            return new OverScrollerApi9(context);
        }
    }

    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                               int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    private static class ScrollerApi8 extends ScrollerCompat {
        private Scroller scroller;

        public ScrollerApi8(Context context) {
            scroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            // Scroller has no overscroll, so overX and overY are dropped and the fling stays
            // within the min and max bounds.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }
    }

    /**
     * create only builds this class from API 9 on, so its OverScroller calls run only where that
     * class exists.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static class OverScrollerApi9 extends ScrollerCompat {
        private OverScroller overScroller;

        public OverScrollerApi9(Context context){
            overScroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return overScroller.computeScrollOffset();
        }

        @Override
        public int getCurrX() {
            return overScroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return overScroller.getCurrY();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            // Passes overX and overY through, which lets the fling travel up to that many pixels
            // past the bounds before springing back.
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            overScroller.forceFinished(finished);
        }


    }
}
