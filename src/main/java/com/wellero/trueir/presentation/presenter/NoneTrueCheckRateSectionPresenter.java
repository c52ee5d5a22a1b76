/*
 * Builds a check-rate section for one country. initialize takes the country from the hosting
 * activity, splits that country's SIM types from IR_DB into postpaid and prepaid lists, and fills
 * the spinner. It then loads one tariff map per SIM type of the group the view reports. The
 * SIM-type lists and the tariff vectors are index-aligned, so the button handlers use one index to
 * pick a SIM type and its tariff, then query IR_DB for packages, zone countries and recommended
 * tariffs before calling the view. initialize must run before any handler, because the handlers
 * read the lists and vectors it fills.
 */
package com.wellero.trueir.presentation.presenter;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.NoneTrueCheckRateSectionView;
import com.wellero.trueir.presentation.view.activity.NoneTrueCheckRateActivity;
import com.wellero.trueir.presentation.view.fragment.NoneTrueCheckRateSectionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class NoneTrueCheckRateSectionPresenter implements Presenter {

    private final NoneTrueCheckRateSectionView noneTrueCheckRateSectionView;

    private String countryEN;

    /**
     * Filled by initSimType; entry i of each list pairs with entry i of the matching tariff vector
     * built by initTariff.
     */
    public ArrayList<SimTypeItem> mPostpaidSimType = new ArrayList<>();
    public ArrayList<SimTypeItem> mPrepaidSimType = new ArrayList<>();
    public HashMap<String, String> hCountryTariff;
    /**
     * Rebuilt by initTariff; only the vector for the view's current group gets entries, and the
     * other one stays empty.
     */
    public Vector<HashMap<String, String>> vTariffPost;
    public Vector<HashMap<String, String>> vTariffPre;

    public NoneTrueCheckRateSectionPresenter(NoneTrueCheckRateSectionView noneTrueCheckRateSectionView) {
        if (noneTrueCheckRateSectionView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        this.noneTrueCheckRateSectionView = noneTrueCheckRateSectionView;
    }

    public void initialize() {
        // The view must be a NoneTrueCheckRateSectionFragment attached to a
        // NoneTrueCheckRateActivity; countryEN must be set here before initSimType and initTariff,
        // which both query by it.
        countryEN = ((NoneTrueCheckRateActivity)((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).getActivity()).countryEN;
        hCountryTariff = IR_DB.getInstance().getTariff(countryEN);
        initSimType(countryEN);
        initTariff();
    }

    /**
     * Any type containing "post" goes to the postpaid list; every other type goes to the prepaid
     * list. If the query returns nothing, both lists stay as they were, which is empty on the first
     * call.
     */
    public void initSimType(String countryEN) {
        Vector<HashMap<String, String>> vSimType = IR_DB.getInstance().getSimType(countryEN);

        if (vSimType != null && vSimType.size() != 0) {

            SimTypeItem simTypeItemAroundTheWorld = null;
            mPostpaidSimType = new ArrayList<>();
            mPrepaidSimType = new ArrayList<>();
            // Shared by both branches below, so only the first tmv_h_pre row is kept, whatever its
            // around-the-world flag.
            boolean isAddTMVHPre = false;
            for (int i = 0; i < vSimType.size(); i++) {

                HashMap<String, String> nVector = vSimType.get(i);
                SimTypeItem simTypeItem = new SimTypeItem(nVector);

                if (simTypeItem.simType.indexOf("post") != -1) {
                    mPostpaidSimType.add(simTypeItem);
                } else if (simTypeItem.simAroundTheWorld.equals("yes")) {
                    if(simTypeItem.simType.equals("tmv_h_pre")) {
                        if(!isAddTMVHPre) {
                            simTypeItem.simAroundTheWorld = "no";
                            mPrepaidSimType.add(simTypeItem);
                            isAddTMVHPre = true;
                        }
                    }else{
                        mPrepaidSimType.add(simTypeItem);
                    }
                    // A new around-the-world item is built for each matching row, even a skipped
                    // duplicate tmv_h_pre, so only the last one survives, carrying that row's
                    // simType.
                    HashMap<String, String> hSimTypeAroundTheWorld = IR_DB.getInstance().getSimTypeAroundTheWorld();
                    simTypeItemAroundTheWorld = new SimTypeItem(hSimTypeAroundTheWorld);
                    simTypeItemAroundTheWorld.simType = simTypeItem.simType;
                    simTypeItemAroundTheWorld.simAroundTheWorld = "yes";
                } else {
                    if (simTypeItem.simType.equals("tmv_h_pre")) {
                        if(!isAddTMVHPre) {
                            mPrepaidSimType.add(simTypeItem);
                            isAddTMVHPre = true;
                        }
                    } else{
                        mPrepaidSimType.add(simTypeItem);
                    }
                }
            }
            // Added after the loop, so the around-the-world entry is always last in the prepaid
            // list.
            if (simTypeItemAroundTheWorld != null) {
                mPrepaidSimType.add(simTypeItemAroundTheWorld);
            }
        }
        // Only an exact "post" selects the postpaid list; any other value shows the prepaid list.
        if (noneTrueCheckRateSectionView.getSimType().equals("post")) {
            noneTrueCheckRateSectionView.renderSimTypeSpinner(mPostpaidSimType);
        } else {
            noneTrueCheckRateSectionView.renderSimTypeSpinner(mPrepaidSimType);
        }
    }

    public void initTariff() {
        vTariffPost = new Vector<>();
        vTariffPre = new Vector<>();

        // The other group's vector stays empty, so a handler called with the other simGroup throws
        // IndexOutOfBoundsException on get(index).
        if (noneTrueCheckRateSectionView.getSimType().equals("post")) {
            for (int i = 0; i < mPostpaidSimType.size(); i++) {
                SimTypeItem simTypeItem = mPostpaidSimType.get(i);
                HashMap<String, String> hTariff = IR_DB.getInstance().getTariffNonTrue(countryEN, simTypeItem.simType, simTypeItem.simAroundTheWorld);
                // Copies the SIM item's around-the-world flag into the tariff map, where
                // onUserCallSeeDetailButtonClicked reads it back as T_SimAroundTheWorld.
                hTariff.put("T_SimAroundTheWorld", simTypeItem.simAroundTheWorld);
                vTariffPost.add(hTariff);
            }
            noneTrueCheckRateSectionView.renderCheckRatePostPaidSection(vTariffPost, null, null);

        } else {
            for (int i = 0; i < mPrepaidSimType.size(); i++) {
                SimTypeItem simTypeItem = mPrepaidSimType.get(i);
                HashMap<String, String> hTariff = IR_DB.getInstance().getTariffNonTrue(countryEN, simTypeItem.simType, simTypeItem.simAroundTheWorld);
                hTariff.put("T_SimAroundTheWorld", simTypeItem.simAroundTheWorld);
                vTariffPre.add(hTariff);
            }
            noneTrueCheckRateSectionView.renderCheckRatePrePaidSection(vTariffPre, null, null);
        }
    }

    public void onUserSeeBestPartnerOperatorsButtonClicked(String simGroup, int index) {
        SimTypeItem simTypeItem;
        HashMap<String, String> hTariff;

        // simGroup "pre" reads the prepaid list and vector; any other value reads the postpaid
        // ones.
        if (simGroup.equals("pre")) {
            simTypeItem = mPrepaidSimType.get(index);
            hTariff =  vTariffPre.get(index);

        } else {
            simTypeItem = mPostpaidSimType.get(index);
            hTariff =  vTariffPost.get(index);
        }

        Vector<HashMap<String, String>> vTariffRecommend = getRecommend(simGroup, index);
        // Non-recommended tariffs for the same country, SIM type and around-the-world flag, passed
        // to the view together with the recommended ones.
        Vector<HashMap<String, String>> vTariffAll = IR_DB.getInstance().getTariffNotRecommend(countryEN, simTypeItem.simType, simTypeItem.simAroundTheWorld);

        // The view is called only when getRecommend returns non-null; a failed lookup leaves the
        // screen unchanged.
        if(vTariffRecommend != null) {
            noneTrueCheckRateSectionView.seeBestPartnerOperators(vTariffRecommend, vTariffAll);
        }
    }

    public void onUserCallSeeDetailButtonClicked(String simGroup, int index) {
        HashMap<String, String> hTariff;
        SimTypeItem simTypeItem;

        String sim_type_group = "pre";

        if (simGroup.equals("pre")) {
            hTariff = vTariffPre.get(index);
            simTypeItem = mPrepaidSimType.get(index);
        } else {
            hTariff = vTariffPost.get(index);
            simTypeItem = mPostpaidSimType.get(index);
        }

        // A missing tariff shows the no-data dialog, while a tariff with no voice package shows
        // the see-detail error dialog.
        if (hTariff != null) {
            Vector<HashMap<String, String>> vPackage = IR_DB.getInstance().getPackage(hTariff.get("T_VoiceSystemCode"), "voice");
            if (vPackage == null) {
                ((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).showDialogWarning(((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).getString(R.string.dialog_see_detail_error_title), ((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).getString(R.string.dialog_see_detail_error_desc));

            }else{
                HashMap<String, String> hAppInfo = IR_DB.getInstance().getAppInfo();
                String operator_name="";
                String app_name="";
                // The locale defaults to "en"; if it is neither "en" nor "th", the operator and
                // app names stay empty strings.
                String locale = Common.getLocaleStringLanguage(noneTrueCheckRateSectionView.getContext(), "en");

                if(locale.equals("en")){
                    operator_name = hTariff.get("T_OperatorEN");
                    app_name = hAppInfo == null ? "" : hAppInfo.get("AI_TitleEN");
                } else if(locale.equals("th")){
                    operator_name = hTariff.get("T_OperatorTH");
                    app_name = hAppInfo == null ? "" : hAppInfo.get("AI_TitleTH");
                }

                // The group comes from the tariff map: "around" when its flag is yes in any letter
                // case, else "post" when T_SimType lacks "pre" ignoring case, else the default
                // "pre". For example, "PRE_X" gives "pre" and "post_a" gives "post".
                if(hTariff.get("T_SimAroundTheWorld").toLowerCase().equals("yes")){
                    sim_type_group = "around";
                }else if(hTariff.get("T_SimType").toLowerCase().indexOf("pre") == -1){
                    sim_type_group = "post";
                }

                Vector<HashMap<String, String>> vCountryRecommedByZone = IR_DB.getInstance().getCountryFromZone("voice",  hTariff.get("T_VoiceSystemCode"), simTypeItem.simType, simTypeItem.simAroundTheWorld);

                // Recommendations are looked up again here and may be null if that lookup throws.
                Vector<HashMap<String, String>> vTariffRecommend = getRecommend(simGroup, index);

                noneTrueCheckRateSectionView.callSeeDetail(vPackage, vCountryRecommedByZone, vTariffRecommend, operator_name, app_name, sim_type_group);
            }
        } else {
            ((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).showDialogWarning(((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).getString(R.string.dialog_see_detail_error_title), ((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).getString(R.string.no_data));
        }
    }

    /**
     * Works like onUserCallSeeDetailButtonClicked but with the data system code and "data" package
     * type. It takes the group from the SIM item, matching "yes" case-sensitively, and shows
     * nothing when the tariff is null.
     */
    public void onUserDataSeeDetailButtonClicked(String simGroup, int index) {
        HashMap<String, String> hTariff;
        SimTypeItem simTypeItem;

        String sim_type_group="pre";

        if (simGroup.equals("pre")) {
            hTariff = vTariffPre.get(index);
            simTypeItem = mPrepaidSimType.get(index);
        } else {
            hTariff = vTariffPost.get(index);
            simTypeItem = mPostpaidSimType.get(index);
        }

        if (hTariff != null) {
            Vector<HashMap<String, String>> vPackage = IR_DB.getInstance().getPackage(hTariff.get("T_DataSystemCode"), "data");
            if (vPackage == null) {
                ((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).showDialogWarning(((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).getString(R.string.dialog_see_detail_error_title), ((NoneTrueCheckRateSectionFragment) noneTrueCheckRateSectionView).getString(R.string.dialog_see_detail_error_desc));

            }else{

                HashMap<String, String> hAppInfo = IR_DB.getInstance().getAppInfo();
                String operator_name="";
                String app_name="";
                String locale = Common.getLocaleStringLanguage(noneTrueCheckRateSectionView.getContext(), "en");

                if(locale.equals("en")){
                    operator_name = hTariff.get("T_OperatorEN");
                    app_name = hAppInfo == null ? "" : hAppInfo.get("AI_TitleEN");
                } else if(locale.equals("th")){
                    operator_name = hTariff.get("T_OperatorTH");
                    app_name = hAppInfo == null ? "" : hAppInfo.get("AI_TitleTH");
                }
                if(simTypeItem.simAroundTheWorld.equals("yes")){
                    sim_type_group = "around";
                }else if(simTypeItem.simType.toLowerCase().indexOf("pre") == -1){
                    sim_type_group = "post";
                }

                Vector<HashMap<String, String>> vCountryRecommedByZone = IR_DB.getInstance().getCountryFromZone("data",  hTariff.get("T_DataSystemCode"), simTypeItem.simType, simTypeItem.simAroundTheWorld);

                Vector<HashMap<String, String>> vTariffRecommend = getRecommend(simGroup, index);

                noneTrueCheckRateSectionView.dataSeeDetail(vPackage, vCountryRecommedByZone, vTariffRecommend, operator_name, app_name, sim_type_group);
            }
        }

    }

    /**
     * Returns the recommended tariffs for the SIM type at index, or null when anything throws,
     * such as an index past the end of the chosen list or vector. The result depends only on the
     * country, SIM type and around-the-world flag, not on the tariff row.
     */
    private Vector<HashMap<String, String>> getRecommend(String simGroup, int index){
        try{
            HashMap<String, String> hTariff=new HashMap<>();
            SimTypeItem simTypeItem;
            if (simGroup.equals("pre")) {
                hTariff = vTariffPre.get(index);
                simTypeItem = mPrepaidSimType.get(index);
            } else {
                hTariff = vTariffPost.get(index);
                simTypeItem = mPostpaidSimType.get(index);
            }

            String mcc = hTariff.get("T_MCC");
            String simType = simTypeItem.simType;
            String simAroundTheWorld = simTypeItem.simAroundTheWorld;

            return IR_DB.getInstance().getTariffRecommend(countryEN, simType, simAroundTheWorld);

        }catch (Exception e){
            return  null;
        }
    }

    /**
     * These dialog callbacks and the lifecycle hooks below do nothing.
     */
    public void onOkDialogClicked() {}

    public void onCancelDialogClicked() {}

    @Override
    public void resume() {}

    @Override
    public void pause() {}
}
