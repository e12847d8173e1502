/*
 * Creates a new WebView on the app context, clears its cache including disk files, then hands it
 * to the owner's web loader along with the owner's request.
 */
package com.obnorio.howsexyareyou;

import android.webkit.WebView;

class WebViewCacheClearer implements Runnable {

    final BillingController owner;

    WebViewCacheClearer(BillingController billingcontroller)
    {
        owner = billingcontroller;
    }

    @Override
    public void run()
    {
        WebView webview = new WebView(owner.runtime.getAppContext());
        webview.clearCache(true);
        owner.webLoader.load(webview, owner.request);
    }
}
