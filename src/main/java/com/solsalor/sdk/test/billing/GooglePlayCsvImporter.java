/*
 * Created from a <gpItemCsvImport> element: parseXml copies its assetFile, locale and priceCountry
 * attributes into fields. loadGooglePlayCsvFile has to be called after that. It opens the asset
 * through the parent parser's asset manager, parses it with GooglePlayCsvParser, and converts each
 * product into an in-app SimulatedItem.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Imports items from Google Play CSV files
 */
class GooglePlayCsvImporter implements XmlParserUtil.IXmlParser {
	private String assetFilePath;
	private String locale;
	private String priceCountry;
	
	private Item gpProduct2Item(GooglePlayProduct gpProduct, String locale, String priceCountry) {
		String itemId = gpProduct.getProductId();
		
		// Every imported product becomes an in-app item; the purchase type from the CSV is not
		// consulted.
		ItemType type = ItemType.IN_APP;
		gpProduct.getLocalisedPrice(locale);
		String localPrice = "";
		{
			// The price comes from priceCountry. A null or empty priceCountry falls back to the
			// product's first listed price, and an unknown country leaves the price as an empty
			// string.
			final GooglePlayProduct.LocalisedPrice priceLocalisedPrice = gpProduct.getLocalisedPrice(priceCountry);
			if(priceLocalisedPrice != null) {
				localPrice = priceLocalisedPrice.getFormattedPrice();
			}
		}
		// The title and description come from the locale given in the element's attribute.
		final GooglePlayProduct.ProductLocale productLocale = gpProduct.getProductLocale(locale);
		String localTitle = productLocale.getTitle();
		String description = productLocale.getDescription();
		long referencePriceInTestCurrency = 0;
		String referenceCurrency = "";
		
		return new SimulatedItem(itemId, type, localPrice, localTitle, description, referencePriceInTestCurrency, referenceCurrency);
	}
	
	public String getAssetFilePath() {
		return assetFilePath;
	}
	
	Set<Item> loadGooglePlayCsvFile(DescriptorXmlParser parentParser) throws Exception {
		InputStream in = parentParser.assetManager.open(assetFilePath);
		final GooglePlayCsvParser parser = new GooglePlayCsvParser(assetFilePath);
		Set<GooglePlayProduct> gpProducts = parser.parse(in);
		
		// Items go into a HashSet, so items that are equal by their equals method collapse into
		// one.
		final Set<Item> items = new HashSet<Item>(gpProducts.size());
		for(GooglePlayProduct product : gpProducts) {
			items.add(gpProduct2Item(product, locale, priceCountry));
		}
		return items;
	}

	@Override
	public void parseXml(XmlPullParser parser, String ns) throws Exception {
		// Only the attributes of the current start tag are read.
		assetFilePath = parser.getAttributeValue(ns, "assetFile");
		locale = parser.getAttributeValue(ns, "locale");
		priceCountry = parser.getAttributeValue(ns, "priceCountry");
	}

	@Override
	public void validateXml() throws Exception {
	
	}

	@Override
	public String xmlTagName() {
		return "gpItemCsvImport";
	}
}
