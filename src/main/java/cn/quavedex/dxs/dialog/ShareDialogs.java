/*
 * Builds and shows a share sheet anchored to the bottom of the screen. shareWithCallback (also
 * reached through shareToTypes and shareToTypeList) and shareBitmap turn the requested share-type
 * codes into MenuItem1 entries, and createShareDialog wires each entry's click to the matching
 * ShareActionListener method. ShareActionHandler shares a ShareBean's title, description, link and
 * image through the share library and reports through ShareResultCallback, which shows a toast and
 * forwards to an optional caller callback. WeChatShareHandler shares a Bitmap to WeChat and
 * reports straight to the caller's StatusCallback. Before sharing, each handler checks that the
 * context is still reachable and the target app is installed, and it dismisses the dialog only
 * after a share has been started.
 */
package cn.quavedex.dxs.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.MenuItemAdapter;
import cn.quavedex.dxs.bean.ShareBean;
import cn.quavedex.dxs.databinding.ViewDialogShareV2Binding;
import cn.quavedex.dxs.minterface.StatusCallback;
import cn.quavedex.dxs.platform.share.ShareAppChecker;
import cn.quavedex.dxs.platform.share.WeChatShareChecker;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.ViewUtils;
import cn.quavedex.dxs.view.MenuItem1;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ShareDialogs {

    /**
     * Integer codes for share targets. They are stored as each MenuItem1's item type and matched
     * again in createShareDialog to pick the click action. ALL (-1) as the only argument means
     * show all four entries.
     */
    public @interface ShareType {
        int ALL = -1;
        int WEIXIN = 1;
        int WEIXIN_CIRCLE = 2;
        int WEIBO = 3;
        int COPY_URL = 4;
    }

    /**
     * 分享相关操作回调
     */
    private interface ShareActionListener<T> {
        /**
         * Every method receives the dialog, so each implementation decides when, or whether, to
         * dismiss it.
         */
        void onWeChatCircleClicked(Dialog dialog, T data); //微信朋友圈

        void onWeChatFriendClicked(Dialog dialog, T data); //微信好友

        void onWeiboClicked(Dialog dialog, T data); //微博

        void onCopyUrlClicked(Dialog dialog, T data); //复制链接
    }

    /**
     * Copies title, description, URL and image into the library bean. The local-image flag is true
     * only when imageType equals "1" and shareImg is non-empty: imageType "1" with shareImg "" or
     * null gives false, and imageType "2" gives false whatever the image is.
     */
    private static ShareBaseBean toShareBaseBean(ShareBean shareBean) {
        ShareBaseBean bean = new ShareBaseBean(
                shareBean.shareTitle,
                shareBean.shareDescription,
                shareBean.shareUrl,
                shareBean.shareImg
        );
        bean.setLocalImage("1".equals(shareBean.imageType) && !TextUtils.isEmpty(shareBean.shareImg));
        return bean;
    }

    /**
     * 执行各项分享操作
     */
    public static class ShareActionHandler implements ShareActionListener<ShareBean> {

        /**
         * A weak reference, so that the handler, which the dialog's click listeners keep alive,
         * does not keep the context from being collected. Each share method does nothing once
         * get() returns null.
         */
        private WeakReference<Activity> contextRef;
        /**
         * In shareWithCallback this is always a ShareResultCallback wrapper, so it is never null
         * there even when the caller passes no callback.
         */
        private ShareResultCallback shareCallback;

        public ShareActionHandler(Context context, ShareResultCallback callback) {
            contextRef = new WeakReference(context);
            shareCallback = callback;
        }

        @Override
        public void onWeiboClicked(final Dialog dialog, final ShareBean data) {
            LogUtil.errorConsoleOnly("onWeiBoClicked()");
            if (contextRef.get() != null) {
                if (ShareAppChecker.isWeiboInstalled(DxsApplication.getInstance())) {
                    com.sankuai.android.share.util.ShareUtils.share(contextRef.get(), IShareBase.ShareType.SINA_WEIBO, toShareBaseBean(data), new OnShareListener() {
                        @Override
                        public void share(IShareBase.ShareType shareType, ShareStatus status) {
                            switch (status) {
                                case COMPLETE:
                                    shareCallback.onSuccess(data, ShareType.WEIBO);
                                    break;
                                case FAILED:
                                    shareCallback.onError(data, ShareType.WEIBO);
                                    break;
                                case CANCEL:
                                    shareCallback.onCancel(data, ShareType.WEIBO);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    shareCallback.onStart(data, ShareType.WEIBO);
                    dialog.dismiss();
                } else ToastUtils.showShort("您尚未安装新浪微博");
            }
        }

        @Override
        public void onCopyUrlClicked(Dialog dialog, ShareBean data) {
            LogUtil.errorConsoleOnly("onCopyUrlClicked()");
            // With an empty URL this returns at once: nothing is copied, nothing is reported and
            // the dialog stays open.
            if (StringUtils.isEmpty(data.shareUrl)) {
                return;
            }
            ClipData clipData = ClipData.newPlainText("share", data.shareUrl);
            ClipboardManager clipboardManager = (ClipboardManager) DxsApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // If the clipboard service is null, nothing is copied and no toast appears, yet the
            // steps below still report onSuccess with COPY_URL and dismiss the dialog.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("已经复制到粘贴板");
            }

            shareCallback.onSuccess(data, ShareType.COPY_URL);
            dialog.dismiss();
        }

        @Override
        public void onWeChatCircleClicked(final Dialog dialog, final ShareBean data) {
            LogUtil.errorConsoleOnly("onWXCircleClicked()");
            if (contextRef.get() != null) {
                if (WeChatShareChecker.isWeChatInstalled(DxsApplication.getInstance())) {
                    com.sankuai.android.share.util.ShareUtils.share(contextRef.get(), IShareBase.ShareType.WEIXIN_CIRCLE,
                            toShareBaseBean(data), new OnShareListener() {
                                @Override
                                public void share(IShareBase.ShareType shareType, ShareStatus status) {
                                    switch (status) {
                                        case COMPLETE:
                                            shareCallback.onSuccess(data, ShareType.WEIXIN_CIRCLE);
                                            break;
                                        case FAILED:
                                            shareCallback.onError(data, ShareType.WEIXIN_CIRCLE);
                                            break;
                                        case CANCEL:
                                            shareCallback.onCancel(data, ShareType.WEIXIN_CIRCLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                    shareCallback.onStart(data, ShareType.WEIXIN);
                    dialog.dismiss();
                } else ToastUtils.showShort("您尚未安装微信");
            }
        }

        @Override
        public void onWeChatFriendClicked(final Dialog dialog, final ShareBean data) {
            LogUtil.errorConsoleOnly("onWXFriendClicked()");
            if (contextRef.get() != null) {
                if (WeChatShareChecker.isWeChatInstalled(DxsApplication.getInstance())) {
                    com.sankuai.android.share.util.ShareUtils.share(contextRef.get(), IShareBase.ShareType.WEIXIN_FRIEDN,
                            toShareBaseBean(data), new OnShareListener() {
                                @Override
                                public void share(IShareBase.ShareType shareType, ShareStatus status) {
                                    switch (status) {
                                        case COMPLETE:
                                            shareCallback.onSuccess(data, ShareType.WEIXIN);
                                            break;
                                        case FAILED:
                                            shareCallback.onError(data, ShareType.WEIXIN);
                                            break;
                                        case CANCEL:
                                            shareCallback.onCancel(data, ShareType.WEIXIN);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                    );
                    shareCallback.onStart(data, ShareType.WEIXIN);
                    dialog.dismiss();
                } else ToastUtils.showShort("您尚未安装微信");
            }
        }
    }

    /**
     * Shares a Bitmap as an image to WeChat only. Its Weibo and copy-link methods are empty, so
     * tapping those entries in a bitmap sheet neither shares nor dismisses.
     */
    public static class WeChatShareHandler implements ShareActionListener<Bitmap> {

        private WeakReference<Context> contextRef;
        /**
         * Receives the start and the results directly, with no toast in between, unlike the
         * ShareBean path.
         */
        StatusCallback<Bitmap> callback;

        public WeChatShareHandler(Context context, StatusCallback<Bitmap> callback) {
            contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public void onWeiboClicked(Dialog dialog, Bitmap data) {

        }

        @Override
        public void onCopyUrlClicked(Dialog dialog, Bitmap data) {

        }

        @Override
        public void onWeChatCircleClicked(final Dialog dialog, final Bitmap data) {
            LogUtil.errorConsoleOnly("onWXCircleClicked()");
            if (contextRef.get() != null) {
                if (WeChatShareChecker.isWeChatInstalled(DxsApplication.getInstance())) {
                    com.sankuai.android.share.util.ShareUtils.shareImage(
                            contextRef.get(),
                            data, IShareBase.ShareType.WEIXIN_CIRCLE,
                            new OnShareListener() {
                                @Override
                                public void share(IShareBase.ShareType shareType, ShareStatus status) {
                                    switch (status) {
                                        case COMPLETE:
                                            callback.onSuccess(data, ShareType.WEIXIN_CIRCLE);
                                            break;
                                        case FAILED:
                                            callback.onError(data, ShareType.WEIXIN_CIRCLE);
                                            break;
                                        case CANCEL:
                                            callback.onCancel(data, ShareType.WEIXIN_CIRCLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                    callback.onStart(data, ShareType.WEIXIN);
                    dialog.dismiss();
                } else ToastUtils.showShort("您尚未安装微信");
            }
        }

        @Override
        public void onWeChatFriendClicked(final Dialog dialog, final Bitmap data) {
            LogUtil.errorConsoleOnly("onWXFriendClicked()");
            if (contextRef.get() != null) {
                if (WeChatShareChecker.isWeChatInstalled(DxsApplication.getInstance())) {
                    com.sankuai.android.share.util.ShareUtils.shareImage(contextRef.get(), data, IShareBase.ShareType.WEIXIN_FRIEDN, new OnShareListener() {
                        @Override
                        public void share(IShareBase.ShareType shareType, ShareStatus status) {
                            switch (status) {
                                case COMPLETE:
                                    callback.onSuccess(data, ShareType.WEIXIN);
                                    break;
                                case FAILED:
                                    callback.onError(data, ShareType.WEIXIN);
                                    break;
                                case CANCEL:
                                    callback.onCancel(data, ShareType.WEIXIN);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    callback.onStart(data, ShareType.WEIXIN);
                    dialog.dismiss();
                } else ToastUtils.showShort("您尚未安装微信");
            }
        }

    }

    /**
     * Wraps an optional StatusCallback. onSuccess, onError and onCancel each show a long toast
     * first and then forward. onStart forwards without a toast.
     */
    public static class ShareResultCallback implements StatusCallback<ShareBean> {
        @ShareType
        public int shareType = ShareType.ALL;
        private ShareBean shareBean;
        private StatusCallback<ShareBean> callback;

        /**
         * Leaves callback null, so results only produce toasts.
         */
        public ShareResultCallback(ShareBean shareBean) {
            this.shareBean = shareBean;
        }

        public ShareResultCallback(StatusCallback<ShareBean> callback, ShareBean shareBean) {
            this.shareBean = shareBean;
            this.callback = callback;
        }

        /**
         * Every method checks for null before forwarding, so a missing inner callback is allowed.
         */
        @Override
        public void onStart(ShareBean data, int type) {
            if (callback != null) {
                callback.onStart(data, type);
            }
        }

        @Override
        public void onSuccess(ShareBean data, int type) {
            ToastUtils.showLong("分享成功");
            if (callback != null) {
                callback.onSuccess(data, type);
            }
        }

        @Override
        public void onError(ShareBean data, int type) {
            ToastUtils.showLong("分享失败");
            if (callback != null) {
                callback.onError(data, type);
            }
        }

        @Override
        public void onCancel(ShareBean data, int type) {
            ToastUtils.showLong("分享取消");
            if (callback != null) {
                callback.onCancel(data, type);
            }
        }
    }

    /**
     * Shows the sheet with no caller callback, so the user learns the result only from the toasts.
     */
    public static void shareToTypes(final Context context, final ShareBean shareBean, @ShareType int... shareType) {
        shareWithCallback(context, shareBean, null, shareType);
    }

    @SuppressLint("WrongConstant")
    public static void shareToTypeList(final Context context, final ShareBean shareBean, final StatusCallback<ShareBean> callback, List<Integer> shareType) {

        if (shareType != null && !shareType.isEmpty()) {
            int[] numShareTypes = new int[shareType.size()];
            for (int i = 0; i < shareType.size(); i++) {
                numShareTypes[i] = shareType.get(i);
            }
            shareWithCallback(context, shareBean, callback, numShareTypes);
        }
    }

    public static void shareWithCallback(final Context context, final ShareBean shareBean, final StatusCallback<ShareBean> callback, @ShareType int... shareType) {
        // The parameter still holds the context strongly, so get() here returns that same context,
        // and the first check amounts to context == null.
        WeakReference<Context> contextRef = new WeakReference(context);

        // A null context, a null bean or an empty type list logs a message and returns without
        // showing a dialog.
        if (contextRef.get() == null || shareBean == null || shareType.length <= 0) {
            LogUtil.errorConsoleOnly("shareType count error !");
            return;
        }

        List<MenuItem1> items = new ArrayList<>();
        // The caller's callback, even null, is wrapped in ShareResultCallback, so toasts appear
        // for every result.
        ShareActionHandler shareListener = new ShareActionHandler(contextRef.get(), new ShareResultCallback(callback, shareBean));

        //默认打开所有item
        if (shareType.length == 1 && shareType[0] == ShareType.ALL) {
            // Only the single-argument ALL form reaches this branch; it shows all four entries in
            // a fixed order.
            MenuItem1 wxItem = new MenuItem1(contextRef.get(), R.drawable.share_weixin, "微信好友", ShareType.WEIXIN);
            MenuItem1 friendItem = new MenuItem1(contextRef.get(), R.drawable.share_firend, "朋友圈", ShareType.WEIXIN_CIRCLE);
            MenuItem1 weiboItem = new MenuItem1(contextRef.get(), R.drawable.share_sina, "微博", ShareType.WEIBO);
            MenuItem1 copyItem = new MenuItem1(contextRef.get(), R.drawable.share_copy_url, "复制链接", ShareType.COPY_URL);
            items.add(wxItem);
            items.add(friendItem);
            items.add(weiboItem);
            items.add(copyItem);
        } else {
            // Entries follow the argument order, and repeated codes give repeated entries. Codes
            // without a case, ALL included, are skipped: (WEIBO, WEIXIN, WEIBO) gives three
            // entries, Weibo, WeChat friend, Weibo, and (ALL, COPY_URL) gives only the copy entry.
            for (int shareTypeItem : shareType) {
                switch (shareTypeItem) {
                    case ShareType.WEIXIN:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_weixin, "微信好友", ShareType.WEIXIN));
                        break;
                    case ShareType.WEIXIN_CIRCLE:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_firend, "朋友圈", ShareType.WEIXIN_CIRCLE));
                        break;
                    case ShareType.WEIBO:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_sina, "微博", ShareType.WEIBO));
                        break;
                    case ShareType.COPY_URL:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_copy_url, "复制链接", ShareType.COPY_URL));
                        break;
                }
            }
        }

        // The dialog is built and shown on the spot; callers get no handle to it.
        createShareDialog(contextRef.get(), shareBean, shareListener, items).show();
    }

    /**
     * Builds the entries exactly as shareWithCallback does but drives them with
     * WeChatShareHandler. A null context, a null bitmap or an empty type list logs and returns.
     */
    public static void shareBitmap(final Context context, final Bitmap bitmap, final StatusCallback<Bitmap> callback, @ShareType int... shareType) {
        WeakReference<Context> contextRef = new WeakReference(context);
        if (contextRef.get() == null || bitmap == null || shareType.length <= 0) {
            LogUtil.errorConsoleOnly("shareType count error !");
            return;
        }

        List<MenuItem1> items = new ArrayList<>();
        WeChatShareHandler shareListener = new WeChatShareHandler(contextRef.get(), callback);

        //默认打开所有item
        if (shareType.length == 1 && shareType[0] == ShareType.ALL) {
            MenuItem1 wxItem = new MenuItem1(contextRef.get(), R.drawable.share_weixin, "微信好友", ShareType.WEIXIN);
            MenuItem1 friendItem = new MenuItem1(contextRef.get(), R.drawable.share_firend, "朋友圈", ShareType.WEIXIN_CIRCLE);
            MenuItem1 weiboItem = new MenuItem1(contextRef.get(), R.drawable.share_sina, "微博", ShareType.WEIBO);
            MenuItem1 copyItem = new MenuItem1(contextRef.get(), R.drawable.share_copy_url, "复制链接", ShareType.COPY_URL);
            items.add(wxItem);
            items.add(friendItem);
            items.add(weiboItem);
            items.add(copyItem);
        } else {
            for (int shareTypeItem : shareType) {
                switch (shareTypeItem) {
                    case ShareType.WEIXIN:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_weixin, "微信好友", ShareType.WEIXIN));
                        break;
                    case ShareType.WEIXIN_CIRCLE:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_firend, "朋友圈", ShareType.WEIXIN_CIRCLE));
                        break;
                    case ShareType.WEIBO:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_sina, "微博", ShareType.WEIBO));
                        break;
                    case ShareType.COPY_URL:
                        items.add(new MenuItem1(contextRef.get(), R.drawable.share_copy_url, "复制链接", ShareType.COPY_URL));
                        break;
                }
            }
        }

        createShareDialog(contextRef.get(), bitmap, shareListener, items).show();

    }

    /**
     * The type parameter lets one builder serve both ShareBean and Bitmap sharing. Each entry's
     * click is routed by its item type to the listener, with the dialog and the data passed along,
     * and an entry whose type matches no case gets no click listener.
     */
    private static <T> Dialog createShareDialog(Context context, final T data, final ShareActionListener<T> listener, List<MenuItem1> items) {
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(items);

        @SuppressWarnings("unchecked")
        final ViewDialogShareV2Binding shareBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dialog_share_v2, null, false);

        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // The inflated root is added at full width and wrapped height, then the window slides in
        // from the bottom.
        dialog.addContentView(shareBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setWindowAnimations(R.style.bottom_popwindow_anim_style);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Setting the window width to the screen width makes the sheet span the screen, and
        // touching outside it cancels the dialog.
        dialog.getWindow().getAttributes().width = ViewUtils.getScreenWidth();
        dialog.setCanceledOnTouchOutside(true);

        // tvFirst only closes the sheet; no share result is reported.
        shareBinding.tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Listeners go on the MenuItem1 objects themselves, the same list the adapter was built
        // from, so no click mapping happens inside the adapter.
        for (MenuItem1 item : items) {
            switch (item.getItemType()) {
                case ShareType.WEIBO:
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onWeiboClicked(dialog, data);
                        }
                    });
                    break;
                case ShareType.COPY_URL:
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCopyUrlClicked(dialog, data);
                        }
                    });
                    break;
                case ShareType.WEIXIN_CIRCLE:
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onWeChatCircleClicked(dialog, data);
                        }
                    });
                    break;
                case ShareType.WEIXIN:
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onWeChatFriendClicked(dialog, data);
                        }
                    });
                    break;
            }
        }
        // The grid receives its adapter after every entry has its listener.
        shareBinding.gvItems.setAdapter(menuItemAdapter);


        return dialog;
    }

}
