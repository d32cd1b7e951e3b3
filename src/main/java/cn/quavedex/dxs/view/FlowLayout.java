/*
 * Arranges children in lines along a main axis, left to right for HORIZONTAL and top to bottom for
 * VERTICAL. A new line starts when the next child would pass the available length or asks for a
 * break, and children beyond a line limit can be hidden. onMeasure picks one of two passes by
 * layoutMode: measureFlow places lines from the padded start edge, while measureAndRecordLines
 * records each line's length and then has positionChildren center every line. Both passes store
 * each child's position, line and size in its LayoutParams. onLayout only reads those stored
 * positions back, so it depends on measure having run first.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts children in a flow like a text flow. Supports HORIZONTAL and VERTICAL orientations.
 * 自定义的流布局，支持二维布局的排列。
 */
public class FlowLayout extends ViewGroup {

    // ~ Attributes -----------------------------------------------------------------------------
    /**
     * Defines the children layout jobs direction.
     */
    public static final int HORIZONTAL = 0;
    /**
     * Defines the children layout jobs direction.
     */
    public static final int VERTICAL = 1;



    /**
     * Gap in pixels between neighbours on a line in HORIZONTAL and between lines in VERTICAL
     * during line breaking; a child's own horizontal margin attribute replaces it for that child.
     */
    private int horizontalSpacing = 0;
    /**
     * Gap between lines in HORIZONTAL and between neighbours on a line in VERTICAL; a child's own
     * vertical margin attribute replaces it for that child.
     */
    private int verticalSpacing = 0;
    /**
     * Every check tests only for HORIZONTAL, so any other value behaves as VERTICAL.
     */
    private int orientation = HORIZONTAL;



    /**
     * In onMeasure, LAYOUT_MODE_LIMIT selects the centered pass that records line lengths; any
     * other value, including NORMAL, selects measureFlow.
     */
    public static final int LAYOUT_MODE_NORMAL = 0;
    public static final int LAYOUT_MODE_LIMIT = 1;
    private int layoutMode = LAYOUT_MODE_NORMAL;

    /**
     * Set true by the first setMaxLine call and not cleared afterwards; until then the line limit
     * hides nothing.
     */
    private boolean hasMaxLine;
    private int maxLine = -1;

    /**
     * Child index of the first child the line limit hid, read through getMaxNums; it keeps the
     * first value recorded and stays -1 until a child overflows.
     */
    private int overflowIndex = -1;

    /**
     * Called once for every child hidden by the limit on each pass, so one overflow can produce
     * several calls.
     */
    private OnOverflowListener overflowListener;

