/*
 * Holds one snapshot of values for a shop view: a few top-level ints and a string, plus five
 * nested beans declared as static inner classes below. The no-arg constructor builds every nested
 * bean up front, and each nested constructor sets its own fields to "0", 0 or 0.0. A fresh
 * instance can therefore be read through chains such as
 * getDataContrast().getToday().getNeedMoney() without a null check. Getters hand back the live
 * nested objects, not copies, so changing a returned bean changes this one. Setters store what
 * they are given as is, including null.
 */
package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

public class AllShopInfoDetailBean extends BaseBean{

    /**
     * The top-level flags and counts are plain ints. No code here limits their range or gives
     * meaning to particular values, so the allowed values depend on whoever fills them in.
     */
    private int AllHotel;
    private UnreadBean Unread;
    private ProbationRemainingBean ProbationRemaining;
    private DataContrastBean DataContrast;
    private ProfitLossBean ProfitLoss;
    private StatisticsBriefBean StatisticsBrief;
    private String DiffHotelName;
    private int OrderStatus;
    /**
     * HighScore is the only field the constructor skips. As an int it still starts at 0, the same
     * as the others.
     */
    private int HighScore;
    private int FinanceShow;

    public int getAllHotel() {
        return AllHotel;
    }

    public void setAllHotel(int allHotel) {
        AllHotel = allHotel;
    }

    /**
     * Each nested bean is created here so the getters below never return null on a new instance.
     * That holds only until a setter is passed null; after that, a chained call like
     * getProfitLoss().getTodayFeeAll() throws NullPointerException. DiffHotelName starts as the
     * literal text "test", not null, so a caller reading it before setDiffHotelName runs gets that
     * text.
     */
    public AllShopInfoDetailBean() {
        Unread = new UnreadBean();
        ProbationRemaining = new ProbationRemainingBean();
        DataContrast = new DataContrastBean();
        ProfitLoss = new ProfitLossBean();
        StatisticsBrief = new StatisticsBriefBean();
        DiffHotelName = "test";
        OrderStatus = 0;
        AllHotel = 0;
        FinanceShow = 0;
    }

    public int getFinanceShow() {
        return FinanceShow;
    }

    public void setFinanceShow(int financeShow) {
        FinanceShow = financeShow;
    }

    /**
     * Returns the same DataContrastBean object held in the field. Edits made through it, for
     * example getDataContrast().getToday().setNeedMoney(5.0), are seen by every later reader of
     * this bean.
     */
    public DataContrastBean getDataContrast() {
        return DataContrast;
    }

    public String getDiffHotelName() {
        return DiffHotelName;
    }

