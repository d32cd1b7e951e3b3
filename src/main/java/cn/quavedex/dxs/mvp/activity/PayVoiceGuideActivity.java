/*
 * Shows a static guide page whose help text carries one tappable phrase that opens a fixed web
 * address in a browser. initView sets up the title bar first. It then finds the phrase in the
 * string resource, wraps it in a ClickableSpan and gives the styled text to the TextView. The span
 * only responds because LinkMovementMethod is set on that view, which routes touches on the text
 * to it.
 */
package cn.quavedex.dxs.mvp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.mvp.presenter.PayVoiceGuidePresenter;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.util.ToastUtils;

import com.garbetra.container.UIStateContainer;
import com.garbetra.widget.TitleBar;

public class PayVoiceGuideActivity extends BaseStatisticsActivity<PayVoiceGuidePresenter> implements UIStateContainer {

    private TextView voiceGuideHelp;

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        TitleBar titleBar = getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitleColor(R.color.color_333333);
        titleBar.setRightTextColor(R.color.color_333333);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setLeftImage(R.mipmap.back_icon);
        titleBar.setTitle(R.string.pay_voice_guide_title);
        StatusBarUtil.setDefaultStatusBarColor(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_voice_guide;
    }

    @Override
    protected PayVoiceGuidePresenter presenterImpl() {
        return new PayVoiceGuidePresenter(this);
    }

    @Override
    protected void initView(View contentView) {
        initToolbar();
        voiceGuideHelp = (TextView) findViewById(R.id.voice_guide_help);
        String helpStr = getResources().getString(R.string.pay_voice_guide_resolve_way_other);
        SpannableString spannableString = new SpannableString(helpStr);
        // The span covers the phrase from its first occurrence, so the resource text must contain
        // it for the start index not to be -1.
        int startIndex = helpStr.toString().indexOf("参阅这里");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("https://www.rongcloud.cn/docs/android_message_notification.html#question");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // First checks whether any app can handle the view intent. If none can, or if the
                // launch still fails with ActivityNotFoundException, a short toast is shown
                // instead.
                if (AppUtils2.isIntentResolvable(PayVoiceGuideActivity.this, intent)) {
                    try {
                        PayVoiceGuideActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort(getString(R.string.no_install_browser));
                    }
                }else{
                    ToastUtils.showShort(getString(R.string.no_install_browser));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_4785FF));
            }
        };

        // The end index is the start plus the phrase length; a start of 10 and a four-character
        // phrase give the range 10 to 14. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the span.
        spannableString.setSpan(clickableSpan, startIndex, startIndex + "参阅这里".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the TextView from flashing a colored background when the
        // link is tapped.
        voiceGuideHelp.setHighlightColor(getResources().getColor(android.R.color.transparent));
        voiceGuideHelp.setText(spannableString);
        voiceGuideHelp.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
