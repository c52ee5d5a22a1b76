/*
 * Read-only contract for one bill-shock detail row: amount, time value and time zone.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import java.util.TimeZone;

public interface IBillShockDetailViewModel extends INotificationViewModel {
    String amount();
    long date();
    TimeZone timezone();
}
