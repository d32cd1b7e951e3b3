/*
 * Serializable holder for one display item carrying four strings: a word, a number already
 * rendered as text, a hex color string and the raw numeric value kept alongside it. It has only
 * plain getters and setters, so nothing is validated or derived and any field may be null.
 */
package cn.quavedex.dxs.flutter.operate;

import java.io.Serializable;

public class ArrayItemBean implements Serializable {

    private String wordString;
    private String numberString;
    private String hexColorString;
    private String originNumberString;//原始数值，也就是没有数组类型转string的值

    public String getHexColorString() {
        return hexColorString;
    }

    public String getNumberString() {
        return numberString;
    }

    public String getOriginNumberString() {
        return originNumberString;
    }

    public String getWordString() {
        return wordString;
    }

    public void setHexColorString(String hexColorString) {
        this.hexColorString = hexColorString;
    }

    public void setNumberString(String numberString) {
        this.numberString = numberString;
    }

    public void setOriginNumberString(String originNumberString) {
        this.originNumberString = originNumberString;
    }

    public void setWordString(String wordString) {
        this.wordString = wordString;
    }

    /**
     * Null fields print as the text null inside the quotes, e.g. wordString='null', so an unset
     * field and the literal string "null" look the same in logs.
     */
    @Override
    public String toString() {
        return "ArrayItemBean{" +
                "wordString='" + wordString + '\'' +
                ", numberString='" + numberString + '\'' +
                ", hexColorString='" + hexColorString + '\'' +
                ", originNumberString='" + originNumberString + '\'' +
                '}';
    }
}
