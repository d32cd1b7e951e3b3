/*
 * Holds one question-and-answer entry: question id, answer text and count, topic, update time and
 * content, plus a flag marking default data.
 */
package cn.quavedex.dxs.bean.home;

public class ArListBean {
    /**
     * Fields are protected, so subclasses and same-package classes can read them without the
     * getters.
     */
    protected int questionId;
    protected String answer;
    protected int answerAmount;
    protected String topic;
    protected String updateTime;
    protected String content;

    /**
     * Set only by the boolean constructor or setDefaultData; the no-arg constructor leaves it
     * false.
     */
    protected boolean  isDefaultData;//是否是默认数据



    public String getAnswer() {

        return answer;
    }

    public int getAnswerAmount() {
        return answerAmount;
    }

    public String getContent() {
        return content;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getTopic() {
        return topic;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isDefaultData() {
        return isDefaultData;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerAmount(int answerAmount) {
        this.answerAmount = answerAmount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultData(boolean defaultData) {
        isDefaultData = defaultData;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // isDefaultData is left out, so a default entry and a real one with equal fields print the
        // same.
        return "ArListBean{" +
                "questionId=" + questionId +
                ", answer='" + answer + '\'' +
                ", answerAmount=" + answerAmount +
                ", topic='" + topic + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Builds an entry whose only set field is the flag; questionId and answerAmount stay 0 and the
     * strings stay null.
     */
    public ArListBean(boolean isDefaultData) {
        this.isDefaultData = isDefaultData;
    }
    public ArListBean() {
    }
}
