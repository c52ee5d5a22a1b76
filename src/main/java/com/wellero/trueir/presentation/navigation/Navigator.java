/*
 * Collects the app's screen transitions: each method builds an Intent, mostly through the target
 * activity's own getCallingIntent or create factory, adds any extras, and starts it. Most methods
 * do nothing when given a null context. Methods that need a reply call startActivityForResult with
 * one of the request codes declared here, which requires the context to be an Activity. restartApp
 * instead schedules HomeActivity through AlarmManager and ends the process.
 */
package com.wellero.trueir.presentation.navigation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.UsageDetailsItem;
import com.wellero.trueir.presentation.view.activity.BeforeTravelingActivity;
import com.wellero.trueir.presentation.view.activity.BuyPackageConfirmationActivity;
import com.wellero.trueir.presentation.view.activity.CheckRateActivity;
import com.wellero.trueir.presentation.view.activity.EstimateCostActivity;
import com.wellero.trueir.presentation.view.activity.HelpActivity;
import com.wellero.trueir.presentation.view.activity.HelpDetailActivity;
import com.wellero.trueir.presentation.view.activity.HomeActivity;
import com.wellero.trueir.presentation.view.activity.IRLoginActivity;
import com.wellero.trueir.presentation.view.activity.MainTabGroupActivity;
import com.wellero.trueir.presentation.view.activity.NoneTrueBeforeTravelingActivity;
import com.wellero.trueir.presentation.view.activity.NoneTrueCheckRateActivity;
import com.wellero.trueir.presentation.view.activity.OtpActivity;
import com.wellero.trueir.presentation.view.activity.SplashActivity;
import com.wellero.trueir.presentation.view.activity.TopUpActivity;
import com.wellero.trueir.presentation.view.activity.UsageActivity;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.BeforeTravelingMenuActivity;

import java.util.Vector;

public class Navigator {
	public static final int REQ_PHONE_SET_UP = 1;
	public static final int REQ_PHONE_CONTACT_PICKER = 2;
	public static final String KEY_SELECTED_BUY_PACKAGE = "selected_buy_package";
	/**
	 * Extra key for the country name passed to both check-rate screens.
	 */
	public static final String KEY_COUNTRY = "country";
	
	/**
	 * Request code shared by the package-confirmation launch and all three OTP launches, so the
	 * caller's onActivityResult sees the same code from each of them.
	 */
	public static final int START_OTP_ACTIVITY_REQUEST_CODE = 1;
	/**
	 * Passed by navigateToBuyPackage as the request code for the package tabs.
	 */
	public static final int RESULT_EXIT = 789;

	/**
	 * Relaunches the app from scratch: a PendingIntent for HomeActivity is armed on a wall-clock
	 * alarm 100 ms ahead, then the process is killed, and the alarm starts a fresh instance. The
	 * alarm must be set before System.exit, which never returns.
	 */
	public void restartApp(Context context) {
		// FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with this request code, so
		// repeated restarts leave only the newest one armed.
		PendingIntent mPendingIntent = PendingIntent.getActivity(context,
				123456,
				new Intent(context, HomeActivity.class),
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC alarms are measured against System.currentTimeMillis and do not wake a sleeping
		// device.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
		System.exit(0);
	}

	public void navigateToHome(Context context) {
		if (context != null) {
			Intent intentToLaunch = HomeActivity.getCallingIntent(context);
			// CLEAR_TOP finishes every activity above an existing HomeActivity in the task, so
			// Back does not return to them.
			intentToLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intentToLaunch);
		}
	}

	public void navigateToBeforeTraveling(Context context) {
		if (context != null) {
			Intent i = BeforeTravelingActivity.getCallingIntent(context);
			context.startActivity(i);
		}
	}

	/**
	 * Opens the same screen as navigateToBeforeTraveling but adds two extras: the home-screen flag
	 * under from_nav_drawer_menu and the country name.
	 */
	public void navigateToBeforeTravelingByUsage(Context context, String country, boolean isFromHome) {
		if (context != null) {
			Intent i = BeforeTravelingActivity.getCallingIntent(context);
			i.putExtra("from_nav_drawer_menu", isFromHome);
			i.putExtra("country", country);
			context.startActivity(i);
		}
	}

	public void navigateToCheckRate(Context context, String country) {
		if (context != null) {
			Intent i = CheckRateActivity.getCallingIntent(context);
			i.putExtra(KEY_COUNTRY, country);
			context.startActivity(i);
		}
	}
	
	/**
	 * titleResId must be a string resource id; BeforeTravelingMenuActivity.create builds the whole
	 * Intent from it.
	 */
	public void navigateToBeforeTravelingMenu(Context context, @StringRes int titleResId) {
		if (context != null) {
			Intent i = BeforeTravelingMenuActivity.create(context, titleResId);
			context.startActivity(i);
		}
	}
	
	/**
	 * Opens the package tabs for a result; the context must be an Activity or the cast throws
	 * ClassCastException.
	 */
	public void navigateToBuyPackage(Context context) {
		if (context != null) {
			Intent i = MainTabGroupActivity.getCallingIntent(context);
			((Activity) context).startActivityForResult(i, RESULT_EXIT);
		}
	}

