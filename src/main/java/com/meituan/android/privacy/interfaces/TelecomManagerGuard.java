/*
 * Wraps TelecomManager call-state checks, in-call screen display, phone account lookups and
 * voicemail and line number reads; every method is tagged "Phone.bans" and marked with a minimum
 * API level. Levels run from Lollipop for isInCall and showInCallScreen up to Q for
 * getUserSelectedOutgoingPhoneAccount, the only member marked nullable.
 */
package com.meituan.android.privacy.interfaces;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.telecom.PhoneAccountHandle;

import java.util.List;

public interface TelecomManagerGuard {

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @PrivacyPermission("Phone.bans")
  boolean isInCall();

  @RequiresApi(api = Build.VERSION_CODES.O)
  @PrivacyPermission("Phone.bans")
  boolean isInManagedCall();

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @PrivacyPermission("Phone.bans")
  void showInCallScreen(boolean showDialpad);

  /**
   * Five members need Android M: this one lists call-capable accounts, one picks the default
   * outgoing account for a URI scheme, and three read or check numbers for a given
   * PhoneAccountHandle.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  @PrivacyPermission("Phone.bans")
  List<PhoneAccountHandle> getCallCapablePhoneAccounts();

  @RequiresApi(api = Build.VERSION_CODES.M)
  @PrivacyPermission("Phone.bans")
  PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme);

  @RequiresApi(api = Build.VERSION_CODES.M)
  @PrivacyPermission("Phone.bans")
  String getLine1NumberForAccount(PhoneAccountHandle account);

  @RequiresApi(api = Build.VERSION_CODES.M)
  @PrivacyPermission("Phone.bans")
  boolean isVoiceMailNumberForAccount(PhoneAccountHandle accountHandle, String vmNumber);

  @RequiresApi(api = Build.VERSION_CODES.M)
  @PrivacyPermission("Phone.bans")
  String getVoiceMailNumberForAccount(PhoneAccountHandle accountHandle);

  @RequiresApi(api = Build.VERSION_CODES.P)
  @PrivacyPermission("Phone.bans")
  boolean isTtySupported();

  @RequiresApi(api = Build.VERSION_CODES.O)
  @PrivacyPermission("Phone.bans")
  List<PhoneAccountHandle> getSelfManagedPhoneAccounts();

  @RequiresApi(api = Build.VERSION_CODES.Q)
  @PrivacyPermission("Phone.bans")
  @Nullable
  PhoneAccountHandle getUserSelectedOutgoingPhoneAccount();
}
