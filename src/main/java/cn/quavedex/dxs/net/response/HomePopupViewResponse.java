package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

/**
 * 首页弹窗
 */
public class HomePopupViewResponse extends BaseResponse {
    private HomePopupBean data;

    public HomePopupBean getData() {
        return data;
    }

    public static class HomePopupBean {
        private long id;
        private String name;
        private String img;
        private String url;
        private int pop;
        private int frequency;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getPop() {
            return pop;
        }

        public int getFrequency() {
            return frequency;
        }
    }
}
