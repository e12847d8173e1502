/*
 * Immutable in-memory form of one product row from the CSV, built through the nested Builder. The
 * Builder collects raw string fields plus lists of locale and price entries. The private
 * constructor parses the two flag strings and indexes locales by locale code and prices by country
 * code. Both indexes are insertion-ordered maps, so lookups go by key and the default price is the
 * first one added. LocalisedPrice stores its price as micro-units parsed from text and formats it
 * as a decimal string.
 */
package com.solsalor.sdk.test.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GooglePlayProduct {
	
	private final String productId;
	
	private final String publishedState;
	
	private final String purchaseType;
	
	private final boolean autoTranslate;
	
	/** key: locale ; value: Locale data */
	private final Map<String, ProductLocale> productLocales;
	
	private final boolean autoFillPrices;
	
	/** key: country code ; value: price */
	private final Map<String, LocalisedPrice> localisedPrices;
	
	private GooglePlayProduct(
			String productId,
			String publishedState,
			String purchaseType,
			String autoTranslate,
			List<ProductLocale> productLocales,
			String autoFillPrices,
			List<LocalisedPrice> localisedPrices) {
		super();
		this.productId = productId;
		this.publishedState = publishedState;
		this.purchaseType = purchaseType;
		// Boolean.parseBoolean gives true only for "true" in any casing; the builder's empty
		// default and any other text give false.
		this.autoTranslate = Boolean.parseBoolean(autoTranslate);
		
		this.productLocales = new LinkedHashMap<String, ProductLocale>();
		// A later entry with the same locale replaces the earlier value, but it keeps the first
		// entry's position because LinkedHashMap keeps insertion order on re-insertion.
		for(ProductLocale productLocale : productLocales) {
			this.productLocales.put(productLocale.locale, productLocale);
		}
		
		this.autoFillPrices = Boolean.parseBoolean(autoFillPrices);
		this.localisedPrices = new LinkedHashMap<String, LocalisedPrice>();
		for(LocalisedPrice localisedPrice : localisedPrices) {
			this.localisedPrices.put(localisedPrice.country, localisedPrice);
		}
	}
	
	/**
	 * Return the first LocalisedPrice with no regards of the country
	 */
	public LocalisedPrice getDefaultLocalisedPrice() {
		// If prices were added for US and then DE, this returns the US price; with no prices it
		// returns null.
		return localisedPrices.size() == 0 ? null : localisedPrices.values().iterator().next();
	}

	public LocalisedPrice getLocalisedPrice(String country) {
		// A null or empty country falls back to the default price, while an unknown country
		// returns null.
		if(country == null || country.length() == 0) {
			return getDefaultLocalisedPrice();
		}
		else {
			return localisedPrices.get(country);
		}
	}

	public Collection<LocalisedPrice> getLocalisedPrices() {
		return localisedPrices.values();
	}

	public String getProductId() {
		return productId;
	}

	public ProductLocale getProductLocale(String locale) {
		// Unlike prices, a null or empty locale has no fallback and simply yields null.
		return locale == null || locale.length() == 0 ? null : productLocales.get(locale);
	}

	public Collection<ProductLocale> getProductLocales() {
		return productLocales.values();
	}

	public String getPublishedState() {
		return publishedState;
	}

	public String getPurchaseType() {
		return purchaseType;
	}

	public boolean isAutoFillPrices() {
		return autoFillPrices;
	}

	public boolean isAutoTranslate() {
		return autoTranslate;
	}

	/**
	 * Builder pattern to help us create an immutable class
	 *
	 */
	public static class Builder {
		/**
		 * Every field starts empty, so build() still works when some setters are never called, and
		 * the empty flag strings parse as false.
		 */
		private String productId = "";
		private String publishedState = "";
		private String purchaseType = "";
		private String autoTranslate = "";
		private List<ProductLocale> productLocales = new ArrayList<GooglePlayProduct.ProductLocale>();
		private String autoFillPrices = "";
		private List<LocalisedPrice> localisedPrices = new ArrayList<GooglePlayProduct.LocalisedPrice>();
		
		public Builder autoFillPrices(String autoFillPrices) {
			this.autoFillPrices = autoFillPrices;
			return this;
		}

		public Builder autoTranslate(String autoTranslate) {
			this.autoTranslate = autoTranslate;
			return this;
		}

		/**
		 * The constructor copies the list entries into its own maps, so adding to this builder
		 * after build() does not change the built product.
		 */
		public GooglePlayProduct build() {
			return new GooglePlayProduct(
					productId,
					publishedState,
					purchaseType,
					autoTranslate,
					productLocales,
					autoFillPrices,
					localisedPrices);
		}
		
		/**
		 * Parsing happens immediately: a non-numeric microUnits value throws NumberFormatException
		 * from this call.
		 */
		public Builder localisedPrice(String country, String microUnits) {
			localisedPrices.add(new LocalisedPrice(country, microUnits));
			return this;
		}
		
		public Builder productId(String productId) {
			this.productId = productId;
			return this;
		}

		public Builder productLocale(String locale, String title, String description) {
			productLocales.add(new ProductLocale(locale, title, description));
			return this;
		}

		public Builder publishedState(String publishedState) {
			this.publishedState = publishedState;
			return this;
		}
		
		public Builder purchaseType(String purchaseType) {
			this.purchaseType = purchaseType;
			return this;
		}
	}
	
	public static class LocalisedPrice {
		private final String country;
		
		private final Long microUnitsPrice;
		
		private LocalisedPrice(String country, String microUnits) {
			super();
			this.country = country;
			this.microUnitsPrice = Long.valueOf(microUnits);
		}

		public String getCountry() {
			return country;
		}
		
		public String getFormattedPrice() {
			// Divides the micro-units by one million as a float: 990000 gives "0.99" and 2000000
			// gives "2.0".
			return "" + getMicroUnitsPrice().longValue()/1000000f;
		}

		public Long getMicroUnitsPrice() {
			return microUnitsPrice;
		}
		
	}
	
	public static class ProductLocale {
		private final String locale;
		private final String title;
		private final String description;
		public ProductLocale(String locale, String title, String description) {
			super();
			this.locale = locale;
			this.title = title;
			this.description = description;
		}
		public String getDescription() {
			return description;
		}
		public String getLocale() {
			return locale;
		}
		public String getTitle() {
			return title;
		}
	}

}
