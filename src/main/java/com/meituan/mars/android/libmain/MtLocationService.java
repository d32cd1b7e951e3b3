/*
 * Holds the library's shared settings: context, network requester, auth key, identity strings,
 * city-id request type and heading flag. Instances come from the nested Builder, whose build()
 * registers the result with MtLocationManager, whose constructor reads it. The identity setters
 * ignore empty values, may prefix accepted ones according to a Channel, and copy them into
 * IdentityStore. setUserid can also start an offline data download under the same "useOffline"
 * preference check that MtLocationManager uses.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.offline.OfflineDownloader;
import com.meituan.mars.android.libmain.offline.OfflineLocator;
import com.meituan.mars.android.libmain.provider.CellInfoProvider;
import com.meituan.mars.android.libmain.provider.IdentityStore;
import com.meituan.mars.android.libmain.provider.LocationRecord;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.updater.PreferenceStore;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.List;

/**
 * 本模块(Lib)自持的需要的全局变量
 */

public class MtLocationService {
    private static final String TAG = "MtLocationService ";

    /**
     * City-id request types 0 to 3; setRequestCityIdType stores whatever int it is given, with no
     * range check.
     */
    public static final int REQUEST_CITYID_TYPE_NO_CITYID = 0;
    public static final int REQUEST_CITYID_TYPE_MEITUAN_CITYID = 1;
    public static final int REQUEST_CITYID_TYPE_DIANPING_CITYID = 2;
    public static final int REQUEST_CITYID_TYPE_ALL_CITYID = 3;

    public static final String ALL = "all";
    public static final String MT = "meituan";
    public static final String DP = "dianping";
    /**
     * Provider names. GPS selects the Mars locator, and BOTH equals ALL, so "all" starts both
     * locators and reads the best cached fix.
     */
    public static final String GPS = "mars";
    public static final String NETWORK = "network";
    public static final String GEARS = "gears";
    public static final String DPID = "dpid";
    public static final String UUID = "uuid";

    //noinspection ALL
    @Deprecated
    public static final String BOTH = "all";


    private Context context;
    private NetworkRequester networkRequester;

    private int requestCityId = REQUEST_CITYID_TYPE_NO_CITYID;
    /**
     * These empty defaults stay in place when a setter receives an empty value.
     */
    private String uuid = "";
    private String userid = "";
    private boolean isNeedHeadingWhenLocate;

    private String authKey = "";


    private void setAuthKey(String authKey) {
        if(!TextUtils.isEmpty(authKey)){
            this.authKey = authKey;
        }
    }

    private void setContext(Context context) {
        // A null context is logged and leaves the stored context unchanged.
        if (context != null) {
            // 避免传递Activity Context
            this.context = context.getApplicationContext();
        } else {
            LogUtils.d("MtLocationService context is null");
        }
    }

    private void setNetworkRequester(NetworkRequester commonNetworkGateway) {
        this.networkRequester = commonNetworkGateway;
    }

    private void setRequestCityIdType(int requestCityId) {
        this.requestCityId = requestCityId;
    }

    private void setUuid(String uuid) {
        if(!TextUtils.isEmpty(uuid)){
            this.uuid = uuid;
            IdentityStore.setUuid(uuid);
        }
    }

    /**
     * With a channel, the stored uuid gets a prefix: MT gives UUID + ":" + uuid, for example
     * "uuid:abc", and DP uses DPID instead. With a null channel it is stored unchanged.
     * IdentityStore always receives the argument without a prefix.
     */
    public void cfIdentifyUUID(Channel channel,String uuid){
        if(TextUtils.isEmpty(uuid)){
            return;
        }
        if(channel == null){
            this.uuid = uuid;
        }else{
            switch (channel){
                case MT:
                    this.uuid = UUID + ":" + uuid;
                    break;
                case DP:
                    this.uuid = DPID + ":" + uuid;
                    break;
                default:
                    break;
            }
        }
        IdentityStore.setUuid(uuid);
    }

    /**
     * The channel chooses the prefix, either the DP or the MT constant followed by ":". Unlike
     * cfIdentifyUUID, this passes the prefixed value to IdentityStore.
     */
    public void cfIdentifyUserID(Channel channel,String userid){
        if(TextUtils.isEmpty(userid)){
            return;
        }
        if(channel == null){
            this.userid = userid;
        } else{
            switch (channel){
                case DP:
                    this.userid = DP + ":" + userid;
                    break;
                case MT:
                    this.userid = MT + ":" + userid;
                    break;
                default:
                    break;
            }
        }
        IdentityStore.setUserid(this.userid);
    }

    public void setNeedHeadingWhenLocate(boolean needHeadingWhenLocate) {
        isNeedHeadingWhenLocate = needHeadingWhenLocate;
    }

    public boolean isNeedHeadingWhenLocate() {
        return isNeedHeadingWhenLocate;
    }

    public enum Channel {
        MT, DP
    }

    public void setUserid(String userid) {
        if(!TextUtils.isEmpty(userid)){
            this.userid = userid;
            IdentityStore.setUserid(userid);
        }

        // The download check runs even when userid is empty, but the download itself needs a
        // non-empty userid. It is passed where MtLocationManager passes the device id.
        if (PreferenceStore.getPreferences(context).getBoolean("useOffline", false)) {

            if(OfflineLocator.getInstance(context).isSeeking()){
                LogUtils.d("MtLocationService offline seeking,stop downloading");
                return;
            }

            List<LocationRecord> records = CellInfoProvider.getInstance(context).getRecords();
            String crc = null;
            if (records != null && records.size() != 0) {
                crc = records.get(0).crc;
            }
            if(!TextUtils.isEmpty(userid)){
                LogUtils.d("MtLocationService  userid is: " + userid);
                OfflineDownloader.getInstance(context).download(getNetworkRequester(), userid, crc);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public MtLocationManager getLocationManager() {
        return MtLocationManager.getInstance();
    }

    public NetworkRequester getNetworkRequester() {
        return networkRequester;
    }

    public String getAuthKey() {
        return authKey;
    }

    public int getRequestCityIdType() {
        return requestCityId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * build() must run before the first MtLocationManager.getInstance(), because the manager reads
     * the registered service only in its constructor.
     */
    public static class Builder {
        private MtLocationService locationService;

        public Builder() {
            locationService = new MtLocationService();
        }

        public Builder setAuthKey(String authKey) {
            locationService.setAuthKey(authKey);
            return this;
        }

        public Builder setContext(Context context) {
            locationService.setContext(context);
            return this;
        }

        public Builder setNetworkRequester(NetworkRequester commonNetowrkGateway) {
            locationService.setNetworkRequester(commonNetowrkGateway);
            return this;
        }

        @Deprecated
        public Builder setUuid(String uuid) {
            locationService.cfIdentifyUUID(null,uuid);
            return this;
        }

        public Builder setHeadingInfoEnable(boolean needHeadingWhenLocate) {
            locationService.setNeedHeadingWhenLocate(needHeadingWhenLocate);
            return this;
        }

        public Builder setRequestCityId(int requestCityId) {
            locationService.setRequestCityIdType(requestCityId);
            return this;
        }

        public MtLocationService build() {
            // Each call replaces the service registered with MtLocationManager and returns the
            // same instance this builder has been configuring.
            MtLocationManager.setLocationService(locationService);
            return locationService;
        }
    }
}
