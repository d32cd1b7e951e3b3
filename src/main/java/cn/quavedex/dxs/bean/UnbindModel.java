package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * 门店绑定的用户
 */
public class UnbindModel extends BaseBean {
    private String userId;
    private String phoneNum;
    private String nickname;
    private String picture;

    public String getUserId() {
        return userId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }
}
