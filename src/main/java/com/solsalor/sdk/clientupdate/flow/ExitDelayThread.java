/*
 * Background thread that sleeps for LinkOutState.delayMs (3000 ms) and then dispatches EXIT, which
 * the transition table routes from LinkOutState to FinishState.
 */
package com.solsalor.sdk.clientupdate.flow;

import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.obnorio.howsexyareyou.IdentityProvider;

class ExitDelayThread extends Thread {

	final LinkOutState linkOut;
	final IdentityProvider listener;
	
	ExitDelayThread(LinkOutState linkOut, IdentityProvider listener) {
		super();
		this.linkOut = linkOut;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// An interrupt only cuts the wait short, because EXIT is dispatched afterwards either way.
		try {
			Thread.sleep(LinkOutState.delayMs);
		} catch (InterruptedException e) {
		}
		
		listener.dispatch(InterstitialEvent.EXIT);
	}

}
