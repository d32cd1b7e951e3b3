package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

/**
 * 帮助中心: 问题分组, 每组下是问题列表
 */
public class HelperCenterResponse extends BaseResponse {
    private HelperCenterIssuesListBean data;

    public HelperCenterIssuesListBean getData() {
        return data;
    }

    public static class HelperCenterIssuesListBean {
        private List<HelperCenterIssuesList> list;

        public List<HelperCenterIssuesList> getList() {
            return list;
        }
    }

    public static class HelperCenterIssuesList {
        private long id;
        private String name;
        private List<AppHelpList> appHelpList;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<AppHelpList> getAppHelpList() {
            return appHelpList;
        }

        public static class AppHelpList {
            private long id;
            private String title;
            private String url;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
