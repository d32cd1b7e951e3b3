package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * 短信验证码接口返回的 code
 */
public class StringCodeBean extends BaseBean {
    private String code;

    public String getCode() {
        return code;
    }
}
