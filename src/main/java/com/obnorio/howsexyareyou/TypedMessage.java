package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TypedMessage extends com.solsalor.shared.flow.a7f2019ed364faa81db8d9922844b83 {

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
	public final Integer a() {
		return com.solsalor.shared.c47051fa945d2b917818f5c2e5119.bO;
	}
	
	@Override
	public void a(DataInputStream stream) throws IOException {
		// The kind is stored by ordinal, so reordering MessageKind changes the meaning of data
		// already written; an unknown index throws.
		kind = MessageKind.all()[stream.readInt()];
		key = stream.readUTF();
		value = stream.readUTF();
	}

	@Override
	public void a(DataOutputStream stream) throws IOException {
		// writeUTF throws NullPointerException on a null key or value, so both must be set before
		// sending.
		stream.writeInt(kind.ordinal());
		stream.writeUTF(key);
		stream.writeUTF(value);
	}

	@Override
	public com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8 b() {
		return com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8.h;
	}
}
