package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solsalor.client.sunshine.module.DefaultModuleDescriptor;
import com.solsalor.client.sunshine.module.DefaultModuleResources;
import com.solsalor.sdk.languageselect.flow.LanguageSelectFlow;
import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.sunshine.ui.DefaultSkin;
import com.solsalor.platform.PlatformServer;
import com.solsalor.wrapper3.BillingComponentLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class)
public class LanguageSelectTest {

	/**
	 * sent holds "key=language" for each send. saved holds each record the component enqueues.
	 */
	private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
	private final List<ItemRecord> saved = Collections.synchronizedList(new ArrayList<ItemRecord>());
	private Activity activity;
	private BillingComponent billing;

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	@Test
	public void theLanguageTappedInThePlatformsSelectorIsKeptForTheNextStart() throws Exception {
		Activity wrapper = AppHost.launch();
		AppHost.tap(wrapper, "Fran\u00e7ais");
		AppHost.page(wrapper);
		assertTrue(AppHost.texts(wrapper).contains("Start free trial"));
		// A new LanguageSetting each time reads what the component's config reader holds now.
		assertEquals("fr", language());

		// In the new process the kept "fr" skips the selector, and the start-up goes straight to
		// the offer.
		AppHost.newProcess();
		wrapper = AppHost.launch();
		assertEquals("fr", language());
		assertTrue(AppHost.texts(wrapper).contains("Start free trial"));
	}

	@Test
	public void eachStatusTakesItsRoute() throws Exception {
		inModule();
		// Without a status nothing is sent. "skipSelect" sends nothing until a language is kept,
		// then resends the kept one.
		run(null);
		assertEquals(Arrays.asList(), sent);
		run("skipSelect");
		assertEquals(Arrays.asList(), sent);
		// "useCurrent" sends and keeps the device's language, here "en".
		run("useCurrent");
		assertEquals(Arrays.asList("userLang=en"), sent);
		assertEquals("en", language());
		run("skipSelect");
		assertEquals(Arrays.asList("userLang=en", "userLang=en"), sent);
		// The selector shows the display names and sends nothing until one is tapped, so the count
		// stays at 2.
		run("selectSupported");
		assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("Deutsch", "Fran\u00e7ais")));
		assertEquals(2, sent.size());
	}

	@Test
	public void aTapOnTheLastLanguageSavesSendsAndRecordsItsCode() throws Exception {
		inModule();
		run("selectSupported");
		// Names pair with codes by position, so the second name, "Français", gives "fr".
		AppHost.tap(activity, "Fran\u00e7ais");
		assertEquals(Arrays.asList("userLang=fr"), sent);
		assertEquals("fr", language());
		assertEquals(1, saved.size());
		assertTrue(saved.get(0) instanceof SaveLanguageRequest);
	}

	private String language() {
		return new LanguageSetting(BillingComponentLocator.getComponent().getConfigReader()).getLanguage();
	}

	/**
	 * The app's component whose records the test takes, in an activity of its own.
	 */
	private void inModule() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each getSettings call returns a new client whose enqueue records instead of sending.
		billing = new DefaultBillingComponent(activity) {
			@Override
			public BillingRegistry getSettings() {
				return new SessionClient(new PlatformServer(), getClassRegistry(), this) {
					@Override
					public void enqueue(ItemRecord record) {
						saved.add(record);
					}
				};
			}
		};
		billing.attachActivity(activity);
		// The locator's private static "component" field is replaced so getComponent(), and with
		// it language(), sees this component. The field name must match.
		java.lang.reflect.Field component = BillingComponentLocator.class.getDeclaredField("component");
		component.setAccessible(true);
		component.set(null, billing);
	}

	/**
	 * The platform sends the module its resources with the status; the flow engine runs it when
	 * asked for.
	 */
	private void run(String status) throws Exception {
		EventDispatcher events = new EventDispatcher();
		events.start();
		// send casts the value to LanguageSetting, so anything else sent throws
		// ClassCastException.
		FlowEngine engine = new FlowEngine(billing, new NetworkClient() {
			public Object get(String key) {
				return null;
			}

			public void put(String key, Object value) {
			}

			public void consume(String itemType, String token) {
			}

			public Object send(String key, Object value) {
				return sent.add(key + "=" + ((LanguageSetting) value).getLanguage());
			}
		}, events);
		events.setListener(engine);
		Map resources = new HashMap();
		resources.put("supportedLanguagesIso", "de,fr");
		resources.put("supportedLanguagesDisplayName", "Deutsch,Fran\u00e7ais");
		// Leaving "status" out is the null case.
		if (status != null) {
			resources.put("status", status);
		}
		Map skin = new HashMap();
		// These three colours are the ones set for DefaultSkin.
		for (String colour : new String[] { "colorHeaderBackground", "colorBodyBackground", "colorBodyText" }) {
			skin.put(colour, "#ff000000");
		}
		// The queue is empty, so only the posted module runs.
		engine.enqueue(Collections.singletonMap("language-select", new DefaultModuleDescriptor("language-select",
				new LanguageSelectFlow(), null)), new LinkedList());
		// The resources arrive in a message posted before flush, which then runs the module.
		engine.post("language-select", new MessageEvent(
				new DefaultModuleResources("language-select", new DefaultSkin(skin), resources)));
		engine.flush();
		AppHost.settle();
	}
}
