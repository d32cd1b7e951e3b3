/*
 * Base for each permission definition, carrying the guard, an internal name, a group name and
 * display texts, while subclasses supply the manifest permissions and the availability and granted
 * checks. Every setter returns this, so a definition can be configured in one chained expression;
 * enabled starts true and changes only through setEnabled.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.support.annotation.NonNull;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public abstract class Permission2 {

    @NonNull
    private final String groupName;
    @NonNull
    protected final String name;
    @NonNull
    protected final PermissionGuard guard;
    protected String primaryName;
    protected String secondaryName;
    protected String description;
    protected boolean enabled = true;

    public Permission2(@NonNull PermissionGuard guard, @NonNull String name, @NonNull String groupName) {
        this.guard = guard;
        this.name = name;
        this.groupName = groupName;
        // Both display names start equal to the internal name, so getPrimaryName and
        // getSecondaryName return it until a setter overrides them.
        this.secondaryName = this.primaryName = this.name;
    }

    public Permission2 setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
        return this;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public Permission2 setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    /**
     * May return null; SysPermissionGuard.checkPermission treats null as a permission that needs
     * no system grant and returns 2 for it.
     */
    public abstract String[] getManifestPermissions();

    public String getSecondaryName() {
        return secondaryName;
    }

    /**
     * Returns the same field as getDescription; there is no separate alternate text.
     */
    public String getAltDescription() {
        return description;
    }

    public abstract boolean isAvailable();

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Subclasses forward fromSys to Sys.hasPermissions, which uses it to pick between stored
     * request results and a live system check.
     */
    public abstract boolean isGranted(boolean fromSys);

    @NonNull
    @Override
    public String toString() {
        return "AbstractPermission{" +
                "mName='" + name + '\'' +
                '}';
    }

    public Permission2 setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
        return this;
    }

    @NonNull
    public String getGroupName() {
        return groupName;
    }

    public Permission2 setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
