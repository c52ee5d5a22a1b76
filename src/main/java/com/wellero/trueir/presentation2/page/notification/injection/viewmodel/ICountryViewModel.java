/*
 * Read contract for a country row: a country name, three optional child groups, a time zone, a
 * start/end date range and a combined last update time.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel;

import java.util.TimeZone;

public interface ICountryViewModel extends INotificationViewModel {
    String countryName();
    INoneFlatRateViewModel noneFlatRate();
    IBillShockViewModel billShock();
    INoneParticipatingViewModel smartDataProtection();
    TimeZone timezone();
    long getLastUpdateDate();
    long startDate();
    long endDate();
}
