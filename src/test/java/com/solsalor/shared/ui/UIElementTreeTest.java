package com.solsalor.shared.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.junit.Test;

public class UIElementTreeTest {

	@Test
	public void layoutReadsItsChildrenBackByTheirTypeCodes() throws Exception {
		// Insertion order is the order the children are written in. The iterator reads them back
		// in that order to get first and second.
		LinkedHashMap inner = new LinkedHashMap();
		inner.put(3, new DiscoveryViewContainer(3, new LinearLayout.LayoutParameters(3, 10, 20, 0.5f)));
		LinkedHashMap children = new LinkedHashMap();
		children.put(1, new ViewContainer(1, new RelativeLayout.LayoutParameters(1, -1, -2,
				RelativeLayout.LayoutParameters.CENTER_IN_PARENT), false));
		// This child has the base parameters class and must come back as exactly that class, not a
		// subclass.
		children.put(2, new RelativeLayout(2, new Layout.LayoutParameters(2, 5, 6), inner));
		LinearLayout root = new LinearLayout(0, new Layout.LayoutParameters(0, -1, -1), children,
				LinearLayout.VERTICAL);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		root.writeFields(new DataOutputStream(bytes));
		LinearLayout read = new LinearLayout();
		read.readFields(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		assertEquals(LinearLayout.VERTICAL, read.getOrientation());
		Iterator it = read.getChildren().values().iterator();
		ViewContainer first = (ViewContainer) it.next();
		// The class must be exactly the same, not just assignable, so a wrong type code that gave
		// a subclass fails here.
		assertSame(ViewContainer.class, first.getClass());
		assertEquals(RelativeLayout.LayoutParameters.CENTER_IN_PARENT,
				((RelativeLayout.LayoutParameters) first.getLayoutParameters()).rule);
		RelativeLayout second = (RelativeLayout) it.next();
		assertSame(Layout.LayoutParameters.class, second.getLayoutParameters().getClass());
		DiscoveryViewContainer nested = (DiscoveryViewContainer) second.getChildren().get(3);
		assertTrue(nested.isDiscoverable());
		// A delta of 0 means the weight must survive the round trip bit for bit.
		assertEquals(0.5f, ((LinearLayout.LayoutParameters) nested.getLayoutParameters()).weight, 0f);
	}
}
