/*
 * Condition input that pairs an item type with a set of item IDs and serves as a lookup key.
 * equals and hashCode compare both the type and the ID set, so the order and repetition of IDs
 * make no difference. It is built in code from a collection or from varargs, or filled by parseXml
 * from an <input> element's type attribute and its <itemRef id> children.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.ItemType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Represents an input condition containing an item type (IN_APP / SUBSCRIPTION) and a list of items' IDs. 
 * 
 *
 */
class OnQueryItemFilter implements XmlParserUtil.IXmlParser {
	/**
	 * The item type to query.
	 */
	public ItemType type;
	
	/**
	 * A set of item IDs (sku-s).
	 */
	public Set<String> itemIds;
	
	
	public OnQueryItemFilter() {
		// Starts with an empty set so that parseXml can add IDs to it.
		itemIds = new HashSet<String>();
	}
	
	public OnQueryItemFilter(ItemType type, Collection<String> ids) {
		this.type = type;
		itemIds = new HashSet<String>();
		itemIds.addAll(ids);
	}
	
	public OnQueryItemFilter(ItemType type, String... ids) {
		this.type = type;
		itemIds = new HashSet<String>();
		for(String id : ids) {
			itemIds.add(id);
		}
	}
	
	@Override
	public boolean equals(Object obj) {
		OnQueryItemFilter other = (OnQueryItemFilter)obj;
		return this.type.equals(other.type) && this.itemIds.equals(other.itemIds);
	}
	
	@Override
	public int hashCode() {
		// The hash combines as (17 + type hash) * 31 + set hash; a set's hash is the sum of its
		// element hashes, so insertion order does not affect it.
		int ret = 17;
		ret = ret + type.hashCode();
		ret = ret * 31 + itemIds.hashCode();
		return ret;
	}
	
	@Override
	public void parseXml(XmlPullParser parser, String ns) throws Exception {
		this.type = XmlParserUtil.getItemTypeFromAttribute(parser, ns);
		
		// Reads <itemRef> children up to the closing </input>; a null or empty result leaves the
		// ID set empty.
		Set<ItemRef> itemRefs = XmlParserUtil.readSet(parser, ItemRef.class, "input");
		if(itemRefs != null && !itemRefs.isEmpty()) {
			for(ItemRef ref : itemRefs) {
				itemIds.add(ref.itemId);
			}
		}
	}
	
	@Override
	public void validateXml() throws Exception {}
	
	@Override
	public String toString() {
		return "{Input type: " + type + ", itemIds: " + itemIds + "}";
	}
	
	@Override
	public String xmlTagName() {
		return "input";
	}
	
	/**
	 * Represents an xml tag like: 
	 * <itemRef id="[ITEM_ID]"/>
	 *
	 */
	public static class ItemRef implements XmlParserUtil.IXmlParser {
		
		String itemId;
		
		public void parseXml(XmlPullParser parser, String ns) throws Exception {
			// A missing id attribute leaves itemId null, which validateXml rejects, as it does an
			// empty id.
			itemId = parser.getAttributeValue(ns, "id");
		}
		
		@Override
		public void validateXml() throws Exception {
			if(itemId == null || itemId.length() == 0) {
				throw new IllegalArgumentException("itemRef must have a valid id !");
			}
		}
		
		public String xmlTagName() {
			return "itemRef";
		}
	}
	

}
