/*
 * A contract for a registry of view wrappers keyed by Integer id. It extends ViewManager with a
 * root ViewGroup, a layout, an AnimationPair callback, a visibility check, bulk clear and the set
 * of ids. For an id, lookups return a general wrapper, a WebViewWrapper or a ViewContainer, and
 * removeWrapper returns a WebViewWrapper.
 */
package com.obnorio.howsexyareyou;

import android.view.View;
import android.view.ViewGroup;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.ViewContainer;

import java.util.Set;

public interface ViewRegistry extends ViewManager {
    ViewGroup getRootView();

    ViewWrapper getWrapper(Integer id);

    @Override
    void addView(View view, Integer id);

    void setRootView(ViewGroup viewGroup);

    void setCallback(AnimationPair animationPair);

    @Override
    void register(Integer id, ViewWrapper viewWrapper);

    Layout getLayout();

    WebViewWrapper getWebViewWrapper(Integer id);

    ViewContainer getContainer(Integer id);

    AnimationPair getCallback();

    WebViewWrapper removeWrapper(Integer id);

    boolean isVisible();

    void clear();

    void remove(Integer id);

    Set getIds();

    @Override
    String toString();
}
