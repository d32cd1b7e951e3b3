/*
 * Holds one snapshot of business-brief figures as plain getter/setter pairs, with no logic beyond
 * storing values and printing them. Money amounts are doubles, counts and the score are ints, and
 * the two "Yday" figures are kept as strings.
 */
package cn.quavedex.dxs.bean.home;

public class BusinessBriefDataBean {
    /**
     * Numeric fields without an initializer start at 0 or 0.0, and bestDish and hotelName start as
     * null until they are set.
     */
    private double needMoney;
    private int exceptionOrderNum;
    private int customerNum;
    private double wmReceiveMoney;
    private int allTableNum;
    private int analysisScore;
    private double receiveMoney;
    private int openTableNum;
    private String bestDish;
    private String hotelName;
    /**
     * Starts as the string "0" rather than null, so a reader that never receives this value still
     * gets a printable number; the current-day receiveMoney is a double and defaults to 0.0
     * instead.
     */
    private String receiveMoneyYday = "0";

    public String getCustomerNumYday() {
        return customerNumYday;
    }

    public void setCustomerNumYday(String customerNumYday) {
        this.customerNumYday = customerNumYday;
    }

    /**
     * Same "0" default as receiveMoneyYday; it is declared below its accessors, but Java
     * initializes it with the instance wherever it is declared.
     */
    private String customerNumYday = "0";

    public String getReceiveMoneyYday() {
        return receiveMoneyYday;
    }

    public void setReceiveMoneyYday(String receiveMoneyYday) {
        this.receiveMoneyYday = receiveMoneyYday;
    }


    public int getAllTableNum() {
        return allTableNum;
    }

    public int getAnalysisScore() {
        return analysisScore;
    }

    public String getBestDish() {
        return bestDish;
    }

    public int getCustomerNum() {
        return customerNum;
    }

    public int getExceptionOrderNum() {
        return exceptionOrderNum;
    }

    public String getHotelName() {
        return hotelName;
    }

    public double getNeedMoney() {
        return needMoney;
    }

    public int getOpenTableNum() {
        return openTableNum;
    }

    public double getReceiveMoney() {
        return receiveMoney;
    }

    public double getWmReceiveMoney() {
        return wmReceiveMoney;
    }

    public void setAllTableNum(int allTableNum) {
        this.allTableNum = allTableNum;
    }

    public void setAnalysisScore(int analysisScore) {
        this.analysisScore = analysisScore;
    }

    public void setBestDish(String bestDish) {
        this.bestDish = bestDish;
    }

    public void setCustomerNum(int customerNum) {
        this.customerNum = customerNum;
    }

    public void setExceptionOrderNum(int exceptionOrderNum) {
        this.exceptionOrderNum = exceptionOrderNum;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setNeedMoney(double needMoney) {
        this.needMoney = needMoney;
    }

    public void setOpenTableNum(int openTableNum) {
        this.openTableNum = openTableNum;
    }

    public void setReceiveMoney(double receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public void setWmReceiveMoney(double wmReceiveMoney) {
        this.wmReceiveMoney = wmReceiveMoney;
    }

    /**
     * Lists all twelve fields; string fields are wrapped in single quotes, so a null prints as
     * 'null' and an empty string as '', which keeps the two apart in logs.
     */
    @Override
    public String toString() {
        return "BusinessBriefDataBean{" +
                "needMoney=" + needMoney +
                ", exceptionOrderNum=" + exceptionOrderNum +
                ", customerNum=" + customerNum +
                ", wmReceiveMoney=" + wmReceiveMoney +
                ", allTableNum=" + allTableNum +
                ", analysisScore=" + analysisScore +
                ", receiveMoney=" + receiveMoney +
                ", openTableNum=" + openTableNum +
                ", bestDish='" + bestDish + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", receiveMoneyYday='" + receiveMoneyYday + '\'' +
                ", customerNumYday='" + customerNumYday + '\'' +
                '}';
    }
}
