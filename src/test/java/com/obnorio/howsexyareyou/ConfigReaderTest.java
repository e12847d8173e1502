package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.ui.Text;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savedSettingIsReadBackByIdAndAMissingOneGivesTheDefault() throws Exception {
		File file = new File(folder.getRoot(), "settings");
		ConfigReader store = new ConfigReader(file);
		store.load();
		store.set(new IntSetting(ResultCodes.RESULT_720913, 7));
		store.set(new BooleanSetting(ResultCodes.CONFIG_EXIT_CONSUME_PURCHASE, true));
		store.set(new Text(ResultCodes.RESULT_655361, "hello"));

		assertEquals(7, store.get(ResultCodes.RESULT_720913, IntSetting.DEFAULT).getValue());
		// A missing id gives back the very default object passed in, while the typed getter gives
		// null.
		assertSame(IntSetting.DEFAULT, store.get(ResultCodes.RESULT_269156354, IntSetting.DEFAULT));
		assertNull(store.getIntSetting(ResultCodes.RESULT_269156354));

		// A new store on the same file finds each setting again, in its own class.
		ConfigReader reloaded = new ConfigReader(file);
		reloaded.load();
		assertEquals(7, reloaded.getIntSetting(ResultCodes.RESULT_720913).getValue());
		assertTrue(reloaded.get(ResultCodes.CONFIG_EXIT_CONSUME_PURCHASE, BooleanSetting.DEFAULT).getValue());
		TextSetting text = reloaded.getStringSetting(ResultCodes.RESULT_655361);
		// A Text is read back as a Text, not as the TextSetting the getter is typed with.
		assertSame(Text.class, text.getClass());
		assertEquals("hello", text.getValue());
	}

	@Test
	public void unreadableFileLeavesTheStoreDisabled() throws Exception {
		File file = new File(folder.getRoot(), "settings");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 0, 0, 0, 1, 0, 0, 0, 99 });
		out.close();

		ConfigReader store = new ConfigReader(file);
		try {
			store.load();
			fail("loaded a setting of unknown type 99");
		} catch (ResultException expected) {
			// the type id names no registered setting class
		}
		// After the failed load the store stays disabled.
		assertFalse(store.isEnabled());
	}

	@Test
	public void consumersTakeTheirFieldsFromTheStore() throws Exception {
		// No load here: set alone fills a store.
		ConfigReader store = new ConfigReader(new File(folder.getRoot(), "settings"));
		store.set(new TextSetting(ResultCodes.RESULT_983063, "coins"));
		store.set(new IntSetting(ResultCodes.RESULT_983070, 0));
		store.set(new IntSetting(ResultCodes.RESULT_983068, 3));

		NamedQuantity quantity = new NamedQuantity();
		quantity.loadFrom(store);
		assertEquals("coins", quantity.name);
		// NamedQuantity keeps a zero quantity as 0, with no fallback.
		assertEquals(0, quantity.quantity);

		// A count of zero falls back to the setting ProductMessage takes as its version.
		SkuSetMessage skuSet = new SkuSetMessage();
		skuSet.loadFrom(store);
		assertEquals(3, skuSet.count);
	}
}
