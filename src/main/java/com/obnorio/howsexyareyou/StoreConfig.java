package com.obnorio.howsexyareyou;

import com.solsalor.shared.ItemRecord;

/**
 * A record that tells the platform how the app's billing is set up; BillingRegistry registers it.
 */
public interface StoreConfig extends ItemRecord {
}
