/*
 * A fragment that shows the roaming rate header for one country: the flag, the country name in the
 * current language, an operator line and a banner carousel. It also opens the package and partner
 * dialogs that a CheckRatePresenter asks for. onCreateView calls checkRatePresenter.initialize(),
 * so initializePresenter must already have built the presenter. The presenter answers through
 * renderCheckRate and the other view methods. The last rendered tariff map is kept in
 * hCountryTariff and reused by language changes and by the dialogs. The open dialog is kept in
 * alertD so that buyPackageDialog can close it before passing the purchase to the host activity
 * through CheckRateListener.
 */
package com.wellero.trueir.presentation2.page.checkrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.adapter.BannersSlidesFragmentAdapter;
import com.wellero.trueir.presentation.view.fragment.BaseFragment;
import com.wellero.trueir.presentation.view.utils.BannerUtils;
import com.wellero.trueir.presentation.view.utils.ExpandableDialog;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.HashMap;
import java.util.Vector;

public class CheckRateFragment extends BaseFragment implements CheckRateContract.ICheckRateView, LanguageManager.LanguageManagerListener,
		ExpandableDialog.ExpandableDialogListener {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	/**
	 * Holds the host activity only if it implements CheckRateListener; it is null otherwise, and
	 * again after onDetach.
	 */
	private CheckRateListener mListener;

	private ImageView img_country;
	private TextView txt_country;
	private TextView txt_operator;
	private ViewPager pager;
	private PageIndicator mIndicator;

	/**
	 * The last non-null map given to renderCheckRate, or null before the first render. The keys
	 * read here are T_CountryNameEN, T_CountryNameTH, T_MCC and T_Zoning.
	 */
	private HashMap<String, String> hCountryTariff;

	private CheckRatePresenter checkRatePresenter;
	/**
	 * Holds the dialog last opened by the three show*Dialog helpers. showDialogWarning uses its
	 * own local dialog instead, so buyPackageDialog never dismisses that one.
	 */
	private AlertDialog alertD;
	private long mLastClickTime = 0;

	public static CheckRateFragment newInstance(String param1, String param2) {
		CheckRateFragment fragment = new CheckRateFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public CheckRateFragment() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The registration lets onLanguageChanged refresh the texts. onDestroy removes it again so
		// the LanguageManager singleton stops holding this fragment.
		LanguageManager.getInstance().addLanguageManagerListener(this);

		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LanguageManager.getInstance().removeLanguageManagerListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_check_rate_layout, container, false);

		pager = (ViewPager) rootView.findViewById(R.id.banner_pager);
		// The banner pager is given the full width and the fixed height Agent.BANNER_HEIGHT.
		pager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Agent.BANNER_HEIGHT));

		mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);

		img_country = (ImageView) rootView.findViewById(R.id.check_rate_img_flag);
		txt_country = (TextView) rootView.findViewById(R.id.checkrate_txt_country);
		txt_operator = (TextView) rootView.findViewById(R.id.checkrate_txt_operator_and_type);

		// The views are looked up before this call, so presenter callbacks that fill them have
		// their targets.
		checkRatePresenter.initialize();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof CheckRateListener) mListener = (CheckRateListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	protected void initializePresenter() {
		checkRatePresenter = new CheckRatePresenter(this);
	}

	@Override
	public Context getContext() {
		return getActivity();
	}

	@Override
	public void renderCheckRate(HashMap<String, String> hCountryTariff, String network) {
		// A null map is ignored, and the previously rendered data stays on screen.
		if (hCountryTariff != null) {
			this.hCountryTariff = hCountryTariff;

			txt_operator.setText(network + " : " + IRPreference.getPhoneType());
			setDataWithLang(hCountryTariff);

			Vector<HashMap<String, String>> vPathBanners = null;

			// Banners are picked by key. The key is "thai_china" when BannerUtils.isBannerPeeKong
			// matches the English country name, and otherwise the map's T_Zoning value. Each key
			// has a tablet set and a phone set.
			if (BannerUtils.isBannerPeeKong(hCountryTariff.get("T_CountryNameEN"))) {
				if (Common.isTablet(getActivity()))
					vPathBanners = IR_DB.getInstance().getBannerTablet("thai_china");
				else
					vPathBanners = IR_DB.getInstance().getBanner("thai_china");
			}
			else {
				if (Common.isTablet(getActivity()))
					vPathBanners = IR_DB.getInstance().getBannerTablet(hCountryTariff.get("T_Zoning"));
				else
					vPathBanners = IR_DB.getInstance().getBanner(hCountryTariff.get("T_Zoning"));
			}

			// A null or empty result falls back to the "default" set. For example, a zone with no
			// banners of its own shows the default banners.
			if (vPathBanners == null || vPathBanners.size() == 0) {
				if (Common.isTablet(getActivity()))
					vPathBanners = IR_DB.getInstance().getBannerTablet("default");
				else
					vPathBanners = IR_DB.getInstance().getBanner("default");
			}

			// A new adapter is built on every render, using the child fragment manager because the
			// slides are fragments inside this one.
			BannersSlidesFragmentAdapter adapter = new BannersSlidesFragmentAdapter(getChildFragmentManager(), vPathBanners);
			pager.setAdapter(adapter);
			mIndicator.setViewPager(pager);
			((CirclePageIndicator) mIndicator).setSnap(true);
			mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) { }
				@Override
				public void onPageSelected(int i) { }
				@Override
				public void onPageScrollStateChanged(int i) { }
			});
		}
	}

	@Override
	public void callSeeDetail(Vector<HashMap<String, String>> packages, Vector<HashMap<String, String>> promotions, String detailPackage,
			String activationDetail, String phoneType, Vector<HashMap<String, String>> promoStuff) {
		showSpecialCallPackageDialog(packages, promotions, detailPackage, activationDetail, phoneType, promoStuff);
	}

	@Override
	public void dataSeeDetail(Vector<HashMap<String, String>> packages, Vector<HashMap<String, String>> promotions, String detailPackage,
			String activationDetail, String phoneType, Vector<HashMap<String, String>> promoStuff) {
		showDataPackageDialog(packages, promotions, detailPackage, activationDetail, phoneType, promoStuff);
	}

	@Override
	public void seeBestPartnerOperators(Vector<HashMap<String, String>> partners) {
		showBestPartnerOperatorsDialog(partners);
	}

	@Override
	public void buyPackageDialog(int fun, HashMap<String, String> hPackageFull) {
		// An open package or partner dialog is closed before the host activity is told. The fun
		// code is passed on unchanged with the presenter's countryEN.
		if (alertD != null && alertD.isShowing()) {
			alertD.dismiss();
			alertD = null;
		}

		mListener.onBuyButtonDialogClicked(fun, hPackageFull, checkRatePresenter.countryEN);
	}

	@Override
	public void onUserBuyButtonDialogClicked(HashMap<String, String> hPackageFull) {
		// The ExpandableDialog's buy callback always reaches the presenter with fun set to -1.
		checkRatePresenter.onUserBuyButtonDialogClicked(-1, hPackageFull);
	}

	@Override
	public void showLoading() { }

	@Override
	public void hideLoading() { }

	@Override
	public void showRetry() { }

	@Override
	public void hideRetry() { }

	@Override
	public void showError(String message) { }

	@Override
	public void onLanguageChanged() {
		// The last tariff is reapplied. If nothing has been rendered yet, setDataWithLang does
		// nothing because the map is null.
		setDataWithLang(hCountryTariff);
	}

	private void setDataWithLang(HashMap<String, String> hCountryTariff) {
		if (hCountryTariff != null) {
			// The flag resource is resolved from both the English country name and the MCC.
			int id = Agent.getFlagId(hCountryTariff.get("T_CountryNameEN"), hCountryTariff.get("T_MCC"));
			img_country.setImageResource(id);
			// The locale language is read with "en" as its default. Only "en" and "th" change the
			// name text; with any other language the name shown before is kept.
			String lang = Common.getLocaleStringLanguage(getContext(), "en");

			if (lang.equals("en"))
				txt_country.setText(hCountryTariff.get("T_CountryNameEN"));
			else if (lang.equals("th")) {
				txt_country.setText(hCountryTariff.get("T_CountryNameTH"));
			}
		}
	}

	public interface CheckRateListener {
		void onBuyButtonDialogClicked(int fun, HashMap<String, String> hTariff, String countryEn);
	}

	/*=================================
	          Dialog Methods
	  =================================*/

	// 101: roaming call package
	private void showSpecialCallPackageDialog(Vector<HashMap<String, String>> packages, Vector<HashMap<String, String>> promotions,
	      String detailPackage, String activationDetail, String phoneType, Vector<HashMap<String, String>> promoStuff) {
        // hCountryTariff is dereferenced here, so renderCheckRate must have stored a map before
        // the presenter asks for this dialog.
        alertD = new ExpandableDialog(getActivity(), this).showBuyPackageDialog(packages, promotions, phoneType,
			101, detailPackage, activationDetail, promoStuff, hCountryTariff.get("T_CountryNameEN"));
	}

	// 100: roaming data package
	private void showDataPackageDialog(Vector<HashMap<String, String>> packages, Vector<HashMap<String, String>> promotions,
	      String detailPackage, String activationDetail, String phoneType, Vector<HashMap<String, String>> promoStuff) {
        alertD = new ExpandableDialog(getActivity(), this).showBuyPackageDialog(packages, promotions, phoneType,
			100, detailPackage, activationDetail, promoStuff, hCountryTariff.get("T_CountryNameEN"));
	}

	/**
	 * Passes null as the second argument and keeps the returned dialog in alertD.
	 */
	private void showBestPartnerOperatorsDialog(Vector<HashMap<String, String>> operators) {
		alertD = new ExpandableDialog(getActivity(), this).showBestPartnerOperatorsDialog(operators, null);
	}

	/**
	 * Shows a warning dialog with only OK and close controls; the cancel button is hidden. Close
	 * dismisses the dialog and calls onCancelDialogClicked. OK dismisses it and calls
	 * onOkDialogClicked. The dialog is a final local so the click listeners can dismiss it.
	 */
	public void showDialogWarning(String topic, String message) {
		AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_warning, null);
		final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

		((TextView) view.findViewById(R.id.dialog_warning_title)).setText(topic);
		((TextView) view.findViewById(R.id.dialog_warning_description)).setText(message);

		TextView btnCancel = (TextView) view.findViewById(R.id.dialog_warning_cancel);
		TextView btnOk = (TextView) view.findViewById(R.id.dialog_warning_ok);

		ImageView btnClose = (ImageView) view.findViewById(R.id.dialog_warning_close_button);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertD.dismiss();
				checkRatePresenter.onCancelDialogClicked();
			}
		});

		btnCancel.setVisibility(View.GONE);
		Common.buttonEffect(btnOk, false);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertD.dismiss();
				checkRatePresenter.onOkDialogClicked();
			}
		});

		alertD.setView(view);
		alertD.show();
	}
}
