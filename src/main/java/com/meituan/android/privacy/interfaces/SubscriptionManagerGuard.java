/*
 * Wraps SubscriptionManager reads: the accessible subscriptions, active subscriptions by id, by
 * SIM slot, as a count or as a full list, an active-id check, and the subscriptions in a group.
 */
package com.meituan.android.privacy.interfaces;

import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.telephony.SubscriptionInfo;

import java.util.List;

/**
 * Every call carries "Phone.bans". The first needs API 28 (P), the next three API 22 (LOLLIPOP_MR1),
 * the rest API 29 (Q).
 */
public interface SubscriptionManagerGuard {
  @RequiresApi(api = Build.VERSION_CODES.P)
  @PrivacyPermission("Phone.bans")
  List<SubscriptionInfo> getAccessibleSubscriptionInfoList();

  /**
   * Lookups by subscription id and by SIM slot return one SubscriptionInfo, which the platform API
   * gives as null when nothing matches.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
  @PrivacyPermission("Phone.bans")
  SubscriptionInfo getActiveSubscriptionInfo(int subId);

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
  @PrivacyPermission("Phone.bans")
  int getActiveSubscriptionInfoCount();

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
  @PrivacyPermission("Phone.bans")
  SubscriptionInfo getActiveSubscriptionInfoForSimSlot(int simSlotIndex);

  /**
   * Only this list and getSubscriptionsInGroup are marked non-null;
   * getAccessibleSubscriptionInfoList carries no such marker.
   */
  @RequiresApi(api = Build.VERSION_CODES.Q)
  @NonNull
  @PrivacyPermission("Phone.bans")
  List<SubscriptionInfo> getActiveSubscriptionInfoList();

  @RequiresApi(api = Build.VERSION_CODES.Q)
  @PrivacyPermission("Phone.bans")
  boolean isActiveSubscriptionId(int subscriptionId);

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.Q)
  @PrivacyPermission("Phone.bans")
  List<SubscriptionInfo> getSubscriptionsInGroup(@NonNull ParcelUuid groupUuid);
}
