/*
 * Parcelable creator that rebuilds FortumoPurchaseParams from a Parcel and allocates typed arrays;
 * FortumoPurchaseParams exposes it as CREATOR.
 */
package com.solsalor.sdk.billing.fortumo;

import android.os.Parcel;
import android.os.Parcelable;

final class PurchaseParamsCreator implements Parcelable.Creator {
    @Override
    public FortumoPurchaseParams createFromParcel(Parcel source) {
        return new FortumoPurchaseParams(source);
    }

    @Override
    public FortumoPurchaseParams[] newArray(int size) {
        return new FortumoPurchaseParams[size];
    }
}
