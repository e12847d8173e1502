/*
 * Configures the wrapper activity by naming the HowSexyAreYou activity class as a string, turning
 * the overlay on, and supplying its own class name as extra configuration.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.wrapper3.WrapperActivity;

public final class FlexionActivity extends WrapperActivity {

    @Override
    protected String getActivityName() {
        return "com.obnorio.howsexyareyou.HowSexyAreYou";
    }

    @Override
    protected boolean shouldUseOverlay() {
        return true;
    }

    @Override
    protected String getExtraConfig() {
        return this.getClass().getName();
    }

}
