/*
 * Base screen whose final onCreate installs a shared frame, activity_base, holding a title bar, a
 * content container and a state-view holder. It then inflates the subclass layout into that
 * container and passes the container to initView. Subclasses customise the sequence through empty
 * before and after hooks that run in a fixed order around each step. It also owns a loading dialog
 * and a lazily created CompositeDisposable that is cleared on destroy. Runtime-permission results
 * are routed to callbacks for each permission.
 */
package com.garbetra.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garbetra.R;
import com.garbetra.container.mvp.MvpView;
import com.garbetra.widget.LoadingDialog;
import com.garbetra.widget.TitleBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity implements
        MvpView {
    /**
     * Request code shared by requestPermission and onRequestPermissionsResult; results carrying
     * any other code skip the dispatch logic.
     */
    protected static final int REQUEST_CODE_PERMISSION = 2456;
    private FrameLayout mContentView;
    private FrameLayout mStateViewHold;
    private TitleBar mTitleBar;
    private LoadingDialog mLoadingDialog;
    private CompositeDisposable compositeDisposable;

    /**
     * 检测权限
     * @param permission 权限
     * @return true已授权，false未授权
     */
    private boolean checkPermission(String permission) {
        // A RuntimeException from the check counts as not granted, so onRequestPermissionsResult
        // reports that permission as not granted.
        try {
            int result = PermissionChecker.checkSelfPermission(this, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The composite is created on first use, and null disposables are ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    protected void beforeAll(Bundle savedInstanceState) {

    }

    /**
     * clear disposes every tracked subscription but leaves the composite usable, so later
     * addDisposable calls still work.
     */
    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void endSelf() {
        finish();
    }

    protected void afterAll(Bundle savedInstanceState) {

    }

    protected void afterBaseContentView(Bundle savedInstanceState) {

    }

    protected void afterInitView(Bundle savedInstanceState) {

    }

    protected abstract int getLayoutResId();

    protected void afterSubContentView(Bundle savedInstanceState) {

    }

    protected void beforeInitView(Bundle savedInstanceState) {

    }

    protected void beforeSubContentView(Bundle savedInstanceState) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns the first child of the window's android.R.id.content frame, which after onCreate is
     * the root of activity_base. Any failure, such as the frame being absent, gives null.
     */
    protected ViewGroup getContentView() {
        ViewGroup contentView = null;
        try {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

            FrameLayout content = (FrameLayout) decorView.findViewById(android.R.id.content);
            contentView = (ViewGroup) content.getChildAt(0);
        } catch (Throwable e) {
            contentView = null;
        }
        return contentView;
    }

    /**
     * Returns the R.id.container frame that the subclass layout was inflated into.
     */
    protected FrameLayout getContentViewNoTitleBar() {
        return mContentView;
    }

    protected ViewGroup getDecorView() {
        ViewGroup content = null;
        try {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            content = (ViewGroup) decorView.findViewById(android.R.id.content);
        } catch (Throwable e) {
            content = null;
        }
        return content;
    }

    protected FrameLayout getStateViewHold() {
        return mStateViewHold;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    protected void hideKeyboardByIMM(View fromView) {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fromView.getWindowToken(), 0);
    }

    @Override
    public void hideLoadingDlg() {
        // Assumes onCreate has already created the dialog.
        mLoadingDialog.dismiss();
    }

    @Override
    public boolean isAlive() {
        // isDestroyed is only available from API 17.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onBackPressed() {
        // Exceptions from the default back handling are swallowed, so a failed back press leaves
        // the activity open.
        try {
            super.onBackPressed();
        } catch (Exception e) {
        }

    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        // beforeAll runs before super.onCreate, so the activity is not yet initialised.
        // rightAfterSuper is the first hook after initialisation where no layout is set yet.
        beforeAll(savedInstanceState);
        super.onCreate(savedInstanceState);
        rightAfterSuper(savedInstanceState);
        // Calls the superclass directly because this class overrides setContentView to inflate
        // into mContentView, which is still null at this point.
        super.setContentView(R.layout.activity_base);
        afterBaseContentView(savedInstanceState);

        mLoadingDialog = new LoadingDialog(this);
        mTitleBar = (TitleBar) this.findViewById(R.id.toolbar);
        // The title bar's left button goes through onBackPressed, so a subclass that overrides
        // onBackPressed changes this button too.
        mTitleBar.setLeftImage(R.drawable.back_icon_selector);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
        mContentView = (FrameLayout) this.findViewById(R.id.container);
        mStateViewHold = (FrameLayout) this.findViewById(R.id.state_view);
        beforeSubContentView(savedInstanceState);
        // Inflating with mContentView as root attaches the subclass layout to it, so the layout's
        // root gets FrameLayout layout params.
        getLayoutInflater().inflate(getLayoutResId(), mContentView);
        afterSubContentView(savedInstanceState);
        beforeInitView(savedInstanceState);
        // initView receives the container frame, not the root of the subclass layout.
        initView(mContentView);
        afterInitView(savedInstanceState);
        afterAll(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
        clearDisposable();
    }

    protected abstract void initView(View rootView);

    /**
     * 所有权限都已授予
     */
    protected void permissionAllGranted() {

    }

    /**
     * 权限被拒绝：执行自定义操作
     *
     * @param permission 被拒绝的权限
     */
    protected void permissionDenied(String permission) {

    }

    /**
     * 权限被授予：执行自定义操作
     *
     * @param permission 已被授予的权限
     */
    protected void permissionGranted(String permission) {

    }

    /**
     * 权限被禁止："不在询问"
     *
     * @param permission 禁止向用户请求的权限
     */
    protected void permissionNever(String permission) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // on stays true only if every entry ends up granted. An empty result array, which the
            // platform sends when the request is interrupted, still counts as all granted.
            boolean on = true;
            for (int i = 0; i < grantResult.length; i++) {
                // Below API 23 a granted result is confirmed again with PermissionChecker, which
                // also takes app-op state into account.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && grantResult[i] == PackageManager.PERMISSION_GRANTED) {
                    // 低于API 23时再次确认权限状态
                    if (checkPermission(permissions[i])) {
                        permissionGranted(permissions[i]);
                    } else {
                        on = false;
                    }
                } else if (grantResult[i] == PackageManager.PERMISSION_DENIED) {
                    on = false;
                    // The rationale flag is false once the user chose not to be asked again. A
                    // denial therefore splits into permissionDenied, where asking again is
                    // possible, and permissionNever, where it is blocked.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[i])) {
                        permissionDenied(permissions[i]);
                    } else {
                        permissionNever(permissions[i]);
                    }
                } else {
                    permissionGranted(permissions[i]);
                }
            }
            if (on) {
                permissionAllGranted();
            }
        }
    }

    public void removeDisposable(Disposable disposable) {
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.remove(disposable);
        }
    }

    protected void requestPermission(String[] permissions) {
        // A null or empty array sends no request, so neither the result callbacks nor
        // permissionAllGranted follow.
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
        }
    }

    protected void rightAfterSuper(Bundle savedInstanceState) {

    }

    @Override
    public void setContentView(int layoutResID) {
        // Subclass calls add to the container instead of replacing the base frame, and repeated
        // calls append, so earlier content stays.
        getLayoutInflater().inflate(layoutResID, mContentView);
    }

    @Override
    public void setContentView(View v) {
        mContentView.addView(v);
    }

    @Override
    public void setTitle(CharSequence title) {
        // title must not be null, since toString is called on it.
        mTitleBar.setTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        mTitleBar.setTitle(titleId);
    }

    @Override
    public void showLoadingDlg() {
        // The no-argument and one-argument forms both end in a non-cancelable dialog, with an
        // empty message in this case.
        showLoadingDlg("");
    }

    @Override
    public void showLoadingDlg(String message) {
        showLoadingDlg(message, false);
    }

    @Override
    public void showLoadingDlg(String message, boolean flag) {
        mLoadingDialog.setMessage(message);
        mLoadingDialog.setCancelable(flag);
        mLoadingDialog.show();
    }

    protected void startActivity(Class<? extends Activity> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
