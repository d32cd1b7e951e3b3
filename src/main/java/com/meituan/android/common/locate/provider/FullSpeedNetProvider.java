/*
 * Runs one network location attempt and turns the server's reply into a location. require() first
 * refreshes the cached cell list, sorted Wi-Fi scan and connected Wi-Fi through getNetRequest().
 * post() then packs those readings, with device and app fields, into a JSON request and sends it
 * through GearsLocator.requestLoc, passing a usable reply body to the event hub's
 * updateLocationStream. build() later parses a response string through handleJsonString and
 * attaches the same cached Wi-Fi data, so it reflects the last require(). Failures go through
 * sendOutEvent, which hands the hub an MtLocation carrying only a numeric code and then calls
 * onFailure.
 */
package com.meituan.android.common.locate.provider;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.locator.FullSpeedLocator;
import com.meituan.android.common.locate.locator.GearsLocator;
import com.meituan.android.common.locate.platform.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.remote.IGearsLocatorApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.reporter.CollectorJarManager;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.ReporterUtils;
import com.meituan.android.common.locate.util.WifiUtils;
import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全速定位Provider
 **/
public class FullSpeedNetProvider implements FullSpeedProvider,
        FullSpeedLocator.MtLocationBuilder<String> {
    /**
     * Sent unchanged as the process_name field of every request.
     */
    private int mProcessID = 0;
    private SharedPreferences sp;
    private RadioInfoProvider mRadioInfoProvider;
    private DualCellInfoProvider mDualCellInfo;
    private DualTelephonyInfoProvider mDualSimInfoProvider;
    private WifiInfoProvider mWifiInfoProvider;
    /**
     * These three readings are written by getNetRequest() and read by post() to build the request.
     * build() copies the Wi-Fi pair into the result's extras, so those extras describe the scan
     * from the most recent require().
     */
    private List<CellInfo> mCellInfos;
    private List<ScanResult> mSortedWifiScanResult;
    private WifiInfo mConnectedWifis;
    /**
     * Receives both forwarded reply bodies and failure events; when it is null, replies and
     * failures are dropped without any signal.
     */
    private FullSpeedLocator.LocationEventHub mHub;
    /**
     * Stays null when MtRetrofitFactory supplies no Retrofit, and is then passed as null to
     * GearsLocator.requestLoc together with mhttpClient.
     */
    private IGearsLocatorApi mGearsLocatorApi;
    private OkHttpClient mhttpClient;
    private String mAuthKey;
    private int mCityId;
    private Retrofit retrofit;

    /**
     * Throws IllegalArgumentException when the global context is unset, because every provider
     * below is built from it. DualCellInfoProvider is created only on dual-SIM devices, so
     * mDualCellInfo can stay null; post() checks it before use.
     */
    public FullSpeedNetProvider(int processID, String auth_key, int cityid, OkHttpClient httpClient, FullSpeedLocator.LocationEventHub hub) {
        if (ContextProvider.getContext() == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        mHub = hub;
        mWifiInfoProvider = WifiInfoProvider.getSingleton(ContextProvider.getContext());
        mRadioInfoProvider = new RadioInfoProvider(ContextProvider.getContext());
        mProcessID = processID;
        mCityId = cityid;
        mAuthKey = auth_key;
        mhttpClient = httpClient;
        mDualSimInfoProvider = new DualTelephonyInfoProvider(ContextProvider.getContext());
        if (mDualSimInfoProvider.isDualSIMSupported()) {
            mDualCellInfo = new DualCellInfoProvider(ContextProvider.getContext(), mDualSimInfoProvider);
        }
        retrofit = MtRetrofitFactory.getMtLocateHttpsRetrofit();
        if (retrofit != null) {
            mGearsLocatorApi = retrofit.create(IGearsLocatorApi.class);
        }
        sp = ConfigCenter.getSharePreference();
    }

    /**
     * Clears every collaborator and cached reading but keeps mHub, mAuthKey, mCityId and
     * mProcessID. A later require() on a connected device reaches post()'s catch-all and reports
     * code 2.
     */
    @Override
    public void release() {
        mRadioInfoProvider = null;
        mWifiInfoProvider = null;
        mSortedWifiScanResult = null;
        mCellInfos = null;
        mConnectedWifis = null;
        mDualSimInfoProvider = null;
        mDualCellInfo = null;
        sp = null;
        retrofit = null;
        mGearsLocatorApi = null;
        mhttpClient = null;
    }

    /**
     * Collection runs before posting so the request carries fresh readings; this path always asks
     * for a fast request. Any throwable that escapes is logged, not rethrown.
     */
    @Override
    public void require() {
        try {
            getNetRequest();
            post(true);
        } catch (Throwable e) {
            FullSpeedLocator.log("post" + e.getMessage());
        }
    }

    /**
     * True when at least one of the mmacssid, wifi_towers or cell_towers keys was written. A
     * holder with only device and app fields gives false, and post() then reports code 2.
     */
    private boolean checkHolderHasSignal(JSONObject holder) {
        if (holder == null) return false;
        if (holder.has("mmacssid") || holder.has("wifi_towers") || holder.has("cell_towers"))
            return true;
        return false;
    }

    private byte[] encryptRequestStr(String request) {
        if (TextUtils.isEmpty(request)) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = request.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.d("encryptRequestStr exception: " + e.getMessage());
            return null;
        }
        // 逐字节取反异或后再压缩
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (~bytes[i] ^ 0x7f);
        }
        return ReporterUtils.gz(bytes);
    }

    /**
     * Each source is read in its own try, so one failing source does not block the others. A throw
     * keeps the previous cached value, and an empty Wi-Fi list also keeps the last sorted list.
     * getConnectedWifiInfo returning null clears the connected Wi-Fi, which later makes nettype
     * mobile.
     */
    private void getNetRequest() {
        try {
            mCellInfos = mRadioInfoProvider.getCellInfos();
        } catch (Throwable e) {
            FullSpeedLocator.log("req" + e.getMessage());
        }

        try {
            List<ScanResult> mAllWifiScanResults = mWifiInfoProvider.getLastWifiList();
            if (mAllWifiScanResults != null && !mAllWifiScanResults.isEmpty()) {
                mSortedWifiScanResult = WifiInfoProvider.getSortedWifis(mAllWifiScanResults);
            }
        } catch (Throwable e) {
            FullSpeedLocator.log("req" + e.getMessage());
        }

        try {
            mConnectedWifis = mWifiInfoProvider.getConnectedWifiInfo();
        } catch (Throwable e) {
            FullSpeedLocator.log("req" + e.getMessage());
        }

    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private void post(boolean isFast) {
        // When offline, the method returns with only a log line; the hub gets no failure event on
        // this path.
        if (!LocationUtils.isNetworkConnected(ContextProvider.getContext())) {
            FullSpeedLocator.log("sockx");
            return;
        }

        JSONObject holder = new JSONObject();
        try {
            holder.put("version", "2.1.6");
            holder.put("request_address", true);
            holder.put("request_indoor", true);
            holder.put("process_name", mProcessID);
            holder.put("appname", ApplicationInfos.getInstance(ContextProvider
                    .getContext()).platformName);
            holder.put("appver", ApplicationInfos.getInstance(ContextProvider
                    .getContext()).platformVersion);
            holder.put("auth_key", mAuthKey);
            holder.put("model", android.os.Build.MODEL);
            holder.put("osver", android.os.Build.VERSION.RELEASE);
            holder.put("oslevel", String.valueOf(android.os.Build.VERSION.SDK_INT));
            holder.put("nettype", mConnectedWifis == null ? "mobile" : "wifi");
            holder.put("roaming", WifiUtils.isRoaming(ContextProvider.getContext()) ? "1" : "0");
            holder.put("wifi_enabled", WifiUtils.wifiEnabled(ContextProvider.getContext()) ? "1" : "0");
            holder.put("request_cityid", mCityId);
            // The serial source depends on API level: below 26 it is Build.SERIAL, 26 through 28
            // it is AppUtil.getSerial, and 29 and up send the literal placeholder. An exception
            // here only leaves out the buildserial key; it does not fail the request.
            try {
                String ser = "unknow";
                if (android.os.Build.VERSION.SDK_INT < 26) {
                    ser = android.os.Build.SERIAL;
                } else if (Build.VERSION.SDK_INT <= 28) {
                    ser = AppUtil.getSerial(ContextProvider.getContext());
                }
                holder.put("buildserial", ser);
            } catch (Exception e) {
                LogUtils.d("buildserial exception: " + e.getMessage());
            }
            holder.put("sdkver", LocateSdkVersionProvider.getInstance().getFullSDKVersion());
            holder.put("request_from", "");

            // A single-element array serves as a mutable counter, passed to both the cell and the
            // Wi-Fi adders. If it is still below 1 after them, the attempt ends with code 1 before
            // any ages are added.
            final int[] counter = new int[]{0};
            mRadioInfoProvider.addCellInfoForLocate(holder, mCellInfos, counter);

            // Cells from the second SIM are added only when dual SIM is supported and its provider
            // was created.
            if (mDualSimInfoProvider.isDualSIMSupported() && mDualCellInfo != null) {
                mDualCellInfo.addCellInfoForLocate(holder, 1);
            }
            mWifiInfoProvider.addWifiInfoForLocate(holder, mSortedWifiScanResult, counter);
            holder.put("colver", CollectorJarManager.getCollectVersion());
            // 内嵌参数
            JSONObject extraJson = new JSONObject();
            // The access-point list goes out at most once per stored flag. The flag is set only
            // after a non-null list has been placed in extras, so a null list is tried again on
            // the next post. The flag is set before the request is sent.
            if (!sp.getBoolean("upload_access_points", false)) {
                JSONArray jsonArray = mWifiInfoProvider.getAccessPoints();
                if (jsonArray != null) {
                    extraJson.put("mem_access_points", jsonArray);
                    sp.edit().putBoolean("upload_access_points", true).apply();
                }
            }
            holder.put("extras", extraJson);
            if (counter.length <= 0) {
                throw new IllegalArgumentException("error in the data validation");
            } else if (counter[0] < 1) {
                sendOutEvent(new MtLocation("", 1));
                FullSpeedLocator.log("post1");
                return;
            }

            // Ages are whole seconds since the last cell registration and the last Wi-Fi scan,
            // measured against elapsedRealtime and capped at 127. For example, 200500 ms gives 200
            // and is sent as 127, while 4900 ms gives 4.
            long now = SystemClock.elapsedRealtime();
            long cga = (now - mRadioInfoProvider.getCgiAge()) / 1000;
            holder.put("cgiage", (int) (cga > 127 ? 127 : cga));//register age in seconds
            long wga = (now - mWifiInfoProvider.getWifiAge()) / 1000;
            holder.put("wifiage", (int) (wga > 127 ? 127 : wga));//scan time for last scan result
        } catch (Throwable e) {
            sendOutEvent(new MtLocation("", 2));
            FullSpeedLocator.log("post2");
            return;
        }

        if (!checkHolderHasSignal(holder)) {
            sendOutEvent(new MtLocation("", 2));
            FullSpeedLocator.log("postnone");
            return;
        }
        // Falls back to defaultUserId when preferences are absent or hold no uuid.
        String userId = "defaultUserId";
        if (sp != null) {
            userId = sp.getString("uuid", "defaultUserId");
        }
        Object reply = null;
        // Wall-clock time around the request is recorded as initcost in milliseconds, and only
        // when requestLoc returns without throwing.
        long curStartMills = System.currentTimeMillis();
        try {
            // requestLoc may return a retrofit Response or an okhttp3 Response. The retrofit one
            // is forwarded only when it is successful, otherwise the attempt reports code 5. The
            // okhttp3 one is forwarded whenever a hub exists. Any other non-null type is ignored
            // and sends no event.
            reply = GearsLocator.requestLoc(isFast, mGearsLocatorApi, mhttpClient, userId, holder);
            long curEndMills = System.currentTimeMillis();
            TimeMonitorContainer.getInstance().getTimeMonitor("locate_startup_perf").record("initcost", String.valueOf(curEndMills - curStartMills));
            if (reply != null) {
                if (reply instanceof Response) {
                    if (mHub != null && ((Response<String>) reply).isSuccessful()) {
                        LogUtils.d("fslocator: Response from retrofit");
                        mHub.updateLocationStream(((Response<String>) reply).body(), false);
                    } else {
                        sendOutEvent(new MtLocation("", 5));
                        FullSpeedLocator.log("post5");
                    }

                } else if (reply instanceof okhttp3.Response) {
                    if (mHub != null) {
                        LogUtils.d("fslocator: Response from httpclient");
                        mHub.updateLocationStream(((okhttp3.Response) reply).body(), false);
                    } else {
                        sendOutEvent(new MtLocation("", 7));
                        FullSpeedLocator.log("post7");
                    }
                }
            } else {
                sendOutEvent(new MtLocation("", 5));
                FullSpeedLocator.log("post5");
            }
        } catch (Throwable e) {
            // A throw from the request, the timing record or the hub callback reports code 3.
            sendOutEvent(new MtLocation("", 3));
            FullSpeedLocator.log("post3");
        }
    }

    @Override
    public MtLocation build(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                MtLocation mtLocation = handleJsonString(response);
                if (mtLocation != null) {
                    Bundle bundle = mtLocation.getExtras();
                    if (bundle == null) {
                        bundle = new Bundle();
                        mtLocation.setExtras(bundle);
                    }
                    if (TextUtils.isEmpty(bundle.getString("from"))) {
                        bundle.putString("from", "post");
                    }
                    bundle.putParcelableArrayList("wifiInfo", (ArrayList<? extends Parcelable>) mSortedWifiScanResult);
                    bundle.putParcelable("connectWifi", mConnectedWifis);
                    return mtLocation;
                }
            }
        } catch (Throwable e) {
            FullSpeedLocator.log("nbuild" + e.getMessage());
        }
        return null;
    }

    /**
     * Codes 5 and 6 are rejected at once. Other codes are parsed, but only code 0 with a coords
     * object produces an MtLocation; for example, code 1 with coords is fully parsed, logged as
     * parse1 and dropped. A missing code, data, lat, lng or accuracy throws into the outer catch
     * and yields null.
     */
    private MtLocation handleJsonString(String jsonStr) {
        try {
            JSONObject top = new JSONObject(jsonStr);
            final int code = top.getInt("code");
            if (code == 5 || code == 6) {
                FullSpeedLocator.log("parse" + code);
                return null;
            }
            JSONObject jtop = top.getJSONObject("data");
            JSONObject jcoord = jtop.has("coords") ? jtop.getJSONObject("coords") : null;
            if (jcoord != null) {
                Location loc = new Location("gears");
                loc.setLatitude(jcoord.getDouble("lat"));
                loc.setLongitude(jcoord.getDouble("lng"));
                if (jcoord.has("altitude"))
                    loc.setAltitude(jcoord.optDouble("altitude"));
                // Accuracy is truncated toward zero, so 35.9 becomes 35.
                loc.setAccuracy(Double.valueOf(jcoord.getDouble("accuracy")).intValue());
                // The fix time is the local receipt time, not a time taken from the reply.
                loc.setTime(System.currentTimeMillis());
                Bundle bundle = new Bundle();
                bundle.putString("locationID", jtop.optString("locationID", ""));
                bundle.putString("locationType", "mars");
                // The optional coordinate fields default to 0.0, 0, an empty string or false when
                // absent.
                bundle.putDouble("gpslat", jcoord.has("gpslat") ? jcoord.getDouble("gpslat") : 0.0);
                bundle.putDouble("gpslng", jcoord.has("gpslng") ? jcoord.getDouble("gpslng") : 0.0);
                bundle.putString("fromWhere", jcoord.has("fromWhere") ? jcoord.getString("fromWhere") : "");
                bundle.putInt("loctype", jcoord.has("loctype") ? jcoord.getInt("loctype") : 0);
                bundle.putInt("reqtype", jcoord.has("reqtype") ? jcoord.getInt("reqtype") : 0);
                bundle.putBoolean("ismock", !jcoord.has("ismock") ? false : jcoord.getBoolean("ismock"));
                // Each optional section (cgiCoords, address, indoors, mall) has its own try, so a
                // missing or malformed section is skipped without losing the others. cgiCoords
                // needs all five of its keys, otherwise the whole sub-bundle is left out.
                try {
                    JSONObject cgiCoords = jtop.optJSONObject("cgiCoords");
                    if (cgiCoords != null) {
                        Bundle cgiCoord = new Bundle();
                        cgiCoord.putDouble("lng", cgiCoords.getDouble("lng"));
                        cgiCoord.putDouble("lat", cgiCoords.getDouble("lat"));
                        cgiCoord.putDouble("gpslng", cgiCoords.getDouble("gpslng"));
                        cgiCoord.putDouble("gpslat", cgiCoords.getDouble("gpslat"));
                        cgiCoord.putFloat("accuracy", (float) cgiCoords.getDouble("radius"));
                        bundle.putBundle("cgiCoord", cgiCoord);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // getJSONObject throws when address is absent, and the catch below absorbs
                    // that. Absent fields inside it become empty strings in both the joined
                    // address text and the separate keys.
                    JSONObject addressJSON = jtop.getJSONObject("address");
                    if (addressJSON != null) {
                        String address = "country: " +
                                addressJSON.optString("country", "") +
                                " province: " + addressJSON.optString("province", "") +
                                " district: " + addressJSON.optString("district", "") +
                                " city: " + addressJSON.optString("city", "") +
                                " detail: " + addressJSON.optString("detail", "");
                        bundle.putString("address", address);
                        bundle.putString("country", addressJSON.optString("country", ""));
                        bundle.putString("province", addressJSON.optString("province", ""));
                        bundle.putString("district", addressJSON.optString("district", ""));
                        bundle.putString("city", addressJSON.optString("city", ""));
                        bundle.putString("detail", addressJSON.optString("detail", ""));
                        bundle.putString("adcode", addressJSON.optString("adcode", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A missing city id comes through as -1.
                    bundle.putLong("cityid_mt", jtop.optLong("cityid_mt", -1));
                    bundle.putLong("cityid_dp", jtop.optLong("cityid_dp", -1));
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    // 返回室内类型，若是没有 indoortype，默认值为-1
                    bundle.putInt("indoortype", jtop.optInt("indoortype", -1));
                } catch (Throwable e) {
                    LogUtils.log(e);
                }

                try {
                    // getString throws when indoors is absent, so the key is then left out instead
                    // of being set to a default.
                    String indoors = jtop.getString("indoors");
                    bundle.putString("indoors", indoors);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Mall fields go flat into the main bundle under generic keys such as id,
                    // name, type and floor, with empty, 0 or -1 defaults.
                    JSONObject mallJSON = jtop.getJSONObject("mall");
                    if (mallJSON != null) {
                        bundle.putString("id", mallJSON.optString("id", ""));
                        bundle.putString("idtype", mallJSON.optString("idtype", ""));
                        bundle.putString("name", mallJSON.optString("name", ""));
                        bundle.putDouble("weight", mallJSON.optDouble("weight", 0));
                        bundle.putInt("type", mallJSON.optInt("type", -1));
                        bundle.putInt("floor", mallJSON.optInt("floor", -1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Extras are attached before the code check, but the location is returned only for
                // code 0; any other code falls through to the log line and null.
                loc.setExtras(bundle);
                if (code == 0) {
                    return new MtLocation(loc, code);
                }
            }
            FullSpeedLocator.log("parse" + code);
        } catch (Throwable e) {
            FullSpeedLocator.log("parse" + e.getMessage());
        }
        return null;
    }

    /**
     * The failed location is reported first and onFailure second. With no hub, neither happens.
     */
    private void sendOutEvent(MtLocation loc) {
        if (mHub != null) {
            mHub.locateEvent(loc);
            mHub.onFailure();
        }
    }

}
