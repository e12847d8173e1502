/*
 * A product message holding an id, a version and a label, which can fill itself from config
 * settings or travel on a data stream. loadFrom reads the version from an int setting and the
 * label from a string setting. The stream methods handle productId, version and label in that
 * order.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.flow.BaseAction;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProductMessage extends BaseAction implements com.solsalor.shared.Marker, ConfigConsumer {

	public String productId;
	public String label;
	public Integer version;

	public ProductMessage() {
	}

	public ProductMessage(String productId) {
		this.productId = productId;
	}

	@Override
	public final Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983051;
	}

	@Override
	public void loadFrom(ConfigReader cfg) {
		version = cfg.getIntSetting(com.solsalor.shared.ResultCodes.RESULT_983068).getValue();
		label = cfg.getStringSetting(com.solsalor.shared.ResultCodes.RESULT_983063).getValue();

		IntSetting s = cfg.getIntSetting(com.solsalor.shared.ResultCodes.RESULT_983067);
		// The third setting is optional, and a missing one leaves X unchanged.
		if (s != null) {
			X = s.getValue();
		}
	}

	@Override
	public void readFields(DataInputStream raw) throws IOException {
		// This order must match writeFields, or each later field reads the wrong bytes.
		productId = raw.readUTF();
		version = raw.readInt();
		label = raw.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream raw) throws IOException {
		raw.writeUTF(StringUtil.coerceToEmptyIfNull(productId));
		raw.writeInt(version);
		raw.writeUTF(label);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_22;
	}

}