	/**
	 * Same Activity requirement; the reply reaches the caller's onActivityResult with
	 * REQ_PHONE_CONTACT_PICKER.
	 */
	public void navigateToPhoneContact(Context context) {
		if (context != null) {
			Intent i = MainTabGroupActivity.getPhoneContactIntent(context);
			((Activity) context).startActivityForResult(i, REQ_PHONE_CONTACT_PICKER);
		}
	}

	public void navigateToNoneTrueTravelling(Context context) {
		if (context != null) {
			Intent i = NoneTrueBeforeTravelingActivity.getCallingIntent(context);
			context.startActivity(i);
		}
	}

	public void navigateToNoneTrueCheckRate(Context context, String country) {
		if (context != null) {
			Intent i = NoneTrueCheckRateActivity.getCallingIntent(context);
			i.putExtra(KEY_COUNTRY, country);
			context.startActivity(i);
		}
	}

	/**
	 * selected_item is handed to the confirmation screen's factory; the reply comes back under the
	 * OTP request code.
	 */
	public void navigateToBuyPackageConfirmation(Context context,PackageCodeItem selected_item) {

		if (context != null) {
			Intent intentToLaunch = BuyPackageConfirmationActivity.getCallingIntent(context,selected_item);
			((Activity) context).startActivityForResult(intentToLaunch, START_OTP_ACTIVITY_REQUEST_CODE);
		}
	}
	
	public void navigateToOtp(Context context) {
		if (context != null) {
			Intent intentToLaunch = OtpActivity.getCallingIntent(context);
			((Activity) context).startActivityForResult(intentToLaunch, START_OTP_ACTIVITY_REQUEST_CODE);
		}
	}
	/**
	 * Marks the OTP screen as opened from settings by setting the type extra to setting.
	 */
	public void navigateToOtpFromSetting(Context context) {
		if (context != null) {
			Intent intentToLaunch = OtpActivity.getCallingIntent(context);
			intentToLaunch.putExtra("type", "setting");
			((Activity) context).startActivityForResult(intentToLaunch, START_OTP_ACTIVITY_REQUEST_CODE);
		}
	}
	/**
	 * Fragment variant: fragment.startActivityForResult delivers the reply to the fragment's own
	 * onActivityResult. The fragment must be attached, since its activity supplies the Intent's
	 * context.
	 */
	public void navigateToOtpFromSettingFragment(Fragment fragment) {
		if (fragment != null) {
			Intent intentToLaunch = OtpActivity.getCallingIntent(fragment.getActivity());
			intentToLaunch.putExtra("type", "setting");
			fragment.startActivityForResult(intentToLaunch, START_OTP_ACTIVITY_REQUEST_CODE);
		}
	}
	public void navigateToTopUp(Context context) {
		if (context != null) {
			Intent i = TopUpActivity.getCallingIntent(context);
			context.startActivity(i);
		}
	}

	/**
	 * Gates the usage screen on the stored login flag. Logged-in users go straight to
	 * UsageActivity. Others are sent to login with request code 123, which needs an Activity
	 * context.
	 */
	public void navigateToUsage(Context context) {
		if (context != null) {
			if (IRPreference.isLogin()) {
				Intent intentToLaunch = UsageActivity.getCallingIntent(context);
				context.startActivity(intentToLaunch);

			} else {
				IRLoginActivity.requestLogin(((Activity)context), 123);
			}

		}
	}

	/**
	 * Also does nothing when the usage list is null; an empty list is still passed on.
	 */
	public void navigateToEstimateCost(Context context,Vector<UsageDetailsItem> mUsageDetailsItems) {
		if (context != null && mUsageDetailsItems != null) {
			Intent intentToLaunch = EstimateCostActivity.getCallingIntent(context, mUsageDetailsItems);
			context.startActivity(intentToLaunch);
		}
	}

	/**
	 * Copies six help strings, the English and Thai section, title and description, under
	 * HelpActivity's argument keys for the detail screen to read.
	 */
	public void navigateToHelpDetail(Context context,
	                                String id_Section_EN, String id_Section_TH, String id_Title_EN, String id_Title_TH, String id_Description_EN, String id_Description_TH) {
		if (context != null) {
			Intent intent = HelpDetailActivity.getCallingIntent(context);
			intent.putExtra(HelpActivity.ARG_HELP_DETAIL_SECTION_TITLE_EN, id_Section_EN);
			intent.putExtra(HelpActivity.ARG_HELP_DETAIL_SECTION_TITLE_TH, id_Section_TH);
			intent.putExtra(HelpActivity.ARG_HELP_DETAIL_TITLE_EN, id_Title_EN);
			intent.putExtra(HelpActivity.ARG_HELP_DETAIL_TITLE_TH, id_Title_TH);
			intent.putExtra(HelpActivity.ARG_HELP_DETAIL_DESCRIPTION_EN, id_Description_EN);
			intent.putExtra(HelpActivity.ARG_HELP_DETAIL_DESCRIPTION_TH, id_Description_TH);

			context.startActivity(intent);
		}
	}

	public void Navigator() {
	}

	public void navigateToUserList(Context context) {
	}

	public void navigateToSplash(Context context) {
		if (context != null) {
			Intent intentToLaunch = SplashActivity.getCallingIntent(context);
			context.startActivity(intentToLaunch);
		}
	}
}
