/*
 * Exposes subscription (SIM) queries through the guard interface by forwarding them to the
 * platform SubscriptionManager looked up at construction. Each method checks for a missing manager
 * and, in that case, answers with false, null, zero or a new empty list. Callers therefore never
 * hit a NullPointerException from the manager itself, though they cannot tell a missing service
 * from an empty answer.
 */
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.meituan.android.privacy.interfaces.SubscriptionManagerGuard;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionDelegate extends BaseDelegate implements SubscriptionManagerGuard {
    private SubscriptionManager subscriptionManager;

    /**
     * Needs API 22 because the subscription service it looks up was added there; a failed lookup
     * is swallowed and leaves the manager null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public SubscriptionDelegate(Context context, String pkgName) {
        super(context, pkgName);
        if (this.context != null) {
            try {
                subscriptionManager = (SubscriptionManager) this.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public boolean isActiveSubscriptionId(int subscriptionId) {
        // The short-circuit returns false without a manager, the same answer as for an inactive
        // id.
        return subscriptionManager != null && subscriptionManager.isActiveSubscriptionId(subscriptionId);
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public SubscriptionInfo getActiveSubscriptionInfo(int subscriptionId) {
        // Null means either no manager or no active subscription with that id.
        return subscriptionManager == null ? null : subscriptionManager.getActiveSubscriptionInfo(subscriptionId);
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public SubscriptionInfo getActiveSubscriptionInfoForSimSlot(int simSlotIndex) {
        // Null means either no manager or no active subscription in that slot.
        return subscriptionManager == null ? null : subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlotIndex);
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public List<SubscriptionInfo> getAccessibleSubscriptionInfoList() {
        // Only the missing-manager case is replaced with an empty list; whatever the platform
        // returns is passed on as is.
        return subscriptionManager == null ? new ArrayList<SubscriptionInfo>() : subscriptionManager.getAccessibleSubscriptionInfoList();
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public int getActiveSubscriptionInfoCount() {
        // A count of 0 covers both a missing manager and a device with no active subscriptions.
        return subscriptionManager == null ? 0 : subscriptionManager.getActiveSubscriptionInfoCount();
    }


    @SuppressLint("MissingPermission")
    @Override
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public List<SubscriptionInfo> getActiveSubscriptionInfoList() {
        // A missing manager and a null platform result both end in the same new empty list, which
        // keeps the NonNull promise. For example, if the platform answers null, the caller still
        // gets a list of size 0.
        List<SubscriptionInfo> list = subscriptionManager == null ? null : subscriptionManager.getActiveSubscriptionInfoList();
        return list == null ? new ArrayList<SubscriptionInfo>() : list;
    }

    @SuppressLint("MissingPermission")
    @Override
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public List<SubscriptionInfo> getSubscriptionsInGroup(@NonNull ParcelUuid groupUuid) {
        // Without a manager this gives a new empty list; otherwise the platform's list for the
        // group is returned unchanged.
        return subscriptionManager == null ? new ArrayList<SubscriptionInfo>() : subscriptionManager.getSubscriptionsInGroup(groupUuid);
    }
}
