/*
 * Overlay that shows one of three state layers (empty, loading or error) over the content, or
 * hides itself for the normal state. Each show method records the state code, makes the overlay
 * visible, builds the default layer on first use, hides the other two layers and sets the
 * registered content view INVISIBLE. showNormalState and hideWithFade reverse this. Custom layers
 * replace the defaults through the setXxxState methods, while the empty text, image and margin
 * configure the default empty layer only when it is created. Only the state code takes part in
 * instance saving.
 */
package com.garbetra.container.basestate;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.garbetra.container.basestate.usages.StateEmptyCommonImage;
import com.garbetra.container.basestate.usages.StateErrorCommon;
import com.garbetra.container.basestate.usages.StateLoadingCommon;

public class StateView extends RelativeLayout {

    public StateView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * State codes held in currentState and compared by the isStateXxx queries. The code is also
     * the only value saved and restored with the instance state.
     */
    private static final int STATE_NORMAL = 0;//正常状态
    private static final int STATE_EMPTY = 1;//空状态
    private static final int STATE_LOADING = 2;//加载状态
    private static final int STATE_ERROR = 3;//错误状态
    private BaseState emptyState = null;
    private BaseState errorState = null;
    private BaseState loadingState = null;
    private int emptyImageRes = 0;//空状态图片资源，默认为0
    private String emptyText = "";//默认为空字符串
    /**
     * Passed to the default empty layer's setImageMarginTop when that layer is created.
     */
    private int emptyImageMarginTop = 100;//默认为空状态的显示图片与父控件顶部的距离
    /**
     * Zero until setDefaultLoadingColor is called. It is read only when the default loading layer
     * is built.
     */
    private int loadingColor;//加载状态的loading的颜色值
    private View viewToBeHidden = null;//非正常状态时需要隐藏的view
    private ReloadListener reloadCallBack = null;//错误状态下点击回调(重试)
    private EmptyListener emptyCallBack = null;//空数据状态下的点击回调
    private int currentState = STATE_NORMAL;//当前状态默认为正常状态

