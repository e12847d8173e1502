/*
 * Adapts a FortumoPurchaseFlow to the DefaultBillingProvider contract. It reports its id as
 * "fortumo", delegates purchase intent creation to the flow, and passes each context and session
 * it is given to both the superclass and the flow.
 */
package com.solsalor.sdk.billing.fortumo;

import android.content.Intent;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.spi.impl.DefaultBillingProvider;
import com.obnorio.howsexyareyou.BillingCallback;
import com.obnorio.howsexyareyou.BillingComponent;
import com.obnorio.howsexyareyou.BillingFailureException;
import com.obnorio.howsexyareyou.BillingSession;

import java.util.Map;

public class FortumoBillingHandler extends DefaultBillingProvider {

    private final FortumoPurchaseFlow purchaseFlow;

    public FortumoBillingHandler(FortumoPurchaseFlow purchaseFlow) {
        this.purchaseFlow = purchaseFlow;
    }

    @Override
    public String getId() {
        return "fortumo";
    }

    @Override
    public Intent createPurchaseIntent(String itemSku, ItemType itemType, String developerPayload,
            Map extraData, BillingCallback callback) throws BillingFailureException {
        // The flow receives the item type and developer payload here along with the SKU and
        // callback.
        return purchaseFlow.startPurchase(itemSku, itemType, developerPayload, extraData, callback);
    }

    @Override
    public void setContext(BillingComponent context) {
        super.setContext(context);
        // Forwarded so the purchase flow works with the same billing component that this provider
        // holds.
        purchaseFlow.setContext(context);
    }

    @Override
    public void setSession(BillingSession session) {
        super.setSession(session);
        // Forwarded for the same reason, keeping the flow's session equal to the provider's.
        purchaseFlow.setSession(session);
    }
}
