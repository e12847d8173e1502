package com.obnorio.howsexyareyou;

import android.os.Build;

import com.solsalor.shared.ClientInfo;
import com.solsalor.shared.flow.ClassRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Builds the request that reports a start-up step's result to the platform: each with-call adds
 * one fact about the client. Session, user, region, flags and options are the platform's own
 * session's, so those calls add nothing here.
 */
public class RequestBuilder extends com.solsalor.shared.flow.BaseAction implements ServerRequest {
	/**
	 * Empty rather than null because writeUTF throws on null; a fact never added goes out as an
	 * empty string.
	 */
	public String version = "";
	public String platform = "";
	public String locale = "";
	public String device = "";
	/**
	 * Must be set through withResult before writing, because writeInt unboxes it and throws on
	 * null.
	 */
	public Integer result;

	public static RequestBuilder create() {
		return new RequestBuilder();
	}

	public RequestBuilder withVersion() {
		version = ClassRegistry.getInstance().getClientInfo().getAppInfo().toString();
		return this;
	}

	public RequestBuilder withPlatform() {
		ClientInfo clientInfo = ClassRegistry.getInstance().getClientInfo();
		// String.valueOf gives the text "null" for a missing platform instead of throwing.
		platform = String.valueOf(clientInfo.getPlatform());
		return this;
	}

	public RequestBuilder withLocale() {
		locale = Locale.getDefault().toString();
		return this;
	}

	public RequestBuilder withDevice() {
		device = Build.MODEL;
		return this;
	}

	public RequestBuilder withSession() {
		return this;
	}

	public RequestBuilder withUser() {
		return this;
	}

	public RequestBuilder withRegion() {
		return this;
	}

	public RequestBuilder withFlags() {
		return this;
	}

	public RequestBuilder withResult(Integer result) {
		this.result = result;
		return this;
	}

	public RequestBuilder withOptions() {
		return this;
	}

	public ServerRequest build() {
		// Returns this same object, so later with-calls still change the built request.
		return this;
	}

	@Override
	public Integer getId() {
		return com.solsalor.shared.ResultCodes.RESULT_983110;
	}

	@Override
	public void readFields(DataInputStream stream) throws IOException {
		// Order matches writeFields; the result comes back as an int boxed into an Integer.
		version = stream.readUTF();
		platform = stream.readUTF();
		locale = stream.readUTF();
		device = stream.readUTF();
		result = stream.readInt();
	}

	@Override
	public void writeFields(DataOutputStream stream) throws IOException {
		stream.writeUTF(version);
		stream.writeUTF(platform);
		stream.writeUTF(locale);
		stream.writeUTF(device);
		stream.writeInt(result);
	}

	@Override
	public com.solsalor.shared.Version getAppInfo() {
		return com.solsalor.shared.Version.V3_4_23;
	}
}
