package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

import java.util.List;

/**
 * 案例/服务列表: 文章, 轮播图, 是否还有更多 (1 有)
 */
public class ServiceBean extends BaseBean {
    private List<Hotcase> articles;
    private List<Banner> banner;
    private int hasmorehotcase;

    public List<Hotcase> getArticles() {
        return articles;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public int getHasmorehotcase() {
        return hasmorehotcase;
    }

    public static class Hotcase extends BaseBean {
        private String id;
        private String title;
        private String introduction;
        private String img;
        private String url;
        private int read_amount;
        private String sort;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getRead_amount() {
            return read_amount;
        }

        public String getSort() {
            return sort;
        }
    }

    public static class Banner extends BaseBean {
        private String id;
        private String title;
        private String introduction;
        private String img;
        private String url;
        private int level;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getLevel() {
            return level;
        }
    }
}
