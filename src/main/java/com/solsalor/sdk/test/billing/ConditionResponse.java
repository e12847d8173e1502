package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds a pair consisting of an input condition and its corresponding output response.
 * 
 * 
 */
abstract class ConditionResponse<T> implements XmlParserUtil.IXmlParser {
	/**
	 * The input condition.
	 */
	T input;
	/**
	 * Describes the output response associated with the given input condition.
	 */
	OutputResponse output;
	
	@Override
	public void parseXml(XmlPullParser parser, String ns) throws Exception {
		// Expects to be entered on the <condition> START_TAG and returns on its END_TAG. Each
		// child reader must consume its whole element, or the loop exits early on that child's
		// END_TAG.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if("input".equals(parser.getName())) {
				// A second <input> or <output> overwrites the earlier one.
				input = parseXmlInputCondition(parser, ns);
			}
			else if("output".equals(parser.getName())) {
				output = XmlParserUtil.newInstance(parser, OutputResponse.class, ns);
			}
			// ignore everything we don't recognize, including text
		}
	}
	
	/**
	 * Parses the "input" element into whatever type it needs to convert into.
	 */
	abstract T parseXmlInputCondition(XmlPullParser parser, String ns) throws Exception;

	@Override
	public String toString() {
		return "INPUT CONDITION: " + input + " --> OUTPUT: " + output;
	}
	
	/**
	 * Both parts of the pair are required; an absent <input> or <output> fails here instead of
	 * producing a half-filled condition.
	 */
	@Override
	public void validateXml() throws Exception {
		if(input == null) {
			throw new IllegalArgumentException("Condition cannot have null input!");
		}
		
		if(output == null) {
			throw new IllegalArgumentException("Condition cannot have null ouput!");
		}
	}
	
	@Override
	public String xmlTagName() {
		return "condition";
	}
	
	/////////////////////////////
	//// Here we add support for new billing APIs
	/////////////////////////////
	
	public static class IsBillingSupportedResponse extends ConditionResponse<ItemType> {
		
		public IsBillingSupportedResponse() {}
		
		@Override
		ItemType parseXmlInputCondition(XmlPullParser parser, String ns) throws Exception {
			parser.require(XmlPullParser.START_TAG, ns, "input");
			ItemType type = XmlParserUtil.getItemTypeFromAttribute(parser, ns);
			// Assumes <input> is empty. Any text or child element makes the following require()
			// throw.
			parser.next();
			parser.require(XmlPullParser.END_TAG, ns, "input");
			return type;
		}
	}
	
	
	public static class OnQueryItemFilterResponse extends ConditionResponse<OnQueryItemFilter> {
		
		public OnQueryItemFilterResponse() {}
		
		@Override
		OnQueryItemFilter parseXmlInputCondition(XmlPullParser parser, String ns) throws Exception {
			return XmlParserUtil.newInstance(parser, OnQueryItemFilter.class, ns);
		}
	}
	
	public static class ConsumePurchaseResponse extends ConditionResponse<String> {
		
		public ConsumePurchaseResponse() {}
		
		@Override
		String parseXmlInputCondition(XmlPullParser parser, String ns) throws Exception {
			// The purchaseToken attribute may be missing; the resulting null input is then
			// rejected by validateXml().
			parser.require(XmlPullParser.START_TAG, ns, "input");
			String purchaseToken = parser.getAttributeValue(ns, "purchaseToken");
			parser.next();
			parser.require(XmlPullParser.END_TAG, ns, "input");
			return purchaseToken;
		}
	}
}
