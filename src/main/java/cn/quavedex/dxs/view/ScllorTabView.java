/*
 * Draws a one-tab-wide indicator bar, filled with a horizontal gradient, that slides across evenly
 * divided tabs. setScrollPosition and setCurrentNum store the position and offset, and onDraw
 * turns them into a rectangle.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.quavedex.dxs.R;

public class ScllorTabView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPosition;
    private float positionOffset;
    private float viewWidth;
    private int tabCount = 3;
    private float tabWidth;
    private int startColor;
    private int endColor;
    LinearGradient gradient;

    public ScllorTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startColor = context.getResources().getColor(R.color.color_385af8);
        endColor = startColor;
    }

    public void setScrollPosition(int position, float positionOffset) {
        // An offset of 0 is ignored here. Resting positions go through setCurrentNum, which, like
        // setGradientColors, does not invalidate, so the change shows on the next draw.
        if (positionOffset==0)return;
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // tabWidth is fixed at the first draw where the width is nonzero, so setTabNum has to be
        // called before that. Example: a width of 900 and 3 tabs give 300; position 1 with offset
        // 0.5 draws from 450 to 750.
        if (tabWidth == 0){
            viewWidth = getWidth();
            tabWidth = viewWidth / tabCount;
        }

        // draw
        float left = (currentPosition + positionOffset) * tabWidth;
        float top = getPaddingTop();
        float right = left + tabWidth;
        float bottom = getHeight() -getPaddingBottom();
        // Both stops default to the same resource color until setGradientColors is called.
        LinearGradient gradient = new LinearGradient(left,getHeight(),right,getHeight(),startColor,endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRect(left,top,right,bottom,paint);
    }

    public void setCurrentNum(int position) {
        currentPosition = position;
        positionOffset = 0;
    }

    public void setTabNum(int num) {
        tabCount = num;
    }

    public void setGradientColors(int start,int end){
        startColor = start;
        endColor = end;
    }
}
