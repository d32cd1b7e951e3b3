package cn.quavedex.dxs.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.databinding.DialogHomePopupMessageBinding;
import cn.quavedex.dxs.util.WebViewHelper;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

/**
 * 首页运营弹窗: 显示服务端下发(PosDataStore 中保存)的图片, 点图片打开其链接, 点关闭只关闭。
 * 弹出频率 frequency: 0 每次进入首页都可弹出, N 表示至少间隔 N 天。
 */
@BindLayout(R.layout.dialog_home_popup_message)
public class HomePopupDialog extends BaseDialog<DialogHomePopupMessageBinding> {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public HomePopupDialog(Context context) {
        super(context);
        ImageLoadHelper.loadImage(context, PosDataStore.getPopupImg(), binding.iconImage);
    }

    /**
     * 服务端要求弹出, 且有图片。
     */
    public static boolean isPopupAvailable() {
        return PosDataStore.isPopupPop() && !TextUtils.isEmpty(PosDataStore.getPopupImg());
    }

    /**
     * 从未弹过(或弹窗已更换)时可弹; 否则按 frequency 的天数间隔。
     */
    public static boolean canShowNow() {
        long lastShow = PosDataStore.getPopupShowTime();
        int frequency = PosDataStore.getPopupFrequency();
        return lastShow <= 0 || System.currentTimeMillis() - lastShow >= frequency * DAY_MILLIS;
    }

    /**
     * 换了新的弹窗(调用方已清零弹出时间): 下次进入首页按新弹窗重新计算。
     */
    public static void onPopupChanged() {
        PosDataStore.setPopupShowTime(0);
    }

    /**
     * 弹窗下线: 清零弹出时间, 重新上线时按新弹窗处理。
     */
    public static void onPopupUnavailable() {
        PosDataStore.setPopupShowTime(0);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.iconImage, binding.closeImage};
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        dismiss();
        if (v == binding.iconImage) {
            String url = PosDataStore.getPopupUrl();
            if (!TextUtils.isEmpty(url)) {
                WebViewHelper.openWebView(context, String.valueOf(PosDataStore.getPopupId()), url,
                        PosDataStore.getPopupName(), "", false);
            }
        }
    }
}
