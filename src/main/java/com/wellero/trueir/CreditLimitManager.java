/*
 * Detects that the credit limit has been hit and runs one unlock flow for many waiting callers.
 * isReachCreditLimit inspects a finished connection's response headers. Callers queue a listener
 * through requestUnlockCreditLimit, and only the first queued listener launches the unlock
 * activity. unlockSuccess, unlockUserCancel and unlockFail each notify and clear every waiting
 * listener. getInstance returns null until newInstance has run.
 */
package com.wellero.trueir;

import android.content.Context;
import android.content.Intent;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.connection2.internet.InternetConnection;
import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpConnectionDescriptor;
import com.wellero.trueir.presentation2.view.activity.UnlockCreditLimitActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreditLimitManager {

	private static CreditLimitManager self;
	public final static String USER_CANCEL = "USER_CANCEL";
	public final static String REDIRECT_ERROR_TEXT = "Redirect";
	public final static int REDIRECT_ERROR_CODE = 9061;

	public static void newInstance(){
		if(self == null) {
			self = new CreditLimitManager();
		}
	}
	public static CreditLimitManager getInstance() { return self; }

	private CreditLimitManager() {

	}

	public boolean isReachCreditLimit(InternetConnection pInternetConnection){
		return checkReachCreditLimitWithResponseHeader(pInternetConnection);

	}

	/**
	 * Any X-TMV-BILLSHOCK header on the response counts as reaching the limit, whatever its value.
	 * The descriptor cast assumes an OkHttp connection, and any other descriptor type throws
	 * ClassCastException.
	 */
	private boolean checkReachCreditLimitWithResponseHeader(InternetConnection pInternetConnection){
		if(pInternetConnection != null && (pInternetConnection instanceof InternetConnection)){
			InternetConnection connection = (InternetConnection)pInternetConnection;
			OkHttpConnectionDescriptor descripter = (OkHttpConnectionDescriptor)connection.getConnectionDescription();
			List<String> header = descripter.getResponseHeaders("X-TMV-BILLSHOCK");

			if(header != null && header.size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Treats a response as limit-reached when none of its Content-Type values is the type the
	 * endpoint should return: text/plain for the help file and application/json for everything
	 * else. The first matching value stops the loop with false. For example, a JSON endpoint
	 * answering only text/html gives true, and a response with no Content-Type header gives false.
	 */
	private boolean checkReachCreditLimitWithContentType(InternetConnection pInternetConnection) {
		if(pInternetConnection != null){
			InternetConnection connection = (InternetConnection)pInternetConnection;
			OkHttpConnectionDescriptor descripter = (OkHttpConnectionDescriptor)connection.getConnectionDescription();
			if(descripter != null && descripter.response != null){
				List<String> contentTypes = descripter.getResponseHeaders("Content-Type");
				Log.e("code = "+descripter.response.code());
				Log.e("isRedirect = "+descripter.response.isRedirect());
				if(contentTypes != null && contentTypes.size() > 0){
					String ct;
					String url = connection.getUrl();
					boolean isReach = true;
					for(Iterator<String> itr = contentTypes.iterator(); itr.hasNext();){
						ct = itr.next();
						Log.e("credit contentType = " + ct);
						if(url.equalsIgnoreCase("http://roaming-api.example/roaming/rest2/ir_help.json"))
							isReach =  !ct.contains("text/plain");
						else
							isReach = !ct.contains("application/json");

						if(isReach == false){
							break;
						}
					}
					Log.e("credit isReach = "+isReach);
					Log.e("credit url = "+connection.getUrl());
					return isReach;
				}
			}
		}
		return false;
	}

	/**
	 * Only a 301 status counts; other redirects, such as 302, return false.
	 */
	private boolean checkReachCreditLimitWithRedirectCode(InternetConnection pInternetConnection){
		if(pInternetConnection != null && (pInternetConnection instanceof InternetConnection)){
			InternetConnection connection = (InternetConnection)pInternetConnection;
			connection.getUrl();
			OkHttpConnectionDescriptor descripter = (OkHttpConnectionDescriptor)connection.getConnectionDescription();
			descripter.getAllRequestHeader();
			if(descripter != null && descripter.response != null && descripter.response.code() == 301){
				return true;
			}
		}
		return false;
	}

	/************************************************************
	 * 			Request Credit Limit							*
	 ***********************************************************/
	public interface OnRequestUnlockCreditLimitListener {
		public void onUnlockCreditLimitSuccess();
		public void onUserCancelUnlockCreditLimit();
		public void onUnlockCreditLimitFail();
	}

	/**
	 * Listeners waiting on the current unlock flow, in request order; a non-empty list means the
	 * unlock screen has already been launched.
	 */
	private final ArrayList<OnRequestUnlockCreditLimitListener> mOnRequestUnlockCreditLimitListeners = new ArrayList<OnRequestUnlockCreditLimitListener>();

	public void requestUnlockCreditLimit(Context pContext, String pUrl, OnRequestUnlockCreditLimitListener pOnRequestUnlockCreditLimitListener) {
		// Null listeners and listeners already waiting are ignored, so each listener is notified
		// at most once per flow.
		if(pOnRequestUnlockCreditLimitListener != null && mOnRequestUnlockCreditLimitListeners.contains(pOnRequestUnlockCreditLimitListener) == false){
			synchronized (mOnRequestUnlockCreditLimitListeners) {
				mOnRequestUnlockCreditLimitListeners.add(pOnRequestUnlockCreditLimitListener);
				// Only the first waiting listener starts the activity; later requests join the
				// same flow instead of opening another screen.
				if (mOnRequestUnlockCreditLimitListeners.size() == 1) {
					Log.e("pContext = "+pContext);
					Intent intent = UnlockCreditLimitActivity.create(pContext, pUrl);
					// Android requires this flag when an activity is started from a context that
					// is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					pContext.startActivity(intent);
				}
			}
		}
	}

	public void unlockSuccess() {
		synchronized (mOnRequestUnlockCreditLimitListeners) {
			// Each listener is removed before it is called, so the list ends empty and the next
			// request launches a fresh unlock screen; unlockUserCancel and unlockFail drain the
			// list the same way.
			while (mOnRequestUnlockCreditLimitListeners.size() > 0) {
				mOnRequestUnlockCreditLimitListeners.remove(0).onUnlockCreditLimitSuccess();
			}
		}
	}

	public void unlockUserCancel() {
		synchronized (mOnRequestUnlockCreditLimitListeners) {
			while (mOnRequestUnlockCreditLimitListeners.size() > 0) {
				mOnRequestUnlockCreditLimitListeners.remove(0).onUserCancelUnlockCreditLimit();
			}
		}
	}

	public void unlockFail() {
		synchronized (mOnRequestUnlockCreditLimitListeners) {
			while (mOnRequestUnlockCreditLimitListeners.size() > 0) {
				mOnRequestUnlockCreditLimitListeners.remove(0).onUnlockCreditLimitFail();
			}
		}
	}
}
