package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.solsalor.client.sunshine.module.DefaultModuleDescriptor;
import com.solsalor.client.sunshine.module.DefaultModuleResources;
import com.solsalor.client.sunshine.module.ModuleResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlowEngineTest {

	/**
	 * The states record into one static list. It is synchronized because they may run off the
	 * test's thread.
	 */
	static final List<String> RUN = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Its id "go" must match the event names in the transitions.
	 */
	static final Identifiable GO = () -> "go";

	public static class Waiting implements FlowState {
		public void execute(Activity activity, NetworkClient client, ModuleResources resources, IdentityProvider events, Object... params) {
			RUN.add(resources.getId() + ":waiting");
		}
	}

	public static class Passing implements FlowState {
		public void execute(Activity activity, NetworkClient client, ModuleResources resources, IdentityProvider events, Object... params) {
			RUN.add(resources.getId() + ":passing" + Arrays.asList(params));
			// Passing sends GO itself, so it goes on to Done with no event from the test.
			events.dispatch(GO);
		}
	}

	public static class Done implements FlowState {
		public void execute(Activity activity, NetworkClient client, ModuleResources resources, IdentityProvider events, Object... params) {
			RUN.add(resources.getId() + ":done");
		}
	}

	@Test
	public void eventsMoveEachQueuedModuleAlongItsTransitionsUntilAStateWithNoWayOut() throws Exception {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EventDispatcher events = new EventDispatcher();
		events.start();
		FlowEngine engine = new FlowEngine(new ComponentLifecycle() {
			public Context getContext() {
				return activity;
			}

			public Activity getActivity() {
				return activity;
			}
		}, null, events);
		// The engine must be the dispatcher's listener before any event is dispatched.
		events.setListener(engine);
		Map modules = new HashMap();
		modules.put("a", module("a", new Transition(Waiting.class, "go", Passing.class),
				new Transition(Waiting.class, LifecycleEvent.BACK.getId(), Waiting.class),
				new Transition(Passing.class, "go", Done.class)));
		modules.put("b", module("b", new Transition(Waiting.class, "go", Done.class)));
		// The queue order decides that "a" runs first. "b" only starts once "a" reaches a state
		// with no transition out.
		engine.enqueue(modules, new LinkedList(Arrays.asList("a", "b")));

		engine.flush();
		// Nothing runs before ON_RESUME after flush, and then only a:waiting.
		events.dispatch(LifecycleEvent.ON_RESUME);
		AppHost.settle();
		assertEquals(Arrays.asList("a:waiting"), RUN);

		// a:passing sends "go" itself; a:done has no way out, so b starts, and b alone takes BACK
		events.dispatch(GO, "x");
		AppHost.settle();
		events.dispatch(LifecycleEvent.BACK);
		AppHost.settle();
		assertEquals(Arrays.asList("a:waiting", "a:passing[x]", "a:done", "b:waiting"), RUN);

		events.dispatch(GO);
		AppHost.settle();
		// "b" moves on only for its own GO, having stayed waiting through BACK.
		assertEquals("b:done", RUN.get(RUN.size() - 1));
	}

	private static DefaultModuleDescriptor module(String id, Transition... transitions) {
		final List list = Arrays.asList(transitions);
		// Each module gets a null skin and empty resources.
		return new DefaultModuleDescriptor(id, () -> list, new DefaultModuleResources(id, null, Collections.emptyMap()));
	}
}
