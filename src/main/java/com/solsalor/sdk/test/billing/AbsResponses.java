/*
 * Maps a request input to the canned OutputResponse that test billing returns for it. The three
 * nested subclasses fix the input type to an item type, a token string or an OnQueryItemFilter.
 * The private constructor means only these nested classes can extend it.
 */
package com.solsalor.sdk.test.billing;

import com.solsalor.sdk.billing.BillingError;
import com.solsalor.sdk.billing.ItemType;

import java.util.HashMap;
import java.util.Map;

abstract class AbsResponses<INPUT> extends HashMap<INPUT, OutputResponse> implements IResponses<INPUT> {

    private static final long serialVersionUID = 1L;

    public static class IsBillingSupportedResponses extends AbsResponses<ItemType> implements
            IResponses.IIsBillingSupportedResponses {
        private static final long serialVersionUID = 1L;
    }

    public static class OnConsumePurchaseResponses extends AbsResponses<String> implements
            IResponses.IOnConsumePurchaseResponses {
        private static final long serialVersionUID = 1L;
    }

    public static class OnQueryItemFilterResponses extends AbsResponses<OnQueryItemFilter> implements
            IResponses.IOnQueryItemFilterResponses {
        private static final long serialVersionUID = 1L;
    }

    private AbsResponses() {
    }

    @Override
    public OutputResponse getResponse(INPUT input) {
        // Null when no response is set for the input.
        return get(input);
    }

    @Override
    public boolean removeResponse(INPUT condition) {
        // True only if a non-null response was stored under the condition.
        boolean isRemoved = false;
        if (remove(condition) != null) {
            isRemoved = true;
        }
        return isRemoved;
    }

    @Override
    public void setErrorResponse(INPUT input, BillingError errorType) {
        // Both setters overwrite any response already stored for the input.
        put(input, new OutputResponse(errorType));
    }

    @Override
    public void setOkResponse(INPUT input) {
        put(input, new OutputResponse());
    }

    @Override
    public String toString() {
        // Each entry goes on its own line as "key: value", or the result is {empty} when there are
        // none.
        String result;
        if (size() == 0) {
            result = "{empty}";
        } else {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<INPUT, OutputResponse> entry : entrySet()) {
                builder.append("\n" + entry.getKey() + ": " + entry.getValue());
            }
            result = builder.toString();
        }
        return result;
    }
}
