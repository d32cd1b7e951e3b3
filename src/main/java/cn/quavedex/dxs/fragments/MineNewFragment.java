package cn.quavedex.dxs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.MenuAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingFragment;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.bean.MenuItemBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.FragmentMineNewBinding;
import cn.quavedex.dxs.databinding.MineNewHeadBinding;
import cn.quavedex.dxs.dialog.BindShopHintDialog;
import cn.quavedex.dxs.eventbean.UserInfoChangedEvent;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.UserIconUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * “我的”页: 头部(头像、昵称、手机号, 点编辑进个人信息; 个人信息改动后刷新)与分组菜单; 菜单项由 MenuAdapter 交给
 * MenuCreateHelper.pageJump 打开(dxs:// 原生页经 PresenterActivity 路由)。
 * 需要绑定门店的菜单在未绑定时弹出 BindShopHintDialog。
 */
@BindLayout(R.layout.fragment_mine_new)
public class MineNewFragment extends BaseBindingFragment<FragmentMineNewBinding> {

    private static final String APP_LINK = "dxs://quavedex.cn/app/";

    private MenuAdapter menuAdapter;
    private MineNewHeadBinding headBinding;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        hideTitleBar();
        showContentView();
        headBinding = MineNewHeadBinding.inflate(LayoutInflater.from(getContext()));
        binding.lvMineItems.addHeaderView(headBinding.getRoot());
        menuAdapter = new MenuAdapter(getContext(), createMenuGroups());
        binding.lvMineItems.setAdapter(menuAdapter);
        // 头像与编辑图标都进个人信息
        View.OnClickListener openInfo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginInfoBean info = LoginSession.getLoginInfo(getContext());
                Uri uri = Uri.parse(APP_LINK + "myInfo").buildUpon()
                        .appendQueryParameter("photoUrl", StringUtils.isEmpty(info.getPicture()) ? "" : info.getPicture())
                        .appendQueryParameter("nickName", StringUtils.isEmpty(info.getNickname()) ? "" : info.getNickname())
                        .build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        };
        headBinding.leftImage.setOnClickListener(openInfo);
        headBinding.rightImage.setOnClickListener(openInfo);
    }

    @Override
    protected void initData() {
        refreshHead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 个人信息页改了昵称或头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        refreshHead();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible && headBinding != null) {
            refreshHead();
        }
    }

    /**
     * 头部与菜单可用状态随登录信息刷新(绑定门店后全部可用)
     */
    private void refreshHead() {
        LoginInfoBean info = LoginSession.getLoginInfo(getContext());
        headBinding.firstText.setText(StringUtils.isEmpty(info.getNickname()) ? "" : info.getNickname());
        headBinding.secondText.setText(StringUtils.isEmpty(info.getPhoneNum()) ? "" : info.getPhoneNum());
        if (!UserIconUtil.showCachedUserIcon(getActivity(), headBinding.leftImage)) {
            UserIconUtil.loadUserIcon(getActivity(), headBinding.leftImage);
        }
        menuAdapter.setAvailability(info.getIsBindHotel() == 1, new BindShopHintDialog(getActivity(), false));
        menuAdapter.setAnalyzeInfo(getPageName(), "c_mine_new");
        menuAdapter.notifyDataSetChanged();
    }

    private static MenuItemBean item(int id, String name, String link, boolean awaysAvailable) {
        return new MenuItemBean.Builder().setMenuId(id).setMenuName(name).setUrl(APP_LINK + link)
                .setAwaysAvailable(awaysAvailable).build();
    }

    private static List<List<MenuItemBean>> createMenuGroups() {
        List<List<MenuItemBean>> groups = new ArrayList<>();
        groups.add(Arrays.asList(
                item(1, "我的门店", "myRelatedShop", true),
                item(2, "我的订单", "myOrder", false)));
        groups.add(Arrays.asList(
                item(3, "消息中心", "msgCenter", true),
                item(4, "通知设置", "notificationSettings", true)));
        groups.add(Arrays.asList(
                item(5, "帮助中心", "help", true),
                item(6, "意见反馈", "feedback", true)));
        groups.add(Arrays.asList(
                item(7, "设置", "settingCenter", true),
                item(8, "关于我们", "about", true)));
        return groups;
    }
}
