/*
 * Holds one row of the dish sales-amount ranking: a dish name, two sales averages and an
 * up-and-down figure, all as doubles.
 */
package cn.quavedex.dxs.bean.dishes;

/**
 * 菜品分析销售金额排行内容
 */
public class DishesRankingBean{
    String dishName;
    double lastSalesAvg;
    double salesAvg;
    /**
     * Stored as passed; nothing in this class computes it from lastSalesAvg and salesAvg.
     */
    double upAndDown;

    /**
     * Sets every field here; the setters allow each one to be replaced separately.
     */
    public DishesRankingBean(String dishName, double lastSalesAvg, double salesAvg, double upAndDown) {
        this.dishName = dishName;
        this.lastSalesAvg = lastSalesAvg;
        this.salesAvg = salesAvg;
        this.upAndDown = upAndDown;
    }


    public String getDishName() {
        return dishName;
    }

    public double getLastSalesAvg() {
        return lastSalesAvg;
    }

    public double getSalesAvg() {
        return salesAvg;
    }

    public double getUpAndDown() {
        return upAndDown;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setLastSalesAvg(double lastSalesAvg) {
        this.lastSalesAvg = lastSalesAvg;
    }

    public void setSalesAvg(double salesAvg) {
        this.salesAvg = salesAvg;
    }

    public void setUpAndDown(double upAndDown) {
        this.upAndDown = upAndDown;
    }
}
