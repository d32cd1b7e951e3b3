/*
 * Base activity that places a subclass layout inside a shared toolbar shell and offers setters for
 * the toolbar's left button, title, right button, divider, background and height. initContentView
 * has to run first: it inflates the shell and, only when the toolbar is requested, looks up the
 * toolbar views into fields. The setters check those fields for null, so before that call, or
 * without the toolbar, they do nothing. The class also pins the font scale to 1.0 in getResources
 * and tracks a started/saved flag through the lifecycle callbacks. After enableTranslucentStatus
 * it can tint the status bar through SystemBarTintManager.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 公用顶部ToolBar
 *
 */
public abstract class ImageToolbarActivity extends AppCompatActivity {

    private View mDivider;
    private ImageView mLeftIconView;
    private TextView mLeftTextView;
    private ImageView mRightIconView;
    /**
     * A separate view from mRightIconView; setRightClickListener attaches the right-side listener
     * here, not to the icon itself.
     */
    private View mRightIconViewFg;
    private TextView mRightTextView;
    /**
     * True after onStart/onResume and false after onSaveInstanceState/onStop; isStateEnable
     * exposes it.
     */
    private boolean mStateEnable;
    /**
     * Created only by enableTranslucentStatus on KitKat and above; while it is null,
     * setStatusBarTintResourceNew does nothing.
     */
    private SystemBarTintManager mTintManager;
    private TextView mTitleView;
    private Toolbar mToolbar;
    /**
     * The toolbar's enclosing layout; setToolbarBackgroundNew colors this view rather than the
     * Toolbar.
     */
    private View toolbarLayoutParent;
    private final static float DEFAULT_FONT_SCALE = 1.0f;

