/*
 * Pairs a country-and-operator row model with a view that shows a list of such rows.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable;

import java.util.List;

public interface NetworkAvailableContract {
    interface INetworkAvailableViewModel {
        String country();
        String operator();
    }

    interface INetworkAvailableView {
        void showNetworkAvailableList(List<INetworkAvailableViewModel> list);
    }
}
