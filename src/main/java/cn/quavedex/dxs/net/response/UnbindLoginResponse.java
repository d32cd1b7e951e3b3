package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 解绑前的门店账号登录, 返回授权码
 */
public class UnbindLoginResponse extends BaseResponse {
    private AuthCode data;

    public AuthCode getData() {
        return data;
    }

    public static class AuthCode {
        private String authCode;

        public String getAuthCode() {
            return authCode;
        }
    }
}
