package com.obnorio.howsexyareyou;

import com.solsalor.shared.IdentifiableTranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A text setting under an Integer id (a ResultCodes constant). Type 7 in
 * shared.flow.ClassRegistry (its subclass shared.ui.Text is type 8); STORE is its registered
 * action 15.
 */
public class TextSetting implements IdentifiableTranscodable {

	/**
	 * Default for ConfigReader.get when the caller has none of its own: the empty text. Callers
	 * may compare the result with it by identity to tell that nothing was saved.
	 */
	public static final TextSetting DEFAULT = new TextSetting(0, "");
	public static final TextSetting STORE = new TextSetting(0, "");

	private Integer id;
	private String value;

	public TextSetting() {
	}

	public TextSetting(Integer id, String value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	@Override
	public void readFields(DataInputStream in) throws IOException {
		id = in.readInt();
		// writeUTF writes a two-byte length first, so a value over 65535 encoded bytes cannot be
		// written.
		value = in.readUTF();
	}

	@Override
	public void writeFields(DataOutputStream out) throws IOException {
		// A null id fails on unboxing, so an instance made with the no-arg constructor must be
		// read before it is written.
		out.writeInt(id);
		out.writeUTF(value);
	}
}
