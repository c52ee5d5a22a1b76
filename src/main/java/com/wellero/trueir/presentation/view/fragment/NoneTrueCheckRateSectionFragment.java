/*
 * Shows the roaming rates of one SIM type (postpaid or prepaid) for one selected country, with
 * call, SMS and data figures taken from a tariff row chosen in a spinner. The fragment is built
 * through newInstance, reads its SIM type and country in onCreate, and creates its presenter in
 * initializePresenter. The presenter then drives the screen through the view callbacks:
 * renderSimTypeSpinner fills the spinner, and the postpaid or prepaid render method installs the
 * selection listener that copies the chosen row into the views. The three buttons send the SIM
 * type and the last selected index back to the presenter, which answers through callSeeDetail,
 * dataSeeDetail or seeBestPartnerOperators to open an ExpandableDialog. A connectivity listener
 * switches the purchase message between its online and offline texts.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.connection.ConnectivityCheckerService;
import com.wellero.trueir.connection.OnConnectivityListener;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.NoneTrueCheckRateSectionPresenter;
import com.wellero.trueir.presentation.view.NoneTrueCheckRateSectionView;
import com.wellero.trueir.presentation.view.adapter.DialogBestPartnerOperatorsDetailAdapter;
import com.wellero.trueir.presentation.view.utils.ExpandableDialog;
import com.wellero.trueir.presentation.view.utils.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Serves three roles at once: it is the presenter's view, a language listener whose callback does
 * nothing here, and a connectivity listener that only swaps the purchase message text.
 */
