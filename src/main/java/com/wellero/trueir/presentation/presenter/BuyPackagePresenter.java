/*
 * Drives the package-purchase screen: it loads the tariff row for the country held by the hosting
 * tab activity, shows it, and on a buy tap builds a list of package maps for the view. Prepaid
 * users, whose phone type contains "pre", get their packages from the Agent's package API, and the
 * answer arrives later through onSuccess, onFailed or onReachCreditLimit. Other users get packages
 * read straight from the local database at postpaid prices. The type field remembers which buy
 * button was tapped, so the callback knows whether to render voice or data. initialize must run
 * before any buy handler, because those read hTariff and countryEN.
 */
package com.wellero.trueir.presentation.presenter;

import android.support.v4.app.Fragment;

import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.BuyPackageView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.MainTabGroupActivity;
import com.wellero.trueir.presentation.view.fragment.BuyPackageFragment;

import java.util.HashMap;
import java.util.Vector;

public class BuyPackagePresenter implements Presenter, AgentListener{

	private final BuyPackageView buyPackageView;
	/**
	 * Set by each buy handler before the request goes out and read again in onSuccess. If both
	 * buttons are tapped before a reply arrives, the later tap decides how the reply is shown.
	 */
	private int type = 101;        //100 = data   101 = call (normal)
	/**
	 * Tariff row for countryEN, filled by initialize; the buy handlers and the callbacks read keys
	 * such as T_Zoning, T_VoiceSystemCode and T_DataSystemCode from it.
	 */
	private HashMap<String, String> hTariff;
	private String countryEN;
	private Agent agent = null;
	private int money = -1;
	
	
    /**
     * The view must also be a Fragment, since its activity is used to build the Agent and any
     * other view type fails the cast.
     */
    public BuyPackagePresenter(BuyPackageView view) {
        if (view == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        buyPackageView = view;
        agent = new Agent(((Fragment) buyPackageView).getActivity());
        // This presenter receives every Agent callback, and each callback filters on the task id.
        agent.setAgentListener(this);
    }

	@Override
	public void resume() {

	}

	@Override
	public void pause() {
		
	}

	public void initialize() {
		// The country comes from the hosting MainTabGroupActivity, so this fragment only works
		// inside that activity.
		countryEN = ((MainTabGroupActivity)((BuyPackageFragment)buyPackageView).getActivity()).countryEN;
		hTariff = IR_DB.getInstance().getTariff(countryEN);
		buyPackageView.renderCheckRate(hTariff);
		// Any phone type containing "pre" counts as prepaid, e.g. "prepaid". onSuccess below acts
		// only on GET_PACKAGE_API, so this balance request gets no handling in this class.
		if(IRPreference.getPhoneType().indexOf("pre") != -1)
		{
			agent.getMoney();
		}
	}

	public void onCancelDialogClicked() {
		
	}

	public void onOkDialogClicked() {
		
	}
	
	public void onUserSeeBestPartnerOperatorsButtonClicked() {
		// Recommended operators come first and non-recommended ones are appended after them, so
		// the view lists recommended partners at the top.
		Vector<HashMap<String, String>> vTariff = IR_DB.getInstance().getTariffRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
		vTariff.addAll(IR_DB.getInstance().getTariffNotRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld()));
		if(vTariff != null && vTariff.size() != 0){
			buyPackageView.seeBestPartnerOperators(vTariff);
		}else{
			((BuyPackageFragment)buyPackageView).showDialogWarning(((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_title), ((BuyPackageFragment)buyPackageView).getString(R.string.no_data));
		}
	}

	/**
	 * packageCode is only sent on the prepaid path; the postpaid path takes its package code from
	 * hTariff instead.
	 */
	public void onUserCallBuyButtonClicked(String packageCode) {
		type = 101;
		// Records "voice" under key 103 in the shared activity data store so other screens can
		// tell which kind of package is being bought.
		StoreDataForActivityManager.getInstance().put(103, "voice");
		// Prepaid path: the progress dialog stays up until onSuccess, onFailed or
		// onReachCreditLimit hides it.
		if(IRPreference.getPhoneType().indexOf("pre") != -1)
		{
			((BaseActivity)((Fragment) buyPackageView).getActivity()).showProgressDialog();        //---proceed to call PACKAGE(PRE) API---
			agent.getPackage(packageCode, hTariff.get("T_Zoning"), hTariff.get("T_CountryNameEN"));
		}
		else
		{
			//---get country list---
			Vector<HashMap<String, String>> vCountry = IR_DB.getInstance().getCountryByPackageCode("voice", hTariff.get("T_VoiceSystemCode"));	
			
			if(hTariff != null){
				HashMap<String, String> h = hTariff;
				
				Vector<HashMap<String, String>> vRecommendTariff;
				// Postpaid path: voice packages are read from the local database by the tariff's
				// voice system code.
				Vector<HashMap<String, String>> vPackage = IR_DB.getInstance().getPackage(h.get("T_VoiceSystemCode"), "voice");
				// A null result means the database has no packages for this code, so a warning is
				// shown instead.
				if(vPackage == null){
					((BuyPackageFragment)buyPackageView).showDialogWarning(((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_title), ((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_desc));
				}else{
					// Falls back to "en"; for any language other than "en" or "th" the operator
					// name stays empty.
					String lang = Common.getLocaleStringLanguage(buyPackageView.getContext(), "en");
					String operator = "";
					if(lang.equals("en")){
						operator = h.get("T_OperatorEN");
					}else if(lang.equals("th")){
						operator = h.get("T_OperatorTH");
					}
					
					// Example: T_SimAroundTheWorld "No" and T_SimType "Prepaid" give "pre"; "YES"
					// gives "around" whatever the SIM type is.
					String sim_type = "";
					String s = h.get("T_SimAroundTheWorld").toLowerCase();
					if(s.equals("yes")) sim_type = "around";
					else{
						if(h.get("T_SimType").toLowerCase().indexOf("pre") != -1) sim_type = "pre";
						else sim_type = "post";
					}
					vRecommendTariff = IR_DB.getInstance().getTariffRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
					// Each database row is copied from its P_ columns into the same T_ keys that
					// onSuccess builds from the API, so the view reads one shape for both paths.
					// Prices come from the postpaid normal columns, and the description and
					// transaction ID are left empty.
					Vector<HashMap<String, String>> v = new Vector<HashMap<String, String>>();
					for(int i = 0; i < vPackage.size(); i++){
						HashMap<String, String> h2 = vPackage.elementAt(i);
						HashMap<String, String> h3 = new HashMap<String, String>();
						h3.put("P_ID", h2.get("P_ID"));
						h3.put("T_PackageCode", h2.get("P_SystemCode"));
						h3.put("T_PackageTitleEN", h2.get("P_NameEN"));
						h3.put("T_PackageTitleTH", h2.get("P_NameTH"));
						h3.put("T_PackagePrice", h2.get("P_PostpaidNormalPrice"));
						h3.put("T_PackageAverage", h2.get("P_PostpaidNormalAverage"));
						h3.put("T_PackageDesc", "");
						h3.put("T_Zoning", h2.get("P_Zoning"));
						h3.put("T_TransactionID", "");
						v.addElement(h3);
					}
					// The valid-until date is passed as "" because database packages carry none.
					buyPackageView.buyCallPackage(v, vCountry, sim_type, operator, "", vRecommendTariff);
				}
			}
		}
		
	}

	/**
	 * Data counterpart of the call handler: the flow is the same, but it uses type 100, "data" and
	 * the tariff's data system code.
	 */
	public void onUserDataBuyButtonClicked(String packageCode) {
		type = 100;
		StoreDataForActivityManager.getInstance().put(103, "data");
		if(IRPreference.getPhoneType().indexOf("pre") != -1)
		{
			((BaseActivity)((Fragment) buyPackageView).getActivity()).showProgressDialog();  //---proceed to call PACKAGE(PRE) API---
			agent.getPackage(packageCode, hTariff.get("T_Zoning"), hTariff.get("T_CountryNameEN"));
		}
		else
		{
			//---get country list---
			Vector<HashMap<String, String>> vCountry = IR_DB.getInstance().getCountryByPackageCode("data", hTariff.get("T_DataSystemCode"));	
			
			if(hTariff != null){
				HashMap<String, String> h = hTariff;
				
				Vector<HashMap<String, String>> vRecommendTariff;
				
				// Postpaid path: data packages are read by the tariff's data system code.
				Vector<HashMap<String, String>> vPackage = IR_DB.getInstance().getPackage(h.get("T_DataSystemCode"), "data");
				if(vPackage == null){
					((BuyPackageFragment)buyPackageView).showDialogWarning(((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_title), ((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_desc));
				}else{
					String lang = Common.getLocaleStringLanguage(buyPackageView.getContext(), "en");
					String operator = "";
					if(lang.equals("en")){
						operator = h.get("T_OperatorEN");
					}else if(lang.equals("th")){
						operator = h.get("T_OperatorTH");
					}
					
					String sim_type = "";
					String s = h.get("T_SimAroundTheWorld").toLowerCase();
					if(s.equals("yes")) sim_type = "around";
					else{
						if(h.get("T_SimType").toLowerCase().indexOf("pre") != -1) sim_type = "pre";
						else sim_type = "post";
					}
					vRecommendTariff = IR_DB.getInstance().getTariffRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
					Vector<HashMap<String, String>> v = new Vector<HashMap<String, String>>();
					for(int i = 0; i < vPackage.size(); i++){
						HashMap<String, String> h2 = vPackage.elementAt(i);
						HashMap<String, String> h3 = new HashMap<String, String>();
						h3.put("P_ID", h2.get("P_ID"));
						h3.put("T_PackageCode", h2.get("P_SystemCode"));
						h3.put("T_PackageTitleEN", h2.get("P_NameEN"));
						h3.put("T_PackageTitleTH", h2.get("P_NameTH"));
						h3.put("T_PackagePrice", h2.get("P_PostpaidNormalPrice"));
						h3.put("T_PackageAverage", h2.get("P_PostpaidNormalAverage"));
						h3.put("T_PackageDesc", "");
						h3.put("T_Zoning", h2.get("P_Zoning"));
						h3.put("T_TransactionID", "");
						v.addElement(h3);
					}
					
					// Uses the same package shape as the voice path, and the valid-until date is
					// empty here too.
					buyPackageView.buyDataPackage(v, vCountry, sim_type, operator, "", vRecommendTariff);
				}
			}
		}
	}

	public void onUserBuyButtonDialogClicked(HashMap<String, String> h) {
		buyPackageView.buyPackageDialog(h);
	}
	
	@Override
	public void onSuccess(int taskID, Vector items) {
		// Only package replies are handled; the progress dialog shown by the buy handler is hidden
		// first.
		if(taskID == Agent.GET_PACKAGE_API){
			((BaseActivity)((Fragment) buyPackageView).getActivity()).hideProgressDialog();
			
			Vector<HashMap<String, String>> vCountry;
			// The country list matches the kind of purchase recorded in type at tap time.
			if(type == 100){
				vCountry = IR_DB.getInstance().getCountryByPackageCode("data", hTariff.get("T_DataSystemCode"));	
			}else{
				vCountry = IR_DB.getInstance().getCountryByPackageCode("voice", hTariff.get("T_VoiceSystemCode"));	
			}
			
			Vector<HashMap<String, String>> v = new Vector<HashMap<String, String>>();
			String date_valid = "";
			// The first package's end_date becomes the valid-until date; an empty or null list
			// throws here and the exception is swallowed, leaving "".
			try{
				date_valid = ((PackageItem)items.elementAt(0)).end_date;
			}catch(Exception e){} 
			
			if(items != null){
				for(int i = 0; i < items.size(); i++){
					PackageItem p = (PackageItem)items.elementAt(i);
					
					HashMap<String, String> h = new HashMap<String, String>();
					// Same keys as the postpaid mapping, but here the description, zoning and
					// transaction ID come from the API.
					h.put("P_ID", p.package_code_id);
					h.put("T_PackageCode", p.package_code);
					h.put("T_PackageTitleEN", p.package_name_en);
					h.put("T_PackageTitleTH", p.package_name_th);
					h.put("T_PackagePrice", p.price);
					h.put("T_PackageAverage", p.average);
					h.put("T_PackageDesc", p.package_desc);
					h.put("T_Zoning", p.zoning);
					h.put("T_TransactionID", p.package_transaction_id);
					v.addElement(h);
				}
			}
			
			// Rendering is posted with runOnUiThread; the locals are copied into finals so the
			// anonymous Runnable can capture them.
			if(v.size() > 0){
				final Vector<HashMap<String, String>> vTransactionHistory = v;
				final Vector<HashMap<String, String>> vCountryZone = vCountry;
				final String dateValid = date_valid;
				((Fragment) buyPackageView).getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Recommended tariffs and the operator name are read inside the Runnable,
						// when it runs rather than when the reply arrived.
						Vector<HashMap<String, String>> vTariffRecommend = IR_DB.getInstance().getTariffRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
						//--LANG---
						String lang = Common.getLocaleStringLanguage(buyPackageView.getContext(), "en");
						String operator = "";
						if(lang.equals("en")){
							operator = hTariff.get("T_OperatorEN");
						}else if(lang.equals("th")){
							operator = hTariff.get("T_OperatorTH");
						}
						
						// The SIM type is fixed to "pre" because only the prepaid path calls the
						// package API.
						if(type == 101){
							buyPackageView.buyCallPackage(vTransactionHistory, vCountryZone, "pre", operator, dateValid, vTariffRecommend);
						}else{
							buyPackageView.buyDataPackage(vTransactionHistory, vCountryZone, "pre", operator, dateValid, vTariffRecommend);
						}
					}
				});
			}else{
				((Fragment) buyPackageView).getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						((BuyPackageFragment)buyPackageView).showDialogWarning(((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_title), ((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_desc));
					}
				});
				
			}
		}
	}
	
	@Override
	public void onFailed(int taskID, String code, final String message) {
		// The server's message becomes the dialog body under the standard error title.
		if(taskID == Agent.GET_PACKAGE_API){
			((BaseActivity)((Fragment) buyPackageView).getActivity()).hideProgressDialog();
			
			((Fragment) buyPackageView).getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((BuyPackageFragment)buyPackageView).showDialogWarning(((BuyPackageFragment)buyPackageView).getString(R.string.dialog_see_detail_error_title), message);
				}
			});
		}
	}

	@Override
	public void onReachCreditLimit(int taskID, String code, String message) {
		// On the credit-limit callback only the progress dialog is hidden; no message is shown.
		if(taskID == Agent.GET_PACKAGE_API){
			((BaseActivity)((Fragment) buyPackageView).getActivity()).hideProgressDialog();
		}
	}
}
