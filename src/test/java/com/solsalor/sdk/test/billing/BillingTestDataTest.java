package com.solsalor.sdk.test.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solsalor.sdk.billing.ItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

/**
 * assets/flexion.xml and the store CSV it names: what BillingTestData reads and the rules it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTestDataTest {

	/**
	 * One IN_APP item "coins". The £ needs the source read as UTF-8.
	 */
	private static final String ITEM = "<items><item id=\"coins\" type=\"IN_APP\" price=\"£1\" title=\"Coins\"/></items>";

	private static String xml(String testData) {
		return "<flexion><billing><testData>" + testData + "</testData></billing></flexion>";
	}

	private static BillingTestData load(String testData, String csv) throws Exception {
		return BillingTestData.newInstance(BillingCalls.withAssets(xml(testData), csv));
	}

	/**
	 * The innermost message of the failure of a file with the given test data.
	 */
	private static String failure(String testData) throws Exception {
		// Only an IllegalStateException counts as a failure; any other exception escapes the test.
		try {
			load(testData, "");
		} catch (IllegalStateException e) {
			Throwable cause = e;
			// Walks to the innermost cause, whose message names the broken rule.
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			return cause.getMessage();
		}
		throw new AssertionError("Loaded " + testData);
	}

	@Test
	public void integrityErrors() throws Exception {
		// Test data with no items at all.
		assertTrue(failure("").startsWith("No items defined"));
		assertTrue(failure(ITEM + "<purchases><purchase type=\"IN_APP\" itemId=\"gems\" state=\"PURCHASED\" token=\"t\"/></purchases>")
				.startsWith("Purchases cannot reference non-existing items!"));
		assertTrue(failure(ITEM + "<getItemDetails><condition><input type=\"IN_APP\"><itemRef id=\"gems\"/></input>"
				+ "<output billingResponse=\"ERROR\"/></condition></getItemDetails>")
				.startsWith("getItemDetails condition contains reference to a non-existing item!"));
		// The same item twice repeats both its id and its type.
		assertTrue(failure(ITEM + ITEM).startsWith("Cannot define multiple items with the same id and type!"));
	}

	@Test
	public void parserRules() throws Exception {
		// A year far ahead places the purchase time in the future.
		assertTrue(failure(ITEM + "<purchases><purchase type=\"IN_APP\" itemId=\"coins\" state=\"PURCHASED\" token=\"t\""
				+ " purchaseTime=\"01-01-2999 10:00\"/></purchases>").startsWith("Purchase time cannot be set in future!!"));
		// An unaccepted billingResponse fails the load, and the message names the value.
		assertTrue(failure(ITEM + "<isBillingSupported><condition><input type=\"IN_APP\"/><output billingResponse=\"NO\"/>"
				+ "</condition></isBillingSupported>").contains("NO"));

		// The unrelated <other/> element ahead of <billing> must be passed over.
		BillingTestData data = BillingTestData.newInstance(BillingCalls.withAssets(
				"<flexion><other/><billing><testData useRemoteTestDataService=\"TRUE\">" + ITEM
						+ "<getPurchases><condition><input type=\"IN_APP\"><itemRef id=\"coins\"/></input>"
						+ "<output billingResponse=\"BILLING_UNAVAILABLE\" errorMessage=\"down\"/></condition></getPurchases>"
						+ "</testData></billing></flexion>", ""));
		assertTrue(data.useRemoteTestDataService());
		assertEquals("{{BILLING_UNAVAILABLE: down}}",
				data.getOwnedItems().getResponse(new OnQueryItemFilter(ItemType.IN_APP, "coins")).toString());
		// A canned response applies only to the exact type and item of its condition; no item or
		// another type gives null.
		assertNull(data.getOwnedItems().getResponse(new OnQueryItemFilter(ItemType.IN_APP)));
		assertNull(data.getOwnedItems().getResponse(new OnQueryItemFilter(ItemType.SUBSCRIPTION, "coins")));
	}

	@Test
	public void aCsvRowWithTheWrongFieldCountDropsTheCsv() throws Exception {
		// Seven fields. "Locale; Title; Description" is a single field, and the price field
		// "GB;1490000" holds country and amount.
		String header = "Product ID,Published State,Purchase Type,Auto Translate,Locale; Title; Description,Auto Fill Prices,Price\n";
		String gems = "gems,published,managed_by_android,false,en-US;Gems;A pouch of gems,false,GB;1490000\n";
		try {
			new GooglePlayCsvParser("store.csv").parse(new ByteArrayInputStream(
					(header + gems + "stars,published,false,en-US;Stars;Stars,false,GB;990000\n").getBytes(StandardCharsets.UTF_8)));
			fail();
		} catch (Exception e) {
			assertEquals("Malformed Google Play CSV file store.csv at line 3: should have 7 CSV fields but found 6", e.getMessage());
		}

		String importCsv = ITEM + "<gpItemCsvImport assetFile=\"store_items.csv\" locale=\"en-US\" priceCountry=\"GB\"/>";
		assertEquals(Set.of("coins", "gems"), load(importCsv, header + gems).getItems().get(ItemType.IN_APP).keySet());
		// Through the import, one bad row drops the whole CSV without failing the load. Gems goes
		// too, leaving only coins from the XML.
		assertEquals(Set.of("coins"), load(importCsv, header + gems + "stars,published,false\n").getItems().get(ItemType.IN_APP).keySet());
	}
}
