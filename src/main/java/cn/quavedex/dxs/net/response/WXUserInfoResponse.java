package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 微信用户信息
 */
public class WXUserInfoResponse extends BaseResponse {
    public WXUserInfo data;

    public static class WXUserInfo {
        private String openid;
        private String unionid;
        private String nickname;
        private String headimgurl;

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
