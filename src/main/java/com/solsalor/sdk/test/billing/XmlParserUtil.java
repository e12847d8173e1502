/*
 * Reads objects from an XML pull parser: newInstance builds one IXmlParser from its element,
 * checks that it opens and closes on that element's tag and validates it, and readSet gathers such
 * elements from a wrapping set element into a HashSet, rejecting duplicates. Each failure is
 * wrapped with the element or set name, so an error deep in a set reports the whole chain.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;

import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

class XmlParserUtil {
	
	/**
	 * Implementations name their tag, read their content with the parser on their start tag, and
	 * then check what they read; newInstance calls them in that order.
	 */
	static interface IXmlParser {
		String xmlTagName();
		void parseXml(XmlPullParser parser, String ns) throws Exception;
		void validateXml() throws Exception;
	}
	
	static ItemType getItemTypeFromAttribute(XmlPullParser xmlParser, String ns) {
		String strType = xmlParser.getAttributeValue(ns, "type");
		ItemType type = ItemType.valueOf(strType);
		if (type == null) {
			throw new IllegalArgumentException("Invalid item type: " + strType);
		}
		return type;
	}

	static <T extends IXmlParser> T newInstance(XmlPullParser xmlParser, Class<T> clazz) throws Exception {
		return newInstance(xmlParser, clazz, null);
	}

	/**
	 * The class needs an accessible no-argument constructor, and a failure creating it is thrown
	 * unwrapped because it happens before the try. A null ns lets require match the tag in any
	 * namespace.
	 */
	static <T extends IXmlParser> T newInstance(XmlPullParser xmlParser, Class<T> clazz, String ns) throws Exception {
		T obj = clazz.newInstance();
		try {
			xmlParser.require(XmlPullParser.START_TAG, ns, obj.xmlTagName());
			obj.parseXml(xmlParser, ns);
			obj.validateXml();
			// parseXml may stop on the element's end tag or one event before it; a single step
			// covers the latter, and require then fails on anything else.
			if (xmlParser.getEventType() != XmlPullParser.END_TAG) {
				xmlParser.next();
			}
			xmlParser.require(XmlPullParser.END_TAG, ns, obj.xmlTagName());
		} catch (Exception e) {
			throw new Exception("Failed to read element: " + obj.xmlTagName(), e);
		}
		return obj;
	}

	static <T extends IXmlParser> Set<T> readSet(XmlPullParser xmlParser, Class<T> clazz, String setName) throws Exception {
		return readSet(xmlParser, clazz, setName, null);
	}

	static <T extends IXmlParser> Set<T> readSet(XmlPullParser xmlParser, Class<T> clazz, String setName, String ns) throws Exception {
		Set<T> result = new HashSet<T>();
		try {
			xmlParser.require(XmlPullParser.START_TAG, ns, setName);
			while (xmlParser.next() != XmlPullParser.END_TAG) {
				if (xmlParser.getEventType() != XmlPullParser.START_TAG) { 
					continue;
				}
				T element = newInstance(xmlParser, clazz, ns);
				// Duplicates are judged by the element class's own equals and hashCode.
				if (result.contains(element)) {
					throw new IllegalArgumentException("Duplicates of for " + 
							element.xmlTagName() + " are not allowed in " + setName + " set!");
				}
				result.add(element);
			}
			xmlParser.require(XmlPullParser.END_TAG, ns, setName);
		} catch (Exception e) {
			throw new Exception("Failed to read set of elements: " + setName, e);
		}
		
		return result;
	}
	
}
