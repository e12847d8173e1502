/*
 * Creates WebViews for a ViewContainer. Each one gets the theme's primary colour as background, no
 * zoom, no wide viewport, no caching and high render priority. It is wired to an
 * ActionWebViewClient bound to the container id and to collaborators from the billing component
 * and wrapper context, and returned inside a WebViewWrapper.
 */
package com.obnorio.howsexyareyou;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solsalor.shared.ui.ViewContainer;

public class WebViewFactory extends AbstractViewFactory implements ViewFactory {

    private final BillingComponent activityProvider;
    private final com.solsalor.wrapper3.WrapperContext settingsProvider;

    public WebViewFactory(final BillingComponent activityProvider,
	    final com.solsalor.wrapper3.WrapperContext settingsProvider) {
	this.activityProvider = activityProvider;
	this.settingsProvider = settingsProvider;
    }

    @Override
    public WebViewWrapper createView(final ViewContainer viewContainer) {
	WebView webView = new WebView(activityProvider.getActivity());

	// configureView runs first, so the settings applied below take precedence over any it sets on
	// the same WebSettings.
	configureView(webView);

	// web view configuration

	WebSettings settings = webView.getSettings();

	webView.setBackgroundColor(settingsProvider.getThemeColors().getPrimaryColor());

	// zoom out to fit the content width
	settings.setLoadWithOverviewMode(true);
	settings.setSupportZoom (false);

	// no wide view port
	settings.setUseWideViewPort(false);

	// no caching
	settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

	// render with high priority
	settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

	// The client is bound to this container's id, so each created view reports actions for its own
	// container.
	webView.setWebViewClient(new ActionWebViewClient(viewContainer
		.getId(), activityProvider,
		settingsProvider.getLegacyFlowManager(),
		activityProvider.getConfigReader(), settingsProvider.getLogger(),
		settingsProvider.getUi()));

	return new WebViewWrapper(webView);
    }
}
