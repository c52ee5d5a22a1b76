/*
 * Lets the user pick a destination country and capital city for a package bought for later, and
 * converts the chosen local arrival time to Thai time. Choices go into the shared
 * StoreDataForActivityManager: key 102 holds the English country name, 105 the time zone id and
 * 106 the English city name. The purchase confirmation reads them from there, and the country is
 * also written back to the hosting BuyFutureActivity. initialize must run first: it reads the
 * country and package from the activity, fixes the language, and calls setCity, which picks the
 * first capital. The country list loads lazily in onClickShowCountry, and onClickSelectCountry
 * relies on that list already being loaded.
 */
package com.wellero.trueir.presentation.presenter;

import android.util.Log;

import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.BuyFutureView;
import com.wellero.trueir.presentation.view.activity.BuyFutureActivity;
import com.wellero.trueir.presentation.view.fragment.BuyFutureFragment;
import com.wellero.trueir.presentation2.model.ISimModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

public class BuyFuturePresenter implements Presenter {
    private final BuyFutureView buyFutureView;
    /**
     * This is the arrival time used until onClickConvertTime stores the user's choice.
     */
    private String time = "2015-05-23 15:06:40";
    private String countryEN;
    private int indexCountry;
    /**
     * Points into vTimezone at the capital whose zone convertTimeToThai uses. It is reset to 0
     * whenever the country changes.
     */
    private int indexCity;
    private String lang = "en";
    /**
     * Set at most once by onClickShowCountry and reused on later clicks.
     */
    private Vector<HashMap<String, String>> vCountry;
    private Vector<HashMap<String, String>> vTimezone;
    private PackageCodeItem mSelectPackageItem;
    private ISimModel mSimModel;

