/*
 * Names one dish together with its category for the dish-analysis dish list.
 */
package cn.quavedex.dxs.bean.dishes;

/**
 *菜品分析菜品列表bean
 */
public class DishesListBean {
    String categoryName;
    String foodName;

    public DishesListBean(String categoryName, String foodName){
        this.categoryName=categoryName;
        this.foodName=foodName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFoodName() {
        return foodName;
    }

    /**
     * Joins category and food name with a slash: Soup and Miso give Soup/Miso, and a null part
     * shows as the text null.
     */
    public String getName(){
        return getCategoryName()+"/"+getFoodName();
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }
}
