/*
 * Shows a policy text, read as HTML from an asset chosen by the Sort passed in the "mVariable"
 * extra; launch is the entry point that packs that extra. For Sort.TWO, each link in the HTML is
 * swapped for a clickable span that opens another PrivacyActivity showing Sort.THREE. Every other
 * sort is shown as plain formatted text.
 */
package cn.quavedex.dxs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.train.Sort;

import com.sankuai.common.utils.AssetUtils;

public class PrivacyActivity extends FragmentActivity {
    private void showPrivacy() {
        TextView textView = findViewById(R.id.privacy_text);
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        // launch accepts any Enum, but this cast requires a Sort.
        Sort sort = (Sort) getIntent().getSerializableExtra("mVariable");
        if (sort.equals(Sort.TWO)) {
            Spanned spanned = Html.fromHtml(AssetUtils.readText(PrivacyActivity.this, Sort.TWO.getHtml()));
            SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);
            URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                // Start and end are read before removeSpan, because after removal the span no
                // longer has a position in the text.
                int start = spannable.getSpanStart(urlSpan);
                int end = spannable.getSpanEnd(urlSpan);
                spannable.removeSpan(urlSpan);

                ClickableSpan c = new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        PrivacyActivity.launch(PrivacyActivity.this, Sort.THREE);
                        // After starting the THREE screen, this screen reruns showPrivacy, which
                        // rereads the same extra and rebuilds its text.
                        showPrivacy();
                    }
                };
                spannable.setSpan(c, start, end, 0);
            }

            textView.setText(spannable);
            // LinkMovementMethod passes taps through to the ClickableSpans; without it they would
            // not react.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // No movement method is set in this branch, so links in these texts do not respond to
            // taps.
            textView.setText(Html.fromHtml(AssetUtils.readText(this, sort.getHtml())));
        }
    }

    public static void launch(Context context, Enum e) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("mVariable", e);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before showPrivacy looks up its views.
        setContentView(R.layout.activity_privacy);
        showPrivacy();
    }
}
