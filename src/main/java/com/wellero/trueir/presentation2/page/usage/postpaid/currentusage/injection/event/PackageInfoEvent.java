/*
 * Event that carries only a package detail model, held by the base class, and adds no fields of
 * its own.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event;

import com.wellero.trueir.components.eventbus.IEvent;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageInfoEvent extends BasePackageEvent implements IEvent {
    
    public PackageInfoEvent(PackageDetailContract.IPackageDetailModel packageDetailModel) {
        super(packageDetailModel);
    }
}