    // ~ Constructors ---------------------------------------------------------------------------
    public FlowLayout(Context context) {
        // Each constructor reads the styled attributes, so spacing, orientation and mode come from
        // XML or their defaults.
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    // ~ Methods --------------------------------------------------------------------------------
    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by raw index into the FlowLayout styleable array; absent ones fall back
        // to 0 pixels, HORIZONTAL and LAYOUT_MODE_NORMAL.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(3, 0);
            verticalSpacing   = a.getDimensionPixelSize(6, 0);
            orientation       = a.getInteger(2, HORIZONTAL);
            layoutMode = a.getInteger(0,LAYOUT_MODE_NORMAL);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content size, no margin overrides and no forced
        // line break.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used when inflating children from XML, so the per-child margin and break-line attributes
        // are read.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Converts other params types: only width and height carry over, and the flow fields start
        // at their defaults.
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them, which the casts to
        // LayoutParams in measure and layout rely on.
        return p instanceof LayoutParams;
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        View child;
        LayoutParams lp;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            lp = (LayoutParams) child.getLayoutParams();
            // lp.x and lp.y are in this view's coordinates and were set while measuring; the l, t,
            // r, b arguments are unused, so a size change after measure does not move children.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (layoutMode == LAYOUT_MODE_LIMIT) {
            measureAndRecordLines(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureFlow(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Measures the visible children, assigns each a line, records each line's main-axis length in
     * ends, sets this view's size and then hands ends to positionChildren for centered placement.
     */
    private void measureAndRecordLines(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The algorithm is written once in axis-neutral terms: main is the axis lines run along,
        // cross is the axis they stack on.
        int parentLength = orientation == HORIZONTAL ? maxWidth  : maxHeight  ;
        int modeLength = orientation == HORIZONTAL ? widthMode  : heightMode  ;
        // ends.get(n) holds the main-axis length of line n without its trailing gap, and
        // positionChildren centers that line with it; the last line is appended after the loop, so
        // ends ends up with line + 1 entries.
        List<Integer> ends = new ArrayList<>();

        int count = getChildCount();
        // currentMainLength is the far edge of the latest child on the line and mainOffset is
        // where the next child would start; currentCrossLength is the line's thickness including
        // its gap, maxCrossInLine the thickness without it.
        int currentMainLength = 0;
        int mainOffset = 0;
        int currentCrossLength = 0;
        int maxMainLength = 0;
        int maxCrossInLine = 0;
        // Sum of the thickness-with-gap of all finished lines.
        int previousLinesCross = 0;
        int totalCrossLength = 0;
        int line = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children are skipped before measuring, so they keep whatever lineIndex and
            // sizes an earlier pass stored.
            if(child.getVisibility() == View.GONE)continue;
            //子View先measure方便定位其他属性
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, widthMode ==  MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode),
                    MeasureSpec.makeMeasureSpec(maxHeight, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode));

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            //如果设置了margin，使用设置的margin
            int mainMargin = resolveVerticalSpacing(lp);
            int crossMargin = resolveHorizontalSpacing(lp);

            int measuredMainWidth = child.getMeasuredWidth();
            int measuredMainHeight = child.getMeasuredHeight();

            // After this block measuredMainWidth is the child's length along the main axis and
            // measuredMainHeight its thickness across it, mainMargin is the gap along the line and
            // crossMargin the gap between lines; HORIZONTAL swaps the margins, VERTICAL swaps the
            // sizes.
            if (orientation == HORIZONTAL) {
                int t = mainMargin;
                mainMargin = crossMargin;
                crossMargin = t;
            }else {
                int t = measuredMainHeight;
                measuredMainHeight = measuredMainWidth;
                measuredMainWidth = t;
            }


            //currentMainLength 当前行主轴长度
            currentMainLength = mainOffset + measuredMainWidth;
            // The next child would start one gap after this child's far edge.
            mainOffset = currentMainLength + mainMargin;


            //如果超出容器长度会换行，注意，下一次的长度也要计算上。
            if (lp.breakLine || (modeLength != MeasureSpec.UNSPECIFIED && currentMainLength  > parentLength)) {
                // A child wraps when it ends past parentLength or has breakLine; with an
                // UNSPECIFIED main axis only breakLine wraps. Example with parentLength 100, gap
                // 10 and widths 40, 40, 40: the ends are 40 then 90, and the third ends at 140, so
                // it wraps.
                line++;
                //记录该行到node，换行不能把该子View的长度加上
                ends.add(currentMainLength - measuredMainWidth - mainMargin);
                //总长度要加上一行最长的长度，这里是高度长
                previousLinesCross += currentCrossLength;
                // In that example ends received 140 - 40 - 10 = 90, the previous line without its
                // trailing gap; the wrapped child now restarts the new line at main position 0
                // with its own thickness.
                maxCrossInLine = measuredMainHeight;
                //起始长度记录为当前的x长度。
                mainOffset = measuredMainWidth + mainMargin;
                currentMainLength = measuredMainWidth;
                //宽度也要给当前的长度。
                currentCrossLength = measuredMainHeight + crossMargin;
            }
            //如果不换行，行之间比较取大值
            currentCrossLength = Math.max(currentCrossLength, measuredMainHeight + crossMargin);
            //如果不换行，行之内也要比较取
            maxCrossInLine = Math.max(maxCrossInLine, measuredMainHeight);
            //通过设置行号确定行数，排列时根据行号把每行放在中间
            lp.lineIndex = line;
            // measuredWidth stores the main-axis length, which is the child's height in VERTICAL,
            // while measuredHeight is always the child's real measured height.
            lp.measuredWidth = measuredMainWidth;
            lp.measuredHeight = child.getMeasuredHeight();
            // Both totals are brought up to date after every visible child, so the last visible
            // child leaves the final values.
            maxMainLength = Math.max(maxMainLength, currentMainLength);
            totalCrossLength  = previousLinesCross + maxCrossInLine;
        }
        //居中需要最后行数所占长度的一半。
        ends.add(currentMainLength);

        // maxCrossInLine is reused here to hold the padding added to the cross total.
        if (orientation == HORIZONTAL) {
            maxMainLength += getPaddingRight();
            maxCrossInLine = getPaddingBottom();
        }else {
            maxMainLength += getPaddingBottom();
            maxCrossInLine = getPaddingRight();
        }
        totalCrossLength += maxCrossInLine;
        if (orientation == HORIZONTAL) {
            // resolveSize fits the wanted size into the spec: EXACTLY gives the spec size, AT_MOST
            // the smaller of the two, UNSPECIFIED the wanted size.
            setMeasuredDimension(resolveSize(maxMainLength, widthMeasureSpec), resolveSize(totalCrossLength, heightMeasureSpec));
        }else {
            setMeasuredDimension(resolveSize(totalCrossLength, widthMeasureSpec), resolveSize(maxMainLength, heightMeasureSpec));
        }
        // Must come after setMeasuredDimension, because positionChildren centers lines against
        // getMeasuredWidth or getMeasuredHeight.
        positionChildren(count, ends);
    }

