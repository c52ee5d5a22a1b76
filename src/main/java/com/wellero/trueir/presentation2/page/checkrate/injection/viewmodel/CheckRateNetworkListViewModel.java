/*
 * Collects the network rows for one list section. The add method appends its arguments in order to
 * an ArrayList that it creates on first use.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel;

import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckRateNetworkListViewModel implements CheckRateContract2.ICheckRateNetworkListViewModel {
    private List<CheckRateContract2.ICheckRateNetworkViewModel> mNetworkViewModels;

    public CheckRateNetworkListViewModel add(CheckRateContract2.ICheckRateNetworkViewModel... networkViewModels) {
        // A null or empty call does nothing, so the list stays null until at least one row is
        // added.
        if (networkViewModels != null && networkViewModels.length > 0) {
            if (this.mNetworkViewModels == null) {
                this.mNetworkViewModels = new ArrayList<>();
            }
            this.mNetworkViewModels.addAll(Arrays.asList(networkViewModels));
        }
        return this;
    }

    @Override
    public List<CheckRateContract2.ICheckRateNetworkViewModel> networks() {
        // Returns the live list rather than a copy, or null if nothing was ever added.
        return this.mNetworkViewModels;
    }
}
