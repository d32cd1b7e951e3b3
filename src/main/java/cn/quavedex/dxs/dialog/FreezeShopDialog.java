/*
 * Non-dismissable dialog shown while a shop is frozen. initViews registers it with EventBus and
 * builds a tip whose tail is a link that opens a CallDialog. The two actions either open
 * ManageShopActivity or log out completely. A ShopStatusEvent on the main thread closes the
 * dialog, and dismiss unregisters from EventBus, so the registration lasts from initViews until
 * the dialog closes. Logout clears session, cache, cookies and push tags and alias, then starts
 * login in a new task.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.activity.ManageShopActivity;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.DialogFreezeShopBinding;
import cn.quavedex.dxs.eventbean.ShopStatusEvent;
import cn.quavedex.dxs.util.MessageInfoManager;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 冻结门店弹窗
 */
@BindLayout(R.layout.dialog_freeze_shop)
public class FreezeShopDialog extends BaseDialog<DialogFreezeShopBinding> {

    /**
     * Created on the first link tap and reused by the links of both tips.
     */
    private CallDialog cancelDialog;
    private DismissListener listener;

    public FreezeShopDialog(Context context) {
        super(context);
        // Both constructors call setDismissable(false) after super, so the dismissable argument of
        // the second constructor is overridden.
        setDismissable(false);
    }

    public FreezeShopDialog(Context context, boolean dismissable) {
        super(context, dismissable);
        setDismissable(false);

    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.secondTextView, binding.thirdTextView};
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in dismiss(). EventBus throws if the same instance registers
        // again before that unregister.
        EventBus.getDefault().register(this);
        setupFreezeTip();
    }


    /**
     * 取消入驻 提示
     */
    public void setupCancelTip() {
        // The HTML resource is parsed into styled text, and the clickable range runs from the
        // first "4" in the plain text to the end, so the text must contain a "4" for setSpan to
        // get a valid start.
        Spanned spanned = Html.fromHtml(getContext().getResources().getString(R.string.dialog_cancel_shop_tip));
        SpannableString spannableString = new SpannableString(spanned);
        ClickableSpan mClickableSpan = new LinkSpan(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelDialog == null) {
                    cancelDialog = new CallDialog(getContext());
                }
                cancelDialog.show();
            }
        });
        spannableString.setSpan(mClickableSpan,
                spanned.toString().indexOf("4"),
                spanned.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tapped link from flashing a background color.
        binding.firstTextView.setHighlightColor(context.getResources().getColor(
                R.color.transparent));
        binding.firstTextView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.firstTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 点击时交给传入的监听处理，不改变文字样式
     */
    class LinkSpan extends ClickableSpan {
        private final View.OnClickListener clickListener;

        public LinkSpan(View.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            clickListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }



    /**
     * 门店冻结的弹窗信息
     */
    public void setupFreezeTip() {
        // Builds the same kind of text as setupCancelTip from a different resource and writes to
        // the same firstTextView, so whichever method runs last decides the shown tip.
        Spanned spanned = Html.fromHtml(getContext().getResources().getString(R.string.dialog_freeze_shop_tip));
        SpannableString spannableString = new SpannableString(spanned);
        ClickableSpan mClickableSpan = new LinkSpan(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelDialog == null) {
                    cancelDialog = new CallDialog(getContext());
                }
                cancelDialog.show();
            }
        });
        spannableString.setSpan(mClickableSpan,
                spanned.toString().indexOf("4"),
                spanned.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.firstTextView.setHighlightColor(context.getResources().getColor(
                R.color.transparent));
        binding.firstTextView.setText(spannableString);
        binding.firstTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tvDialogFreezeShopConfirm://进入门店管理
                goToManageShop();
                break;
            case R.id.tvDialogFreezeShopCancel://退出登录
                logout();
                break;
        }
    }

    /**
     * Starts the activity without dismissing, so the dialog stays open.
     */
    private void goToManageShop() {
        Intent intent = new Intent(getContext(), ManageShopActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Order matters: local message, user and shop data are cleared and the session ended before
     * login starts. NEW_TASK together with CLEAR_TASK removes every existing activity in the task,
     * and only after that is the dialog dismissed, which also unregisters from EventBus, and the
     * listener notified.
     */
    private void logout() {
        MessageInfoManager.INSTANCE.release();
        PosDataStore.clearDiscussionUserInfo();
        PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", ""); // 清空门店信息
        PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", ""); // 清空门店信息
        LoginSession.logout(getContext());
        WebViewHelper.clearCookies(getContext());
        JPushInterface.cleanTags(DxsApplication.getInstance(),0);
        JPushInterface.deleteAlias(DxsApplication.getInstance(),0);
        Intent intent = new Intent(getContext(), LoginV2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        // Only a host that is a BaseBindingActivity has all of its dialogs marked for
        // cancellation.
        if (context instanceof BaseBindingActivity) {
            ((BaseBindingActivity) context).getDialogs().setCancelAll(true);
        }
        dismiss();
        if (listener != null) {
            listener.onClick();
        }
    }


    public interface DismissListener {
        void onClick();
    }

    /**
     * Any ShopStatusEvent closes the dialog, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopStatusTrans(ShopStatusEvent event) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Unregistering here ties the EventBus subscription to the dialog's visible life,
        // whichever path closes it.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
