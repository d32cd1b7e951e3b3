/*
 * Provides an EditText that draws a search icon beside its hint, centred in the box while
 * unfocused, and a clear icon once text is present. onDraw picks its layout from the two XML flags
 * and from the focused flag that onFocusChange sets. Icon rectangles captured during an unfocused
 * draw are reused by later focused draws. onKey turns an Enter press into a search callback with
 * trimmed text, and onTouchEvent treats a tap on the right icon as a clear. The view registers
 * itself as its own focus and key listener, so outside code that sets those listeners replaces
 * this behaviour.
 */
package cn.quavedex.dxs.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.quavedex.dxs.R;

/**
 * 作用：带有提示图标的居中的编辑器，默认提示图标在输入框的左边
 */
public class IconCenterEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = IconCenterEditText.class.getSimpleName();
    private boolean searchIconEnabled = false;//是否显示左边的提示图标，默认不显示
    private boolean searchIconCentered = false;//是否使内容居中，默认搜索图标置于中心位置

    private boolean focused = false;//是否已经聚焦
    private boolean enterPressed = false;//是否已经按下enter/搜索键
    private Rect clearIconBounds = null;//记录“清空”图标的位置，图标若已经在屏幕上draw则记录，后面要读值
    private Rect searchIconBounds = null;//记录“搜索”图标的位置
    private boolean boundsSaved = false;//是否已经为“清除”“搜索”图标赋过值

    private OnSearchClickListener searchClickListener;//搜索listener
    private InputChangeListener inputChangeListener;//input内容变化listener
    private OnClearClickListener clearClickListener;//清除键的listener
    private SearchFocusChangedListener searchFocusChangedListener;

    public interface SearchFocusChangedListener {
        void onSearchFocusChanged(boolean focused);
    }

    /**
     * Chains to the two-argument constructor, which chains to the three-argument one, so the
     * listeners and style attributes are also set up there.
     */
    public IconCenterEditText(Context context) {
        this(context, null);
        initListeners();
    }

    /**
     * Uses the platform editTextStyle as the default style, and reads the same enabled flag that
     * the three-argument constructor reads.
     */
    public IconCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        // 获得布局属性设定值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconCenterEditText);
        searchIconEnabled = a.getBoolean(R.styleable.IconCenterEditText_icet_a_search_icon_enabled, false);
        initListeners();
        a.recycle();
    }

    /**
     * Reads both flags from XML, each defaulting to false; when both stay false, onDraw uses the
     * focus-dependent layout.
     */
    public IconCenterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获得布局属性设定值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconCenterEditText);
        searchIconEnabled = a.getBoolean(R.styleable.IconCenterEditText_icet_a_search_icon_enabled, false);
        searchIconCentered = a.getBoolean(R.styleable.IconCenterEditText_icet_b_search_icon_centered, false);
        initListeners();
        a.recycle();
    }

    private void logDrawableSizes(Drawable[] drawables){
        Drawable drawableLeft = drawables[0];
        Drawable drawableRight = drawables[2];

        int widthInPixelsLeft = drawableLeft.getIntrinsicWidth();
        int heightInPixelsLeft = drawableLeft.getIntrinsicHeight();
        Log.d(TAG, "drawableLeft width=" + widthInPixelsLeft + " height=" + heightInPixelsLeft);

        int widthInPixelsRight = drawableRight.getIntrinsicWidth();
        int heightInPixelsRight = drawableRight.getIntrinsicHeight();
        Log.d(TAG, "drawableRight width=" + widthInPixelsRight + " height=" + heightInPixelsRight);
    }

    private void initListeners() {
        //为搜索键按下的enterpress添加监听, editText是否获取/失去焦点
        this.setOnFocusChangeListener(this);
        this.setOnKeyListener(this);
    }

    /**
     * Spaces are removed before the emptiness test, so a query made only of spaces counts as no
     * text and Enter neither hides the keyboard nor fires the search; tabs and newlines are not
     * stripped.
     */
    private boolean hasText() {
        return (!TextUtils.isEmpty(getText().toString().replaceAll(" ", "")));
    }


    /**
     * 把图片icon放置在EditText的hint文字处居中
     */
    private void drawIconCentered(Drawable icon, Canvas canvas) {
        // Shifts the canvas so hint plus icon sit in the middle. Example: width 600, padding 20
        // each side, hint 100, icon 40 and drawable padding 10 give a combined 150; for the left
        // icon the shift is (600-150-40)/2 = 205. A hint must be set, since getHint() is
        // dereferenced.
        if (icon != null) {
            float textWidth = getPaint().measureText(getHint().toString());
            int padding = getCompoundDrawablePadding();
            float textOffset = 0;
            float drawableWidth = icon.getIntrinsicWidth();
            float textWidthWithIcon = textWidth + drawableWidth + padding;

            if (icon == getCompoundDrawables()[0]) {
                textOffset = (getWidth() - textWidthWithIcon - getPaddingLeft() - getPaddingRight()) / 2.0F;
                canvas.translate(textOffset, 0);
            } else {
                // For any other icon the right padding is first set, with the same numbers, to
                // 600-150-20 = 430, and the shift becomes (600-150-20)/2 = 215.
                textOffset = getWidth() - textWidthWithIcon - getPaddingLeft();
                setPadding(getPaddingLeft(), getPaddingTop(), (int) textOffset, getPaddingBottom());
                textOffset = (getWidth() - textWidthWithIcon - getPaddingLeft()) / 2.0F;
                canvas.translate(textOffset, 0);
            }
        }
    }

    /**
     * 重写onDraw函数
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //不显示左边搜索图标
        if (!searchIconEnabled && !searchIconCentered) {
            //已经聚焦：显示搜索图标，有内容时显示小叉号
            if (focused) {
                //Step1.获取到res里的search图片
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.search);
                // A fresh search drawable is loaded on every draw, but it only replaces the
                // compound drawables once an unfocused draw has stored searchIconBounds; until
                // then the existing drawables stay.
                Drawable drawableRight = null;
                //Step2.如果已经输入内容显示右边小叉号
                if (!TextUtils.isEmpty(getText())) {
                    drawableRight = getResources().getDrawable(R.mipmap.clear_2);
                    int h = getHeight();
                    // The clear icon is a square of 56% of the view height; a height of 100 gives
                    // a 56 by 56 icon.
                    int width = (int) (h * 0.56);
                    drawableRight.setBounds(new Rect(0, 0, width, width));
                }
                if (drawableLeft != null && searchIconBounds != null) {
                    drawableLeft.setBounds(searchIconBounds);
                    // 设置抬头图片
                    setCompoundDrawables(drawableLeft, null, drawableRight, null);
                }
                //不能丢
                super.onDraw(canvas);
            } else {//如果并未进入编辑状态。将提示语置于中点
                // While unfocused, the current compound drawables (index 0 is left, 2 is right)
                // are read so their bounds can be kept for the focused layout.
                Drawable[] drawables = this.getCompoundDrawables();
                Drawable drawableLeft = drawables[0];
                Drawable drawableRight = drawables[2];
                //记录位置
                if (drawableLeft != null && !boundsSaved) {
                    // Copied on every unfocused draw until boundsSaved is set, and boundsSaved is
                    // set only once a right drawable exists, so without one the search bounds keep
                    // being refreshed.
                    searchIconBounds = drawables[0].copyBounds();
                }
                if (drawableRight != null && !boundsSaved) {
                    clearIconBounds = drawableRight.copyBounds();
                    boundsSaved = true;
                }
                //使内容位于中点去绘画字符串
                drawIconCentered(drawableLeft, canvas);
                //不能丢
                super.onDraw(canvas);
            }
        } else { //显示左边搜索图标
            Drawable drawableLeft = null;
            Drawable drawableRight = null;
            // In centered mode a left compound drawable must already be set, since drawables[0] is
            // dereferenced directly; its own bounds are reapplied unchanged.
            if (searchIconCentered) {
                Drawable[] drawables = this.getCompoundDrawables();
                drawableLeft = drawables[0];
                searchIconBounds = drawables[0].copyBounds();
                drawableLeft.setBounds(searchIconBounds);
            }

            //已经输入内容，则显示右边小叉号
            if (!TextUtils.isEmpty(getText())) {
                drawableRight = getResources().getDrawable(R.mipmap.clear_2);
                int h = getHeight();
                int w = (int) (h * 0.56);
                // The first computed clear size is kept, so later height changes do not resize the
                // icon.
                if (clearIconBounds == null) {
                    clearIconBounds = new Rect(0, 0, w, w);
                }
                //使用之前记录的圆点位置
                drawableRight.setBounds(clearIconBounds);
            }
            // Installing a null right drawable removes the clear icon as soon as the text becomes
            // empty.
            setCompoundDrawables(drawableLeft, null, drawableRight, null);
            //不能丢
            super.onDraw(canvas);
        }
    }



    /**
     * Clears the Enter and focus flags, so the next focus change is recorded again and, in the
     * default mode, onDraw returns to the unfocused layout.
     */
    public void reset() {
        enterPressed = false;
        focused = false;
    }


    /**
     * editText是否获取/失去焦点
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        Log.d(TAG, "onFocusChange execute");

        //未按下enter且没有内容时才记录焦点状态
        if (!enterPressed && TextUtils.isEmpty(this.getText().toString())) {
            this.focused = focused;
        }
        // The listener gets the raw focus value even when the flag above was not updated.
        if(searchFocusChangedListener!=null){
            searchFocusChangedListener.onSearchFocusChanged(focused);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        //按下的是搜索enter键
        enterPressed = (keyCode == KeyEvent.KEYCODE_ENTER);
        // With a search listener set, both the down and up events of Enter are consumed, so the
        // default Enter handling does not run; without a listener, Enter is passed on.
        if (enterPressed && searchClickListener != null) {
            if (hasText()) {
                //将键盘收起
                InputMethodManager systemService = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The hide request is made on both the down and the up event.
                if (systemService.isActive()) {
                    systemService.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                //把搜索事件传给外部监听
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    searchClickListener.onSearch(view, this.getText().toString().trim());
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Log.d(TAG, "onTextChanged =" + text);
        //把输入文字改变事件传给外部监听
        if (inputChangeListener != null) {
            inputChangeListener.onInputChanged(text);
        }
    }

    // 监听右侧的删除按钮，并清空内容
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test on finger up: the touch counts when x lies between the right padding edge and
        // one icon width to its left. For example, width 600, right padding 20 and icon width 56
        // give x from 524 to 580; the vertical position is not checked.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable right = this.getCompoundDrawables()[2];
            if (right != null && event.getX() <= (getWidth() - getPaddingRight())
                    && event.getX() >= (getWidth() - getPaddingRight() - right.getBounds().width())) {

                onClearTapped();

                this.setText("");

                //把输入文字改变事件传给外部
                if (inputChangeListener != null) {
                    inputChangeListener.onInputChanged("");
                }
                //清除按钮的事件传给外部
                if (clearClickListener != null) {
                    clearClickListener.onClear();
                }
            }
        }
        // The event always reaches the superclass, so cursor placement and focus handling still
        // happen on a clear tap.
        return super.onTouchEvent(event);
    }

    private void onClearTapped() {
    }


    /**
     * Scales through a bitmap copy; a 40 by 40 drawable asked for 56 by 56 gets factors of 1.4 on
     * both axes.
     */
    private Drawable scaleDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable); // drawable 转换成 bitmap
        Matrix matrix = new Matrix(); // 创建操作图片用的 Matrix 对象
        float scaleWidth = ((float) w / width); // 计算缩放比例
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight); // 设置缩放比例
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true); // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        return new BitmapDrawable(null, newbmp); // 把 bitmap 转换成 drawable 并返回
    }


    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();// 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Drawables not reported opaque get ARGB_8888 to keep alpha; opaque ones use RGB_565,
        // which has no alpha channel and takes 2 bytes per pixel instead of 4.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565); // 取drawable的颜色格式
        Canvas canvas = new Canvas(bitmap); // 建立对应 bitmap
        // As a side effect, the drawable's bounds are replaced by its intrinsic size.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);// 把 drawable 内容画到画布中
        return bitmap;
    }


    /**
     * The listener receives each text change from onTextChanged, plus an explicit empty string
     * after a clear tap.
     */
    public void setInputChangeListener(InputChangeListener listener) {
        this.inputChangeListener = listener;
    }

    public void setOnClearClickListener(OnClearClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.searchClickListener = listener;
    }

    public void setSearchFocusChangedListener(SearchFocusChangedListener searchFocusChangedListener) {
        this.searchFocusChangedListener = searchFocusChangedListener;
    }

    public interface OnSearchClickListener {
        void onSearch(View v, String query);
    }

    public interface OnClearClickListener {
        void onClear();
    }

    /**
     * 监听输入事件
     */
    public interface InputChangeListener {
        void onInputChanged(CharSequence text);
    }

}
