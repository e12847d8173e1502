package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;

public class SettingFlag {
    protected final boolean enabled;

    public SettingFlag(Settings settings) {
        // Reads the flag once at construction, falling back to BooleanSetting.DEFAULT when unset.
        this.enabled = settings.getSetting(ResultCodes.RESULT_983074, BooleanSetting.DEFAULT).getValue();
    }

    public SettingFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
