/*
 * Title bar for web pages: it gives BaseTitleBar a layout and a custom title view. The title view
 * is a single-line centred TextView that renders HTML titles and, when tapped, sends
 * {"status":"action"} to the bar's callback.
 */
package cn.quavedex.dxs.knb;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;

import com.dianping.titans.widget.BaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页标题栏
 */
public class WebViewTitleBar extends BaseTitleBar {

    public WebViewTitleBar(final Context context) {
        super(context);
    }

    public WebViewTitleBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.knb_web_title_bar;
    }


    @Override
    public TitleTextView createTitleView() {
        TitleTextView titleView = new TitleTextView(getContext());
        // The text appearance is set first so the explicit size (16 sp) and colour below override
        // whatever the style defines.
        titleView.setTextAppearance(getContext(), R.style.TitleBarTitleView);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        return titleView;
    }

    /**
     * 标题文字视图，点击时回调action状态
     */
    private class TitleTextView extends TextView implements BaseTitleBar.TitleBarItem, View.OnClickListener {

        public TitleTextView(final Context context) {
            super(context);
            setOnClickListener(this);
        }

        @Override
        public String getTitle() {
            return getText().toString();
        }

        @Override
        public void setTitleHtml(final String html) {
            // Null or empty HTML leaves the previous title in place.
            if (!TextUtils.isEmpty(html)) {
                setText(Html.fromHtml(html));
            }
        }

        @Override
        public int measureWidth() {
            // Width of the full title on one unwrapped line with the current paint, truncated to
            // int, so ellipsizing does not shrink it.
            return (int) Layout.getDesiredWidth(getTitle(), getPaint());
        }

        @Override
        public void onClick(View v) {
            // callback comes from BaseTitleBar; taps are ignored until it is set.
            if (callback != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", "action");
                } catch (JSONException ignore) {
                }
                callback.onTitleEvent(jsonObject);
            }
        }

        @Override
        public void setTitleContentParams(final JSONObject params) {
            // Parameters are only logged and do not change the view.
            Log.i("WebViewTitleBar", "setTitleContentParams -> paramJson : " + params);
        }
    }
}