    /**
     * Creates a fresh MATCH_PARENT params object for each added layer, so every layer fills the
     * overlay.
     */
    private RelativeLayout.LayoutParams getConfigLayoutParams() {
        return new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置自定义加载中状态
     */
    public void setLoadingState(BaseState baseState) {
        // Removing the old layer first keeps a single loading child. The new one is added without
        // any change to its visibility.
        if (loadingState != null) {
            removeView(loadingState);
        }
        loadingState = baseState;
        addView(loadingState, getConfigLayoutParams());
    }

    /**
     * 判断当前状态是否是空状态
     */
    public boolean isStateEmpty() {
        return currentState == STATE_EMPTY;
    }

    /**
     * 判断当前状态是否是错误状态
     */
    public boolean isStateError() {
        return currentState == STATE_ERROR;
    }

    /**
     * 判断当前状态是否是加载中状态
     */
    public boolean isStateLoading() {
        return currentState == STATE_LOADING;
    }

    /**
     * 判断当前状态是否是正常状态
     */
    public boolean isStateNormal() {
        return currentState == STATE_NORMAL;
    }

    /**
     * 执行显示空状态
     */
    public void showEmptyState() {
        // Same as setStateEmpty(false). If the default empty layer is created here, its image flag
        // is false.
        setStateEmpty(false);
    }

    /**
     * 执行显示错误状态
     */
    public void showErrorState() {
        currentState = STATE_ERROR;
        setVisibility(VISIBLE);
        if (null == errorState) {
            //如果当前无用户自定义的错误状态
            //则使用默认的错误状态
            errorState = new StateErrorCommon(getContext());
            // Added once and reused; later error displays only toggle its visibility.
            addView(errorState, getConfigLayoutParams());
        }
        errorState.setVisibility(VISIBLE);
        if (null != loadingState) {
            loadingState.setVisibility(GONE);
        }

        if (null != emptyState) {
            emptyState.setVisibility(GONE);
        }

        // The listener is set again on each display. A tap switches to loading first and then
        // calls onReload, so the callback runs with the loading layer already visible.
        errorState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingState();
                if (reloadCallBack != null) {
                    reloadCallBack.onReload();
                }
            }
        });
        if (viewToBeHidden != null) {
            // INVISIBLE rather than GONE keeps the content's space in the layout while the overlay
            // covers it.
            viewToBeHidden.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 执行显示加载中状态
     */
    public void showLoadingState() {
        currentState = STATE_LOADING;
        setVisibility(VISIBLE);
        if (null == loadingState) {
            //如果当前无用户自定义的加载状态
            //则使用默认的加载状态
            loadingState = new StateLoadingCommon(getContext());
            ((StateLoadingCommon) loadingState).setLoadingColor(loadingColor);
            // The color is applied only here, so a later setDefaultLoadingColor does not change an
            // existing default loading layer.
            addView(loadingState, getConfigLayoutParams());
        }
        loadingState.setVisibility(VISIBLE);
        if (null != errorState) {
            errorState.setVisibility(GONE);
        }

        if (null != emptyState) {
            emptyState.setVisibility(GONE);
        }
        if (viewToBeHidden != null) {
            viewToBeHidden.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 执行显示正常状态
     */
    public void showNormalState() {
        currentState = STATE_NORMAL;
        // GONE hides the whole overlay. The child layers keep their visibility until the next show
        // call sorts them out.
        setVisibility(GONE);
        if (viewToBeHidden != null) {
            viewToBeHidden.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only currentState is saved, alongside the superclass state.
        CustomState ss = new CustomState(superState);
        ss.mCurrentState = this.currentState;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        //android本身的自定义View状态保存，当activity被销毁时，会自动调用onSaveInstanceState
        if (state != null && state.getClass().equals(CustomState.class)) {
            // Requires the exact CustomState class; any other Parcelable goes to the superclass
            // unchanged.
            CustomState ss = (CustomState) state;
            // Restores only the code and runs no show method, so layer visibility is not rebuilt
            // here.
            this.currentState = ss.mCurrentState;
            super.onRestoreInstanceState(ss.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * 设置加载中状态的默认颜色值
     *
     * @param loadingColor 颜色值
     */
    public void setDefaultLoadingColor(int loadingColor) {
        this.loadingColor = loadingColor;
    }

    /**
     * 保存当前状态的SavedState
     */
    static class CustomState extends BaseSavedState {
        private int mCurrentState;

        /**
         * Reads the int after the superclass data, matching the order in which writeToParcel
         * writes it.
         */
        public CustomState(Parcel in) {
            super(in);
            mCurrentState = in.readInt();
        }

        public void writeToParcel(Parcel out, int flag) {
            super.writeToParcel(out, flag);
            out.writeInt(mCurrentState);
        }

        public CustomState(Parcelable superState) {
            super(superState);
        }

        @SuppressWarnings("UnusedDeclaration")
        public static final Creator<CustomState> CREATOR = new Creator<CustomState>() {
            public CustomState createFromParcel(Parcel in) {
                return new CustomState(in);
            }

            public CustomState[] newArray(int size) {
                return new CustomState[size];
            }
        };
    }

    /**
     * 设置空状态点击响应回调
     *
     * @param callBack 回调接口
     */
    public void setEmptyCallBack(EmptyListener callBack) {
        emptyCallBack = callBack;
    }

    /**
     * 设置错误状态重试回调
     *
     * @param callBack 回调接口
     */
    public void setReloadCallBack(ReloadListener callBack) {
        reloadCallBack = callBack;
    }

    /**
     * 显示空状态
     *
     * @param showImage 传给默认空状态的图片设置
     */
    public void setStateEmpty(boolean showImage) {
        currentState = STATE_EMPTY;
        setVisibility(VISIBLE);
        // Image resource, image flag, text and margin are read only at this first creation. For
        // example, after configuring the text "No data", showing the empty state and then setting
        // "None", the layer still displays "No data".
        if (null == emptyState) {
            //如果当前无用户自定义的空状态
            //则使用默认的空状态
            emptyState = new StateEmptyCommonImage(getContext());
            ((StateEmptyCommonImage) emptyState).setImage(emptyImageRes, showImage);
            ((StateEmptyCommonImage) emptyState).setText(emptyText);
            ((StateEmptyCommonImage) emptyState).setImageMarginTop(emptyImageMarginTop);
            addView(emptyState, getConfigLayoutParams());
        }
        emptyState.setVisibility(VISIBLE);
        if (null != loadingState) {
            loadingState.setVisibility(GONE);
        }
        if (null != errorState) {
            errorState.setVisibility(GONE);
        }
        // A tap only notifies emptyCallBack; unlike the error layer, it does not change the state.
        emptyState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyCallBack != null) {
                    emptyCallBack.empty();
                }
            }
        });
        if (viewToBeHidden != null) {
            viewToBeHidden.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 空状态点击回调
     */
    public interface EmptyListener {
        void empty();
    }

    /**
     * 加载错误状态重试回调
     */
    public interface ReloadListener {
        void onReload();
    }

    /**
     * 设置非正常状态时需要隐藏的控件(比如ListView),默认为空
     */
    public void setViewToBeHidden(View view) {
        viewToBeHidden = view;
    }

    /**
     * 设置空状态时显示的资源ID,即UI上显示的提示图片和提示文字
     */
    public void setEmptyContent(int resId, String text) {
        // Stored for the default empty layer only. It has no effect once that layer exists or when
        // a custom empty layer is set.
        emptyImageRes = resId;
        emptyText = text;
    }

    /**
     * 设置错误状态
     */
    public void setErrorState(BaseState baseState) {
        // Replaces the previous error layer, default or custom. The reload click listener is
        // attached only when showErrorState runs.
        if (errorState != null) {
            removeView(errorState);
        }
        errorState = baseState;
        addView(errorState, getConfigLayoutParams());
    }

    /**
     * 配置空状态的全部参数
     *
     * @param resId          空状态的提示图片资源
     * @param text           空状态的提示文字
     * @param imageMarginTop 空状态图片与顶部的距离
     */
    public void setEmptyContentWithMargin(int resId, String text, int imageMarginTop) {
        this.setEmptyContent(resId, text);
        // Overrides the default margin of 100 for a default empty layer created later.
        this.emptyImageMarginTop = imageMarginTop;
    }

    /**
     * 伴随着动画一起隐藏状态的的View，如需复用，请手动setVisibility(VISIBLE);
     */
    public void hideWithFade() {
        // The state and the content visibility change at once. The overlay stays visible during
        // the 500 ms fade and becomes GONE when the animation ends.
        currentState = STATE_NORMAL;
        if (viewToBeHidden != null) {
            viewToBeHidden.setVisibility(View.VISIBLE);
        }
        Animation.AnimationListener myAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setAnimationListener(myAnimationListener);
        anim.setDuration(500);
        startAnimation(anim);
    }

    /**
     * 设置自定义空状态
     *
     * @param baseState 自定义的状态样式
     */
    public void setEmptyState(BaseState baseState) {
        // Replaces any earlier empty layer, default or custom. The new one is added with its
        // visibility unchanged and gets its click listener only when setStateEmpty runs.
        if (emptyState != null) {
            removeView(emptyState);
        }
        emptyState = baseState;
        addView(emptyState, getConfigLayoutParams());
    }
}
