package cn.quavedex.dxs;

/**
 * @Description: 权限定义常量类
 */
public final class PermissionConstants {

    /**
     * 权限名称。
     */
    public static final class PermissionNames {
        /* -------------- 推送自定义权限 -------------- */
        /**
         * 极光推送接收权限
         */
        public static final String JPUSH_MESSAGE = "cn.quavedex.dxs.permission.JPUSH_MESSAGE";
        /**
         * 小米推送接收权限
         */
        public static final String MIPUSH_RECEIVE = "cn.quavedex.dxs.permission.MIPUSH_RECEIVE";
        /* --------------- 以上权限声明完毕 -------------- */

        /* -------------- 系统权限声明 -------------- */
        /**
         * 请求TCP/UDP网络权限
         */
        public static final String INTERNET = "android.permission.INTERNET";
        /**
         * 查看Wi-Fi状态权限
         */
        public static final String ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
    }
}
