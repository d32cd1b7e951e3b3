/*
 * Checks whether the microphone, camera and external storage can be used. On a device of one
 * particular brand, each check tries the resource directly: it opens a recorder, opens the camera
 * or creates a directory. On all other devices it asks the runtime permission system through
 * hasPermissions. Each check catches its failures and returns false instead of throwing.
 */
package com.meituan.ai.speech.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.support.annotation.Keep
import android.support.annotation.Size
import android.support.v4.content.ContextCompat
import android.util.Log
import java.io.File

@Keep
fun checkAudioPermission(context: Context): Boolean {
    try {
        if (isSpecialDevice()) {
            // This asks for the smallest buffer for 16 kHz, stereo, 16-bit PCM, and the recorder
            // below is built with exactly that format.
            val minBuffer = AudioRecord.getMinBufferSize(
                16000,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            val myRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                minBuffer
            )
            var isRecording: Boolean
            try {
                myRecord.startRecording()
                // The state only reads RECORDING if the microphone really started, so a denied
                // permission shows up here rather than as an exception.
                isRecording = myRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                isRecording = myRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING
            } finally {
                // The state is read again in finally whatever path ran, and the return inside
                // finally discards any other exception from the try block.
                isRecording = myRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING
                try {
                    myRecord.stop()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                // The recorder is always released so the probe does not hold the microphone.
                myRecord.release()
                return isRecording
            }
        } else {
            return hasPermissions(context, Manifest.permission.RECORD_AUDIO)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

@Keep
fun checkCameraPermission(context: Context): Boolean {
    var camera: Camera? = null
    try {
        // Devices outside the special case only get the runtime permission check, with no camera
        // probe.
        if (!isSpecialDevice()) {
            return hasPermissions(context, Manifest.permission.CAMERA)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
    try {
        camera = Camera.open()
        // Camera.open gives null when there is no back-facing camera; throwing here sends that
        // case to the false branch.
        if (camera == null) throw NullPointerException()
        val parameters = camera.getParameters()
        // Reading and writing the parameters back makes the camera actually do work, so blocked
        // access fails here.
        camera.setParameters(parameters)
    } catch (e: Exception) {
        return false
    } finally {
        try {
            // Release runs on every path; if it throws, the method returns false even after a
            // successful probe.
            camera?.release()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    return true
}

@Keep
fun checkStoragePermission(context: Context): Boolean {
    try {
        if (isSpecialDevice()) {
            // On the special device, storage counts as usable if a temp directory can exist under
            // external storage, whether it was already there or mkdirs just created it.
            val tempFilePath = Environment.getExternalStorageDirectory().toString() + "/temp/"
            val tempFile = File(tempFilePath)
            if (!tempFile.exists()) {
                tempFile.mkdirs()
            }
            return tempFile.exists()
        } else {
            // Both read and write must be granted for true.
            return hasPermissions(
                context, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

@Keep
fun hasPermissions(context: Context, @Size(min = 1) vararg permissions: String): Boolean {
    // Below API 23 permissions are granted at install time, so every request returns true.
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        Log.w("[PermissionUtils]", "hasPermissions: API version < M, returning true by default")
        return true
    }

    // Returns false at the first permission that is not granted. An empty list returns true,
    // because @Size is only a lint hint.
    for (permission in permissions)
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            return false
    return true

}

@Keep
private fun isSpecialDevice(): Boolean {
    // The brand is logged at error level on every check.
    Log.e("[PermissionUtils]", "Build.BRAND:" + Build.BRAND)
    return Build.BRAND.lowercase() == "meizu"
}