public class NoneTrueCheckRateSectionFragment extends BaseFragment implements NoneTrueCheckRateSectionView,LanguageManager.LanguageManagerListener,
        OnConnectivityListener{

    /**
     * The fragment argument holding the SIM type of this section.
     */
    public static final String ARG_SECTION_SIMTYPE = "section_number";
    /**
     * Argument key for the country name; the value is also passed to IR_DB to get the Thai country
     * name when the locale is Thai.
     */
    public static final String ARG_SELECTED_COUNTRY = "selected_country";
    /**
     * Created in initializePresenter and used from onCreateView onward, so it must exist before
     * the view is inflated.
     */
    public NoneTrueCheckRateSectionPresenter noneTrueCheckRateSectionPresenter;
    /**
     * Compared against "post" and "pre"; the call and best-partner buttons treat any value other
     * than "post" as prepaid, but the data button acts only on exactly "pre".
     */
    public String mSimType;
    private String mCountry;

    private Spinner simTypeSpinner;
    private DialogBestPartnerOperatorsDetailAdapter dialogBestPartnerOperatorsDetailAdapter;
    private TableLayout layout_roaming_black;
    private LinearLayout layout_roaming_red;
    private LinearLayout call_body;
    private TextView outgoingCallTextView, data_normalTextView, data_receivingTextView, dataRoamingTextView,
            saveWithDataPackageTextView,receivingCallTextView,sendingTextView,receiveTextView,
            dataRoamingStartFromTextView,dataRoamingUnitTextView,preDataFlatTextView,txt_expire_data,
            txt_expire_voice,txt_last_updated,txt_start_from,postNormalTextView,postPromotionTextView,txt_available_soon,
            txtFlatRateUnitTextView,fragmentNoneTrueCheckRateDetailTxtAvailableMessage,txt_best_operator;
    private TableRow table_call_bar_red,table_call_body;
    /**
     * Last spinner index reported by the postpaid or prepaid listener. Both start at 0, so a
     * button tap before any selection sends index 0 to the presenter.
     */
    private int selectPost =0, selectPre = 0;
    /**
     * Kept so that spinner positions can be mapped back to items; its order matches the adapter
     * list built from it.
     */
    private ArrayList<SimTypeItem> mSimTypeItems;
    /**
     * Zone detail from the last see-detail callback, stored here because the dialog helpers read
     * the field rather than take it as a parameter.
     */
    private Vector<HashMap<String, String>> vCountryZone;
    private RelativeLayout mainLayout;
    private LinearLayout availableSoonLayout;

    /**
     * One timestamp is shared by all three buttons, so an accepted tap on any of them blocks taps
     * on the others for two seconds. It starts at 0, and elapsedRealtime counts from boot, so the
     * first tap passes unless the device booted less than two seconds earlier.
     */
    private long mLastClickTime = 0;


    /**
     * Packs both values into the arguments Bundle so that onCreate can read them back after the
     * system recreates the fragment.
     */
    public static NoneTrueCheckRateSectionFragment newInstance(String simType, String country) {
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_SIMTYPE, simType);
        args.putString(ARG_SELECTED_COUNTRY, country);
        NoneTrueCheckRateSectionFragment fragment = new NoneTrueCheckRateSectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before super.onCreate. getArguments must not be null, so the
        // fragment has to be built through newInstance or given the same two keys.
        mSimType = this.getArguments().getString(ARG_SECTION_SIMTYPE);
        mCountry = this.getArguments().getString(ARG_SELECTED_COUNTRY);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery adds the returned view
        // to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_none_true_check_rate_detail_layout, container, false);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_none_true_check_rate_detail_layout);
        availableSoonLayout = (LinearLayout) rootView.findViewById(R.id.fragment_none_true_check_rate_detail_available_soon_layout);
        fragmentNoneTrueCheckRateDetailTxtAvailableMessage=(TextView)rootView.findViewById(R.id.fragment_none_true_check_rate_detail_txt_available_message);

        View btn_purchase = rootView.findViewById(R.id.fragment_none_true_check_rate_detial_best_partner_operators_button);
        btn_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("","onClick "+mSimType);
                // Ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                // The time is stored only when a tap is accepted. For example, a tap at 10000 ms
                // is accepted and stored, a tap at 11500 ms is dropped (1500 < 2000), and a tap at
                // 12100 ms is accepted (2100 >= 2000).
                mLastClickTime = SystemClock.elapsedRealtime();
                // Sends the index that matches this fragment's SIM type, so the presenter receives
                // the row the user last selected.
                if (mSimType.equals("post")) {
                    noneTrueCheckRateSectionPresenter.onUserSeeBestPartnerOperatorsButtonClicked("post",selectPost);

                } else {
                    noneTrueCheckRateSectionPresenter.onUserSeeBestPartnerOperatorsButtonClicked("pre",selectPre);
                }
            }
        });

        txt_best_operator = (TextView)rootView.findViewById(R.id.fragment_nontrue_check_rate_best_rate_with_partner_value);
        txt_expire_voice = (TextView)rootView.findViewById(R.id.none_true_checkrate_txt_expire_voice);
        txt_expire_data = (TextView)rootView.findViewById(R.id.none_true_checkrate_txt_expire_data);
        txt_last_updated = (TextView)rootView.findViewById(R.id.none_true_checkrate_txt_last_updted);

        outgoingCallTextView = (TextView) rootView.findViewById(R.id.call_rate_text_view);
        receivingCallTextView = (TextView) rootView.findViewById(R.id.sms_rate_text_view);

        txt_start_from = (TextView) rootView.findViewById(R.id.special_call_rate_text_view);
        call_body = (LinearLayout) rootView.findViewById(R.id.none_true_check_rate_layout_call_body);
        // Both rows are looked up inside call_body and are shown or hidden together by the voice
        // topping package flag.
        table_call_bar_red = (TableRow)call_body.findViewById(R.id.tableRow4);
        table_call_body = (TableRow)call_body.findViewById(R.id.tableRow5);

        sendingTextView = (TextView) rootView.findViewById(R.id.sms_rate_sending_text_view);
        receiveTextView = (TextView) rootView.findViewById(R.id.sms_rate_receiving_text_view);


        // Layout for data packages. It alternates with layout_roaming_black, and the selection
        // listeners show exactly one of the two.
        layout_roaming_red = (LinearLayout) rootView.findViewById(R.id.none_true_check_rate_layout_data_body);
        dataRoamingTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title);
        saveWithDataPackageTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_description);
        dataRoamingStartFromTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title_start_from);
        dataRoamingUnitTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title_packages_unit);
        preDataFlatTextView = (TextView) layout_roaming_red.findViewById(R.id.data_detail_one_block_triangle_black_red_title_package_rate_text_view);

        // Table for the normal and flat data rates. It is shown when the row has no unlimited data
        // package, and its two rows are hidden when both rates are empty.
        layout_roaming_black = (TableLayout) rootView.findViewById(R.id.none_true_check_rate_tablelayout_data_black);
        data_normalTextView = (TextView) layout_roaming_black.findViewById(R.id.check_rate_data_normal_rate_text_view);
        data_receivingTextView = (TextView) layout_roaming_black.findViewById(R.id.check_rate_data_flat_rate_text_view);
        postNormalTextView = (TextView) layout_roaming_black.findViewById(R.id.none_true_txt_post_title_left);
        postPromotionTextView = (TextView) layout_roaming_black.findViewById(R.id.none_true_txt_post_title_right);

        txt_available_soon = (TextView)rootView.findViewById(R.id.none_true_check_rate_txt_available_soon);
        txtFlatRateUnitTextView = (TextView)rootView.findViewById(R.id.check_rate_data_flat_rate_unit_text_view);

        simTypeSpinner = (Spinner) rootView.findViewById(R.id.simtype_spinner);
        TextView fragment_check_rate_see_detail_button = (TextView) rootView.findViewById(R.id.fragment_check_rate_see_detail_button);
        Common.buttonEffect(fragment_check_rate_see_detail_button, false);
        fragment_check_rate_see_detail_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("","onClick "+mSimType);
                // Uses the same two-second window and the same shared timestamp as the
                // best-partner button.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (mSimType.equals("post")) {
                    noneTrueCheckRateSectionPresenter.onUserCallSeeDetailButtonClicked("post",selectPost);

                } else {
                    noneTrueCheckRateSectionPresenter.onUserCallSeeDetailButtonClicked("pre",selectPre);
                }
            }
        });

        TextView data_seedetail = (TextView) rootView.findViewById(R.id.data_detail_one_block_triangle_black_red_title_see_detail_button);
        Common.buttonEffect(data_seedetail, false);
        data_seedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Only prepaid fragments react. The index is read straight from the spinner rather
                // than from selectPre, although both normally agree after a selection.
                if (mSimType.equals("pre")) {
                    SimTypeItem     mItem = mSimTypeItems.get(simTypeSpinner.getSelectedItemPosition());
                    noneTrueCheckRateSectionPresenter.onUserDataSeeDetailButtonClicked("pre",simTypeSpinner.getSelectedItemPosition());
                }
            }
        });

        // Runs after every view lookup above, so any render callback made during initialize finds
        // its fields already set.
        noneTrueCheckRateSectionPresenter.initialize();

        // Registered on every view creation and removed in onDetach.
        ConnectivityCheckerService.addOnConnectivityListener(this);

        // The message is set once here from the current state. Either of the two returned flags
        // being true counts as connected.
        boolean[] b = TrueIRApplication.getAgent().haveNetworkConnection();
        if(b[0] || b[1]){
            onConnected();
        }else{
            onDisconnected();
        }
        return rootView;
    }

    /**
     * Unregisters the listener added in onCreateView so that connectivity changes no longer reach
     * this fragment once it is detached.
     */
    public void onDetach() {
        super.onDetach();

        ConnectivityCheckerService.removeOnConnectivityListener(this);
    }
    @Override
    protected void initializePresenter() {
        // The presenter receives this fragment as its view and calls back the render and
        // see-detail methods below.
        noneTrueCheckRateSectionPresenter = new NoneTrueCheckRateSectionPresenter(this);

    }

    @Override
    public void renderSimTypeSpinner(ArrayList<SimTypeItem> simTypeItems) {

        // Stored so that spinner positions map to items; the display list below is built in the
        // same order.
        mSimTypeItems = simTypeItems;
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < simTypeItems.size(); i++) {
            // Picks the English or Thai display name per the current locale, so the spinner labels
            // follow the app language.
            if(Common.getLocaleStringLanguage(getActivity(),"en").equals("en")){
                arrayList.add(simTypeItems.get(i).displayNameEn);
            }else{
                arrayList.add(simTypeItems.get(i).displayNameTH);
            }


        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item,arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        simTypeSpinner.setAdapter(arrayAdapter);

        // This listener does nothing. The postpaid or prepaid render method replaces it with one
        // that fills the rate views.
        simTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void renderCheckRatePostPaidSection(final Vector<HashMap<String,String>> vTariffPost, String[] operators, String[] operatorsKey) {
        // Set before the empty check, so the text is in place even when the section is hidden.
        saveWithDataPackageTextView.setText(getString(R.string.check_rate_save_with_data_packages));

        // A null or empty tariff list hides the whole rate layout and shows the available-soon
        // layout instead; no listener is installed in that case.
        if (vTariffPost == null || vTariffPost.size() < 1) {
            mainLayout.setVisibility(View.GONE);
            availableSoonLayout.setVisibility(View.VISIBLE);
            return;
        }

        mainLayout.setVisibility(View.VISIBLE);
        availableSoonLayout.setVisibility(View.GONE);

        // Formats the shared last-updated value with the same helper used for the expiry dates
        // below.
        String lastUpdate = Agent.getDateFormat(Agent.LastUpdated);
        txt_last_updated.setText(getString(R.string.last_updated_title) + " " + lastUpdate);
        boolean isEnglish = Common.getLocaleStringLanguage(getActivity(), "en").equals("en");
            // Tariff rows are indexed by spinner position, so vTariffPost must hold at least as
            // many rows as the spinner has items. The Spinner reports its initial selection once
            // it is laid out, which fills the views without a user action.
            simTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                    Log.e("","onItemSelected "+index);
                    // Kept so that the best-partner and call see-detail buttons send the row now
                    // shown.
                    selectPost = index;
                    HashMap<String,String> hTariffPost = vTariffPost.get(index);
                    outgoingCallTextView.setText(ValueUtils.getDefault(hTariffPost.get("T_CallToThai")));
                    receivingCallTextView.setText(ValueUtils.getDefault(hTariffPost.get("T_ReceivingCall")));
                    if (Common.getLocaleStringLanguage(getContext(), "en").equals("en")) {
                        txt_best_operator.setText(hTariffPost.get("T_OperatorEN"));
                    }else{
                        txt_best_operator.setText(hTariffPost.get("T_OperatorTH"));
                    }

                    // A recommend status of "1" colours the operator name green; any other value
                    // colours it red.
                    if (hTariffPost.get("T_RecommendStatus").equals("1")) {
                        txt_best_operator.setTextColor(Color.GREEN);
                    } else {
                        txt_best_operator.setTextColor(Color.RED);
                    }

                    // A flag of "1" shows the voice package rows, the start-from price and an
                    // expiry date. Any other value hides all three.
                    if (hTariffPost.get("T_VoiceToppingPackageFlag").equals("1")) {
                        table_call_bar_red.setVisibility(View.VISIBLE);
                        table_call_body.setVisibility(View.VISIBLE);
                        txt_start_from.setText(ValueUtils.getDefault(hTariffPost.get("T_VoiceToppingPackageStart")));
                        txt_expire_voice.setVisibility(View.VISIBLE);
                        // The expiry is looked up in IR_DB by the row's voice system code and then
                        // formatted for display.
                        String voice_expired = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(hTariffPost.get("T_VoiceSystemCode")));
                        txt_expire_voice.setText(getString(R.string.expire_title) + " " + voice_expired);
                    } else {
                        table_call_bar_red.setVisibility(View.GONE);
                        table_call_body.setVisibility(View.GONE);
                        txt_expire_voice.setVisibility(View.GONE);
                    }

                    sendingTextView.setText(ValueUtils.getDefault(hTariffPost.get("T_SMS")));
                    String receivingSMS = hTariffPost.get("T_ReceivingSMS");
                    // "0" is shown as the localized free text. Any other value, such as "5", goes
                    // through ValueUtils.getDefault.
                    if (receivingSMS.equals("0")) {
                        receiveTextView.setText(getResources().getString(R.string.check_rate_free));
                    } else {
                        receiveTextView.setText(ValueUtils.getDefault(receivingSMS));
                    }

                    preDataFlatTextView.setText(ValueUtils.getDefault(hTariffPost.get("T_DataRoamingFlatRatePrice")));
                    String rate_package = hTariffPost.get("T_UnlimitedDataRoamingPackageFlag");

                    // The unit text depends on the row's zoning value and is set in both data
                    // branches.
                    String zone_unit = Agent.getZoneUnit(hTariffPost.get("T_Zoning"));
                        txtFlatRateUnitTextView.setText(zone_unit);

                    // "1" means an unlimited data package: the package layout and its expiry are
                    // shown and the rate table is hidden. Otherwise the table with normal and flat
                    // rates is shown and the data expiry is hidden.
                    if (rate_package.equals("1")) {
                        layout_roaming_red.setVisibility(View.VISIBLE);
                        layout_roaming_black.setVisibility(View.GONE);
                        txt_available_soon.setVisibility(View.GONE);
                        txt_expire_data.setVisibility(View.VISIBLE);
                        String data_expired = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(hTariffPost.get("T_DataSystemCode")));
                        txt_expire_data.setText(getString(R.string.expire_title) + " " + data_expired);
                    } else {
                        //Visibility Data Roaming rate status
                        layout_roaming_red.setVisibility(View.GONE);
                        layout_roaming_black.setVisibility(View.VISIBLE);
                        txt_expire_data.setVisibility(View.GONE);

                        postNormalTextView.setText(getResources().getString(R.string.check_rate_normal_rate));
                        postPromotionTextView.setText(getResources().getString(R.string.check_rate_flat_rate));
                        //Data Roaming Rate Value
                        data_normalTextView.setText(ValueUtils.getDefault(hTariffPost.get("T_DataRoamingCharge")));
                        data_receivingTextView.setText(ValueUtils.getDefault(hTariffPost.get("T_DataRoamingFlatRatePrice")));

                        TableRow row1 = (TableRow) layout_roaming_black.findViewById(R.id.tableRow41);
                        TableRow row2 = (TableRow) layout_roaming_black.findViewById(R.id.tableRow31);

                        // Both rates are lower-cased and tested. Only when ValueUtils.isEmpty is
                        // true for both are the two rows hidden and available-soon shown; if
                        // either has a value, the rows stay visible.
                        if (ValueUtils.isEmpty(hTariffPost.get("T_DataRoamingCharge").toLowerCase())
                                && ValueUtils.isEmpty(hTariffPost.get("T_DataRoamingFlatRatePrice").toLowerCase())) {
                            row1.setVisibility(View.GONE);
                            row2.setVisibility(View.GONE);
                            txt_available_soon.setVisibility(View.VISIBLE);
                        }else{
                            row1.setVisibility(View.VISIBLE);
                            row2.setVisibility(View.VISIBLE);
                            txt_available_soon.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

    @Override
    public void renderCheckRatePrePaidSection(final Vector<HashMap<String,String>> vTariffPre, String[] operators, String[] operatorsKey) {
        // Same guard as the postpaid section: no rows means the available-soon layout replaces the
        // rate layout and no listener is installed.
        if(vTariffPre ==null || vTariffPre.size()<1){
            mainLayout.setVisibility(View.GONE);
            availableSoonLayout.setVisibility(View.VISIBLE);
            return;
        }
        mainLayout.setVisibility(View.VISIBLE);
        availableSoonLayout.setVisibility(View.GONE);

        String lastUpdate = Agent.getDateFormat(Agent.LastUpdated);
        txt_last_updated.setText(getString(R.string.last_updated_title) + " " + lastUpdate);
        boolean isEnglish = Common.getLocaleStringLanguage(getActivity(), "en").equals("en");
            // Installs the prepaid listener in place of the no-op one. vTariffPre is read by
            // spinner position, so it must cover every spinner index.
            simTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                    // Kept for the best-partner and call see-detail buttons, which read selectPre
                    // in prepaid fragments.
                    selectPre = index;
                    HashMap<String,String> hTariffPre = vTariffPre.elementAt(index);
                    outgoingCallTextView.setText(ValueUtils.getDefault(hTariffPre.get("T_CallToThai")));
                    receivingCallTextView.setText(ValueUtils.getDefault(hTariffPre.get("T_ReceivingCall")));

                    if (Common.getLocaleStringLanguage(getContext(), "en").equals("en")) {
                        txt_best_operator.setText(hTariffPre.get("T_OperatorEN"));
                    }else{
                        txt_best_operator.setText(hTariffPre.get("T_OperatorTH"));
                    }

                    if (hTariffPre.get("T_RecommendStatus").equals("1")) {
                        txt_best_operator.setTextColor(Color.GREEN);
                    } else {
                        txt_best_operator.setTextColor(Color.RED);
                    }

                    if (hTariffPre.get("T_VoiceToppingPackageFlag").equals("1")) {
                        table_call_bar_red.setVisibility(View.VISIBLE);
                        table_call_body.setVisibility(View.VISIBLE);
                        // Here the start-from value is set as stored, whereas the postpaid
                        // listener passes it through ValueUtils.getDefault.
                        txt_start_from.setText(hTariffPre.get("T_VoiceToppingPackageStart"));
                        txt_expire_voice.setVisibility(View.VISIBLE);
                        String voice_expired = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(hTariffPre.get("T_VoiceSystemCode")));
                        txt_expire_voice.setText(getString(R.string.expire_title) + " " + voice_expired);
                    } else {
                        table_call_bar_red.setVisibility(View.GONE);
                        table_call_body.setVisibility(View.GONE);
                        txt_expire_voice.setVisibility(View.GONE);
                    }

                    sendingTextView.setText(ValueUtils.getDefault(hTariffPre.get("T_SMS")));
                    String receivingSMS = hTariffPre.get("T_ReceivingSMS");
                    if (receivingSMS.equals("0")) {
                        receiveTextView.setText(getResources().getString(R.string.check_rate_free));
                    } else {
                        receiveTextView.setText(ValueUtils.getDefault(receivingSMS));
                    }

                    preDataFlatTextView.setText(ValueUtils.getDefault(hTariffPre.get("T_DataRoamingFlatRatePrice")));
                    String rate_package = hTariffPre.get("T_UnlimitedDataRoamingPackageFlag");

                    String zone_unit = Agent.getZoneUnit(hTariffPre.get("T_Zoning"));
                        txtFlatRateUnitTextView.setText(zone_unit);

                    // Chooses between the package layout and the rate table by the same "1" rule
                    // as in the postpaid listener.
                    if (rate_package.equals("1")) {
                        //Visibility Data Roaming Flat rate status
                        layout_roaming_red.setVisibility(View.VISIBLE);
                        layout_roaming_black.setVisibility(View.GONE);
                        txt_available_soon.setVisibility(View.GONE);
                        txt_expire_data.setVisibility(View.VISIBLE);
                        String data_expired = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(hTariffPre.get("T_DataSystemCode")));
                        txt_expire_data.setText(getString(R.string.expire_title) + " " + data_expired);
                    } else {
                        //Visibility Data Roaming rate status
                        layout_roaming_red.setVisibility(View.GONE);
                        layout_roaming_black.setVisibility(View.VISIBLE);
                        txt_expire_data.setVisibility(View.GONE);
                        postNormalTextView.setText(getResources().getString(R.string.check_rate_normal_rate));
                        postPromotionTextView.setText(getResources().getString(R.string.check_rate_flat_rate));

                        data_normalTextView.setText(ValueUtils.getDefault(hTariffPre.get("T_DataRoamingCharge")));
                        data_receivingTextView.setText(ValueUtils.getDefault(hTariffPre.get("T_DataRoamingFlatRatePrice")));

                        TableRow row1 = (TableRow) layout_roaming_black.findViewById(R.id.tableRow41);
                        TableRow row2 = (TableRow) layout_roaming_black.findViewById(R.id.tableRow31);

                        // Hides the two rate rows and shows available-soon only when both the
                        // charge and the flat price test empty.
                        if (ValueUtils.isEmpty(hTariffPre.get("T_DataRoamingCharge").toLowerCase())
                                && ValueUtils.isEmpty(hTariffPre.get("T_DataRoamingFlatRatePrice").toLowerCase())) {
                            row1.setVisibility(View.GONE);
                            row2.setVisibility(View.GONE);
                            txt_available_soon.setVisibility(View.VISIBLE);
                        }else{
                            row1.setVisibility(View.VISIBLE);
                            row2.setVisibility(View.VISIBLE);
                            txt_available_soon.setVisibility(View.GONE);
                        }
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

    @Override
    public void callSeeDetail(Vector<HashMap<String, String>> vContent, Vector<HashMap<String, String>> vContentZoneDetail, Vector<HashMap<String, String>> vContentCountry, String date, String expire, String package_desc) {
        // Stored before the dialog is built because showSpecialCallPackageDialog reads
        // vCountryZone from the field.
        this.vCountryZone = vContentZoneDetail;
        showSpecialCallPackageDialog(vContent, vContentCountry, date, expire, package_desc);
    }

    @Override
    public void dataSeeDetail(Vector<HashMap<String, String>> vContent, Vector<HashMap<String, String>> vContentZoneDetail, Vector<HashMap<String, String>> vContentCountry, String date, String expire, String package_desc) {
        // Same ordering as callSeeDetail: the zone detail must be in the field before
        // showDataPackageDialog reads it.
        this.vCountryZone = vContentZoneDetail;
        showDataPackageDialog(vContent, vContentCountry, date, expire, package_desc);
    }

    @Override
    public void seeBestPartnerOperators(Vector<HashMap<String, String>> vBestPartner, Vector<HashMap<String, String>> vOperator) {
        // Passes both vectors on unchanged; the merge happens in showBestPartnerOperatorsDialog.
        showBestPartnerOperatorsDialog(vBestPartner,vOperator);
    }

    public String getCountry(){
        return mCountry;
    }

    public String getSimType(){
        return mSimType;
    }

    /**
     * Returns the application context rather than the activity. This needs an attached activity,
     * because getActivity returns null otherwise.
     */
    public Context getContext(){
        return getActivity().getApplicationContext();
    }

    private void showSpecialCallPackageDialog(final Vector<HashMap<String, String>> vContent, final Vector<HashMap<String, String>> vCountry, String date, String expire, String package_desc) {
        ExpandableDialog expandableDialog = new ExpandableDialog(getActivity(), null);
        // The expiry comes from the system code of the first content row, so vContent must hold at
        // least one row.
        String expire_date = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(vContent.get(0).get("P_SystemCode")));
        String country = mCountry;
        // Only a "th" locale swaps in the Thai country name from IR_DB. Every other locale keeps
        // mCountry as passed in.
        if (Common.getLocaleStringLanguage(getActivity(), "en").equals("th")) {
            country = IR_DB.getInstance().getCountryThai(mCountry);
        }
        // Passes 101 as the dialog kind, where the data dialog passes 100, together with the
        // stored zone detail and the localized country.
        expandableDialog.showSeeDetailDialog(vContent, vCountryZone, vCountry, 101, date, expire, expire_date, package_desc, country);
    }

    private void showDataPackageDialog(Vector<HashMap<String, String>> vContent, Vector<HashMap<String, String>> vCountry, String date, String expire, String package_desc) {
        // Same expiry lookup as the call dialog: the first row's system code, which requires a
        // non-empty vContent.
        String expire_date = Agent.getDateFormat(IR_DB.getInstance().getExpireDate(vContent.get(0).get("P_SystemCode")));
        String country = mCountry;

        if (Common.getLocaleStringLanguage(getActivity(), "en").equals("th")) {
            country = IR_DB.getInstance().getCountryThai(mCountry);
        }
        ExpandableDialog expandableDialog = new ExpandableDialog(getActivity(), null);
        // Differs from the call dialog only in the kind value 100; the zone detail again comes
        // from the field set in dataSeeDetail.
        expandableDialog.showSeeDetailDialog(vContent, vCountryZone, vCountry, 100, date, expire, expire_date, package_desc, country);
    }

    private void showBestPartnerOperatorsDialog(Vector<HashMap<String,String>> vBestPartner, Vector<HashMap<String,String>> vOperator){
        ExpandableDialog expandableDialog = new ExpandableDialog(getActivity(), null);
        // Appends the operator rows to the caller's best-partner vector in place, then passes both
        // the merged vector and vOperator to the dialog.
        vBestPartner.addAll(vOperator);
        expandableDialog.showBestPartnerOperatorsDialog(vBestPartner,vOperator);
    }

    /**
     * Builds a warning dialog from a custom layout with the cancel button hidden. Both the close
     * icon and OK dismiss it first and then notify the presenter through separate callbacks.
     */
    public void showDialogWarning(String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_warning, null);

        // This AlertDialog is the one shown and dismissed; the custom view is set on it just
        // before show.
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

        TextView title_textView = (TextView) dialog.findViewById(R.id.dialog_warning_title);
        TextView description_textView = (TextView) dialog.findViewById(R.id.dialog_warning_description);

        title_textView.setText(title);
        description_textView.setText(message);

        TextView cancelButton = (TextView) dialog.findViewById(R.id.dialog_warning_cancel);
        TextView okButton = (TextView) dialog.findViewById(R.id.dialog_warning_ok);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.dialog_warning_close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before notifying the presenter, so the dialog is already gone by the
                // time the cancel handler runs.
                alertD.dismiss();
                noneTrueCheckRateSectionPresenter.onCancelDialogClicked();
            }
        });

        // Only the OK and close controls stay active; the layout's cancel button is hidden.
        cancelButton.setVisibility(View.GONE);
        Common.buttonEffect(okButton,false);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports OK to the presenter.
                alertD.dismiss();
                noneTrueCheckRateSectionPresenter.onOkDialogClicked();
            }
        });

        alertD.setView(dialog);
        alertD.show();
        
    }

    /**
     * The loading, retry, error and language callbacks required by the interfaces do nothing in
     * this fragment.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void onLanguageChanged() {

    }

    /**
     * Called from onCreateView and by the connectivity service; it sets the online purchase
     * message.
     */
    @Override
    public void onConnected() {
        fragmentNoneTrueCheckRateDetailTxtAvailableMessage.setText(R.string.none_true_you_can_purchase);
    }

    @Override
    public void onDisconnected() {
        // Sets the offline variant of the same message, which replaces whatever text onConnected
        // set.
        fragmentNoneTrueCheckRateDetailTxtAvailableMessage.setText(R.string.none_true_you_can_purchase_offline);
    }
}
