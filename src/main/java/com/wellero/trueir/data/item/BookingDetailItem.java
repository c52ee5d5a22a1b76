package com.wellero.trueir.data.item;

import android.text.TextUtils;

import com.wellero.trueir.TrueIRApplication;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BookingDetailItem implements DataItem, Serializable {
	public String queue_id = "";
	public String package_code = "";
	public String package_name = "";
	public String package_name_en = "";
	public String package_price = "";
	public String status = "";
	public String country = ""; // ประเทศ <สถานที่ปลายทาง>|<Zone>|<Timezone>
	public String validity_days = "";
	public String visited_dt = "";
	public String thai_dt = ""; // วันเวลาเริ่มใช้แพ็คเก็จ (Thailand Timezone)
	public String zone = "";
	public String package_group = ""; // RC OR OC package
	public String cancelable = ""; // Y OR N
	public String dmc_transaction_id = "";
	public String buy_date = "";
	public String country_buy = "";
	public String buy_channel = "";
	public String offer_instance_id = "";
	public String future_order_id = "";

	/**
	 * Case-insensitive: "oc" and "Oc" also count, and an empty package_group is neither OC nor RC.
	 */
	public boolean isOC() {
		return "OC".equalsIgnoreCase(package_group);
	}

	public boolean isRC() {
		return "RC".equalsIgnoreCase(package_group);
	}

	/**
	 * Only "Y" in any case counts as cancelable; empty or any other value means not cancelable.
	 */
	public boolean isCancelAble() {
		return "Y".equalsIgnoreCase(cancelable);
	}

	/**
	 * Parses thai_dt as Thailand time and reads it back through a calendar
	 * in the destination time zone.
	 *
	 * @return time in milliseconds, or 0 if thai_dt cannot be parsed
     */
	public long destinationTime() {
		// Parse THAILAND time into epoch milliseconds
		long time = getTime(thai_dt, TrueIRApplication.THAI_TIMEZONE);
		// Load it into a calendar of the destination time zone
		Calendar calendar = Calendar.getInstance(getTimeZone());
		// Setting and reading back the same millis leaves the value unchanged, so the result
		// equals the parsed Thailand instant whatever the destination zone.
		calendar.setTimeInMillis(time);
		return calendar.getTimeInMillis();

	}

	/**
	 * Expects country as "place|zone|timezone", e.g. "Japan|2|Asia/Tokyo" gives Asia/Tokyo; any
	 * other part count falls back to Thailand time.
	 */
	public TimeZone getTimeZone() {
		if (!TextUtils.isEmpty(country)) {
			String[] split = country.split("\\|");
			if (split.length == 3) {
				// An unknown ID gives GMT here rather than null, so a misspelled zone yields GMT,
				// not the Thai fallback.
				TimeZone timeZone = TimeZone.getTimeZone(split[2]);
				if (timeZone != null)
					return timeZone;
			}
		}
		return TrueIRApplication.THAI_TIMEZONE;
	}

	private long getTime(String time, TimeZone tz) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setTimeZone(tz);
		Date date = null;
		try {
			// A null time throws NullPointerException here, not ParseException, so it is not
			// turned into 0.
			date = dateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return date.getTime();
	}

}
