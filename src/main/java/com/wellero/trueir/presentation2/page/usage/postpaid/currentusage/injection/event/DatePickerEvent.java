/*
 * Event carrying a chosen date range as two long values, from and to, set once by the constructor.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event;

import com.wellero.trueir.components.eventbus.IEvent;

public class DatePickerEvent implements IEvent {
    public long from;
    public long to;
    
    public DatePickerEvent(long from, long to) {
        this.from = from;
        this.to = to;
    }
}
