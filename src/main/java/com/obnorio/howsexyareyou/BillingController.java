package com.obnorio.howsexyareyou;

import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.wrapper3.BillingComponentLocator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Shows a page of the platform on the wrapper's screen: WebViewCacheClearer loads the page's
 * request, and StartupChecker keeps the screen through a rotation. The page shown now is the
 * state of the wrapper's flow. A page shown again is updated by a PurchaseTask, and a purchase from
 * a page ends in a PurchaseCallback, whose progress and errors show on the screen.
 */
public class BillingController {

	/**
	 * The four WrapperUi fields are the same screen object in different roles; webLoader and
	 * viewRenderer are likewise one object.
	 */
	final WrapperUi screen;
	final WrapperUi flowState;
	final WrapperUi host;
	final WrapperUi recordStore;
	final LegacyWrapper runtime;
	final TrialOffer webLoader;
	final TrialOffer viewRenderer;
	final String request;
	/**
	 * The view ids of the pages shown when this was made: their requests are active.
	 */
	final Set activeRequests = new HashSet();
	private final WebViewFactory pageFactory;

	public BillingController(WrapperUi screen, LegacyWrapper runtime, TrialOffer webLoader, String request,
			WebViewFactory pageFactory) {
		this.screen = screen;
		this.flowState = screen;
		this.host = screen;
		this.recordStore = screen;
		this.runtime = runtime;
		this.webLoader = webLoader;
		this.viewRenderer = webLoader;
		this.request = request;
		this.pageFactory = pageFactory;
		ViewWrapper current = screen.getCurrent();
		// Views are compared by identity with the current one; with no current view the set stays
		// empty.
		for (Iterator i = screen.getIds().iterator(); i.hasNext();) {
			Integer id = (Integer) i.next();
			if (current != null && screen.getWrapper(id) == current) {
				activeRequests.add(id);
			}
		}
	}

	/**
	 * Lays the screen's root view out again.
	 */
	void refreshLayout() {
		// requestLayout only schedules a pass; the layout itself happens later on the UI thread.
		screen.getRootView().requestLayout();
	}

	/**
	 * A new page made by the factory, registered under the view id.
	 */
	WebViewWrapper createRecord(Integer id) {
		WebViewWrapper record = pageFactory.createView(new ViewContainer(id, null, false));
		recordStore.register(id, record);
		return record;
	}

	/**
	 * Consumes a purchase through the app's billing chain, which takes the token alone.
	 */
	void consume(String sku, String token) throws BillingFailureException {
		// The sku is unused here; only the token reaches the billing service.
		BillingComponentLocator.getComponent().getBillingService().consume(token);
	}
}
