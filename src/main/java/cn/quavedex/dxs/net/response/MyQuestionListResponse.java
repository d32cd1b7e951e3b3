/*
 * Holds a paged question list: the response's data points to a wrapper of paging numbers plus a
 * list of question beans. Like the other list responses, it only stores and returns values. Size,
 * start and totalSize are not checked against the list, and the list getter returns the stored
 * reference, not a copy.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MyQuestionListResponse extends BaseResponse {

    MyQuestionListResponseBeanWrraper data;

    public MyQuestionListResponseBeanWrraper getData() {
        return data;
    }

    public void setData(MyQuestionListResponseBeanWrraper data) {
        this.data = data;
    }

    /**
     * Implements Serializable, and its element class does too, so the wrapper and its beans can go
     * through Java serialization together.
     */
    public static class MyQuestionListResponseBeanWrraper implements Serializable { List<MyQuestionListResponseBean>
            list;
        int size;
        int start;
        int totalSize;

        public List<MyQuestionListResponseBean> getList() {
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

        public void setList(List<MyQuestionListResponseBean> list) {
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
         * Keeps two time forms per question: the String createTime and updateTime, and a long
         * updateTime2. The class holds them independently and never derives one from another.
         */
        public static class MyQuestionListResponseBean implements Serializable { String createTime;
            String updateTime;
            int answerAmount;
            long updateTime2;
            long questionId;
            String content;

            /**
             * Fills only four of the six fields, so createTime stays null and updateTime2 stays 0
             * until their setters run. This is the only constructor, so the bean has no
             * no-argument constructor.
             */
            public MyQuestionListResponseBean(long questionId, String content, int answerAmount, String updateTime) {
                this.questionId = questionId;
                this.content = content;
                this.answerAmount = answerAmount;
                this.updateTime = updateTime;
            }

            public int getAnswerAmount() {
                return answerAmount;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public long getQuestionId() {
                return questionId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public long getUpdateTime2() {
                return updateTime2;
            }

            public void setAnswerAmount(int answerAmount) {
                this.answerAmount = answerAmount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setQuestionId(long questionId) {
                this.questionId = questionId;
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
