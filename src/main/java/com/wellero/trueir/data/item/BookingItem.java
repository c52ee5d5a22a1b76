/*
 * Groups booking details into separate voice and data Vectors, plus the current date and time as
 * strings.
 */
package com.wellero.trueir.data.item;

import java.util.Vector;

public class BookingItem implements DataItem {
	public Vector<BookingDetailItem> vVoice = new Vector<BookingDetailItem>();
	public Vector<BookingDetailItem> vData = new Vector<BookingDetailItem>();
	public String current_date = "";
	public String current_time = "";
}
