/*
 * Shows the user's roaming usage screen. A UsagePresenter decides what the user has and calls back
 * through the UsageView methods, and each of those switches which top-level block is visible
 * (prepaid, postpaid, new IR-ready SIM, no history, activation in progress, VIP notice or error)
 * and fills it. Views are looked up once in onCreateView, which also starts the presenter when the
 * orientation check passes; the presenter comes from initializePresenter, so it must exist by
 * then. Items, lists and network texts are kept in fields so click handlers can hand them back to
 * the presenter, and so onLanguageChanged can rebuild every text in the new language. The host is
 * reached through UsageListener, and the dialogs for other active packages, partner operators,
 * warnings and the location lookup are built here.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyneno.android.tool.Log;
import com.wellero.trueir.Agent;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.IIRBannerPresenter;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.OtherActivePackageItem;
import com.wellero.trueir.data.item.PostpaidItem;
import com.wellero.trueir.data.item.PrepaidItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.data.item.UsageDetailsItem;
import com.wellero.trueir.data.item.UsageItem;
import com.wellero.trueir.dialog.IRProgressDialog;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMBuyViewModel;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMViewModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageCountryModel;
import com.wellero.trueir.presentation.presenter.UsagePresenter;
import com.wellero.trueir.presentation.view.UsageView;
import com.wellero.trueir.presentation.view.activity.BuyFutureActivity;
import com.wellero.trueir.presentation.view.adapter.DialogBestPartnerOperatorsDetailAdapter;
import com.wellero.trueir.presentation.view.adapter.DialogCheckRateDetailLayoutManager;
import com.wellero.trueir.presentation.view.adapter.DialogOtherActiveCallPackageAdapter;
import com.wellero.trueir.presentation.view.adapter.PreviousUsageAdapter;
import com.wellero.trueir.presentation.view.usages.UsagesPostPaidLayout;
import com.wellero.trueir.presentation.view.usages.newirreadysim.NewIRReadySIMBuyViewHolder;
import com.wellero.trueir.presentation.view.usages.newirreadysim.NewIRReadySIMLayout;
import com.wellero.trueir.presentation.view.utils.ExpandableDialog;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListMainModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListModel;
import com.wellero.trueir.utils.DataUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Acts as the presenter's UsageView, as the language listener registered in onCreate, as the click
 * target for previous-usage rows, and as the buy-topping click target of the new IR-ready SIM
 * layout.
 */
