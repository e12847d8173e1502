package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The store config of a billing provider that names no stores of its own.
 */
public class DefaultStoreConfig extends BaseAction implements StoreConfig {

	@Override
	public Integer getId() {
		return ResultCodes.RESULT_983111;
	}

	@Override
	public void readFields(DataInputStream in) {
	}

	@Override
	public void writeFields(DataOutputStream out) {
	}

	@Override
	public Version getAppInfo() {
		return Version.V3_4_25;
	}
}
