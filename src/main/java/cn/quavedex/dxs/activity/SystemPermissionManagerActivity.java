/*
 * Shows whether camera, storage, location and phone-state permissions are held, and lets the user
 * request or change each one. Each resume re-reads the four states into labels. A row click opens
 * the app's system settings when its permission is already held, and otherwise starts a request
 * through checkBasePermission. That method keeps the caller's PermissionCallback in a field and
 * answers at once below Android 6.0 or when everything is already granted. Otherwise
 * onRequestPermissionsResult answers later and routes the outcome to granted, denied or
 * permanently denied. Grant checks come in two kinds: ContextCompat alone, and the platform check
 * followed by an AppOps check.
 */
package cn.quavedex.dxs.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.databinding.ActivitySystemPermissionManagerBinding;
import cn.quavedex.dxs.util.PermissionUtils;

@BindLayout(R.layout.activity_system_permission_manager)
public class SystemPermissionManagerActivity extends BaseBindingActivity<ActivitySystemPermissionManagerBinding> {


    @Override
    protected void initView() {
        titleBar.setTitle("系统权限管理");
        showContentView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume lets the labels pick up changes made elsewhere, such as in
        // the system settings page opened by a row click.
        setPermissionStatusView();
    }

    /**
     * Each of the four rows shows the enabled text in biz_black3 when held, or the go-to-settings
     * text in mmp_blue when missing. Storage and location count as held only when no permission in
     * their group is lacking, while camera and phone state are single permissions.
     */
    void setPermissionStatusView() {
        if (!PermissionUtils.lacksPermission(this, PermissionUtils.CAMERA_PERMISSION)) {
            bindingView.textView4.setText("已开启");
            bindingView.textView4.setTextColor(this.getResources().getColor(R.color.biz_black3));
        } else {
            bindingView.textView4.setText("去设置");
            bindingView.textView4.setTextColor(this.getResources().getColor(R.color.mmp_blue));
        }

        if (!PermissionUtils.lacksAnyPermission(this, PermissionUtils.STORAGE_PERMISSIONS)) {
            bindingView.textView7.setText("已开启");
            bindingView.textView7.setTextColor(this.getResources().getColor(R.color.biz_black3));
        } else {
            bindingView.textView7.setText("去设置");
            bindingView.textView7.setTextColor(this.getResources().getColor(R.color.mmp_blue));
        }

        if (!PermissionUtils.lacksAnyPermission(this, PermissionUtils.LOCATION_PERMISSIONS)) {
            bindingView.textView6.setText("已开启");
            bindingView.textView6.setTextColor(this.getResources().getColor(R.color.biz_black3));
        } else {
            bindingView.textView6.setText("去设置");
            bindingView.textView6.setTextColor(this.getResources().getColor(R.color.mmp_blue));
        }

        if (!PermissionUtils.lacksPermission(this, PermissionUtils.PHONE_STATE_PERMISSION)) {
            bindingView.textView5.setText("已开启");
            bindingView.textView5.setTextColor(this.getResources().getColor(R.color.biz_black3));
        } else {
            bindingView.textView5.setText("去设置");
            bindingView.textView5.setTextColor(this.getResources().getColor(R.color.mmp_blue));
        }
    }

