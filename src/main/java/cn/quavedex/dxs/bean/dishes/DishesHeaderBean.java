/*
 * Represents a header-type entry, tagged ItemType.VIEW_HEADER on construction, carrying a title
 * and a group name; the constructor sets both and setters can replace them.
 */
package cn.quavedex.dxs.bean.dishes;

public class DishesHeaderBean extends DishesBaseBean {
    private String title;
    private String groupName;
    public DishesHeaderBean(String title,String groupName) {
       super(ItemType.VIEW_HEADER);
       this.title=title;
       this.groupName=groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTitle() {
        return title;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
