package com.obnorio.howsexyareyou;

import android.app.Activity;

import com.solsalor.client.sunshine.module.DefaultModuleDescriptor;
import com.solsalor.client.sunshine.module.ModuleDescriptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The session's module runner. It runs the queued modules one after another: a module starts in
 * the first state of its flow, and each event dispatched on the identity provider moves it along
 * the transition from its current state that has the event's id. A state with no transition out
 * ends the module and the next one starts. States run on the activity's UI thread.
 */
public class FlowEngine implements MessageDispatcher, DispatchListener {

	private final ComponentLifecycle host;
	private final NetworkClient networkClient;
	private final IdentityProvider identityProvider;
	/**
	 * A raw map from module id to ModuleDescriptor. post replaces an entry with one that carries
	 * resources.
	 */
	private final Map modules = new HashMap();
	/**
	 * Module ids still to run, with the next one at the head.
	 */
	private final LinkedList queue = new LinkedList();
	/**
	 * The running module. It is null between modules, which is what flush and onDispatch check.
	 */
	private ModuleDescriptor module;
	/**
	 * The current state class. It is compared by identity with each transition's from.
	 */
	private Class state;

	public FlowEngine(ComponentLifecycle host, NetworkClient networkClient, IdentityProvider identityProvider) {
		this.host = host;
		this.networkClient = networkClient;
		this.identityProvider = identityProvider;
	}

	/**
	 * Takes the module descriptors by id and the order in which the start-up runs them.
	 */
	@Override
	public synchronized void enqueue(Map modules, Queue startupQueue) {
		// Later calls append to the queue and overwrite descriptors that have the same id.
		this.modules.putAll(modules);
		this.queue.addAll(startupQueue);
	}

	/**
	 * Gives the module the resources the platform sent for it. A module that is not queued (a lazy
	 * one) runs next when the platform asks for it by sending it a "status".
	 */
	@Override
	public synchronized void post(String moduleId, MessageEvent message) {
		ModuleDescriptor descriptor = (ModuleDescriptor) modules.get(moduleId);
		if (descriptor != null) {
			modules.put(moduleId, new DefaultModuleDescriptor(moduleId, descriptor.getFlow(), message.getResources()));
			// A module already queued keeps its place. One sent a status jumps ahead of the
			// start-up order.
			if (!queue.contains(moduleId) && message.getResources().getResource("status") != null) {
				queue.addFirst(moduleId);
			}
		}
	}

	/**
	 * Starts the next queued module unless one is running.
	 */
	@Override
	public synchronized void flush() {
		if (module == null) {
			next();
		}
	}

	@Override
	public synchronized void onDispatch(Identifiable event, Object[] args) {
		if (module == null) {
			return;
		}
		for (Iterator i = module.getFlow().getTransitions().iterator(); i.hasNext();) {
			Transition transition = (Transition) i.next();
			// The first matching transition wins. An event with no match is ignored and the state
			// stays.
			if (transition.getFrom() == state && transition.getEventId().equals(event.getId())) {
				enter(transition.getTo(), args);
				return;
			}
		}
	}

	private void next() {
		// poll gives null on an empty queue and get(null) finds nothing, so the engine goes idle.
		module = (ModuleDescriptor) modules.get(queue.poll());
		state = null;
		if (module != null) {
			List transitions = module.getFlow().getTransitions();
			// The first transition's from is the start state; a flow needs at least one
			// transition.
			enter(((Transition) transitions.get(0)).getFrom(), new Object[0]);
		}
	}

	private void enter(Class stateClass, final Object[] args) {
		state = stateClass;
		final FlowState flowState;
		try {
			// Each entry makes a new instance, so states keep nothing between visits. The class
			// needs a no-argument constructor.
			flowState = (FlowState) stateClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create flow state " + stateClass.getName(), e);
		}
		final ModuleDescriptor current = module;
		final Activity activity = host.getActivity();
		// Only execute runs on the UI thread. The engine moves on without waiting for it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A finishing activity skips the state, but the flow still advances.
				if (!activity.isFinishing()) {
					flowState.execute(activity, networkClient, current.getResources(), identityProvider, args);
				}
			}
		});
		// A state with no way out ends the module, and the next module starts right away within
		// this call.
		if (!hasTransitionFrom(stateClass)) {
			next();
		}
	}

	private boolean hasTransitionFrom(Class stateClass) {
		for (Iterator i = module.getFlow().getTransitions().iterator(); i.hasNext();) {
			if (((Transition) i.next()).getFrom() == stateClass) {
				return true;
			}
		}
		return false;
	}
}
