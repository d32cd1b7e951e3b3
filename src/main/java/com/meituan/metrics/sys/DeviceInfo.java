/*
 * Gives device facts for reporting: brand, maker, model, ABIs and screen metrics, plus a root
 * check. The string getters read Build or the system display metrics on first use and cache the
 * result in instance fields, re-reading while the cached value is empty. The root check looks for
 * an su binary in two system paths and inspects its permission bits through an `ls -l` subprocess.
 */
package com.meituan.metrics.sys;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceInfo {
    
    private String brand;
    private String manufacturer;
    private String model;
    private String density;
    private String screenHeight;
    private String screenWidth;

    public boolean isRooted() {
        // /system/bin/su is checked first and returns early if it qualifies. Otherwise the result
        // depends only on /system/xbin/su.
        boolean su1 = false;
        File file = new File("/system/bin/su");
        if (file.exists()) {
            su1 = checkSuBinary("/system/bin/su");
            if (su1) {
                return true;
            }
        }

        boolean su2 = false;
        File file2 = new File("/system/xbin/su");
        if (file2.exists()) {
            su2 = checkSuBinary("/system/xbin/su");
        }
        return su2;
    }

    public String[] getCpuAbis() {
        return new String[]{
                Build.CPU_ABI, Build.CPU_ABI2
        };
    }

    public String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    public String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    public String getDensity() {
        if (TextUtils.isEmpty(density)) {
            // Float-to-string, e.g. a density of 3 gives "3.0".
            density = Resources.getSystem().getDisplayMetrics().density + "";
        }
        return density;
    }

    public String getScreenHeight() {
        if (TextUtils.isEmpty(screenHeight)) {
            screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels + "";
        }
        return screenHeight;
    }

    public String getScreenWidth() {
        if (TextUtils.isEmpty(screenWidth)) {
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels + "";
        }
        return screenWidth;
    }

    private boolean checkSuBinary(String filePath) {

        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + filePath);// 经过Root处理的android系统即有su命令
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is read. It is expected to be the permission listing of
            // the file.
            String line = in.readLine();
            if (line != null && line.length() >= 4) {
                // Index 3 is the owner execute slot of a mode like "-rwsr-xr-x". An 's' (setuid
                // and executable) or an 'x' (executable) counts as an su binary.
                char flag = line.charAt(3);
                if (flag == 's' || flag == 'x') {
                    return true;
                }
            }
        } catch (IOException e) {
            // A failed exec or read falls through to false.
            e.printStackTrace();
        } finally {
            // The subprocess is destroyed whether or not the check succeeded.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }
}
