/*
 * Checks whether the app can use the camera, the microphone and given runtime permissions, and
 * opens the system settings page for the app. The camera and microphone checks briefly take hold
 * of the hardware and then release it, so any failure to acquire it reads as false.
 */
package cn.quavedex.dxs.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public static String RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO;
    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static String PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE;

    public static boolean canOpenCamera() {
        boolean canUseCamera = true;
        Camera camera = null;
        try {
            camera = android.hardware.Camera.open();
            // Reading the parameters and writing them back confirms the camera works beyond being
            // opened; if open() returns null, the NullPointerException from getParameters also
            // lands in the catch.
            android.hardware.Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            //摄像头被占用时，会进入这里
            canUseCamera = false;
        }
        // Release runs on both paths, so the camera is not left held after the check.
        if (camera != null) {
            camera.release();
        }
        return canUseCamera;
    }

    public static boolean canRecordAudio(Context context) {
        // The probe records at 44100 Hz, stereo, 16-bit PCM, with the smallest buffer the device
        // reports for that format.
        int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            // A failed start is only logged; the state check below decides the result.
            e.printStackTrace();
        }
        // Any state other than recording means the microphone could not be used.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        } else {
            // Recording is stopped before release only when it actually started.
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }


    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断permissions里是否有缺少的权限
     */
    public static boolean lacksAnyPermission(Context context, String[] permissions) {
        // Returns true at the first denied permission; an empty array returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                com.meituan.metrics.util.MetricsLog.d("TAG", "-------没有开启权限");
                return true;
            }
        }
        com.meituan.metrics.util.MetricsLog.d("TAG", "-------权限已开启");
        return false;
    }

    /**
     * 跳转到应用设置界面
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); // 根据包名跳转到系统自带的应用程序信息界面
        intent.setData(Uri.parse("package:" + context.getPackageName())); // 设置包名
        context.startActivity(intent);
    }
}
