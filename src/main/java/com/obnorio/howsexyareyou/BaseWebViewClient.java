package com.obnorio.howsexyareyou;

import android.webkit.WebViewClient;

import com.solsalor.shared.SdkException;

/**
 * Base of the app's web view clients: the component and settings their pages act on, and where
 * their errors go.
 */
public abstract class BaseWebViewClient extends WebViewClient {

	protected final BillingComponent component;
	protected final ConfigReader configReader;
	protected final ErrorReporter errorReporter;

	/**
	 * All three are final and shared by every page this client loads.
	 */
	protected BaseWebViewClient(BillingComponent component, ConfigReader configReader, ErrorReporter errorReporter) {
		this.component = component;
		this.configReader = configReader;
		this.errorReporter = errorReporter;
	}

	/**
	 * Only the exception's message is passed on; its cause and stack trace are not.
	 */
	protected void handleError(SdkException e) {
		errorReporter.reportError(e.getMessage());
	}
}
