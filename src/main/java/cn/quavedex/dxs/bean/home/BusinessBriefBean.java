/*
 * Bundles a business brief: one Summary of money, customer and hotel figures, and a list of
 * DynamicSquare entries, each with a type, title, value and url. Both inner classes are non-static
 * and Serializable, like the outer class, so each instance keeps a reference to a
 * BusinessBriefBean and serializes together with it. DynamicSquare.setDynamicSquareDetail merges
 * one entry into another and overwrites text fields only with non-empty values.
 */
package cn.quavedex.dxs.bean.home;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class  BusinessBriefBean implements Serializable {

    /**
     * Both fields start null and the getters return them as stored, so callers must handle a
     * missing summary or list.
     */
    private Summary summary;
    private ArrayList<DynamicSquare> dynamicSquare;

    public ArrayList<DynamicSquare> getDynamicSquare() {
        return dynamicSquare;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setDynamicSquare(ArrayList<DynamicSquare> dynamicSquare) {
        this.dynamicSquare = dynamicSquare;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString methods; a null list or summary prints
        // as null.
        return "BusinessBriefBean{" +
                "summary=" + summary +
                ", dynamicSquare=" + dynamicSquare +
                '}';
    }

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * BusinessBriefBean instance.
     */
    public class Summary implements  Serializable{
        private double needMoney;
        private double receiveMoney;
        private int customerNum;
        /**
         * The two Yday strings default to "0" rather than null, while needMoney, receiveMoney and
         * customerNum are numeric and start at 0.
         */
        private String receiveMoneyYday = "0";
        private String customerNumYday = "0";
        private String hotelName;

        public int getCustomerNum() {
            return customerNum;
        }

        public String getCustomerNumYday() {
            return customerNumYday;
        }

        public String getHotelName() {
            return hotelName;
        }

        public double getNeedMoney() {
            return needMoney;
        }

        public double getReceiveMoney() {
            return receiveMoney;
        }

        public String getReceiveMoneyYday() {
            return receiveMoneyYday;
        }

        public void setCustomerNum(int customerNum) {
            this.customerNum = customerNum;
        }

        public void setCustomerNumYday(String customerNumYday) {
            this.customerNumYday = customerNumYday;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public void setNeedMoney(double needMoney) {
            this.needMoney = needMoney;
        }

        public void setReceiveMoney(double receiveMoney) {
            this.receiveMoney = receiveMoney;
        }

        public void setReceiveMoneyYday(String receiveMoneyYday) {
            this.receiveMoneyYday = receiveMoneyYday;
        }

        @Override
        public String toString() {
            // Prints the prefix summary{ in lower case, unlike the other toString methods here.
            return "summary{" +
                    "needMoney=" + needMoney +
                    ", receiveMoney=" + receiveMoney +
                    ", customerNum=" + customerNum +
                    ", receiveMoneyYday='" + receiveMoneyYday + '\'' +
                    ", customerNumYday='" + customerNumYday + '\'' +
                    ", hotelName='" + hotelName + '\'' +
                    '}';
        }
    }

    public class DynamicSquare  implements  Serializable {
        /**
         * Integer codes for the type field: 1 to 4, and 11. Nothing in this class checks that type
         * is one of them.
         */
        public static final int TYPE_H5 = 1;
        public static final int TYPE_NATIVE = 2;
        public static final int TYPE_FUNCTION_H5 = 3;
        public static final int TYPE_FUNCTION_NATIVE = 4;
        public static final int TYPE_SPECIAL = 11;
        /**
         * Package-private fields, so same-package code can read them directly;
         * setDynamicSquareDetail reads another instance's fields this way.
         */
        int type;
        String title;
        String value;
        String url;
        String attribute;
        String cid;
        String bid;

        public String getAttribute() {
            return attribute;
        }

        public String getBid() {
            return bid;
        }

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        /**
         * Always overwrites type, but overwrites title, value and url only when the source's value
         * is non-empty (TextUtils.isEmpty is true for null or length 0); attribute, cid and bid
         * are never touched. Example: with current title A, and a source whose title is empty and
         * whose value is 5, the title stays A and the value becomes 5. A null argument throws
         * NullPointerException at the first field read.
         */
        public void setDynamicSquareDetail(DynamicSquare dysquare){
            this.type = dysquare.type;
            if(!TextUtils.isEmpty(dysquare.title)){
                this.title = dysquare.title;
            }
            if(!TextUtils.isEmpty(dysquare.value)){
                this.value = dysquare.value;
            }
            if(!TextUtils.isEmpty(dysquare.url)){
                this.url = dysquare.url;
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * cid and bid are left out of the printed form.
         */
        @Override
        public String toString() {
            return "DynamicSquare{" +
                    "type=" + type +
                    ", title='" + title + '\'' +
                    ", value='" + value + '\'' +
                    ", url='" + url + '\'' +
                    ", attribute='" + attribute + '\'' +
                    '}';
        }
    }
}
