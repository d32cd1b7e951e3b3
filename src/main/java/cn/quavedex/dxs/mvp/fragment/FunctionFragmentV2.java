/*
 * Shows the function menu as a vertical RecyclerView of grouped items under a fixed title bar, and
 * lets the presenter decide what to load and what a click does. initView wires the views and an
 * adapter that starts with no data. onPostInitView then asks the presenter for the menu. Each time
 * the fragment becomes visible, it logs a page view and lets the presenter decide whether to
 * reload. Presenter callbacks replace the adapter's data, show dialogs or toggle an unbound-shop
 * banner.
 */
package cn.quavedex.dxs.mvp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.ManageAddShopActivity;
import cn.quavedex.dxs.bean.FunctionMenuItem;
import cn.quavedex.dxs.dialog.BindShopHintDialog;
import cn.quavedex.dxs.dialog.InvoiceAlertDialog;
import cn.quavedex.dxs.mvp.adapter.FunctionListAdapter;
import cn.quavedex.dxs.mvp.contract.FunctionContract;
import cn.quavedex.dxs.mvp.presenter.FunctionPresenter;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.view.TitleBar;

import com.garbetra.container.mvp.BaseMVPFragment;

import java.util.List;

public class FunctionFragmentV2 extends BaseMVPFragment<FunctionContract.Presenter> implements FunctionContract.View, FunctionListAdapter.MenuItemClickListener{

    private RecyclerView recyclerView;
    private FunctionListAdapter adapter;
    private TitleBar titleBar;
    private LinearLayout unbindAlertLayout;

    private BindShopHintDialog unbindShopDialog;

    private void initTitleBar(){
        StatusBarUtil.setTitleBarLightStyle(getActivity(), titleBar);
        titleBar.setTitle("功能");
        titleBar.setBackVisible(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_function;
    }


    @Override
    public void onItemClick(FunctionMenuItem item) {
        presenter.onFunctionItemClick(item);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            PageStats.logPageView(PageStats.pageKey(this), "c_y1g2ynpc");
            presenter.shouldReloadFunctionList();
        } else {
            PageStats.logPageDisappear(PageStats.pageKey(this), "c_y1g2ynpc");
        }
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.function_group_list);
        titleBar = (TitleBar) rootView.findViewById(R.id.fragmentTitleBar);
        unbindAlertLayout = (LinearLayout) rootView.findViewById(R.id.unbind_alert);

        // The adapter starts with null data and this fragment as its click listener; rows appear
        // only once showFunctionMenuList replaces the data.
        adapter = new FunctionListAdapter(null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        initTitleBar();

        ViewGroup contentGroup =(ViewGroup)rootView.findViewById(R.id.function_content_group);
        configStateView(contentGroup,recyclerView);

    }

    @Override
    public void showFunctionMenuList(List<List<FunctionMenuItem>> menuList) {
        // replaceData swaps in the whole grouped list, and each inner list becomes one adapter
        // item.
        adapter.replaceData(menuList);
    }

    @Override
    public void showInvoiceAlert(String msg) {
        InvoiceAlertDialog invoiceAlertDialog = new InvoiceAlertDialog(getContext());
        invoiceAlertDialog.setMessage(msg);
        invoiceAlertDialog.show();
    }

    @Override
    public void showUnbindShopAlert(boolean show) {
        unbindAlertLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // A new click listener is set on every call, even when the banner is hidden. Tapping the
        // banner opens ManageAddShopActivity with the goHome extra set to true.
        unbindAlertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addShopIntent = new Intent(getContext(), ManageAddShopActivity.class);
                addShopIntent.putExtra("goHome", true);
                startActivity(addShopIntent);
            }
        });

    }

    @Override
    public void showUnbindShopDialog() {
        // One dialog is built lazily and reused on later calls, unlike the invoice alert, which is
        // created anew each time.
        if(unbindShopDialog == null){
            unbindShopDialog = new BindShopHintDialog(getActivity(), true);
        }
        unbindShopDialog.show();
    }

    @Override
    protected void onPostInitView() {
        super.onPostInitView();
        // The menu is first requested here, after initView has built the adapter, so
        // showFunctionMenuList has an adapter to fill.
        presenter.getFunctionMenuList();
    }

    @Override
    protected FunctionPresenter createPresenter() {
        return new FunctionPresenter(this);
    }


}
