/*
 * Holds a user profile of sixteen fields, including name, phone, card, region codes and invitation
 * details, with accessors and a full toString. It can be built three ways: empty, from every
 * value, or by copying another instance. A copy shares no mutable state, since every field is a
 * primitive or an immutable String.
 */
package cn.quavedex.dxs.bean;

import android.support.annotation.NonNull;

public class UserInfo {

	private String card;
	private int city;
	private String invitationProfile;
	private int sex;
	/**
	 * updateTime and createTime are stored as raw longs; no conversion or check happens anywhere
	 * in this class.
	 */
	private long updateTime;
	private String clearAddress;
	private int userId;
	private int invitationType;
	private int province;
	private long createTime;
	private String invitationName;
	private String name;
	private String tel;
	/**
	 * id and userId are separate int fields; every constructor and setter keeps them independent
	 * of each other.
	 */
	private int id;
	private int region;
	private String invitationTel;

	public String getCard() {
		return card;
	}

	public int getCity() {
		return city;
	}

	public String getClearAddress() {
		return clearAddress;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getInvitationName() {
		return invitationName;
	}

	public String getInvitationProfile() {
		return invitationProfile;
	}

	public String getInvitationTel() {
		return invitationTel;
	}

	public int getInvitationType() {
		return invitationType;
	}

	public String getName() {
		return name;
	}

	public int getProvince() {
		return province;
	}

	public int getRegion() {
		return region;
	}

	public int getSex() {
		return sex;
	}

	public String getTel() {
		return tel;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getUserId() {
		return userId;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public void setClearAddress(String clearAddress) {
		this.clearAddress = clearAddress;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInvitationName(String invitationName) {
		this.invitationName = invitationName;
	}

	public void setInvitationProfile(String invitationProfile) {
		this.invitationProfile = invitationProfile;
	}

	public void setInvitationTel(String invitationTel) {
		this.invitationTel = invitationTel;
	}

	public void setInvitationType(int invitationType) {
		this.invitationType = invitationType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public void setRegion(int region) {
		this.region = region;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Prints all sixteen fields in constructor parameter order rather than declaration order,
		// so card comes last. Null strings appear as 'null' inside the quotes.
		return "UserInfo{" + "city=" + city + ", invitationProfile='" + invitationProfile + '\'' + ", sex=" + sex + ", updateTime=" + updateTime + ", clearAddress='" + clearAddress + '\'' + ", userId=" + userId + ", invitationType=" + invitationType + ", province=" + province + ", createTime=" + createTime + ", invitationName='" + invitationName + '\'' + ", name='" + name + '\'' + ", tel='" + tel + '\'' + ", id=" + id + ", region=" + region + ", invitationTel='" + invitationTel + '\'' + ", card='" + card + '\'' + '}';
	}

	/**
	 * Leaves every string null and every number 0, and fields stay that way until a setter assigns
	 * them.
	 */
	public UserInfo() {
	}

	/**
	 * Parameters follow the toString order, not field declaration order. Neighbouring ints such as
	 * userId, invitationType and province share a type, so swapping two arguments compiles without
	 * error and stores values in the wrong fields.
	 */
	public UserInfo(int city, String invitationProfile, int sex, long updateTime, String clearAddress, int userId, int invitationType, int province, long createTime, String invitationName, String name, String tel, int id, int region, String invitationTel, String card) {
		this.city = city;
		this.invitationProfile = invitationProfile;
		this.sex = sex;
		this.updateTime = updateTime;
		this.clearAddress = clearAddress;
		this.userId = userId;
		this.invitationType = invitationType;
		this.province = province;
		this.createTime = createTime;
		this.invitationName = invitationName;
		this.name = name;
		this.tel = tel;
		this.id = id;
		this.region = region;
		this.invitationTel = invitationTel;
		this.card = card;
	}

	public UserInfo(@NonNull UserInfo another) {
		this.city = another.city;
		this.invitationProfile = another.invitationProfile;
		this.sex = another.sex;
		this.updateTime = another.updateTime;
		this.clearAddress = another.clearAddress;
		this.userId = another.userId;
		this.invitationType = another.invitationType;
		this.province = another.province;
		this.createTime = another.createTime;
		this.invitationName = another.invitationName;
		this.name = another.name;
		this.tel = another.tel;
		this.id = another.id;
		this.region = another.region;
		this.invitationTel = another.invitationTel;
		this.card = another.card;
	}
}
