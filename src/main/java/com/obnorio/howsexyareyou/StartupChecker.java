/*
 * When run, publishes any orientation change and refreshes the owner's layout, then starts the
 * runtime's launcher if the flow state has no current entry.
 */
package com.obnorio.howsexyareyou;

class StartupChecker implements Runnable {
	final BillingController owner; 

    StartupChecker(BillingController controller)
    {
        owner = controller;
    }

    @Override
    public void run()
    {
        if(owner.screen.getOrientationTracker().hasChanged())
        {
            owner.screen.getOrientationTracker().publishChange();
            owner.refreshLayout();
        }
        if(owner.flowState.getCurrent() == null)
            owner.runtime.getLauncher().launch();
    }
}
