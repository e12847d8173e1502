/*
 * Extends a stored configuration with an int delay and fills in defaults after loading. The delay
 * is written after all of the parent's fields in the binary form. load corrects retries and
 * language only after the parent has read them.
 */
package com.solsalor.shared.sunshine.interstitial;

import com.solsalor.shared.ResultCodes;
import com.solsalor.shared.Version;
import com.obnorio.howsexyareyou.DefaultStoreConfig;
import com.obnorio.howsexyareyou.IntSetting;
import com.obnorio.howsexyareyou.ConfigReader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InterstitialSettings extends DefaultStoreConfig {

    public int delay;

    @Override
    public Integer getId() {
        return ResultCodes.RESULT_458829;
    }

    @Override
    public Version getAppInfo() {
        return Version.V3_4_77;
    }

    @Override
    public void load(final ConfigReader settings) {
        super.load(settings);

        // Only when the parent load left retries at zero or below is it read from the reader's
        // 720913 entry, with an IntSetting of 0 passed as the fallback.
        if (this.retries <= 0) {
            this.retries = settings.get(ResultCodes.RESULT_720913, new IntSetting(ResultCodes.RESULT_720913, Integer.valueOf(0))).getValue();
        }

        // A null or empty language becomes "xx".
        if (this.language == null || this.language.length() == 0) {
            this.language = "xx";
        }
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        super.readFields(in);
        // Must match writeFields, where the delay comes after every parent field.
        this.delay = in.readInt();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.delay);
    }
}
