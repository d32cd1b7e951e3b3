package cn.quavedex.dxs.bean;

import cn.quavedex.dxs.base.BaseBean;

/**
 * 诊断的改进建议, type 对应改进项
 */
public class MsgData extends BaseBean {
    private String type;
    private String msg;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
