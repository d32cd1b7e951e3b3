/*
 * Holds the PermissionGuard and Context that guard helpers such as Sys share, through protected
 * final fields set once in the constructor.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class BaseGuard {
    protected final PermissionGuard guard;
    protected final Context context;

    public BaseGuard(@NonNull Context context, @NonNull PermissionGuard guard) {
        this.guard = guard;
        this.context = context;
    }
}
