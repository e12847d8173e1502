/*
 * Casts the queued record to a RestorePurchasesRequest and logs its item type and token through
 * the wrapper logger with a false flag, then returns null.
 */
package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;
import com.solsalor.wrapper3.WrapperAwareBase;

import java.util.List;

public class PurchaseRestoreHandler extends WrapperAwareBase {

    @Override
    public List handle(final ItemRecord record) {
        return this.restorePurchases((RestorePurchasesRequest) record);
    }

    public List restorePurchases(final RestorePurchasesRequest request) {
        wrapper.getLogger().log(request.itemType,request.token,false);

        return null;
    }
}
