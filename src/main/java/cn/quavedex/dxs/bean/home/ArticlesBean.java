/*
 * Holds one article entry: id, title, sort order, two image fields, start time, type,
 * introduction, read count, url and a flag marking default data.
 */
package cn.quavedex.dxs.bean.home;

public class ArticlesBean {

    /**
     * Fields are protected, so subclasses and same-package classes can reach them directly.
     */
    protected int id;
    protected String title;
    protected int sort;
    protected String img;
    /**
     * start_time and read_amount use snake_case, and their accessors repeat that spelling, as in
     * getStart_time.
     */
    protected String start_time;
    protected int type;
    protected String introduction;
    protected int read_amount;
    /**
     * showImg and img are separate fields; nothing here derives one from the other.
     */
    protected String showImg;
    protected String url;
    /**
     * Set only by the boolean constructor or setDefaultData; otherwise false.
     */
    protected boolean  isDefaultData;//是否是默认数据

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getRead_amount() {
        return read_amount;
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

    public void setRead_amount(int read_amount) {
        this.read_amount = read_amount;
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
        // isDefaultData is omitted, so the output cannot tell a default article from a real one;
        // null strings print as null inside the quotes, as in title='null'.
        return "ArticlesBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", sort=" + sort +
                ", img='" + img + '\'' +
                ", start_time='" + start_time + '\'' +
                ", type=" + type +
                ", introduction='" + introduction + '\'' +
                ", read_amount=" + read_amount +
                ", showImg='" + showImg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * No-arg constructor: ints stay 0, strings null and the flag false until the setters fill
     * them.
     */
    public ArticlesBean() {
    }

    /**
     * Sets only the flag and leaves every other field at its default.
     */
    public ArticlesBean(boolean isDefaultData) {
        this.isDefaultData = isDefaultData;
    }
}
