/*
 * Contract for the object that drives the web page and its chrome. It covers loading and reloading
 * URLs, running script, the title bar and its content, progress, background, screenshots, and
 * named UI elements. Many methods take a ResultCallback, which reports success or a failure code
 * and message. Elements are addressed by string name across showElement, updateElement,
 * queryElement and removeElement, so the same name ties those calls together.
 */
package com.sankuai.titans.protocol.webcompat.jshost;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.sankuai.titans.protocol.utils.LayoutCallback;
import com.sankuai.titans.protocol.webcompat.WebCore;
import com.sankuai.titans.protocol.webcompat.elements.DismissListener;
import com.sankuai.titans.protocol.webcompat.elements.ElementContainer;
import com.sankuai.titans.protocol.webcompat.elements.ElementInfo;
import com.sankuai.titans.protocol.webcompat.elements.ResultCallback;
import com.sankuai.titans.protocol.webcompat.elements.StyleConfig;
import com.sankuai.titans.protocol.webcompat.elements.TitleBarView;
import com.sankuai.titans.protocol.webcompat.elements.TitleContent;

import java.util.Map;

import org.json.JSONObject;

public interface WebViewHost {

    void reload();

    /**
     * Deprecated; the event, key and value are passed as raw parameters, with no callback for the
     * outcome.
     */
    @Deprecated
    void sendMessage(int event, String key, String value);

    void setBackground(Drawable drawable);

    void setActionModeCallback(ActionMode.Callback callback);

    void showDialog(Window window, int number, String content, ResultCallback callback);

    /**
     * Pair with removeEventListener, passing the same LayoutCallback.
     */
    void setEventListener(LayoutCallback listener);

    void showBar(ElementContainer object, ResultCallback callback);

    void showTitle(TitleContent object, ResultCallback callback);

    void hideToolbar();

    void setOnDismissListener(DismissListener listener);

    void postTask(Runnable title);

    void loadUrl(String url);

    /**
     * ValueCallback comes from android.webkit; its wildcard type leaves the result type to the
     * implementation.
     */
    void evaluateJavascript(String script, ValueCallback<?> callback);

    void showElement(String name, ElementInfo info, ResultCallback callback);

    void loadPage(String url, ResultCallback callback);

    void sendEvent(String event, String url, ResultCallback callback);

    /**
     * Takes the same inputs as sendEvent, plus one boolean.
     */
    void notifyEvent(String event, String url, boolean bly, ResultCallback callback);

    void setHeaders(String cmd, Map<String, String> headers);

    void setProgressVisible(boolean visible, ResultCallback callback);

    String getUrl();

    void updateElement(String name, ElementInfo info, ResultCallback callback);

    void queryElement(String name, ResultCallback callback);

    Bitmap getScreenshot();

    void removeElement(String name, ResultCallback callback);

    void removeEventListener(LayoutCallback callback);

    Drawable getBackground();

    void refresh();

    WebCore getWebCore();

    TextView getTitleView();

    int getProgress();

    void setTitle(String title);

    StyleConfig getStyle();

    String getTitle();

    void setTitleContentParams(JSONObject data);

    TitleBarView getTitleBar();

}