public class UsageFragment extends BaseFragment implements
		UsageView, LanguageManager.LanguageManagerListener, PreviousUsageAdapter.OnItemClickListener,
		NewIRReadySIMBuyViewHolder.OnBuyToppingClickListener
{
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in initializePresenter. Click handlers, the retry button, the dialogs and onDestroy all
     * dereference it without a null check, so it must be set before onCreateView runs.
     */
    private UsagePresenter usagePresenter;
    /**
     * The host context, kept only when it implements UsageListener. It is null otherwise, and
     * again after onDetach.
     */
    private UsageListener mListener;

    private TextView prepaidCallTextView;
    private TextView saveWithSpecialPackageTextView;
    private TextView validUntilTextView;
    private TextView dateTextView;
    private TextView thailandTimeTextView;
    private TextView exceedingTextView;
    private TextView postpaidCallOtherActiveCallTextView;
    private TextView prepaidCallOtherActiveCallTextView;
    private TextView prepaidCallOtherActiveCallNumberTextView;
    private TextView dataRoamingTextView;
    private TextView dataUsageTitleTextView;
    private TextView dataEstimateTitleTextView;
    private TextView dataEstimateCostTitleTextView;
    private TextView estimateCostUnitTextView;
    private TextView previousUsageTextView;
    private TextView estimateCostMayVaryTextView;

    private TableLayout callPostPaidLayout;

    private TextView callTextView1;
    private TextView callMinsLeftTextView;
    private TextView callLeftEngTextView;
    private TextView callDescriptionTextView;
    private TextView callHoursTextView;
    private TextView callMinsTextView;
    private TextView callThailandTimeTextView;
    private TextView callOtherActiveCallTextView;
    private TextView callYouAreNotBestRatePostpaid;
    private TextView prePaidOtherActiveCallPackageTextview;
    private TextView prePaidOtherActiveDataPacakgeTextView;
    private TextView callTxtTalkTime;


    private TableLayout prepaidCallLayout;
    private LinearLayout prePaidOtherActiveCallPackageLayout;
    private LinearLayout prePaidOtherActiveDataPackageLayout;


    private TextView postpaidDataZoneTitleTextView;
    private TextView postpaidDataZoneDetailTextView;
    private TextView postpaidDataUsageTextView;
    private TextView postpaidDataEstimateCostTextView;
    private TextView postpaidDataPartNetworkTextView;
    private TextView postpaidDataEstimateNetworkTextView;
    private TextView postpaidDataRateTextView;
    private TextView postpaidDataEstimateUsage;


    private TextView postpaidVoicePartNetworkTextView;
    private TextView postpaidVoiceRemarksTextView;
    private TextView postpaidVoiceRemarksDetailTextView;

    private TableLayout postpaidDataRoamingLayout;
    private TableLayout prepaidDataRoamingLayout;
    private LinearLayout usageHistoryLayout;
    private LinearLayout usagePreviousLayout;
    private LinearLayout noUsageHistoryLayout;
    private LinearLayout irActivationInProgressLayout;


    private TextView noUsageTitleTextView;
    private TextView noUsageDescriptionTextView;
    private TextView irActivationInProgressTitleTextView;

    private RecyclerView previousUsageRecyclerView;
    private PreviousUsageAdapter previousUsageAdapter;
    /**
     * Searched by country name when a previous-usage row is clicked.
     */
    private Vector<UsageItem> usageItemsList;
    private TextView prepaidDataOtherActiveCallTextView;
    private TextView prepaidDataOtherActiveCallNumberTextView;
    private TextView prepaidDataLeftThaiTextView;
    private TextView prepaidDataLeftEngTextView;
    private TextView prepaidDataHoursUnitTextView;
    private TextView prepaidDataMinsUnitTextView;
    private TextView prepaidDataHoursTextView;
    private TextView prepaidDataMinsTextView;

    /**
     * Collapsible bodies under the remaining tabs. They start GONE in onCreateView, and each one
     * flips when its tab is tapped.
     */
    private LinearLayout call_remaining_body_prepaid, data_remaining_body_prepaid;
    private LinearLayout call_remaining_body_postpaid, data_remaining_body_postpaid;


    /**
     * Holds at most one location dialog. The show method dismisses any earlier one before building
     * a new one, and the hide method dismisses it and clears this field.
     */
    private IRProgressDialog mIRProgressDialog;

    private TextView prepaidDataZoneTitleTextView;

    /**
     * Type codes sent to the presenter with an other-active package list and handed back through
     * seeOtherActiveCallPackage. The dialog uses them only to choose a title: 1 and 3 get the data
     * title, and any other value gets the call title.
     */
    private final static int TYPE_POST_PAID_OTHER_ACTIVE_PACKAGE_DATA = 1;
    private final static int TYPE_PRE_PAID_OTHER_ACTIVE_PACKAGE_CALL = 2;
    private final static int TYPE_PRE_PAID_OTHER_ACTIVE_PACKAGE_DATA = 3;
    private final static int TYPE_POST_PAID_OTHER_ACTIVE_PACKAGE_CALL = 4;
    /**
     * Request code for the package list activity, checked again in onActivityResult.
     */
    private final static int REQUEST_BUY_PACKAGE_CODE = 1090;


    /**
     * Set from renderInit's usd argument and passed to the listener's selectPackage. It stays
     * empty until renderInit runs.
     */
    private String currentCountry = "";

    private IRBannerView mBannerView;
    private NewIRReadySIMLayout mNewIRReadySIMLayout;
    private UsagesPostPaidLayout mUsagesPostPaidLayout;
    private View mUsagePrepaidLayout;
    private View noDataForVipView;

    private TextView prepaidDataTextView;

    /**
     * One timestamp shared by both other-active package layouts, so an accepted click on either
     * one blocks both for 2000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * Kept from onCreateView so onLanguageChanged can inflate postpaid network rows long after
     * view creation.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    private LinearLayout mErrorLayout;


    /**
     * Operator list texts for the postpaid data operator field. onLanguageChanged picks the
     * English or Thai one.
     */
    private String list_network_th = "";
    private String list_network_en = "";

    /**
     * Postpaid data rows. When the list is not empty, onLanguageChanged inflates one network row
     * per entry and also reads firstDataPostpaidItem.
     */
    private ArrayList<PostpaidItem> mCurData = new ArrayList<>();

    private TextView call_remaining_tab_prepaid, data_remaining_tab_prepaid;
    private TextView call_remaining_tab_postpaid, data_remaining_tab_postpaid;

    private ImageView call_imv_operator_status_prepaid, data_imv_operator_status_prepaid;
    private ImageView call_imv_operator_status_postpaid, data_imv_operator_status_postpaid;

    private TextView callYouAreNotBestRatePrepaid;
    private TextView callTxtVoicePrepaidParticipatingNetwork;
    private TextView callTxtVoicePrepaidRemarks;

    private TextView dataTxtDataPrepaidParticipatingNetwork;
    private TextView dataTxtDataPrepaidRate;
    private TextView dataYouAreNotBestRatePrepaid;

    /**
     * When these are non-null, onLanguageChanged refills the postpaid package name, rate,
     * remaining time, zone and rate texts from them.
     */
    private PostpaidItem firstVoicePostPaidItem;
    private PostpaidItem firstDataPostpaidItem;


    public UsageFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores both strings in the arguments bundle. Android restores that bundle when
     * it re-creates the fragment, which the constructor cannot do.
     */
    public static UsageFragment newInstance (String param1, String param2) {
        UsageFragment fragment = new UsageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy; the two calls must stay together so the manager
        // never calls back into a destroyed fragment.
        LanguageManager.getInstance().addLanguageManagerListener(this);
        // Arguments are missing when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onLanguageChanged can inflate postpaid network rows against the same parent
        // later.
        this.inflater = inflater;
        this.container = container;

        // Passed to Common.buttonEffect for both other-active package layouts; it is always false
        // here.
        Boolean testMode = false;
        View view = inflater.inflate(R.layout.fragment_usage, container, false);
        this.mBannerView = (IRBannerView) view.findViewById(R.id.fragment_usage_bannerview_banner);

        this.mNewIRReadySIMLayout = (NewIRReadySIMLayout) view.findViewById(R.id.fragment_usage_new_ir_ready_sim_layout);
        // Buy-topping clicks from this layout arrive in onBuyToppingClicked.
        this.mNewIRReadySIMLayout.setOnBuyToppingClickListener(this);

        this.mUsagesPostPaidLayout = (UsagesPostPaidLayout) view.findViewById(R.id.fragment_usage_usage_postpaid_layout);
        // Both usage containers start hidden. A render method shows the prepaid one
        // (renderPrepaidUsageView) or the postpaid one (renderPostPaid, showNoDataForPostPaidVip).
        this.mUsagesPostPaidLayout.setVisibility(View.GONE);

        this.mUsagePrepaidLayout = view.findViewById(R.id.fragment_usage_linearlayout_prepaid);
        this.mUsagePrepaidLayout.setVisibility(View.GONE);

// call other active call package
        prePaidOtherActiveCallPackageLayout = (LinearLayout) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_other_active_call_package_layout);
        prePaidOtherActiveDataPackageLayout = (LinearLayout) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_other_active_call_package_layout);
        // Both label views are looked up inside their own layout rather than the whole view, so
        // each label comes from its own package block.
        prePaidOtherActiveCallPackageTextview = (TextView) prePaidOtherActiveCallPackageLayout.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_other_active_call_package);
        prePaidOtherActiveDataPacakgeTextView = (TextView) prePaidOtherActiveDataPackageLayout.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_other_active_call_package);

        Common.buttonEffect(prePaidOtherActiveCallPackageLayout, testMode);
        prePaidOtherActiveCallPackageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Drops a click that comes within 2000 ms of the last accepted one. With the last
                // click at 10,000 ms, a tap at 11,500 is ignored, while a tap at 12,000 goes
                // through and resets the time.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // The list stays null until renderPrepaidUsageView stores it, which it does only
                // when the call package count is not "0". Until then the click does nothing.
                if (otherActiveCallPackageItemsList != null)
                    usagePresenter.onUserOtherActiveCallPackageButtonClicked(TYPE_PRE_PAID_OTHER_ACTIVE_PACKAGE_CALL, otherActiveCallPackageItemsList);
            }
        });

        Common.buttonEffect(prePaidOtherActiveDataPackageLayout, testMode);
        prePaidOtherActiveDataPackageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // Uses the same debounce as the call layout, but sends the data list with
                // TYPE_PRE_PAID_OTHER_ACTIVE_PACKAGE_DATA.
                if (otherActiveDataPackageItemsList != null)
                    usagePresenter.onUserOtherActiveCallPackageButtonClicked(TYPE_PRE_PAID_OTHER_ACTIVE_PACKAGE_DATA, otherActiveDataPackageItemsList);
            }
        });

        call_imv_operator_status_prepaid = (ImageView) view.findViewById(R.id.usage_imv_call_operator_status_prepaid);
        data_imv_operator_status_prepaid = (ImageView) view.findViewById(R.id.usage_imv_data_operator_status_prepaid);
        prepaidCallTextView = (TextView) view.findViewById(R.id.fragment_usage_call);
        saveWithSpecialPackageTextView = (TextView) view.findViewById(R.id.fragment_usage_save_with_special_call_packages);
        validUntilTextView = (TextView) view.findViewById(R.id.fragment_usage_valid_until);
        dateTextView = (TextView) view.findViewById(R.id.usage_valid_until_date);
        thailandTimeTextView = (TextView) view.findViewById(R.id.fragment_usage_thailand_time);
        exceedingTextView = (TextView) view.findViewById(R.id.usage_exceeding_package_notice);
        postpaidCallOtherActiveCallTextView = (TextView) view.findViewById(R.id.usage_other_active_call_package);
        prepaidCallOtherActiveCallTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_other_active_call_package);
        prepaidCallOtherActiveCallNumberTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_number_package);
        dataRoamingTextView = (TextView) view.findViewById(R.id.usage_data_roaming_title);
        dataUsageTitleTextView = (TextView) view.findViewById(R.id.usage_usage_titile);
        dataEstimateTitleTextView = (TextView) view.findViewById(R.id.usage_estimate_network);
        dataEstimateCostTitleTextView = (TextView) view.findViewById(R.id.usage_estimate_cost);
        estimateCostUnitTextView = (TextView) view.findViewById(R.id.usage_estimate_cost_unit);
        previousUsageTextView = (TextView) view.findViewById(R.id.usage_previous_usage);
        estimateCostMayVaryTextView = (TextView) view.findViewById(R.id.usage_estimate_cost_may_vary);

        // The postpaid call table. onLanguageChanged later looks up its operator, package name and
        // rate views by id.
        callPostPaidLayout = (TableLayout) view.findViewById(R.id.usage_post_paid_call_layout);

        callYouAreNotBestRatePostpaid = (TextView) view.findViewById(R.id.fragment_usage_txt_you_are_not_best_rate_void_postpaid);
        callTxtTalkTime = (TextView) view.findViewById(R.id.usage_txt_voice_talk_time);

        prepaidCallLayout = (TableLayout) view.findViewById(R.id.usage_prepaid_call_layout);
        callTextView1 = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_title);
        callDescriptionTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_package_description);
        callMinsLeftTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_mins);
        callLeftEngTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_eng_left);
        callHoursTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_hours_unit);
        callMinsTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_mins_unit);
        // Same id as thailandTimeTextView, so onLanguageChanged fills this view twice with the
        // same string.
        callThailandTimeTextView = (TextView) view.findViewById(R.id.fragment_usage_thailand_time);
        callOtherActiveCallTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_call_other_active_call_package);

        callTxtVoicePrepaidParticipatingNetwork = (TextView) view.findViewById(R.id.usage_txt_voice_prepaid_participating_network);
        callTxtVoicePrepaidRemarks = (TextView) view.findViewById(R.id.usage_txt_voice_prepaid_remarks);

        postpaidVoiceRemarksTextView = (TextView) view.findViewById(R.id.usage_txt_voice_postpaid_remarks);
        postpaidVoiceRemarksDetailTextView = (TextView) view.findViewById(R.id.usage_txt_voice_postpaid_remarks_detail);
        postpaidVoicePartNetworkTextView = (TextView) view.findViewById(R.id.usage_txt_voice_postpaid_participating_network);

        // The prepaid data table. renderPrepaidUsageView fills its zone, rate and operator views
        // when the data item has a roaming charge.
        prepaidDataRoamingLayout = (TableLayout) view.findViewById(R.id.usage_prepaid_data_layout);
        prepaidDataZoneTitleTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_package_description);
        prepaidDataTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_title);
        prepaidDataLeftThaiTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_thai_left_view);
        prepaidDataLeftEngTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_eng_left);
        prepaidDataHoursUnitTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_hours_unit);
        prepaidDataMinsUnitTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_mins_unit);

        prepaidDataOtherActiveCallTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_other_active_call_package);
        prepaidDataHoursTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_hours);
        prepaidDataMinsTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_mins);
        prepaidDataOtherActiveCallNumberTextView = (TextView) view.findViewById(R.id.data_detail_one_block_one_line_black_red_prepaid_data_roaming_number_package);

        dataTxtDataPrepaidParticipatingNetwork = (TextView) view.findViewById(R.id.usage_txt_data_prepaid_participating_network);
        dataTxtDataPrepaidRate = (TextView) view.findViewById(R.id.usage_txt_data_prepaid_rate);
        dataYouAreNotBestRatePrepaid = (TextView) view.findViewById(R.id.fragment_usage_txt_you_are_not_best_rate_data_prepaid);

        postpaidDataRoamingLayout = (TableLayout) view.findViewById(R.id.usage_post_paid_data_roaming_layout);
        postpaidDataZoneTitleTextView = (TextView) view.findViewById(R.id.usage_zone_title);
        postpaidDataZoneDetailTextView = (TextView) view.findViewById(R.id.usage_zone_detail_title);
        postpaidDataUsageTextView = (TextView) view.findViewById(R.id.check_rate_data_normal_rate_text_view);
        postpaidDataEstimateCostTextView = (TextView) view.findViewById(R.id.check_rate_data_flat_rate_text_view);
        postpaidDataPartNetworkTextView = (TextView) view.findViewById(R.id.usage_txt_data_postpaid_participating_network);
        // Same id as dataEstimateTitleTextView, and onLanguageChanged gives both the
        // usage_usage_network string.
        postpaidDataEstimateNetworkTextView = (TextView) view.findViewById(R.id.usage_estimate_network);
        postpaidDataRateTextView = (TextView) view.findViewById(R.id.usage_txt_data_postpaid_rate);
        postpaidDataEstimateUsage = (TextView) view.findViewById(R.id.usage_txt_data_postpaid_estimate_usage);


        // These four layouts, together with mErrorLayout, are the states that the show and render
        // methods switch between.
        usageHistoryLayout = (LinearLayout) view.findViewById(R.id.fragment_usage_history_layout);
        usagePreviousLayout = (LinearLayout) view.findViewById(R.id.usage_previous_usage_layout);
        noUsageHistoryLayout = (LinearLayout) view.findViewById(R.id.fragment_usage_no_usage_history_layout);
        irActivationInProgressLayout = (LinearLayout) view.findViewById(R.id.fragment_usage_ir_activation_in_progress_layout);
        mErrorLayout = (LinearLayout) view.findViewById(R.id.fragment_usage_linearlayout_error_body);

        noUsageTitleTextView = (TextView) view.findViewById(R.id.fragment_usage_no_usage_history_title);
        noUsageDescriptionTextView = (TextView) view.findViewById(R.id.fragment_usage_no_usage_history_description);
        irActivationInProgressTitleTextView = (TextView) view.findViewById(R.id.fragment_usage_ir_activation_in_progress_title);

        previousUsageRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_usage_previous_usage_list);

        // Retry runs the presenter's full initialization again. Whichever render or show method it
        // ends in hides mErrorLayout.
        mErrorLayout.findViewById(R.id.fragment_usage_textview_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                usagePresenter.initialize();
            }
        });


        // Made visible only by showNoDataForVip.
        noDataForVipView = view.findViewById(R.id.fragment_usage_textview_vip);

        call_remaining_tab_prepaid = (TextView) view.findViewById(R.id.usage_txt_voice_remaining_prepaid);
        call_remaining_body_prepaid = (LinearLayout) view.findViewById(R.id.usage_layout_voice_remaining_body_prepaid);
        callYouAreNotBestRatePrepaid = (TextView) view.findViewById(R.id.fragment_usage_txt_you_are_not_best_rate_voice_prepaid);


        // The body starts hidden, and each tap on its tab flips it between GONE and VISIBLE.
        call_remaining_body_prepaid.setVisibility(View.GONE);
        call_remaining_tab_prepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (call_remaining_body_prepaid.getVisibility() == View.GONE)
                    call_remaining_body_prepaid.setVisibility(View.VISIBLE);
                else call_remaining_body_prepaid.setVisibility(View.GONE);

            }
        });

        data_remaining_tab_prepaid = (TextView) view.findViewById(R.id.usage_txt_data_remaining_prepaid);
        data_remaining_body_prepaid = (LinearLayout) view.findViewById(R.id.usage_layout_data_remaining_body_prepaid);


        // Works the same way as the prepaid call tab.
        data_remaining_body_prepaid.setVisibility(View.GONE);
        data_remaining_tab_prepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (data_remaining_body_prepaid.getVisibility() == View.GONE)
                    data_remaining_body_prepaid.setVisibility(View.VISIBLE);
                else data_remaining_body_prepaid.setVisibility(View.GONE);

            }
        });

        call_remaining_tab_postpaid = (TextView) view.findViewById(R.id.usage_txt_voice_remaining_postpaid);
        call_remaining_body_postpaid = (LinearLayout) view.findViewById(R.id.usage_layout_voice_remaining_body_postpaid);


        // Postpaid call body, toggled the same way.
        call_remaining_body_postpaid.setVisibility(View.GONE);
        call_remaining_tab_postpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (call_remaining_body_postpaid.getVisibility() == View.GONE)
                    call_remaining_body_postpaid.setVisibility(View.VISIBLE);
                else call_remaining_body_postpaid.setVisibility(View.GONE);

            }
        });

        data_remaining_tab_postpaid = (TextView) view.findViewById(R.id.usage_txt_data_remaining_postpaid);
        data_remaining_body_postpaid = (LinearLayout) view.findViewById(R.id.usage_layout_data_remaining_body_postpaid);


        // Postpaid data body, toggled the same way.
        data_remaining_body_postpaid.setVisibility(View.GONE);
        data_remaining_tab_postpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (data_remaining_body_postpaid.getVisibility() == View.GONE)
                    data_remaining_body_postpaid.setVisibility(View.VISIBLE);
                else data_remaining_body_postpaid.setVisibility(View.GONE);

            }
        });
        // Tablets load the usage in landscape, phones in portrait
        boolean devicePortrait;
        if (Common.isTablet(getActivity()))
            devicePortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        else
            devicePortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // When the orientation check fails, nothing is loaded at creation time. The layouts keep
        // their inflated state until something calls initialize, such as the retry button.
        if (devicePortrait) {
            usagePresenter.initialize();
        }
        return view;
    }

    /**
     * Builds a new banner presenter for the current MCC and MCC-MNC in operator mode and loads it.
     * Every render method calls this, so each render gives the banner a fresh presenter.
     */
    private void initBanner () {
        IIRBannerPresenter presenter = IRBannerPresenter.createFromHNI(Agent.getMCC(),
                Agent.getMCC_MNC(), BannerMode.OPERATOR, true);
        this.mBannerView.setPresenter(presenter);
        presenter.loadBanner();
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);
        // A host that does not implement UsageListener leaves mListener null. gotoCheckRatePage,
        // the previous-usage click and the prepaid no-history button call it directly, so they
        // need a host that implements the interface.
        if (context instanceof UsageListener) {
            mListener = (UsageListener) context;
        }
    }

    @Override
    public void onDetach () {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        LanguageManager.getInstance().removeLanguageManagerListener(this);
        Log.e("Usage onDestroy");
        // The presenter is released only after the language listener has been removed, so no
        // language callback can reach this fragment during teardown.
        usagePresenter.onDestroy();

    }


    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop () {
        super.onStop();
        Log.e("Usage onStop");

    }

    @Override
    public void onResume () {
        super.onResume();
    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onLanguageChanged () {

        HashMap<String, String> tariffData = IR_DB.getInstance().getTariffFromHNI(Agent.getMCC_MNC());
        String language = Common.getLocaleStringLanguage(getContext(), "en");

        TextView usageInfoCallOperatorPostpaid = (TextView) callPostPaidLayout.findViewById(R.id.usage_info_call_txt_operator_postpaid);

        // With no tariff row, the special-package text is blanked and the postpaid operator shows
        // "-".
        if (tariffData == null) {
            saveWithSpecialPackageTextView.setText("");
            usageInfoCallOperatorPostpaid.setText("-");
        } else {
            // Any language value other than "en" uses the TH tariff fields.
            if (language.equals("en")) {
                saveWithSpecialPackageTextView.setText(tariffData.get("T_OperatorEN"));
                usageInfoCallOperatorPostpaid.setText(tariffData.get("T_OperatorEN"));
            } else {
                saveWithSpecialPackageTextView.setText(tariffData.get("T_OperatorTH"));
                usageInfoCallOperatorPostpaid.setText(tariffData.get("T_OperatorTH"));
            }

        }
        // Each string is read through getResources at call time, so it comes from the
        // configuration that is now active.
        prepaidCallTextView.setText(this.getResources().getString(R.string.check_rate_call));
        validUntilTextView.setText(this.getResources().getString(R.string.usage_valid_util));
        dateTextView.setText(this.getResources().getString(R.string.usage_valid_util_date));
        thailandTimeTextView.setText(this.getResources().getString(R.string.usage_thailand_time));
        exceedingTextView.setText(this.getResources().getString(R.string.usage_exceeding_package));
        postpaidCallOtherActiveCallTextView.setText(this.getResources().getString(R.string.usage_other_active_call_package));


        dataRoamingTextView.setText(this.getResources().getString(R.string.check_rate_data_roaming));
        dataUsageTitleTextView.setText(this.getResources().getString(R.string.usage_usage));
        dataEstimateTitleTextView.setText(R.string.usage_usage_network);
        dataEstimateCostTitleTextView.setText(this.getResources().getString(R.string.usage_estimate_cost));
        estimateCostUnitTextView.setText(this.getResources().getString(R.string.dialog_check_rate_baht));
        previousUsageTextView.setText(this.getResources().getString(R.string.usage_previous_usage));

        // Asks the adapter to rebind its rows so they pick up the new strings; this is skipped
        // before an adapter exists.
        if (previousUsageAdapter != null)
            previousUsageAdapter.notifyDataSetChanged();
        estimateCostMayVaryTextView.setText(this.getResources().getString(R.string.usage_estimate_cost_may_vary));
        callTextView1.setText(this.getResources().getString(R.string.check_rate_call));
        callLeftEngTextView.setText(this.getResources().getString(R.string.usage_left));
        callHoursTextView.setText(this.getResources().getString(R.string.usage_hours));
        callMinsTextView.setText(this.getResources().getString(R.string.usage_mins));
        callThailandTimeTextView.setText(this.getResources().getString(R.string.usage_thailand_time));
        callOtherActiveCallTextView.setText(this.getResources().getString(R.string.usage_other_active_call_package));
        callYouAreNotBestRatePostpaid.setText(R.string.usage_you_are_not_using_best_rate_network);
        prePaidOtherActiveCallPackageTextview.setText(this.getResources().getString(R.string.usage_other_active_call_package));
        data_remaining_tab_prepaid.setText(R.string.usage_package_and_network);
        callTxtTalkTime.setText(R.string.usage_talk_time);
        // The tag is the PrepaidItem stored by renderPrepaidUsageView. Without a tag no prepaid
        // call has been shown, and the tab keeps its text.
        if (call_remaining_tab_prepaid.getTag() != null) {
            PrepaidItem item2 = (PrepaidItem) call_remaining_tab_prepaid.getTag();
            String remaining = "";
            try {
                // The date string is current_date and current_time joined by a space. Any
                // exception leaves remaining empty, so the tab shows only the label.
                remaining = getRemainingTime(item2.current_date + " " + item2.current_time, item2.end_date);

            } catch (Exception e) {

            }
            call_remaining_tab_prepaid.setText(this.getString(R.string.usage_remaining_with_colon) + " " + remaining);
        }

        // Prepaid data labels are reset the same way as the call labels above.
        prepaidDataTextView.setText(this.getResources().getString(R.string.check_rate_data_roaming));
        prepaidDataLeftThaiTextView.setText(this.getResources().getString(R.string.usage_remaining));
        prepaidDataLeftEngTextView.setText(this.getResources().getString(R.string.usage_left));
        prepaidDataHoursUnitTextView.setText(this.getResources().getString(R.string.usage_hours));
        prepaidDataMinsUnitTextView.setText(this.getResources().getString(R.string.usage_mins));

        prepaidDataOtherActiveCallTextView.setText(this.getResources().getString(R.string.usage_other_active_call_package));
        prePaidOtherActiveDataPacakgeTextView.setText(this.getResources().getString(R.string.usage_other_active_data_package));
        dataYouAreNotBestRatePrepaid.setText(R.string.usage_you_are_not_using_best_rate_network);
        callYouAreNotBestRatePrepaid.setText(R.string.usage_you_are_not_using_best_rate_network);

        // No-history and in-progress texts are also reset here. showNoUsageHistoryView may
        // overwrite the first two again when it runs.
        noUsageTitleTextView.setText(R.string.usage_international_roaming_service_activation_is_complete);
        noUsageDescriptionTextView.setText(R.string.usage_once_you_get_to_your_destination);
        irActivationInProgressTitleTextView.setText(R.string.usage_international_roaming_service_activation_in_progress);

        dataTxtDataPrepaidParticipatingNetwork.setText(R.string.usage_info_participating_title);
        dataTxtDataPrepaidRate.setText(R.string.usage_info_rate_title);
        callTxtVoicePrepaidParticipatingNetwork.setText(R.string.usage_info_participating_title);
        callTxtVoicePrepaidRemarks.setText(R.string.usage_info_remark_title);

        String remaining = "";
        // Recomputes the postpaid remaining tab the same way as the prepaid one. It runs only
        // after a first voice postpaid item has been stored.
        if (firstVoicePostPaidItem != null) {
            try {
                remaining = getRemainingTime(firstVoicePostPaidItem.current_date + " " + firstVoicePostPaidItem.current_time, firstVoicePostPaidItem.end_date);

            } catch (Exception e) {

            }
            call_remaining_tab_postpaid.setText(this.getString(R.string.usage_remaining_with_colon) + " " + remaining);
            TextView usageInfoCallPackageNamePostpaid = (TextView) callPostPaidLayout.findViewById(R.id.fragment_usage_package_name);
            // language is reassigned from getActivity(), which this fragment's getContext also
            // returns, so the later data branches use the same value.
            language = Common.getLocaleStringLanguage(getActivity(), "en");
            if (language.equals("en")) {
                usageInfoCallPackageNamePostpaid.setText(firstVoicePostPaidItem.package_name_en);
            } else {
                usageInfoCallPackageNamePostpaid.setText(firstVoicePostPaidItem.package_name);
            }
            TextView usageInfoCallRateBottomTextViewPostpaid = (TextView) callPostPaidLayout.findViewById(R.id.usage_rate_bottom_text_view);
            // Joins the minutes label, a slash and the package price with the baht label. A price
            // of 5 gives the mins string, "/ 5 " and then the baht string.
            usageInfoCallRateBottomTextViewPostpaid.setText(getString(R.string.usage_mins) + "/ " + firstVoicePostPaidItem.package_price + " " + getString(R.string.usage_baht));

        }
        // The postpaid voice and data labels are plain resource strings, so they are set even when
        // no postpaid item is stored.
        postpaidVoicePartNetworkTextView.setText(R.string.usage_info_participating_title);
        postpaidVoiceRemarksTextView.setText(R.string.usage_info_remark_title);
        postpaidVoiceRemarksDetailTextView.setText(R.string.usage_info_remark_value);
        postpaidCallOtherActiveCallTextView.setText(R.string.usage_other_active_call_package);

        postpaidDataPartNetworkTextView.setText(R.string.usage_info_participating_title);
        postpaidDataEstimateCostTextView.setText(R.string.usage_remark_network);
        data_remaining_tab_postpaid.setText(R.string.usage_rate_detail_and_network);
        postpaidDataEstimateNetworkTextView.setText(R.string.usage_usage_network);
        postpaidDataRateTextView.setText(R.string.usage_info_rate_title);
        postpaidDataEstimateUsage.setText(R.string.usage_remark_network);

        // Locals shared by the single-item block and the row loop below.
        TextView usageInfoDataTxtZonePostpaid, usageInfoDataTxtNormalRatePostpaid, usageInfoDataTxtFlatRatePostpaid, usageInfoDataTxtOperatorPostpaid;
        TextView one_txt_col, two_txt_col, three_txt_col, three_txt_col_unit;
        ImageView one_imv_col;
        TextView usage_txt_you_are_not_best_rate_data_postpaid;

        // Fills the zone, normal rate, flat rate and operator from the stored first data item. The
        // row block below writes the same four fields again.
        if (firstDataPostpaidItem != null) {
            usageInfoDataTxtZonePostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_zone_postpaid);
            usageInfoDataTxtZonePostpaid.setText(firstDataPostpaidItem.zoning);

            usageInfoDataTxtNormalRatePostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_normal_rate_postpaid);
            // The normal rate reads as the charge, the baht label and a slash before the MB label,
            // for example "2 <baht>/<MB>" when data_roaming_charge is 2.
            usageInfoDataTxtNormalRatePostpaid.setText(firstDataPostpaidItem.data_roaming_charge + " " + getString(R.string.usage_baht) + "/" + getString(R.string.usage_mb));

            usageInfoDataTxtFlatRatePostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_flat_rate_postpaid);
            // Joins the free-after label, the flat rate price and the unit that Agent.getZoneUnit
            // returns for the item's zone.
            usageInfoDataTxtFlatRatePostpaid.setText(getString(R.string.usage_free_after) + " " + firstDataPostpaidItem.data_roaming_flat_rate_price + " " + Agent.getZoneUnit(firstDataPostpaidItem.zoning));

            usageInfoDataTxtOperatorPostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_operator_postpaid);
            if (language.equals("en"))
                usageInfoDataTxtOperatorPostpaid.setText(list_network_en);
            else
                usageInfoDataTxtOperatorPostpaid.setText(list_network_th);

        }
        // Rebuilds the network rows from scratch. Old rows are removed before one row is inflated
        // per mCurData entry, so repeated language changes do not stack rows.
        if (mCurData.size() > 0) {
            PostpaidItem item;
            LinearLayout usageLayoutNetworkBodyPostpaid = (LinearLayout) postpaidDataRoamingLayout.findViewById(R.id.usage_layout_network_body_postpaid);
            usageLayoutNetworkBodyPostpaid.removeAllViews();
            for (int i = 0; i < mCurData.size(); i++) {
                item = mCurData.get(i);

                // Inflated with attachToRoot false against the fragment container, then added to
                // the network body explicitly further down.
                View networkLayoutPostPaid = inflater.inflate(R.layout.usage_layout_network_postpaid, container, false);
                one_txt_col = (TextView) networkLayoutPostPaid.findViewById(R.id.one_txt_col);
                two_txt_col = (TextView) networkLayoutPostPaid.findViewById(R.id.two_txt_col);
                three_txt_col = (TextView) networkLayoutPostPaid.findViewById(R.id.three_txt_col);
                // The operator column shows the English or Thai operator name depending on the
                // language.
                if (language.equals("en")) one_txt_col.setText(item.operator);
                else one_txt_col.setText(item.operator_th);


                one_imv_col = (ImageView) networkLayoutPostPaid.findViewById(R.id.one_imv_col);
                usage_txt_you_are_not_best_rate_data_postpaid = (TextView) networkLayoutPostPaid.findViewById(R.id.usage_txt_you_are_not_best_rate_data_postpaid);
                usage_txt_you_are_not_best_rate_data_postpaid.setText(R.string.usage_you_are_not_using_best_rate_network);

                // Without a tariff row the status icon is hidden. When checkPackage matches the
                // tariff's data system code, the icon shows: the activation icon with the notice
                // hidden if T_RecommendStatus is "1", otherwise the wrong icon with the notice
                // shown. For a non-matching package both the icon and the notice are hidden.
                if (tariffData == null) {
                    one_imv_col.setVisibility(View.GONE);
                    one_imv_col.setImageResource(R.drawable.icon_wrong);
                } else if (IR_DB.getInstance().checkPackage(tariffData.get("T_DataSystemCode"), item.package_code)) {
                    one_imv_col.setVisibility(View.VISIBLE);
                    if (tariffData.get("T_RecommendStatus").equals("1")) {
                        one_imv_col.setImageResource(R.drawable.icon_activation_number);
                        usage_txt_you_are_not_best_rate_data_postpaid.setVisibility(View.GONE);
                    } else {
                        one_imv_col.setImageResource(R.drawable.icon_wrong);
                        usage_txt_you_are_not_best_rate_data_postpaid.setVisibility(View.VISIBLE);
                    }
                } else {
                    one_imv_col.setVisibility(View.GONE);
                    usage_txt_you_are_not_best_rate_data_postpaid.setVisibility(View.GONE);
                }
                try {
                    // Normalises the usage through a float parse: "12.50" shows as 12.5 and "3" as
                    // 3.0, while a null or non-numeric value falls back to "0".
                    two_txt_col.setText(String.valueOf(Float.parseFloat(item.total_usage)));
                } catch (Exception e) {
                    two_txt_col.setText("0");
                }


                three_txt_col_unit = (TextView) networkLayoutPostPaid.findViewById(R.id.three_txt_col_unit);

                // Only the exact strings "0.00" and "0" count as no charge; they show the flat
                // rate price with the flat-rate label. Any other amount, such as "12.40" or
                // "0.000", shows the amount with the per-MB charge as its unit line.
                if (item.total_amount.equals("0.00") || item.total_amount.equals("0")) {
                    three_txt_col.setText(item.data_roaming_flat_rate_price + " " + getString(R.string.usage_baht));
                    three_txt_col_unit.setText(getString(R.string.usage_flat_rate));
                } else {
                    three_txt_col.setText(item.total_amount + " " + getString(R.string.usage_baht));
                    three_txt_col_unit.setText(item.data_roaming_charge + " " + getString(R.string.usage_baht) + "/" + getString(R.string.usage_mb));
                }


                usageLayoutNetworkBodyPostpaid.addView(networkLayoutPostPaid);
            }
            // This block dereferences firstDataPostpaidItem, so that item must be set whenever
            // mCurData has entries.
            usageInfoDataTxtZonePostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_zone_postpaid);
            usageInfoDataTxtZonePostpaid.setText(firstDataPostpaidItem.zoning);

            usageInfoDataTxtNormalRatePostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_normal_rate_postpaid);
            usageInfoDataTxtNormalRatePostpaid.setText(firstDataPostpaidItem.data_roaming_charge + " " + getString(R.string.usage_baht) + "/" + getString(R.string.usage_mb));

            usageInfoDataTxtFlatRatePostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_flat_rate_postpaid);
            usageInfoDataTxtFlatRatePostpaid.setText(getString(R.string.usage_free_after) + " " + firstDataPostpaidItem.data_roaming_flat_rate_price + " " + Agent.getZoneUnit(firstDataPostpaidItem.zoning));

            usageInfoDataTxtOperatorPostpaid = (TextView) postpaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_operator_postpaid);
            if (language.equals("en"))
                usageInfoDataTxtOperatorPostpaid.setText(list_network_en);
            else
                usageInfoDataTxtOperatorPostpaid.setText(list_network_th);
        }
        // The English-only "left" word beside the call minutes is shown only when the locale reads
        // "en".
        String locale = Common.getLocaleStringLanguage(getContext(), "en");
        if (locale.equals("en"))
            callLeftEngTextView.setVisibility(View.VISIBLE);
        else
            callLeftEngTextView.setVisibility(View.GONE);
    }

    /**
     * Formats epoch milliseconds as two-digit day, short month and four-digit year using the
     * default locale. For "th", the year digits are replaced with the string
     * DataUtils.getYearAsString returns for that year. Only a four-digit run can match, so the day
     * is never touched.
     */
    private String getDate (long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd MMM yyyy");
        String date = null;
        Date initDate = null;
        try {
            initDate = new Date(time);
            date = dateFormat.format(initDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String localeNow = Common.getLocaleStringLanguage(getActivity(), "en");
        if (localeNow.equals("th")) {
            // A null or empty formatted date skips the year swap and is returned as is.
            if (date != null && date.length() != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(initDate);
                int year = calendar.get(Calendar.YEAR);
                String thaiYearStr = DataUtils.getYearAsString(year);
                date = date.replace(String.valueOf(year), thaiYearStr);
            }
        }
        return date;
    }

    /**
     * Parses both strings with the pattern yyyy-MM-dd HH:mm:ss, takes end minus current in whole
     * minutes, and fills usage_remaining_format with days, hours and minutes as strings. A
     * 1,500-minute gap gives 1 day (1500/60/24), 1 hour ((1500-1440)/60) and 0 minutes. Only
     * ParseException is caught, and it gives an empty string; other exceptions reach the caller,
     * which is why callers wrap the call in a catch of Exception.
     */
    public String getRemainingTime (String current_date, String end_date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String output = "";
        try {
            Date current = format.parse(current_date);
            Date end = format.parse(end_date);

            // difference in minutes, formatted as days, hours, minutes
            long diff = end.getTime() - current.getTime();
            // Integer division truncates toward zero, so 59,999 ms becomes 0 minutes. An end
            // before current gives negative parts: -90 minutes gives 0 days, -1 hours and -30
            // minutes.
            diff = diff / 1000;
            diff = diff / 60;
            output = String.format(getString(R.string.usage_remaining_format), diff / 60 / 24 + "", (diff % (60 * 24) / 60) + "", (diff % (60 * 24)) % 60 + "");

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return output;
    }

    @Override
    protected void initializePresenter () {
        // Builds the presenter with this fragment as its view; the presenter reaches back through
        // the UsageView methods below.
        this.usagePresenter = new UsagePresenter(this);
    }

    @Override
    public void showUsageError (String message) {
        // Puts the screen into its error state first, then shows the presenter's message. The
        // retry button in the same layout reinitializes the presenter.
        initErrorLayout();
        TextView errorDescriptionTextView = (TextView) mErrorLayout.findViewById(R.id.fragment_usage_textview_error_description);
        errorDescriptionTextView.setText(message);
    }

    private void initErrorLayout () {
        // The in-progress layout and the usage containers keep their visibility; only the history,
        // previous-usage and no-history layouts give way to the error.
        this.usageHistoryLayout.setVisibility(View.GONE);
        this.usagePreviousLayout.setVisibility(View.GONE);
        this.noUsageHistoryLayout.setVisibility(View.GONE);
        this.mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext () {
        return getActivity();
    }

    /**
     * ***********************************************  Preview usage Listener
     */
    @Override
    public void onUserPreviousUsageItemClicked (String countryName) {
        // Each entry whose country_name equals the clicked name triggers showEstimateCostView, so
        // duplicate names open the view once per match.
        for (UsageItem previousUsageItem : this.usageItemsList)
            if (previousUsageItem.country_name.equals(countryName)) {
                this.mListener.showEstimateCostView(previousUsageItem.usageDetailsItemList);
            }
    }


    private Vector<OtherActivePackageItem> otherActiveCallPackageItemsList;
    private Vector<OtherActivePackageItem> otherActiveDataPackageItemsList;

    /**
     * ***********************************************  Other active call packae
     */
    @Override
    public void seeOtherActiveCallPackage (int type, Vector<OtherActivePackageItem> items) {
        showOtherActivePackageDialog(type, items);
    }

    /**
     * ***********************************************  Best partner call packae
     */
    @Override
    public void seeBestPartnerOperators (Vector<HashMap<String, String>> lists) {
        showBestPartnerOperatorsDialog(lists);
    }

    /**
     * ***********************************************  go to find package button
     */
    @Override
    public void gotoCheckRatePage () {
        this.mListener.selectPackage(this.currentCountry);
    }

    /**
     * ***********************************************  No usage history
     */
    @Override
    public void showNoUsageHistoryView () {
        // Posted with runOnUiThread so the presenter can call it from any thread. Nothing happens
        // when the fragment has no activity.
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    UsageFragment.this.usageHistoryLayout.setVisibility(View.GONE);
                    UsageFragment.this.noUsageHistoryLayout.setVisibility(View.VISIBLE);
                    UsageFragment.this.irActivationInProgressLayout.setVisibility(View.GONE);
                    UsageFragment.this.mErrorLayout.setVisibility(View.GONE);

                    TextView titleTxt = (TextView) UsageFragment.this.noUsageHistoryLayout.findViewById(R.id.fragment_usage_no_usage_history_title);
                    TextView descriptionTxt = (TextView) UsageFragment.this.noUsageHistoryLayout.findViewById(R.id.fragment_usage_no_usage_history_description);
                    TextView btnTxt = (TextView) UsageFragment.this.noUsageHistoryLayout.findViewById(R.id.fragment_usage_not_history_txt_select_package);

                    // A new IR-ready SIM with activation enabled takes priority. It shows its own
                    // title, description and button, wires the button to the presenter, and
                    // returns before the checks below.
                    if (IRPreference.isNewIRReadySIM() && IRPreference.isIRActivationEnable()) {
                        titleTxt.setVisibility(View.VISIBLE);
                        descriptionTxt.setVisibility(View.VISIBLE);
                        btnTxt.setVisibility(View.VISIBLE);
                        titleTxt.setText(getString(R.string.new_ir_ready_sim_usages_string_no_usage_title));
                        descriptionTxt.setText(getString(R.string.new_ir_ready_sim_usages_string_no_usage_description));
                        btnTxt.setText(getString(R.string.new_ir_ready_sim_usages_string_no_usage_button));
                        btnTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                usagePresenter.onNewIRReadySIMSelectPackageClick();
                            }
                        });
                        return;
                    }

                    // A prepaid phone whose IR activation reads "1" shows the prepaid title and
                    // description, and a button that asks the host to select a package for
                    // currentCountry.
                    if (IRPreference.getPhoneType().equals("prepaid") && IRPreference.getIrActivation().equals("1")) {
                        titleTxt.setVisibility(View.VISIBLE);
                        descriptionTxt.setVisibility(View.VISIBLE);
                        btnTxt.setVisibility(View.VISIBLE);
                        titleTxt.setText(getString(R.string.usage_no_history_prepaid_and_ir_title));
                        descriptionTxt.setText(getString(R.string.usage_no_history_prepaid_and_ir_desc));
                        btnTxt.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick (View arg0) {
                                UsageFragment.this.mListener.selectPackage(UsageFragment.this.currentCountry);
                            }
                        });
                    } else {
                        // All other cases hide the button and pick the title by the activation
                        // value. Only "1" also shows a description. Any value other than "1", "0"
                        // or "2" leaves both texts as they were.
                        btnTxt.setVisibility(View.GONE);
                        if (IRPreference.getIrActivation().equals("1")) {
                            titleTxt.setVisibility(View.VISIBLE);
                            descriptionTxt.setVisibility(View.VISIBLE);
                            titleTxt.setText(getString(R.string.usage_no_history_complete_title));
                            descriptionTxt.setText(getString(R.string.usage_no_history_complete_desc));
                        } else if (IRPreference.getIrActivation().equals("0")) {
                            titleTxt.setVisibility(View.VISIBLE);
                            descriptionTxt.setVisibility(View.GONE);
                            titleTxt.setText(getString(R.string.usage_no_history_off_title));
                        } else if (IRPreference.getIrActivation().equals("2")) {
                            titleTxt.setVisibility(View.VISIBLE);
                            descriptionTxt.setVisibility(View.GONE);
                            titleTxt.setText(getString(R.string.usage_no_history_progress_title));
                        }
                    }
                }
            });

    }

    @Override
    public void gotoPackageListPage (TariffItem tariffItem) {
        PackageListModel model = new PackageListModel()
                .simModel(IRPreference.toSimModel())
                .bestPackageSystemCode(tariffItem.data_system_code);

        PackageListMainModel mainModel = new PackageListMainModel()
                .simModel(IRPreference.toSimModel())
                .packageType(PackageType.Data)
                .dataPackageListModel(model)
                .countryNameEn(tariffItem.country_name_en)
                .lastUpdated(tariffItem.updated_time);
        Intent intent = BuyFutureActivity.createPackageList(getActivity(), mainModel);
        startActivityForResult(intent, REQUEST_BUY_PACKAGE_CODE);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_BUY_PACKAGE_CODE:
                // A result code of 789 from the package list finishes the host activity and
                // returns without calling super. Every other result or request code reaches super.
                if (resultCode == 789) {
                    getActivity().finish();
                    return;
                }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBuyToppingClicked (INewIRReadySIMBuyViewModel model) {
        usagePresenter.onNewIRReadySIMSelectPackageClick();
    }

    @Override
    public void showNoDataForVip () {
        this.noUsageHistoryLayout.setVisibility(View.GONE);
        this.irActivationInProgressLayout.setVisibility(View.GONE);
        this.usageHistoryLayout.setVisibility(View.GONE);
        this.noDataForVipView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataForPostPaidVip () {
        this.usageHistoryLayout.setVisibility(View.VISIBLE);
        this.mUsagesPostPaidLayout.setVisibility(View.VISIBLE);
        this.mUsagePrepaidLayout.setVisibility(View.GONE);
        this.mUsagesPostPaidLayout.setCurrentCountry(null);
        mErrorLayout.setVisibility(View.GONE);
        initBanner();
    }

    /**
     * ***********************************************  IR activation in progress
     */
    @Override
    public void showIRActivationOnProgressView () {
        // Shows only the in-progress layout. Unlike the render methods, it loads no banner.
        this.usageHistoryLayout.setVisibility(View.GONE);
        this.noUsageHistoryLayout.setVisibility(View.GONE);
        this.irActivationInProgressLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFindLocationProgressDialog () {
        // Dismisses any earlier dialog first, so a repeated call never leaves two dialogs on
        // screen.
        hideFindLocationProgressDialog();
        mIRProgressDialog = new IRProgressDialog.Builder(getActivity())
                .title(R.string.app_name)
                .message(R.string.usages_string_postpaid_finding_current_location)
                .build();
        mIRProgressDialog.setCancelable(true);
        mIRProgressDialog.setCanceledOnTouchOutside(true);
        // Cancelling by back press or an outside touch tells the presenter to stop the location
        // lookup. A dismiss through the hide method does not trigger this listener.
        mIRProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel (DialogInterface dialog) {
                usagePresenter.onCancelGettingCurrentLocation();
            }
        });
        mIRProgressDialog.show();
    }

    @Override
    public void hideFindLocationProgressDialog () {
        // Safe to call when no dialog is shown, and it always clears the field.
        if (mIRProgressDialog != null) {
            mIRProgressDialog.dismiss();
        }
        mIRProgressDialog = null;
    }

    @Override
    public void renderNewIRReadySIM (List<INewIRReadySIMViewModel> models) {
        // Shows the new IR-ready SIM list inside the history layout. The prepaid and postpaid
        // containers keep whatever visibility they already have.
        this.usageHistoryLayout.setVisibility(View.VISIBLE);

        this.mNewIRReadySIMLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        this.mNewIRReadySIMLayout.setData(models);
        initBanner();
    }

    @Override
    public void renderPostPaid (IUsageCountryModel model) {
        // Passes the country model to the postpaid layout, hides the prepaid container and the
        // error, then reloads the banner.
        this.usageHistoryLayout.setVisibility(View.VISIBLE);
        this.mUsagesPostPaidLayout.setVisibility(View.VISIBLE);
        this.mUsagesPostPaidLayout.setCurrentCountry(model);
        this.mUsagePrepaidLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        initBanner();
    }


    /**
     * ***********************************************  Render view
     */
    @Override
    public void renderPrepaidUsageView (boolean renderPrepaid, boolean openCall, boolean openData, Bitmap countryFlag, String date, String usd, String cost,
                                        String countryName, Vector<OtherActivePackageItem> otherActiveCallPackageItemsList, String price, String minsData,
                                        boolean renderPostpaid, String hoursData, String timeData, Vector<OtherActivePackageItem> otherActiveDataPackageItemsList, String network,
                                        String minutes, String hours, String data, String callOtherActivePackageNumber, String remaining, PrepaidItem call, PrepaidItem data_roaming) {
        // Shows the prepaid section. Operator status icons come from package lookups in IR_DB,
        // then the call and data blocks are filled only when openCall or openData is set. The
        // presenter passes counts and times as preformatted strings.
        initBanner();

        this.usageHistoryLayout.setVisibility(View.VISIBLE);
        this.mUsagePrepaidLayout.setVisibility(View.VISIBLE);
        this.noUsageHistoryLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);

        // Prepaid mode never shows the postpaid data table or the previous-usage block.
        postpaidDataRoamingLayout.setVisibility(View.GONE);
        usagePreviousLayout.setVisibility(View.GONE);
        // A voice package counts as matched when getPackageWithTariff returns a non-empty map for
        // its code under the current MCC-MNC. A null item or an empty result shows the white wrong
        // icon and the not-best-rate notice.
        if (call != null) {
            HashMap<String, String> map = IR_DB.getInstance().getPackageWithTariff(call.package_code, "voice", Agent.getMCC_MNC());
            if (map == null || map.size() == 0) {
                call_imv_operator_status_prepaid.setImageResource(R.drawable.icon_wrong_white);
                callYouAreNotBestRatePrepaid.setVisibility(View.VISIBLE);
            } else {
                call_imv_operator_status_prepaid.setImageResource(R.drawable.icon_activation_number);
                callYouAreNotBestRatePrepaid.setVisibility(View.GONE);
            }
        } else {
            call_imv_operator_status_prepaid.setImageResource(R.drawable.icon_wrong_white);
            callYouAreNotBestRatePrepaid.setVisibility(View.VISIBLE);
        }

        // Same check for the data package, using the "data" type.
        if (data_roaming != null) {
            HashMap<String, String> map = IR_DB.getInstance().getPackageWithTariff(data_roaming.package_code, "data", Agent.getMCC_MNC());
            if (map == null || map.size() == 0) {
                data_imv_operator_status_prepaid.setImageResource(R.drawable.icon_wrong_white);
                dataYouAreNotBestRatePrepaid.setVisibility(View.VISIBLE);
            } else {
                data_imv_operator_status_prepaid.setImageResource(R.drawable.icon_activation_number);
                dataYouAreNotBestRatePrepaid.setVisibility(View.GONE);
            }
        } else {
            data_imv_operator_status_prepaid.setImageResource(R.drawable.icon_wrong_white);
            dataYouAreNotBestRatePrepaid.setVisibility(View.VISIBLE);
        }


        // The postpaid call table is hidden in both branches, so only the prepaid call table can
        // be visible here.
        if (openCall) {
            callPostPaidLayout.setVisibility(View.GONE);
            prepaidCallLayout.setVisibility(View.VISIBLE);
            usagePreviousLayout.setVisibility(View.GONE);

            // A country name equal to the unknown string, ignoring case, is shown as blank.
            if (countryName.equalsIgnoreCase(getString(R.string.unknown)))
                this.callDescriptionTextView.setText("");
            else
                this.callDescriptionTextView.setText(countryName);

            this.callMinsLeftTextView.setText(minutes);
            prepaidCallOtherActiveCallNumberTextView.setText(callOtherActivePackageNumber);
            // The package count arrives as a string, and only "0" hides the layout. The list is
            // stored only when the layout is shown, so a click always finds the list for the
            // visible layout.
            if (callOtherActivePackageNumber.equals("0")) {
                this.prePaidOtherActiveCallPackageLayout.setVisibility(View.GONE);
            } else {
                this.prePaidOtherActiveCallPackageLayout.setVisibility(View.VISIBLE);
                this.otherActiveCallPackageItemsList = otherActiveCallPackageItemsList;
            }

            // The English "left" word is shown only for "en", matching onLanguageChanged.
            String checkLanguage = Common.getLocaleStringLanguage(getContext(), "en");
            if (checkLanguage.equals("en")) {
                callLeftEngTextView.setVisibility(View.VISIBLE);
            } else {
                callLeftEngTextView.setVisibility(View.GONE);
            }
            // Tagging the item lets onLanguageChanged recompute the remaining time later. A null
            // call keeps any earlier tag.
            if (call != null)
                call_remaining_tab_prepaid.setTag(call);
            call_remaining_tab_prepaid.setText(this.getString(R.string.usage_remaining_with_colon) + " " + remaining);
        } else {
            callPostPaidLayout.setVisibility(View.GONE);
            prepaidCallLayout.setVisibility(View.GONE);
            prePaidOtherActiveCallPackageLayout.setVisibility(View.GONE);
        }

        if (openData) {
            prepaidDataRoamingLayout.setVisibility(View.VISIBLE);
            // Rate info is filled only when the data item has a non-empty roaming charge.
            // Otherwise the zone, rate and operator views keep their previous text.
            if (data_roaming != null && data_roaming.data_roaming_charge != null && data_roaming.data_roaming_charge.length() != 0) {
                TextView usageInfoDataTxtZonePrepaid = (TextView) prepaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_zone_prepaid);
                usageInfoDataTxtZonePrepaid.setText(data_roaming.zoning);

                TextView usageInfoDataTxtNormalRatePostpaid = (TextView) prepaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_normal_rate_prepaid);
                usageInfoDataTxtNormalRatePostpaid.setText(data_roaming.data_roaming_charge + " " + getString(R.string.usage_baht) + "/" + getString(R.string.usage_mb));

                TextView usageInfoDataTxtFlatRatePostpaid = (TextView) prepaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_flat_rate_prepaid);
                usageInfoDataTxtFlatRatePostpaid.setText(getString(R.string.usage_free_after) + " " + data_roaming.data_roaming_flat_rate_price + " " + Agent.getZoneUnit(data_roaming.zoning));

                TextView usageInfoDataTxtOperatorPostpaid = (TextView) prepaidDataRoamingLayout.findViewById(R.id.usage_info_data_txt_operator_prepaid);
                usageInfoDataTxtOperatorPostpaid.setText(data_roaming.notice);
            }
            if (countryName.equalsIgnoreCase(getString(R.string.unknown)))
                this.prepaidDataZoneTitleTextView.setText("");
            else
                this.prepaidDataZoneTitleTextView.setText(countryName);
            this.prepaidDataHoursTextView.setText(minsData);
            this.prepaidDataMinsTextView.setText(hoursData);
            this.prepaidDataOtherActiveCallNumberTextView.setText(timeData);
            // timeData holds the data package count, and "0" hides the layout just as for calls.
            if (timeData.equals("0")) {
                this.prePaidOtherActiveDataPackageLayout.setVisibility(View.GONE);
            } else {
                this.prePaidOtherActiveDataPackageLayout.setVisibility(View.VISIBLE);
                this.otherActiveDataPackageItemsList = otherActiveDataPackageItemsList;
            }
        } else {
            // With data closed, both the table and its other-active layout are hidden, so neither
            // can be clicked.
            prepaidDataRoamingLayout.setVisibility(View.GONE);
            prePaidOtherActiveDataPackageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * ***********************************************  Fragment init data
     */
    @Override
    public void renderInit (Bitmap flag, String usd,
                            String countryNameEn, String countryNameThai) {
        // Only usd is kept, as currentCountry for the selectPackage calls.
        this.currentCountry = usd;
    }


    /**
     * ***********************************************  Show other active call package
     */
    private DialogOtherActiveCallPackageAdapter dialogOtherActiveCallPackageAdapter;

    /**
     * Replaced each time a dialog opens, so these fields refer only to the most recent dialog's
     * views.
     */
    private RecyclerView recyclerViewDialogCheckRateDetail;
    private RecyclerView recyclerViewDialogBestPartnerOperatorsDetail;

    private DialogCheckRateDetailLayoutManager dialogCheckRateDetailLayoutManager;
    private DialogCheckRateDetailLayoutManager dialogBestPartnerOperatorsDetailLayoutManager;

    private DialogBestPartnerOperatorsDetailAdapter dialogBestPartnerOperatorsDetailAdapter;

    /**
     * Builds a fresh adapter over the items, picks the title by type and hides the area row. It
     * then shows the list with a vertical, non-reversed layout manager, and the close icon
     * dismisses the dialog.
     */
    private void showOtherActivePackageDialog (int type, Vector<OtherActivePackageItem> items) {

        this.dialogOtherActiveCallPackageAdapter = new DialogOtherActiveCallPackageAdapter(getActivity(), items);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null parent because the AlertDialog supplies the window the view is
        // placed in.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_check_rate_detail, null);

        if (type == TYPE_POST_PAID_OTHER_ACTIVE_PACKAGE_DATA || type == TYPE_PRE_PAID_OTHER_ACTIVE_PACKAGE_DATA)
            ((TextView) view.findViewById(R.id.dialog_check_rate_detail_title)).setText(R.string.usage_other_active_data_package);
        else
            ((TextView) view.findViewById(R.id.dialog_check_rate_detail_title)).setText(R.string.usage_other_active_call_package);

        view.findViewById(R.id.dialog_check_rate_detail_area_layout).setVisibility(View.GONE);

        this.dialogCheckRateDetailLayoutManager = new DialogCheckRateDetailLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.recyclerViewDialogCheckRateDetail = (RecyclerView) view.findViewById(R.id.dialog_check_rate_detail_call_list);
        this.recyclerViewDialogCheckRateDetail.setLayoutManager(this.dialogCheckRateDetailLayoutManager);
        this.recyclerViewDialogCheckRateDetail.setAdapter(this.dialogOtherActiveCallPackageAdapter);


        // Created before the listeners so the close handler can capture it as a final local.
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

        ImageView closeButton = (ImageView) view.findViewById(R.id.dialog_check_rate_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                alertD.dismiss();
            }
        });

        alertD.setView(view);
        alertD.show();
    }

    private void showBestPartnerOperatorsDialog (Vector<HashMap<String, String>> items) {

        // Delegates fully to ExpandableDialog, passing null for its other arguments.
        ExpandableDialog expandableDialog = new ExpandableDialog(getActivity(), null);
        expandableDialog.showBestPartnerOperatorsDialog(items, null);
    }

    /**
     * Shows a one-button warning with the given title and description. Close and OK each dismiss
     * the dialog before telling the presenter, through onCancelDialogClicked and onOkDialogClicked
     * respectively.
     */
    public void showDialogWarning (String title, String description) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, null);
        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
        ((TextView) view.findViewById(R.id.dialog_warning_title)).setText(title);

        ((TextView) view.findViewById(R.id.dialog_warning_description)).setText(description);
        TextView cancelButton = (TextView) view.findViewById(R.id.dialog_warning_cancel);
        TextView okButton = (TextView) view.findViewById(R.id.dialog_warning_ok);


        ImageView closeButton = (ImageView) view.findViewById(R.id.dialog_warning_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                alertD.dismiss();
                usagePresenter.onCancelDialogClicked();
            }
        });

        // Only the close icon and OK remain, so each way out reports to the presenter.
        cancelButton.setVisibility(View.GONE);

        Common.buttonEffect(okButton, false);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                alertD.dismiss();
                usagePresenter.onOkDialogClicked();
            }
        });


        alertD.setView(view);
        alertD.show();
    }


    /**
     * Implemented by the host activity and kept by onAttach only when the context implements it.
     * selectPackage receives the currentCountry string, and showEstimateCostView receives the
     * detail list of a previous-usage row.
     */
    public interface UsageListener {
        void showEstimateCostView (Vector<UsageDetailsItem> item);

        void selectPackage (String usd);
    }

    @Override
    public void showError (String message) {

    }

    @Override
    public void showLoading () {

    }

    @Override
    public void hideLoading () {

    }

    @Override
    public void showRetry () {

    }

    @Override
    public void hideRetry () {

    }

    @Override
    public void renderCheckRate () {

    }
}
