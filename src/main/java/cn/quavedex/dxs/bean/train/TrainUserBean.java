/*
 * BaseResponse subclass wrapping a user's openid and user info; data starts as an empty TrainUser.
 */
package cn.quavedex.dxs.bean.train;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.UserInfo;

public class TrainUserBean extends BaseResponse {
    private TrainUser data = new TrainUser();

    public TrainUser getData() {
        return data;
    }

    public void setData(TrainUser data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so each TrainUser belongs to an enclosing
     * TrainUserBean instance.
     */
    public class TrainUser {
        /**
         * openid starts as an empty string, while userInfo stays null until it is set.
         */
        private String openid = "";
        private UserInfo userInfo;

        public String getOpenid() {
            return openid;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * userInfo prints through its own toString, or as null when it is unset.
         */
        @Override
        public String toString() {
            return "TrainUser{" +
                    "openid='" + openid + '\'' +
                    ", userInfo=" + userInfo +
                    '}';
        }
    }
}
