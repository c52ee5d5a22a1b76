/*
 * Check-rate section contract for non-True SIMs. It fills a SIM-type spinner, renders prepaid and
 * postpaid rate sections, opens call or data detail, and shows partner operators for usage and
 * mobile broadband. The presenter reads the chosen country and SIM type back through the two
 * getters.
 */
package com.wellero.trueir.presentation.view;

import com.wellero.trueir.data.item.SimTypeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public interface NoneTrueCheckRateSectionView extends LoadDataView {

    void renderSimTypeSpinner(ArrayList<SimTypeItem> simType);

    /**
     * checkrate and mapping are parallel string arrays passed with the rate rows, so the view can
     * map each row onto a display entry.
     */
    void renderCheckRatePrePaidSection(Vector<HashMap<String,String>> checkratePrepaid, String[] checkrate, String[] mapping);
    /**
     * Call and data detail take the same three package vectors plus country, SIM type and city, so
     * one caller can feed either path.
     */
    void callSeeDetail(Vector<HashMap<String,String>> CallPackages,Vector<HashMap<String,String>> DataPackages, Vector<HashMap<String,String>> OnetimeDataPackages,String CountryName,String SimType, String city);
    void dataSeeDetail(Vector<HashMap<String,String>> CallPackages,Vector<HashMap<String,String>> DataPackages, Vector<HashMap<String,String>> OnetimeDataPackages,String CountryName,String SimType, String city);

    void renderCheckRatePostPaidSection(Vector<HashMap<String, String>> checkratePostpaid,String[] checkrate,String[] mapping);
    /**
     * Two separate partner lists: one for usage and one for mobile broadband.
     */
    void seeBestPartnerOperators(Vector<HashMap<String, String>> partners_usage, Vector<HashMap<String, String>> partners_mbb);

    /**
     * Reads the current selection back from the view, so the presenter does not need its own copy.
     */
    String getCountry();

    String getSimType();
}
