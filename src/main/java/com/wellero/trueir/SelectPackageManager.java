/*
 * Shows the list of voice or data roaming packages for one tariff and reports the package the user
 * buys. Prepaid lookups go to the server through Agent, and the reply arrives in onSuccess,
 * onFailed or onReachCreditLimit. Postpaid lookups, and prepaid lookups that hit the credit limit,
 * read packages from IR_DB instead. Both paths turn rows into maps with the same T_ keys and hand
 * them to ExpandableDialog, which calls back onUserBuyButtonDialogClicked. The type, tariff map,
 * prepaid flag and listener are set only through Builder, and every lookup path reads the tariff
 * map.
 */
package com.wellero.trueir;

import android.app.AlertDialog;
import android.content.Context;

import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageItem;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.utils.ExpandableDialog;

import java.util.HashMap;
import java.util.Vector;

public class SelectPackageManager implements AgentListener, ExpandableDialog.ExpandableDialogListener {

    /**
     * Receives the chosen package together with the manager's type code and the tariff's English
     * country name.
     */
    public interface OnSelectPackageListener {
        void onSelectPackage(int type, HashMap<String, String> selectedPackage, String countryName);
    }

    /**
     * Package type code: 101 selects voice. When querying the server, every other value is treated
     * as data, and 100 is the only other value the local lookup handles.
     */
    private int mType;
    private Context mContext;
    /**
     * Tariff row for one country; its T_ keys supply the system codes, zoning, country name,
     * operator names and SIM type used by every lookup.
     */
    private HashMap<String, String> mTariff;
    private Agent mAgent;
    /**
     * Shows and hides the loading indicator around the server request.
     */
    private AppManager mAppManager;
    private boolean mIsPrePaid;

    private OnSelectPackageListener mOnSelectPackageListener;

    /**
     * Dialog currently showing the package list, kept so the buy callback can dismiss it.
     */
    private AlertDialog mAlertDialog;

    /**
     * Private, so instances come only from Builder. The manager registers itself as this Agent's
     * listener, so the Agent's replies arrive in the callbacks below.
     */
    private SelectPackageManager(Context context)
    {
        mContext = context;
        mAgent = new Agent(mContext);
        mAgent.setAgentListener(this);
        mAppManager = new AppManager(mContext);
    }


    /**
     * Chooses the lookup from the mType and mIsPrePaid fields set through Builder. Prepaid shows
     * the loading indicator and asks the server for packages of the tariff's zone and country; the
     * answer is handled later in onSuccess, onFailed or onReachCreditLimit. Postpaid builds the
     * dialog at once from the database. For example, with mType 0 a prepaid tariff queries data
     * packages, but a postpaid tariff shows nothing because neither case of the switch matches.
     */
    public void showPackage(int type)
    {
        String typeStr = "";
        if (mType == 101)
            typeStr = "voice";
        else
            typeStr = "data";

        if(mIsPrePaid)
        {
            mAppManager.showLoading();
            mAgent.getPackage(typeStr, mTariff.get("T_Zoning"), mTariff.get("T_CountryNameEN"));
        }
        else
        {
            // 101 = voice, 100 = data
            switch (mType)
            {
                case 101:
                    showVoiceFormDB();
                    break;
                case 100:
                    showDataFromDB();
                    break;
            }
        }
    }


