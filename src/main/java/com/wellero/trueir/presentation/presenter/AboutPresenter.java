/*
 * Presenter behind the about screen: it fills in the app version and turns taps into share, dial
 * and email Intents started from the host activity. Several actions cast the view to
 * AboutFragment, so the view must be one. A tap counter on the icon reveals database version rows
 * after enough taps, and the warning dialog's OK resets it.
 */
package com.wellero.trueir.presentation.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation.view.AboutView;
import com.wellero.trueir.presentation.view.fragment.AboutFragment;

import java.util.HashMap;
import java.util.Vector;

public class AboutPresenter implements Presenter {
	private final AboutView aboutView;
	
	public AboutPresenter(AboutView aboutView) {
		if (aboutView == null) {
			throw new IllegalArgumentException(
					"Constructor parameters cannot be null!!!");
		}
		
		this.aboutView = aboutView;
	}
	
	
	/**
	 * Reads this package's own PackageInfo; if the lookup fails, both parts fall back to N/A. For
	 * versionName 2.1 and versionCode 15 the view receives " : v2.1 (15)".
	 */
	public void initialize() {
		PackageInfo pInfo = null;
		try {
			pInfo = aboutView.getContext().getPackageManager().getPackageInfo(aboutView.getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		final String buildString = pInfo != null ? String.valueOf(pInfo.versionCode) : "N/A";
		
		final String versionString = " : " + String.format("v%s (%s)", pInfo != null ? pInfo.versionName : "N/A", buildString);

		aboutView.renderAbout(versionString);
		
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}
	public void onShareButtonClicked() {
		try{
			
			// Plain-text ACTION_SEND lets the user pick any app that shares text; any failure,
			// including having no such app, is only logged.
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_TEXT, aboutView.getContext().getString(R.string.about_share_message));
			share.setType("text/plain");
			((AboutFragment)aboutView).getActivity().startActivity(share);
			
		}catch(Exception e){
			
			Log.e("share", "Share failed", e);
			
		}
		
	}
	private int index_click = 0;
	public void onCallTruemoveCareLayoutClicked() {
		
		try{
			
			// ACTION_DIAL only fills the number into the dialer, and the user still has to place
			// the call. If no dialer exists, a warning dialog is shown on the UI thread instead.
			Intent call = new Intent(Intent.ACTION_DIAL);
			call.setData(Uri.parse("tel:" + "+15550100000"));
			((AboutFragment)aboutView).getActivity().startActivity(call);
			
		}catch(ActivityNotFoundException e){
			
			Log.e("myphone dialer", "Call failed", e);
			((AboutFragment)aboutView).getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					((AboutFragment)aboutView).showDialogWarning(((AboutFragment)aboutView).getString(R.string.navdrawer_item_about),((AboutFragment)aboutView).getString(R.string.msg_call_true_move_care));
					
				}
			});
			
		}
		
		
	}

	public void onEmailTruemoveCareLayoutClicked() {
		try{
			final String subject = "General Inquiries";
			final String message = "";

			// SENDTO with a mailto URI opens a chooser for email apps; the subject is fixed and
			// the body starts empty.
			Intent email = new Intent(Intent.ACTION_SENDTO);
			email.setType("text/plain"); //MIME-type
			email.putExtra(Intent.EXTRA_SUBJECT, subject); //Email subject
			email.putExtra(Intent.EXTRA_TEXT, message); //Email message	
			email.setData(Uri.parse("mailto:"+ "support@helpdesk.example"));
			email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			((AboutFragment)aboutView).getActivity().startActivity(Intent.createChooser(email, "Send Email"));

		}catch(Exception e){
			Log.e("send email", "Email failed", e);
		}
	}

	public void onOkDialogClicked() {

		index_click = 0;
	}

	public void onCancelDialogClicked() {
		
	}

	/**
	 * Each tap counts up. From the seventh tap on, every further tap reads the version rows from
	 * IR_DB again and shows them, until onOkDialogClicked sets the count back to zero.
	 */
	public void onIconClick() {

		index_click ++;
		if(index_click >= 7){
			Vector<HashMap<String,String>> vData = IR_DB.getInstance().getVersion();
			aboutView.showVersion(vData);
		}
	}
}
