package com.obnorio.howsexyareyou;

import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Product info filled from config and carried over the shared flow.
 */
public class ProductMessage extends BaseMessage implements com.solsalor.shared.d165a1f90b545bcaa5fef9957f437b9, ConfigConsumer {

	public String productId;
	public String label;
	public Integer version;

	public ProductMessage() {
	}

	public ProductMessage(String productId) {
		this.productId = productId;
	}

	@Override
	public final Integer a() {
		return com.solsalor.shared.c47051fa945d2b917818f5c2e5119.br;
	}

	@Override
	public void loadFrom(ConfigReader cfg) {
		// Throws NullPointerException if the version setting is absent.
		version = cfg.getIntSetting(com.solsalor.shared.c47051fa945d2b917818f5c2e5119.fI).getValue();
		label = cfg.getStringSetting(com.solsalor.shared.c47051fa945d2b917818f5c2e5119.eG).getValue();

		IntSetting s = cfg.getIntSetting(com.solsalor.shared.c47051fa945d2b917818f5c2e5119.fH);
		if (s != null) {
			X = s.getValue();
		}
	}

	@Override
	public void a(DataInputStream raw) throws IOException {
		productId = raw.readUTF();
		version = raw.readInt();
		label = raw.readUTF();
	}

	@Override
	public void a(DataOutputStream raw) throws IOException {
		// A null productId is written as "", but a null version or label throws while writing.
		raw.writeUTF(StringUtil.coerceToEmptyIfNull(productId));
		raw.writeInt(version);
		raw.writeUTF(label);
	}

	@Override
	public com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8 b() {
		return com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8.a;
	}

}
