/*
 * Extends Location with a status code and a message, so successes and failures travel as one type.
 * Each constructor either copies a Location and attaches a status, or starts from a bare provider
 * name and sets at most a status and message. Parcel support writes the status code and message
 * after Location's own fields, and CREATOR reads them back in the same order.
 */
package com.meituan.mars.android.libmain;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MtLocation extends Location {


    public static final String GEARS_ADDRESS = "address",
                            GEARS_COUNTRY = "country",
                            GEARS_PROVINCE = "province",
                            GEARS_CITY = "city",
                            GEARS_AD_CODE = "adcode",
                            GEARS_DISTRICT = "district",
                            GEARS_DETAIL = "detail",
                            GEARS_FROM_WHERE = "fromWhere",
                            GEARS_FINGERPRINT = "fp",
                            GEARS_IS_MOCK = "ismock",
                            GEARS_LOC_TYPE = "loctype",
                            GEARS_MT_CITY_ID = "cityid_mt",
                            GEARS_DP_CITY_ID = "cityid_dp",
                            GEARS_MALL = "mall",
                            GEARS_MALL_FLOOR = "floor",
                            GEARS_MALL_ID = "id",
                            GEARS_MALL_ID_TYPE = "idtype",
                            GEARS_MALL_NAME = "name",
                            GEARS_MALL_TYPE = "malltype",
                            GEARS_MALL_WEIGHT = "weight",
                            GEARS_INDOOR = "indoor";

    public static final String HEADING = "heading";

        /**
         * 状态码 明细
         */
        public final static int    STATUS_SUCCESS                   = 0, /* 成功 */
                                    STATUS_SINGLE_WIFI_WITHOUT_CELL = 2, /* 单wifi，无基站 */
                                    STATUS_JSON_ERROR               = 5, /* 无效的json */
                                    STATUS_SERVER_ERROR             = 6, /* 服务器错误 */
                                    STATUS_AUTH_FAILED              = 7, /* 鉴权失败 */
                                    STATUS_CLIENT_EXCEPTION         = 8; /* Client Exception */

        /**
         * 异常状态码 明细
         */
        public final static int STATUS_CONTEXT_OR_CLIENT_NULL = 1, /* Context is null或者Client is null */
                                STATUS_INVALID_PARAMETERS     = 3, /* 无效参数 */
                                STATUS_NETWORK_ERROR          = 4, /* 网络问题 */
                                STATUS_INIT_FAILED            = 9, /* 初始化失败 */
                                STATUS_CLIENT_START_FAILED    = 10, /* 启动失败 */
                                STATUS_CELL_ERROR             = 11, /* 读取基站信息错误 */
                                STATUS_PERMISSONS_ERROR       = 12, /* 权限问题 */
                                STATUS_OPERATOR_HIJACK        = 13, /* 运营商劫持 */
                                STATUS_HTTP_HIJACK_RESPONSE   = 14; /* Http劫持返回内容 */

        /**
         * Defaults are an empty message and STATUS_SUCCESS, so MtLocation(String provider) yields
         * a location that callers treat as a success.
         */
        private String                      mMessage                        = "";
        private int                         mStatusCode                     = STATUS_SUCCESS;


    public String getMessage() {
        return mMessage;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * A null or empty message is ignored and the previous value is kept. Constructors assign the
     * message directly, so getMessage can still return null, for example after
     * MtLocation(statusCode, null).
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mMessage = message;
        }
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    /**
     * Copies the base Location fields plus the status and message. A null argument throws.
     */
    public MtLocation(MtLocation location) {
        super(location);
        this.mStatusCode = location.getStatusCode();
        this.mMessage = location.getMessage();
    }

    public MtLocation(String provider) {
        super(provider);
    }

    /**
     * Wraps a plain Location with an explicit status. LocationListener treats the result as
     * deliverable only when statusCode is STATUS_SUCCESS.
     */
    public MtLocation(Location location, int statusCode, String message) {
        super(location);
        this.mStatusCode = statusCode;
        this.mMessage = message;
    }

    public MtLocation(Location location, int statusCode) {
        super(location);
        this.mStatusCode = statusCode;
        this.mMessage = "";
    }

    /**
     * Error-style result with an empty provider name; latitude, longitude and time keep Location's
     * initial values.
     */
    public MtLocation(int statusCode, String message) {
        super("");
        this.mStatusCode = statusCode;
        this.mMessage = message;
    }

    public MtLocation(int statusCode) {
        super("");
        this.mStatusCode = statusCode;
        this.mMessage = "";
    }

    public MtLocation(String provider, int statusCode) {
        super(provider);
        this.mStatusCode = statusCode;
        this.mMessage = "";
    }

    /**
     * The order of the two extra writes must match createFromParcel: first the int status, then
     * the message string.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        super.writeToParcel(parcel, flag);
        parcel.writeInt(mStatusCode);
        parcel.writeString(mMessage);
    }

    public static final Parcelable.Creator<MtLocation> CREATOR = new Creator<MtLocation>() {

        @Override
        public MtLocation[] newArray(int size) {
            return new MtLocation[size];
        }

        @Override
        public MtLocation createFromParcel(Parcel source) {
            // Location.CREATOR consumes exactly what super.writeToParcel wrote, leaving the parcel
            // positioned at the status code.
            Location location = Location.CREATOR.createFromParcel(source);

            // Java evaluates arguments left to right, so readInt runs before readString, matching
            // the order in writeToParcel.
            MtLocation mtLocation = new MtLocation(location, source.readInt(), source.readString());

            return mtLocation;
        }

    };
    
}
