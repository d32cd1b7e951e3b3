/*
 * Response holding a list of DiagnosisInfoBean. getDiagnosisInfo copies one item's five scores
 * into a fresh array, so changing the array does not touch the bean.
 */
package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.DiagnosisInfoBean;

import java.util.List;

public class DiagnosisResponse extends BaseResponse{

    private List<DiagnosisInfoBean> data;

    public List<DiagnosisInfoBean> getData() {
        return data;
    }

    /**
     * Scores of the item at the given index, in the order score2, score3, score4, score5, score1.
     */
    public double [] getDiagnosisInfo(int sort) {
        // A null list returns null, not an empty array, so callers must check. An empty list or an
        // out-of-range sort still throws from get.
        if (data == null) return null;
        DiagnosisInfoBean bean = data.get(sort);
        // The order moves score1 to the end. For example, if score1 to score5 are 10, 20, 30, 40
        // and 50, the array is [20, 30, 40, 50, 10].
        double []a = new double[5];
        a[0] = bean.getScore2();
        a[1] = bean.getScore3();
        a[2] = bean.getScore4();
        a[3] = bean.getScore5();
        a[4] = bean.getScore1();
        return a;
    }

    public void setData(List<DiagnosisInfoBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DiagnosisResponse{" +
                "data=" + data +
                '}';
    }
}
