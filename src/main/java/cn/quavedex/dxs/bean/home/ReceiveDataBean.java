/*
 * Holds a pair of float totals, needTotal and receiveTotal, together with a long timestamp,
 * through plain accessors and a toString that lists all three.
 */
package cn.quavedex.dxs.bean.home;

public class ReceiveDataBean {
    private float needTotal;
    private float receiveTotal;
    /**
     * Kept as a raw long; nothing here formats it or checks its range.
     */
    private long timestamp;

    public float getNeedTotal() {
        return needTotal;
    }

    public float getReceiveTotal() {
        return receiveTotal;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setNeedTotal(float needTotal) {
        this.needTotal = needTotal;
    }

    public void setReceiveTotal(float receiveTotal) {
        this.receiveTotal = receiveTotal;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "ReceiveDataBean{" +
                "needTotal=" + needTotal +
                ", receiveTotal=" + receiveTotal +
                ", timestamp=" + timestamp +
                '}';
    }
}
