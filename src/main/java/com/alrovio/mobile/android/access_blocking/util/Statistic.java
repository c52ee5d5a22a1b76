package com.alrovio.mobile.android.access_blocking.util;

import android.app.Activity;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Statistic {
	private static String TAG = "TrueStat";
	private static File file;
	private static String sso_id = "";
	private static String product_id = "";
	private static String category_id = "0";
	private static String res = "";
	private static String physical_id = "";
	private static String msisdn = "";
	private static String os_version = "";
	private static String manufacturer = "";
	private static String application_version = "";
	private static String latitude = "0.000000";
	private static String longitude = "0.000000";
	private static Location mLocation;

	public static void startStatistic(Activity act, String projectName,
			String sso_id, String product_id, String application_version) {
		// Both string resources must exist in the host app. Startup fails fast here instead of
		// when they are first needed.
		if (act.getResources().getIdentifier("app_name", "string",
				act.getPackageName()) == 0) {
			throw new Resources.NotFoundException(
					"============ > No resource found : '@string/app_name'  < ========");
		}
		if (act.getResources().getIdentifier("app_version", "string",
				act.getPackageName()) == 0) {
			throw new Resources.NotFoundException(
					"============ > No resource found : '@string/app_version'  < ========");
		}
		Statistic.sso_id = sso_id;
		Statistic.product_id = product_id;
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size is recorded as width x height in pixels, for example "720x1280".
		res = dm.widthPixels + "x" + dm.heightPixels;
		physical_id = TrueAppUtility.getIMEI(act.getApplicationContext());
		msisdn = TrueAppUtility.getMSISDN(act);
		os_version = Build.VERSION.RELEASE;
		manufacturer = Build.MODEL;
		Statistic.application_version = application_version;
		// Stat files live under <external storage>/<projectName>/stat, with one file per session
		// named by a transaction id.
		String paths = Environment.getExternalStorageDirectory() + "/"
				+ projectName + "/stat";
		String filename = UtilGenerator.genTransactionId() + ".txt";
		File folder = new File(paths);
		if (!folder.exists()) {
			// A new folder has nothing to upload, so the upload runs only when the folder already
			// exists.
			folder.mkdirs();
		} else {
			// upload stat files left from earlier sessions
			Uploadfile puh = new Uploadfile(act);
			try {
				// The upload starts before the current session file is created, so only files from
				// earlier sessions are sent. Failures are ignored so that startup carries on.
				puh.execute(paths, physical_id, sso_id);
			} catch (Exception e) {
				;
			}
		}
		// Until this assignment the file is null, and writeFile drops every record.
		file = new File(paths, filename);
	}

	public static void statWithLocation(Location mLocation) {
		String lat_temp = Statistic.latitude;
		String long_temp = Statistic.longitude;
		// A null location throws here. The previous coordinates are then restored, while mLocation
		// is still set to null.
		try {
			Statistic.latitude = String.valueOf(mLocation.getLatitude());
			Statistic.longitude = String.valueOf(mLocation.getLongitude());
		} catch (Exception e) {
			Statistic.latitude = lat_temp;
			Statistic.longitude = long_temp;
		}
		Statistic.mLocation = mLocation;
	}

	public static Location getLocation() {
		return Statistic.mLocation;
	}

	public static void allTracking(String scene, String section,
			String channel_id, String ad_id, String activity) {
		String tmpThread = "";
		// Fields are pipe-delimited in a fixed order, one record per line. A value that contains
		// "|" or a newline will shift the columns.
		tmpThread = sso_id + "|" + product_id + "|" + category_id + "|" + scene
				+ "|" + section + "|" + gettime() + "|" + channel_id + "|"
				+ ad_id + "|" + res + "|" + physical_id + "|" + activity + "|"
				+ msisdn + "|" + os_version + "|" + manufacturer + "|"
				+ application_version + "|" + latitude + "|" + longitude
				+ "\n";
		writeFile(tmpThread);
	}

	public static void tracking(String activity, String channel_id) {
		String tmpThread = "";
		// Uses the same column layout as allTracking with the scene/section and channel/ad columns
		// left empty. Note that activity and channel_id take other columns here than in
		// allTracking.
		tmpThread = sso_id + "|" + product_id + "|" + category_id + "|"
				+ activity + "||" + gettime() + "|||" + res + "|"
				+ physical_id + "|" + channel_id + "|" + msisdn + "|"
				+ os_version + "|" + manufacturer + "|" + application_version
				+ "|" + latitude + "|" + longitude + "\n";
		writeFile(tmpThread);
	}

	private static void writeFile(String thread) {
		try {
			// The file is created lazily on the first write. Creation errors are ignored, and the
			// append below reports the failure instead.
			if (file != null && !file.isFile()) {
				file.createNewFile();
			}
		} catch (IOException e) {
		}
		try {
			if (file == null) {
				return;
			}
			// Opened in append mode, so records from one session accumulate in a single file. All
			// errors are swallowed.
			FileOutputStream fOut = new FileOutputStream(file, true);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.append(thread);
			myOutWriter.flush();
			myOutWriter.close();
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
		}
	}

	private static String gettime() {
		// Timestamp to minute precision, built by concatenating parts in year, month, day, hour,
		// minute order.
		return UtilGenerator.getYear() + UtilGenerator.getMonth()
				+ UtilGenerator.getDay() + UtilGenerator.gethour()
				+ UtilGenerator.getMin();
	}
}
