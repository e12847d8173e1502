package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.flow.ClassRegistry;
import com.solsalor.wrapper3.BillingComponentLocator;
import com.solsalor.wrapper3.FlagMasks;
import com.solsalor.wrapper3.WrapperContext;
import com.solsalor.wrapper3.flow.Flow;
import com.solsalor.wrapper3.flow.LegacyWrapperFlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageLoadingWebView.class)
public class LegacyWrapperFlowManagerTest {

	private final List<Object> done = new ArrayList<Object>();
	private Activity activity;
	private ConfigReader configReader;
	private LegacyWrapperFlowManager manager;

	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		final BillingComponent billing = BillingComponentLocator.create(activity);
		configReader = billing.getConfigReader();
		final BillingRegistry records = (BillingRegistry) proxy(BillingRegistry.class, (p, m, a) -> done.add(a[0]));
		final WrapperService service = (ExitAction action, Object... args) -> done.add(action);
		final Flow flow = () -> done.add("reset");
		BillingComponent recorded = (BillingComponent) proxy(BillingComponent.class, (p, m, a) ->
				m.getName().equals("getSettings") ? records : m.invoke(billing, a));
		final WrapperContext wrapper = FlagMasks.createContext(billing);
		WrapperContext context = (WrapperContext) proxy(WrapperContext.class, (p, m, a) ->
				m.getName().equals("getWrapperService") ? service : m.getName().equals("getFlow") ? flow : m.invoke(wrapper, a));
		manager = new LegacyWrapperFlowManager(recorded, context);
	}

	@Test
	public void eachCodeRunsItsActionInTheOrderOfTheUrl() throws Exception {
		configReader.set(new BooleanSetting(ResultCodes.CONFIG_EXIT_CONSUME_PURCHASE, true));
		manager.dispatchAction("1,3,4,2");
		assertEquals(Arrays.asList("reset", ExitAction.EXIT), done);
		assertFalse(configReader.get(ResultCodes.CONFIG_EXIT_CONSUME_PURCHASE, BooleanSetting.ENABLED).getValue());

		done.clear();
		manager.dispatchAction("5");
		assertEquals(Arrays.asList(ExitAction.START_PURCHASED_GAME), done);

		// the trial offer starts the free trial while trial time is left, else shows the offer again
		done.clear();
		configReader.set(new IntSetting(ResultCodes.RESULT_269156354, 60));
		manager.dispatchAction("6");
		assertEquals(Arrays.asList(ExitAction.START_FREE_TRIAL), done);
		done.clear();
		configReader.set(new IntSetting(ResultCodes.RESULT_269156354, 0));
		manager.dispatchAction("6");
		assertEquals(Collections.emptyList(), done);
		assertTrue(AppHost.pageData(AppHost.page(activity)).contains("Start free trial"));
	}

	@Test
	public void anyOtherCodeSendsItsRegisteredMessageBuiltFromTheParameters() throws Exception {
		ClassRegistry.getInstance().registerClass(4242, SequenceMessage.class, new InterstitialMessageHandler());
		manager.dispatchAction("4242%3fsequenceId=7&other=1,4243,458793");
		assertEquals(1, done.size());
		assertEquals(Integer.valueOf(7), ((SequenceMessage) done.get(0)).sequenceId);
	}

	@Test
	public void malformedUrlsRunNothing() throws Exception {
		manager.dispatchAction(null);
		assertMalformed("2,x", NumberFormatException.class);
		assertMalformed("2,5$sku", StringIndexOutOfBoundsException.class);
		assertEquals(Collections.emptyList(), done);
	}

	private void assertMalformed(String url, Class<? extends Exception> error) throws Exception {
		try {
			manager.dispatchAction(url);
			fail(url);
		} catch (Exception e) {
			assertNotNull(url, error.isInstance(e) ? e : null);
		}
	}

	private static Object proxy(Class type, java.lang.reflect.InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}
}
