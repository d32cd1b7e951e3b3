/*
 * Wraps one page of order records: data holds a wrapper with the record list plus two ints, size
 * and start, and each record bean carries type, id, content, count, amount, pay time, pay method
 * and order number. Fields are package-private, so code outside this package must go through the
 * getters and setters.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

public class OrderResponse extends BaseResponse {
    /**
     * Package-private and null until set; getData returns the stored reference unchanged.
     */
    OrderResponseWrapper data ;

    public OrderResponseWrapper getData() {
        return data;
    }

    public void setData(OrderResponseWrapper data) {
        this.data = data;
    }

    public static class OrderResponseWrapper{
        List<OrderRepsonseBean> list;
        /**
         * Primitive ints default to 0 when never assigned, so a wrapper whose values were never
         * set reads as size 0 and start 0 rather than null.
         */
        int size;
        int start;

        public List<OrderRepsonseBean> getList() {
            return list;
        }

        public int getSize() {
            return size;
        }

        public int getStart() {
            return start;
        }

        public void setList(List<OrderRepsonseBean> list) {
            this.list = list;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStart(int start) {
            this.start = start;
        }

        /**
         * The only constructor takes all eight values, so the class has no no-argument constructor
         * and new OrderRepsonseBean() does not compile.
         */
        public static class OrderRepsonseBean{
            int type;
            long id;
            String content;
            int count;
            /**
             * The amount is kept as text while payTime is a long; no conversion between them or to
             * a number happens here.
             */
            String payAmount;
            /**
             * A long, so time values beyond the int range fit; this class fixes no unit for it.
             */
            long payTime;
            int payMethod;
            String orderNo;

            public OrderRepsonseBean(int type, long id, String content, int count, String payAmount, long payTime, int payMethod, String orderNo) {
                this.type = type;
                this.id = id;
                this.content = content;
                this.count = count;
                this.payAmount = payAmount;
                this.payTime = payTime;
                this.payMethod = payMethod;
                this.orderNo = orderNo;
            }

            public String getContent() {
                return content;
            }

            public int getCount() {
                return count;
            }

            public long getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public int getPayMethod() {
                return payMethod;
            }

            public long getPayTime() {
                return payTime;
            }

            public int getType() {
                return type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public void setPayMethod(int payMethod) {
                this.payMethod = payMethod;
            }

            public void setPayTime(long payTime) {
                this.payTime = payTime;
            }

            public void setType(int type) {
                this.type = type;
            }

        }
    }
}
