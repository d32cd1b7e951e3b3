/*
 * Carries a discussion list. The response's data holds one model with the list and three String
 * fields, and each list item is a bean of Strings plus two extra fields, shouldDisplay and
 * formatStr. Both nested classes are non-static inner classes, so a MyDicussionModel exists only
 * inside a MyDiscussionResponse, and a MyDiscussionBean only inside a MyDicussionModel. Fields are
 * public as well as wrapped by accessors, so code can write them directly and skip the setters.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.util.List;

public class MyDiscussionResponse extends BaseResponse {

      MyDicussionModel data;

    public MyDicussionModel getData() {
        return data;
    }

    public void setData(MyDicussionModel data) {
        this.data = data;
    }

    /**
     * Unlike the sibling list responses, totalSize here is a String and neither nested class
     * implements Serializable. A count read from it has to be parsed before any arithmetic.
     */
    public class MyDicussionModel{

        public List<MyDiscussionBean> dataList;
        public String lastAnwerTime;
        public String lastAnwerId;
        public String totalSize;

        public List<MyDiscussionBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<MyDiscussionBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * This accessor pair is named LastAnswerId, but the field it reads and writes is spelled
         * lastAnwerId. Tools that map by field name therefore see a different property name than
         * tools that map by accessor name.
         */
        public String getLastAnswerId() {
            return lastAnwerId;
        }

        public void setLastAnswerId(String lastAnwerId) {
            this.lastAnwerId = lastAnwerId;
        }

        public String getLastAnwerTime() {
            return lastAnwerTime;
        }

        public void setLastAnwerTime(String lastAnwerTime) {
            this.lastAnwerTime = lastAnwerTime;
        }

        public String getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(String totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Creating one needs an enclosing MyDicussionModel instance, written as model.new
         * MyDiscussionBean().
         */
        public class MyDiscussionBean{

            public String status;
            public String tag;
            public String content;
            public String createTime;
            public String name;
            public String memberId;
            public String id;
            public String updateTime;
            public String format;

            /**
             * Starts false for every new bean. It changes only through setShouldDisplay or a
             * direct write to this public field.
             */
            public boolean shouldDisplay = false;

            public String getFormatStr() {
                return formatStr;
            }

            public void setFormatStr(String formatStr) {
                this.formatStr = formatStr;
            }

            /**
             * Declared after its accessors, which Java allows. It starts null and is separate from
             * format, so setting one leaves the other unchanged.
             */
            public String formatStr;



            public boolean isShouldDisplay() {
                return shouldDisplay;
            }

            public void setShouldDisplay(boolean shouldDisplay) {
                this.shouldDisplay = shouldDisplay;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

    }

}
