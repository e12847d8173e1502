/*
 * Delivers dispatch calls to a listener by posting DispatchRunnable to a Handler. start launches
 * StartupThread, then blocks until readyLatch is counted down or two seconds pass, and throws
 * IllegalStateException if it is not. dispatch posts only while a listener is set; with no
 * listener, calls are dropped silently.
 */
package com.obnorio.howsexyareyou;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EventDispatcher implements IdentityProvider {
    Handler handler;
    DispatchListener listener;
    final CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * An interrupt leaves ready false, so start treats it the same as a timeout.
     */
    private boolean awaitReady() {
        boolean ready = false;
        try {
            ready = this.readyLatch.await(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        return ready;
    }

    public void start() {
        new StartupThread(this).start();
        if (!awaitReady()) {
            throw new IllegalStateException("Could not initialise event handler!");
        }
    }

    @Override
    public void setListener(DispatchListener dispatchListener) {
        this.listener = dispatchListener;
    }

    @Override
    public void dispatch(Identifiable identifiable, Object... args) {
        if (this.listener != null) {
            this.handler.post(new DispatchRunnable(this, identifiable, args));
        }
    }

    @Override
    public void clearListener() {
        this.listener = null;
    }
}
