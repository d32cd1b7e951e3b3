/*
 * Immutable record of one touch sample that holds coordinates x and y, pressure p and two time
 * values t and t2, exposed through getters and as a float array.
 */
package com.meituan.android.yoda.widget.tool;

import android.support.annotation.Keep;

@Keep
// 触摸点的坐标、时间和压力
public class Point {
    private float x, y, t, p, t2;

    public Point(float x, float y, float t, float p) {
        this.x = x;
        this.y = y;
        this.t = t;
        this.p = p;
    }

    /**
     * Parameter order differs from the four-argument constructor (p comes before t); that
     * constructor leaves t2 at 0.
     */
    public Point(float x, float y, float p, float t, float t2) {
        this.x = x;
        this.y = y;
        this.p = p;
        this.t = t;
        this.t2 = t2;
    }

    public float getP() {
        return p;
    }

    public float getT() {
        return t;
    }

    public float getT2() {
        return t2;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float[] toArray() {
        // The order is x, y, t, t2, p, which matches neither constructor's argument order.
        return new float[]{x, y, t, t2, p};
    }

    @Override
    public String toString() {
        return "Point{" +
                "x=" + x +
                ", y=" + y +
                ", p=" + p +
                ", t=" + t +
                ", t2=" + t2 +
                '}';
    }
}
