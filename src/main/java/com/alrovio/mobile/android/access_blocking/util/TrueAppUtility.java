package com.alrovio.mobile.android.access_blocking.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.telephony.gsm.SmsManager;

public class TrueAppUtility {

	public static void printTelephonyInfo(Context activity) {
		// Retrieve a reference to the TM service
		TelephonyManager tmManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getMSISDN(Context activity) {
		TelephonyManager tmManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String number = "";
		try {
			// May return null or an empty string when the SIM does not expose its number.
			number = tmManager.getLine1Number();
		} catch (Exception e) {
		}
		return number;
	}

	public static String getNetworkCountryIso(Context activity) {
		TelephonyManager tmManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String getNetworkCountryIso = "";
		try {
			getNetworkCountryIso = tmManager.getNetworkCountryIso();
		} catch (Exception e) {
		}
		// String.valueOf turns null into "null", so both missing and empty values map to "unknow".
		if (String.valueOf(getNetworkCountryIso).equals("")
				|| String.valueOf(getNetworkCountryIso)
						.equalsIgnoreCase("null")) {
			getNetworkCountryIso = "unknow";
		}
		return getNetworkCountryIso;
	}

	public static String getIMEI(Context activity) {
		TelephonyManager tmManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tmManager.getDeviceId();
	}

	/**
	 * Despite the name, this returns the network operator name, not a boolean.
	 */
	private static String isTrueOperator(Context context) {
		TelephonyManager tmManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tmManager.getNetworkOperatorName();
	}

	public static boolean isTrueMoveOperator(Context context) {
		boolean isTrueOperator = false;
		try {
			String sim = getSimOperator(context).toLowerCase();
			// Matches either the operator name or the numeric code, compared in lower case.
			if (sim.contains("true") || sim.contains("52000")) {
				isTrueOperator = true;
			}
		} catch (Exception e) {
		}
		return isTrueOperator;
	}

	/**
	 * return operator name
	 * 
	 * @param context
	 * @return
	 */
	public static String getSimOperator(Context context) {
		String simOperator = "unknow";
		try {
			TelephonyManager tmManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String operatorName = tmManager.getSimOperatorName();
			// Falls back to the network operator name when the SIM name is empty or null.
			if (String.valueOf(operatorName).equals("")
					|| String.valueOf(operatorName).equalsIgnoreCase("null")) {
				operatorName = isTrueOperator(context);
			}
			if (!String.valueOf(operatorName).equals("")
					&& !String.valueOf(operatorName).equalsIgnoreCase("null")) {
				simOperator = operatorName;
			}
		} catch (Exception e) {
			;
		}
		return simOperator;
	}

	public static boolean exitIfOperatorNotTrue(final Context context) {
		// Only network operator names equal to "true" or "orange", ignoring case, pass. Any other
		// name shows the dialog.
		if (isTrueOperator(context).equalsIgnoreCase("true")
				|| isTrueOperator(context).equalsIgnoreCase("orange")) {
			return true;
		} else {
			AlertDialog.Builder ad = new AlertDialog.Builder(context);
			String message = "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32\u0e17\u0e23\u0e39\u0e21\u0e39\u0e1f\u0e40\u0e17\u0e48\u0e32\u0e19\u0e31\u0e49\u0e19\u0e04\u0e48\u0e30";
			ad.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// clean up processes
									((Activity) context).finish();
									// Both dismiss paths finish the activity and kill the process.
									// The context must be an Activity or the cast throws.
									System.exit(0);
								}
							})

					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							((Activity) context).finish();
							System.exit(0);
						}
					}).show();

			// Returns false immediately; the exit happens later, when the user dismisses the
			// dialog.
			return false;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean ans = false;
		try {
			final ConnectivityManager connectivityManager = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE));
			if (connectivityManager != null) {
				final NetworkInfo[] allNetworkInfo = connectivityManager
						.getAllNetworkInfo();
				if (allNetworkInfo != null) {
					for (NetworkInfo networkInfo : allNetworkInfo) {
						// True as soon as any network reports CONNECTED.
						if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
							ans = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			ans = false;
		}
		return ans;
	}

	public static boolean exitIfNetworkNotAvailable(final Context context) {
		boolean ans = true;
		if (!isNetworkAvailable(context)) {
			ans = false;
			AlertDialog.Builder ad = new AlertDialog.Builder(context);
			String message = "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e40\u0e19\u0e47\u0e15\u0e40\u0e27\u0e34\u0e23\u0e4c\u0e04\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19";
			ad.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// clean up processes
									((Activity) context).finish();
									// Unlike the operator dialog, this one sets no cancel
									// listener, so cancelling with Back leaves the app running.
									System.exit(0);
								}
							}).show();
		}

		return ans;
	}

	public static void sendSMS(String addres, String text) {
		SmsManager smsMgr = SmsManager.getDefault();
		smsMgr.sendTextMessage(addres, null, text, null, null);
	}

	public static void callPhone(String phoneNumber, Context context) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + phoneNumber));
		context.startActivity(callIntent);
	}

	public static boolean is3G(Context context) {
		// "3g" covers every mobile subtype listed in checkNeyworkType, including EDGE, GPRS and
		// LTE.
		return checkNeyworkType(context).equals("3g");
	}

	@TargetApi(3)
	public static String checkNeyworkType(Context ctx) {
		/* Determine type of Network we're connected to--Wifi/3G */
		String ans = "not connect";
		try {
			ConnectivityManager connectionmanager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectionmanager == null) {
				return "not connect";
			}
			NetworkInfo[] allNetworkInfo = connectionmanager
					.getAllNetworkInfo();
			if (allNetworkInfo != null) {
				for (NetworkInfo networkInfo : allNetworkInfo) {
					// Only the first connected network is classified. Wifi returns "wifi", the
					// listed mobile subtypes return "3g", and anything else returns its raw
					// subtype name.
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {

						int netType = networkInfo.getType();
						int netSubtype = networkInfo.getSubtype();
						if (netType == ConnectivityManager.TYPE_WIFI) {
							return "wifi";
						} else if (netType == ConnectivityManager.TYPE_MOBILE
								&& netSubtype == TelephonyManager.NETWORK_TYPE_UMTS
								|| (netType == ConnectivityManager.TYPE_MOBILE
										&& networkInfo.getSubtypeName()
												.trim().equals("HSPA")
										|| (netType == ConnectivityManager.TYPE_MOBILE
												&& networkInfo.getSubtypeName()
														.trim().equals("HSDPA")
												|| (netType == ConnectivityManager.TYPE_MOBILE
														&& networkInfo
																.getSubtypeName()
																.trim()
																.equals("HSPA+")
														|| (netType == ConnectivityManager.TYPE_MOBILE
																&& networkInfo
																		.getSubtypeName()
																		.trim()
																		.equals("HSUPA")
																|| (netType == ConnectivityManager.TYPE_MOBILE
																		&& networkInfo
																				.getSubtypeName()
																				.trim()
																				.equals("iDen")
																		|| (netType == ConnectivityManager.TYPE_MOBILE
																				&& networkInfo
																						.getSubtypeName()
																						.trim()
																						.equals("LTE")
																				|| (netType == ConnectivityManager.TYPE_MOBILE
																						&& networkInfo
																								.getSubtypeName()
																								.trim()
																								.equals("UMTS")
																						|| ((netType == ConnectivityManager.TYPE_MOBILE) && (netSubtype == TelephonyManager.NETWORK_TYPE_EDGE)) || ((netType == ConnectivityManager.TYPE_MOBILE) && (netSubtype == TelephonyManager.NETWORK_TYPE_GPRS)))))))))) {
							return "3g";
						} else {
							// Appending "" turns a null subtype name into "null".
							return networkInfo.getSubtypeName() + "";
						}
					}
				}
			}
		} catch (Exception e) {
			ans = "not connect";
		}
		return ans;
	}
}
