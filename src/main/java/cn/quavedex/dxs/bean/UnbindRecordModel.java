/*
 * Holds one unbind record as four strings: nickname, picture, phone number and time. Unlike the
 * sibling beans, it has no superclass beyond Object.
 */
package cn.quavedex.dxs.bean;

public class UnbindRecordModel {
    /**
     * These fields have package access, so other classes in this package can read or change them
     * without going through the accessors.
     */
    String nickname ;
    String picture;
    String unbindPhoneNum;
    String unbindTime;

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    public String getUnbindPhoneNum() {
        return unbindPhoneNum;
    }

    public String getUnbindTime() {
        return unbindTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUnbindPhoneNum(String unbindPhoneNum) {
        this.unbindPhoneNum = unbindPhoneNum;
    }

    public void setUnbindTime(String unbindTime) {
        this.unbindTime = unbindTime;
    }
}
