package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class SequenceMessage extends com.solsalor.shared.flow.a7f2019ed364faa81db8d9922844b83 {
	public Integer sequenceId;

	public SequenceMessage() {
	}

	public SequenceMessage(Integer sequenceId) {
		this.sequenceId = sequenceId;
	}
	
	/**
	 * Expects sequenceId as a decimal string; a missing key or a non-number throws
	 * NumberFormatException.
	 */
	public SequenceMessage(Map parameters) {
		sequenceId = Integer.valueOf((String)parameters.get("sequenceId"));
	}

	@Override
	public Integer a() {
		return com.solsalor.shared.c47051fa945d2b917818f5c2e5119.bb;
	}
	
	@Override
	public void a(DataInputStream stream) throws IOException {
		sequenceId = stream.readInt();
	}

	@Override
	public void a(DataOutputStream stream) throws IOException {
		// Unboxing a null sequenceId throws NullPointerException here.
		stream.writeInt(sequenceId);
	}

	@Override
	public com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8 b() {
		return com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8.a;
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName() + "{"
			+ ValueFormatter.format(sequenceId) + "}";
	}
}
