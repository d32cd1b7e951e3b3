/*
 * Holds a paged list of update entries. The response's data points to a wrapper with paging
 * numbers and a list of update beans, and each bean mixes several text fields with an int type.
 * Values pass straight through setters and getters. Nothing here interprets type, checks which
 * text fields belong to which type, or compares the paging numbers with the list.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MyUpdatesResponse extends BaseResponse {

    MyUpdatesResponseBeanWrraper data;

    public MyUpdatesResponseBeanWrraper getData() {
        return data;
    }

    public void setData(MyUpdatesResponseBeanWrraper data) {
        this.data = data;
    }

    /**
     * The list getter and setter share one reference rather than copying, so a caller that changes
     * the returned list changes this wrapper's contents.
     */
    public static class MyUpdatesResponseBeanWrraper implements Serializable { List<MyUpdatesResponseBean> list;
        int size;
        int start;
        int totalSize;

        public List<MyUpdatesResponseBean> getList() {
            return list;
        }

        public int getSize() {
            return size;
        }

        public int getStart() {
            return start;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<MyUpdatesResponseBean> list) {
            this.list = list;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Ids here are Strings, whereas the answer and question beans use long ids. Timestamps
         * again come in a String form and a long form that are kept separately.
         */
        public static class MyUpdatesResponseBean implements Serializable { int type;
            String updateTime;
            String createTime;
            String ask;
            String id;
            String answer;
            String comment;
            String askId;
            long updateTime2;
            long createTime2;

            /**
             * Sets six fields; askId, createTime, createTime2 and updateTime2 keep their defaults
             * (null or 0) until set. Declaring this constructor leaves the class with no
             * no-argument one. The parameter order is type, updateTime, ask, answer, comment, id,
             * which differs from the field order above. Several String parameters sit side by
             * side, so swapping them compiles without error.
             */
            public MyUpdatesResponseBean(int type, String updateTime, String ask, String answer, String comment,
                                         String id) {
                this.type = type;
                this.updateTime = updateTime;
                this.ask = ask;
                this.answer = answer;
                this.comment = comment;
                this.id = id;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAsk() {
                return ask;
            }

            public String getAskId() {
                return askId;
            }

            public String getComment() {
                return comment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public long getCreateTime2() {
                return createTime2;
            }

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public long getUpdateTime2() {
                return updateTime2;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAsk(String ask) {
                this.ask = ask;
            }

            public void setAskId(String askId) {
                this.askId = askId;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateTime2(long createTime2) {
                this.createTime2 = createTime2;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateTime2(long updateTime2) {
                this.updateTime2 = updateTime2;
            }
        }
    }
}
