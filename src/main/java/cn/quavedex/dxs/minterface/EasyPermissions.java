/*
 * Runs runtime permission requests for an Activity, support Fragment or framework Fragment passed
 * in as a plain Object. hasPermissions checks grants, and showRationaleAndRequest either shows a
 * CustomDialog first or calls requestPermissionsNow directly. The host must then forward its
 * onRequestPermissionsResult to the static one here, which splits the results and calls
 * PermissionCallbacks on the receiver. For permissions the system will no longer prompt for,
 * showSettingsDialog offers to open the app's settings page, started with REQUEST_CODE. Methods
 * that take the caller dispatch on its type with instanceof tests, and the request paths reject
 * other types through assertCaller.
 */
package cn.quavedex.dxs.minterface;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import cn.quavedex.dxs.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {
    /**
     * The caller object implements this to get results, and each method is called only when the
     * object passed in is an instance of this interface.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);
        /**
         * Called after onPermissionsGranted, and only when no permission in the result was denied.
         */
        void onPermissionsAllGranted();
        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private static final String TAG = "EasyPermissions";

    /**
     * Request code for the app settings screen opened by startSettingsForResult, so the host can
     * recognise that return in onActivityResult.
     */
    public static final int REQUEST_CODE = 16061;

    public static boolean hasPermissions(Context context, String... perms) {
        // Below Android M, permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Stops at the first permission that is not granted; an empty list returns true.
        for (String perm : perms) {
            boolean hasPerm =
                    (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes the platform OK and Cancel string ids as the button labels.
     */
    public static void requestPermissions(Object object, String message, int requestCode, String... perms) {
        showRationaleAndRequest(object, message, android.R.string.ok,
                android.R.string.cancel, requestCode, perms);
    }

    public static void showRationaleAndRequest(final Object object, String message, @StringRes int positiveButton,
                                               @StringRes int negativeButton, final int requestCode, final String... perms) {
        assertCaller(object);

        // The rationale dialog is shown if any single permission needs it. The platform answers
        // false both before a first request and after the user chose not to be asked again, so
        // those cases go straight to the request.
        boolean shouldShowRationale = false;
        for (String perm : perms) {
            shouldShowRationale =
                    shouldShowRationale || shouldShowRationale(object, perm);
        }

        if (shouldShowRationale) {
            final Activity activity = getActivity(object);
            // A fragment not attached to an activity has no host for the dialog, so nothing is
            // requested and no callback fires.
            if (activity == null) {
                return;
            }

            final CustomDialog dialog = new CustomDialog(activity);
            dialog.setTitle(message);
            // Confirm goes on to the system request; cancel reports every requested permission as
            // denied without asking the system.
            dialog.setDismissCallback(new CustomDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    requestPermissionsNow(object, perms, requestCode);
                }

                @Override
                public void onCancel() {
                    if (object instanceof PermissionCallbacks)
                        ((PermissionCallbacks)object).onPermissionsDenied(requestCode, Arrays.asList(perms));
                }
            });
            dialog.show();
        } else {
            requestPermissionsNow(object, perms, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Activity getActivity(Object o) {
        if (o instanceof Activity)
            return (Activity) o;
        if (o instanceof Fragment)
            return ((Fragment) o).getActivity();
        if (o instanceof android.app.Fragment)
            return ((android.app.Fragment) o).getActivity();

        return null;
    }


    /**
     * Fragments request through their own method so that the result comes back to that fragment's
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsNow(Object object, String[] perms, int requestCode) {
        assertCaller(object);

        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(perms, requestCode);
        }
    }

    /**
     * Starts the settings intent from whichever host type the caller is, always with REQUEST_CODE.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void startSettingsForResult(Object object, Intent intent) {
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, REQUEST_CODE);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, REQUEST_CODE);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).startActivityForResult(intent, REQUEST_CODE);
        }

    }

    /**
     * This method should be called from the Activity's
     * {@link Activity#onRequestPermissionsResult(int, String[], int[])} callback
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object receiver) {
        // Expects permissions and grantResults as the platform delivers them, index for index; an
        // empty pair, as when the request is interrupted, produces no callbacks.
        assertCaller(receiver);

        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // For permissions {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED}, CAMERA goes to
        // granted and RECORD_AUDIO to denied. So onPermissionsGranted and onPermissionsDenied each
        // fire once, and onPermissionsAllGranted does not.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }

        if (!granted.isEmpty() && receiver instanceof PermissionCallbacks) {
            ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
        }

        if (!denied.isEmpty() && receiver instanceof PermissionCallbacks) {
            ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
        }

        // Runs last, after onPermissionsGranted, and only when no permission was denied.
        if (!granted.isEmpty() && denied.isEmpty() && receiver instanceof PermissionCallbacks){
            ((PermissionCallbacks) receiver).onPermissionsAllGranted();
        }
    }

    /**
     * Check if at least one permission in the list of denied permissions has been permanently
     * denied (user clicked "Never ask again").
     *
     */
    public static boolean somePermissionsPermanentlyDenied(Object object, String message,
                                                           @StringRes int positiveButton, @StringRes int negativeButton, List<String> deniedPermissions) {
        // Delegates to showSettingsDialog with no cancel listener, so a true result here usually
        // also means a dialog was shown.
        return showSettingsDialog(object, message, positiveButton, negativeButton,
                null, deniedPermissions);
    }

    /**
     * Display a dialog informing the user they have denied one or more permissions, and they should
     * navigate to app settings to enable them manually.
     *
     */
    public static boolean showSettingsDialog(Object object, String message, @StringRes int positiveButton,
                                             @StringRes int negativeButton, @Nullable DialogInterface.OnClickListener negativeClickListener,
                                             List<String> deniedPermissions) {
        // A denied permission for which the platform no longer wants a rationale is treated as
        // permanently denied. The first one found shows a single dialog and ends the loop. The
        // method returns false for an empty list or when every permission would still show a
        // rationale.
        for (String perm : deniedPermissions) {
            if (!shouldShowRationale(object, perm)) {
                final Activity activity = getActivity(object);
                if (activity == null) {
                    // Returns true without a dialog when a fragment has no activity, so a true
                    // result does not prove a dialog appeared.
                    return true;
                }

                final CustomDialog dialog = new CustomDialog(activity);
                dialog.setTitle(message);
                dialog.setDismissCallback(new CustomDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        final Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI makes the intent open this app's own details page.
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);

                        startSettingsForResult(object, intent);
                    }

                    @Override
                    public void onCancel() {
                        if (negativeClickListener != null) {
                            // The listener receives null as its dialog argument, so it must not
                            // use that argument.
                            negativeClickListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
                dialog.show();

                return true;
            }
        }

        return false;
    }

    /**
     * Any object other than the three host types answers false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRationale(Object object, String perm) {
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, perm);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(perm);
        } else {
            return false;
        }
    }

    /**
     * Accepts an Activity or support Fragment on any version, and a framework Fragment only on
     * Android M or later, where it gained requestPermissions; anything else throws
     * IllegalArgumentException.
     */
    private static void assertCaller(Object object) {
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;
        boolean isAppFragment = object instanceof android.app.Fragment;
        boolean isMinSdkM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        if (!(isSupportFragment || isActivity || (isAppFragment && isMinSdkM))) {
            if (isAppFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }
}
