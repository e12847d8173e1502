/*
 * Declares flushing, posting a message to a module id, and enqueueing modules with a startup
 * queue.
 */
package com.obnorio.howsexyareyou;

import java.util.Map;
import java.util.Queue;

public interface MessageDispatcher {

    void flush();
    void post(String moduleId, MessageEvent message);
    void enqueue(Map modules, Queue startupQueue);

}
