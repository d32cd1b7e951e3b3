/*
 * Holds profile fields for the user's page: nickname, phone number and uploaded head portrait url.
 * Its setters only assign the field and make no notifyPropertyChanged call, unlike
 * PersonalSignBean.
 */
package cn.quavedex.dxs.bean;

import android.databinding.BaseObservable;

public class MineInfoBean extends BaseObservable {
    private String nikeName;
    private String phoneNumber;
    private String localHeadPortrait;
    private String upLoadedHeadPortraitUrl;

    public String  getNikeName() {
        return nikeName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUpLoadedHeadPortraitUrl() {
        return upLoadedHeadPortraitUrl;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public void setUpLoadedHeadPortraitUrl(String upLoadedHeadPortraitUrl) {
        this.upLoadedHeadPortraitUrl = upLoadedHeadPortraitUrl;
    }
}
