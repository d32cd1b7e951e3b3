/*
 * Holds the brief analysis data: red-line and revenue rates and figures, plus a list of
 * ReceiveDataBean entries, all set through setters.
 */
package cn.quavedex.dxs.bean.home;

import java.util.List;

public class AnalysisBriefDataBean {

    /**
     * The boxed Float fields start null and stay null when never set, so callers that unbox them
     * must check first.
     */
    private Float redLineRate;
    private Float revenueRate;
    private Float redLineFigure;
    private Float revenueFigure;
    /**
     * The setter stores the list reference as given, without copying it.
     */
    private List<ReceiveDataBean> receiveData;

    public List<ReceiveDataBean> getReceiveData() {
        return receiveData;
    }

    public Float getRedLineFigure() {
        return redLineFigure;
    }

    public Float getRedLineRate() {
        return redLineRate;
    }

    public Float getRevenueFigure() {
        return revenueFigure;
    }

    public Float getRevenueRate() {
        return revenueRate;
    }

    public void setReceiveData(List<ReceiveDataBean> receiveData) {
        this.receiveData = receiveData;
    }

    public void setRedLineFigure(Float redLineFigure) {
        this.redLineFigure = redLineFigure;
    }

    public void setRedLineRate(Float redLineRate) {
        this.redLineRate = redLineRate;
    }

    public void setRevenueFigure(Float revenueFigure) {
        this.revenueFigure = revenueFigure;
    }

    public void setRevenueRate(Float revenueRate) {
        this.revenueRate = revenueRate;
    }

    @Override
    public String toString() {
        // Prints the revenue values before the red-line ones, unlike the field order; the list
        // appears through its own toString, and a null field prints as null.
        return "AnalysisBriefDataBean{" +
                "revenueRate=" + revenueRate +
                ", revenueFigure=" + revenueFigure +
                ", redLineRate=" + redLineRate +
                ", redLineFigure=" + redLineFigure +
                ", receiveData=" + receiveData +
                '}';
    }

}
