package com.obnorio.howsexyareyou;

import com.solsalor.shared.a5d8d7ec9e6420b94a83856a2470d3f;

import java.util.List;

/**
 * This result provider returns <b>null</b> as its results.
 */
public class NullResultProvider extends BaseResultProvider {

    @Override
    public List getResults(a5d8d7ec9e6420b94a83856a2470d3f itemRecord) {
        return getResults((ResultContext) itemRecord);
    }

    /**
     * Always returns null, so callers must handle a null list.
     */
    public List getResults(ResultContext resultContext) {
        return null;
    }
}
