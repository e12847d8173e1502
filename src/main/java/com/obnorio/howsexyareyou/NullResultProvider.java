package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;

import java.util.List;

/**
 * This result provider returns <b>null</b> as its results.
 */
public class NullResultProvider extends BaseResultProvider {

    @Override
    public List handle(ItemRecord itemRecord) {
        return getResults((ResultContext) itemRecord);
    }

    /**
     * Always returns null, so callers must handle a null list.
     */
    public List getResults(ResultContext resultContext) {
        return null;
    }
}
