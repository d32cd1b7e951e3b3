package com.sankuai.meituan.android.knb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.dianping.titans.client.TitansWebChromeClient;
import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.android.knb.client.ClientListener;

class KnbWebChromeClient extends TitansWebChromeClient {

    private ClientListener clientHandler;

    private WebView webView;

    KnbWebChromeClient(JsHost host) {
        super(host);
    }

    private boolean showPromptDialog(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        // When the listener takes the prompt, the result is confirmed with no value here, so the
        // page's prompt call returns.
        if (dispatchJsPrompt(view, url, message, defaultValue, result)) {
            result.confirm();
            return true;
        }
        try {
            // A dialog is built only while the host is active. Otherwise the result is cancelled
            // at once so the JS call does not hang.
            if (jsHost.isActive()) {
                // The edit field is prefilled with the page's default value, and OK confirms with
                // whatever text it holds then.
                final EditText editText = new EditText(view.getContext());
                editText.setText(defaultValue);
                (new AlertDialog.Builder(jsHost.getActivity()))
                        .setTitle(R.string.dialog_title_tips)
                        .setMessage(message)
                        .setView(editText)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm(editText.getText().toString());
                            }
                        })
                        .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                result.cancel();
            }
        } catch (Throwable ignored) {
            result.cancel();
        }

        // Every branch reports the prompt as handled, because the result is either settled here or
        // left to one of the dialog buttons, and the dialog cannot be dismissed without them.
        return true;
    }

    /**
     * The legacy chooser entry points pass an empty accept type, which FileChooserDelegate turns
     * into any MIME type.
     */
    public void openFileChooser(ValueCallback<Uri> callback) {
        dispatchFileChooser(callback, "", "");
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The listener gets the first chance, and the superclass runs only if the listener is
        // absent or returns false.
        return (clientHandler != null && clientHandler.onConsoleMessage(consoleMessage)) || super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The bridge prefix decides the route. A null message throws here.
        return message.startsWith("js://_") ? super.onJsPrompt(view, url, message, defaultValue, result) : showPromptDialog(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return clientHandler != null ? clientHandler.onShowFileChooser(filePathCallback, fileChooserParams) : false;
    }

    /**
     * Chains to the single-argument constructor, then sets the listener.
     */
    KnbWebChromeClient(JsHost host, ClientListener clientHandler) {
        this(host);
        this.clientHandler = clientHandler;
    }

    public void openFileChooserWithType(ValueCallback<Uri> callback, String acceptType) {
        dispatchFileChooser(callback, acceptType, "");
    }

    /**
     * Without a listener the callback is never invoked.
     */
    public void dispatchFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        if (clientHandler != null) {
            clientHandler.openFileChooser(callback, acceptType, capture);
        }

    }

    /**
     * Returns false when no listener is set, which sends the prompt to the native dialog.
     */
    protected boolean dispatchJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return clientHandler != null && clientHandler.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void setClientHandler(ClientListener clientHandler) {
        this.clientHandler = clientHandler;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
