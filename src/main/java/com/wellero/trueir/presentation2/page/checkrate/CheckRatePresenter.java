/*
 * Drives the older check-rate screen. It reads the selected country's tariff row from the local
 * database and renders it. It opens voice or data package pickers and forwards the chosen package
 * to the view's buy dialog. The private type field holds the last picker opened (101 voice, 100
 * data), and the Agent callbacks read it later, so a see-detail click must set it before a package
 * response arrives. On a successful package request the server items are reshaped into
 * tariff-style maps and shown; on failure or credit limit the same map shape is built from
 * database package rows instead.
 */
package com.wellero.trueir.presentation2.page.checkrate;

import android.support.v4.app.Fragment;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.R;
import com.wellero.trueir.SelectPackageManager;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.Presenter;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.CheckRateActivity;

import java.util.HashMap;
import java.util.Vector;

/**
 * Implements AgentListener so the Agent created in the constructor reports back through onSuccess,
 * onFailed and onReachCreditLimit.
 */
public class CheckRatePresenter implements Presenter, AgentListener {
	/**
	 * The view is cast to Fragment, to CheckRateFragment and, through its activity, to
	 * CheckRateActivity and BaseActivity, so the implementation must be a CheckRateFragment hosted
	 * in a CheckRateActivity or these casts throw.
	 */
	private final CheckRateContract.ICheckRateView ICheckRateView;

	/**
	 * Copied from the hosting activity in initialize() and used as the country key for tariff and
	 * recommendation lookups; it is null until initialize() runs.
	 */
	public String countryEN;
	/**
	 * Tariff row for countryEN, keyed by column names such as T_VoiceSystemCode, T_DataSystemCode
	 * and T_SimAroundTheWorld; it is set only in initialize(), which the handlers and callbacks
	 * depend on.
	 */
	public HashMap<String, String> hCountryTariff;
	
	private Agent agent = null;
	
	public CheckRatePresenter(CheckRateContract.ICheckRateView ICheckRateView) {
		if (ICheckRateView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
		
		this.ICheckRateView = ICheckRateView;

		// getActivity() is read here, so the fragment must already be attached when the presenter
		// is built, or the Agent receives a null activity.
		agent = new Agent(((Fragment) this.ICheckRateView).getActivity());
		agent.setAgentListener(this);
	}
	
	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}
	
	public void initialize() {
		Log.e("checkrate item_estimate_charges = " + ICheckRateView.getContext().getString(R.string.check_rate_connect_test));

		countryEN = ((CheckRateActivity) ((CheckRateFragment) this.ICheckRateView).getActivity()).countryEN;
		hCountryTariff = IR_DB.getInstance().getTariff(countryEN);
		
		HashMap<String, String> hSimType = IR_DB.getInstance().getSimTypeBySimType(IRPreference.getSimType());
		String stDisplayName = "";
		// If the SIM type lookup returns null, the get() call throws and the exception is
		// swallowed, so the display name stays empty rather than the render being aborted.
		try {
			stDisplayName = hSimType.get("ST_DisplayNameEN");
		} catch (Exception e) {
		}

		ICheckRateView.renderCheckRate(hCountryTariff, stDisplayName);
	}
	
	/* ===== User Action Events ===== */
	public void onUserCallSeeDetailButtonClicked() {
		// Set before the picker opens so that later Agent callbacks choose the voice path.
		type = 101;

		// forPrepaid is true when the stored phone type contains the lowercase substring "pre",
		// e.g. "prepaid"; indexOf is case-sensitive, so "Prepaid" would not match.
		new SelectPackageManager.Builder(ICheckRateView.getContext(), hCountryTariff)
		.forPrepaid(IRPreference.getPhoneType().indexOf("pre") != -1)
		.type(type)
		.setOnSelectPackageListener(new SelectPackageManager.OnSelectPackageListener() {
			@Override
			public void onSelectPackage(int type, HashMap<String, String> packageData, String error) {
				// The type reported by the picker decides the label, not the field: 101 becomes
				// "voice" and any other value becomes "data". The label is stored under key 103
				// before the buy dialog opens.
				String internet = type == 101 ? "voice" : "data";
				StoreDataForActivityManager.getInstance().put(103, internet);
				
				onUserBuyButtonDialogClicked(type, packageData);
            }
        })
		.build().showPackage(1);
	}
	
