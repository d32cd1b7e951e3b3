/*
 * Carries a list of messages with a total, and each MessageInfo is also mapped for the litesuits
 * ORM with its id in the "_id" primary-key column. Both classes are Serializable, so the whole
 * result can be passed as one object.
 */
package cn.quavedex.dxs.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageInfoBean implements Serializable {

    /**
     * Package-private list and total, both null until set; total is a String, so callers parse it
     * if they need a number.
     */
    ArrayList<MessageInfo> list;
    String total;

    public ArrayList<MessageInfo> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public void setList(ArrayList<MessageInfo> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing MessageInfoBean and can only
     * be created through one, and Java serialization of a MessageInfo also writes that enclosing
     * object.
     */
    public class MessageInfo implements Serializable {

        /**
         * AssignType.BY_MYSELF means the ORM takes the id held here instead of generating one, so
         * the value must come from setId or from the data that filled the object.
         */
        @Column("_id")
        @PrimaryKey(AssignType.BY_MYSELF)
        int id;
        String title;
        String subtitle;
        String messageTag;
        String startTime;
        String url;
        String templet;
        int status;

        public int getId() {
            return id;
        }

        public String getMessageTag() {
            return messageTag;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTemplet() {
            return templet;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessageTag(String messageTag) {
            this.messageTag = messageTag;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTemplet(String templet) {
            this.templet = templet;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Lists every field of the message, including status.
         */
        @Override
        public String toString() {
            return "MessageInfo{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", messageTag='" + messageTag + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", url='" + url + '\'' +
                    ", templet='" + templet + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}