    @Override
    protected View[] bindOnClickListener() {
        // These four rows receive clicks, and onViewClick tells them apart by view id.
        return new View[]{bindingView.relativeLayout1, bindingView.relativeLayout4, bindingView.relativeLayout3, bindingView.relativeLayout2};
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.open_location_permission_layout:
                // Requesting an already held permission would change nothing, so a click on a
                // granted row sends the user to the app settings page instead; a missing one is
                // requested with the matching tip string.
                if (!PermissionUtils.lacksAnyPermission(this, PermissionUtils.LOCATION_PERMISSIONS)) {
                    PermissionUtils.openAppSettings(this);
                } else {
                    checkPermissionIfNeed(this.getString(R.string.location_permission_tip), PermissionUtils.LOCATION_PERMISSIONS);
                }
                break;
            case R.id.open_photo_permission_layout:
                if (!PermissionUtils.lacksAnyPermission(this, PermissionUtils.STORAGE_PERMISSIONS)) {
                    PermissionUtils.openAppSettings(this);
                } else {
                    checkPermissionIfNeed(this.getString(R.string.photo_permission_tip), PermissionUtils.STORAGE_PERMISSIONS);
                }
                break;
            case R.id.open_camera_permission_layout:
                if (!PermissionUtils.lacksPermission(this, PermissionUtils.CAMERA_PERMISSION)) {
                    PermissionUtils.openAppSettings(this);
                } else {
                    checkPermissionIfNeed(this.getString(R.string.camera_permission_tip), PermissionUtils.CAMERA_PERMISSION);
                }
                break;
            case R.id.open_device_permission_layout:
                if (!PermissionUtils.lacksPermission(this, PermissionUtils.PHONE_STATE_PERMISSION)) {
                    PermissionUtils.openAppSettings(this);
                } else {
                    checkPermissionIfNeed(this.getString(R.string.device_permission_tip), PermissionUtils.PHONE_STATE_PERMISSION);
                }
                break;
        }
    }

    /**
     * Set by checkBasePermission and read by onRequestPermissionsResult, this links an
     * asynchronous system result back to the request that started it; it is cleared after a
     * granted result or a synchronous answer.
     */
    private PermissionCallback permissionCallback;

    /**
     * Granted and denied outcomes both just re-run initView, which does not call
     * setPermissionStatusView; only a permanent denial sends the user to the app settings page,
     * where the permission can still be turned on.
     */
    private void checkPermissionIfNeed(String permissionDesc, String... permissions) {
        checkBasePermission(permissionDesc, new SystemPermissionManagerActivity.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                initView();
            }

            @Override
            public void onPermissionDenied() {
                initView();
            }

            @Override
            public void onPermissionDeniedPermanently() {
                PermissionUtils.openAppSettings(SystemPermissionManagerActivity.this);
            }
        }, permissions);
    }

    protected static final int REQUEST_CODE_SETTING = 101;
    /**
     * Passed with every request and matched in onRequestPermissionsResult; results with any other
     * code go to the superclass.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * 检查权限
     *
     * @param permissionCallback permissionCallback
     * @param permissions        需要申请的权限列表
     */
    public void checkBasePermission(@NonNull String permissionSettingHint, PermissionCallback permissionCallback, String... permissions) {
        // Null or empty input returns without touching the stored callback, so no callback method
        // runs.
        if (null == permissions || permissions.length == 0) {
            //并未设置权限
            return;
        }

        // Stored before the request so that onRequestPermissionsResult can find it once the user
        // answers.
        this.permissionCallback = permissionCallback;
        // checkPermissionGranted uses ContextCompat only; below 6.0 permissions are granted at
        // install time, so the synchronous branch handles them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermissionGranted(permissions)) { // 6.0以上且并未全部授权
            if (!TextUtils.isEmpty(permissionSettingHint) && shouldShowRequestPermissionRationale(permissions)) {
                requestPermissions(this, permissions);
            } else {
                requestPermissions(this, permissions);
            }
        } else {
            //安卓6.0以下，或者已经授过权
            if (null != this.permissionCallback) {
                // This synchronous answer uses the stricter checkPermission, which also consults
                // AppOps, so a permission that passed checkPermissionGranted can still be reported
                // as denied here when its app op is not allowed.
                if (checkPermission(permissions)) {
                    this.permissionCallback.onPermissionGranted();
                } else {
                    this.permissionCallback.onPermissionDenied();
                }

                // Cleared so that a later system result cannot invoke this callback a second time.
                this.permissionCallback = null;
            }
        }
    }

    /**
     * Returns false at the first permission not held, and true for an empty array.
     */
    private boolean checkPermissionGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!hasSelfPermission(this, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Any RuntimeException from the check counts as not granted instead of propagating.
     */
    public boolean hasSelfPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    protected void requestPermissions(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
    }

    /**
     * True as soon as any permission in the array should show a rationale, and false for an empty
     * array; after a denial, onRequestPermissionsResult takes false to mean the user chose not to
     * be asked again.
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        boolean show = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                show = true;
                break;
            }
        }
        return show;
    }

    /**
     * 检查权限
     *
     * @param permissions 需要申请的权限列表
     */
    protected boolean checkPermission(@NonNull String... permissions) {
        // Starts true, so an empty array counts as granted. Because of &&, once one permission
        // fails the remaining ones are not checked: with three permissions where the first returns
        // -2, result becomes false and the other two calls are skipped.
        boolean result = true;
        for (String permission : permissions) {
            result = result && checkPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }

    /**
     * 判断是否拥有权限
     */
    protected int checkPermission(@NonNull String permission) {
        // Context.checkPermission with this process's pid and uid gives the platform grant, and a
        // denial there is final.
        final int res = checkPermission(permission, Process.myPid(), Process.myUid());
        if (res == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // A permission with no matching app op has nothing further to check, so the platform grant
        // stands.
        String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
        if (permissionToOp == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        String packageName = getPackageName();
        // noteProxyOp reports the op mode for this package. Any mode other than MODE_ALLOWED
        // yields -2, which callers treat as not granted because they compare only with
        // PERMISSION_GRANTED.
        int appOpMode = AppOpsManagerCompat.noteProxyOp(this, permissionToOp, packageName);
        if (appOpMode != AppOpsManagerCompat.MODE_ALLOWED) {
            // 被AppOps拒绝
            return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes on to the hook below after the superclass
        // has handled it.
        onActivityResultWhenPermissionSet(requestCode, resultCode, data);
    }

    /**
     * 手机权限设置页面回调的 activityResult
     */
    public void onActivityResultWhenPermissionSet(int requestCode, int resultCode, Intent data) {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // This branch runs only when every entry in grantResults is granted. The result is
            // then re-checked with the AppOps-aware checkPermission, so an app op can still turn
            // it into a denial.
            if (verifyPermissions(grantResults)) {
                // 用户授权
                if (null != permissionCallback) {
                    if (checkPermission(permissions)) {
                        permissionCallback.onPermissionGranted();
                    } else {
                        permissionCallback.onPermissionDenied();
                    }

                    permissionCallback = null;
                }
            } else {
                // 没有授权
                boolean needSetting = !shouldShowRequestPermissionRationale(permissions);
                // After a denial, if no requested permission wants a rationale, the system will
                // not show the dialog again, so the callback is told the denial is permanent;
                // otherwise it is an ordinary denial.
                if (needSetting) {
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionDeniedPermanently();
                    }
                } else {
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionDenied();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 验证所需的权限是否都已授予
     *
     * @param grantResults 用户授权情况
     * @return 是否都已授权
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty array counts as not granted, as does any single non-granted entry; the platform
        // delivers an empty array when the request is interrupted. For example, {GRANTED, DENIED}
        // returns false at the second element.
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * At most one of these methods runs for each result delivered through checkBasePermission or
     * onRequestPermissionsResult.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        /**
         * 权限申请被拒绝
         */
        void onPermissionDenied();

        /**
         * 权限被永久拒绝，需要到设置页开启
         */
        void onPermissionDeniedPermanently();
    }
}
