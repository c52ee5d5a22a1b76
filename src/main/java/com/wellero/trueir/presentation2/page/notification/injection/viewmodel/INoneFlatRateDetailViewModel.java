/*
 * Read contract for one non-flat-rate detail row: operator, detail text, time value, zone.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import java.util.TimeZone;

public interface INoneFlatRateDetailViewModel extends INotificationViewModel {
    String operatorName();
    String detail();
    long date();
    TimeZone timezone();
}
