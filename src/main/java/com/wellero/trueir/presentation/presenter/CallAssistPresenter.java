/*
 * Backs the call-assist screen: it identifies the network the phone is on from its MCC/MNC and
 * shows that country, rate and operator in the user's language. It also looks up a country as a
 * calling code is typed and hands numbers to the system dialer. initialize fills the public fields
 * for the country list and current tariff. changeLang and the partner-operator handler depend on
 * hMyTariff from that call. parseContact is a static helper that normalises a number with
 * libphonenumber.
 */
package com.wellero.trueir.presentation.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.wellero.trueir.Agent;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.CallAssistView;
import com.wellero.trueir.presentation.view.fragment.CallAssistFragment;

import java.util.HashMap;
import java.util.Vector;

public class CallAssistPresenter implements Presenter{

	private final CallAssistView callAssistView;
	/**
	 * Null when the current MCC/MNC has no matching network in the database; changeLang and the
	 * partner handler check for this.
	 */
	public HashMap<String, String> hMyTariff;
	public Vector<HashMap<String, String>> vCountry;
	public Vector<HashMap<String, String>> vRecommendTariff;
	
	/**
	 * Constructor
	 *
	 * @param view View that implements CallAssistView
	 */
    public CallAssistPresenter(CallAssistView view) {
        if (view == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        callAssistView = view;
    }
    
	@Override
	public void resume() {
		
	}

	@Override
	public void pause() {
		
	}

	public void initialize() {
		//---get country list
		vCountry = IR_DB.getInstance().getCountryInterCall(); 
		//---get MCC
		hMyTariff = IR_DB.getInstance().getNetworkFromHNI(Agent.getMCC_MNC());
		if(hMyTariff != null)
		{
			//---show Tariff... Recommend
			if(hMyTariff.get("T_RecommendStatus").equals("1")){
				callAssistView.hideRecommendStatus(false);
			}else{
				callAssistView.hideRecommendStatus(true);
			}
			
			callAssistView.showMCCMNCView();
			String lang = Common.getLocaleStringLanguage(callAssistView.getContext(), "en");
			//---set Current country
			if(lang.equals("en")){
                // In the second slot initialize passes the special-rate promotion price.
                callAssistView.setMyCountry(hMyTariff.get("T_CountryNameEN"), hMyTariff.get("T_SpecialRatePromotionPrice"), hMyTariff.get("T_OperatorEN"), hMyTariff.get("T_MCC"));
            }else if(lang.equals("th")){
                callAssistView.setMyCountry(hMyTariff.get("T_CountryNameTH"), hMyTariff.get("T_SpecialRatePromotionPrice"), hMyTariff.get("T_OperatorTH"), hMyTariff.get("T_MCC"));
			}
		}else{
			// An unknown network fills every field with the localized "unknown" text and hides
			// both the badge and the MCC/MNC view.
			String unknown = callAssistView.getContext().getString(R.string.unknown);
			callAssistView.setMyCountry(unknown, unknown, unknown, unknown);
			callAssistView.hideRecommendStatus(true);
			callAssistView.hideMCCMNCView();
		}
	}
	
	/**
	 * Change Language
	 */
	public void changeLang() {
		if(hMyTariff == null){
			String unknown = callAssistView.getContext().getString(R.string.unknown);
			callAssistView.setMyCountry(unknown, unknown, unknown, unknown);
			return;
		}
		String lang = Common.getLocaleStringLanguage(callAssistView.getContext(), "en");
		//---set Current country
		if(lang.equals("en")){
 			// changeLang passes T_CallToLocal in the second slot, so after a language change the
 			// rate field shows that column.
 			callAssistView.setMyCountry(hMyTariff.get("T_CountryNameEN"), hMyTariff.get("T_CallToLocal"), hMyTariff.get("T_OperatorEN"), hMyTariff.get("T_MCC"));
		}else if(lang.equals("th")){
		    callAssistView.setMyCountry(hMyTariff.get("T_CountryNameTH"), hMyTariff.get("T_CallToLocal"), hMyTariff.get("T_OperatorTH"), hMyTariff.get("T_MCC"));
		}
	}

	/**
	 * Activate IR User Click
	 */
	public void onUserIRActivationClicked() {
		
	}

	/**
	 * Check Tariff User Click
	 */
	public void onUserCheckRateButtonClicked(String countryCode){
		
		callAssistView.checkRate(countryCode);
	}

	/**
	 * See Best Partner Operators User Click
	 */
	public void onUserSeeBestPartnerOperatorsButtonClicked() {
		// Nothing happens if no current network was found.
		if(hMyTariff != null){
			// Recommended operators come first and the rest are appended, so recommended ones lead
			// the list.
			vRecommendTariff = IR_DB.getInstance().getTariffRecommend(hMyTariff.get("T_CountryNameEN"), IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
			Vector<HashMap<String, String>> v = IR_DB.getInstance().getTariffNotRecommend(hMyTariff.get("T_CountryNameEN"), IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
			vRecommendTariff.addAll(v);
			if(vRecommendTariff != null){
				callAssistView.seeBestPartnerOperators(vRecommendTariff);
			}else{
				((CallAssistFragment)callAssistView).showDialogWarning(((CallAssistFragment)callAssistView).getString(R.string.dialog_see_detail_error_title), ((CallAssistFragment)callAssistView).getString(R.string.no_data));
			}
		}
	}

	/**
	 * Ok User Click
	 */
	public void onOkDialogClicked(){
		
	}
	
	/**
	 * Cancel Dialog User Click
	 */
	public void onCancelDialogClicked() {
		
	}
	

	/**
	 * Show the country name for the entered country code
	 */
	public void onCountryCodeChange(CharSequence s, int start, int before, int count) {
		// The typed text is matched as a whole calling code; when no country matches, the name is
		// cleared.
		HashMap<String, String> hCountry = IR_DB.getInstance().getCountryInterCallFromCode(s.toString());
		
		if(hCountry != null){
			String lang = Common.getLocaleStringLanguage(callAssistView.getContext(), "en");
			//---set Current country
			if(lang.equals("en")){
				callAssistView.setCountryName(hCountry.get("C_CountryNameEN"));
			}else if(lang.equals("th")){
				callAssistView.setCountryName(hCountry.get("C_CountryNameTH"));
			}
		}else{
			callAssistView.setCountryName("");
		}
	}
	
	/**
	 * Open the dialer with the destination number
	 */
	public void call(String phoneNumber){
		// Null or empty numbers are ignored, so the dialer never opens with a bare "tel:".
		if(phoneNumber == null || phoneNumber.length() == 0){
			return;
		}
		try{
			Intent dial = new Intent();
			// DIAL only opens the dialer with the number filled in and places no call.
			dial.setAction("android.intent.action.DIAL");
			dial.setData(Uri.parse("tel:" + phoneNumber));
			((CallAssistFragment)callAssistView).getActivity().startActivity(dial);
		  }catch(ActivityNotFoundException e){
		      // A device with no dialer only logs the failure.
		      Log.e("myphone dialer", "Call failed", e);
		 }
	}
	
	/**
	 * mcc goes to getRegionCodeForCountryCode, so it is read as a country calling code, e.g. "66"
	 * gives region "TH". A value that is not a number throws NumberFormatException, which is not
	 * caught here.
	 */
	public static String parseContact(String mPhone, String mcc){
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();  
		String myCountryIsoCode = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(mcc));
		
		Phonenumber.PhoneNumber swissNumberProto = null;
		PhoneNumberUtil.PhoneNumberType numberType=null;
		boolean isValid = false;
        try {
        	// An unknown calling code yields region "ZZ", and libphonenumber then only parses
        	// numbers written with a leading "+".
        	swissNumberProto = phoneUtil.parse(mPhone, myCountryIsoCode);
        	
        	isValid = phoneUtil.isValidNumber(swissNumberProto);
        	numberType = phoneUtil.getNumberType(swissNumberProto);
        } catch (NumberParseException e) {
        	// A parse failure leaves isValid false, so the method returns null.
        	e.printStackTrace();
        } 
        catch (NullPointerException e) {
	        e.printStackTrace();
	    }
        
        String str = null;
        // Only valid mobile or fixed-or-mobile numbers are returned, in E.164 with the "+"
        // removed, e.g. "+66812345678" becomes "66812345678"; everything else gives null.
        if(isValid && (PhoneNumberUtil.PhoneNumberType.MOBILE==numberType || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE==numberType)){
    		str = phoneUtil.format(swissNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164).substring(1);
        }
        return str;
	}
}
