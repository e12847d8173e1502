/*
 * Flow state that, when executed, stores false under the "useOverlay" key in the network client
 * and then launches the activity if it implements Launchable; runNoOp does nothing.
 */
package com.solsalor.wrapper3.flow;

import android.app.Activity;
import android.util.Log;

import com.solsalor.client.sunshine.module.ModuleResources;
import com.obnorio.howsexyareyou.FlowState;
import com.obnorio.howsexyareyou.IdentityProvider;
import com.obnorio.howsexyareyou.NetworkClient;
import com.obnorio.howsexyareyou.Launchable;

public class StartPremiumWrapperState implements FlowState {

    private static final String TAG = "FlexionSM-StartWrapper3State";

    private static final String USE_OVERLAY_KEY = "useOverlay";


    @Override
    public void execute(Activity activity, final NetworkClient networkClient, final ModuleResources moduleResources, final IdentityProvider identityProvider, Object... arguments) {
        Log.d(TAG, "Set Wrapper3 start flag.");
        // The flag is written before launch, so it is already set by the time launch runs.
        networkClient.put(USE_OVERLAY_KEY, Boolean.FALSE);

        // start wrapper
        if (activity instanceof Launchable) {
            Log.d(TAG, "Start Wrapper3.");
            ((Launchable) activity).launch();
        }
        // This is logged even when the activity is not Launchable and nothing was started.
        Log.d(TAG, "Started Wrapper3.");
    }

    public void runNoOp(Activity activity, final NetworkClient networkClient, final IdentityProvider identityProvider) {
    }

}
