/*
 * Booking-screen contract: render a booking item, show alerts, show a converted time and offer a
 * city and timezone picker.
 */
package com.wellero.trueir.presentation.view;

import com.wellero.trueir.data.item.BookingItem;

import java.util.HashMap;
import java.util.Vector;

public interface BookingView extends LoadDataView {
    void renderBooking(BookingItem bookingItem);

    void showAlertDialog(String pMessage);

    void setTimeConvertToThai(String pTime);

    /**
     * Each map in the vector is one city row handed to the picker dialog.
     */
    void showDialogCityTimezone(Vector<HashMap<String, String>> city);

}