    /**
     * A single pass that measures every child, breaks lines by the same rule as the centered pass,
     * and sets each position directly from the padded start, so lines are not centered; it also
     * applies the line limit to each child through checkChildVisibility.
     */
    private void measureFlow(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int parentLength = orientation == HORIZONTAL ? maxWidth  : maxHeight  ;
        int modeLength = orientation == HORIZONTAL ? widthMode  : heightMode  ;
        int count = getChildCount();
        int currentMainLength = 0;
        int mainOffset = 0;
        int currentCrossLength = 0;
        int maxMainLength = 0;
        int maxCrossInLine = 0;
        int previousLinesCross = 0;
        int totalCrossLength = 0;
        int line = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
                // EXACTLY becomes AT_MOST so a child can be as small as its content but no larger
                // than the padded space; AT_MOST and UNSPECIFIED pass through unchanged.
                child.measure(MeasureSpec.makeMeasureSpec(maxWidth, widthMode ==  MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthMode),
                        MeasureSpec.makeMeasureSpec(maxHeight, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightMode));
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                int mainMargin = resolveVerticalSpacing(lp);
                int crossMargin = resolveHorizontalSpacing(lp);

                int measuredMainWidth = child.getMeasuredWidth();
                int measuredMainHeight = child.getMeasuredHeight();

                if (orientation == HORIZONTAL) {
                    int t = mainMargin;
                    mainMargin = crossMargin;
                    crossMargin = t;
                }else {
                    int t = measuredMainHeight;
                    measuredMainHeight = measuredMainWidth;
                    measuredMainWidth = t;
                }


                currentMainLength = mainOffset + measuredMainWidth;
                mainOffset = currentMainLength + mainMargin;
                // Same wrap rule as the centered pass; previousLinesCross takes the finished
                // line's thickness before that thickness is reset.
                if (lp.breakLine || (modeLength != MeasureSpec.UNSPECIFIED && currentMainLength  > parentLength)) {
                    previousLinesCross += currentCrossLength;
                    line++;
                    mainOffset = measuredMainWidth + mainMargin;
                    currentCrossLength = measuredMainHeight + crossMargin;
                    currentMainLength = measuredMainWidth;
                    maxCrossInLine = measuredMainHeight;
                }
                // lineIndex is set before checkChildVisibility so the line limit tests the line
                // from this pass.
                lp.lineIndex = line;
                currentCrossLength = Math.max(currentCrossLength, measuredMainHeight + crossMargin);
                maxCrossInLine = Math.max(maxCrossInLine, measuredMainHeight);
                int left;
                int top;
                // The child's start is its far edge minus its main length. In the HORIZONTAL
                // example the wrapped third child has currentMainLength 40, so left = paddingLeft
                // + 0 and top = paddingTop + the first line's thickness with gap.
                if (orientation == HORIZONTAL) {
                    left = getPaddingLeft() + currentMainLength - measuredMainWidth;
                    top = getPaddingTop() + previousLinesCross;
                } else {
                    left = getPaddingLeft() + previousLinesCross;
                    top = getPaddingTop() + currentMainLength - measuredMainWidth;
                }
                lp.setPosition(left, top);
                checkChildVisibility(child, i);
                // GONE children, including ones the limit just hid, already advanced the offsets
                // above but are left out of the size totals.
                if (child.getVisibility() != View.GONE) {
                    maxMainLength = Math.max(maxMainLength, currentMainLength);
                    totalCrossLength  = previousLinesCross + maxCrossInLine;
                }
        }
        // Padding on both sides of each axis is added to the content size.
        if (orientation == HORIZONTAL) {
            maxMainLength += getPaddingLeft() + getPaddingRight();
            maxCrossInLine = getPaddingTop() + getPaddingBottom();
        }else {
            maxMainLength += getPaddingTop() + getPaddingBottom();
            maxCrossInLine = getPaddingLeft() + getPaddingRight();
        }
        totalCrossLength += maxCrossInLine;
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(resolveSize(maxMainLength, widthMeasureSpec), resolveSize(totalCrossLength, heightMeasureSpec));
        }else {
            setMeasuredDimension(resolveSize(totalCrossLength, widthMeasureSpec), resolveSize(maxMainLength, heightMeasureSpec));
        }
    }

    // Places the visible children so that every line is centered along the main axis.
    private void positionChildren(int childrenCount, List<Integer> ends) {
        // x and y walk along the current line; lineCross tracks the thickest child plus gap on
        // that line and is the step to the next line.
        int prevLineIndex = -1;
        int x = 0;
        int y = 0;
        int lineCross = 0;

        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            // The line limit is applied again here: children on line maxLine or beyond are set
            // GONE and reported, and any other child that is not GONE is set VISIBLE.
            if(hasMaxLine){
                if(maxLine != -1 && ((LayoutParams)child.getLayoutParams()).lineIndex >= maxLine){
                    if(child.getVisibility() != View.GONE)((LayoutParams)child.getLayoutParams()).hiddenByMaxLine = true;
                    child.setVisibility(View.GONE);
                    if(overflowIndex == -1){
                        overflowIndex = i;
                    }
                    if(overflowListener != null){
                        overflowListener.onOverflow();
                    }
                }else if(child.getVisibility() != View.GONE){
                    child.setVisibility(View.VISIBLE);
                }

            }
            // GONE children take no place on their line.
            if(child.getVisibility() == View.GONE)continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (prevLineIndex != lp.lineIndex) {
                prevLineIndex = lp.lineIndex;

                if (orientation == HORIZONTAL) {
                    x = (getMeasuredWidth() - ends.get(prevLineIndex)) / 2;
                    // A new line steps down by the largest child of the previous line plus its
                    // gap, as counted while measuring.
                    y = prevLineIndex == 0 ? 0 : y + lineCross;
                } else {
                    y = (getMeasuredHeight() - ends.get(prevLineIndex)) / 2;
                    x = prevLineIndex == 0 ? 0 : x + lineCross;
                }
                lineCross = 0;

            }
            // In HORIZONTAL the step between lines is the tallest measuredHeight plus the vertical
            // gap; in VERTICAL it is the widest measured width plus the horizontal gap.
            lineCross = Math.max(lineCross, orientation == HORIZONTAL
                    ? lp.measuredHeight + resolveVerticalSpacing(lp)
                    : child.getMeasuredWidth() + resolveHorizontalSpacing(lp));
            int nextX = x;
            int nextY = y;
            if (orientation == HORIZONTAL) {
                // The next child on the line starts after this one plus the view-wide spacing.
                nextX = x + lp.measuredWidth + horizontalSpacing;
            } else {
                nextY = y + lp.measuredHeight + verticalSpacing;
            }

            lp.setPosition(x, y);
            x = nextX;
            y = nextY;
        }
    }

    /**
     * Returns overflowIndex: the index of the first child the line limit hid, or -1 if none has
     * been hidden.
     */
    public int getMaxNums() {
        return overflowIndex;
    }

    /**
     * Hides the child when its line is at or past maxLine, marking hiddenByMaxLine only if it was
     * showing. A child back within the limit is shown again only if the limit had hidden it. Does
     * nothing until hasMaxLine is set.
     */
    private void checkChildVisibility(View child,int index){
        if(hasMaxLine){
            if(maxLine != -1 && ((LayoutParams)child.getLayoutParams()).lineIndex >= maxLine){
                if(child.getVisibility() != View.GONE)((LayoutParams)child.getLayoutParams()).hiddenByMaxLine = true;
                child.setVisibility(View.GONE);
                if(overflowIndex == -1){
                    overflowIndex = index;
                }
                if(overflowListener != null){
                    overflowListener.onOverflow();
                }
            }else if(((LayoutParams)child.getLayoutParams()).hiddenByMaxLine){
                ((LayoutParams)child.getLayoutParams()).hiddenByMaxLine = false;
                child.setVisibility(View.VISIBLE);
            }
        }
    }


    private int resolveHorizontalSpacing(LayoutParams lp) {
        // The child's own margin is used when it was given; otherwise the view-wide spacing
        // applies.
        return lp.hasHorizontalMargin() ? lp.horizontalMargin : horizontalSpacing;
    }

    private int resolveVerticalSpacing(LayoutParams lp) {
        return lp.hasVerticalMargin() ? lp.verticalMargin : verticalSpacing;
    }



    /**
     * 限制流式布局的最大行数
     */
    public void setMaxLine(int maxLine){
        // Same as setMaxLineWithListener with no listener, which leaves any stored listener in
        // place.
        setMaxLineWithListener(maxLine,null);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * 限制流式布局的最大行数，并且在超过最大行的时候可以监听。
     */

    public void setMaxLineWithListener(int maxLine,OnOverflowListener listener){
        // The limit is stored first. The loop that applies it to current children runs only when a
        // limit was already active, so the first call only sets maxLine, and the limit takes
        // effect in the next measure pass. The loop uses lineIndex from the last measure.
        this.maxLine  = maxLine;
        if(hasMaxLine){
            int count = getChildCount();
            View child;
            for(int i=0;i<count;i++){
               child = getChildAt(i);
                if(maxLine != -1 && ((LayoutParams)child.getLayoutParams()).lineIndex >= maxLine){
                    if(child.getVisibility() != View.GONE)((LayoutParams)child.getLayoutParams()).hiddenByMaxLine = true;
                    child.setVisibility(View.GONE);
                    if(overflowListener != null){
                        overflowListener.onOverflow();
                    }
                }else if(((LayoutParams)child.getLayoutParams()).hiddenByMaxLine){
                    ((LayoutParams)child.getLayoutParams()).hiddenByMaxLine = false;
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
        // A listener is stored only when none is held yet, so later calls cannot replace or clear
        // it.
        hasMaxLine = true;
        if(overflowListener == null){
            overflowListener = listener;
        }

    }

    /**
     * Notified for each child the line limit hides.
     */
    public interface OnOverflowListener{
        void onOverflow();
    }




    /**
     * Per-child layout information associated with FlowLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Marks a margin attribute as absent; hasHorizontalMargin and hasVerticalMargin compare
         * against it.
         */
        private static int NO_VALUE = -1;

        private int horizontalMargin = NO_VALUE;
        private int verticalMargin   = NO_VALUE;
        private boolean breakLine    = false;
        /**
         * Top-left position inside the FlowLayout, written during measure and read by onLayout.
         */
        private int x;
        private int y;
        /**
         * Zero-based line assigned by the last measure pass; the line limit compares it with
         * maxLine.
         */
        private int lineIndex;
        private int measuredWidth;
        private int measuredHeight;
        /**
         * Set when the line limit hid this child, so that only such children are shown again and
         * children the app hid itself stay GONE.
         */
        private boolean hiddenByMaxLine;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            readLayoutAttributes(context, attrs);
        }

        private void readLayoutAttributes(Context context, AttributeSet attrs) {
            // Missing margins stay NO_VALUE so the layout's spacing applies; breakLine forces the
            // child to start a new line.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {

                horizontalMargin = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_flowlp_a_horizontal_margin, NO_VALUE);
                verticalMargin   = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_flowlp_c_vertical_margin, NO_VALUE);
                breakLine        = a.getBoolean(R.styleable.FlowLayout_LayoutParams_flowlp_b_break_line, false);

            } finally {
                a.recycle();
            }
        }

        public boolean hasHorizontalMargin() {
            return horizontalMargin != NO_VALUE;
        }

        public boolean hasVerticalMargin() {
            return verticalMargin != NO_VALUE;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
