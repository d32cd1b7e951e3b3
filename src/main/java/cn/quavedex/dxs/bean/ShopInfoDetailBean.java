package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * Five sections, each created with the object, so a getter on a fresh instance returns an object,
 * not null. Their setters accept null, and after that the matching getter returns null.
 */
public class ShopInfoDetailBean extends BaseBean {
    /**
     * Every field is text and starts as "0", including those whose comments name a person, a dish
     * or a payment method. An unset name reads as "0", not as empty, so callers parsing numbers
     * here must expect text that isn't a number.
     */
    public static class StatisticsBriefBean {
        /*
        待收款
        */
        private String needMoney = "0";
        /*
        已收款
        */
        private String recieveMoney = "0";
        /*
        开单销售额
        */
        private String openOrderMoney = "0";
        /*
        开单数
        */
        private String openOrderNum = "0";
        /*
        订单数
        */
        private String orderNum = "0";
        /*
        接待客数
        */
        private String customerNum = "0";
        /*
        异常单数
        */
        private String exceptionOrderNum = "0";
        /*
        营业桌数
        */
        private String openTableNum = "0";
        /*
        总桌数
        */
        private String allTableNum = "0";
        /*
        最大收款方式
        */
        private String maxPayMethod = "0";
        /*
        最大收款方式金额
        */
        private String maxPayMoney = "0";
        /*
        最佳服务人员
        */
        private String bestSeller = "0";
        /**
         * Starts as "0" and is kept as text like its neighbours; nothing here checks that it is
         * numeric.
         */
        private String bestServeNum = "0";
        /*
        营收
        */
        private String incomeMoney = "0";
        /*
        最畅销菜
        */
        private String bestDish = "0";
        /*
        最畅销菜销售额
        */
        private String bestSellNum = "0";
        /*
        食材成本
        */
        private String foodCost = "0";
        /*
        滞销菜
        */
        private String unSaleDishNum = "0";
        /*
        新增会员
        */
        private String freshMemberNum = "0";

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

        public void setAllTableNum(String allTableNum) {
            this.allTableNum = allTableNum;
        }

        public void setBestDish(String bestDish) {
            this.bestDish = bestDish;
        }

        public void setBestSellNum(String bestSellNum) {
            this.bestSellNum = bestSellNum;
        }

        public void setBestSeller(String bestSeller) {
            this.bestSeller = bestSeller;
        }

