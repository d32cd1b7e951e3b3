/*
 * A launch gate that chooses between the privacy dialog, an ad splash and the main Flutter screen.
 * If a privacy notice is pending, it is shown first: confirming initializes the app and opens
 * main, and cancelling finishes and kills the process. Otherwise the app is initialized and goes
 * straight to main on API 27 or with no login token. In all other cases, handleAdProcess rolls
 * against a cached ad-frequency setting to pick the splash or main, then refreshes that setting
 * for the next launch. Both destinations finish this activity one second after starting the next
 * one.
 */
package cn.quavedex.dxs.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.FlutterBizActivity;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.dialog.PrivacyDialog;
import cn.quavedex.dxs.minterface.CancellableCallback;
import cn.quavedex.dxs.net.request.AdFreqSettingRequest;
import cn.quavedex.dxs.net.request.AdFreqSettingResponseData;
import cn.quavedex.dxs.net.response.AdFreqSettingResponse;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.util.DateUtils;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.common.LoginSession;

import java.util.Calendar;
import java.util.Random;

public class LauncherActivity extends FragmentActivity {

    /**
     * Fetches the setting using the stored install time and caches it only when the response has
     * data. Failures are only logged, so the earlier cache stays in place.
     */
    private void getAdFreqSetting(long installTimestamp) {
        AdFreqSettingRequest adFreqSettingService = new AdFreqSettingRequest();
        adFreqSettingService.fetchAdFreqSetting(new ResultObserver<AdFreqSettingResponse>() {
            @Override
            public void onResult(AdFreqSettingResponse response, int responseCode) {
                if (null != response && response.getData() != null)
                    PosDataStore.setAdFreqSetting(response);
                else {
                    LogUtil.error("getAdFreqSetting failed responseCode:" + responseCode);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(throwable.toString());
            }
        }, installTimestamp);
    }

    private boolean getFreqShowAid(int showProbability) {
        // nextInt(99)+1 gives 1 to 99. A probability of 0 never shows the ad, 99 or more always
        // does, and 30 shows it on rolls 1 to 30, that is 30 of 99.
        int randomNum = new Random().nextInt(99) + 1;
        if (randomNum <= showProbability) {
            return true;
        }
        return false;
    }

    private void handleAdProcess() {
        // The decision uses the setting cached on an earlier launch. The one fetched at the end
        // only applies next time.
        long installTimestamp = PosDataStore.getInstallTimestamp();
        try {
            AdFreqSettingResponse adFreqSetting = PosDataStore.getAdFreqSetting();
            // 0 is taken to mean nothing was stored, so the first launch records the current time
            // as the install time.
            if (installTimestamp == 0) {
                installTimestamp = System.currentTimeMillis();
                PosDataStore.setInstallTimestamp(installTimestamp);
            }
            if (null == adFreqSetting || adFreqSetting.getData() == null) {
                toMain();
            } else {
                if (adFreqSetting.getData().isCloseAll()) {
                    toMain();
                } else {
                    long firstOpenApptime = PosDataStore.getFirstOpenAppTimestamp();
                    long curTime = System.currentTimeMillis();
                    // The first launch on a new calendar day uses the daily-first probability and
                    // records the day. Later launches that same day use the hourly table.
                    if (!DateUtils.isSameDay(firstOpenApptime, curTime)) {
                        PosDataStore.setFirstOpenAppTimestamp(curTime);
                        if (getFreqShowAid(adFreqSetting.getData().getDailyFirstTimeFreq())) {
                            toAdSplash();
                        } else {
                            toMain();
                        }
                    } else {
                        if (!(adFreqSetting.getData().getHoursFreq() != null && adFreqSetting.getData()
                                .getHoursFreq().size() > 0)) {
                            toMain();
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            boolean isMatched = false;
                            // Scans from the last entry backward and uses the first start time
                            // before now, so entries are read as ascending times. For example,
                            // with starts 08:00 and 18:00, at 20:00 the 18:00 entry applies; at
                            // 07:00 nothing matches and main opens.
                            for (int i = adFreqSetting.getData().getHoursFreq().size() - 1; i >= 0; i--) {
                                AdFreqSettingResponseData.HourFreq hourFreq = adFreqSetting.getData().getHoursFreq().get(i);
                                String[] timeStr = hourFreq.getStartTime().split(":");
                                // Entries not in hour:minute form are skipped. A non-numeric part
                                // throws, and the catch then opens main.
                                if (timeStr.length != 2) {
                                    continue;
                                }
                                // Only the hour and minute are set and the seconds come from a
                                // moment later than calendar, so a start time equal to the current
                                // minute does not match.
                                Calendar tmpCal = Calendar.getInstance();
                                tmpCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStr[0]));
                                tmpCal.set(Calendar.MINUTE, Integer.parseInt(timeStr[1]));
                                if (calendar.after(tmpCal)) {
                                    isMatched = true;
                                    if (getFreqShowAid(hourFreq.getFreqValue())) {
                                        toAdSplash();
                                    } else {
                                        toMain();
                                    }
                                    break;
                                }
                            }
                            if (!isMatched) {
                                toMain();
                            }
                        }
                    }
                }
            }
            // Runs after a screen has been chosen, to refresh the cache.
            getAdFreqSetting(installTimestamp);
        } catch (Exception e) {
            // Any error still opens main and refreshes the setting.
            toMain();
            getAdFreqSetting(installTimestamp);
            e.printStackTrace();
        }
    }

    /**
     * Prevents showing the dialog twice on this instance.
     */
    private boolean isPrivacyDialogShown = false;

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.setCallback(new CancellableCallback() {
            @Override
            public void onCancel() {
                // The activity finishes and, 500 ms later, the process is killed and exits, so
                // declining leaves the app uninitialized.
                finish();
                new Handler().postDelayed(() -> {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }, 500);
            }

            @Override
            public void onConfirm() {
                // Records acceptance, then runs the same initialization the path without the
                // dialog uses.
                PosDataStore.markPrivacyTipsShown();

                DxsApplication.initAppOnce((DxsApplication) getApplication());

                toMain();
            }
        });
        privacyDialog.show();
        isPrivacyDialogShown = true;
    }


    private void toAdSplash() {
        Intent intent = new Intent(this, AdSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // finish() is delayed one second, so this activity stays behind the new one while it
        // starts.
        new Handler().postDelayed(this::finish, 1000);
    }

    private void toMain() {
        Intent intent = new Intent(this, FlutterBizActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PosDataStore.isNeedPrivacyTips() && !isPrivacyDialogShown) {
            showPrivacyDialog();
        } else {
            DxsApplication.initAppOnce((DxsApplication) getApplication());
            // On API 27 (O_MR1), or when no login token is stored, the ad logic is skipped
            // entirely.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || TextUtils.isEmpty(LoginSession.getToken(this))) {
                toMain();
            } else {
                handleAdProcess();
            }
        }
    }

}