    /**
     * Builds the voice package list from the local database for the tariff's voice system code. It
     * also loads the countries sharing that zone and the recommended tariffs for the country, then
     * shows the dialog with no end date. A null package result shows an error dialog instead,
     * while an empty result still opens the dialog with an empty list.
     */
    private void showVoiceFormDB()
    {
        Vector<HashMap<String, String>> countryVector = IR_DB.getInstance().getCountryFromZone("voice", mTariff.get("T_VoiceSystemCode"), IRPreference.getSimType(), mTariff.get("T_SimAroundTheWorld"));

        if (mTariff != null) {
            Vector<HashMap<String, String>> vectorPackage = IR_DB.getInstance().getPackage(mTariff.get("T_VoiceSystemCode"), "voice");
            Vector<HashMap<String, String>> vectorRecommend = IR_DB.getInstance().getTariffRecommend(mTariff.get("T_CountryNameEN"),
                    IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
            if (vectorPackage == null)
                new IRAlertDialog.Builder(mContext).title(R.string.dialog_see_detail_error_title).alert(R.string.dialog_see_detail_error_desc).build().show();
            else {
                // Language code, with en passed as the fallback argument. Only en and th pick an
                // operator name; any other language leaves the operator empty.
                String curLan = Common.getLocaleStringLanguage(mContext, "en");

                String operator = "";
                if (curLan.equals("en"))
                    operator = mTariff.get("T_OperatorEN");
                else if (curLan.equals("th"))
                    operator = mTariff.get("T_OperatorTH");

                // SIM type key for the dialog. A T_SimAroundTheWorld of yes, in any case, gives
                // around. Otherwise a T_SimType containing pre gives pre, as with Prepaid, and
                // anything else, as with Postpaid, gives post.
                String simType = "";
                if (mTariff.get("T_SimAroundTheWorld").toLowerCase().equals("yes"))
                    simType = "around";
                else
                    simType = mTariff.get("T_SimType").toLowerCase().indexOf("pre") != -1 ? "pre" : "post";

                // Copies each database row into the same key set the server path produces, using
                // the postpaid normal price and average. Description and transaction id stay empty
                // because the rows supply neither.
                Vector<HashMap<String, String>> vectorDetailPackage = new Vector<>();
                for (int i = 0; i < vectorPackage.size(); i++) {
                    HashMap<String, String> map = vectorPackage.elementAt(i);
                    HashMap<String, String> packageMap = new HashMap<>();

                    packageMap.put("P_ID", map.get("P_ID"));
                    packageMap.put("T_PackageCode", map.get("P_SystemCode"));
                    packageMap.put("T_PackageTitleEN", map.get("P_NameEN"));
                    packageMap.put("T_PackageTitleTH", map.get("P_NameTH"));
                    packageMap.put("T_PackagePrice", map.get("P_PostpaidNormalPrice"));
                    packageMap.put("T_PackageAverage", map.get("P_PostpaidNormalAverage"));
                    packageMap.put("T_PackageDesc", "");
                    packageMap.put("T_Zoning", map.get("P_Zoning"));
                    packageMap.put("T_TransactionID", "");

                    vectorDetailPackage.addElement(packageMap);
                }

                showPackageListDialog(vectorDetailPackage, countryVector, operator, "", simType, vectorRecommend);
            }
        }
    }

    /**
     * Data counterpart of showVoiceFormDB, with the same steps run on the data system code, except
     * that the dialog also receives an end date.
     */
    private void showDataFromDB()
    {
        Vector<HashMap<String, String>> countryVector = IR_DB.getInstance().getCountryFromZone("data", mTariff.get("T_DataSystemCode"), IRPreference.getSimType(), mTariff.get("T_SimAroundTheWorld"));

        if (mTariff != null) {
            Vector<HashMap<String, String>> vectorPackage = IR_DB.getInstance().getPackage(mTariff.get("T_DataSystemCode"), "data");
            Vector<HashMap<String, String>> vectorRecommend = IR_DB.getInstance().getTariffRecommend(mTariff.get("T_CountryNameEN"),
                    IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());

            if (vectorPackage == null) {
                new IRAlertDialog.Builder(mContext).title(R.string.dialog_see_detail_error_title).alert(R.string.dialog_see_detail_error_desc).build().show();
            } else {
                String curLan = Common.getLocaleStringLanguage(mContext, "en");

                String operator = "";
                if (curLan.equals("en"))
                    operator = mTariff.get("T_OperatorEN");
                else if (curLan.equals("th"))
                    operator = mTariff.get("T_OperatorTH");

                String simType = "";
                if (mTariff.get("T_SimAroundTheWorld").toLowerCase().equals("yes"))
                    simType = "around";
                else
                    simType = mTariff.get("T_SimType").toLowerCase().indexOf("pre") != -1 ? "pre" : "post";

                Vector<HashMap<String, String>> vectorDetailPackage = new Vector<>();
                String endDate = "";
                for (int i = 0; i < vectorPackage.size(); i++) {
                    HashMap<String, String> map = vectorPackage.elementAt(i);
                    HashMap<String, String> packageMap = new HashMap<>();

                    packageMap.put("P_ID", map.get("P_ID"));
                    packageMap.put("T_PackageCode", map.get("P_SystemCode"));
                    packageMap.put("T_PackageTitleEN", map.get("P_NameEN"));
                    packageMap.put("T_PackageTitleTH", map.get("P_NameTH"));
                    packageMap.put("T_PackagePrice", map.get("P_PostpaidNormalPrice"));
                    packageMap.put("T_PackageAverage", map.get("P_PostpaidNormalAverage"));
                    packageMap.put("T_PackageDesc", "");
                    packageMap.put("T_Zoning", map.get("P_Zoning"));
                    packageMap.put("T_TransactionID", "");

                    vectorDetailPackage.addElement(packageMap);

                    // the end date is taken from the first package
                    if (i == 0)
                        endDate = map.get("P_EndDate");
                }

                showPackageListDialog(vectorDetailPackage, countryVector, operator, endDate, simType, vectorRecommend);
            }
        }
    }

    /**
     * Opens the buy dialog with this manager as its listener and keeps the returned dialog so a
     * later purchase can close it. Any mType other than 101 is passed on as 100.
     */
    private void showPackageListDialog(Vector<HashMap<String, String>> vectorDetail,
                                       Vector<HashMap<String, String>> vectorCountryDetail,
                                       String operator, String endDate, String simType,
                                       Vector<HashMap<String, String>> vectorTariffRecommend)
    {
        ExpandableDialog dialog = new ExpandableDialog(mContext, this);

        if(mType == 101)
            mAlertDialog = dialog.showBuyPackageDialog(vectorDetail, vectorCountryDetail, simType, 101, operator, endDate, vectorTariffRecommend, mTariff.get("T_CountryNameEN"));
        else
            mAlertDialog = dialog.showBuyPackageDialog(vectorDetail, vectorCountryDetail, simType, 100, operator, endDate, vectorTariffRecommend, mTariff.get("T_CountryNameEN"));

    }



    /**
     * Handles the prepaid server reply for GET_PACKAGE_API and ignores other API codes. Each item
     * is mapped to the same keys as the database path, and the first item's end date is used.
     * Countries come from getCountryByPackageCode here, rather than from the zone lookup used by
     * the database path. A null or empty reply shows a no-data alert instead of the dialog.
     */
    @Override
    public void onSuccess(int apiCode, Vector vector)
    {
        switch (apiCode)
        {
            case Agent.GET_PACKAGE_API:
                mAppManager.hideLoading();

                Vector<HashMap<String, String>> vectorCountryDetail;

                if (mType == 100)
                    vectorCountryDetail = IR_DB.getInstance().getCountryByPackageCode("data", mTariff.get("T_DataSystemCode"));
                else
                    vectorCountryDetail = IR_DB.getInstance().getCountryByPackageCode("voice", mTariff.get("T_VoiceSystemCode"));

                Vector<HashMap<String, String>> vectorDetailPackage = new Vector<>();
                String endDate = "";
                if(vector != null)
                {
                    for(int i = 0; i < vector.size(); i++)
                    {
                        // Every element of the reply is cast to PackageItem, so any other element
                        // type throws here.
                        PackageItem packageItem = (PackageItem) vector.elementAt(i);
                        HashMap<String, String> packageMap = new HashMap<String, String>();

                        packageMap.put("P_ID", packageItem.package_code_id);
                        packageMap.put("T_PackageCode", packageItem.package_code);
                        packageMap.put("T_PackageTitleEN", packageItem.package_name_en);
                        packageMap.put("T_PackageTitleTH", packageItem.package_name_th);
                        packageMap.put("T_PackagePrice", packageItem.price);
                        packageMap.put("T_PackageAverage", packageItem.average);
                        packageMap.put("T_PackageDesc",packageItem.package_desc);
                        packageMap.put("T_Zoning", packageItem.zoning);
                        packageMap.put("T_TransactionID", packageItem.package_transaction_id);

                        vectorDetailPackage.addElement(packageMap);
                        if (i == 0)
                            endDate = packageItem.end_date;
                    }
                }

                if (vectorDetailPackage.size() > 0)  {//Have data to show
                    Vector<HashMap<String, String>> vectorTariffRecommend = IR_DB.getInstance().getTariffRecommend(mTariff.get("T_CountryNameEN"), IRPreference.getSimType(), IRPreference.getSimAroundTheWorld());
                    String operator = "";
                    String curLan = Common.getLocaleStringLanguage(mContext, "en");
                    if (curLan.equals("en"))
                        operator = mTariff.get("T_OperatorEN");
                    else if (curLan.equals("th"))
                        operator = mTariff.get("T_OperatorTH");
                    // SIM type is fixed to pre because showPackage sends the server request only
                    // for prepaid tariffs.
                    showPackageListDialog(vectorDetailPackage, vectorCountryDetail,  operator, endDate, "pre", vectorTariffRecommend);
                }
                else {
                    new IRAlertDialog.Builder(mContext)
                            .title(R.string.navdrawer_item_check_rate)
                            .alert(R.string.no_data)
                            .build()
                            .show();
                }

                break;
            default:
        }
    }

    /**
     * A failed server request hides the loading indicator and shows the data argument, not
     * message, as the alert text.
     */
    @Override
    public void onFailed(int apiCode, String message, String data)
    {
        switch (apiCode)
        {
            case Agent.GET_PACKAGE_API:
                mAppManager.hideLoading();
                new IRAlertDialog.Builder(mContext)
                        .title(R.string.usage_error_title)
                        .alert(data)
                        .build()
                        .show();
                break;
            default:
        }

    }

    /**
     * At the credit limit the server list is dropped, and the package list is built from the local
     * database for the current type.
     */
    @Override
    public void onReachCreditLimit(int apiCode, String message, String data)
    {
        switch (apiCode)
        {
            case Agent.GET_PACKAGE_API:
                mAppManager.hideLoading();
                if(mType == 101)
                    showVoiceFormDB();
                else
                    showDataFromDB();
                break;
            default:
        }

    }


    /**
     * Dismisses the package dialog if it is still visible and clears the reference before
     * notifying, so a second callback finds nothing to dismiss. Without a listener the selection
     * is discarded.
     */
    @Override
    public void onUserBuyButtonDialogClicked(HashMap<String, String> packageMap)
    {
        if(mAlertDialog != null && mAlertDialog.isShowing())
        {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;

        if(mOnSelectPackageListener != null)
            mOnSelectPackageListener.onSelectPackage(mType, packageMap, mTariff.get("T_CountryNameEN"));
    }



    /**
     * Collects the settings and copies them into a new manager in build. Unset values keep Java
     * defaults: type 0, not prepaid and no listener. The tariff map is stored by reference, so the
     * manager sees later changes to it.
     */
    public static class Builder
    {
        private int mType;
        private Context mContext;
        private HashMap<String, String> mTariff;
        private boolean mIsPrePaid;

        private OnSelectPackageListener mOnSelectPackageListener;

        public Builder(Context context, HashMap<String, String> tariff)
        {
            mContext = context;
            mTariff = tariff;
        }

        public Builder forPrepaid(boolean isPrepaid)
        {
            mIsPrePaid = isPrepaid;
            return this;
        }

        public Builder type(int type)
        {
            mType = type;
            return this;
        }

        public Builder setOnSelectPackageListener(OnSelectPackageListener listener)
        {
            mOnSelectPackageListener = listener;
            return this;
        }

        /**
         * Each call creates a new manager with its own Agent and AppManager, so managers from
         * repeated builds do not share state.
         */
        public SelectPackageManager build()
        {
            SelectPackageManager selectPackageManager = new SelectPackageManager(mContext);
            selectPackageManager.mType = mType;
            selectPackageManager.mIsPrePaid = mIsPrePaid;
            selectPackageManager.mTariff = mTariff;
            selectPackageManager.mOnSelectPackageListener = mOnSelectPackageListener;
            return selectPackageManager;
        }

    }
}
