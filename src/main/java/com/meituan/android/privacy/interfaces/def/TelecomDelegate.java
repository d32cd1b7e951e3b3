/*
 * Forwards telecom queries and the in-call screen request to the platform TelecomManager, which
 * the constructor looks up from the context held by the base class. Every method tests for a
 * missing manager first. Boolean checks then answer false, number and account lookups answer null,
 * account lists answer a new empty list, and showing the in-call screen does nothing. The methods
 * need API levels from 21 to 29, so callers must check the running release before calling them.
 */
package com.meituan.android.privacy.interfaces.def;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.meituan.android.privacy.interfaces.TelecomManagerGuard;

import java.util.ArrayList;
import java.util.List;

public class TelecomDelegate extends BaseDelegate implements TelecomManagerGuard {
    private TelecomManager telecomManager;

    /**
     * Needs API 21 for the telecom service; a failing lookup is swallowed and leaves the manager
     * null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TelecomDelegate(Context context, String pkgName) {
        super(context, pkgName);
        if (this.context != null) {
            try {
                telecomManager = (TelecomManager) this.context.getSystemService(Context.TELECOM_SERVICE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * False covers a missing manager as well as a number that is not the account's voicemail
     * number.
     */
    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isVoiceMailNumberForAccount(PhoneAccountHandle accountHandle, String label) {
        return telecomManager != null && telecomManager.isVoiceMailNumber(accountHandle, label);
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public String getVoiceMailNumberForAccount(PhoneAccountHandle accountHandle) {
        // Permission lint is suppressed, so the caller must already hold the needed phone
        // permission; null also means there is no manager.
        return telecomManager == null ? null : telecomManager.getVoiceMailNumber(accountHandle);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    @SuppressLint("MissingPermission")
    public boolean isTtySupported() {
        return telecomManager != null && telecomManager.isTtySupported();
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public PhoneAccountHandle getDefaultOutgoingPhoneAccount(String uriScheme) {
        return telecomManager == null ? null : telecomManager.getDefaultOutgoingPhoneAccount(uriScheme);
    }

    /**
     * Nullable because both a missing manager and the absence of a user choice yield null.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public PhoneAccountHandle getUserSelectedOutgoingPhoneAccount() {
        return telecomManager == null ? null : telecomManager.getUserSelectedOutgoingPhoneAccount();
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean isInCall() {
        return telecomManager != null && telecomManager.isInCall();
    }

    /**
     * Ignores self-managed calls that isInCall would count, and answers false without a manager.
     */
    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isInManagedCall() {
        return telecomManager != null && telecomManager.isInManagedCall();
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        // Returns a fresh empty ArrayList without a manager; otherwise the platform list is passed
        // on unchanged.
        return telecomManager == null ? new ArrayList<PhoneAccountHandle>() : telecomManager.getCallCapablePhoneAccounts();
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public String getLine1NumberForAccount(PhoneAccountHandle phoneAccountHandle) {
        // Null here means no manager or no number the platform can report for that account.
        return telecomManager == null ? null : telecomManager.getLine1Number(phoneAccountHandle);
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public List<PhoneAccountHandle> getSelfManagedPhoneAccounts() {
        return telecomManager == null ? new ArrayList<PhoneAccountHandle>() : telecomManager.getSelfManagedPhoneAccounts();
    }

    @SuppressLint("MissingPermission")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showInCallScreen(boolean showDialpad) {
        // Without a manager the request is dropped silently, so no in-call screen appears and the
        // caller is not told.
        if(telecomManager != null){
            telecomManager.showInCallScreen(showDialpad);
        }
    }
}
