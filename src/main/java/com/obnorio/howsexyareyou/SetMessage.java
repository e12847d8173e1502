package com.obnorio.howsexyareyou;

import com.solsalor.shared.AppIdentity;
import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;

public class SetMessage extends PurchaseParams implements AppIdentity {
    @Override
    public final Integer getId() {
        return ResultCodes.RESULT_983056;
    }

    @Override
    public void setSettings(Settings settings) {
        super.setSettings(settings);
    }

    @Override
    public void readFields(DataInputStream dataInputStream) throws IOException {
        super.readFields(dataInputStream);
        // The SDK set is read only when the H capability is on, and the writer must match.
        // a(DataOutputStream) writes nothing extra, so the two sides agree only when that
        // capability is off.
        if (getClientInfo().getAppInfo().isOlderThan(Version.V3_4_29)) {
            this.sdkSet = new HashSet();
            int count = dataInputStream.readInt();
            for (int i = 0; i < count; i++) {
                this.sdkSet.add(dataInputStream.readUTF());
            }
        }
    }

    @Override
    public void writeFields(DataOutputStream dataOutputStream) throws IOException {
        super.writeFields(dataOutputStream);
    }
}
