package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;

import java.util.List;

public class ConsumeRequestHandler extends BaseResultProvider {

    @Override
    public List handle(final ItemRecord record) {
        return this.consumePurchase((ConsumeRequest)record);
    }

    public List consumePurchase(final ConsumeRequest consumeRequest) {
        // Consumes the purchase with the request's token through the app's billing and returns
        // null as the result list; a token the app holds no purchase for is left alone.
        try {
            component.getBillingService().consume(consumeRequest.token);
        } catch (BillingException2 e) {
            android.util.Log.d(getClass().getSimpleName(), "Nothing to consume: " + e.getError());
        }

        return null;
    }
}