	public void onUserDataSeeDetailButtonClicked() {
		// Data counterpart of the call handler: it sets type 100 and opens the picker with
		// showPackage(2) instead of 1, with the same listener logic.
		type = 100;

		new SelectPackageManager.Builder(ICheckRateView.getContext(), hCountryTariff)
		.forPrepaid(IRPreference.getPhoneType().indexOf("pre") != -1)
		.type(type)
		.setOnSelectPackageListener(new SelectPackageManager.OnSelectPackageListener() {
			@Override
			public void onSelectPackage(int type, HashMap<String, String> packageData, String error) {
				String internet = type == 101 ? "voice" : "data";
				StoreDataForActivityManager.getInstance().put(103, internet);
				
				onUserBuyButtonDialogClicked(type, packageData);
            }
        })
		.build().showPackage(2);
	}

	/**
	 * Fallback when the package request fails: builds voice package rows from the local database
	 * and passes them to callSeeDetail with an empty expiry date.
	 */
	private void showVoiceFormDB() {
		// Country zones are selected by the tariff's voice system code together with the stored
		// SIM type and the tariff's around-the-world flag.
		Vector<HashMap<String, String>> vCountryZone = IR_DB.getInstance().getCountryFromZone("voice", hCountryTariff.get("T_VoiceSystemCode"), IRPreference.getSimType(), hCountryTariff.get("T_SimAroundTheWorld"));
		if (hCountryTariff != null) {
			Vector<HashMap<String, String>> vPackage = IR_DB.getInstance().getPackage(hCountryTariff.get("T_VoiceSystemCode"), "voice");
			Vector<HashMap<String, String>> vRecommendTariff = IR_DB.getInstance().getTariffRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
			// Only a null package list shows the error dialog; an empty list runs the loop zero
			// times and produces an empty detail view.
			if (vPackage == null) {
				((CheckRateFragment) this.ICheckRateView).showDialogWarning(((CheckRateFragment) this.ICheckRateView).getString(R.string.dialog_see_detail_error_title), ((CheckRateFragment) this.ICheckRateView).getString(R.string.dialog_see_detail_error_desc));
			} else {
				String stLang = Common.getLocaleStringLanguage(ICheckRateView.getContext(), "en");
				String stOperator = "";
				// The operator name follows the locale language: "en" and "th" each pick their own
				// column, and any other language leaves it empty.
				if (stLang.equals("en")) {
					stOperator = hCountryTariff.get("T_OperatorEN");
				} else if (stLang.equals("th")) {
					stOperator = hCountryTariff.get("T_OperatorTH");
				}
				String stSimAroundTheWorld = hCountryTariff.get("T_SimAroundTheWorld");
				String stSimType;
				// Around-the-world "yes" in any case gives "around"; otherwise a T_SimType
				// containing "pre" after lowercasing gives "pre", else "post". For example, "No"
				// with "Prepaid" gives "pre".
				if (stSimAroundTheWorld.toLowerCase().equals("yes")) {
					stSimType = "around";
				} else {
					if (hCountryTariff.get("T_SimType").toLowerCase().indexOf("pre") != -1) {
						stSimType = "pre";
					} else {
						stSimType = "post";
					}
				}

				// Each database row is re-keyed into the same T_* map shape that onSuccess builds
				// from server items, so the view accepts either source. Price and average come
				// from the postpaid normal columns, and description and transaction ID are left
				// blank.
				Vector<HashMap<String, String>> vData = new Vector<HashMap<String, String>>();
				for (int i=0; i<vPackage.size(); i++) {
					HashMap<String, String> hPackage = vPackage.elementAt(i);
					HashMap<String, String> hData = new HashMap<String, String>();
					hData.put("P_ID", hPackage.get("P_ID"));
					hData.put("T_PackageCode", hPackage.get("P_SystemCode"));
					hData.put("T_PackageTitleEN", hPackage.get("P_NameEN"));
					hData.put("T_PackageTitleTH", hPackage.get("P_NameTH"));
					hData.put("T_PackagePrice", hPackage.get("P_PostpaidNormalPrice"));
					hData.put("T_PackageAverage", hPackage.get("P_PostpaidNormalAverage"));
					hData.put("T_PackageDesc", "");
					hData.put("T_Zoning", hPackage.get("P_Zoning"));
					hData.put("T_TransactionID", "");
					vData.addElement(hData);
				}
				ICheckRateView.callSeeDetail(vData, vCountryZone, stOperator, "", stSimType, vRecommendTariff);
			}
		}
	}
	
