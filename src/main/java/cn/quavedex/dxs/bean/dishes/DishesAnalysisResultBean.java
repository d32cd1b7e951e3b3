/*
 * Holds one dish name with its sales amount as a double; the constructor sets both together and
 * the setters can replace either.
 */
package cn.quavedex.dxs.bean.dishes;

/**
 * 菜品分析结果页面
 */
public class DishesAnalysisResultBean {
    /**
     * Package-private, so code in the same package can also write it directly.
     */
    String dishName;
    double dishSales;

    public DishesAnalysisResultBean(String dishName, double dishSales) {
        this.dishName = dishName;
        this.dishSales = dishSales;
    }


    public String getDishName() {
        return dishName;
    }

    public double getDishSales() {
        return dishSales;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setDishSales(double dishSales) {
        this.dishSales = dishSales;
    }
}
