/*
 * Supplies the title slot of a base title bar with a two-line view: a 15sp title above an 11sp
 * subtitle, each kept to one line and cut with an ellipsis at the end. createTitleView builds a
 * new instance on every call. Config and HTML calls fill the two TextViews. Width measurement uses
 * only the title text, and a tap anywhere on the view sends an action event to the inherited
 * callback.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleTitleBar extends BaseTitleBar {

    public SubtitleTitleBar(Context context) {
        super(context);
    }

    public SubtitleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TitleBarItem createTitleView() {
        return new SubtitleView(getContext());
    }

    private class SubtitleView extends LinearLayout implements TitleBarItem, View.OnClickListener{
        private TextView subtitleView;
        private TextView titleView;

        public SubtitleView(Context context) {
            this(context, null);
        }

        public SubtitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setupViews(context);
        }

        private void setupViews(Context context) {
            // Stacks the title over the subtitle and centres both horizontally; the TextViews wrap
            // their content, so short text stays centred.
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            titleView = new TextView(context);
            titleView.setTextSize(15);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            subtitleView = new TextView(context);
            subtitleView.setTextSize(11);
            subtitleView.setSingleLine();
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            addView(titleView);
            addView(subtitleView);

            setOnClickListener(this);
        }

        @Override
        public void setTitleContentParams(JSONObject config) {
            // Missing keys fall back to empty strings, so every call overwrites both lines, and a
            // config without a subtitle clears an earlier one.
            String subtitle = config.optString("subtitle", "");
            String title = config.optString("title", "");

            subtitleView.setText(subtitle);
            titleView.setText(title);
        }

        @Override
        public void setTitleHtml(String titleHtml) {
            // A null or empty string leaves the current title untouched, and any failure while
            // parsing or setting the HTML is swallowed and also leaves it as it was.
            if (!TextUtils.isEmpty(titleHtml)) {
                try {
                    Spanned spanned = Html.fromHtml(titleHtml);
                    titleView.setText(spanned);
                } catch (Throwable e) {
                    // Ignore
                }
            }
        }

        @Override
        public String getTitle() {
            return titleView.getText().toString();
        }

        @Override
        public int measureWidth() {
            // The width comes from the title text alone, measured with the title's own paint; a
            // longer subtitle does not count.
            return (int) Layout.getDesiredWidth(getTitle(), titleView.getPaint());
        }

        @Override
        public void onClick(View v) {
            // The event is built and sent only when a callback is set, and it carries status
            // "action" for a tap anywhere on the view.
            if (callback != null) {
                JSONObject event = new JSONObject();
                try {
                    event.put("status", "action");
                } catch (JSONException e) {
                    // Ignore
                }

                callback.onTitleEvent(event);
            }
        }
    }
}
