package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

import java.util.List;

/**
 * 经营诊断: 五项得分, 综合得分, 优秀线, 日期, 改进建议
 */
public class DiagnosisInfoBean extends BaseBean {
    private double score1;
    private double score2;
    private double score3;
    private double score4;
    private double score5;
    private double compositeScore;
    private double excel;
    private String date;
    private List<MsgData> msgData;

    public double getScore1() {
        return score1;
    }

    public double getScore2() {
        return score2;
    }

    public double getScore3() {
        return score3;
    }

    public double getScore4() {
        return score4;
    }

    public double getScore5() {
        return score5;
    }

    public double getCompositeScore() {
        return compositeScore;
    }

    public double getExcel() {
        return excel;
    }

    public String getDate() {
        return date;
    }

    public List<MsgData> getMsgData() {
        return msgData;
    }
}
