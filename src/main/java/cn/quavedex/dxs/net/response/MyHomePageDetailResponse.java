/*
 * Holds one profile record: the response's data points to a single bean of identity, text and
 * count fields. The bean is filled through its all-fields constructor or through setters, and
 * getters hand the values back unchanged with no checks.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;

import java.io.Serializable;

public class MyHomePageDetailResponse extends BaseResponse {

    MyHomePageDetailResponseBean data;

    public MyHomePageDetailResponseBean getData() {
        return data;
    }

    public void setData(MyHomePageDetailResponseBean data) {
        this.data = data;
    }

    /**
     * The class declares a constructor, so Java gives it no no-argument constructor, and every
     * instance has to be created with all eight values at once.
     */
    public static class MyHomePageDetailResponseBean implements Serializable {



        long id;

        String nickname;

        String picture;

        String signature;

        /**
         * Kept as an int and returned as stored; no range is enforced on it.
         */
        int plusV;

        String introduction;

        /**
         * Both counts are plain ints with no lower bound enforced, so a negative value passed to
         * the constructor or a setter is kept as is.
         */
        int askAmount;
        int answerAmount;

        /**
         * Assigns every field from its argument position. Swapping two String or two int arguments
         * still compiles but stores them in the wrong fields. For example, passing answerAmount 5
         * where askAmount 3 belongs makes getAskAmount return 5.
         */
        public MyHomePageDetailResponseBean(long id, String nickname, String picture, String signature, int plusV, String introduction, int askAmount, int answerAmount) {
            this.id = id;
            this.nickname = nickname;
            this.picture = picture;
            this.signature = signature;
            this.plusV = plusV;
            this.introduction = introduction;
            this.askAmount = askAmount;
            this.answerAmount = answerAmount;
        }

        public int getAnswerAmount() {
            return answerAmount;
        }

        public int getAskAmount() {
            return askAmount;
        }

        public long getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPicture() {
            return picture;
        }

        public int getPlusV() {
            return plusV;
        }

        public String getSignature() {
            return signature;
        }

        public void setAnswerAmount(int answerAmount) {
            this.answerAmount = answerAmount;
        }

        public void setAskAmount(int askAmount) {
            this.askAmount = askAmount;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPlusV(int plusV) {
            this.plusV = plusV;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
