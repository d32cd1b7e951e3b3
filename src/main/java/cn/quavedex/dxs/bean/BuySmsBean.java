/*
 * Holds a hotel id, two long counts named Used and Quota, and a list of SmsBean entries. With no
 * constructor, MsgList starts null, so callers must check it before iterating. Nothing here
 * relates Used to Quota or keeps one below the other.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

import java.util.List;

public class BuySmsBean extends BaseBean{

    private long HotelId;
    private long Used;
    private long Quota;
    private List<SmsBean> MsgList;

    public long getHotelId() {
        return HotelId;
    }

    public List<SmsBean> getMsgList() {
        return MsgList;
    }

    public long getQuota() {
        return Quota;
    }

    public long getUsed() {
        return Used;
    }

    public void setHotelId(long HotelId) {
        this.HotelId = HotelId;
    }

    public void setMsgList(List<SmsBean> MsgList) {
        this.MsgList = MsgList;
    }

    public void setQuota(long Quota) {
        this.Quota = Quota;
    }

    public void setUsed(long Used) {
        this.Used = Used;
    }

    /**
     * Includes all four fields. MsgList prints as "null" when unset, or for a standard list as its
     * elements' toString output inside square brackets.
     */
    @Override
    public String toString() {
        return "BuySmsBean{" +
                "HotelId=" + HotelId +
                ", Used=" + Used +
                ", Quota=" + Quota +
                ", MsgList=" + MsgList +
                '}';
    }

}
