package cn.quavedex.dxs.activity;

import android.support.v7.widget.LinearLayoutManager;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.OperateShareAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.operate.OperateShareBaseBean;
import cn.quavedex.dxs.bean.operate.OperateShareFootBean;
import cn.quavedex.dxs.bean.operate.OperateShareHeaderBean;
import cn.quavedex.dxs.bean.operate.OperateShareReportBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.OperateShareBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 运营报告预览 (运营目标页的分享报告、dxs://quavedex.cn/app/operateShare)
 * 头部(门店名、时间) + "report_beans" 中的各期报表 + 尾部
 */
@BindLayout(R.layout.activity_operate_share)
public class ActivityOperateReport extends BaseBindingActivity<OperateShareBinding> {

    private OperateShareAdapter mAdapter;

    @Override
    protected void initData() {
        List<OperateShareBaseBean> items = new ArrayList<>();
        ArrayList<OperateShareReportBean> reports = getIntent().getParcelableArrayListExtra("report_beans");
        long time = reports != null && !reports.isEmpty() && reports.get(0).getTime() > 0
                ? reports.get(0).getTime() : System.currentTimeMillis();
        OperateShareHeaderBean header = new OperateShareHeaderBean();
        header.setShopName(LoginSession.getLoginInfo(getContext()).getHotelName());
        header.setTime(new SimpleDateFormat("yyyy-MM-dd").format(time));
        items.add(header);
        if (reports != null) {
            items.addAll(reports);
        }
        items.add(new OperateShareFootBean());
        mAdapter = new OperateShareAdapter(this);
        mAdapter.setItems(items);
    }

    @Override
    protected void initView() {
        titleBar.setTitle(getString(R.string.operate_report_title));
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.recyclerView.setAdapter(mAdapter);
        showContentView();
    }

    @Override
    protected void onTitleBarBackClicked() {
        exitLeftToRight();
    }
}
