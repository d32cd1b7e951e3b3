package cn.quavedex.dxs.bean.train;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 培训订单的发票邮寄地址
 */
public class TrainOrderAddressBean implements Parcelable {
    private int id;
    private String address;
    private String name;
    private String tel;
    private String zip_code;

    public TrainOrderAddressBean() {
    }

    protected TrainOrderAddressBean(Parcel in) {
        id = in.readInt();
        address = in.readString();
        name = in.readString();
        tel = in.readString();
        zip_code = in.readString();
    }

    public static final Creator<TrainOrderAddressBean> CREATOR = new Creator<TrainOrderAddressBean>() {
        @Override
        public TrainOrderAddressBean createFromParcel(Parcel in) {
            return new TrainOrderAddressBean(in);
        }

        @Override
        public TrainOrderAddressBean[] newArray(int size) {
            return new TrainOrderAddressBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(address);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(zip_code);
    }
}
