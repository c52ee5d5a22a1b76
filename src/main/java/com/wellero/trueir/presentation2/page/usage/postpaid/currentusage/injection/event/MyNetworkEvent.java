/*
 * Event pairing a SIM model with a tariff item in public fields, the same two types that
 * UsageGraphLogic.applyGraphPackage takes as input.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event;

import com.wellero.trueir.components.eventbus.IEvent;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.model.ISimModel;

public class MyNetworkEvent implements IEvent {
    public ISimModel simModel;
    public TariffItem tariffItem;
    
    public MyNetworkEvent(ISimModel simModel, TariffItem tariffItem) {
        this.simModel = simModel;
        this.tariffItem = tariffItem;
    }
}
