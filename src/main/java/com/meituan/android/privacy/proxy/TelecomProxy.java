/*
 * Exposes a set of TelecomManager queries and one action, each routed through CallGuard.invoke as
 * a Task instead of calling the system service directly. The constructor fetches the service once
 * from the application context and stores it with the caller's package name and a single CallGuard
 * that every method reuses. Each method follows the same pattern: return null, false or nothing if
 * the service is absent, otherwise hand the guard a key, the package name, the array
 * {"Phone.bans"} and a task that makes the real call. Boolean results are unboxed with null
 * treated as false.
 */
package com.meituan.android.privacy.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.meituan.android.privacy.interfaces.TelecomManagerGuard;

import java.util.List;

public class TelecomProxy implements TelecomManagerGuard {

    private CallGuard guard;

    private TelecomManager telecomManager;

    private String packageName;

    /**
     * TelecomManager and Context.TELECOM_SERVICE exist from API 21, hence the LOLLIPOP requirement
     * on the constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TelecomProxy(@NonNull Context context, @NonNull String packageName) {
        this.packageName = packageName;
        guard = new CallGuard();
        // Any exception during the lookup is swallowed and leaves telecomManager null; every
        // method checks for that first and returns a neutral value instead of throwing, so a proxy
        // built without the service does nothing rather than crashing.
        try {
            telecomManager = (TelecomManager) context.getApplicationContext().getSystemService(Context.TELECOM_SERVICE);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public String getVoiceMailNumberForAccount(final PhoneAccountHandle handle) {
        if (telecomManager == null) {
            return null;
        }
        // The handle is final so the anonymous task can capture it; whatever the guard returns,
        // including null, is passed straight back to the caller.
        return guard.invoke("telecom.gVMNumber", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<String>() {
            @Override
            public String call() {
                return telecomManager.getVoiceMailNumber(handle);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isTtySupported() {
        if (telecomManager == null) {
            return false;
        }
        // Each method gives the guard a distinct key string, while the package name and the
        // one-element array are the same for all of them.
        Boolean value = guard.invoke("telecom.iTSupported", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<Boolean>() {
            @Override
            public Boolean call() {
                return telecomManager.isTtySupported();
            }
        });
        // The guard yields a boxed Boolean; mapping null to false here keeps the unboxing on
        // return from throwing NullPointerException, and isInCall, isInManagedCall and
        // isVoiceMailNumberForAccount repeat this step.
        return value != null ? value : false;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public PhoneAccountHandle getDefaultOutgoingPhoneAccount(final String uriScheme) {
        if (telecomManager == null) {
            return null;
        }
        return guard.invoke("telecom.gDOPAccount", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<PhoneAccountHandle>() {
            @Override
            public PhoneAccountHandle call() {
                return telecomManager.getDefaultOutgoingPhoneAccount(uriScheme);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public PhoneAccountHandle getUserSelectedOutgoingPhoneAccount() {
        if (telecomManager == null) {
            return null;
        }
        return guard.invoke("telecom.gUSOPAccount", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<PhoneAccountHandle>() {
            @Override
            public PhoneAccountHandle call() {
                return telecomManager.getUserSelectedOutgoingPhoneAccount();
            }
        });
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean isInCall() {
        if (telecomManager == null) {
            return false;
        }
        Boolean value = guard.invoke("telecom.iICall", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<Boolean>() {
            @Override
            public Boolean call() {
                return telecomManager.isInCall();
            }
        });
        return value != null ? value : false;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isInManagedCall() {
        if (telecomManager == null) {
            return false;
        }
        Boolean value = guard.invoke("telecom.iIMCall", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<Boolean>() {
            @Override
            public Boolean call() {
                return telecomManager.isInManagedCall();
            }
        });
        return value != null ? value : false;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        // A missing service yields null, not an empty list, so callers must check for null before
        // iterating.
        if (telecomManager == null) {
            return null;
        }
        return guard.invoke("telecom.gCCPAccounts", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<List<PhoneAccountHandle>>() {
            @Override
            public List<PhoneAccountHandle> call() {
                return telecomManager.getCallCapablePhoneAccounts();
            }
        });
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean isVoiceMailNumberForAccount(final PhoneAccountHandle handle, final String number) {
        if (telecomManager == null) {
            return false;
        }
        // This is the only call in the class that passes a fourth argument, false, to
        // guard.invoke; the result is still null-checked below.
        Boolean value = guard.invoke("telecom.iVMNumber", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<Boolean>() {
            @Override
            public Boolean call() {
                return telecomManager.isVoiceMailNumber(handle, number);
            }
        }, false);
        return value != null ? value : false;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public List<PhoneAccountHandle> getSelfManagedPhoneAccounts() {
        if (telecomManager == null) {
            return null;
        }
        return guard.invoke("telecom.gSMPAccounts", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<List<PhoneAccountHandle>>() {
            @Override
            public List<PhoneAccountHandle> call() {
                return telecomManager.getSelfManagedPhoneAccounts();
            }
        });
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public String getLine1NumberForAccount(final PhoneAccountHandle handle) {
        if (telecomManager == null) {
            return null;
        }
        return guard.invoke("telecom.gL1Number", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<String>() {
            @Override
            public String call() {
                return telecomManager.getLine1Number(handle);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void showInCallScreen(final boolean showDialpad) {
        if (telecomManager == null) {
            return;
        }
        // Task<Void> still has to return something, so call() returns null after showInCallScreen;
        // the guard's result is discarded because this method returns nothing.
        guard.invoke("telecom.sICScreen", packageName, new String[]{"Phone.bans"}, new CallGuard.Task<Void>() {
            @Override
            public Void call() {
                telecomManager.showInCallScreen(showDialpad);
                return null;
            }
        });
    }
}
