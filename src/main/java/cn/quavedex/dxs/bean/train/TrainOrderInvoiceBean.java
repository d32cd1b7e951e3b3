/*
 * Parcelable invoice record for a user: header type, content type, header text, tax number,
 * company address with phone, and bank account, plus ids and a user type. It travels between
 * Android components in a Parcel. writeToParcel and the Parcel constructor mirror each other field
 * for field, and CREATOR rebuilds the instances. It defines no equals or hashCode, so instances
 * compare by reference.
 */
package cn.quavedex.dxs.bean.train;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainOrderInvoiceBean implements Parcelable {
    private int id;
    /**
     * 用户id
     */
    private int user_id;
    /**
     * 抬头类型
     */
    private int type;
    /**
     * 发票内容类型
     */
    private int content;
    /**
     * 抬头
     */
    private String header;
    /**
     * 识别号（单位）
     */
    private String tax_num;
    /**
     * 单位地址及电话（单位）
     */
    private String address_tel;
    /**
     * 开户行及账号 （单位）
     */
    private String bank;
    /**
     * 用户类型
     */
    private int user_type;

    public String getAddress_tel() {
        return address_tel;
    }

    public String getBank() {
        return bank;
    }

    public int getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    public int getId() {
        return id;
    }

    public String getTax_num() {
        return tax_num;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setAddress_tel(String address_tel) {
        this.address_tel = address_tel;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTax_num(String tax_num) {
        this.tax_num = tax_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order.
        return "TrainOrderInvoiceBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", type=" + type +
                ", content=" + content +
                ", header='" + header + '\'' +
                ", tax_num='" + tax_num + '\'' +
                ", address_tel='" + address_tel + '\'' +
                ", bank='" + bank + '\'' +
                ", user_type=" + user_type +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * The order is four ints, then four strings, then user_type as an int. The Parcel constructor
     * reads by position, so a field added or moved here must be added or moved there too, or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.type);
        dest.writeInt(this.content);
        dest.writeString(this.header);
        dest.writeString(this.tax_num);
        dest.writeString(this.address_tel);
        dest.writeString(this.bank);
        dest.writeInt(this.user_type);
    }

    /**
     * Leaves the ints at 0 and the strings null; writeString and toString both accept null.
     */
    public TrainOrderInvoiceBean() {
    }

    /**
     * Mirrors the order of writeToParcel exactly; because it is protected, other packages reach it
     * only through CREATOR or a subclass.
     */
    protected TrainOrderInvoiceBean(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.type = in.readInt();
        this.content = in.readInt();
        this.header = in.readString();
        this.tax_num = in.readString();
        this.address_tel = in.readString();
        this.bank = in.readString();
        this.user_type = in.readInt();
    }

    /**
     * Android reads this static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<TrainOrderInvoiceBean> CREATOR = new Parcelable.Creator<TrainOrderInvoiceBean>() {
        @Override
        public TrainOrderInvoiceBean createFromParcel(Parcel source) {
            return new TrainOrderInvoiceBean(source);
        }

        @Override
        public TrainOrderInvoiceBean[] newArray(int size) {
            return new TrainOrderInvoiceBean[size];
        }
    };
}
