/*
 * A thread that, when started, calls owner.invoke with the index, key and value captured at
 * construction, so the call runs off the starting thread.
 */
package com.obnorio.howsexyareyou;

class AsyncInvocation extends Thread {
    final AsyncHost owner;
    final int index;
    final String key;
    final String value;

    AsyncInvocation(AsyncHost owner, int index, String key, String value) {
        this.owner = owner;
        this.index = index;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        this.owner.invoke(this.index, this.key, this.value);
    }
}
