/*
 * Holds the country and operator strings for one network-availability row. The chained setters
 * fill it, and the contract getters read it back.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.NetworkAvailableContract;

public class NetworkAvailableViewModel implements NetworkAvailableContract.INetworkAvailableViewModel {

    private String mCountry;
    private String mOperator;

    @Override
    public String country() {
        return mCountry;
    }

    @Override
    public String operator() {
        return mOperator;
    }

    /**
     * Returns this so that construction can chain, as in new
     * NetworkAvailableViewModel().country(a).operator(b). A field that is never set stays null.
     */
    public NetworkAvailableViewModel country(String country) {
        this.mCountry = country;
        return this;
    }

    public NetworkAvailableViewModel operator(String operator) {
        this.mOperator = operator;
        return this;
    }

}
