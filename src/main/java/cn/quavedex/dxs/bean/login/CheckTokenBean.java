package cn.quavedex.dxs.bean.login;

import cn.quavedex.dxs.base.BaseBean;

/**
 * token 校验后返回的新 token
 */
public class CheckTokenBean extends BaseBean {
    private String token;

    public String getToken() {
        return token;
    }
}
