/*
 * Observable form state for registration: gender, name, card, address text, a province, city and
 * region selection, and who invited the user. Only four setters raise data-binding change
 * notifications; the other setters change their values silently. isValid checks the required
 * subset of fields before the form counts as complete.
 */
package cn.quavedex.dxs.bean.train;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import cn.quavedex.dxs.util.StringUtils;

public class RegisterMessage extends BaseObservable {

    /**
     * With these defaults a new form is male, holds empty strings rather than null, and has region
     * ids of 0.
     */
    private boolean male = true;
    private String name = "";
    private String card = "";
    private String address = "";

    private int provinceId;
    private int cityId;
    private int regionId;

    /**
     * The inviter starts as NONE.
     */
    private Inviter inviter = Inviter.NONE;

    private String clearAddress = "";
    private String invitationName = "";
    private String invitationTel = "";
    private String provinceCityRegion = "";
    private String invitationProfile = "";
    private String meiTuanBd = "";

    public String getAddress() {
        return address;
    }

    public String getCard() {
        return card;
    }

    public int getCityId() {
        return cityId;
    }

    public String getClearAddress() {
        return clearAddress;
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

    @Bindable
    public Inviter getInviter() {
        return inviter;
    }

    @Bindable
    public boolean getMale() {
        return male;
    }

    public String getMeiTuanBd() {
        return meiTuanBd;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getProvinceCityRegion() {
        return provinceCityRegion;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getRegionId() {
        return regionId;
    }

    /**
     * Returns the same field as getMale.
     */
    public boolean isMale() {
        return male;
    }

    /**
     * Requires name, card and clearAddress to be non-empty by StringUtils.isEmpty, and all three
     * region ids to be above 0; address, inviter and the invitation fields are not checked. A
     * fresh instance fails because the ids start at 0. For example, provinceId 3, cityId 7 and
     * regionId 0 still return false.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(name)
                && !StringUtils.isEmpty(card)
                && !StringUtils.isEmpty(clearAddress)
                && provinceId > 0
                && cityId > 0
                && regionId > 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setClearAddress(String clearAddress) {
        this.clearAddress = clearAddress;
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

    // the numbers passed to notifyPropertyChanged are generated data-binding field ids
    public void setInviter(Inviter inviter) {
        this.inviter = inviter;
        notifyPropertyChanged(11);
    }

    /**
     * Fires its own id and also the id that setInviter fires, so bindings on either property
     * refresh when gender changes.
     */
    public void setMale(boolean male) {
        this.male = male;
        notifyPropertyChanged(25);
        notifyPropertyChanged(11);
    }

    public void setMeiTuanBd(String meiTuanBd) {
        this.meiTuanBd = meiTuanBd;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(24);
    }

    public void setProvinceCityRegion(String provinceCityRegion) {
        this.provinceCityRegion = provinceCityRegion;
        notifyPropertyChanged(8);
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    /**
     * Each constant carries a fixed integer, read through getInvitationType: NONE gives 0, AGENT
     * gives 1 and MEITUAN gives 2.
     */
    public enum Inviter {
        // 无
        NONE(0),
        // 代理
        AGENT(1),
        // BD
        MEITUAN(2);

        private int invitationType;

        Inviter(int invitationType) {
            this.invitationType = invitationType;
        }

        public int getInvitationType() {
            return invitationType;
        }
    }

}
