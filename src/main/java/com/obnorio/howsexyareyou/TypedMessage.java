/*
 * A flow action carrying a kind, a key and a value, written as the kind's ordinal followed by two
 * modified-UTF strings.
 */
package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TypedMessage extends com.solsalor.shared.flow.BaseAction {

	public MessageKind kind;
	public String key;
	public String value;
	
	public TypedMessage() {
	}
	
	public TypedMessage(MessageKind aKind, String aKey, String aValue) {
		this.kind = aKind;
		this.key = aKey;
		this.value = aValue;
	}
	
	@Override
	public final Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983050;
	}
	
	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// The stored int indexes MessageKind.all(); an out-of-range value throws
		// ArrayIndexOutOfBoundsException.
		kind = MessageKind.all()[stream.readInt()];
		key = stream.readUTF();
		value = stream.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		stream.writeInt(kind.ordinal());
		// writeUTF throws NullPointerException for a null key or value, and UTFDataFormatException
		// when a string encodes to more than 65535 bytes.
		stream.writeUTF(key);
		stream.writeUTF(value);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_24;
	}
}
