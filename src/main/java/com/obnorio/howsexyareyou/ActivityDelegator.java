/*
 * Bridges an Android activity's lifecycle into a billing component and its identity flow.
 * onActivityCreate must run first: it builds the component from the activity, sets client info,
 * loads the config, fetches and starts the flow, and sends the recreate event when there is saved
 * state. It then attaches the screen launcher, queues every module the core module reports, and
 * starts a StartupWorker. After that, most lifecycle and back-key callbacks just forward a
 * LifecycleEvent to the flow. collectState gathers each module's init parameters into an
 * ActivityState.
 */
package com.obnorio.howsexyareyou;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solsalor.shared.flow.TranscodableHashMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ActivityDelegator {

	private static final String activityDescription = "DelegatorActivity (sunshine)";

	public static final String FLEXION_ACTIVITY_NAME_KEY = "flexionActivityName";

	BillingComponent runtime;
	/**
	 * Null until onActivityCreate runs, so any dispatching callback called before then throws
	 * NullPointerException.
	 */
	private IdentityProvider flow;
	/**
	 * Checked in collectState; only the ANDROID platform gets client info attached.
	 */
	private final com.solsalor.shared.TargetPlatform platform;

	public ActivityDelegator(com.solsalor.shared.TargetPlatform platform) {
		this.platform = platform;
	}

	public void onStart(Activity activity) {
		flow.dispatch(LifecycleEvent.ON_START);
	}

	public void onStop() {
		flow.dispatch(LifecycleEvent.ON_STOP);
	}

	public final void onFinish(Activity activity) {
	}

	public void onCreate(Bundle bundle) {
	}

	public void onRestart() {
		flow.dispatch(LifecycleEvent.ON_RESTART);
	}

	public void onDestroy() {
		flow.dispatch(LifecycleEvent.ON_DESTROY);
	}

	public void onRecreate(Bundle savedInstanceState, Activity activity) {
		// The component is pointed at the new activity before the flow receives ON_RECREATE.
		runtime.attachActivity(activity);
		flow.dispatch(LifecycleEvent.ON_RECREATE);
	}

	public final void onConfigChanged() {
		flow.dispatch(LifecycleEvent.CONFIG_CHANGED);
	}

	public void onPause() {
		flow.dispatch(LifecycleEvent.ON_PAUSE);
	}

	public void onResume() {
		flow.dispatch(LifecycleEvent.ON_RESUME);
	}

	public final void onActivityCreate(Bundle savedInstanceState,
			Activity activity) {
		initRuntime(activity);
		flow = runtime.getIdentity();
		flow.start();
		// A non-null bundle means the activity is being recreated, so the recreate event goes out
		// once the flow has started, before the modules are registered.
		if (savedInstanceState != null) {
			onRecreate(savedInstanceState, activity);
		}
		initFlow();
	}

	/**
	 * Stores the name of the current activity under
	 * {@link #FLEXION_ACTIVITY_NAME_KEY}.
	 * 
	 * @param activityName
	 *            a descriptive name of current activity.
	 */
	public void setActivityName(String activityName) {
		// Needs runtime, so this works only after onActivityCreate has run.
		runtime.getNetworkClient().put(FLEXION_ACTIVITY_NAME_KEY,
				activityName);
	}

	private void initRuntime(Activity activity) {
		runtime = com.solsalor.wrapper3.BillingComponentLocator.create(activity);
		runtime.getClassRegistry().setClientInfo(
				new com.solsalor.shared.flow.ProductInfo(
						com.solsalor.shared.Version.V3_4_32, platform));
		try {
			// A ResultException from loading does not stop initialisation; the flow setup in
			// onActivityCreate goes ahead either way.
			runtime.getConfigReader().load();
		} catch (ResultException e) {
			// ignored
		}
	}

	private void initFlow() {
		runtime.getScreenLauncher().attach(runtime.getActivity());
		registerModules();
		startFlow();
	}

	private void startFlow() {
		final StartupWorker startupWorker = new StartupWorker(this);
		startupWorker.start();
	}

	private void registerModules() {
		com.solsalor.client.sunshine.module.ModuleService moduleService = runtime.getCoreModule();
		Set moduleIds = moduleService.getModuleIds();
		Map modules = new HashMap();
		for (Iterator i = moduleIds.iterator(); i.hasNext();) {
			String id = (String) i.next();
			modules.put(id,
					new com.solsalor.client.sunshine.module.DefaultModuleDescriptor(id, moduleService
							.getFlow(id),
							new com.solsalor.client.sunshine.module.DefaultModuleResources(id, null, Collections
									.emptyMap())));
		}
		// All descriptors go to the session manager in one call, together with the core module's
		// startup queue.
		runtime.getSessionManager().enqueue(modules,
				moduleService.getStartupQueue());
	}

	/**
	 * With ids {"a","b"} where only "a" has a provider, moduleParams maps "a" to that provider's
	 * params and "b" to an empty map, each wrapped in a TranscodableHashMap.
	 */
	ActivityState collectState(Set moduleIds) {
		ActivityState activityState = new ActivityState();
		Map moduleParams = new HashMap();
		for (Iterator i = moduleIds.iterator(); i.hasNext();) {
			String id = (String) i.next();
			com.solsalor.client.sunshine.module.ModuleInitParamsProvider initParamsProvider = runtime
					.getCoreModule().getInitParamsProvider(id);
			Map initParams = initParamsProvider == null ? Collections
					.emptyMap() : initParamsProvider
					.getInitParams(runtime);
			moduleParams.put(id, new TranscodableHashMap(initParams));
		}
		activityState.moduleParams = moduleParams;
		// This is a reference comparison, so clientInfo stays unset for any other platform.
		if (platform == com.solsalor.shared.TargetPlatform.ANDROID) {
			activityState.clientInfo = ClientInfoBuilder
					.fromRuntime(runtime);
		}
		return activityState;
	}

	/**
	 * Returns true without dispatching anything, unlike the other WithResult hooks.
	 */
	public final boolean onStartWithResult(Activity context) {
		return true;
	}

	/**
	 * Sends the same event as onStop, but also reports true to the caller.
	 */
	public final boolean onStopWithResult(Activity context) {
		flow.dispatch(LifecycleEvent.ON_STOP);
		return true;
	}

	public final boolean onDestroyWithResult(Activity context) {
		flow.dispatch(LifecycleEvent.ON_DESTROY);
		return true;
	}

	public final boolean onResumeWithResult(Activity context) {
		flow.dispatch(LifecycleEvent.ON_RESUME);
		return true;
	}

	public void onRestoreState(Bundle savedInstance) {
	}

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed and forwarded as BACK; any other key returns false so the
		// caller handles it.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			flow.dispatch(LifecycleEvent.BACK);
			return true;
		}
		return false;
	}
}