        public void setBestServeNum(String bestServeNum) {
            this.bestServeNum = bestServeNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public void setExceptionOrderNum(String exceptionOrderNum) {
            this.exceptionOrderNum = exceptionOrderNum;
        }

        public void setFoodCost(String foodCost) {
            this.foodCost = foodCost;
        }

        public void setFreshMemberNum(String freshMemberNum) {
            this.freshMemberNum = freshMemberNum;
        }

        public void setIncomeMoney(String incomeMoney) {
            this.incomeMoney = incomeMoney;
        }

        public void setMaxPayMethod(String maxPayMethod) {
            this.maxPayMethod = maxPayMethod;
        }

        public void setMaxPayMoney(String maxPayMoney) {
            this.maxPayMoney = maxPayMoney;
        }

        public void setNeedMoney(String needMoney) {
            this.needMoney = needMoney;
        }

        public void setOpenOrderMoney(String openOrderMoney) {
            this.openOrderMoney = openOrderMoney;
        }

        public void setOpenOrderNum(String openOrderNum) {
            this.openOrderNum = openOrderNum;
        }

        public void setOpenTableNum(String openTableNum) {
            this.openTableNum = openTableNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setRecieveMoney(String recieveMoney) {
            this.recieveMoney = recieveMoney;
        }

        public void setUnSaleDishNum(String unSaleDishNum) {
            this.unSaleDishNum = unSaleDishNum;
        }
    }

    /**
     * Amounts are double and start at 0. Sums of doubles can carry binary rounding, for example
     * 0.1 + 0.2 gives 0.30000000000000004, so round before comparing or showing.
     */
    public static class ProfitLossBean {
        private double totalFee = 0;
        private double todayNowFee = 0;
        private double todayFee = 0;

        public double getTodayFee() {
            return todayFee;
        }

        public double getTodayNowFee() {
            return todayNowFee;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTodayFee(double todayFee) {
            this.todayFee = todayFee;
        }

        public void setTodayNowFee(double todayNowFee) {
            this.todayNowFee = todayNowFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }
    }

    /**
     * The three parts are created up front and replaced only through the setters. Nothing in this
     * class keeps compare in step with today and yesterday.
     */
    public static class DataContrastBean {
        private CompareBean compare = new CompareBean();
        private YesterdayBean yesterday = new YesterdayBean();
        private TodayBean today = new TodayBean();

        public CompareBean getCompare() {
            return compare;
        }

        public TodayBean getToday() {
            return today;
        }

        public YesterdayBean getYesterday() {
            return yesterday;
        }

        public void setCompare(CompareBean compare) {
            this.compare = compare;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        /**
         * Same three fields as YesterdayBean and CompareBean, but a separate type, so one can't be
         * assigned to another. A field added to one must be added to the others to keep them
         * aligned. The customer count is a double here, not text as in StatisticsBriefBean.
         */
        public static class TodayBean {
            /*
            待收款
            */
            private double needMoney = 0;
            /*
            接待客数
            */
            private double customerNum = 0;
            /*
            已收款
            */
            private double recieveMoney = 0;

            public double getCustomerNum() {
                return customerNum;
            }

            public double getNeedMoney() {
                return needMoney;
            }

            public double getRecieveMoney() {
                return recieveMoney;
            }

            public void setCustomerNum(double customerNum) {
                this.customerNum = customerNum;
            }

            public void setNeedMoney(double needMoney) {
                this.needMoney = needMoney;
            }

            public void setRecieveMoney(double recieveMoney) {
                this.recieveMoney = recieveMoney;
            }
        }

        public static class YesterdayBean {
            /*
            待收款
            */
            private double needMoney = 0;
            /*
            接待客数
            */
            private double customerNum = 0;
            /*
            已收款
            */
            private double recieveMoney = 0;

            public double getCustomerNum() {
                return customerNum;
            }

            public double getNeedMoney() {
                return needMoney;
            }

            public double getRecieveMoney() {
                return recieveMoney;
            }

            public void setCustomerNum(double customerNum) {
                this.customerNum = customerNum;
            }

            public void setNeedMoney(double needMoney) {
                this.needMoney = needMoney;
            }

            public void setRecieveMoney(double recieveMoney) {
                this.recieveMoney = recieveMoney;
            }
        }

        /**
         * Holds no formula. Its values arrive only through the setters and are not worked out from
         * today or yesterday in this class.
         */
        public static class CompareBean {
            /*
            待收款
            */
            private double needMoney = 0;
            /*
            接待客数
            */
            private double customerNum = 0;
            /*
            已收款
            */
            private double recieveMoney = 0;

            public double getCustomerNum() {
                return customerNum;
            }

            public double getNeedMoney() {
                return needMoney;
            }

            public double getRecieveMoney() {
                return recieveMoney;
            }

            public void setCustomerNum(double customerNum) {
                this.customerNum = customerNum;
            }

            public void setNeedMoney(double needMoney) {
                this.needMoney = needMoney;
            }

            public void setRecieveMoney(double recieveMoney) {
                this.recieveMoney = recieveMoney;
            }
        }
    }

    /**
     * Both values start at 0. isPaid is an int, not a boolean, so any number given is stored
     * unchanged.
     */
    public static class ProbationRemainingBean {
        /*
        剩余天数
        */
        private int remaining = 0;
        private int isPaid = 0;

        public int getIsPaid() {
            return isPaid;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setIsPaid(int isPaid) {
            this.isPaid = isPaid;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }
    }

    /**
     * All three counts start at 0, and nothing here keeps unRead or lastRead from going negative.
     */
    public static class UnreadBean {
        /*
        星级
        */
        private int starRank = 0;
        private int unRead = 0;
        private int lastRead = 0;

        public int getLastRead() {
            return lastRead;
        }

        public int getStarRank() {
            return starRank;
        }

        public int getUnRead() {
            return unRead;
        }

        public void setLastRead(int lastRead) {
            this.lastRead = lastRead;
        }

        public void setStarRank(int starRank) {
            this.starRank = starRank;
        }

        public void setUnRead(int unRead) {
            this.unRead = unRead;
        }
    }

    /*
    *  未读数
    */
    private UnreadBean Unread = new UnreadBean();
    /*
    试用剩余
    */
    private ProbationRemainingBean ProbationRemaining = new ProbationRemainingBean();
    /*
    数据对比
    */
    private DataContrastBean DataContrast = new DataContrastBean();
    /*
    损益表
    */
    private ProfitLossBean ProfitLoss = new ProfitLossBean();
    /*
    数据简报
    */
    private StatisticsBriefBean StatisticsBrief = new StatisticsBriefBean();
    /*
    多门店切换门店名字
    */
    private String DiffHotelName = "test";
    /**
     * These three ints start at 0, and no set value is checked against a range here.
     */
    private int OrderStatus = 0;
    private int AllHotel = 0;
    private int FinanceShow = 0;
    /*
    单门店：酒店名字
    */
    private String HotelName;
    /*
    单门店：最高星星数量
    */
    private int HighScore;

    public int getAllHotel() {
        return AllHotel;
    }

    public DataContrastBean getDataContrast() {
        return DataContrast;
    }

    public String getDiffHotelName() {
        return DiffHotelName;
    }

    public int getFinanceShow() {
        return FinanceShow;
    }

    public int getHighScore() {
        return HighScore;
    }

    /**
     * Returns null until set, since HotelName has no starting value; HighScore likewise reads 0.
     */
    public String getHotelName() {
        return HotelName;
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
     * Field names start with upper case, so the lower-case parameter doesn't hide them and no
     * "this." is needed. If a field is renamed to match its parameter, this line would assign the
     * parameter to itself.
     */
    public void setAllHotel(int allHotel) {
        AllHotel = allHotel;
    }

    /**
     * Passing null here makes getDataContrast return null instead of the empty section created at
     * construction.
     */
    public void setDataContrast(DataContrastBean dataContrast) {
        DataContrast = dataContrast;
    }

    public void setDiffHotelName(String diffHotelName) {
        DiffHotelName = diffHotelName;
    }

    public void setFinanceShow(int financeShow) {
        FinanceShow = financeShow;
    }

    public void setHighScore(int highScore) {
        HighScore = highScore;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setProbationRemaining(ProbationRemainingBean probationRemaining) {
        ProbationRemaining = probationRemaining;
    }

    public void setProfitLoss(ProfitLossBean profitLoss) {
        ProfitLoss = profitLoss;
    }

    public void setStatisticsBrief(StatisticsBriefBean statisticsBrief) {
        StatisticsBrief = statisticsBrief;
    }

    public void setUnread(UnreadBean unread) {
        Unread = unread;
    }
}
