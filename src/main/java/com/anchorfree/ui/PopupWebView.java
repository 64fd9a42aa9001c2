/*
 * Hosts a WebView with JavaScript and multiple windows enabled, and shows each window a page opens
 * on a user gesture as a subwindow layered over it. The main WebView is created in the
 * constructors but added only in onFinishInflate, so it appears when this view is inflated from
 * XML. PopupChromeClient builds the subwindow's WebView and inflates a container with a close
 * button. It then hands the new WebView back to the engine through the WebViewTransport in the
 * message. Closing from either page removes the subwindow and clears the shared subwindow fields,
 * and ForwardingPageClient passes main-page events on to pageClient when it is set.
 */
package com.anchorfree.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import hssb.android.free.app.R;

public class PopupWebView extends FrameLayout {
    public static final String TAG = PopupWebView.class.getSimpleName();

    //Main webview
    WebView webView;
    //Chrome client of the main webview, opens popups in a subwindow.
    private PopupChromeClient chromeClient;

    //Subwindow views
    ViewGroup subwindowContainer;
    /**
     * Set when a popup is created and reset to null when it closes; only one subwindow is tracked,
     * so a second popup replaces these references.
     */
    private WebView subwindowWebView;
    private SubwindowChromeClient subwindowChromeClient;
    /**
     * Optional listener for main-page events; ForwardingPageClient checks it for null before each
     * call.
     */
    private WebViewClient pageClient;


    public PopupWebView(Context context) {
        super(context);
        setUpWebView(context);
    }

    public PopupWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpWebView(context);
    }

    public PopupWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpWebView(context);
    }

    /**
     * Creates the main WebView with JavaScript, DOM storage, wide viewport and multiple windows
     * enabled; without setSupportMultipleWindows the engine would not call onCreateWindow.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView(Context context) {

        //Creation of main webview in code
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportMultipleWindows(true);

        // The forwarding client keeps links loading in the main view and relays page events to
        // pageClient.
        webView.setWebViewClient(new ForwardingPageClient());
        chromeClient = new PopupChromeClient();
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Runs after inflation from XML; because the main WebView is added here, before any subwindow,
     * it sits beneath every popup container.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        addView(webView);
    }

    //Client of the main webview, creates a subwindow for each popup.
    final class PopupChromeClient extends WebChromeClient {

        /**
         * Opens a popup only when the request comes from a user gesture; otherwise it returns
         * false and the engine creates no window.
         */
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public final boolean onCreateWindow(WebView view, boolean isDialog,boolean isUserGesture, Message resultMsg) {
            if (isUserGesture) {
                //Creation of webivew, containter and close button
                subwindowWebView = new WebView(getContext());
                subwindowChromeClient = new SubwindowChromeClient();
                subwindowWebView.setWebChromeClient(subwindowChromeClient);
                subwindowWebView.setWebViewClient(new PopupPageClient());
                subwindowWebView.getSettings().setJavaScriptEnabled(true);
                subwindowWebView.getSettings().setDomStorageEnabled(true);
                subwindowWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                subwindowWebView.getSettings().setSupportMultipleWindows(true);

                //Creating popup window
                subwindowContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.browser_subwindow, null);

                ViewGroup webViewHolder = (ViewGroup) subwindowContainer.findViewById(R.id.inner_container);
                // -1 is MATCH_PARENT for both sizes, so the subwindow WebView fills the inner
                // container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                webViewHolder.addView(subwindowWebView, layoutParams);

                ImageButton imageButton = (ImageButton) subwindowContainer.findViewById(R.id.subwindow_close);
                imageButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The button removes no views itself; it runs script in the main page on a
                        // global named popup, which must hold the opened window, and closing that
                        // window leads to onCloseWindow, which tears the subwindow down.
                        webView.loadUrl("javascript:console.log(popup);");
                        webView.loadUrl("javascript:popup.close();");
                    }
                });
                // Added after the main WebView, so the subwindow draws on top of it.
                addView(subwindowContainer);

                // The transport in resultMsg is how the engine receives the new window; the
                // WebView must be set and the message sent before returning true, or the popup has
                // no view to load into.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(subwindowWebView);
                resultMsg.sendToTarget();
                return true;
            }
            return false;
        }

        /**
         * Detaches the subwindow WebView from its holder, then empties and removes the container,
         * refocuses the main view and clears both fields. It needs a subwindow to be open, since
         * it reads subwindowWebView and subwindowContainer directly.
         */
        @Override
        public final void onCloseWindow(WebView window) {
            ((ViewGroup) subwindowWebView.getParent()).removeAllViews();
            subwindowContainer.removeAllViews();
            removeView(subwindowContainer);
            subwindowContainer = null;
            webView.requestFocus();
            subwindowWebView = null;
            // Runs script in the main page that removes the active class from elements with the
            // loadingBox class, through the page's $ function.
            webView.loadUrl("javascript:$('.loadingBox').removeClass('active');");
        }
    }

    //Subwindow client, holding actions with window
    final class SubwindowChromeClient extends WebChromeClient {

        /**
         * Same teardown as PopupChromeClient.onCloseWindow, run when the subwindow's page closes
         * itself; the two copies must stay in step.
         */
        @Override
        public final void onCloseWindow(WebView window) {
            ((ViewGroup) subwindowWebView.getParent()).removeAllViews();
            subwindowContainer.removeAllViews();
            removeView(subwindowContainer);
            subwindowContainer = null;
            webView.requestFocus();
            subwindowWebView = null;
            webView.loadUrl("javascript:$('.loadingBox').removeClass('active');");
        }
    }

    /**
     * Relays the main WebView's lifecycle, error and auth callbacks to pageClient after the
     * default handling, and skips the relay when pageClient is null.
     */
    final class ForwardingPageClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pageClient != null) {
                pageClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageClient != null) {
                pageClient.onPageFinished(view, url);
            }
        }

        /**
         * Returning false lets the main WebView load every link itself; this callback is not
         * relayed to pageClient.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (pageClient != null) {
                pageClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if (pageClient != null) {
                pageClient.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            if (pageClient != null) {
                pageClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            if (pageClient != null) {
                pageClient.onReceivedLoginRequest(view, realm, account, args);
            }
        }
    }

    /**
     * Keeps links inside the subwindow by loading them into the same view and returning true to
     * mark them handled.
     */
    final class PopupPageClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
