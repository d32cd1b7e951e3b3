package cn.quavedex.dxs.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 把 HTML 文本设到 TextView 上, 其中的链接点击时把 href(作为 key)交给监听器, 不打开浏览器。
 */
public class HtmlTextHelper {

    public interface OnLinkClickListener {
        void onLinkClick(String key, URLSpan span);
    }

    public static void setHtmlText(TextView textView, String html, final OnLinkClickListener listener) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (final URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick(urlSpan.getURL(), urlSpan);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
