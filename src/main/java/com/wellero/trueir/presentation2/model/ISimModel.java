/*
 * Parcelable view of the SIM profile: the raw sim type, the around-the-world flag in both string
 * and boolean form, the account category, and derived checks for prepaid, TGCN variants and travel
 * SIMs.
 */
package com.wellero.trueir.presentation2.model;

import android.os.Parcelable;

import com.wellero.trueir.AccountCategory;

public interface ISimModel extends Parcelable {
    String simType();

    String simAroundTheWorld();

    AccountCategory accountCategory();

    boolean isSimAroundTheWorld();

    boolean isPrepaid();

    boolean isTGCNChina();

    boolean isTGCNHongkong();

    boolean isTGCNAll();

    boolean isTGCN();

    boolean isTravelSim();
}
