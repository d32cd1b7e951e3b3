// Stand-in for the Titans SDK's chrome client (titans.client.TitansWebChromeClient), which the tree lacks: a page's js://_ prompt is the bridge call; it reaches its registered handler, which answers the page; a method no handler serves is answered as failed.
package com.dianping.titans.client;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.DefaultJsCallFilter;
import com.dianping.titans.js.jshandler.JsHandlerHost;

public class TitansWebChromeClient extends WebChromeClient {

    /** 页面一侧 (JsHost) 与它是否还在前台 */
    public static class HostRef {
        private final JsHost host;

        HostRef(JsHost host) {
            this.host = host;
        }

        public JsHost get() {
            return host;
        }

        public Activity getActivity() {
            return host.getActivity();
        }

        public boolean isActive() {
            Activity activity = host.getActivity();
            return activity != null && !activity.isFinishing() && !host.isDestroyed();
        }
    }

    protected final HostRef jsHost;

    public TitansWebChromeClient(JsHost host) {
        this.jsHost = new HostRef(host);
    }

    /** 桥调用: 由 handler 执行, 它的回答以 javascript: 回到页面; 调用中的 handler 交给页面保存 (等待页面的 Activity 结果) */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        JsHandlerHost handler = JsHandlerFactory.createJsHandler(jsHost.get(), message);
        if (handler != null) {
            handler.setJsHandlerVerifyStrategy(new DefaultJsCallFilter());
            onJsHandlerCreated(handler);
            handler.doExec();
        } else if (JsHandlerFactory.parseMessage(message) != null) {
            // 没有 handler 服务的方法: 像 app 不提供的能力一样回答 fail (not supported), 页面不再空等
            BaseJsHandler unknown = new BaseJsHandler() {
                @Override
                public void exec() {
                }
            };
            unknown.setJsHost(jsHost.get());
            unknown.setJsBean(JsHandlerFactory.parseMessage(message));
            unknown.jsCallbackErrorMsg("not supported");
        }
        result.confirm("");
        return true;
    }

    /** 页面保存执行中的 handler */
    protected void onJsHandlerCreated(JsHandlerHost handler) {
    }
}
