/*
 * BaseResponse subclass carrying order details: a route id and type name, start and end times kept
 * as plain strings, a float price, and lists of related invoice and address records. data starts
 * as an empty TrainOrderInfo, so getData returns non-null unless setData is given null.
 */
package cn.quavedex.dxs.bean.train;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

public class TrainOrderInfoBean extends BaseResponse {

    public TrainOrderInfo data = new TrainOrderInfo();

    public TrainOrderInfo getData() {
        return data;
    }

    public void setData(TrainOrderInfo data) {
        this.data = data;
    }

    /**
     * This is an inner class, not a static one, so it can only be created through an instance of
     * TrainOrderInfoBean. Every field starts at its default of 0, 0.0 or null, including both
     * lists.
     */
    public class TrainOrderInfo {
        /**
         * 线路表id
         */
        private int tra_id;
        /**
         * 线路类型名
         */
        private String traclass_name;
        /**
         * 开始时间
         */
        private String start_time;
        /**
         * 结束时间
         */
        private String end_time;
        /**
         * 价格
         */
        private float price;
        /**
         * 发票相关
         */
        private List<TrainOrderInvoiceBean> invoice;
        /**
         * 地址相关
         */
        private List<TrainOrderAddressBean> address;

        /**
         * Returns the stored list itself, which is null until setAddress is called.
         */
        public List<TrainOrderAddressBean> getAddress() {
            return address;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<TrainOrderInvoiceBean> getInvoice() {
            return invoice;
        }

        /**
         * Price is a float, so a value like 0.1 is held only approximately.
         */
        public float getPrice() {
            return price;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getTra_id() {
            return tra_id;
        }

        public String getTraclass_name() {
            return traclass_name;
        }

        public void setAddress(List<TrainOrderAddressBean> address) {
            this.address = address;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setInvoice(List<TrainOrderInvoiceBean> invoice) {
            this.invoice = invoice;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTra_id(int tra_id) {
            this.tra_id = tra_id;
        }

        public void setTraclass_name(String traclass_name) {
            this.traclass_name = traclass_name;
        }

        /**
         * Each list prints through its own toString, which for invoice entries includes every
         * TrainOrderInvoiceBean field; a null list prints as null.
         */
        @Override
        public String toString() {
            return "TrainOrderInfo{" +
                    "tra_id=" + tra_id +
                    ", traclass_name='" + traclass_name + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", price=" + price +
                    ", invoice=" + invoice +
                    ", address=" + address +
                    '}';
        }
    }

}
