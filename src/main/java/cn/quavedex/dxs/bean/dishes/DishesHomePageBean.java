/*
 * Holds the summary figures of the dish-analysis home page as plain ints plus an update-time
 * string. There is only the default constructor, so every value arrives through a setter.
 */
package cn.quavedex.dxs.bean.dishes;

/**
 * 菜品分析首页信息bean
 */


public class DishesHomePageBean {
     /**
      * Every int field starts at 0 and updateTime at null, so a value never set reads as 0 or null
      * rather than failing. The fields are package-private, so same-package code can also reach
      * them without the accessors.
      */
     int days;
     /**
      * Each dish category keeps a Count field with a matching Rise field: dish, profitDish,
      * sellWellDish, starDish and unsalableDish.
      */
     int dishCount;
     int dishRise;
     int profitDishCount;
     int profitDishRise;
     int sellWellDishCount;
     int sellWellDishRise;
     /**
      * show is held as an int, not a boolean, and this class defines no fixed set of values for
      * it.
      */
     int show;
     int starDishCount;
     int starDishRise;
     int times;
     int unsalableDishCount;
     int unsalableDishRise;
     /**
      * Kept as the raw string; nothing here parses or formats it.
      */
     String updateTime;


    public int getDays() {
        return days;
    }

    public int getDishCount() {
        return dishCount;
    }

    public int getDishRise() {
        return dishRise;
    }

    public int getProfitDishCount() {
        return profitDishCount;
    }

    public int getProfitDishRise() {
        return profitDishRise;
    }

    public int getSellWellDishCount() {
        return sellWellDishCount;
    }

    public int getSellWellDishRise() {
        return sellWellDishRise;
    }

    public int getShow() {
        return show;
    }

    public int getStarDishCount() {
        return starDishCount;
    }

    public int getStarDishRise() {
        return starDishRise;
    }

    public int getTimes() {
        return times;
    }

    public int getUnsalableDishCount() {
        return unsalableDishCount;
    }

    public int getUnsalableDishRise() {
        return unsalableDishRise;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDishCount(int dishCount) {
        this.dishCount = dishCount;
    }

    /**
     * No Rise value is derived here from the counts; each is stored as given.
     */
    public void setDishRise(int dishRise) {
        this.dishRise = dishRise;
    }

    public void setProfitDishCount(int profitDishCount) {
        this.profitDishCount = profitDishCount;
    }

    public void setProfitDishRise(int profitDishRise) {
        this.profitDishRise = profitDishRise;
    }

    public void setSellWellDishCount(int sellWellDishCount) {
        this.sellWellDishCount = sellWellDishCount;
    }

    public void setSellWellDishRise(int sellWellDishRise) {
        this.sellWellDishRise = sellWellDishRise;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setStarDishCount(int starDishCount) {
        this.starDishCount = starDishCount;
    }

    public void setStarDishRise(int starDishRise) {
        this.starDishRise = starDishRise;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUnsalableDishCount(int unsalableDishCount) {
        this.unsalableDishCount = unsalableDishCount;
    }

    public void setUnsalableDishRise(int unsalableDishRise) {
        this.unsalableDishRise = unsalableDishRise;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
