/*
 * Casts the queued record to a ConsumeRequest and passes its item type and token to the
 * component's network client consume call, then returns null.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;

import java.util.List;

public class ConsumeRequestHandler extends BaseResultProvider {

    @Override
    public List handle(final ItemRecord record) {
        return this.consumePurchase((ConsumeRequest)record);
    }

    public List consumePurchase(final ConsumeRequest consumeRequest) {
        component.getNetworkClient().consume(consumeRequest.itemType, consumeRequest.token);

        return null;
    }
}
