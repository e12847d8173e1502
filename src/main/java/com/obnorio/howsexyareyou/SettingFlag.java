package com.obnorio.howsexyareyou;

import com.solsalor.shared.c47051fa945d2b917818f5c2e5119;

public class SettingFlag {
    protected final boolean enabled;

    public SettingFlag(Settings settings) {
        // Reads the flag once at construction, falling back to BooleanSetting.DEFAULT when unset.
        this.enabled = settings.getSetting(c47051fa945d2b917818f5c2e5119.gn, BooleanSetting.DEFAULT).getValue();
    }

    public SettingFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
