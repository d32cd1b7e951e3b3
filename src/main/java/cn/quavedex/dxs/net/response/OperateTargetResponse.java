/*
 * Holds a revenue target report. The response's data points to a wrapper whose revenueTarget list
 * holds beans, and each bean bundles a CurrentData, a BeforeData and a CompareData with two
 * display flags. Each class that declares a constructor takes all its fields at once and has no
 * no-argument constructor, so its values can only change afterwards through setters. Money values
 * and rates are kept as Strings, while counts and times are longs, so arithmetic on the money
 * fields needs parsing first. Figures such as diffValue and targetRate are stored as given and
 * never derived from the others here.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

public class OperateTargetResponse extends BaseResponse {

    /**
     * Null until setData runs or the response is filled; getData returns null in that case.
     */
    OperateTargetResponseWrapper data;

    public OperateTargetResponseWrapper getData() {
        return data;
    }

    public void setData(OperateTargetResponseWrapper data) {
        this.data = data;
    }

    /**
     * Unlike the paged list responses, these classes do not implement Serializable, and the
     * wrapper carries no paging numbers beside its list.
     */
    public static class OperateTargetResponseWrapper { List<OperateTargetResponseBean> revenueTarget;

        /**
         * Returns the stored list itself, not a copy. It is null when nothing was set, so its
         * length is only available after a null check.
         */
        public List<OperateTargetResponseBean> getRevenueTarget() {
            return revenueTarget;
        }

        public void setRevenueTarget(List<OperateTargetResponseBean> revenueTarget) {
            this.revenueTarget = revenueTarget;
        }

        /**
         * The three parts are independent references, and nothing here checks them for null.
         * getCurrent, getBefore or getCompare return null whenever the constructor or a setter
         * received null.
         */
        public static class OperateTargetResponseBean { CurrentData current;
            BeforeData before;
            CompareData compare;
            /**
             * The two flags are stored separately. Neither one affects the other or the three data
             * objects.
             */
            boolean showTab;
            /**
             * Because the field itself carries the is prefix, its getter is isShowMode() and its
             * setter is setShowMode. That setter assigns without this, since its parameter name
             * showMode differs from the field name.
             */
            boolean isShowMode;

            /**
             * Stores each argument in the field of the same name. current, before and compare have
             * distinct types and cannot be mixed up, but the two trailing booleans can be swapped
             * without any compile error.
             */
            public OperateTargetResponseBean(CurrentData current, BeforeData before, CompareData compare,
                                             boolean showTab, boolean isShowMode) {
                this.current = current;
                this.before = before;
                this.compare = compare;
                this.showTab = showTab;
                this.isShowMode = isShowMode;
            }

            public BeforeData getBefore() {
                return before;
            }

            public CompareData getCompare() {
                return compare;
            }

            public CurrentData getCurrent() {
                return current;
            }

            public boolean isShowMode() {
                return isShowMode;
            }

            public boolean isShowTab() {
                return showTab;
            }

            public void setBefore(BeforeData before) {
                this.before = before;
            }

            public void setCompare(CompareData compare) {
                this.compare = compare;
            }

            public void setCurrent(CurrentData current) {
                this.current = current;
            }

            public void setShowMode(boolean showMode) {
                isShowMode = showMode;
            }

            public void setShowTab(boolean showTab) {
                this.showTab = showTab;
            }

            /**
             * Has the same five fields, types and constructor order as BeforeData, yet the two
             * share no parent type. Code handling both must treat them separately or copy fields
             * one by one.
             */
            public static class CompareData { String recieveMoney;
                String recieveMoneyWm;
                long customerNum;
                long orderNum;
                String tableUseRate;

                /**
                 * The parameter order is two money Strings, then customerNum and orderNum as
                 * longs, then tableUseRate. Passing the two longs reversed compiles and stores
                 * each count in the other's field.
                 */
                public CompareData(String recieveMoney, String recieveMoneyWm, long customerNum, long orderNum,
                                   String tableUseRate) {
                    this.recieveMoney = recieveMoney;
                    this.recieveMoneyWm = recieveMoneyWm;
                    this.customerNum = customerNum;
                    this.orderNum = orderNum;
                    this.tableUseRate = tableUseRate;
                }

                public long getCustomerNum() {
                    return customerNum;
                }

                public long getOrderNum() {
                    return orderNum;
                }

                public String getRecieveMoney() {
                    return recieveMoney;
                }

                public String getRecieveMoneyWm() {
                    return recieveMoneyWm;
                }

                public String getTableUseRate() {
                    return tableUseRate;
                }

                public void setCustomerNum(long customerNum) {
                    this.customerNum = customerNum;
                }

                public void setOrderNum(long orderNum) {
                    this.orderNum = orderNum;
                }

                public void setRecieveMoney(String recieveMoney) {
                    this.recieveMoney = recieveMoney;
                }

                public void setRecieveMoneyWm(String recieveMoneyWm) {
                    this.recieveMoneyWm = recieveMoneyWm;
                }

                public void setTableUseRate(String tableUseRate) {
                    this.tableUseRate = tableUseRate;
                }
            }

            /**
             * Mirrors CompareData field for field. A change to one of the two classes does not
             * carry over to the other.
             */
            public static class BeforeData { String recieveMoney;
                String recieveMoneyWm;
                long customerNum;
                long orderNum;
                String tableUseRate;

                /**
                 * Takes its arguments in the same order as CompareData's constructor:
                 * recieveMoney, recieveMoneyWm, customerNum, orderNum, tableUseRate.
                 */
                public BeforeData(String recieveMoney, String recieveMoneyWm, long customerNum, long orderNum,
                                  String tableUseRate) {
                    this.recieveMoney = recieveMoney;
                    this.recieveMoneyWm = recieveMoneyWm;
                    this.customerNum = customerNum;
                    this.orderNum = orderNum;
                    this.tableUseRate = tableUseRate;
                }

                public long getCustomerNum() {
                    return customerNum;
                }

                public long getOrderNum() {
                    return orderNum;
                }

                public String getRecieveMoney() {
                    return recieveMoney;
                }

                public String getRecieveMoneyWm() {
                    return recieveMoneyWm;
                }

                public String getTableUseRate() {
                    return tableUseRate;
                }

                public void setCustomerNum(long customerNum) {
                    this.customerNum = customerNum;
                }

                public void setOrderNum(long orderNum) {
                    this.orderNum = orderNum;
                }

                public void setRecieveMoney(String recieveMoney) {
                    this.recieveMoney = recieveMoney;
                }

                public void setRecieveMoneyWm(String recieveMoneyWm) {
                    this.recieveMoneyWm = recieveMoneyWm;
                }

                public void setTableUseRate(String tableUseRate) {
                    this.tableUseRate = tableUseRate;
                }
            }

            /**
             * Holds the five fields shared with BeforeData and CompareData, plus target, progress
             * and time values. Among the added fields, targetRate is the only int, time and
             * targetTime are longs, and the rest are Strings.
             */
            public static class CurrentData { String revenueTarget;
                String diffValue;
                /**
                 * Stored as an int with no range enforced, so any int value is kept as given.
                 */
                int targetRate;
                String recieveTotal;
                String recieveMoney;
                String recieveMoneyWm;
                long customerNum;
                long orderNum;
                String tableUseRate;
                String timeLevel;
                /**
                 * time and targetTime are separate longs, and neither is derived from the other or
                 * from timeLevel.
                 */
                long time;
                String dayShouldRecieve;
                String shouldRecieve;
                long targetTime;

                /**
                 * Takes all fourteen fields by position, in the order revenueTarget, diffValue,
                 * targetRate, recieveTotal, recieveMoney, recieveMoneyWm, customerNum, orderNum,
                 * tableUseRate, timeLevel, time, dayShouldRecieve, shouldRecieve, targetTime. Runs
                 * of neighbouring parameters share a type, such as the first two Strings, the two
                 * long counts and the two trailing receive Strings. A misordered call therefore
                 * compiles and silently puts values in the wrong fields.
                 */
                public CurrentData(String revenueTarget, String diffValue, int targetRate, String recieveTotal,
                                   String recieveMoney, String recieveMoneyWm, long customerNum, long orderNum,
                                   String tableUseRate, String timeLevel, long time, String dayShouldRecieve,
                                   String shouldRecieve, long targetTime) {
                    this.revenueTarget = revenueTarget;
                    this.diffValue = diffValue;
                    this.targetRate = targetRate;
                    this.recieveTotal = recieveTotal;
                    this.recieveMoney = recieveMoney;
                    this.recieveMoneyWm = recieveMoneyWm;
                    this.customerNum = customerNum;
                    this.orderNum = orderNum;
                    this.tableUseRate = tableUseRate;
                    this.timeLevel = timeLevel;
                    this.time = time;
                    this.dayShouldRecieve = dayShouldRecieve;
                    this.shouldRecieve = shouldRecieve;
                    this.targetTime = targetTime;
                }

                public long getCustomerNum() {
                    return customerNum;
                }

                public String getDayShouldRecieve() {
                    return dayShouldRecieve;
                }

                /**
                 * Returns the stored String. It is not computed from revenueTarget and
                 * recieveTotal here, so it can disagree with them.
                 */
                public String getDiffValue() {
                    return diffValue;
                }

                public long getOrderNum() {
                    return orderNum;
                }

                public String getRecieveMoney() {
                    return recieveMoney;
                }

                public String getRecieveMoneyWm() {
                    return recieveMoneyWm;
                }

                public String getRecieveTotal() {
                    return recieveTotal;
                }

                public String getRevenueTarget() {
                    return revenueTarget;
                }

                public String getShouldRecieve() {
                    return shouldRecieve;
                }

                public String getTableUseRate() {
                    return tableUseRate;
                }

                /**
                 * Returned exactly as stored; it is not recalculated from recieveTotal and
                 * revenueTarget.
                 */
                public int getTargetRate() {
                    return targetRate;
                }

                public long getTargetTime() {
                    return targetTime;
                }

                public long getTime() {
                    return time;
                }

                public String getTimeLevel() {
                    return timeLevel;
                }

                public void setCustomerNum(long customerNum) {
                    this.customerNum = customerNum;
                }

                public void setDayShouldRecieve(String dayShouldRecieve) {
                    this.dayShouldRecieve = dayShouldRecieve;
                }

                public void setDiffValue(String diffValue) {
                    this.diffValue = diffValue;
                }

                public void setOrderNum(long orderNum) {
                    this.orderNum = orderNum;
                }

                public void setRecieveMoney(String recieveMoney) {
                    this.recieveMoney = recieveMoney;
                }

                public void setRecieveMoneyWm(String recieveMoneyWm) {
                    this.recieveMoneyWm = recieveMoneyWm;
                }

                public void setRecieveTotal(String recieveTotal) {
                    this.recieveTotal = recieveTotal;
                }

                public void setRevenueTarget(String revenueTarget) {
                    this.revenueTarget = revenueTarget;
                }

                public void setShouldRecieve(String shouldRecieve) {
                    this.shouldRecieve = shouldRecieve;
                }

                public void setTableUseRate(String tableUseRate) {
                    this.tableUseRate = tableUseRate;
                }

                public void setTargetRate(int targetRate) {
                    this.targetRate = targetRate;
                }

                public void setTargetTime(long targetTime) {
                    this.targetTime = targetTime;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public void setTimeLevel(String timeLevel) {
                    this.timeLevel = timeLevel;
                }
            }
        }
    }
}
