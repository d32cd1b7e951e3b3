/*
 * Holds a paged answer list returned by the server. The response's data field points to one
 * wrapper, and that wrapper carries three paging numbers and a list of answer beans. Values enter
 * only through setters or reflective filling and come back unchanged through getters. Nothing here
 * computes, validates or cross-checks them, so size, start and totalSize are kept as received even
 * when they do not match the list's length.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MyAnswerListResponse extends BaseResponse {

    /**
     * Stays null until setData runs or the response is filled; getData returns null in that case.
     */
    MyAnswerListResponseBeanWrraper data;

    public MyAnswerListResponseBeanWrraper getData() {
        return data;
    }

    public void setData(MyAnswerListResponseBeanWrraper data) {
        this.data = data;
    }

    /**
     * Implements Serializable so the wrapper and its list can go through Java serialization. The
     * element class below is Serializable as well, which serializing the list's contents requires.
     */
    public static class MyAnswerListResponseBeanWrraper implements Serializable { int size;
        int start;
        int totalSize;

        List<MyAnswerListResponseBean> list;

        /**
         * Returns the stored reference, not a copy, so changes made through it are seen by every
         * holder of this wrapper. Returns null if no list was set.
         */
        public List<MyAnswerListResponseBean> getList() {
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

        public void setList(List<MyAnswerListResponseBean> list) {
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
         * Counts are int, while answerId, questionId and updateTime2 are long. There is no
         * declared constructor, so any field never set reads back as 0 or null.
         */
        public static class MyAnswerListResponseBean implements Serializable { long answerId;
            long questionId;
            long updateTime2;
            String answer;
            String ask;

            int commentAmount;
            int likeAmount;

            public String getAnswer() {
                return answer;
            }

            public long getAnswerId() {
                return answerId;
            }

            public String getAsk() {
                return ask;
            }

            public int getCommentAmount() {
                return commentAmount;
            }

            public int getLikeAmount() {
                return likeAmount;
            }

            public long getQuestionId() {
                return questionId;
            }

            public long getUpdateTime2() {
                return updateTime2;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnswerId(long answerId) {
                this.answerId = answerId;
            }

            public void setAsk(String ask) {
                this.ask = ask;
            }

            public void setCommentAmount(int commentAmount) {
                this.commentAmount = commentAmount;
            }

            public void setLikeAmount(int likeAmount) {
                this.likeAmount = likeAmount;
            }

            public void setQuestionId(long questionId) {
                this.questionId = questionId;
            }

            public void setUpdateTime2(long updateTime2) {
                this.updateTime2 = updateTime2;
            }
        }
    }
}
