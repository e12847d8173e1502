/*
 * Turns the <billing> section of a test descriptor into a BillingData object using a pull parser.
 * readBillingData walks the children of <billing> and hands each <testData> element to
 * readBillingTestData, which dispatches on every child element's name. Item, purchase and
 * condition/response sets are read through XmlParserUtil.readSet, while a <gpItemCsvImport>
 * element becomes a GooglePlayCsvImporter that loads items from an asset through the parent
 * DescriptorXmlParser. Both read methods expect the parser on their own start tag and stop on
 * their own end tag, which lets the enclosing loop carry on with the next sibling.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

import java.io.IOException;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Offers methods for parsing billing-related information from XML.
 * 
 */
class BillingXmlParser {
	// Our XML namespace
	private final String ns = null;
	
	// Hierarchical parent (no ownership)
	private final DescriptorXmlParser parentParser;
	
	/**
	 * The parent is kept so that CSV imports can open asset files through its asset manager.
	 */
	public BillingXmlParser(DescriptorXmlParser parentParser) {
		this.parentParser = parentParser;
	}
	
	/**
	 * Reads the attribute from the current start tag: a missing attribute gives false, "true" in
	 * any casing (for example "TRUE") gives true, and every other value gives false.
	 */
	private boolean shouldUseRemoteTestDataService(XmlPullParser parser) throws Exception {
		final String attr = parser.getAttributeValue(ns, "useRemoteTestDataService");
		if(attr == null) {
			// false by default
			return false;
		}
		else {
			return attr.toLowerCase().equals("true");
		}
	}
	
	private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
    // Depth counting assumes exactly one open element, so skipping has to begin on a start tag.
    if (parser.getEventType() != XmlPullParser.START_TAG) {
        throw new IllegalStateException();
    }
    // For <a><b/></a> the depth goes 1, 2, 1, 0; text events leave it unchanged, and the loop
    // stops with the parser on the skipped element's own end tag.
    int depth = 1;
    while (depth != 0) {
        switch (parser.next()) {
        case XmlPullParser.END_TAG:
            depth--;
            break;
        case XmlPullParser.START_TAG:
            depth++;
            break;
        }
    }
	}
	
	/**
	 * Read the whole &lt;billing&gt; section.
	 */
	public BillingData readBillingData(XmlPullParser parser) throws Exception {
		parser.require(XmlPullParser.START_TAG, ns, "billing");
		
		final BillingData data = new BillingData();
		
		// The loop ends on the first end tag that no child handler consumed, which is </billing>,
		// because every child is read or skipped through to its own end tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if(name.equals("testData")) {
				data.setBillingTestData(readBillingTestData(parser));
			}
			else {
				skip(parser);
			}
		}
		
		return data;
	}
	
	/**
	 *  Read a &lt;testData&gt; section.
	 */
	public BillingTestData readBillingTestData(XmlPullParser parser) throws Exception {
		parser.require(XmlPullParser.START_TAG, ns, "testData");
		
		// The flag is read before the first next() call, because attributes are only available
		// while the parser sits on the <testData> start tag.
		final BillingTestData data = new BillingTestData(shouldUseRemoteTestDataService(parser));
		
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if(name.equals("items")) {
				data.addAllItems(XmlParserUtil.readSet(parser, SimulatedItem.class, "items"));
			}
			else if(name.equals("gpItemCsvImport")) {
				GooglePlayCsvImporter importer = XmlParserUtil.newInstance(parser, GooglePlayCsvImporter.class);
				Set<Item> googlePlayItems = null;
				try {
					// A failing CSV load is only logged, so one bad import file leaves the rest of
					// the test data intact; items are added only when loading returned a set.
					googlePlayItems = importer.loadGooglePlayCsvFile(parentParser);
				} catch(Exception e) {
					FSdkTestLog.warn("Could not parse Google Play CSV file " + importer.getAssetFilePath() + ": " + e.getMessage());
				}
				if(googlePlayItems != null) {
					data.addAllItems(googlePlayItems);
				}
			}
			else if(name.equals("purchases")) {
				data.addPurchases(XmlParserUtil.readSet(parser, SimulatedPurchase.class, "purchases"));
			}
			else if(name.equals("isBillingSupported")) {
				Set<ConditionResponse.IsBillingSupportedResponse> isBillingSupported = XmlParserUtil.readSet(parser,
								ConditionResponse.IsBillingSupportedResponse.class, "isBillingSupported");
				// Each condition contributes its input item type paired with its output response.
				for(ConditionResponse<ItemType> r : isBillingSupported) {
					data.addBillingSupportedResponse(r.input, r.output);
				}
			}
			else if(name.equals("getPurchases")) {
				Set<ConditionResponse.OnQueryItemFilterResponse> getOwnedItems = XmlParserUtil.readSet(parser,
								ConditionResponse.OnQueryItemFilterResponse.class, "getPurchases");
				for(ConditionResponse<OnQueryItemFilter> r : getOwnedItems) {
					data.addOwnedItem(r.input, r.output);
				}
			}
			else if(name.equals("getItemDetails")) {
				Set<ConditionResponse.OnQueryItemFilterResponse> getItemDetails = XmlParserUtil.readSet(parser,
								ConditionResponse.OnQueryItemFilterResponse.class, "getItemDetails");
				for(ConditionResponse<OnQueryItemFilter> r : getItemDetails) {
					data.addItemDetails(r.input, r.output);
				}
			}
			else if(name.equals("consumePurchase")) {
				Set<ConditionResponse.ConsumePurchaseResponse> consumePurchase = XmlParserUtil.readSet(parser,
								ConditionResponse.ConsumePurchaseResponse.class, "consumePurchase");
				for(ConditionResponse<String> r : consumePurchase) {
					data.addConsumeResponses(r.input, r.output);
				}
			}
			else {
				// skip every element we don't recognize
				skip(parser);
			}
		}
		
		// Confirms that the loop stopped on </testData>, and not on some other end tag, before the
		// integrity check runs on the collected data.
		parser.require(XmlPullParser.END_TAG, ns, "testData");
		
		data.checkIntegrity();
		
		return data;
	}
}