    public BuyFuturePresenter(BuyFutureView buyFutureView, ISimModel simModel) {
        if (buyFutureView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.buyFutureView = buyFutureView;
        this.mSimModel = simModel;
    }

    public void initialize() {
        countryEN = ((BuyFutureActivity) ((BuyFutureFragment) buyFutureView).getActivity()).countryEN;
        mSelectPackageItem = ((BuyFutureActivity) ((BuyFutureFragment) buyFutureView).getActivity()).mSelectPackageItem;
        vTimezone = IR_DB.getInstance().getCapital(countryEN);
        // The language must be known before setCity, which chooses the English or Thai city label
        // from it.
        lang = Common.getLocaleStringLanguage(buyFutureView.getContext(), "en");
        if (lang.equals("en")) {
            ((BuyFutureFragment) buyFutureView).setCountry(countryEN);
        } else {
            ((BuyFutureFragment) buyFutureView).setCountry(IR_DB.getInstance().getCountryThai(countryEN));
        }
        StoreDataForActivityManager.getInstance().put(102,
                countryEN);
        setCity(countryEN);
    }

    public void onClickShowCountry() {
        // The package code column depends on prepaid or postpaid. A travel SIM queries its own
        // tariff table without the country id from key 103.
        if (vCountry == null) {
            PackageCodeItem packageItem = mSelectPackageItem;
            String packageCodeFilter = null;
            if (IRPreference.isPrepaid()) {
                packageCodeFilter = packageItem.code_buy_package_prepaid;
            } else {
                packageCodeFilter = packageItem.code_buy_package_postpaid;
            }
            String countryId = (String) StoreDataForActivityManager.getInstance()
                    .get(103);
            if (mSimModel.isTravelSim()) {
                vCountry = IR_DB.getInstance().getCountryFromTariffTravelSimByCodeBuyPackage(packageCodeFilter);
            } else {
                vCountry = IR_DB.getInstance().getCountryByCodeBuyPackage(countryId, packageCodeFilter);
            }
        }
        // If the query returned null, nothing is shown and the next click queries again.
        if (vCountry != null) {
            buyFutureView.showCountryWithPackage(vCountry);
        }
    }

    public void onClickShowCity() {
        if (vTimezone != null) {
            buyFutureView.showCityWithTimezone(vTimezone);
        }
    }

    public void setCity(String countryEN) {
        vTimezone = IR_DB.getInstance().getCapital(countryEN);
        // A new country always starts at its first capital, so a city index from the previous
        // country cannot point past the new list.
        indexCity = 0;
        HashMap<String, String> hashmap;
        StoreDataForActivityManager storeData = StoreDataForActivityManager.getInstance();
        storeData.put(102, countryEN);
        if (vTimezone != null) {
            hashmap = vTimezone.elementAt(0);
            if (lang.equals("en")) {
                ((BuyFutureFragment) buyFutureView).setCity(hashmap.get("TZ_CityNameEN"));
                storeData.put(106, hashmap.get("TZ_CityNameEN"));
                storeData.put(105, hashmap.get("TZ_Timezone"));
            } else {
                ((BuyFutureFragment) buyFutureView)
                        .setCity(hashmap.get("TZ_CityNameTH"));
                // The stored city name is English in both languages, and only the label on screen
                // follows the UI language.
                storeData.put(106, hashmap.get("TZ_CityNameEN"));
                storeData.put(105, hashmap.get("TZ_Timezone"));
            }
        } else {
            // With no capitals, the old city and zone are removed so no earlier country's values
            // are left in the store.
            storeData.remove(106);
            storeData.remove(105);
        }
        // the city choice is shown only for prepaid, and only when there is more than one capital
        if (mSimModel.isPrepaid()) {
            // For example, a prepaid user choosing a country with three capitals sees the picker,
            // while a country with one capital hides it.
            boolean isCapitalMoreThanOne = (vTimezone != null && vTimezone.size() > 1);
            ((BuyFutureFragment) buyFutureView).showCity(isCapitalMoreThanOne);
        } else {
            ((BuyFutureFragment) buyFutureView).showCity(false);
        }
    }

    public void onClickSelectCountry(String countryNameEN) {
        // If no English name matches, index stays 0 and the first listed country is taken.
        int index = 0;
        for (int i = 0; i < vCountry.size(); i++) {
            HashMap<String, String> hashmap = vCountry.elementAt(i);
            if (countryNameEN.equals(hashmap.get("T_CountryNameEN"))) {
                index = i;
                break;
            }
        }
        indexCountry = index;
        HashMap<String, String> hashmap = vCountry.elementAt(index);
        countryEN = hashmap.get("T_CountryNameEN");
        ((BuyFutureActivity) ((BuyFutureFragment) buyFutureView).getActivity()).countryEN = countryEN;
        setCity(hashmap.get("T_CountryNameEN"));
    }

    public void onClickSelectCity(HashMap<String, String> city) {
        if (city != null) {
            StoreDataForActivityManager storeData = StoreDataForActivityManager.getInstance();
            storeData.put(102, city.get("TZ_CountryNameRefEN"));
            storeData.put(106, city.get("TZ_CityNameEN"));// must be EN
            storeData.put(105, city.get("TZ_Timezone"));
            // Vector.indexOf compares maps by their entries, so an equal copy of a listed city
            // matches. A city that is not listed leaves indexCity unchanged.
            int index = vTimezone != null ? vTimezone.indexOf(city) : -1;
            if (index >= 0) {
                indexCity = index;
            }
        }

    }

    public void onClickSetTime() {
        buyFutureView.showDialogDate();
    }

    public void onClickConvertTime(String selectedDateTime) {
        // selectedDateTime must match "yyyy-MM-dd HH:mm:ss"; otherwise parsing fails and no Thai
        // time is shown.
        this.time = selectedDateTime;
        convertTimeToThai();
    }

    /**
     * indexCity points to the chosen capital, or the first one by default, and its zone is used. For
     * example, "2015-05-23 15:06:40" in Asia/Tokyo is shown as "2015-05-23 13:06:40".
     */
    private void convertTimeToThai() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This relies on vTimezone being set by initialize or setCity.
        HashMap<String, String> hashmap = vTimezone.elementAt(indexCity);
        TimeZone tz = TimeZone.getTimeZone(hashmap.get("TZ_Timezone"));
        Calendar.getInstance(tz);
        dateFormat.setTimeZone(tz);
        try {
            Date confirmDate = dateFormat.parse(time);
            // Formatting back in the same zone only echoes the parsed time for the log.
            String countryTime = dateFormat.format(confirmDate);
            Log.w("TimeZone", hashmap.get("TZ_Timezone") + ":" + countryTime);
            tz = TimeZone.getTimeZone("Asia/Bangkok");
            dateFormat.setTimeZone(tz);
            String thaiTime = dateFormat.format(confirmDate);
            Log.w("TimeZone", "Thai:" + thaiTime);
            buyFutureView.showThaiTime(thaiTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
