package com.obnorio.howsexyareyou;

import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import com.solsalor.shared.SdkException;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;

public class ActionWebViewClient extends BaseWebViewClient {
    final Integer viewId;
    private final LegacyWrapperFlowManager flowManager;
    final ViewManager registry;

    public ActionWebViewClient(Integer viewId, BillingComponent billingComponent, LegacyWrapperFlowManager legacyWrapperFlowManager, ConfigReader configReader, ErrorReporter errorReporter, ViewManager viewManager) {
        super(billingComponent, configReader, errorReporter);
        this.viewId = viewId;
        this.flowManager = legacyWrapperFlowManager;
        this.registry = viewManager;
    }

    private void handleAction(String url) {
        if (this.configReader.isEnabled()) {
            // On the main looper the action is moved to a new thread running ActionRunnable. On
            // any other thread runAction is called inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new ActionRunnable(this, url)).start();
            } else {
                runAction(url);
            }
        }
    }

    final void runAction(String url) {
        try {
            // strip the "action://" prefix
            this.flowManager.dispatchAction(url.substring(9));
        } catch (SdkException e) {
            handleError(e);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.component.getActivity().runOnUiThread(new PageFinishedRunnable(this, webView));
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("action://")) {
            handleAction(url);
        } else if (!super.shouldOverrideUrlLoading(webView, url)) {
            webView.stopLoading();
            UrlLoadRequest urlLoadRequest = new UrlLoadRequest();
            urlLoadRequest.viewId = this.viewId;
            urlLoadRequest.url = url;
            try {
                this.component.getSettings().enqueue(urlLoadRequest);
            } catch (SdkException e) {
            }
        }
        // Every branch returns true, so the WebView never navigates by itself from here: action
        // URLs are consumed, and declined URLs are only queued.
        return true;
    }
}
