/*
 * Wraps one WebView, holding its parent ViewGroup, an AnimationPair callback, an optional flags
 * Integer and a locked switch. isLocked is true when the switch is set or when bit 30 of flags,
 * value 1073741824, is set. The history helpers work on the WebView's back stack: either step back
 * once, or jump to the first entry and clear history.
 */
package com.obnorio.howsexyareyou;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewWrapper implements ViewWrapper {
    private ViewGroup parent;
    final WebView webView;
    private AnimationPair callback;
    private Integer flags;
    private boolean locked;

    public WebViewWrapper(WebView webView) {
        this.webView = webView;
    }

    private boolean hasLockFlag() {
        // A null flags value counts as unlocked. For example, flags 0x40000001 has bit 30 set and
        // locks; flags 1 does not.
        return this.flags != null && (this.flags.intValue() & 1073741824) != 0;
    }

    @Override
    public View getView() {
        return this.webView;
    }

    @Override
    public void setParent(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    public void setCallback(AnimationPair animationPair) {
        this.callback = animationPair;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public ViewGroup getParent() {
        return this.parent;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public AnimationPair getCallback() {
        return this.callback;
    }

    public Integer getFlags() {
        return this.flags;
    }

    public boolean isLocked() {
        return this.locked || hasLockFlag();
    }

    public void reloadWithCacheMode() {
        // The current cache mode is read on the calling thread and handed to ReloadRunnable, which
        // is then posted to run on the WebView's thread.
        this.webView.post(new ReloadRunnable(this, this.webView.getSettings().getCacheMode()));
    }

    public boolean isAtStart() {
        return !this.webView.canGoBack();
    }

    public boolean goBackIfPossible() {
        if (!this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }

    public boolean goBackToStart() {
        // Example: at index 3, goBackOrForward(-3) lands on entry 0, then history is cleared. At
        // index 0 it returns false and changes nothing.
        int currentIndex = this.webView.copyBackForwardList().getCurrentIndex();
        if (currentIndex <= 0) {
            return false;
        }
        this.webView.goBackOrForward(-currentIndex);
        this.webView.clearHistory();
        return true;
    }
}
