package com.obnorio.howsexyareyou;

import com.solsalor.shared.bbc2fae4324bd481fdaca5fd4793e6;
import com.solsalor.shared.c47051fa945d2b917818f5c2e5119;
import com.solsalor.shared.ffafe6a4541b4a3ef50d41d00bda8;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;

public class SetMessage extends PurchaseParams implements bbc2fae4324bd481fdaca5fd4793e6 {
    @Override
    public final Integer a() {
        return c47051fa945d2b917818f5c2e5119.ci;
    }

    @Override
    public void setSettings(Settings settings) {
        super.setSettings(settings);
    }

    @Override
    public void a(DataInputStream dataInputStream) throws IOException {
        super.a(dataInputStream);
        // The SDK set is read only when the H capability is on, and the writer must match.
        // a(DataOutputStream) writes nothing extra, so the two sides agree only when that
        // capability is off.
        if (o().a().b(ffafe6a4541b4a3ef50d41d00bda8.H)) {
            this.sdkSet = new HashSet();
            int count = dataInputStream.readInt();
            for (int i = 0; i < count; i++) {
                this.sdkSet.add(dataInputStream.readUTF());
            }
        }
    }

    @Override
    public void a(DataOutputStream dataOutputStream) throws IOException {
        super.a(dataOutputStream);
    }
}
