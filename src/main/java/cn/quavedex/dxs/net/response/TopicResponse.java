package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

/**
 * 话题列表
 */
public class TopicResponse extends BaseResponse {
    private List<Topic> data;

    public List<Topic> getData() {
        return data;
    }

    public static class Topic {
        private String name;
        private boolean selected;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
