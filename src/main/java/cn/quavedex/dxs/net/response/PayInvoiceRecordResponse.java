package cn.quavedex.dxs.net.response;

import cn.quavedex.dxs.base.BaseResponse;
import cn.quavedex.dxs.bean.OrderBean;

import java.util.List;

/**
 * 电子发票购买记录
 */
public class PayInvoiceRecordResponse extends BaseResponse {
    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }
}
