package com.solsalor.wrapper3;

import com.solsalor.wrapper3.flow.Flow;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;
import com.obnorio.howsexyareyou.AppComponent;
import com.obnorio.howsexyareyou.LayoutParamsFactory;
import com.obnorio.howsexyareyou.Navigator;
import com.obnorio.howsexyareyou.SmsSenderApi;
import com.obnorio.howsexyareyou.ThemeColors;
import com.obnorio.howsexyareyou.WrapperAccounts;
import com.obnorio.howsexyareyou.WrapperAnalytics;
import com.obnorio.howsexyareyou.WrapperAssets;
import com.obnorio.howsexyareyou.WrapperIdentity;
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

/**
 * Gives one access point to every wrapper service; WrapperBinder passes it to WrapperAware
 * objects.
 */
public interface WrapperContext extends AppComponent {

	String getId();

	WrapperPreferences getPreferences();
	
	WrapperStrings getStrings();
	
	/**
	 * The flow that drives the wrapper screens.
	 */
	Flow getFlow();
	
	WrapperTimer getTimer();
	
	SmsSenderApi getSmsSender();

	/**
	 * Takes the purchases the platform asks for.
	 */
	WrapperStore getStore();
	
	WrapperUi getUi();

	WrapperAnalytics getAnalytics();
	
	/**
	 * WrapperService is where lifecycle events are dispatched as ExitAction values.
	 */
	WrapperService getWrapperService();
	
	WrapperNetwork getNetwork();
	
	Navigator getNavigator();
	
	WrapperStorage getStorage();
	
	WrapperSession getSession();
	
	LayoutParamsFactory getLayoutParamsFactory();
	
	WrapperAccounts getAccounts();
	
	ThemeColors getThemeColors();
	
	WrapperAssets getAssets();
	
	WrapperLogger getLogger();
	
	WrapperIdentity getIdentity();
	
	/**
	 * Used for the legacy flow, the path taken when overlay mode is off.
	 */
	LegacyWrapperFlowManager getLegacyFlowManager();
	
}
