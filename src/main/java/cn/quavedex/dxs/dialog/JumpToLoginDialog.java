/*
 * Blocking dialog that forces the user back to login, and the back key cannot close it. tv_ok logs
 * out, clears cached session data, cookies and push tags and alias, and posts a LogoutEvent. It
 * then finishes every activity and starts LoginV2Activity from the application context. setMessage
 * replaces the body only with non-empty text.
 */
package cn.quavedex.dxs.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;
import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.LoginV2Activity;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseDialog;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.JumpToLoginDialogBinding;
import cn.quavedex.dxs.eventbean.LogoutEvent;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.DensityUtils;
import cn.quavedex.dxs.util.MessageInfoManager;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.WebViewHelper;

import org.greenrobot.eventbus.EventBus;

@BindLayout(R.layout.dialog_jumptologin)
public class JumpToLoginDialog extends BaseDialog<JumpToLoginDialogBinding> {

    public JumpToLoginDialog(Context context) {
        super(context);
        int w = DensityUtils.getScreenWidth(context);
        int h = DensityUtils.getScreenHeight(context);
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(w, h));
        // initViews is called directly here, and its body is empty.
        initViews();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{binding.textView2};
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Gives callers direct access to the message view, beyond setMessage.
     */
    public View getMessageView() {
        return binding.textView1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means Dialog never starts its own back handling,
        // so back cannot cancel this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 设置弹窗提示文字，文字为空时保持原样
     */
    public void setMessage(String text) {
        if (StringUtils.isNotEmpty(text)) {
            binding.textView1.setText(text);
        }
    }

    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                // Uses the application context so logout does not depend on the activity that is
                // about to be finished.
                LoginSession.logout(DxsApplication.getInstance());
                MessageInfoManager.INSTANCE.release();
                PosDataStore.clearDiscussionUserInfo();
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelName", ""); // 清空门店信息
                PosDataCache.getInstance(DxsApplication.getInstance()).putString("hotelAddress", ""); // 清空门店信息
                WebViewHelper.clearCookies(this.getContext());
                JPushInterface.cleanTags(DxsApplication.getInstance(),0);
                JPushInterface.deleteAlias(DxsApplication.getInstance(),0);
                // LogoutEvent is posted before every activity finishes, so subscribers still alive
                // can react.
                EventBus.getDefault().post(new LogoutEvent());
                AppUtils2.finishAllActivities();
                Intent loginIntent = new Intent(DxsApplication.getInstance(), LoginV2Activity.class);
                // NEW_TASK is required because the activity is started from the application
                // context and not from an activity.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DxsApplication.getInstance().startActivity(loginIntent);
                // Dismissed last, after the login screen has been started.
                dismiss();
                break;
        }
    }
}
