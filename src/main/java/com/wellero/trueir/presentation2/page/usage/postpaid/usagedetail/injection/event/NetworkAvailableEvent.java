/*
 * Event-bus message that carries a list of TariffItem objects, stored in a public field exactly as
 * passed to the constructor.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.event;

import com.wellero.trueir.components.eventbus.IEvent;
import com.wellero.trueir.data.item.TariffItem;

import java.util.List;

public class NetworkAvailableEvent implements IEvent
{
    public List<TariffItem> mNetworkList;

    public NetworkAvailableEvent(List<TariffItem> list)
    {
        mNetworkList = list;
    }
}
