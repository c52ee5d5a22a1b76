/*
 * Presenter for the home screen's IR activation switch and phone number. initialize asks the Agent
 * for the service status, and checkStatusIR draws nothing until onSuccess, onFailed or
 * onReachCreditLimit for that call sets mIsFinishLoadIR. Toggling sends a manage-service request,
 * stores the pending status "2" in IRPreference and keeps the previous status in current_status,
 * so a failed request can restore it. Status strings map to the view as "1" active, "0" or empty
 * inactive, and "2" in progress.
 */
package com.wellero.trueir.presentation.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.R;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.HomeItem;
import com.wellero.trueir.data.item.ServiceItem;
import com.wellero.trueir.data.item.SettingItem;
import com.wellero.trueir.presentation.view.BaseHomeView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.IRLoginActivity;
import com.wellero.trueir.presentation.view.fragment.BaseHomeFragment;

import java.util.Vector;

public class BaseHomePresenter implements Presenter,HomePresenter.HomePresenterListener,AgentListener {
	private final BaseHomeView baseHomeView;

	private Agent agent;
	private SettingItem mIRSettingItem;
	/**
	 * Status restored when the pending manage-service call fails; each toggle sets it to the value
	 * held before the change.
	 */
	private String current_status = "0";
	private boolean isClick = false;
	private boolean mIsFinishLoadIR = false;
	private HomePresenter homePresenter;
	/**
	 * The view must be a Fragment attached to a BaseActivity, because the Agent is built from that
	 * activity right here.
	 */
	public BaseHomePresenter(BaseHomeView baseHomeView) {
		if (baseHomeView == null) {
			throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
		}

		this.baseHomeView = baseHomeView;

		agent = new Agent((BaseActivity) ((Fragment)baseHomeView).getActivity());
		agent.setAgentListener(this);
	}

	/**
	 * Detaches this presenter from the Agent registered in the constructor; call it when the view
	 * is torn down.
	 */
	public void onDestroy() {

		agent.setAgentListener(null);
		
	}

	public void initialize() {
		final String msisdn = IRPreference.getMSISDN();
		current_status = IRPreference.getIrActivation();
		baseHomeView.phoneNumberSetter(msisdn);
		if (baseHomeView.needShowIRActivation()) {
			baseHomeView.showIRActivationLoading();
			agent.getServiceStatus(msisdn);
		} else {
			baseHomeView.hideIR();
		}
		// Index 0 is read as Wi-Fi and index 1 as mobile; the offline banner shows only when both
		// are false.
		final boolean[] networkConnections = TrueIRApplication.getAgent().haveNetworkConnection();
		final boolean wifiConnected = networkConnections[0];
		final boolean mobileConnected = networkConnections[1];

		if (!wifiConnected && !mobileConnected) {
			baseHomeView.showOfflineBanner(true);
		} else {
			baseHomeView.showOfflineBanner(false);
		}
		
	}
			
	@Override
	public void resume() {
		
		isClick = false;
		// Before the first status response this call is ignored, so a resume during loading
		// changes nothing.
		checkStatusIR(IRPreference.getIrActivation());
		
	}

	@Override
	public void pause() {

	}

	public void onUserChangeAccountButtonClicked() {
		baseHomeView.changeAccount();
	}

	public void onUserSignInButtonClicked() {
		baseHomeView.SignIn();
	}

	/**
	 * "On" starts the activation (or the log-in); the view passes only the user's own toggles.
	 */
	public void onUserIRActivationClicked(boolean isChecked) {
		if(isChecked){
				if(IRPreference.isLogin())
					baseHomeView.activateIR();
				else{
					Intent i = new Intent((BaseActivity) ((Fragment)baseHomeView).getActivity(), IRLoginActivity.class);
					((BaseActivity) ((Fragment)baseHomeView).getActivity()).startActivity(i);
					checkStatusIR(IRPreference.getIrActivation());
				}
				
			checkStatusIR(IRPreference.getIrActivation());
		}else{
			// Turning the switch off sends a request only when IR is active now. In that case "1"
			// is kept for rollback, and "2" marks the change as pending until the reply.
			if(IRPreference.getIrActivation().equals("1")){
				agent.getManageService("ir_activation", "0");
				current_status = "1";
				IRPreference.setIrActivation("2");
			}
			checkStatusIR(IRPreference.getIrActivation());
		}

	}

	public void checkTypeFooter() {

		
	}


