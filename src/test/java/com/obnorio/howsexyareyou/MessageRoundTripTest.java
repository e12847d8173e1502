package com.obnorio.howsexyareyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solsalor.shared.ClassRegistry;
import com.solsalor.shared.ItemRecord;
import com.solsalor.shared.RecordStore;
import com.solsalor.shared.TargetPlatform;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.ProductInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Each message is written with its own writeFields and read back through the registry (id ->
 * class -> new instance -> readFields) at a peer version below every field gate (3.4.13) and
 * above them (LATEST); the message read back must write the same bytes, and leave none unread.
 */
@RunWith(Parameterized.class)
public class MessageRoundTripTest {

	private static final RecordStore HANDLER = new RecordStore() {
		public List query(ItemRecord example) {
			return null;
		}

		public List query(Map fields, ItemRecord projection) {
			return null;
		}

		public void reportError(String message) {
		}
	};

	@Parameters(name = "{0}")
	public static Collection<Object[]> messages() {
		// One entry, so that the rewritten map keeps the order of the written one.
		Map extras = new HashMap();
		extras.put("serviceId", "svc");

		TypedMessage typed = new TypedMessage(MessageKind.TEXT, "key", "value");

		ProductMessage product = new ProductMessage("product");
		product.version = 3;
		product.label = "label";

		SkuSetMessage skuSet = new SkuSetMessage();
		skuSet.count = 2;
		skuSet.productIds = new HashSet(Arrays.asList("a", "b"));

		NamedQuantity quantity = new NamedQuantity();
		quantity.name = "coins";
		quantity.quantity = 7;

		com.obnorio.howsexyareyou.ItemRecord item = new com.obnorio.howsexyareyou.ItemRecord();
		item.key = "sku";
		item.version = 4;
		item.type = RecordType.SUBSCRIPTION;
		item.label = "label";
		item.payload = "payload";

		TimestampedRecord timestamped = new TimestampedRecord();
		timestamped.width = 320;
		timestamped.height = 480;
		timestamped.title = "title";
		timestamped.left = 1;
		timestamped.top = 2;
		timestamped.timestamp = 1234567890123L;

		PurchaseParams params = fillPurchaseParams(new PurchaseParams());
		SetMessage set = (SetMessage) fillPurchaseParams(new SetMessage());

		LegacyFortumoPurchaseResult fortumo = new LegacyFortumoPurchaseResult();
		fortumo.orderId = "order";
		fortumo.purchaseStatus = "ok";
		fortumo.token = "token";
		fortumo.purchaseTicketId = 42;
		fortumo.sdk = "fortumo";
		fortumo.isAcknowledgementRequired = true;
		fortumo.price = 0.99;
		fortumo.currencyCode = "EUR";
		fortumo.mcc = "244";
		fortumo.mnc = "05";
		fortumo.imei = "imei";
		fortumo.imsi = "imsi";
		fortumo.simSerial = "sim";

		return Arrays.asList(new Object[][] {
				{ "EmptyFlowMessage", new EmptyFlowMessage(), false },
				{ "SequenceMessage", new SequenceMessage(Integer.valueOf(9)), false },
				{ "TypedMessage", typed, false },
				{ "PurchaseMessage", new PurchaseMessage("order", "IN_APP", "sku", "title", "description", "EUR",
						"0.99", Long.valueOf(99), "payload", extras), true },
				{ "BuyItemRequest", new BuyItemRequest(extras), false },
				{ "ProductMessage", product, false },
				{ "SkuSetMessage", skuSet, false },
				{ "NamedQuantity", quantity, false },
				{ "ItemRecord", item, false },
				{ "TimestampedRecord", timestamped, false },
				{ "PurchaseParams", params, false },
				{ "SetMessage", set, true },
				{ "LegacyFortumoPurchaseResult", fortumo, true } });
	}

	private static PurchaseParams fillPurchaseParams(PurchaseParams params) {
		params.packageId = "com.example";
		params.purchaseId = "purchase";
		params.sdkSet = new HashSet(Arrays.asList("fortumo"));
		params.itemType = "SUBSCRIPTION";
		params.channelId = 5;
		return params;
	}

	private final BaseAction message;
	private final boolean gated;

	public MessageRoundTripTest(String name, BaseAction message, boolean gated) {
		this.message = message;
		this.gated = gated;
		if (message instanceof BuyItemRequest) {
			BuyItemRequest purchase = (BuyItemRequest) message;
			purchase.sdk = "fortumo";
			purchase.itemType = "IN_APP";
			purchase.itemId = "sku";
			purchase.payload = "payload";
		}
	}

	@Test
	public void readsBackThroughTheRegistryBelowAndAboveTheGates() throws Exception {
		ClassRegistry registry = com.solsalor.shared.flow.ClassRegistry.getInstance();
		registry.registerClass(message.getId(), message.getClass(), HANDLER);

		int[] lengths = new int[2];
		Version[] peers = { Version.V3_4_13, Version.LATEST };
		for (int i = 0; i < peers.length; i++) {
			Version peer = peers[i];
			message.onClientInfo(new ProductInfo(peer, TargetPlatform.ANDROID));
			byte[] written = write(message);
			lengths[i] = written.length;

			BaseAction read = (BaseAction) registry.getClassById(message.getId()).newInstance();
			read.onClientInfo(new ProductInfo(peer, TargetPlatform.ANDROID));
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(written));
			read.readFields(in);

			assertSame(message.getClass(), read.getClass());
			assertEquals("unread bytes at " + peer, 0, in.available());
			assertArrayEquals("fields at " + peer, written, write(read));
		}
		assertEquals("optional fields gated by version", gated, lengths[0] != lengths[1]);
	}

	private static byte[] write(BaseAction message) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.writeFields(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}
}
