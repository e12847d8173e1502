package com.obnorio.howsexyareyou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.ViewContainer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The wrapper's screen on the legacy path: the wrappers of its pages by view id, and the page shown
 * in the root view. A page shown in place of another slides in with the callback's animations.
 * Its error line shows the wrapper's texts.
 * It keeps no tree of the platform's UI elements: getLayout and getContainer give null.
 */
public class PageRegistry implements WrapperUi {

	/**
	 * LinkedHashMap keeps registration order, so getIds lists ids in the order they were
	 * registered.
	 */
	private final Map wrappers = new LinkedHashMap();
	private final OrientationTracker orientationTracker;
	private final ErrorView errorView;
	private final ProgressView progress;
	private ViewGroupWrapper root;
	private AnimationPair callback;
	/**
	 * shownId and shown are set and cleared together; getCurrent reads shownId only while shown is
	 * set.
	 */
	private Integer shownId;
	private View shown;

	public PageRegistry(Context context, ConfigReader settings, WrapperStrings texts) {
		this.orientationTracker = new OrientationMonitor(context, settings);
		this.errorView = new ErrorView(this, texts);
		this.progress = new ProgressView(this);
	}

	@Override
	public ErrorView getErrorView() {
		return errorView;
	}

	@Override
	public ProgressView getProgress() {
		return progress;
	}

	@Override
	public OrientationTracker getOrientationTracker() {
		return orientationTracker;
	}

	@Override
	public synchronized ViewWrapper getCurrent() {
		return shown == null ? null : getWrapper(shownId);
	}

	@Override
	public synchronized ViewGroup getRootView() {
		return root == null ? null : (ViewGroup) root.getView();
	}

	/**
	 * The root view must already be in its parent.
	 */
	@Override
	public synchronized void setRootView(ViewGroup viewGroup) {
		root = new ViewGroupWrapper(viewGroup);
		// The parent is read now, which is why the root view must already be in its parent;
		// otherwise it is null.
		root.setParent((ViewGroup) viewGroup.getParent());
		// Forgets the page shown without taking it off screen; pages added to the old root stay
		// there.
		shown = null;
		shownId = null;
	}

	@Override
	public synchronized ViewWrapper getWrapper(Integer id) {
		return (ViewWrapper) wrappers.get(id);
	}

	@Override
	public synchronized WebViewWrapper getWebViewWrapper(Integer id) {
		return (WebViewWrapper) getWrapper(id);
	}

	@Override
	public synchronized void register(Integer id, ViewWrapper viewWrapper) {
		wrappers.put(id, viewWrapper);
	}

	/**
	 * Shows the view in the root view in place of the one shown, with the slide when there was one.
	 */
	@Override
	public synchronized void addView(View view, Integer id) {
		// Adding the same view again would fail, since Android rejects a child that already has a
		// parent.
		if (view == shown) {
			return;
		}
		// setRootView must have been called first; rootView is used without a null check.
		ViewGroup rootView = getRootView();
		// Replacing a shown page needs setCallback first, because both animations come from the
		// callback.
		if (shown != null) {
			shown.startAnimation(callback.getOutAnimation());
			view.startAnimation(callback.getInAnimation());
			rootView.removeView(shown);
		}
		rootView.addView(view);
		ViewWrapper wrapper = getWrapper(id);
		// A view with no wrapper registered under the id is still shown; only the parent link is
		// skipped.
		if (wrapper != null) {
			wrapper.setParent(rootView);
		}
		shown = view;
		shownId = id;
	}

	@Override
	public synchronized void setCallback(AnimationPair animationPair) {
		callback = animationPair;
	}

	@Override
	public synchronized AnimationPair getCallback() {
		return callback;
	}

	@Override
	public Layout getLayout() {
		return null;
	}

	@Override
	public ViewContainer getContainer(Integer id) {
		return null;
	}

	@Override
	public synchronized WebViewWrapper removeWrapper(Integer id) {
		// Looked up before remove drops it from the map; null when the id is unknown.
		WebViewWrapper wrapper = getWebViewWrapper(id);
		remove(id);
		return wrapper;
	}

	@Override
	public synchronized boolean isVisible() {
		return shown != null;
	}

	@Override
	public synchronized void clear() {
		wrappers.clear();
		if (shown != null) {
			getRootView().removeView(shown);
		}
		shown = null;
		shownId = null;
	}

	@Override
	public synchronized void remove(Integer id) {
		ViewWrapper wrapper = (ViewWrapper) wrappers.remove(id);
		// Only the page shown leaves the screen; removing a page that is not shown changes no
		// view.
		if (wrapper != null && wrapper.getView() == shown) {
			getRootView().removeView(shown);
			shown = null;
			shownId = null;
		}
	}

	@Override
	public synchronized Set getIds() {
		// The live key set, not a copy: it changes with register and remove, and reading it takes
		// no lock.
		return wrappers.keySet();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + wrappers.keySet() + "/" + shownId;
	}
}