	/**
	 * Hides the switch when the setting is missing or not meant to be shown; otherwise draws its
	 * mSetting value.
	 */
	private void checkStatusIR(SettingItem settingItem) {

		if (settingItem != null && settingItem.isShow()) {
			checkStatusIR(settingItem.mSetting);
		} else {
			baseHomeView.hideIR();
		}
	}
	
	private void checkStatusIR(final String status) {
		// Status updates that arrive before the first Agent response are dropped, not queued.
		if (!mIsFinishLoadIR) {
			return;
		}
		((BaseHomeFragment)baseHomeView).getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// Even after loading, the switch is drawn only when the loaded setting is visible
				// and a phone number is stored. Any status other than "0", "1", "2" or empty
				// leaves the view unchanged.
				if (mIRSettingItem != null && mIRSettingItem.isShow() && IRPreference.getMSISDN().length() > 0) {
					if (status.equals("1")) {
						baseHomeView.hideLoading();
						baseHomeView.showActiveIR();
					} else if (status.equals("0") || status.equals("")) {
						baseHomeView.showUnActiveIR();
					} else if (status.equals("2")) {
						baseHomeView.showProgressIR();
					} 
				}else{
					baseHomeView.hideIR();
				}
				
			}
		});
	}

	@Override
	public void onHomeApiUpdated(HomeItem homeItem) {
		baseHomeView.phoneNumberSetter(homeItem.msisdn);
		checkStatusIR(homeItem.ir_activation);
	}

	@Override
	public void onSuccess(int serviceId, Vector data) {
		switch (serviceId) {

		case Agent.GET_MOBILE_INFO_API: {
			mIsFinishLoadIR = true;

			baseHomeView.hideIRActivationLoading();
			if (data != null && data.size() > 0) {
				// Only the first HomeItem is used; its setting becomes both the stored status and
				// the item that later checks depend on.
				final HomeItem homeItem = (HomeItem) data.elementAt(0);
				mIRSettingItem = homeItem.ir_activation_item;
				IRPreference.setIrActivation(mIRSettingItem.mSetting);
				checkStatusIR(mIRSettingItem);
			} else {
				baseHomeView.hideIR();
			}
			break;
		}
		case Agent.GET_MANAGE_SERVICE_API: {
			// Takes the first element as a ServiceItem, so this response must carry at least one;
			// the server's reported status replaces the pending "2".
			final ServiceItem item = (ServiceItem) data.elementAt(0);
			isClick = false;
			IRPreference.setIrActivation(item.ir_activation);
			checkStatusIR(IRPreference.getIrActivation());
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(int serviceId, String reasonCode, final String message) {
		switch (serviceId) {
		case Agent.GET_MOBILE_INFO_API:
			mIsFinishLoadIR = true;
			baseHomeView.hideIRActivationLoading();
			baseHomeView.hideIR();
			break;
		case Agent.GET_MANAGE_SERVICE_API:
			isClick = false;
			// Restores the status from before the toggle, then shows the server's message in a
			// dialog on the UI thread.
			IRPreference.setIrActivation(current_status);
			checkStatusIR(IRPreference.getIrActivation());
			
			((BaseActivity) ((Fragment)baseHomeView).getActivity()).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					((BaseHomeFragment)baseHomeView).showDialogWarning(((BaseHomeFragment)baseHomeView).getString(R.string.app_name),message);
					
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	public void onReachCreditLimit(int serviceId, String reasonCode,
			String creditLimitMessage) {
		switch (serviceId) {

		// There is no break here, so the status call, once finished, falls through into the rollback below.
		case Agent.GET_MOBILE_INFO_API: {
			mIsFinishLoadIR = true;
			
		}
		case Agent.GET_MANAGE_SERVICE_API: {
			// Reached for the manage call and, by fall-through, for the status call. There the
			// rollback re-stores current_status, which is the value read in initialize unless a
			// toggle has changed it.
			isClick = false;
			IRPreference.setIrActivation(current_status);
			checkStatusIR(IRPreference.getIrActivation());
		}
			break;
			
			
		default:
			break;
		}
		
	}



	public void onCancelWarningClicked() {
		
	}

	public void onOkWarningClicked() {
		
	}

	/**
	 * Declining the dialog leaves the switch drawn as inactive.
	 */
	public void onCancelDialogClicked() {
		baseHomeView.showUnActiveIR();
	}

	/**
	 * Confirming the activation dialog asks the server for "1", keeps "0" for rollback and shows
	 * progress until the reply.
	 */
	public void onOkDialogClicked() {
		agent.getManageService("ir_activation", "1");
		current_status = "0";
		IRPreference.setIrActivation("2");
		checkStatusIR(IRPreference.getIrActivation());

	}
}
