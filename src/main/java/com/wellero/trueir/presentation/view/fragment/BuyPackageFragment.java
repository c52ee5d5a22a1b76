/*
 * Shows the roaming rates for one country in three sections (voice, SMS and data) and lets the
 * user open package dialogs from them. The fragment binds its views in onCreateView and then calls
 * the presenter's initialize. renderCheckRate fills the sections from a tariff map and picks which
 * voice and data blocks are visible from flag values. Button taps reach the presenter through one
 * shared two-second debounce. The view callbacks buyCallPackage, buyDataPackage and
 * seeBestPartnerOperators open ExpandableDialog windows. A buy choice made in a dialog comes back
 * through onUserBuyButtonDialogClicked to the presenter, and buyPackageDialog closes the stored
 * dialog and hands the package and countryEN to the host activity.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.BuyPackagePresenter;
import com.wellero.trueir.presentation.view.BuyPackageView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.adapter.DialogBestPartnerOperatorsDetailAdapter;
import com.wellero.trueir.presentation.view.adapter.DialogCheckRateDetailLayoutManager;
import com.wellero.trueir.presentation.view.utils.ExpandableDialog;
import com.wellero.trueir.presentation.view.utils.ValueUtils;
import com.wellero.trueir.presentation.view.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Serves as the presenter's view, as the listener for ExpandableDialog buy clicks and as a
 * LanguageManager listener that relabels static texts when the language changes.
 */
