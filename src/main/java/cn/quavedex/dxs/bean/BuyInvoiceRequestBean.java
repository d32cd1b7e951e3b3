/*
 * Holds a purchase request: a long amount, an int type, a hotel id and name, and a list of
 * BuyInvoiceBean entries. With no constructor, the list and name start null and the numbers start
 * at 0. Because it implements Serializable, Java serialization of a filled instance also needs the
 * list object and each element to be serializable, or writeObject throws NotSerializableException.
 */
package cn.quavedex.dxs.bean;

import java.io.Serializable;
import java.util.List;

public class BuyInvoiceRequestBean implements Serializable {

    private long payAmount;
    private int type;
    private long hotelId;
    private String hotelName;
    private List<BuyInvoiceBean> sets;

    public long getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public List<BuyInvoiceBean> getSets() {
        return sets;
    }

    public int getType() {
        return type;
    }

    public void setHotelId(long hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setSets(List<BuyInvoiceBean> sets) {
        this.sets = sets;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type is printed inside quotes like a string, so type = 2 shows as type='2' even though the
     * field is an int.
     */
    @Override
    public String toString() {
        return "BuyInvoiceRequestBean{" +
                "payAmount=" + payAmount +
                ", type='" + type + '\'' +
                ", hotelId=" + hotelId +
                ", hotelName='" + hotelName + '\'' +
                ", sets=" + sets +
                '}';
    }
}
