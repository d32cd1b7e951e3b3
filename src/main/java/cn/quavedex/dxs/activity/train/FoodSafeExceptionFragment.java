/*
 * Error fragment that shows a customer-service message in which the phone number can be tapped.
 * initData hides the title bar and builds the text. A tap opens a confirm dialog, and confirming
 * goes through the host activity's permission check before dialing. A refresh is passed up to the
 * host activity's onReLoad.
 */
package cn.quavedex.dxs.activity.train;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BaseBindingFragment;
import cn.quavedex.dxs.databinding.FragmentFoodSafeExceptionBinding;
import cn.quavedex.dxs.library.imagepicker.util.DialogUtil;

@BindLayout(R.layout.fragment_food_safe_exception)
public class FoodSafeExceptionFragment extends BaseBindingFragment<FragmentFoodSafeExceptionBinding> {
    private void resolveLayoutId() {
        // The clickable range 5 to 18 of this 18-character string covers the full-width colon at
        // index 5 and the 12-character number at indices 6 to 17. Changing the text means
        // recomputing both bounds.
        binding.messageText.setText(
                createClickableText("请联系客服：400-000-0000", 5, 18, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showCommonDialog(getActivity(), "400-000-0000", "确定",
                                "取消", new DialogUtil.DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // Dialing runs only on confirm; cancel does nothing.
                                        callPhone("400-000-0000");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                })
        );
        // Without LinkMovementMethod the TextView ignores touches on a ClickableSpan, so the
        // number would not react.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString createClickableText(@NonNull String text, int start, int end, View.OnClickListener listener) {
        SpannableString ss = new SpannableString(text);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // range does not join the link.
        ss.setSpan(new ClickableLinkSpan(listener), start, end, 33);
        return ss;

    }
    /**
     * Span that forwards clicks to an optional listener and draws the linked text like plain text.
     */
    class ClickableLinkSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        ClickableLinkSpan(@Nullable View.OnClickListener clickListener) {
            listener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link styling with the app text color, no underline and a white
            // background.
            ds.setColor(getActivity().getResources().getColor(R.color.text));
            ds.setUnderlineText(false);
            ds.bgColor = Color.WHITE;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        hideTitleBar();
        resolveLayoutId();
        showContentView();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Only hosts that extend BaseBindingActivity can reload; any other host ignores the
        // refresh.
        if (getActivity() != null && getActivity() instanceof BaseBindingActivity) {
            ((BaseBindingActivity) getActivity()).onReLoad();
        }
    }

    public void callPhone(final String phone) {
        ((BaseBindingActivity)getActivity()).checkPermission(new BaseBindingActivity.PermissionGrantedListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void superPermission() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        }, R.string.call_phone, Manifest.permission.CALL_PHONE);
    }
}
