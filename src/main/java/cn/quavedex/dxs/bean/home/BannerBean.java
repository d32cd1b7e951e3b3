/*
 * Holds one banner entry: id, title, sort, two image fields, start time, type, introduction,
 * level, an artId, url and a default-data flag.
 */
package cn.quavedex.dxs.bean.home;

public class BannerBean {
    /**
     * Fields are protected, so subclasses and same-package classes can use them directly.
     */
    protected int id;
    protected String title;
    protected int sort;
    protected String img;
    /**
     * start_time keeps snake_case in both its field and its accessor names.
     */
    protected String start_time;
    protected int type;
    protected String introduction;
    protected int level;
    /**
     * artId is a long while id is an int, so only artId can hold values above the int range.
     */
    protected long artId;
    protected String showImg;
    protected String url;
    /**
     * Changed only by the boolean constructor or setDefaultData; otherwise false.
     */
    protected boolean  isDefaultData;//是否是默认数据

    public long getArtId() {
        return artId;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIntroduction() {

        return introduction;
    }

    public int getLevel() {
        return level;
    }

    public String getShowImg() {
        return showImg;
    }

    public int getSort() {
        return sort;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefaultData() {
        return isDefaultData;
    }

    public void setArtId(long artId) {
        this.artId = artId;
    }

    public void setDefaultData(boolean defaultData) {
        isDefaultData = defaultData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // level is an int but is printed inside quotes, so level 2 shows as level='2'.
        // isDefaultData is omitted, and url is printed before introduction rather than in field
        // order.
        return "BannerBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", sort=" + sort +
                ", img='" + img + '\'' +
                ", start_time='" + start_time + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", introduction='" + introduction + '\'' +
                ", level='" + level + '\'' +
                ", artId=" + artId +
                ", showImg='" + showImg + '\'' +
                '}';
    }

    /**
     * Sets only the flag; the numbers stay 0 and the strings null.
     */
    public BannerBean(boolean isDefaultData) {
        this.isDefaultData = isDefaultData;
    }

    /**
     * No-arg constructor that leaves every field at its default for the setters to fill.
     */
    public BannerBean() {
    }
}
