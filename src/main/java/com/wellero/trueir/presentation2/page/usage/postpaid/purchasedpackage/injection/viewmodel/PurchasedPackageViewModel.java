/*
 * Common base for the purchased package row models, passing each row's view type to ViewTypeModel
 * and tagging it with the contract's row interface.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageContract;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class PurchasedPackageViewModel extends ViewTypeModel implements PurchasedPackageContract.IPurchasedPackageViewModel {
    public PurchasedPackageViewModel(int viewType) {
        super(viewType);
    }
}
