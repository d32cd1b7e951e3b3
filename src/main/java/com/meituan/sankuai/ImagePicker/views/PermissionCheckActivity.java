/*
 * Runtime-permission layer under the toolbar base. checkBasePermission stores a single pending
 * PermissionCallback. On Marshmallow and above it either requests the missing permissions, showing
 * a rationale dialog first when the system asks for one, or answers at once; below Marshmallow it
 * always answers at once. Every answer is re-verified by checkPermission, which also consults app
 * ops. onRequestPermissionsResult resolves the stored callback for its own request code and clears
 * it, so each stored callback fires at most once.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.widget.Toast;

import com.meituan.sankuai.cep.component.nativephotokit.R;

/**
 * 检查权限的Activity
 *
 */
public abstract class PermissionCheckActivity extends ImageToolbarActivity {

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    private static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * Only one pending callback is held; a second checkBasePermission before the result arrives
     * replaces the first.
     */
    private PermissionCallback permissionRunnable;

    /**
     * Returns true only if every permission is granted, stopping at the first one that is not; an
     * empty array yields true.
     */
    private boolean checkPermissionGranted(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            } else {
                granted = true;
            }
        }
        return granted;
    }

    private void requestPermission(String permissionDeniedTips, final int requestCode, final String... permissions) {
        // The rationale dialog appears if any permission needs one; pressing OK then issues the
        // same request.
        if (shouldShowRequestPermissionRationale(permissions)) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage(permissionDeniedTips).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(PermissionCheckActivity.this, permissions, requestCode);
                }
            }).show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    private boolean shouldShowRequestPermissionRationale(String... permissions) {
        boolean showRequest = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showRequest = true;
                break;
            }
        }
        return showRequest;
    }

    /**
     * 申请权限
     *
     * @param permissionDeniedTips 权限申请提示语句
     * @param runnable 权限执行回调：1、onGranted 回调表示所有权限均申请成功 2、onDenied 回调表示权限至少有一个申请失败
     * @param permissions 权限
     */
    protected void checkBasePermission(@NonNull String permissionDeniedTips, PermissionCallback runnable, String... permissions) {
        // With no permissions, the callback is neither stored nor invoked.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        permissionRunnable = runnable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any permission is missing, the result comes later through
            // onRequestPermissionsResult.
            if (!checkPermissionGranted(permissions)) {
                requestPermission(permissionDeniedTips, REQUEST_CODE_PERMISSION, permissions);
            } else {
                if (permissionRunnable != null) {
                    // Even when the platform reports a grant, this check can still fail on an
                    // app-op refusal, and then onDenied runs.
                    if (checkPermission(permissions)) {
                        permissionRunnable.onGranted();
                    } else {
                        permissionRunnable.onDenied();
                    }
                    permissionRunnable = null;
                }
            }
        } else {
            // Below Marshmallow permissions are not requested at runtime; the callback is answered
            // immediately using the same combined check.
            if (permissionRunnable != null) {
                if (checkPermission(permissions)) {
                    permissionRunnable.onGranted();
                } else {
                    permissionRunnable.onDenied();
                }
                permissionRunnable = null;
            }

        }
    }

    /**
     * 检查权限是否获取
     */
    protected boolean checkPermission(@NonNull String... permissions) {
        // All-or-nothing: a single non-granted result, including PERMISSION_DENIED_APP_OP, stops
        // the loop and returns false.
        boolean granted = true;
        for (String permission : permissions) {
            if (granted && checkPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
                break;
            }
        }
        return granted;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Other request codes go to the superclass untouched.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and takes the toast path.
            if (verifyPermissions(grantResults)) {
                if (permissionRunnable != null) {
                    // Re-checks the permissions the system reported, so an app-op refusal still
                    // produces onDenied after a grant.
                    if (checkPermission(permissions)) {
                        permissionRunnable.onGranted();
                    } else {
                        permissionRunnable.onDenied();
                    }
                    permissionRunnable = null;
                }
            } else {
                Toast.makeText(this, "暂无权限执行相关操作！", Toast.LENGTH_SHORT).show();
                if (permissionRunnable != null) {
                    permissionRunnable.onDenied();
                    permissionRunnable = null;
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean verifyPermissions(int[] grantResults) {
        // Needs at least one result, and every result must be PERMISSION_GRANTED.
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

    protected int checkPermission(@NonNull String permission) {
        // The first step is the platform check for this process's pid and uid; a denial there
        // returns immediately.
        if (checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        String op = AppOpsManagerCompat.permissionToOp(permission);
        // A permission with no associated app op counts as granted once the platform check passes.
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // noteProxyOp records the access attributed to this package; any mode other than
        // MODE_ALLOWED yields PERMISSION_DENIED_APP_OP, which callers treat as denied.
        if (AppOpsManagerCompat.noteProxyOp(this, op, getPackageName())
                != AppOpsManagerCompat.MODE_ALLOWED) {
            return PermissionChecker.PERMISSION_DENIED_APP_OP;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

}