    public void disenableTranslucentStatus() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clears the translucent-status window flag; the version guard matches the KitKat
            // target of setTranslucentStatus.
            setTranslucentStatus(false);
        }
    }

    /**
     * 初始化状态栏着色管理
     */
    public void enableTranslucentStatus(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // If building the tint manager throws, the error is logged and mTintManager may be
            // left null or half set up, so later tint calls are skipped or fail quietly.
            try {
                mTintManager = new SystemBarTintManager(this);
                mTintManager.setStatusBarTintEnabled(true);
            } catch (Throwable e) {
                Log.e("", "", e);
            }
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup resets fontScale to 1.0 on the shared Configuration, so sp text
        // ignores the system font-size setting. With a user scale of 1.3, 16sp renders as 16 ×
        // density px instead of 20.8 × density px.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            // updateConfiguration is called only when the scale differs, so repeated calls at 1.0
            // cost nothing.
            if(config != null && config.fontScale != DEFAULT_FONT_SCALE) {
                config.fontScale = DEFAULT_FONT_SCALE;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    protected void hideToolbarDivider() {
        if (mDivider != null) {
            mDivider.setVisibility(View.GONE);
        }
    }

    protected void initContentView(@LayoutRes int layoutResID) {
        // Defaults to no toolbar, which leaves every toolbar setter a no-op.
        initContentView(layoutResID, false);
    }

    /**
     * 初始化ContentView 是否显示Toolbar
     */
    protected void initContentView(@LayoutRes int layoutResID, boolean isShowToolBar) {
        // The window feature has to be requested before any content is set; Android rejects
        // feature requests made after setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Goes through the overridden setContentView(int) below, so the shell is inflated as a
        // detached view.
        setContentView(R.layout.image_base_toolbar);

        // When false, none of the toolbar fields are filled and the toolbar is not made visible
        // here.
        if (isShowToolBar) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbarLayoutParent = findViewById(R.id.toolbar_layout_parent);
            mLeftTextView = (TextView) findViewById(R.id.toolbar_left);
            mLeftIconView = (ImageView) findViewById(R.id.toolbar_left_icon);
            mTitleView = (TextView) findViewById(R.id.toolbar_text_title);
            mRightTextView = (TextView) findViewById(R.id.toolbar_right);
            mRightIconView = (ImageView) findViewById(R.id.toolbar_right_icon);
            mDivider = findViewById(R.id.divider);
            mRightIconViewFg = findViewById(R.id.toolbar_right_icon_fg);
            mToolbar.setVisibility(View.VISIBLE);
        }

        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.content_container);
        // The subclass layout is attached as a child of content_container below the toolbar area
        // of the shell.
        LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
    }

    public boolean isStateEnable() {
        // Lets subclasses tell whether the activity is between start/resume and save/stop.
        return this.mStateEnable;
    }

    @Override
    public void onBackPressed() {
        // An Exception thrown by the default back handling is logged and not propagated.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            Log.e("", "", e);
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        // The flag is raised before super.onResume, so it is already true while the superclass
        // resume runs.
        this.mStateEnable = true;
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        // The flag is cleared before the superclass saves state, so anything checking it during
        // the save already sees false.
        this.mStateEnable = false;
        super.onSaveInstanceState(outState);
    }

    protected void onStart() {
        super.onStart();
        this.mStateEnable = true;
    }

    protected void onStop() {
        this.mStateEnable = false;
        super.onStop();
    }

    /**
     * 用图片来设置返回键
     *
     * @param resId 图片
     */
    protected void setBackButtonImage(@DrawableRes int resId) {
        // Without an initialized toolbar there is no icon view, and the call does nothing.
        if (this.mLeftIconView != null) {
            setLeftViewImage(resId);
            // Replaces any listener that setLeftClickListener put on the icon; a back tap runs
            // this activity's onBackPressed, including subclass overrides.
            this.mLeftIconView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ImageToolbarActivity.this.onBackPressed();
                }
            });
        }
    }

    /**
     * 空实现
     */
    protected void setStatusBarTintAlpha(float alpha) {
    }

    /**
     * 已废弃，空实现
     */
    @Deprecated
    protected void setStatusBarTintResource(int resourceId) {
    }


    protected void setStatusBarTintResourceNew(@ColorRes int colorRes) {
        // Needs enableTranslucentStatus to have created the tint manager first; it takes a color
        // resource id.
        if (mTintManager != null) {
            mTintManager.setStatusBarTintResource(colorRes);
        }
    }

    /**
     * Activity的title使用ToolBarTitle
     */
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the window title into the toolbar title view, which only shows when the toolbar
        // was initialized.
        setToolbarTitle(title.toString());
    }

    /**
     * ToolBar的背景颜色，固定为白色
     */
    @Deprecated
    protected void setToolbarBackground(@ColorRes int res) {
        if (this.mToolbar == null) {
            return;
        }
        this.mToolbar.setBackgroundColor(Color.WHITE);
    }

    /**
     * ToolBar背景,新增方法
     */
    protected void setToolbarBackgroundNew(@ColorRes int res) {
        // Both the toolbar and its parent layout must have been found; the color resource is
        // resolved with ContextCompat.
        if (mToolbar != null) {
            if (toolbarLayoutParent != null) {
                toolbarLayoutParent.setBackgroundColor(ContextCompat.getColor(this, res));
            }
        }
    }

    /**
     * 设置Divider颜色
     */
    protected void setToolbarDividerColor(@ColorRes int res) {
        if (mToolbar != null) {
            if (mDivider != null) {
                mDivider.setBackgroundColor(ContextCompat.getColor(this, res));
                // Also makes the divider visible again, reversing hideToolbarDivider or
                // setToolbarDividerGone.
                mDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏Divider
     */
    protected void setToolbarDividerGone() {
        if (mToolbar != null) {
            if (mDivider != null) {
                mDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set the toolbar height in dp.
     *
     * @param height height in dp.
     */
    protected void setToolbarHeight(int height) {
        if (mToolbar == null) {
            return;
        }
        // Converts dp to px with round-half-up; for example, 45 dp at density 1.5 gives 67.5 + 0.5
        // = 68 px. getResources here also applies the font-scale reset.
        final float scale = getResources().getDisplayMetrics().density;
        int heightInPx = (int) (height * scale + 0.5f);

        // New LinearLayout params replace the toolbar's existing ones, so any earlier margins or
        // weight are dropped and the width becomes match_parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);
        mToolbar.setLayoutParams(layoutParams);
    }

    /**
     * ToolBar中的左键 : 文字
     */
    protected void setLeftViewText(String viewText) {
        if (mLeftTextView != null) {
            // Left text and left icon are mutually exclusive. The icon is used without its own
            // check because initContentView and setToolbarView set or clear both fields together.
            mLeftTextView.setVisibility(View.VISIBLE);
            mLeftIconView.setVisibility(View.GONE);
            mLeftTextView.setText(viewText);
        }
    }

    /**
     * ToolBar中的左键 : 字符串
     */
    protected void setLeftViewText(@StringRes int viewText) {
        if (mLeftTextView != null) {
            // Resolves the string resource and reuses the String overload, which also hides the
            // icon.
            setLeftViewText(getString(viewText));
        }
    }

    /**
     * ToolBar中的左键 : 图片
     */
    protected void setLeftViewImage(@DrawableRes int imageId) {
        if (mLeftIconView != null) {
            // Showing the icon hides the left text; as with the text setter, the paired view is
            // assumed present.
            mLeftIconView.setVisibility(View.VISIBLE);
            mLeftTextView.setVisibility(View.GONE);
            mLeftIconView.setImageResource(imageId);
        }
    }

    /**
     * ToolBar中的左键 : 点击事件
     */
    protected void setLeftClickListener(View.OnClickListener clickListener) {
        if (mLeftTextView != null) {
            // The same listener goes on both left views, so a tap reaches it whichever one is
            // visible.
            mLeftTextView.setOnClickListener(clickListener);
        }
        if (mLeftIconView != null) {
            mLeftIconView.setOnClickListener(clickListener);
        }
    }

    /**
     * ToolBar中的左键 : 字体颜色
     */
    protected void setLeftViewTextColor(@ColorRes int color) {
        if (mLeftTextView != null) {
            mLeftTextView.setTextColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * ToolBar中的左键 : 字体大小，单位sp
     */
    protected void setLeftViewTextSize(int pix) {
        if (mLeftTextView != null) {
            // The int argument is read as sp, despite the parameter name.
            mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pix);
        }
    }

    /**
     * ToolBar中的右键 : 文字
     */
    protected void setRightViewText(String viewText) {
        if (mRightTextView != null) {
            // Right text and right icon are mutually exclusive; showing the text hides the icon.
            mRightTextView.setVisibility(View.VISIBLE);
            mRightIconView.setVisibility(View.GONE);
            mRightTextView.setText(viewText);
        }
    }

    /**
     * ToolBar中的右键 : 字符串
     */
    protected void setRightViewText(@StringRes int viewText) {
        if (mRightTextView != null) {
            setRightViewText(getString(viewText));
        }
    }

    /**
     * ToolBar中的右键 : 图片
     */
    protected void setRightViewImage(@DrawableRes int imageId) {
        if (mRightIconView != null) {
            mRightIconView.setVisibility(View.VISIBLE);
            mRightTextView.setVisibility(View.GONE);
            mRightIconView.setImageResource(imageId);
        }
    }

    /**
     * ToolBar中的右键 : 点击事件
     */
    protected void setRightClickListener(View.OnClickListener clickListener) {
        if (mRightTextView != null) {
            mRightTextView.setOnClickListener(clickListener);
        }
        // Clicks on the right icon side are caught by the foreground view, so the icon itself gets
        // no listener.
        if (mRightIconViewFg != null) {
            mRightIconViewFg.setOnClickListener(clickListener);
        }
    }

    /**
     * ToolBar中的右键 : 字体颜色
     */
    protected void setRightViewTextColor(@ColorRes int color) {
        if (mRightTextView != null) {
            mRightTextView.setTextColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * ToolBar中的右键 : 字体大小，单位sp
     */
    protected void setRightViewTextSize(int pix) {
        if (mRightTextView != null) {
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pix);
        }
    }

    /**
     * ToolBar中的Title : StringId
     */
    protected void setToolbarTitle(@StringRes int title) {
        if (mTitleView != null) {
            // The resource is resolved only when the title view exists.
            mTitleView.setText(getString(title));
        }
    }

    /**
     * ToolBar中的Title : String
     */
    protected void setToolbarTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * ToolBar中的Title : 字体颜色，固定为#333333
     */
    @Deprecated
    protected void setToolbarTitleColor(@ColorRes int color) {
        if (mTitleView != null) {
            mTitleView.setTextColor(Color.parseColor("#333333"));
        }
    }

    protected void setToolbarTitleColorNew(@ColorRes int color) {
        if (mTitleView != null) {
            // Unlike the deprecated variant, this one uses the given color resource.
            mTitleView.setTextColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * ToolBar中的Title : 字体大小，单位 sp
     */
    protected void setToolbarTitleSize(float pix) {
        if (mTitleView != null) {
            // The float size is read as sp.
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, pix);
        }
    }

    /**
     * ToolBar中的Title : Custom the toolbar view
     */
    protected void setToolbarView(View view) {
        if (mToolbar == null) {
            return;
        }
        // Clearing the cached child views turns the left, title and right setters into no-ops
        // instead of letting them touch removed views. mDivider, mRightIconViewFg and
        // toolbarLayoutParent are left in place.
        mLeftTextView = null;
        mLeftIconView = null;
        mTitleView = null;
        mRightTextView = null;
        mRightIconView = null;
        // All existing toolbar children are removed before the custom view is added as the only
        // child.
        mToolbar.removeAllViews();
        mToolbar.addView(view);
    }

    /**
     * 设置状态栏透明效果
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean enable) {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            if (enable) {
                // Sets or clears only the translucent-status bit, leaving other window flags
                // unchanged; setAttributes applies the change, and failures are logged.
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            window.setAttributes(winParams);
        } catch (Throwable e) {
            Log.e("", "", e);
        }
    }

    /**
     * 显示ToolBar返回键图片
     */
    protected void showBackButton() {
        // Uses the built-in back icon selector and wires it to onBackPressed through
        // setBackButtonImage.
        setBackButtonImage(R.drawable.image_back_icon_selector);
    }

    public void setContentView(int layoutResID) {
        // The layout is inflated against the base context with no parent, so the root's layout_
        // attributes are not applied. The resource overload is used only if inflation returns
        // null.
        View view = LayoutInflater.from(getBaseContext()).inflate(layoutResID, null, false);
        if (view != null) {
            super.setContentView(view);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public void setTitle(int resId) {
        // Like the CharSequence overload, this also forwards the resource to the toolbar title.
        super.setTitle(resId);
        setToolbarTitle(resId);
    }
}
