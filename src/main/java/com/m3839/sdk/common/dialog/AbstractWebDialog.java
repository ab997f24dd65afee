/*
 * Base for dialogs that show one web page. onCreateView inflates a layout holding a WebView,
 * enables JavaScript, registers a JsBridge and loads the subclass's getUrl(). Page calls to
 * onRealNameCallback or onRealNameClose, and a released back key, end up in overridable hooks on
 * the main thread, and by default each hook dismisses. getUrl is the only abstract member.
 */
package com.m3839.sdk.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.m3839.sdk.archives.R;

/**
 * <p>H5 对话框基类：WebView 加载 getUrl()，页面通过 JS 桥回调结果与关闭</p>
 */
public abstract class AbstractWebDialog extends DialogFragment {

    /**
     * 页面调用的 JS 对象名
     */
    public static final String JS_BRIDGE_NAME = "HykbJsBridge";

    /**
     * Static and bound to the main looper, so every dialog's bridge posts to the UI thread
     * whichever thread first loaded the class.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract String getUrl();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A key listener that returns true stops the Dialog's own handling of that key.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Other keys return false and keep their default handling.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Back returns true for both down and up, so the default cancel never runs; acting
                // only on the up event makes one press call the hook exactly once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onKeyCodeBackListener();
                }
                return true;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hykb_common_dialog_abstract_web, container, false);
        WebView webView = view.findViewById(R.id.common_dialog_web_webView);
        // Without JavaScript the page cannot reach the bridge at all.
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl because an added interface is visible only to pages loaded
        // after it.
        webView.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        webView.loadUrl(getUrl());
        return view;
    }

    /**
     * Hook for a released back key; a subclass can override it to report before dismissing.
     */
    public void onKeyCodeBackListener() {
        dismiss();
    }

    /**
     * Hook for the page's result; RealNameDialogTest shows the subclass passing it to its listener
     * and the fragment being removed.
     */
    public void onRealNameCallback(int method, String data) {
        dismiss();
    }

    /**
     * Hook for the page's close request; the default ignores both arguments.
     */
    public void onRealNameClose(int method, String content) {
        dismiss();
    }

    /**
     * 页面的调用在 JS 线程上到达，转到主线程处理
     */
    public final class JsBridge {

        @JavascriptInterface
        public void onRealNameCallback(final int method, final String data) {
            // Dismissing and the listener hooks touch fragment and view state, which must only be
            // used on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AbstractWebDialog.this.onRealNameCallback(method, data);
                }
            });
        }

        @JavascriptInterface
        public void onRealNameClose(final int method, final String content) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AbstractWebDialog.this.onRealNameClose(method, content);
                }
            });
        }
    }
}