	/**
	 * Data twin of showVoiceFormDB: it uses the data system code, takes an expiry date from the
	 * packages and calls dataSeeDetail.
	 */
	private void showDataFromDB() {
		Vector<HashMap<String, String>> vCountryZone = IR_DB.getInstance().getCountryFromZone("data", hCountryTariff.get("T_DataSystemCode"), IRPreference.getSimType(), hCountryTariff.get("T_SimAroundTheWorld"));
		if (hCountryTariff != null) {
			Vector<HashMap<String, String>> vPackage = IR_DB.getInstance().getPackage(hCountryTariff.get("T_DataSystemCode"), "data");
			Vector<HashMap<String, String>> vRecommendTariff = IR_DB.getInstance().getTariffRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
			if (vPackage == null) {
				((CheckRateFragment) this.ICheckRateView).showDialogWarning(((CheckRateFragment) this.ICheckRateView).getString(R.string.dialog_see_detail_error_title), ((CheckRateFragment) this.ICheckRateView).getString(R.string.dialog_see_detail_error_desc));
			} else {
				String stLang = Common.getLocaleStringLanguage(ICheckRateView.getContext(), "en");
				String stOperator = "";
				if (stLang.equals("en")) {
					stOperator = hCountryTariff.get("T_OperatorEN");
				} else if (stLang.equals("th")) {
					stOperator = hCountryTariff.get("T_OperatorTH");
				}
				String stSimAroundTheWorld = hCountryTariff.get("T_SimAroundTheWorld");
				String stSimType;
				if (stSimAroundTheWorld.toLowerCase().equals("yes")) {
					stSimType = "around";
				} else {
					if (hCountryTariff.get("T_SimType").toLowerCase().indexOf("pre") != -1) {
						stSimType = "pre";
					} else {
						stSimType = "post";
					}
				}

				Vector<HashMap<String, String>> vData = new Vector<HashMap<String, String>>();
				String stExpireDate = "";
				for (int i=0; i<vPackage.size(); i++) {
					HashMap<String, String> hPackage = vPackage.elementAt(i);
					// Only the first row's end date is used as the expiry date; later rows' dates
					// are ignored.
					if (i == 0) {
						stExpireDate = hPackage.get("P_EndDate");
					}
					HashMap<String, String> hData = new HashMap<String, String>();
					hData.put("P_ID", hPackage.get("P_ID"));
					hData.put("T_PackageCode", hPackage.get("P_SystemCode"));
					hData.put("T_PackageTitleEN", hPackage.get("P_NameEN"));
					hData.put("T_PackageTitleTH", hPackage.get("P_NameTH"));
					hData.put("T_PackagePrice", hPackage.get("P_PostpaidNormalPrice"));
					hData.put("T_PackageAverage", hPackage.get("P_PostpaidNormalAverage"));
					hData.put("T_PackageDesc", "");
					hData.put("T_Zoning", hPackage.get("P_Zoning"));
					hData.put("T_TransactionID", "");
					vData.addElement(hData);
				}
				ICheckRateView.dataSeeDetail(vData, vCountryZone, stOperator, stExpireDate, stSimType, vRecommendTariff);
			}
		}
	}
	/**
	 * Looks up by the tariff row's T_CountryNameEN rather than countryEN. Recommended partners
	 * come first, followed by the not-recommended ones appended after them.
	 */
	public void onUserSeeBestPartnerOperatorsButtonClicked() {
		Vector<HashMap<String, String>> vRecommendTariff = IR_DB.getInstance().getTariffRecommend(hCountryTariff.get("T_CountryNameEN"), IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
		Vector<HashMap<String, String>> vShowMore = IR_DB.getInstance().getTariffNotRecommend(hCountryTariff.get("T_CountryNameEN"), IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
		vRecommendTariff.addAll(vShowMore);
		// When both lookups come back empty, a no-data warning is shown instead of the list.
		if (vRecommendTariff != null && vRecommendTariff.size() > 0) {
			ICheckRateView.seeBestPartnerOperators(vRecommendTariff);
		} else {
			((CheckRateFragment) this.ICheckRateView).showDialogWarning(((CheckRateFragment) this.ICheckRateView).getString(R.string.dialog_see_detail_error_title), ((CheckRateFragment) this.ICheckRateView).getString(R.string.no_data));
		}
	}
	
	/**
	 * Shared exit of both picker listeners; it only forwards to the view.
	 */
	public void onUserBuyButtonDialogClicked(int type, HashMap<String, String> packageData) {
		ICheckRateView.buyPackageDialog(type, packageData);
	}
	
	public void onOkDialogClicked() {
	}
	
	public void onCancelDialogClicked() {
	}
	/* ===== User Action Events ===== */
	
	/* ===== Check Rate Events ===== */
	private int type = 101; /* CALL_TYPE = 101 , DATA_TYPE = 100 */
	
	@Override
	public void onSuccess(int requestCode, Vector vPackageData) {
		// All three callbacks handle only GET_PACKAGE_API responses and ignore other request
		// codes.
		if (requestCode == Agent.GET_PACKAGE_API) {
			((BaseActivity) ((Fragment) this.ICheckRateView).getActivity()).hideProgressDialog();
			Vector<HashMap<String, String>> vCountryZone;
			// Zones are looked up by the package code that matches the last picker type, the data
			// code for 100 and the voice code otherwise.
			if (type == 100) {
				vCountryZone = IR_DB.getInstance().getCountryByPackageCode("data", hCountryTariff.get("T_DataSystemCode"));
			} else {
				vCountryZone = IR_DB.getInstance().getCountryByPackageCode("voice", hCountryTariff.get("T_VoiceSystemCode"));
			}

			// Collects the server's packages. Each PackageItem becomes a map with the same keys as
			// the database fallback, but keeps the server's description and transaction ID.
			final Vector<HashMap<String, String>> vRecommendTariff = new Vector<HashMap<String, String>>();
			String stExpireDate = "";
			if (vPackageData != null) {
				for (int i=0; i<vPackageData.size(); i++) {
					PackageItem p = (PackageItem) vPackageData.elementAt(i);
					if (i == 0) {
						stExpireDate = p.end_date;
					}
					HashMap<String, String> hData = new HashMap<String, String>();
					hData.put("P_ID", p.package_code_id);
					hData.put("T_PackageCode", p.package_code);
					hData.put("T_PackageTitleEN", p.package_name_en);
					hData.put("T_PackageTitleTH", p.package_name_th);
					hData.put("T_PackagePrice", p.price);
					hData.put("T_PackageAverage", p.average);
					hData.put("T_PackageDesc", p.package_desc);
					hData.put("T_Zoning", p.zoning);
					hData.put("T_TransactionID", p.package_transaction_id);
					vRecommendTariff.addElement(hData);
				}
			}
			// The anonymous Runnable can only capture effectively final values, hence these
			// copies. The recommended tariffs and operator are read on the UI thread, and the SIM
			// type is always passed as "pre".
			if (vRecommendTariff.size() > 0) {
				final String finalExpireDate = stExpireDate;
				final Vector finalvCountryZone = vCountryZone;
				((Fragment) this.ICheckRateView).getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Vector<HashMap<String, String>> vShowMore = IR_DB.getInstance().getTariffRecommend(countryEN, IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
						String stExpireDate = finalExpireDate;
						String stLang = Common.getLocaleStringLanguage(ICheckRateView.getContext(), "en");
						String stOperator = "";
						if (stLang.equals("en")) {
							stOperator = hCountryTariff.get("T_OperatorEN");
						} else if (stLang.equals("th")) {
							stOperator = hCountryTariff.get("T_OperatorTH");
						}
						if (type == 101) {
							ICheckRateView.callSeeDetail(vRecommendTariff, finalvCountryZone, stOperator, stExpireDate, "pre", vShowMore);
						} else {
							ICheckRateView.dataSeeDetail(vRecommendTariff, finalvCountryZone, stOperator, stExpireDate, "pre", vShowMore);
						}
					}
				});
			} else {
				((Fragment) this.ICheckRateView).getActivity().runOnUiThread(new Runnable() {
					// With no server packages, a no-data warning titled with the check-rate label
					// is shown; there is no database fallback in this case.
					@Override
					public void run() {
						((CheckRateFragment) CheckRatePresenter.this.ICheckRateView).showDialogWarning(((CheckRateFragment) CheckRatePresenter.this.ICheckRateView).getString(R.string.navdrawer_item_check_rate), ((CheckRateFragment) CheckRatePresenter.this.ICheckRateView).getString(R.string.no_data));
					}
				});
			}
		}
	}
	
	@Override
	public void onFailed(int requestCode, String code, String description) {
		// The progress dialog is hidden first, then the database fallback for the last picker type
		// is posted to the UI thread because it updates the view or shows dialogs.
		if (requestCode == Agent.GET_PACKAGE_API) {
			((BaseActivity) ((Fragment) this.ICheckRateView).getActivity()).hideProgressDialog();
			((Fragment) this.ICheckRateView).getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/* Fall back to the packages stored in the local database */
					if (type == 101) {
						showVoiceFormDB();
					} else {
						showDataFromDB();
					}
				}
			});
		}
	}
	
	@Override
	public void onReachCreditLimit(int requestCode, String code, String description) {
		// Reaching the credit limit is handled the same way as a failed request.
		if (requestCode == Agent.GET_PACKAGE_API) {
			((BaseActivity) ((Fragment) this.ICheckRateView).getActivity()).hideProgressDialog();
			((Fragment) this.ICheckRateView).getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/* Fall back to the packages stored in the local database */
					if (type == 101) {
						showVoiceFormDB();
					} else {
						showDataFromDB();
					}
				}
			});
		}
	}
	/* ===== Check Rate Events ===== */

}
