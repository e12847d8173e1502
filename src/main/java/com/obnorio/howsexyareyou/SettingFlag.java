/*
 * Holds one boolean. It is either read from settings under RESULT_983074, with
 * BooleanSetting.DEFAULT passed as the default argument, or given directly.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ResultCodes;

public class SettingFlag {
    protected final boolean enabled;

    public SettingFlag(ConfigReader settings) {
        this.enabled = settings.get(ResultCodes.RESULT_983074, BooleanSetting.DEFAULT).getValue();
    }

    public SettingFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
