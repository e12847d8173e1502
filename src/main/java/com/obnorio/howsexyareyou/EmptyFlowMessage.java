package com.obnorio.howsexyareyou;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

/**
 * Message with no payload: both stream methods read and write nothing, and the map constructor
 * ignores its argument.
 */
public class EmptyFlowMessage extends com.solsalor.shared.flow.a7f2019ed364faa81db8d9922844b83 {
	public EmptyFlowMessage() {
	}

	public EmptyFlowMessage(Map parameters) {
	}

	@Override
	public final Integer a() {
		return com.solsalor.shared.c47051fa945d2b917818f5c2e5119.bE;
	}
	
	@Override
	public void a(DataInputStream stream) {
	}

	@Override
	public void a(DataOutputStream stream) {
	}

	@Override
	public com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8 b() {
		return com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8.b;
	}
}
