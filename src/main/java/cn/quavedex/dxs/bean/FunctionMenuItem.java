/*
 * Serializable data holder for one menu entry. It stores numeric ids, a parent id and name, normal
 * and disabled icons, a redirect string, a type string, three further string codes, and a usable
 * flag. Besides getters and setters it offers a toString covering every field and the nested
 * FunctionConstant interface of fixed ids and type names.
 */
package cn.quavedex.dxs.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the runtime derives one from the class shape. Adding or
 * changing fields therefore stops previously serialized instances from being read back.
 */
public class FunctionMenuItem implements Serializable {
    private int id;
    private String name;
    private String description;
    private int pId;
    private String pName;
    private String icon;
    private String disabledIcon;
    private String flag;
    private String redirectUrl;
    private String type;
    private String bid;
    private String cid;
    private String bill;
    /** 标记菜单是否可用 */
    private boolean usable = true;

    @Override
    public String toString() {
        // Prints all fourteen fields, but not in declaration order: redirectUrl comes before flag,
        // and bill and disabledIcon come last.
        return "FunctionMenuItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", pId=" + pId +
                ", pName='" + pName + '\'' +
                ", icon='" + icon + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", flag='" + flag + '\'' +
                ", type='" + type + '\'' +
                ", bid='" + bid + '\'' +
                ", cid='" + cid + '\'' +
                ", usable=" + usable +
                ", bill='" + bill + '\'' +
                ", disabledIcon='" + disabledIcon + '\'' +
                '}';
    }

    public String getBid() {
        return bid;
    }

    public String getBill() {
        return bill;
    }

    public String getCid() {
        return cid;
    }

    public String getDescription() {
        return description;
    }

    public String getDisabledIcon() {
        return disabledIcon;
    }

    public String getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Under JavaBeans naming, getpId and setpId map to a property called pId, whereas getPId would
     * map to PId.
     */
    public int getpId() {
        return pId;
    }

    public String getpName() {
        return pName;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabledIcon(String disabledIcon) {
        this.disabledIcon = disabledIcon;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    /**
     * Interface fields are implicitly public static final, so these compile-time constants are
     * inlined into the code that reads them. Changing a value requires recompiling that code.
     */
    public interface FunctionConstant {
        int ID_SUPPLY_CHAIN = 1,
                ID_ORDER_PAY = 2,
                ID_STAR_WAITER = 3,
                ID_FOOD_USED = 4,
                ID_CUSTOMER_PREFERENCE = 5,
                ID_PAY_SETTING = 6,
                ID_BUY_SMS = 7,
                ID_QRCODE_SETTING = 8,
                ID_MEAL_ASSISTANT = 9,
                ID_EMPLOYEE_UNBIND = 10,
                ID_BUY_INVOICE = 11;


        String TYPE_NATIVE = "NATIVE",
                TYPE_KNB = "KNB",
                TYPE_WEB = "WEB",
                TYPE_PROTOCOL = "PROTOCOL";
    }
}
