/*
 * Holds one item entry made of nine strings plus a long time, always tagged VIEW_ITEM for its
 * superclass. Instances come from the full constructor, from the Builder, or from the Parcelable
 * CREATOR, which rebuilds a bean from a Parcel written by writeToParcel. It also implements
 * Serializable, so it can travel in either form.
 */
package cn.quavedex.dxs.bean.operate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OperateShareReportBean extends OperateShareBaseBean implements Serializable, Parcelable {

    /**
     * Assigns every field straight from its arguments with no checks, so nulls and any string
     * format are accepted. Argument order matters: nine of the ten parameters are Strings, so a
     * swap still compiles.
     */
    public OperateShareReportBean(String reportIndex, String reportName, String timeLevel, String target, String rate, String shouldFinished, String finished, String difference, String average, long time) {
        super(ItemType.VIEW_ITEM);
        this.reportIndex = reportIndex;
        this.reportName = reportName;
        this.timeLevel = timeLevel;
        this.target = target;
        this.rate = rate;
        this.shouldFinished = shouldFinished;
        this.finished = finished;
        this.difference = difference;
        this.average = average;
        this.time = time;
    }

    /**
     * Leaves the strings null and time at 0; CREATOR uses it and then fills each field directly.
     */
    public OperateShareReportBean() {
        super(ItemType.VIEW_ITEM);
    }

    public String getAverage() {
        return average;
    }

    public String getDifference() {
        return difference;
    }

    public String getFinished() {
        return finished;
    }

    public String getRate() {
        return rate;
    }

    public String getReportIndex() {
        return reportIndex;
    }

    public String getReportName() {
        return reportName;
    }

    public String getShouldFinished() {
        return shouldFinished;
    }

    public String getTarget() {
        return target;
    }

    public long getTime() {
        return time;
    }

    public String getTimeLevel() {
        return timeLevel;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setReportIndex(String reportIndex) {
        this.reportIndex = reportIndex;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setShouldFinished(String shouldFinished) {
        this.shouldFinished = shouldFinished;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeLevel(String timeLevel) {
        this.timeLevel = timeLevel;
    }


    /**
     * Package-private, so code in this package can set these without the setters, and CREATOR
     * assigns them directly as well.
     */
    String reportIndex;
    String reportName;
    String timeLevel;
    String target;
    String rate;
    String shouldFinished;
    String finished;
    String difference;
    String average;
    long time;

    /**
     * Quotes each string, so a null prints as 'null', while time prints as the raw long.
     */
    @Override
    public String toString() {
        return "OperateShareReportBean{" +
                "reportIndex='" + reportIndex + '\'' +
                ", reportName='" + reportName + '\'' +
                ", timeLevel='" + timeLevel + '\'' +
                ", target='" + target + '\'' +
                ", rate='" + rate + '\'' +
                ", shouldFinished='" + shouldFinished + '\'' +
                ", finished='" + finished + '\'' +
                ", difference='" + difference + '\'' +
                ", average='" + average + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * Returns 0 because the parcel carries only strings and a long, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine strings and then the long in a fixed order, and createFromParcel reads them
     * back in exactly that order. Adding, removing or reordering a field here without the same
     * change there shifts every later value into the wrong field. The flags argument i is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.reportIndex);
        parcel.writeString(this.reportName);
        parcel.writeString(this.timeLevel);
        parcel.writeString(this.target);
        parcel.writeString(this.rate);
        parcel.writeString(this.shouldFinished);
        parcel.writeString(this.finished);
        parcel.writeString(this.difference);
        parcel.writeString(this.average);
        parcel.writeLong(this.time);
    }

    /**
     * Rebuilds a bean by reading the parcel in writeToParcel's order. For example, a bean written
     * with reportIndex "1", null reportName and time 5 comes back with reportIndex "1", null
     * reportName and time 5.
     */
    public static final Creator<OperateShareReportBean> CREATOR = new Creator<OperateShareReportBean>(){
        public OperateShareReportBean createFromParcel(Parcel in){
            OperateShareReportBean bean = new OperateShareReportBean();
            bean. reportIndex=in.readString();
            bean. reportName=in.readString();
            bean. timeLevel=in.readString();
            bean. target=in.readString();
            bean. rate=in.readString();
            bean. shouldFinished=in.readString();
            bean. finished=in.readString();
            bean. difference=in.readString();
            bean. average=in.readString();
            bean. time=in.readLong();
            return bean;
        }
        // Required by Creator to make typed arrays; every slot is null until it is filled.
        public OperateShareReportBean[] newArray(int size){
            return new OperateShareReportBean[size];
        }
    };
    /**
     * Collects the same ten values through chained setters, each returning this. build() passes
     * them to the full constructor, and any field never set reaches the bean as null or 0.
     */
    public static class Builder {
        String reportIndex;
        String reportName;
        String timeLevel;
        String target;
        String rate;
        String shouldFinished;
        String finished;
        String difference;
        String average;
        long time;

        /**
         * Creates a new bean from the current values on each call, so one Builder can produce
         * several beans, and later setter calls do not change beans already built.
         */
        public OperateShareReportBean build() {
            return new OperateShareReportBean(reportIndex, reportName, timeLevel, target, rate, shouldFinished, finished, difference, average,time);
        }



        public Builder setReportIndex(String reportIndex) {
            this.reportIndex = reportIndex;
            return this;
        }

        public Builder setReportName(String reportName) {
            this.reportName = reportName;
            return this;
        }

        public Builder setTimeLevel(String timeLevel) {
            this.timeLevel = timeLevel;
            return this;
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder setRate(String rate) {
            this.rate = rate;
            return this;
        }

        public Builder setShouldFinished(String shouldFinished) {
            this.shouldFinished = shouldFinished;
            return this;
        }

        public Builder setFinished(String finished) {
            this.finished = finished;
            return this;
        }

        public Builder setDifference(String difference) {
            this.difference = difference;
            return this;
        }

        public Builder setAverage(String average) {
            this.average = average;
            return this;
        }
        public Builder setTime(long time)
        {this.time=time;
            return this;
        }
    }


}
