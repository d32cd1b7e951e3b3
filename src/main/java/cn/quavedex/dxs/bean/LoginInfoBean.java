/*
 * Holds one logged-in user's account and bound-hotel data, with getters that patch missing values
 * on read and an isEmpty check that decides whether the login is usable. getHotelId turns an empty
 * hotelId into "0", and getPhoneNum and getToken turn null into "". Each of them writes the
 * patched value back into the field. isEmpty reads the fields directly and treats an empty, null
 * or "0" hotelId, or an empty phoneNum or token, as missing, so its result does not depend on
 * whether those getters ran first. setToken writes a masked log line before storing the token.
 */
package cn.quavedex.dxs.bean;

import android.text.TextUtils;

import cn.quavedex.dxs.base.BaseBean;
import cn.quavedex.dxs.util.LogUtil;

public class LoginInfoBean extends BaseBean {
    private String signature;
    private String nickname;
    private String id;
    private String introduction;
    /**
     * Starts as "" rather than null, but setToken can still store null; getToken and isEmpty both
     * cope with that.
     */
    private String token = "";             //默认 ""
    private int isBindHotel;
    private int isBindWechat;
    private String phoneNum = "";           //默认 ""
    private String hotelId = "";        //默认 ""
    private String hotelName;
    private String hotelAddress;
    private int restaurantSize;
    private String picture;

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getHotelId() {
        // Writes "0" back into the field, so later calls skip this branch; isEmpty treats "0" like
        // empty, e.g. a null hotelId gives getHotelId() "0" and isEmpty() true whether or not this
        // ran first.
        if (TextUtils.isEmpty(hotelId)) {
            hotelId = "0";
        }
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsBindHotel() {
        return isBindHotel;
    }

    public int getIsBindWechat() {
        return isBindWechat;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNum() {
        if (phoneNum == null) phoneNum = "";
        return phoneNum;
    }

    public String getPicture() {
        return picture;
    }

    public int getRestaurantSize() {
        return restaurantSize;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        if (token == null) token = "";
        return token;

    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsBindHotel(int isBindHotel) {
        this.isBindHotel = isBindHotel;
    }

    public void setIsBindWechat(int isBindWechat) {
        this.isBindWechat = isBindWechat;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRestaurantSize(int restaurantSize) {
        this.restaurantSize = restaurantSize;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The log line holds "***" for any non-empty token and "" for null or empty, so it only shows
     * whether a token was given; a null argument is still stored as is.
     */
    public void setToken(String token) {
        // 不输出 token 明文
        LogUtil.error("set token : " + (TextUtils.isEmpty(token) ? "" : "***"));
        this.token = token;
    }

    /**
     * True as soon as one required value is missing, e.g. hotelId "12", token "abc" and phoneNum
     * "" gives true because of the phone check; only a hotelId other than "0" together with a
     * non-empty phoneNum and token gives false.
     */
    public boolean isEmpty() {
        return TextUtils.equals("0", hotelId) || TextUtils.isEmpty(hotelId) || TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(token);
    }

    @Override
    public String toString() {
        return "LoginInfoBean{" +
                "signature='" + signature + '\'' +
                ", nickname='" + nickname + '\'' +
                ", id='" + id + '\'' +
                ", introduction='" + introduction + '\'' +
                ", token='" + token + '\'' +
                ", isBindHotel=" + isBindHotel +
                ", isBindWechat=" + isBindWechat +
                ", phoneNum='" + phoneNum + '\'' +
                ", hotelId='" + hotelId + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", hotelAddress='" + hotelAddress + '\'' +
                ", restaurantSize=" + restaurantSize +
                ", picture='" + picture + '\'' +
                '}';
    }
}
