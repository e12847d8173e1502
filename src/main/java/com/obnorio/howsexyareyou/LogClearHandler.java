/*
 * Casts each incoming record to LogClearRequest and clears the wrapper's logger, returning null as
 * its result list. A record of another type throws ClassCastException.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;
import com.solsalor.wrapper3.WrapperAwareBase;

import java.util.List;

public class LogClearHandler extends WrapperAwareBase {
    @Override
    public List handle(ItemRecord record) {
        return handleRequest((LogClearRequest) record);
    }

    public List handleRequest(LogClearRequest logClearRequest) {
        this.wrapper.getLogger().clear();
        return null;
    }
}
