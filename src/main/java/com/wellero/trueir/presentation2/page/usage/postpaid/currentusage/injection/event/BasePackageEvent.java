/*
 * Shared base for event classes that carry a package detail model, which it keeps in a public
 * field set once by the constructor.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event;

import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public abstract class BasePackageEvent {
    
    public PackageDetailContract.IPackageDetailModel packageDetailModel;
    
    public BasePackageEvent(PackageDetailContract.IPackageDetailModel packageDetailModel) {
        this.packageDetailModel = packageDetailModel;
    }
}