public class BuyPackageFragment extends BaseFragment
        implements
        BuyPackageView,
        ExpandableDialog.ExpandableDialogListener,
        LanguageManager.LanguageManagerListener
{
    /**
     * Bundle keys under which newInstance stores its two arguments, read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Host activity callback that receives the chosen package. It is set in onAttach only when the
     * activity implements BuyPackageListener, stays null otherwise, and is cleared in onDetach.
     */
    private BuyPackageListener mListener;
    /**
     * Last non-null tariff map passed to renderCheckRate.
     */
    private HashMap<String, String> hTariff;
    private DialogCheckRateDetailLayoutManager dialogBuyPackageRateDetailLayoutManager;
    private DialogBestPartnerOperatorsDetailAdapter dialogBestPartnerOperatorsDetailAdapter;
    private DialogCheckRateDetailLayoutManager dialogBestPartnerOperatorsDetailLayoutManager;

    private RecyclerView recyclerViewDialogBuyPackageRateDetail;
    private RecyclerView recyclerViewDialogBestPartnerOperatorsDetail;
    /**
     * Created in initializePresenter. It must exist before onCreateView runs, because onCreateView
     * calls initialize on it and every button handler uses it.
     */
    private BuyPackagePresenter buyPackagePresenter;
    /**
     * Dialog returned by the most recent showBuyPackageDialog call, replaced on each new call and
     * dismissed by buyPackageDialog. The best-partner dialog and the warning dialog are never
     * stored here.
     */
    private AlertDialog alertD;
    private IRBannerPresenter mBannerPresenter;
    private IRBannerView mBannerView;
    /**
     * English country name taken from T_CountryNameEN in renderCheckRate. It selects the banner
     * and is passed to the package dialogs and to the host listener. It stays null until the first
     * render.
     */
    private String countryEN;
    private SwitchCompat irActivationSwitch;

    private TextView txt_last_updated;
    private TextView txt_outgoing_call;
    private TextView txt_receiving_call;


    //VoiceType
    private TableLayout layout_call;
    private TableRow table_call_bar_red;
    private TableRow table_call_body;
    private TextView callTextView;
    private TextView outgoingCallTextView;
    private TextView receivingCallTextView;
    private TextView outgogingCallUnitTextView;
    private TextView receivingCallUnitTextView;
    private TextView saveWithSpecialCallTextView;
    private TextView startFromTextView;
    private TextView saveWithSpecialPackageUnitTextView;

    private TextView txt_start_from;
    private TextView callBuyButton;

    //UnlimitType
    private TableLayout layout_sms;
    private TextView smsTextView;
    private TextView sendingTextView;
    private TextView receivingTextView;
    private TextView sendingUnitTextView;
    private TextView receivingUnitTextView;
    private TextView smsSendingTextView;
    private TextView smsReceiveTextView;

    //RoamingType
    private LinearLayout layout_roaming_red_body;
    private TableLayout layout_roaming_red;
    private TableLayout layout_roaming_black;
    private TextView dataRoamingTextView;
    private TextView saveWithDataPackageTextView;
    private TextView dataRoamingStartFromTextView;
    private TextView dataRoamingUnitTextView;
    private TextView preDataFlatTextView;
    private TextView dataBuyButton;
    private TextView bestRateWithPartnerTextView;
    private TextView postRoamingTextView;
    private TextView postNormalTextView;
    private TextView postPromotionTextView;
    private TextView postNormalUnitTextView;
    private TextView postPromotionUnitTextView;
    private TextView postDataNormalTextView;
    private TextView postDataPromotionTextView;
    private TextView txt_oerator_recomment;
    private TextView txt_expire_voice;
    private TextView txt_available_soon;
    private TextView txt_expire_data;

    //Extra
    private ArrayList<String> typeList;
    private MySpinner typeSpinner;

    /**
     * One timestamp shared by all three buttons, so a tap on any button blocks taps on the others
     * for two seconds.
     */
    private long mLastClickTime = 0;


    /**
     * Stores both arguments in a Bundle instead of constructor fields, so the framework can
     * restore them when it recreates the fragment.
     */
    public static BuyPackageFragment newInstance(String param1, String param2)
    {
        BuyPackageFragment fragment = new BuyPackageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor required by the framework to re-instantiate the fragment.
     */
    public BuyPackageFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration is paired with the removal in onDestroy, so the manager stops calling a
        // destroyed fragment.
        LanguageManager.getInstance().addLanguageManagerListener(this);

        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Passed as false to Common.buttonEffect for each button set up here.
        Boolean enableEffect = false;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buy_package_layout, container, false);
        callBuyButton = (TextView) view.findViewById(R.id.fragment_check_rate_see_detail_button);
        dataBuyButton = (TextView) view.findViewById(R.id.data_detail_one_block_triangle_black_red_title_see_detail_button);
        TextView bestPartnerButton = (TextView) view.findViewById(R.id.check_rate_best_partner_operators_button);
        mBannerView = (IRBannerView) view.findViewById(R.id.buyPackageBanner);
        txt_available_soon = (TextView) view.findViewById(R.id.buy_package_txt_available_soon);
        txt_oerator_recomment = (TextView) view.findViewById(R.id.fragment_check_rate_best_rate_with_partner_value);
        txt_expire_voice = (TextView) view.findViewById(R.id.buy_package_txt_expire_voice);
        txt_expire_data = (TextView) view.findViewById(R.id.buy_package_txt_expire_data);
        txt_last_updated = (TextView) view.findViewById(R.id.buy_package_txt_last_updted);


        // Starting label only: onLanguageChanged replaces it with check_rate_see_detail.
        callBuyButton.setText(getResources().getString(R.string.bnt_select_pack));
        Common.buttonEffect(callBuyButton, enableEffect);
        callBuyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Debounce check: if the last accepted tap was at 10,000 ms and this one is at
                // 11,500 ms, the 1,500 ms gap is under 2,000 ms and the tap is dropped. A tap at
                // 12,100 ms passes and becomes the new reference.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The string argument tells the presenter which package type was asked for; the
                // data button passes "data".
                buyPackagePresenter.onUserCallBuyButtonClicked("voice");
            }
        });

        dataBuyButton.setText(getResources().getString(R.string.bnt_select_pack));
        Common.buttonEffect(dataBuyButton, enableEffect);

        dataBuyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                buyPackagePresenter.onUserDataBuyButtonClicked("data");
            }
        });

        bestPartnerButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                buyPackagePresenter.onUserSeeBestPartnerOperatorsButtonClicked();
            }
        });

        bestRateWithPartnerTextView = (TextView) view.findViewById(R.id.fragment_buy_package_best_rate_with_partner);

        // VOICE PACKAGE
        layout_call = (TableLayout) view.findViewById(R.id.buy_package_layout_call);
        // Both rows are looked up inside layout_call, because renderCheckRate shows or hides them
        // together based on T_VoiceToppingPackageFlag.
        table_call_bar_red = (TableRow) layout_call.findViewById(R.id.tableRow4);
        table_call_body = (TableRow) layout_call.findViewById(R.id.tableRow5);
        callTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_call);
        outgoingCallTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_outgoing_call);
        receivingCallTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_receiving_call);
        outgogingCallUnitTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_outgoing_call_unit);
        receivingCallUnitTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_receiving_call_unit);
        saveWithSpecialCallTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_save_with_special_packages);
        startFromTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_start_from);
        saveWithSpecialPackageUnitTextView = (TextView) layout_call.findViewById(R.id.fragment_check_rate_save_with_special_packages_unit);

        // Value fields, as opposed to labels, that renderCheckRate fills from the tariff map.
        txt_outgoing_call = (TextView) layout_call.findViewById(R.id.call_rate_text_view);
        txt_receiving_call = (TextView) layout_call.findViewById(R.id.sms_rate_text_view);
        txt_start_from = (TextView) layout_call.findViewById(R.id.special_call_rate_text_view);

        // SMS PACKAGE
        layout_sms = (TableLayout) view.findViewById(R.id.buy_package_layout_sms);
        smsTextView = (TextView) layout_sms.findViewById(R.id.fragment_check_sms);
        sendingTextView = (TextView) layout_sms.findViewById(R.id.fragment_check_sending);
        receivingTextView = (TextView) layout_sms.findViewById(R.id.fragment_check_receiving);
        sendingUnitTextView = (TextView) layout_sms.findViewById(R.id.fragment_check_sms_sending_unit);
        receivingUnitTextView = (TextView) layout_sms.findViewById(R.id.fragment_check_sms_receiving_unit);
        smsSendingTextView = (TextView) layout_sms.findViewById(R.id.sms_rate_sending_text_view);
        smsReceiveTextView = (TextView) layout_sms.findViewById(R.id.sms_rate_receiving_text_view);

        // ROAMING DATA PACKAGE
        layout_roaming_red_body = (LinearLayout) view.findViewById(R.id.buy_package_layout_data_body);
        // The red block is the data section shown when T_UnlimitedDataRoamingPackageFlag is "1".
        layout_roaming_red = (TableLayout) view.findViewById(R.id.buy_package_layout_data_roaming_red);
        dataRoamingTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title);
        saveWithDataPackageTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_description);
        dataRoamingStartFromTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title_start_from);
        dataRoamingUnitTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title_packages_unit);
        preDataFlatTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title_package_rate_text_view);

        // POST PAY DATA ROAMING
        layout_roaming_black = (TableLayout) view.findViewById(R.id.buy_package_layout_data_roaming_black);
        postRoamingTextView = (TextView) layout_roaming_black.findViewById(R.id.fragment_check_sms);
        postNormalTextView = (TextView) layout_roaming_black.findViewById(R.id.fragment_check_sending);
        postPromotionTextView = (TextView) layout_roaming_black.findViewById(R.id.fragment_check_receiving);
        postNormalUnitTextView = (TextView) layout_roaming_black.findViewById(R.id.fragment_check_sms_sending_unit);
        postPromotionUnitTextView = (TextView) layout_roaming_black.findViewById(R.id.fragment_check_sms_receiving_unit);
        postDataNormalTextView = (TextView) layout_roaming_black.findViewById(R.id.sms_rate_sending_text_view);
        postDataPromotionTextView = (TextView) layout_roaming_black.findViewById(R.id.sms_rate_receiving_text_view);


        // Static labels. renderCheckRate later overwrites postPromotionUnitTextView with the zone
        // unit.
        postRoamingTextView.setText(getResources().getString(R.string.check_rate_data_roaming));
        postNormalTextView.setText(getResources().getString(R.string.check_rate_normal_rate));
        postNormalUnitTextView.setText(getResources().getString(R.string.check_rate_normal_rate_unit));
        postPromotionUnitTextView.setText(getResources().getString(R.string.check_rate_flat_rate_unit));


        // Called only after every view field is bound, so any view callback the presenter makes
        // from here finds its targets ready.
        buyPackagePresenter.initialize();

        postPromotionTextView.setText(getResources().getString(R.string.check_rate_flat_rate));
        dataRoamingUnitTextView.setText(getResources().getString(R.string.check_rate_flat_rate_unit));


        return view;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // With a host that does not implement BuyPackageListener, mListener stays null.
        if (activity instanceof BuyPackageListener)
        {
            mListener = (BuyPackageListener) activity;
        }
    }



    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Assumes the host is a BaseActivity. The toolbar title belongs to the activity, so it is
        // set again on every resume.
        final TextView programTitle = (TextView) ((BaseActivity) getActivity()).getActionBarToolbar().findViewById(R.id.program_title);
        programTitle.setText(getResources().getString(R.string.main_tab_group_buy_package));
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }



    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showRetry()
    {

    }

    @Override
    public void hideRetry()
    {
    }

    @Override
    protected void initializePresenter()
    {
        // The presenter gets this fragment as its view and calls back into the BuyPackageView
        // methods below.
        buyPackagePresenter = new BuyPackagePresenter(this);
    }

    @Override
    public void showError(String message)
    {

    }

    /**
     * Returns the application context of the host activity, so it only works while the fragment is
     * attached. Callers get a context that outlives the activity.
     */
    @Override
    public Context getContext()
    {
        return this.getActivity().getApplicationContext();
    }

    /**
     * Fills every section from one tariff map. Flag values equal to "1" pick the voice topping
     * rows and the prepaid data block; any other value hides or swaps them. Keys are read directly
     * and compared with equals, so the map is expected to hold each key used.
     */
    @Override
    public void renderCheckRate(HashMap<String, String> hTariff)
    {
        // A null map leaves the screen and the stored fields unchanged.
        if(hTariff!=null)
        {
            this.hTariff = hTariff;
            // Common returns a locale language code with "en" as the default. "en" selects the
            // English operator name, and any other code selects the Thai one.
            String lang = Common.getLocaleStringLanguage(getContext(),"en");
            // The zone-dependent unit replaces the static flat-rate unit label set in
            // onCreateView.
            postPromotionUnitTextView.setText(Agent.getZoneUnit(hTariff.get("T_Zoning")));


            if(lang.equals("en"))
            {
                txt_oerator_recomment.setText(hTariff.get("T_OperatorEN"));

            }
            else
            {
                txt_oerator_recomment.setText(hTariff.get("T_OperatorTH"));
            }

            // The recommendation status colours the operator name: "1" gives green, and anything
            // else, including "0", gives red.
            if(hTariff.get("T_RecommendStatus").equals("1")){
                txt_oerator_recomment.setTextColor(Color.GREEN);
            }else{
                txt_oerator_recomment.setTextColor(Color.RED);
            }

            countryEN = hTariff.get("T_CountryNameEN");
            // Agent.LastUpdated is a static value, so the text shows the same time for every
            // country.
            String lastUpdated = Agent.getDateFormat(Agent.LastUpdated);
            txt_last_updated.setText(getString(R.string.last_updated_title)+" "+lastUpdated);
            txt_outgoing_call.setText(hTariff.get("T_CallToThai"));
            txt_receiving_call.setText(hTariff.get("T_ReceivingCall"));

            // "1" reveals the special voice package rows and the expiry line, with the start price
            // taken from T_VoiceToppingPackageStart. Any other value hides all three.
            if(hTariff.get("T_VoiceToppingPackageFlag").equals("1"))
            {
                table_call_bar_red.setVisibility(View.VISIBLE);
                table_call_body.setVisibility(View.VISIBLE);
                txt_start_from.setText(hTariff.get("T_VoiceToppingPackageStart"));

                txt_expire_voice.setVisibility(View.VISIBLE);
                // The expiry date is looked up in IR_DB by the voice system code and then
                // formatted by Agent.
                String expire_voice = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(hTariff.get("T_VoiceSystemCode")));
                txt_expire_voice.setText(getString(R.string.expire_title)+" "+expire_voice);
            }
            else
            {
                table_call_bar_red.setVisibility(View.GONE);
                table_call_body.setVisibility(View.GONE);
                txt_expire_voice.setVisibility(View.GONE);
            }

            smsSendingTextView.setText(hTariff.get("T_SMS"));
            String receive = hTariff.get("T_ReceivingSMS");
            // Only the exact string "0" is shown as the localized "free" text; any other value,
            // including "0.00", is shown as received.
            if(receive.equals("0"))
            {
                smsReceiveTextView.setText(getResources().getString(R.string.check_rate_free));
            }
            else
            {
                smsReceiveTextView.setText(receive);
            }



            // "1" shows the red prepaid data block with its flat price and expiry date. Otherwise
            // the black post-pay table shows the normal and flat rates.
            if(hTariff.get("T_UnlimitedDataRoamingPackageFlag").equals("1"))
            {
                // On tablets the black table sits inside a parent container that must be hidden as
                // well. Hiding only the table would leave the container's space on screen.
                if(Common.isTablet(getContext())){

                    View view_layout_black = (View)layout_roaming_black.getParent();
                    view_layout_black.setVisibility(View.GONE);
                }
                layout_roaming_black.setVisibility(View.GONE);
                // findViewById returns null when the inflated layout lacks this view, so the body
                // is checked before use here and in the else branch.
                if(layout_roaming_red_body!=null){layout_roaming_red_body.setVisibility(View.VISIBLE);}
                layout_roaming_red.setVisibility(View.VISIBLE);
                txt_expire_data.setVisibility(View.VISIBLE);
                txt_available_soon.setVisibility(View.GONE);
                String expire_data = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(hTariff.get("T_DataSystemCode")));
                txt_expire_data.setText(getString(R.string.expire_title)+" "+expire_data);
                preDataFlatTextView.setText(hTariff.get("T_DataRoamingFlatRatePrice"));
            }
            else
            {
                if(layout_roaming_red_body!=null){layout_roaming_red_body.setVisibility(View.GONE);}
                layout_roaming_red.setVisibility(View.GONE);
                txt_expire_data.setVisibility(View.GONE);
                layout_roaming_black.setVisibility(View.VISIBLE);
                layout_roaming_red.setVisibility(View.GONE);
                if(layout_roaming_red_body!=null){layout_roaming_red_body.setVisibility(View.GONE);}

                // preDataFlatTextView is also set in this branch, so it holds the current price if
                // the flag later turns to "1".
                postDataNormalTextView.setText(hTariff.get("T_DataRoamingCharge"));
                postDataPromotionTextView.setText(hTariff.get("T_DataRoamingFlatRatePrice"));
                txt_expire_data.setVisibility(View.GONE);
                preDataFlatTextView.setText(hTariff.get("T_DataRoamingFlatRatePrice"));


                // Looked up inside the black table because other rows may share this ID.
                TableRow table_post = (TableRow) layout_roaming_black.findViewById(R.id.tableRow51);

                // When ValueUtils.isEmpty reports both the normal charge and the flat price as
                // empty, the rate row is hidden and the "available soon" notice is shown instead.
                // If either value is present, the row is shown.
                if(ValueUtils.isEmpty(hTariff.get("T_DataRoamingCharge").toLowerCase())
                        && ValueUtils.isEmpty(hTariff.get("T_DataRoamingFlatRatePrice").toLowerCase()))
                {
                    table_post.setVisibility(View.GONE);
                    txt_available_soon.setVisibility(View.VISIBLE);
                }
                else
                {
                    table_post.setVisibility(View.VISIBLE);
                    txt_available_soon.setVisibility(View.GONE);
                }
            }


            // A new banner presenter is built on each render from the current countryEN, so the
            // banner follows the country being displayed.
            IRBannerPresenter presenter = IRBannerPresenter.createFromCountryEn(countryEN, BannerMode.SIMTYPE);
            mBannerView.setPresenter(presenter);
            presenter.loadBanner();

        }
    }

    /**
     * The parameters map by position onto showSpecialCallPackageDialog: specialPackages goes to
     * vHashAllCallPackages, address to hintSearch, title to hint and subtitle to country.
     */
    @Override
    public void buyCallPackage(Vector<HashMap<String, String>> specialPackages, Vector<HashMap<String, String>> premiumPackages, String address, String title, String subtitle, Vector<HashMap<String, String>> vHashComboPackages)
    {

        showSpecialCallPackageDialog(specialPackages, premiumPackages, address, title, subtitle, vHashComboPackages);
    }

    @Override
    public void buyDataPackage(Vector<HashMap<String, String>> specialPackages, Vector<HashMap<String, String>> premiumPackages, String address, String title, String subtitle, Vector<HashMap<String, String>> vHashComboPackages)
    {

        showSpecialDataPackageDialog(specialPackages, premiumPackages, address, title, subtitle, vHashComboPackages);
    }

    /**
     * Requires that a buy dialog has already set alertD and that the host implements
     * BuyPackageListener. The stored dialog is closed before the package and countryEN are handed
     * to the host.
     */
    @Override
    public void buyPackageDialog(HashMap<String, String> hPackageInfo)
    {
        alertD.dismiss();
        mListener.onBuyButtonDialogClicked(hPackageInfo, countryEN);
    }

    /**
     * Refills typeList with the Thai and English labels each time it is called. It requires
     * typeList and typeSpinner to be assigned first, and its selection listener takes no action on
     * either event.
     */
    public void buyTypeSelect()
    {
        typeList.clear();
        typeList.add(getResources().getString(R.string.setting_language_thai));
        typeList.add(getResources().getString(R.string.setting_language_english));

        typeSpinner.setPrompt(getString(R.string.setting_language_title));

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    @Override
    public void seeBestPartnerOperators(Vector<HashMap<String, String>> vHashOperatorPartners)
    {
        showBestPartnerOperatorsDialog(vHashOperatorPartners);
    }

    /**
     * ExpandableDialog calls this when the user picks a package; the map is passed on to the
     * presenter unchanged.
     */
    @Override
    public void onUserBuyButtonDialogClicked(HashMap<String, String> hTarriff)
    {
        buyPackagePresenter.onUserBuyButtonDialogClicked(hTarriff);
    }


    /**
     * Resets only static labels. Values from the tariff map, such as the operator name chosen by
     * language, keep their current text until the next renderCheckRate. postPromotionUnitTextView
     * goes back to the generic flat-rate unit, and both buy buttons switch to
     * check_rate_see_detail.
     */
    @Override
    public void onLanguageChanged()
    {

        bestRateWithPartnerTextView.setText(getResources().getString(R.string.check_rate_best_rate_partner_operators));
        callTextView.setText(getResources().getString(R.string.check_rate_call));
        outgoingCallTextView.setText(getResources().getString(R.string.check_rate_outgoing_call));
        receivingCallTextView.setText(getResources().getString(R.string.check_rate_receiving_call));
        outgogingCallUnitTextView.setText(getResources().getString(R.string.check_rate_call_unit));
        receivingCallUnitTextView.setText(getResources().getString(R.string.check_rate_call_unit));
        saveWithSpecialCallTextView.setText(getResources().getString(R.string.check_rate_save_with_special_call_packages));
        startFromTextView.setText(getResources().getString(R.string.check_rate_as_low_as));
        saveWithSpecialPackageUnitTextView.setText(getResources().getString(R.string.check_rate_call_unit));
        callBuyButton.setText(getResources().getString(R.string.check_rate_see_detail));

        smsTextView.setText(getResources().getString(R.string.check_rate_sms));
        sendingTextView.setText(getResources().getString(R.string.check_rate_sending));
        receivingTextView.setText(getResources().getString(R.string.check_rate_receiving));
        sendingUnitTextView.setText(getResources().getString(R.string.check_rate_sms_unit));
        receivingUnitTextView.setText(getResources().getString(R.string.check_rate_sms_unit));

        dataRoamingTextView.setText(getResources().getString(R.string.check_rate_data_roaming));
        dataRoamingStartFromTextView.setText(getResources().getString(R.string.check_rate_as_low_as));
        dataRoamingUnitTextView.setText(getResources().getString(R.string.check_rate_flat_rate_unit));
        dataBuyButton.setText(getResources().getString(R.string.check_rate_see_detail));

        postRoamingTextView.setText(getResources().getString(R.string.check_rate_data_roaming));
        postNormalTextView.setText(getResources().getString(R.string.check_rate_normal_rate));
        postPromotionTextView.setText(getResources().getString(R.string.check_rate_flat_rate));
        postNormalUnitTextView.setText(getResources().getString(R.string.check_rate_normal_rate_unit));
        postPromotionUnitTextView.setText(getResources().getString(R.string.check_rate_flat_rate_unit));


    }

    /**
     * Each call builds a new ExpandableDialog and keeps the returned dialog in alertD, which
     * buyPackageDialog later dismisses.
     */
    private void showSpecialCallPackageDialog(Vector<HashMap<String, String>> vHashAllCallPackages, Vector<HashMap<String, String>> vHashComboCallPackages, String hintSearch, String hint, String country, Vector<HashMap<String, String>> vHashComboPackages)
    {
        ExpandableDialog mExpDialog = new ExpandableDialog(getActivity(), this);
        // 101: voice package dialog
        alertD = mExpDialog.showBuyPackageDialog(vHashAllCallPackages, vHashComboCallPackages, hintSearch, 101, hint, country,vHashComboPackages,countryEN);

    }

    private void showSpecialDataPackageDialog(Vector<HashMap<String, String>> vHashAllDataPackages, Vector<HashMap<String, String>> vHashComboDataPackages, String hintSearch, String hint, String country, Vector<HashMap<String, String>> vHashComboPackages)
    {
        ExpandableDialog mExpDialog = new ExpandableDialog(getActivity(), this);
        // 100: data package dialog
        alertD = mExpDialog.showBuyPackageDialog(vHashAllDataPackages, vHashComboDataPackages, hintSearch, 100, hint, country,vHashComboPackages,countryEN);
    }

    /**
     * The returned dialog is not kept, so buyPackageDialog never closes this one.
     */
    private void showBestPartnerOperatorsDialog(Vector<HashMap<String, String>> vHashOperatorPartners)
    {
        ExpandableDialog mExpDialog = new ExpandableDialog(getActivity(), this);
        mExpDialog.showBestPartnerOperatorsDialog(vHashOperatorPartners, null);

    }


    /**
     * Shows a one-button warning built from dialog_warning with the cancel button hidden. The
     * close icon reports onCancelDialogClicked and OK reports onOkDialogClicked to the presenter,
     * and both dismiss the dialog first.
     */
    public void showDialogWarning(String title, String msg)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater LI = getActivity().getLayoutInflater();
        View view = LI.inflate(R.layout.dialog_warning, null);

        // The local alertD hides the field of the same name, so this warning never replaces the
        // stored package dialog. It is final so the click listeners below can capture it.
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_warning_title);
        dialog_title.setText(title);

        TextView dialog_description = (TextView) view.findViewById(R.id.dialog_warning_description);
        dialog_description.setText(msg);

        TextView dialog_cancel = (TextView) view.findViewById(R.id.dialog_warning_cancel);
        TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_warning_ok);

        final ImageView close_button = (ImageView) view.findViewById(R.id.dialog_warning_close_button);
        close_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertD.dismiss();
                buyPackagePresenter.onCancelDialogClicked();
            }
        });

        dialog_cancel.setVisibility(View.GONE);
        Boolean enableEffect = false;
        Common.buttonEffect(dialog_ok,enableEffect);
        dialog_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertD.dismiss();
                buyPackagePresenter.onOkDialogClicked();
            }
        });

        alertD.setView(view);
        alertD.show();
    }

    /**
     * Contract the host activity implements to receive a chosen package; the second argument
     * carries countryEN.
     */
    public static interface BuyPackageListener
    {
        void onBuyButtonDialogClicked(HashMap<String, String> hArg, String id);
    }

}
