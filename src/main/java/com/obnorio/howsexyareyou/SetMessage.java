/*
 * A message with id RESULT_983056 that adds version-dependent data to PurchaseParams
 * serialization. After the parent's fields, a peer whose app info is older than V3_4_29 also
 * exchanges sdkSet as an int count followed by that many UTF strings. Newer peers exchange only
 * the parent's fields. Reader and writer must apply the same version check, or the stream falls
 * out of step.
 */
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
    public void loadFrom(ConfigReader settings) {
        super.loadFrom(settings);
    }

    @Override
    public void readFields(DataInputStream dataInputStream) throws IOException {
        super.readFields(dataInputStream);
        // Peers older than V3_4_29 also carry the SDK set as a counted list; writeFields adds it
        // under the same check.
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
        if (getClientInfo().getAppInfo().isOlderThan(Version.V3_4_29)) {
            // A null sdkSet is written as count zero with no entries, so the reading side rebuilds
            // it as an empty set rather than null.
            dataOutputStream.writeInt(this.sdkSet == null ? 0 : this.sdkSet.size());
            if (this.sdkSet != null) {
                for (Object sdk : this.sdkSet) {
                    dataOutputStream.writeUTF((String) sdk);
                }
            }
        }
    }
}
