package com.solsalor.wrapper3;

import com.solsalor.wrapper3.flow.Flow;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.LayoutParamsFactory;
import com.obnorio.howsexyareyou.LegacyWrapper;
import com.obnorio.howsexyareyou.Navigator;
import com.obnorio.howsexyareyou.PageRegistry;
import com.obnorio.howsexyareyou.ResultProvider;
import com.obnorio.howsexyareyou.SmsSender;
import com.obnorio.howsexyareyou.SmsSenderApi;
import com.obnorio.howsexyareyou.TextSetting;
import com.obnorio.howsexyareyou.ThemeColors;
import com.obnorio.howsexyareyou.WrapperAccounts;
import com.obnorio.howsexyareyou.WrapperAnalytics;
import com.obnorio.howsexyareyou.WrapperAssets;
import com.obnorio.howsexyareyou.WrapperIdentity;
import com.obnorio.howsexyareyou.WrapperLog;
import com.obnorio.howsexyareyou.WrapperLogger;
import com.obnorio.howsexyareyou.WrapperNetwork;
import com.obnorio.howsexyareyou.WrapperPreferences;
import com.obnorio.howsexyareyou.WrapperService;
import com.obnorio.howsexyareyou.WrapperSession;
import com.obnorio.howsexyareyou.WrapperStorage;
import com.obnorio.howsexyareyou.WrapperStrings;
import com.obnorio.howsexyareyou.WrapperTimer;
import com.obnorio.howsexyareyou.WrapperStore;
import com.obnorio.howsexyareyou.WrapperUi;

import java.io.File;

/**
 * The wrapper's context on the legacy path: its events and screen flow go to the LegacyWrapper,
 * and the offer page's actions to this context's LegacyWrapperFlowManager.
 */
class WrapperContextImpl implements WrapperContext {

	private final LegacyWrapperFlowManager legacyFlowManager;
	private final WrapperUi ui;
	private final ThemeColors themeColors;
	private final WrapperLogger logger;
	private final BillingComponent billing;
	private final WrapperStore store;
	private final SmsSenderApi smsSender = new SmsSender();

	WrapperContextImpl(BillingComponent billing) {
		this.billing = billing;
		// legacyFlowManager and store get this context before all its fields are set, so neither
		// should read them in its constructor.
		this.legacyFlowManager = new LegacyWrapperFlowManager(billing, this);
		// getStrings needs only billing, which is already set here.
		this.ui = new PageRegistry(billing.getContext(), billing.getConfigReader(), getStrings());
		this.themeColors = new ThemeColors(billing.getConfigReader());
		// The log is kept in the app's private files directory.
		this.logger = new WrapperLog(new File(billing.getContext().getFilesDir(), "wrapper.log"));
		this.store = new WrapperStore(billing, this);
	}

	@Override
	public WrapperStore getStore() {
		return store;
	}

	@Override
	public SmsSenderApi getSmsSender() {
		return smsSender;
	}

	@Override
	public WrapperUi getUi() {
		return ui;
	}

	@Override
	public ThemeColors getThemeColors() {
		return themeColors;
	}

	@Override
	public WrapperService getWrapperService() {
		// Both come from the LegacyWrapper singleton at call time, not from this context.
		return LegacyWrapper.getInstance();
	}

	@Override
	public Flow getFlow() {
		return LegacyWrapper.getInstance();
	}

	@Override
	public LegacyWrapperFlowManager getLegacyFlowManager() {
		return legacyFlowManager;
	}

	@Override
	public WrapperLogger getLogger() {
		return logger;
	}

	/**
	 * Texts by id from the settings store.
	 */
	@Override
	public WrapperStrings getStrings() {
		// Each call returns a new wrapper that reads the text from the settings every time,
		// passing TextSetting.DEFAULT as the fallback.
		return new WrapperStrings() {
			@Override
			public TextSetting getText(Integer id) {
				return billing.getConfigReader().get(id, TextSetting.DEFAULT);
			}
		};
	}

	/**
	 * Events go to the platform as "track" sends.
	 */
	@Override
	public WrapperAnalytics getAnalytics() {
		return new WrapperAnalytics() {
			@Override
			public void track(String eventName, String payload, ResultProvider provider) {
				// provider is not used here. For example, event "buy" with payload "a=1" sends
				// "buy?a=1".
				billing.getNetworkClient().send("track", eventName + "?" + payload);
			}
		};
	}

	/**
	 * The start-up's session: its begin and end are sent to the platform.
	 */
	@Override
	public WrapperSession getSession() {
		return new WrapperSession() {
			@Override
			public void begin() {
				// Each call sends at once; nothing tracks whether a session is open.
				billing.getNetworkClient().send("session", "begin");
			}

			@Override
			public void end() {
				billing.getNetworkClient().send("session", "end");
			}
		};
	}

	// Nothing in the app calls the getters below; they have no collaborator on the legacy path.

	@Override
	public String getId() {
		return null;
	}

	@Override
	public WrapperPreferences getPreferences() {
		return null;
	}

	@Override
	public WrapperTimer getTimer() {
		return null;
	}

	@Override
	public WrapperNetwork getNetwork() {
		return null;
	}

	@Override
	public Navigator getNavigator() {
		return null;
	}

	@Override
	public WrapperStorage getStorage() {
		return null;
	}

	@Override
	public LayoutParamsFactory getLayoutParamsFactory() {
		return null;
	}

	@Override
	public WrapperAccounts getAccounts() {
		return null;
	}

	@Override
	public WrapperAssets getAssets() {
		return null;
	}

	@Override
	public WrapperIdentity getIdentity() {
		return null;
	}
}