    public int getHighScore() {
        return HighScore;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public ProbationRemainingBean getProbationRemaining() {
        return ProbationRemaining;
    }

    public ProfitLossBean getProfitLoss() {
        return ProfitLoss;
    }

    public StatisticsBriefBean getStatisticsBrief() {
        return StatisticsBrief;
    }


    public UnreadBean getUnread() {
        return Unread;
    }



    /**
     * The setters from here down keep the caller's reference without copying it, so this bean and
     * the caller share the nested object afterwards.
     */
    public void setDataContrast(DataContrastBean DataContrast) {
        this.DataContrast = DataContrast;
    }

    public void setDiffHotelName(String DiffHotelName) {
        this.DiffHotelName = DiffHotelName;
    }

    public void setHighScore(int HighScore) {
        this.HighScore = HighScore;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public void setProbationRemaining(ProbationRemainingBean ProbationRemaining) {
        this.ProbationRemaining = ProbationRemaining;
    }

    public void setProfitLoss(ProfitLossBean ProfitLoss) {
        this.ProfitLoss = ProfitLoss;
    }

    public void setStatisticsBrief(StatisticsBriefBean StatisticsBrief) {
        this.StatisticsBrief = StatisticsBrief;
    }

    public void setUnread(UnreadBean Unread) {
        this.Unread = Unread;
    }

    /**
     * Keeps every figure as a String, including counts and amounts, so arithmetic or comparison
     * needs parsing by the caller. The default "0" parses cleanly: Integer.parseInt("0") gives 0
     * and Double.parseDouble("0") gives 0.0.
     */
    public static class StatisticsBriefBean {

        private String needMoney; // 应收
        private String recieveMoney;
        private String openOrderMoney;
        private String openOrderNum;
        private String orderNum;
        private String customerNum;
        private String exceptionOrderNum;
        private String openTableNum;
        private String allTableNum;
        private String maxPayMethod;
        private String maxPayMoney;
        private String bestSeller;
        private String bestServeNum;
        private String incomeMoney;
        private String bestDish;
        private String bestSellNum;
        private String foodCost;
        private String unSaleDishNum;
        private String freshMemberNum;

        /**
         * Sets all nineteen fields to "0", so reading any of them on a fresh object yields text,
         * never null. A setter given null undoes that for its field.
         */
        public StatisticsBriefBean() {
            needMoney = "0";
            recieveMoney = "0";
            openOrderMoney = "0";
            openOrderNum = "0";
            orderNum = "0";
            customerNum = "0";
            exceptionOrderNum = "0";
            openTableNum = "0";
            allTableNum = "0";
            maxPayMethod = "0";
            maxPayMoney = "0";
            bestSeller = "0";
            bestServeNum = "0";
            incomeMoney = "0";
            bestDish = "0";
            bestSellNum = "0";
            foodCost = "0";
            unSaleDishNum = "0";
            freshMemberNum = "0";
        }

        public String getAllTableNum() {
            return allTableNum;
        }

        public String getBestDish() {
            return bestDish;
        }

        public String getBestSellNum() {
            return bestSellNum;
        }

        public String getBestSeller() {
            return bestSeller;
        }

        public String getBestServeNum() {
            return bestServeNum;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public String getExceptionOrderNum() {
            return exceptionOrderNum;
        }

        public String getFoodCost() {
            return foodCost;
        }

        public String getFreshMemberNum() {
            return freshMemberNum;
        }

        public String getIncomeMoney() {
            return incomeMoney;
        }

        public String getMaxPayMethod() {
            return maxPayMethod;
        }

        public String getMaxPayMoney() {
            return maxPayMoney;
        }

        public String getNeedMoney() {
            return needMoney;
        }

        public String getOpenOrderMoney() {
            return openOrderMoney;
        }

        public String getOpenOrderNum() {
            return openOrderNum;
        }

        public String getOpenTableNum() {
            return openTableNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getRecieveMoney() {
            return recieveMoney;
        }

        public String getUnSaleDishNum() {
            return unSaleDishNum;
        }

        /**
         * These setters take capitalised parameter names but write the matching lower-case field.
         * No check is made on the text, so a value like "abc" is stored as is and only throws
         * NumberFormatException later if a caller parses it as a number.
         */
        public void setAllTableNum(String AllTableNum) {
            this.allTableNum = AllTableNum;
        }

        public void setBestDish(String BestDish) {
            this.bestDish = BestDish;
        }

        public void setBestSellNum(String BestSellNum) {
            this.bestSellNum = BestSellNum;
        }

        public void setBestSeller(String BestSeller) {
            this.bestSeller = BestSeller;
        }

        public void setBestServeNum(String BestServeNum) {
            this.bestServeNum = BestServeNum;
        }

        public void setCustomerNum(String CustomerNum) {
            this.customerNum = CustomerNum;
        }

        public void setExceptionOrderNum(String ExceptionOrderNum) {
            this.exceptionOrderNum = ExceptionOrderNum;
        }

        public void setFoodCost(String FoodCost) {
            this.foodCost = FoodCost;
        }

        public void setFreshMemberNum(String FreshMemberNum) {
            this.freshMemberNum = FreshMemberNum;
        }

        public void setIncomeMoney(String IncomeMoney) {
            this.incomeMoney = IncomeMoney;
        }

        public void setMaxPayMethod(String MaxPayMethod) {
            this.maxPayMethod = MaxPayMethod;
        }

        public void setMaxPayMoney(String MaxPayMoney) {
            this.maxPayMoney = MaxPayMoney;
        }

        public void setNeedMoney(String NeedMoney) {
            this.needMoney = NeedMoney;
        }

        public void setOpenOrderMoney(String OpenOrderMoney) {
            this.openOrderMoney = OpenOrderMoney;
        }

        public void setOpenOrderNum(String OpenOrderNum) {
            this.openOrderNum = OpenOrderNum;
        }

        public void setOpenTableNum(String OpenTableNum) {
            this.openTableNum = OpenTableNum;
        }

        public void setOrderNum(String OrderNum) {
            this.orderNum = OrderNum;
        }

        public void setRecieveMoney(String RecieveMoney) {
            this.recieveMoney = RecieveMoney;
        }

        public void setUnSaleDishNum(String UnSaleDishNum) {
            this.unSaleDishNum = UnSaleDishNum;
        }
    }

    /**
     * Holds three amounts as doubles, all 0.0 after construction, which is the same value Java
     * would give without the explicit assignments. Because double is binary floating point, a sum
     * such as 0.1 + 0.2 comes out as 0.30000000000000004, so values shown to a user need rounding
     * or formatting by the caller.
     */
    public static class ProfitLossBean {

        private double totalFeeAll;
        private double todayNowFeeAll;
        private double todayFeeAll;

        public ProfitLossBean() {
            totalFeeAll = 0.0;
            todayNowFeeAll = 0.0;
            todayFeeAll = 0.0;
        }

        public double getTodayFeeAll() {
            return todayFeeAll;
        }

        public double getTodayNowFeeAll() {
            return todayNowFeeAll;
        }

        public double getTotalFeeAll() {
            return totalFeeAll;
        }

        public void setTodayFeeAll(double TodayFeeAll) {
            this.todayFeeAll = TodayFeeAll;
        }

        public void setTodayNowFeeAll(double TodayNowFeeAll) {
            this.todayNowFeeAll = TodayNowFeeAll;
        }

        public void setTotalFeeAll(double TotalFeeAll) {
            this.totalFeeAll = TotalFeeAll;
        }
    }

    /**
     * Groups three beans of identical shape under separate types: needMoney, customerNum and
     * recieveMoney, all doubles. Nothing here computes compare from today and yesterday; each of
     * the three is filled in on its own, so compare holds only what was set on it. The constructor
     * creates all three, so getToday(), getYesterday() and getCompare() are non-null on a new
     * instance.
     */
    public static class DataContrastBean {

        private CompareBean compare;
        private YesterdayBean yesterday;
        private TodayBean today;

        public DataContrastBean() {
            compare = new CompareBean();
            yesterday = new YesterdayBean();
            today = new TodayBean();
        }

        public CompareBean getCompare() {
            return compare;
        }

        public TodayBean getToday() {
            return today;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setCompare(CompareBean Compare) {
            this.compare = Compare;
        }

        public void setToday(TodayBean Today) {
            this.today = Today;
        }

        public void setYesterday(YesterdayBean Yesterday) {
            this.yesterday = Yesterday;
        }

        /**
         * customerNum is a double like the money fields, so a count of 12 reads back as 12.0 and
         * needs a cast or formatting for whole-number display.
         */
        public static class TodayBean {

            private double needMoney; // 应收
            private double customerNum;
            private double recieveMoney;  // 实收

            public TodayBean() {
                needMoney = 0.0;
                customerNum = 0.0;
                recieveMoney = 0.0;
            }

            public double getCustomerNum() {
                return customerNum;
            }

            public double getNeedMoney() {
                return needMoney;
            }

            public double getRecieveMoney() {
                return recieveMoney;
            }

            public void setCustomerNum(double CustomerNum) {
                this.customerNum = CustomerNum;
            }

            public void setNeedMoney(double NeedMoney) {
                this.needMoney = NeedMoney;
            }

            public void setRecieveMoney(double RecieveMoney) {
                this.recieveMoney = RecieveMoney;
            }
        }

        /**
         * Has the same three fields and defaults as TodayBean but is a separate type. Moving
         * values between them means copying each field by hand, and a TodayBean cannot be passed
         * to setYesterday.
         */
        public static class YesterdayBean {

            private double needMoney;
            private double customerNum;
            private double recieveMoney;

            public YesterdayBean() {
                needMoney = 0.0;
                customerNum = 0.0;
                recieveMoney = 0.0;
            }

            public double getCustomerNum() {
                return customerNum;
            }

            public double getNeedMoney() {
                return needMoney;
            }

            public double getRecieveMoney() {
                return recieveMoney;
            }

            public void setCustomerNum(double CustomerNum) {
                this.customerNum = CustomerNum;
            }

            public void setNeedMoney(double NeedMoney) {
                this.needMoney = NeedMoney;
            }

            public void setRecieveMoney(double RecieveMoney) {
                this.recieveMoney = RecieveMoney;
            }
        }

        /**
         * Also mirrors TodayBean field for field. What these values express is decided by whoever
         * sets them, not by code here.
         */
        public static class CompareBean {

            private double needMoney;
            private double customerNum;
            private double recieveMoney;

            public CompareBean() {
                needMoney = 0.0;
                customerNum = 0.0;
                recieveMoney = 0.0;
            }

            public double getCustomerNum() {
                return customerNum;
            }

            public double getNeedMoney() {
                return needMoney;
            }

            public double getRecieveMoney() {
                return recieveMoney;
            }

            public void setCustomerNum(double CustomerNum) {
                this.customerNum = CustomerNum;
            }

            public void setNeedMoney(double NeedMoney) {
                this.needMoney = NeedMoney;
            }

            public void setRecieveMoney(double RecieveMoney) {
                this.recieveMoney = RecieveMoney;
            }
        }
    }

    /**
     * Holds two ints, both 0 after construction. isPaid is an int rather than a boolean, and no
     * code here restricts it to particular values.
     */
    public static class ProbationRemainingBean {

        private int remaining;
        private int isPaid;

        public ProbationRemainingBean() {
            remaining = 0;
            isPaid = 0;
        }

        public int getIsPaid() {
            return isPaid;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setIsPaid(int IsPaid) {
            this.isPaid = IsPaid;
        }

        public void setRemaining(int Remaining) {
            this.remaining = Remaining;
        }
    }

    /**
     * Holds three ints, all 0 after construction. No code here ties unRead to lastRead or bounds
     * starRank.
     */
    public static class UnreadBean {

        private int starRank;
        private int unRead;
        private int lastRead;

        public UnreadBean() {
            starRank = 0;
            unRead = 0;
            lastRead = 0;
        }

        public int getLastRead() {
            return lastRead;
        }

        public int getStarRank() {
            return starRank;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setLastRead(int LastRead) {
            this.lastRead = LastRead;
        }

        public void setStarRank(int StarRank) {
            this.starRank = StarRank;
        }

        public void setUnRead(int UnRead) {
            this.unRead = UnRead;
        }
    }
}
