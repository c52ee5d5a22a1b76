/*
 * Event that carries a package detail model through the base class plus one boolean, stored in
 * mUseSameCountry from the constructor's useSameCountry argument.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event;

import com.wellero.trueir.components.eventbus.IEvent;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class MoreParticipateNetworkEvent extends BasePackageEvent implements IEvent {
    public boolean mUseSameCountry;
    
    public MoreParticipateNetworkEvent(PackageDetailContract.IPackageDetailModel packageDetailModel,
                                       boolean useSameCountry) {
        super(packageDetailModel);
        mUseSameCountry = useSameCountry;
    }
}
