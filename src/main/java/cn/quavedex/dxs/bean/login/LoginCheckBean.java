/*
 * Keeps two histories for SMS-code login checks: a list of code inputs and a list of code
 * requests. Each history item stores a time in milliseconds and, when that time is set through its
 * setter, a text form of it made by one shared static formatter. The outer class and both nested
 * types implement Serializable; the static formatter is not part of the serialized state.
 */
package cn.quavedex.dxs.bean.login;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoginCheckBean implements Serializable{

    private List<InputSmsCodeHistory> inputSmsCodeHistories;
    private List<GetSmsCodeHistory> getSmsCodeHistories;

    public static final int MAX_COUNTS_ERROR_TIMES_SLIGLE_NUMBER_IN_ANHOUR =5;//单个号码一个小时内输入错误验证码次数
    public static final int MAX_COUNTS_NOT_CHECK_IN_ANHOUR =3;

    public List<GetSmsCodeHistory> getGetSmsCodeHistories() {
        return getSmsCodeHistories;
    }

    public List<InputSmsCodeHistory> getInputSmsCodeHistories() {
        return inputSmsCodeHistories;
    }

    public void setGetSmsCodeHistories(List<GetSmsCodeHistory> getSmsCodeHistories) {
        this.getSmsCodeHistories = getSmsCodeHistories;
    }

    public void setInputSmsCodeHistories(List<InputSmsCodeHistory> inputSmsCodeHistories) {
        this.inputSmsCodeHistories = inputSmsCodeHistories;
    }

    /**
     * One input record: the phone, the code, a boolean result, and the input time in milliseconds
     * plus its text form.
     */
    public static class InputSmsCodeHistory implements Serializable{
        private long  inputCodeTime;
        private String  inputCodeTimeStr;
        private String phone;
        private boolean result;
        private String code;

        public String getCode() {
            return code;
        }

        public long getInputCodeTime() {
            return inputCodeTime;
        }

        public String getInputCodeTimeStr() {
            return inputCodeTimeStr;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isResult() {
            return result;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Also rewrites inputCodeTimeStr from the given milliseconds, so the two stay in step;
         * calling setInputCodeTimeStr afterwards can make them disagree. For example, 0 formats as
         * the epoch in the default time zone, "1970-01-01 00:00:00" under UTC.
         */
        public void setInputCodeTime(long inputCodeTime) {
            this.inputCodeTime = inputCodeTime;
            setInputCodeTimeStr(sdf.format(new Date(inputCodeTime)));
        }

        public void setInputCodeTimeStr(String inputCodeTimeStr) {
            this.inputCodeTimeStr = inputCodeTimeStr;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }

    public static class GetSmsCodeHistory implements Serializable{
        private long  getCodeTime;
        private String  getCodeTimeStr;
        private String phone;


        @Deprecated
        private String code;

        @Deprecated
        public String getCode() {
            return code;
        }



        public long getGetCodeTime() {
            return getCodeTime;
        }

        public String getGetCodeTimeStr() {
            return getCodeTimeStr;
        }

        public String getPhone() {
            return phone;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Same pairing as setInputCodeTime: the millisecond value and its "yyyy-MM-dd HH:mm:ss"
         * text are set together, so set the text directly only to override it.
         */
        public void setGetCodeTime(long getCodeTime) {
            this.getCodeTime = getCodeTime;
            setGetCodeTimeStr(sdf.format(new Date(getCodeTime)));
        }

        public void setGetCodeTimeStr(String getCodeTimeStr) {
            this.getCodeTimeStr = getCodeTimeStr;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Static, so every history item formats through this one instance. Touching it from a nested
     * class initializes LoginCheckBean first, so it is ready before any setter uses it, even
     * though it is declared last.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
