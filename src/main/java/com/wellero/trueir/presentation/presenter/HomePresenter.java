/*
 * Drives the home screen: on every resume it asks the Agent for the subscriber's mobile info by
 * the stored MSISDN. It copies each field of the reply into IRPreference and then tells the
 * listener. initialize shows or hides the usage section from the stored IR activation flag, so it
 * reflects whatever the last successful fetch saved. Failure and credit-limit callbacks only hide
 * the progress dialog.
 */
package com.wellero.trueir.presentation.presenter;

import android.support.v4.app.Fragment;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.HomeItem;
import com.wellero.trueir.presentation.view.HomeView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.fragment.HomeFragment;

import java.util.Vector;

public class HomePresenter implements Presenter, AgentListener{
	
	private final HomeView homeView;
	private Agent agent;
	private HomePresenterListener mListener;
	
	/**
	 * Home Presenter Listener
	 */
	public interface HomePresenterListener {
		/**
		 * Called after a mobile-info reply has been stored in IRPreference.
		 */
		void onHomeApiUpdated(HomeItem item);
	}
	
	/**
	 * Constructor
	 *
	 * @param view View that implements HomeView
	 * @param l Home presenter listener
	 */
    public HomePresenter(HomeView view, HomePresenterListener l) {
        if (view == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        homeView = view;
        mListener = l;
        // The view must also be a Fragment hosted by a BaseActivity, because both casts are needed
        // to build the Agent.
        agent = new Agent((BaseActivity)((Fragment) homeView).getActivity());
        agent.setAgentListener(this);
   
        IRPreference.getIrActivation();
    }
    
	@Override
	public void resume() {
			// The profile is refetched on every resume, so preference values written by an earlier
			// fetch are refreshed each time the screen returns.
			agent.getMobileInfo(IRPreference.getMSISDN());
	}

	@Override
	public void pause() {	
		
	}

	public void initialize() {
		String s = IRPreference.getIrActivation();
		// "1" shows usage; "0", "" and "2" hide it; any other value leaves the section as it was.
		if(s.equals("1")){
			((HomeFragment)homeView).showUsage();
		}else if(s.equals("0") || s.equals("")){
			((HomeFragment)homeView).hideUsage();
		}else if(s.equals("2")){
			((HomeFragment)homeView).hideUsage();
		}
	}

	/**
	 * Activate IR User Click
	 */
	public void onUserIRActivationClicked() {
		homeView.activateIR();
	}

	@Override
	public void onSuccess(int id, Vector items) {
		if(id == Agent.GET_MSISDN_API){
			((BaseActivity)((Fragment) homeView).getActivity()).hideProgressDialog();
		}else if(id == Agent.GET_MOBILE_INFO_API){
			// Only the first item is read, as a HomeItem.
			HomeItem homeItem = (HomeItem)items.elementAt(0);
			IRPreference.setDataRoamingProtection(homeItem.data_roaming_protection);
			IRPreference.setDataService(homeItem.data_service);
			IRPreference.setIrActivation(homeItem.ir_activation);
			IRPreference.setPhoneType(homeItem.phone_type);
			IRPreference.setSimType(homeItem.sim_type);
			IRPreference.setTemplateTypeId(homeItem.template_type_id);
			IRPreference.setCreditLimit(homeItem.credit_limit);
			IRPreference.setMSISDN(homeItem.msisdn);
			IRPreference.setOperator(homeItem.operator);
			IRPreference.setVIP(homeItem.vip);
			IRPreference.setStatus(homeItem.status);
			IRPreference.setSimAroundTheWorld(homeItem.sim_around_the_world);
			IRPreference.setAccountCategory(homeItem.account_category);
			// The listener runs after every preference is written, so it can read the updated
			// values.
			mListener.onHomeApiUpdated(homeItem);
		}
	}

	@Override
	public void onFailed(int id, String message, String code) {
		((BaseActivity)((Fragment) homeView).getActivity()).hideProgressDialog();
	}

	@Override
	public void onReachCreditLimit(int id, String code, String message) {
		((BaseActivity)((Fragment) homeView).getActivity()).hideProgressDialog();
	}
}
