/*
 * Response for a message list. data is a MessageBean holding a total and two reader figures as
 * strings, plus a list of MessageContentBean entries. Both nested classes are static, so they can
 * be built without a response. MessageContentBean is Serializable and is also the payload type of
 * MessageDetailResponse. Each entry has a shouldDisplay flag that starts true for every instance
 * built through its constructor.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseModel;
import cn.quavedex.dxs.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MessageListResponse extends BaseResponse {

    public MessageBean data;

    public MessageBean getData() {
        return data;
    }

    public void setData(MessageBean data) {
        this.data = data;
    }

    /**
     * Extends BaseModel rather than BaseResponse. total, hasReadPerson and permissionPerson are
     * strings, so they must be parsed before any arithmetic; each is public and also has an
     * accessor.
     */
    public static class MessageBean extends BaseModel {
        public String total;               //消息总条数
        public String hasReadPerson;         // 已读用户
        public String permissionPerson;      //可见用户
        public List<MessageContentBean> list;

        public String getHasReadPerson() {
            return hasReadPerson;
        }

        public List<MessageContentBean> getList() {
            return list;
        }

        public String getPermissionPerson() {
            return permissionPerson;
        }

        public String getTotal() {
            return total;
        }

        public void setHasReadPerson(String hasReadPerson) {
            this.hasReadPerson = hasReadPerson;
        }

        public void setList(List<MessageContentBean> list) {
            this.list = list;
        }

        public void setPermissionPerson(String permissionPerson) {
            this.permissionPerson = permissionPerson;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Prints the four fields in the order total, list, permissionPerson, hasReadPerson. Each
         * entry in list prints through its own toString.
         */
        @Override
        public String toString() {
            return "MessageBean{" +
                    "total='" + total + '\'' +
                    ", list=" + list +
                    ", permissionPerson='" + permissionPerson + '\'' +
                    ", hasReadPerson='" + hasReadPerson + '\'' +
                    '}';
        }

        /**
         * Static and Serializable, so an entry can be written with Java serialization
         * independently of any response. Its fields are public as well as having accessors.
         */
        public static class MessageContentBean implements Serializable {
            public String id;           //消息id
            public String title;                //消息标题
            public String message_tag;  // 消息类型
            public String content;          //消息内容
            public String url;                   //消息url
            public String start_time;   //创建时间

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getMessage_tag() {
                return message_tag;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Reads the shouldDisplay field, which keeps its value until setShouldDisplay changes
             * it.
             */
            public boolean isShouldDisplay() {
                return shouldDisplay;
            }

            /**
             * Starts true for each new instance. A payload that carries a shouldDisplay key can
             * overwrite it during parsing.
             */
            public boolean shouldDisplay=true;

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMessage_tag(String message_tag) {
                this.message_tag = message_tag;
            }

            public void setShouldDisplay(boolean shouldDisplay) {
                this.shouldDisplay = shouldDisplay;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Includes shouldDisplay but leaves url out.
             */
            @Override
            public String toString() {
                return "MessageContentBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", message_tag='" + message_tag + '\'' +
                        ", content='" + content + '\'' +
                        ", start_time='" + start_time + '\'' +
                        ", shouldDisplay=" + shouldDisplay +
                        '}';
            }
        }
    }

}
