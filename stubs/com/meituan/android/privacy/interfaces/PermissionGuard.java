// Stand-in for the privacy SDK's PermissionGuard core (missing from the tree): the table of privacy permission ids and their system permissions, the shared Sys checker and the granted-permission cache.
package com.meituan.android.privacy.interfaces;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.def.permission.ActivityRecognitionPermission;
import com.meituan.android.privacy.interfaces.def.permission.MultiPermission;
import com.meituan.android.privacy.interfaces.def.permission.Permission2;
import com.meituan.android.privacy.interfaces.def.permission.Sys;
import com.meituan.android.privacy.interfaces.def.permission.UnrestrictedPermission;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionGuard {

    public static class Holder {
        public static final PermissionGuard INSTANCE = new PermissionGuard();
    }

    public static class InstanceHolder {
        public static final PermissionGuard instance = Holder.INSTANCE;
    }

    /** 接入方提供的展示配置 */
    public interface InitConfig {
        int getLogoResId();
    }

    /** 已确认授予的系统权限 */
    public final Set<String> hasSysPermissions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, Permission2> permissions = new ConcurrentHashMap<>();
    private volatile Context context;
    private volatile Sys sys;
    private volatile Context sysContext;
    private volatile InitConfig initConfig;
    private volatile WeakReference<Activity> topActivity;

    private PermissionGuard() {
        add(new MultiPermission(this, "Camera", "相机", Arrays.asList(Manifest.permission.CAMERA)));
        add(new MultiPermission(this, "Microphone", "麦克风", Arrays.asList(Manifest.permission.RECORD_AUDIO)));
        add(new MultiPermission(this, "Locate.once", "位置", Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)));
        add(new MultiPermission(this, "Phone.read", "电话", Arrays.asList(Manifest.permission.READ_PHONE_STATE)));
        add(new MultiPermission(this, "Phone.bans", "电话", Arrays.asList(Manifest.permission.READ_PHONE_STATE)));
        add(new MultiPermission(this, "Contacts.read", "通讯录", Arrays.asList(Manifest.permission.READ_CONTACTS)));
        add(new MultiPermission(this, "Contacts.write", "通讯录", Arrays.asList(Manifest.permission.WRITE_CONTACTS)));
        add(new MultiPermission(this, "Calendar.read", "日历", Arrays.asList(Manifest.permission.READ_CALENDAR)));
        add(new MultiPermission(this, "Calendar.write", "日历", Arrays.asList(Manifest.permission.WRITE_CALENDAR)));
        add(new MultiPermission(this, "Storage.read", "存储", Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE)));
        add(new MultiPermission(this, "Storage.write", "存储", Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        add(new ActivityRecognitionPermission(this, "Motion", "健身运动"));
        add(new UnrestrictedPermission(this, "BlueTooth", "蓝牙"));
        add(new UnrestrictedPermission(this, "BlueTooth.admin", "蓝牙"));
        add(new UnrestrictedPermission(this, "Pasteboard", "剪贴板"));
        add(new UnrestrictedPermission(this, "Al", "应用列表"));
    }

    private void add(Permission2 permission) {
        permissions.put(permission.getPrimaryName(), permission);
    }

    /** 记住最近传入的 Context(取其 ApplicationContext), 返回记住的 Context */
    public Context getContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
        return context;
    }

    public Permission2 getPermission(String permissionId) {
        return permissionId == null ? null : permissions.get(permissionId);
    }

    /** Sys 按当前 Context 检查权限, Context 变化时重建 */
    public Sys getSys() {
        Context current = context;
        if (sys == null || sysContext != current) {
            synchronized (this) {
                if (sys == null || sysContext != current) {
                    sys = new Sys(current, this);
                    sysContext = current;
                }
            }
        }
        return sys;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public void setInitConfig(InitConfig config) {
        initConfig = config;
    }

    public void putTaskTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public void removeTaskTopActivity(Activity activity) {
        WeakReference<Activity> ref = topActivity;
        if (ref != null && ref.get() == activity) {
            topActivity = null;
        }
    }
}
