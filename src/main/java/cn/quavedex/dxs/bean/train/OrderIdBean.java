/*
 * Parcelable wrapper around a single order id, written to and read from a parcel as one string.
 */
package cn.quavedex.dxs.bean.train;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderIdBean implements Parcelable {
    /**
     * order_id
     */
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public String toString() {
        return "OrderIdBean{" +
                "order_id='" + order_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, and the Parcel constructor reads one string back, so
        // both sides must change together.
        dest.writeString(this.order_id);
    }

    public OrderIdBean() {
    }

    protected OrderIdBean(Parcel in) {
        this.order_id = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of nulls.
     */
    public static final Parcelable.Creator<OrderIdBean> CREATOR = new Parcelable.Creator<OrderIdBean>() {
        @Override
        public OrderIdBean createFromParcel(Parcel source) {
            return new OrderIdBean(source);
        }

        @Override
        public OrderIdBean[] newArray(int size) {
            return new OrderIdBean[size];
        }
    };
}
