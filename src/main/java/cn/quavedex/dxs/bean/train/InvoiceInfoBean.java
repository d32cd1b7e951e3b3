/*
 * Carries one order's invoice request: whether an invoice is wanted, the invoice record with its
 * header and tax details, and the recipient's address and contact. An instance can be built from
 * all fourteen values, copied from another instance, or rebuilt from an Android Parcel. It defines
 * value equality, so two instances with matching fields are equal and hash alike. writeToParcel
 * and the Parcel constructor form a pair that must stay in step, and CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package cn.quavedex.dxs.bean.train;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Arrays;

public class InvoiceInfoBean implements Parcelable {
    private String orderId;
    /**
     * 是否开具发票
     */
    private int needInvoice;
    /**
     * 发票ID
     */
    private int invoiceId;
    private int type;
    private int content;
    /**
     * 抬头
     */
    private String header;
    /**
     * 纳税人识别号
     */
    private String taxNum;
    /**
     * 面单单位地址电话
     */
    private String addressTel;
    /**
     * 面单单位开户行及账号
     */
    private String bank;
    /**
     * 地址id
     */
    private int addressId;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 联系人
     */
    private String name;
    /**
     * 联系电话
     */
    private String tel;
    /**
     * 邮编
     */
    private String zipCode;

    /**
     * Assigns each argument straight to the field of the same name with no checks, so null strings
     * and any int values are stored as given.
     */
    public InvoiceInfoBean(String orderId, int needInvoice, int invoiceId, int type, int content, String header, String taxNum, String addressTel, String bank, int addressId, String address, String name, String tel, String zipCode) {
        this.orderId = orderId;
        this.needInvoice = needInvoice;
        this.invoiceId = invoiceId;
        this.type = type;
        this.content = content;
        this.header = header;
        this.taxNum = taxNum;
        this.addressTel = addressTel;
        this.bank = bank;
        this.addressId = addressId;
        this.address = address;
        this.name = name;
        this.tel = tel;
        this.zipCode = zipCode;
    }

    /**
     * Leaves every int at 0 and every string null; equality, hashing, toString and parceling all
     * accept those nulls.
     */
    public InvoiceInfoBean() {
    }

    /**
     * Null-safe equality: true when both are the same reference or both are null, otherwise it
     * delegates to obj1.equals. For example, (null, "a") is false because the reference check
     * fails and obj1 is null, and ("a", null) is false through String.equals.
     */
    private boolean equalsCompat(Object obj1, Object obj2) {
        return obj1 == obj2 || obj1 != null && obj1.equals(obj2);
    }

    /**
     * Compares all fourteen fields. The int fields come first, so a cheap mismatch ends the check
     * before any string is compared. A new field has to be added here, in writeToParcel, in both
     * copying constructors, in hashCode and in toString.
     */
    private boolean equalsExpression(InvoiceInfoBean bean) {
        return needInvoice == bean.needInvoice
                && invoiceId == bean.invoiceId
                && type == bean.type
                && content == bean.content
                && addressId == bean.addressId
                && equalsCompat(orderId, bean.orderId)
                && equalsCompat(header, bean.header)
                && equalsCompat(taxNum, bean.taxNum)
                && equalsCompat(addressTel, bean.addressTel)
                && equalsCompat(bank, bean.bank)
                && equalsCompat(address, bean.address)
                && equalsCompat(name, bean.name)
                && equalsCompat(tel, bean.tel)
                && equalsCompat(zipCode, bean.zipCode);
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once, without comparing any field.
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, and it lets subclasses through, which are then
        // compared only on these fourteen fields.
        if (!(o instanceof InvoiceInfoBean)) {
            return false;
        }
        return equalsExpression((InvoiceInfoBean) o);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal beans always give equal hashes; int
        // fields are boxed and null strings count as 0 inside Arrays.hashCode.
        return Arrays.hashCode(new Object[]{orderId, needInvoice, invoiceId, type, content, header,
                taxNum, addressTel, bank, addressId, address, name, tel, zipCode});
    }

    /**
     * 收件人详细地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 地址Id
     */
    public int getAddressId() {
        return addressId;
    }

    /**
     * 地址 电话 面单
     */
    public String getAddressTel() {
        return addressTel;
    }

    /**
     * 银行 面单
     */
    public String getBank() {
        return bank;
    }

    public int getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    /**
     * 记录的发票信息id
     */
    public int getInvoiceId() {
        return invoiceId;
    }

    /**
     * 发票收件人的姓名
     */
    public String getName() {
        return name;
    }

    /**
     * 是否需要发票
     */
    public int getNeedInvoice() {
        return needInvoice;
    }

    /**
     * 订单ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 纳税人识别号
     */
    public String getTaxNum() {
        return taxNum;
    }

    /**
     * 收件人联系电话
     */
    public String getTel() {
        return tel;
    }

    public int getType() {
        return type;
    }

    /**
     * 收件人邮编
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * 收件人详细地址
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 地址Id
     */
    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    /**
     * 地址 电话 面单
     */
    public void setAddressTel(String addressTel) {
        this.addressTel = addressTel;
    }

    /**
     * 银行 面单
     */
    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * 记录的发票信息id
     */
    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * 发票收件人的姓名
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 是否需要发票
     */
    public void setNeedInvoice(int needInvoice) {
        this.needInvoice = needInvoice;
    }

    /**
     * 订单ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 纳税人识别号
     */
    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    /**
     * 收件人联系电话
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 收件人邮编
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        return "InvoiceInfoBean{" +
                "orderId='" + orderId + '\'' +
                ", needInvoice=" + needInvoice +
                ", invoiceId=" + invoiceId +
                ", type=" + type +
                ", content=" + content +
                ", header='" + header + '\'' +
                ", taxNum='" + taxNum + '\'' +
                ", addressTel='" + addressTel + '\'' +
                ", bank='" + bank + '\'' +
                ", addressId=" + addressId +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", zipCode='" + zipCode + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order with no names or tags. The Parcel constructor reads them
     * back purely by position, so adding, removing or reordering a write without the matching read
     * shifts every later value into the wrong field. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeInt(this.needInvoice);
        dest.writeInt(this.invoiceId);
        dest.writeInt(this.type);
        dest.writeInt(this.content);
        dest.writeString(this.header);
        dest.writeString(this.taxNum);
        dest.writeString(this.addressTel);
        dest.writeString(this.bank);
        dest.writeInt(this.addressId);
        dest.writeString(this.address);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.zipCode);
    }

    /**
     * Copies field by field through the getters, so the strings end up shared with the source;
     * Java strings cannot change in place. A null argument fails with a NullPointerException at
     * the first getter call.
     */
    public InvoiceInfoBean(@NonNull InvoiceInfoBean bean) {
        this.orderId = bean.getOrderId();
        this.needInvoice = bean.getNeedInvoice();
        this.invoiceId = bean.getInvoiceId();
        this.type = bean.getType();
        this.content = bean.getContent();
        this.header = bean.getHeader();
        this.taxNum = bean.getTaxNum();
        this.addressTel = bean.getAddressTel();
        this.bank = bean.getBank();
        this.addressId = bean.getAddressId();
        this.address = bean.getAddress();
        this.name = bean.getName();
        this.tel = bean.getTel();
        this.zipCode = bean.getZipCode();
    }

    /**
     * Reads in exactly the order writeToParcel writes: one string, four ints, four strings, one
     * int, then four strings. Because it is protected, code in other packages reaches it through
     * CREATOR.
     */
    protected InvoiceInfoBean(Parcel in) {
        this.orderId = in.readString();
        this.needInvoice = in.readInt();
        this.invoiceId = in.readInt();
        this.type = in.readInt();
        this.content = in.readInt();
        this.header = in.readString();
        this.taxNum = in.readString();
        this.addressTel = in.readString();
        this.bank = in.readString();
        this.addressId = in.readInt();
        this.address = in.readString();
        this.name = in.readString();
        this.tel = in.readString();
        this.zipCode = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size holding only nulls.
     */
    public static final Parcelable.Creator<InvoiceInfoBean> CREATOR = new Parcelable.Creator<InvoiceInfoBean>() {
        @Override
        public InvoiceInfoBean createFromParcel(Parcel source) {
            return new InvoiceInfoBean(source);
        }

        @Override
        public InvoiceInfoBean[] newArray(int size) {
            return new InvoiceInfoBean[size];
        }
    };
}
