/*
 * Record whose fields come from three places: key and version from config settings, label and
 * payload from item details, and type from a type provider. It is written to and read from a data
 * stream in one fixed order. The fields are public and each source sets only its own fields, so
 * the sources can be applied separately and in any order.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ItemRecord extends BaseAction 
		implements ConfigConsumer, 
				   DetailsConsumer,
				   TypeConsumer {

	@Override
	public Integer getId() { return ResultCodes.RESULT_983058; }
	
	@Override
	public void applyDetails(ItemDetails details) {
		label = details.getLabel();
		payload = details.getPayload();
	}


	@Override
	public void loadFrom(ConfigReader fields) {
		// It reads the same string and int setting ids that NamedQuantity uses for its name and
		// quantity.
		key = fields.getStringSetting(ResultCodes.RESULT_983063).getValue();
		version = fields.getIntSetting(ResultCodes.RESULT_983070).getValue();
	}


	@Override
	public void applyType(TypeProvider service) {
		this.type = service.getType();
	}
	
	
	@Override
	public void readFields(DataInputStream stream) throws IOException {
		this.key = stream.readUTF();
		this.version = stream.readInt();
		// The type is read back from the enum constant name that writeFields stored.
		this.type = RecordType.fromName(stream.readUTF());
        this.label = stream.readUTF();
        this.payload = stream.readUTF();
	}


	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		// readFields must read in exactly this order: key, version, type name, label, payload. A
		// change here needs the same change there.
		stream.writeUTF(this.key);
        stream.writeInt(this.version);
        // The type is written by its constant name, so it must be set before this call.
        stream.writeUTF(this.type.name());
        // A null label or payload is written as an empty string, so readFields gives it back as ""
        // rather than null.
        stream.writeUTF(StringUtil.coerceToEmptyIfNull(this.label));
        stream.writeUTF(StringUtil.coerceToEmptyIfNull(this.payload));
	}


	@Override
	public Version getAppInfo() {
		return Version.V3_4_30;
	}

	//Class variables
	public String key;
    public int version;
    public RecordType type;
    public String label;
    public String payload;
}
