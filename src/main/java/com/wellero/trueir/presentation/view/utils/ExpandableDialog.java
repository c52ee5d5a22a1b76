/*
 * Builds and shows the app's package and operator dialogs as AlertDialogs from inflated layouts: a
 * buy-package dialog with selectable tariff rows, a read-only package detail dialog, a
 * partner-operator rate dialog, and a one-button warning dialog. Each show method fills rows from
 * Vectors of string maps read by fixed keys and wires click handlers. It then calls show() and
 * posts a runnable that adds the measured section heights into a shared field. Instance fields
 * carry state between these steps: the selected package map that the buy button hands to
 * ExpandableDialogListener, and the heights used to resize the window when a section is expanded
 * or collapsed. Private helpers size a RecyclerView-based dialog from its children's heights,
 * clamped to the screen and cached. Paths that request login or read screen size cast the context
 * to Activity.
 */
package com.wellero.trueir.presentation.view.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.activity.IRLoginActivity;
import com.wellero.trueir.presentation.view.adapter.DialogCheckRateDetailLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * All methods create, show or resize views, so they must be called on the UI thread. One instance
 * keeps its height and selection fields across every dialog it shows.
 */
public class ExpandableDialog {

    /**
     * Values for dialogType. Titles test for TYPE_CALL and the validity text tests for TYPE_DATA,
     * so only these two values give a title and text that match.
     */
    public static final int TYPE_DATA = 100;
    public static final int TYPE_CALL = 101;
    /**
     * Request code passed to IRLoginActivity.requestLogin when the buy button is tapped by a user
     * who is not logged in.
     */
    public static final int ERROR_TRUE_ID = 123;

    private final Context context;
    private final ExpandableDialogListener mListener;

    /**
     * Package row currently chosen in the last built dialog. Row 0 sets it and a row click
     * replaces it. The buy button reads it when tapped, so it stays null until some dialog has
     * built at least one row.
     */
    private HashMap<String, String> mSelectedPackageHashMap;
    /**
     * Cached results of getDialogCheckRateHeightInPixel for the two modes. 0 means not yet
     * computed. Once positive, the value is returned as is, so later layout changes are not picked
     * up.
     */
    private int dialogCheckRateShowMainContentHeight = 0;
    private int dialogCheckRateShowAllContentHeight = 0;
    /**
     * Height of the whole dialog window, read from its decor view on the first expand of a
     * section. It is set only while it is still 0, so the first captured value is reused by every
     * later collapse on this instance.
     */
    private int mMainContentHeight = 0;
    /**
     * Running sum of section heights that each shown dialog adds to in its post runnable. The
     * best-partner dialog reads it to estimate the fully expanded height.
     */
    private int mAllContentHeight = 0;
    /**
     * Records which mode the last call to getDialogCheckRateHeightInPixel computed: true for the
     * main rows, false for the last row plus the more-info view.
     */
    private boolean isDialogCheckRateShowMainContent;
    private boolean isFromBuyPackage;

    /**
     * The context inflates layouts and builds dialogs. Several paths cast it to Activity, so
     * passing a non-Activity context makes those paths throw ClassCastException.
     */
    public ExpandableDialog(Context context,ExpandableDialogListener mListener) {
        this.context = context;
        this.mListener = mListener;
    }

    /**
     * Shows the purchasable-package dialog and returns it already showing. Tariff rows act as a
     * radio group that sets mSelectedPackageHashMap. Tapping the expandable section reveals the
     * country list and the recommended operators. The buy button either forwards the choice to the
     * listener, shows a warning, or starts login.
     */
    public AlertDialog showBuyPackageDialog(
            Vector<HashMap<String, String>> recommendTariffs,
            Vector<HashMap<String, String>> countries,
            String payType, final int dialogType,
            String packageValidForDuration,
            String packageDeatilValidUntilDate,
            Vector<HashMap<String, String>> operators,
            String operator) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogBuyPackage = inflater.inflate(R.layout.dialog_buy_package, null);

        TextView txt_zoning = (TextView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_sub_title);
        // New-IR-ready SIMs take the subtitle from the database row for the current SIM type and
        // fall back to an empty text when no row exists. Other SIMs read the zoning from the first
        // tariff.
        if(IRPreference.isNewIRReadySIM()){

            AppInfoItem appInfoItem = IR_DB.getInstance().getAppInfoItemForDataPackageDialog(IRPreference.getSimType());
            if(appInfoItem != null){

                txt_zoning.setText(appInfoItem.description());

            }else{

                txt_zoning.setText("");

            }

        }else{

            // get(0) throws on an empty Vector, so in this branch the caller must pass at least
            // one tariff.
            txt_zoning.setText(recommendTariffs.get(0).get("T_Zoning"));

        }

        final LinearLayout header_row_layout = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_row_header_row_layout);
        final LinearLayout body_package = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_body);
        final ScrollView scrollView = (ScrollView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_scroll_layout);
        final LinearLayout headerLayout = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_header_layout);
        final LinearLayout packageAreaNameLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_buy_package_area_layout);
        // Same view id as other_operator_rate further down. The toggle handler and the height sum
        // both act on this one layout.
        final LinearLayout thingsYouNeedToKnowLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate);
        final LinearLayout countryListLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_buy_package_country_list);
        final LinearLayout buyButtonLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_buy_package_buy_button_layout);
        final TextView buy_button = (TextView)dialogBuyPackage.findViewById(R.id.row_dialog_check_rate_detail_buy_button);
        LinearLayout body_operator = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_layout_body_operator);

        // Belongs to the dialog, not to a row, so the tariff loop below only switches it on or
        // off. When there are no tariffs it keeps the visibility set in the layout.
        final LinearLayout check_rate_layout = (LinearLayout)dialogBuyPackage.findViewById(R.id.row_dialog_check_rate_detail_check_rate_layout);
        TextView check_rate_txt_title = (TextView)check_rate_layout.findViewById(R.id.row_dialog_check_rate_detail_1_check_rate_txt_title);
        TextView check_rate_txt_desc = (TextView)check_rate_layout.findViewById(R.id.row_dialog_check_rate_detail_1_check_rate_txt_desc);

        // Under Thai the operator value is swapped for the Thai name that IR_DB.getCountryThai
        // returns. The language code comes from Common.getLocaleStringLanguage with "en" passed as
        // its second argument.
        if(Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage()).equals("th")) {
            operator = IR_DB.getInstance().getCountryThai(operator);
        }
        final TextView txt_operator = (TextView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_layout_txt_operator);
        // Appends the operator after the label text already in the layout, so the label text is
        // kept as a prefix.
        txt_operator.setText(txt_operator.getText()+" "+operator);
        // The operator label and the operator list start hidden. The expandable-section handler
        // shows them together with the country list and hides them again on collapse.
        txt_operator.setVisibility(View.GONE);

        body_operator.setVisibility(View.GONE);

         TextView txt_title = (TextView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_title);
         // Call dialogs get the call title. Any other type gets the data title, which differs for
         // new-IR-ready SIMs.
         if(dialogType == TYPE_CALL){
             txt_title.setText(R.string.dialog_check_rate_special_call_packages);
         }else{
             if(IRPreference.isNewIRReadySIM()){
                 txt_title.setText(R.string.new_ir_ready_sim_buy_package_dialog_title);
             }else{
                 txt_title.setText(R.string.dialog_check_rate_special_data_packages);
             }
         }

        // Builds one row per recommended operator. Entries whose T_RecommendStatus is not "1" are
        // skipped.
        if(operators.size() > 0){

            body_operator.removeAllViews();
            final ArrayList<View> selectedOperatorViews = new ArrayList<View>();
            for(int i=0;i < operators.size();i++) {
                // equals is called on the map value, so every operator map must contain
                // T_RecommendStatus or this throws NullPointerException.
                if(operators.get(i).get("T_RecommendStatus").equals("1")) {

                    View operatorCell = inflater.inflate(R.layout.row_dialog_best_partner_operators, null);
                    final LinearLayout separatorLineLayout = (LinearLayout) operatorCell.findViewById(R.id.row_best_partner_operators_cell_line_separator);
                    LinearLayout backgroundLayout = (LinearLayout) operatorCell.findViewById(R.id.row_best_partner_operators_layout);
                    TextView tv_title_text = (TextView) operatorCell.findViewById(R.id.row_best_partner_operators_label_text_first_line);
                    TextView tv_title_text2 = (TextView) operatorCell.findViewById(R.id.row_best_partner_operators_label_text_second_line);

                    // Tests the index in operators, not the number of rows added. The separator is
                    // therefore hidden only when the entry at index 0 is itself recommended.
                    if (i == 0) {
                        separatorLineLayout.setVisibility(View.GONE);
                    }

                    // Entries at even indexes get an opaque white background. Odd ones keep the
                    // layout's background.
                    if ((i % 2) == 0) {
                        backgroundLayout.setBackgroundColor(0xFFFFFFFF);
                    }

                    tv_title_text.setText(operators.get(i).get("T_HandsetDisplay"));
                    String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
                    if(lang.equals("en")) {
                        tv_title_text2.setText(operators.get(i).get("T_OperatorEN"));
                    }else {
                        tv_title_text2.setText(operators.get(i).get("T_OperatorTH"));
                    }

                    body_operator.addView(operatorCell);
                    selectedOperatorViews.add(operatorCell);
                }
            }
        }


        TextView txt_last_updated = (TextView)dialogBuyPackage.findViewById(R.id.buy_package_txt_last_updated);
        // The "last updated" line is the localised title followed by Agent.getDateFormat applied
        // to Agent.LastUpdated.
        String dateFormatString = Agent.getDateFormat(Agent.LastUpdated);
        txt_last_updated.setText((context.getString(R.string.last_updated_title))+" "+dateFormatString);

        final LinearLayout averageCellLayout = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_average_cell_layout);
        final View separator12 = dialogBuyPackage.findViewById(R.id.dialog_buy_package_separator_12);

        View middle_layout = dialogBuyPackage.findViewById(R.id.middle_layout);
        TextView tv_package_is_valid_for = (TextView)middle_layout.findViewById(R.id.row_dialog_check_rate_detail_1_package_is_valid_for);
        TextView tv_valid_thing = (TextView)countryListLayout.findViewById(R.id.dialog_check_rate_can_use_package_valid_thing_txt);

        // Data dialogs hide the average-cost column header and its separator. Every other type
        // shows them and uses the voice wording.
        if(dialogType == TYPE_DATA){
            averageCellLayout.setVisibility(View.GONE);
            separator12.setVisibility(View.GONE);
            if(IRPreference.isNewIRReadySIM()){

                tv_package_is_valid_for.setText(R.string.new_ir_ready_sim_buy_package_remark);

            }else{

                // Joins data1, duration, data2, valid-until date and data3 with single spaces into
                // one sentence.
                String str_package_is_valid_for = context.getString(R.string.dialog_check_rate_package_valid_data1);
                str_package_is_valid_for = str_package_is_valid_for+" "+packageValidForDuration;
                str_package_is_valid_for = str_package_is_valid_for+" "+context.getString(R.string.dialog_check_rate_package_valid_data2);
                str_package_is_valid_for = str_package_is_valid_for+" "+packageDeatilValidUntilDate;
                str_package_is_valid_for = str_package_is_valid_for+" "+context.getString(R.string.dialog_check_rate_package_valid_data3);
                tv_package_is_valid_for.setText(str_package_is_valid_for);

            }

        }else{
            averageCellLayout.setVisibility(View.VISIBLE);
            separator12.setVisibility(View.VISIBLE);
            // Voice wording has no end date: voice1, duration, voice2. The country list caption is
            // also replaced with the voice text.
            String str_package_is_valid_for = context.getString(R.string.dialog_check_rate_package_valid_voice1);
            str_package_is_valid_for = str_package_is_valid_for+" "+packageValidForDuration;
            str_package_is_valid_for = str_package_is_valid_for+" "+context.getString(R.string.dialog_check_rate_package_valid_voice2);
            tv_package_is_valid_for.setText(str_package_is_valid_for);

            String str_valid_thing = context.getString(R.string.dialog_check_rate_package_valid_voice_thing);
            tv_valid_thing.setText(str_valid_thing);
        }


        // With no tariffs the header row is hidden and no row, default selection or click handler
        // is built.
        if(recommendTariffs.size() > 0) {
            header_row_layout.setVisibility(View.VISIBLE);
            body_package.removeAllViews();
            // Rows are added to this list in the same loop that sets their click handlers. By the
            // time a user can tap, it holds every row the handlers need to clear.
            final ArrayList<View> packageRows = new ArrayList<View>();

            for(int i=0;i<recommendTariffs.size();i++) {

                View packageRow = inflater.inflate(R.layout.dialog_buy_package_row_package, null);
                LinearLayout radio_button_layout = (LinearLayout)packageRow.findViewById(R.id.row_dialog_check_rate_detail_radio_button_layout);
                TextView tv_title_text = (TextView)packageRow.findViewById(R.id.dialog_buy_package_row_package_package_name_text_view);
                TextView tv_price_text = (TextView)packageRow.findViewById(R.id.dialog_buy_package_row_price_text_view);
                TextView tv_average_price_text = (TextView)packageRow.findViewById(R.id.dialog_buy_package_row_average_price_text_view);
                LinearLayout average_cell_info_layout = (LinearLayout)packageRow.findViewById(R.id.row_dialog_check_rate_detail_average_cell_info_layout);

                // Per-row average-cost cell follows the same rule as the header: hidden for data,
                // shown otherwise.
                if(dialogType == TYPE_DATA) {
                    average_cell_info_layout.setVisibility(View.GONE);
                }else{
                    average_cell_info_layout.setVisibility(View.VISIBLE);
                }

                // Postpaid users cannot pick a package here: radio buttons are hidden and the
                // check-rate note with the "cannot select" text is shown instead. payType must not
                // be null, since equals is called on it.
                if(payType.equals("post")){
                    Log.e("","showBuyPackageDialog "+payType);
                    radio_button_layout.setVisibility(View.GONE);
                    check_rate_layout.setVisibility(View.VISIBLE);
                    check_rate_txt_title.setVisibility(View.GONE);
                    check_rate_txt_desc.setText(R.string.see_detail_desc_true_can_not_select_package);
                }else{
                    check_rate_layout.setVisibility(View.GONE);
                }

                // Any language other than "en" gets the Thai title field.
                String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
                if(lang.equals("en")) {
                    tv_title_text.setText(recommendTariffs.get(i).get("T_PackageTitleEN"));
                }else {
                    tv_title_text.setText(recommendTariffs.get(i).get("T_PackageTitleTH"));
                }

                tv_price_text.setText(recommendTariffs.get(i).get("T_PackagePrice"));
                tv_average_price_text.setText(recommendTariffs.get(i).get("T_PackageAverage"));
                // the first package is selected by default
                if(i == 0) {
                    // Tag 1 marks the selected row and tag 0 the others. The click handler reads
                    // and rewrites these tags to keep exactly one row marked.
                    packageRow.setTag(R.id.TAG_RADIO_BUTTON_ID, 1);
                    ImageView radio_button = (ImageView) packageRow.findViewById(R.id.dialog_buy_package_row_package_radio_button);
                    radio_button.setImageResource(R.drawable.bullet_act);

                    // Makes row 0 the default choice, so the buy button has a package even if the
                    // user taps no row.
                    mSelectedPackageHashMap = recommendTariffs.get(i);
                }else{
                    packageRow.setTag(R.id.TAG_RADIO_BUTTON_ID, 0);
                }

                // Stores the row's position so the click handler can map the tapped view back to
                // its entry in recommendTariffs.
                packageRow.setTag(R.id.TAG_BUY_PACKAGE_ID, i);
                packageRow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Tapping the row that is already selected changes nothing. The cast
                        // unboxes the Integer tag that was set when the row was built.
                        if ((Integer) v.getTag(R.id.TAG_RADIO_BUTTON_ID) == 1) {
                            return;
                        }

                        // Clears every row's tag and bullet icon first, then marks only the tapped
                        // one, which gives radio-group behaviour without a RadioGroup.
                        for (View packageRow : packageRows) {

                            ImageView radio_button = (ImageView) packageRow.findViewById(R.id.dialog_buy_package_row_package_radio_button);
                            if (radio_button != null) {
                                packageRow.setTag(R.id.TAG_RADIO_BUTTON_ID, 0);
                                radio_button.setImageResource(R.drawable.bullet);
                            }
                        }

                        v.setTag(R.id.TAG_RADIO_BUTTON_ID, 1);
                        ImageView radio_button = (ImageView) v.findViewById(R.id.dialog_buy_package_row_package_radio_button);
                        radio_button.setImageResource(R.drawable.bullet_act);

                        int selectedRowIndex = (Integer) v.getTag(R.id.TAG_BUY_PACKAGE_ID);

                        // The index always comes from a row in packageRows, so this check only
                        // guards against a tag that lies outside the list.
                        if(selectedRowIndex < packageRows.size()) {

                            mSelectedPackageHashMap = recommendTariffs.get(selectedRowIndex);

                        }

                    }

                });

                body_package.addView(packageRow);
                packageRows.add(packageRow);

            }
        }else{
            header_row_layout.setVisibility(View.GONE);
        }

        // Splits the country names over three text columns. child_size is the column length
        // rounded up: 7 countries give ceil(7/3) = 3, and with 0 countries the loop does not run,
        // so the modulo never divides by zero.
        int national_txt = countries.size();

        int divide = 3;
        double size = national_txt;
        double data = size / (double)divide;
        double roundup_data = Math.ceil(data);

        int child_size = (int)roundup_data;
        String country_txt1 = "";
        String country_txt2 = "";
        String country_txt3 = "";
        int index = 0;
        for(int i=0;i < countries.size();i++) {
            String country = "";

            String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
            if(lang.equals("en")) {
                country = countries.get(i).get("T_CountryNameEN");
            }else {
                country = countries.get(i).get("T_CountryNameTH");
            }

            // A new column starts each time i reaches a multiple of child_size. While in the
            // second column, the last country is pushed into the third. For 4 countries
            // (child_size 2): i 0,1 go to column 1, i 2 to column 2, and i 3, the last, to column
            // 3, giving 2, 1 and 1 names.
            if(((i % child_size) == 0) && (i != 0)) {
                index = index + 1;
            }else if((index == 1)) {
                if(i == (national_txt-1)){
                    index = index + 1;
                }
            }

            // An index above 2 matches no case, so that name would not be added to any column.
            switch(index) {
                case 0:
                    country_txt1 = country_txt1 + country + "\n";
                    break;
                case 1:
                    country_txt2 = country_txt2 + country + "\n";
                    break;
                case 2:
                    country_txt3 = country_txt3 + country + "\n";
                    break;
            }

        }

        // Each column is a newline-terminated list, and an empty column gets an empty string.
        TextView tv_title_country_side1 = (TextView)dialogBuyPackage.findViewById(R.id.dialog_check_rate_can_use_package_text_view1);
        tv_title_country_side1.setText(country_txt1);

        TextView tv_title_country_side2 = (TextView)dialogBuyPackage.findViewById(R.id.dialog_check_rate_can_use_package_text_view2);
        tv_title_country_side2.setText(country_txt2);

        TextView tv_title_country_side3 = (TextView)dialogBuyPackage.findViewById(R.id.dialog_check_rate_can_use_package_text_view3);
        tv_title_country_side3.setText(country_txt3);

        // Postpaid users also get no buy button, in addition to the hidden radio buttons above.
        if(payType.equals("post")){
            Log.e("","showBuyPackageDialog "+payType);
            buyButtonLayout.setVisibility(View.GONE);
        }

        buy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logged-in business or corporate users whose IR activation is "0" get a warning
                // instead of a purchase. All other logged-in users pass the current selection to
                // the listener.
                if(IRPreference.isLogin()) {

                    if(IRPreference.isBussinessOrCoperate()){
                        if(IRPreference.getIrActivation().equals("0")) {
                            showDialogWarning(context.getString(R.string.main_tab_group_buy_package),context.getString(R.string.dialog_msg_business_corporate));
                        }else{
                            mListener.onUserBuyButtonDialogClicked(mSelectedPackageHashMap);
                        }
                    }else{
                        mListener.onUserBuyButtonDialogClicked(mSelectedPackageHashMap);
                    }

                }else{
                    // Needs an Activity context to start the login screen with ERROR_TRUE_ID as
                    // the request code.
                    IRLoginActivity.requestLogin((Activity) context, ERROR_TRUE_ID);
                }
            }
        });

        // Created before show() so the toggle and close handlers below can capture it and resize
        // or dismiss it.
        final AlertDialog alertD = new AlertDialog.Builder(context).create();
        ImageView buy_package_buy_close_button = (ImageView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_close_button);

        LinearLayout other_operator_rate = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate);
        // The expandable section is offered only when there is at least one country to list.
        if(countries.size() > 0) {
            other_operator_rate.setVisibility(View.VISIBLE);
            other_operator_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Country list visibility is the toggle state. GONE means collapsed, so this
                    // click expands the section.
                    if(countryListLayout.getVisibility() == View.GONE) {

                        body_operator.setVisibility(View.VISIBLE);
                        txt_operator.setVisibility(View.VISIBLE);
                        // Captures the collapsed window height the first time anything is
                        // expanded, before the list makes the window taller.
                        if(mMainContentHeight == 0) {

                            mMainContentHeight = mMainContentHeight + alertD.getWindow().getDecorView().getHeight();

                        }

                        countryListLayout.setVisibility(View.VISIBLE);
                        // Resets the window to wrap content so it grows or shrinks with the
                        // section just shown.
                        alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        final ScrollView sv = scrollView;

                        // Posted so the scroll runs after the relayout caused by the visibility
                        // change, when the ScrollView knows its new content height.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                sv.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }else if(countryListLayout.getVisibility() == View.VISIBLE) {

                        // Collapse hides the same three views the expand showed, then scrolls back
                        // to the top after relayout.
                        body_operator.setVisibility(View.GONE);
                        txt_operator.setVisibility(View.GONE);
                        countryListLayout.setVisibility(View.GONE);
                        alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        final ScrollView sv = scrollView;

                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                sv.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                }
            });
        }else{
            other_operator_rate.setVisibility(View.GONE);
        }

        buy_package_buy_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buy_package_buy_close_button) {
                alertD.dismiss();
            }
        });

        // Content must be set before show(). The post runnable below only runs after show() has
        // queued the dialog's layout.
        alertD.setView(dialogBuyPackage);
        alertD.show();

        // Reads heights after show(), while the country list is still visible, so its height is
        // included in mAllContentHeight. The sum is added onto whatever the field already holds.
        buy_package_buy_close_button.post(new Runnable() {
            @Override
            public void run() {
                mAllContentHeight = mAllContentHeight + headerLayout.getHeight();
                mAllContentHeight = mAllContentHeight + packageAreaNameLayout.getHeight();
                mAllContentHeight = mAllContentHeight + thingsYouNeedToKnowLayout.getHeight();
                mAllContentHeight = mAllContentHeight + body_operator.getHeight();
                mAllContentHeight = mAllContentHeight + countryListLayout.getHeight();
                mAllContentHeight = mAllContentHeight + buyButtonLayout.getHeight();

                // The country list is hidden only after it has been measured, which leaves the
                // section collapsed when the dialog first appears.
                countryListLayout.setVisibility(View.GONE);
            }
        });

        return alertD;
    }

    /**
     * Shows the same layout as the buy dialog as a read-only detail view: radio buttons and the
     * buy button are hidden. Prices come from columns chosen by priceType, and the data end date
     * is reformatted before display. Returns the dialog already showing.
     */
    public AlertDialog showSeeDetailDialog(Vector<HashMap<String, String>> packages,
                                           Vector<HashMap<String, String>> countries,
                                           Vector<HashMap<String, String>> operators,
                                           int dialogType,
                                           String packageValidForDuration,
                                           String dataPackageValidForThing,
                                           String packageValidUntilDate,
                                           String priceType,
                                           String operator) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogBuyPackage = inflater.inflate(R.layout.dialog_buy_package, null);

        TextView txt_zoning =  (TextView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_sub_title);
        // get(0) throws on an empty Vector, so packages must hold at least one entry.
        txt_zoning.setText(packages.get(0).get("P_Zoning"));

        final LinearLayout header_row_layout = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_row_header_row_layout);
        LinearLayout body_package = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_body);
        final ScrollView scrollView = (ScrollView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_scroll_layout);
        final LinearLayout headerLayout = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_header_layout);
        final LinearLayout packageAreaNameLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_buy_package_area_layout);
        final LinearLayout thingsYouNeedToKnowLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate);
        final LinearLayout countryListLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_buy_package_country_list);
        final LinearLayout buyButtonLayout = (LinearLayout) dialogBuyPackage.findViewById(R.id.dialog_buy_package_buy_button_layout);
        TextView buy_button = (TextView)dialogBuyPackage.findViewById(R.id.row_dialog_check_rate_detail_buy_button);

        LinearLayout check_rate_layout = (LinearLayout)dialogBuyPackage.findViewById(R.id.row_dialog_check_rate_detail_check_rate_layout);
        TextView check_rate_txt_title = (TextView)check_rate_layout.findViewById(R.id.row_dialog_check_rate_detail_1_check_rate_txt_title);
        TextView check_rate_txt_desc = (TextView)check_rate_layout.findViewById(R.id.row_dialog_check_rate_detail_1_check_rate_txt_desc);
        // The check-rate note is shown with only its description, the text for users who cannot
        // buy here.
        check_rate_txt_title.setVisibility(View.GONE);
        check_rate_txt_desc.setText(R.string.see_detail_desc_none_true);

        TextView txt_operator = (TextView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_layout_txt_operator);
        txt_operator.setText(txt_operator.getText()+" "+operator);
        txt_operator.setVisibility(View.GONE);

        final LinearLayout averageCellLayout = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_average_cell_layout);
        final View separator12 = dialogBuyPackage.findViewById(R.id.dialog_buy_package_separator_12);

        View middle_layout = dialogBuyPackage.findViewById(R.id.middle_layout);
        TextView tv_package_is_valid_for = (TextView)middle_layout.findViewById(R.id.row_dialog_check_rate_detail_1_package_is_valid_for);
        TextView tv_valid_thing = (TextView)countryListLayout.findViewById(R.id.dialog_check_rate_can_use_package_valid_thing_txt);

        TextView txt_last_updated = (TextView)dialogBuyPackage.findViewById(R.id.buy_package_txt_last_updated);
        String dateFormatString = Agent.getDateFormat(Agent.LastUpdated);
        txt_last_updated.setText((context.getString(R.string.last_updated_title))+" "+dateFormatString);

        TextView txt_title = (TextView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_title);
        if(dialogType == TYPE_CALL){
            txt_title.setText(R.string.dialog_check_rate_special_call_packages);
        }else{
            txt_title.setText(R.string.dialog_check_rate_special_data_packages);
        }

        // Data dialogs show both an end date and the dataPackageValidForThing text. Other types
        // use the voice wording for both lines.
        if(dialogType == TYPE_DATA){
            averageCellLayout.setVisibility(View.GONE);
            separator12.setVisibility(View.GONE);

            // Keeps the raw dataPackageValidForThing for the country-list caption before
            // packageValidUntilDate is rewritten below.
            String date_care_for_format_String= dataPackageValidForThing;
            if(packageValidUntilDate != null) {

                if(packageValidUntilDate.length() != 0) {
                    // Expects day/month/year separated by "/": part 2 is the year, part 1 the
                    // month and part 0 the day.
                    String[] money_care_for_format = packageValidUntilDate.split("/");

                    try {
                        Calendar cal = Calendar.getInstance();
                        // Calendar months start at 0, hence the minus one. Only the date fields
                        // change and the time of day stays as now. Fewer than three parts or a
                        // non-numeric part throws, and the catch leaves the original string in
                        // place.
                        cal.set(Integer.parseInt(money_care_for_format[2]),Integer.parseInt(money_care_for_format[1])-1,Integer.parseInt(money_care_for_format[0]));

                        // Two-digit day, short month name, four-digit year. No locale is given, so
                        // the month name follows the device's default locale.
                        SimpleDateFormat dformat = new SimpleDateFormat("dd MMM yyyy");
                        packageValidUntilDate = dformat.format(new Date(cal.getTimeInMillis()));

                    } catch (Exception err) {
                    }

                }

            }


            String str_package_is_valid_for = context.getString(R.string.dialog_check_rate_package_valid_data1);
            str_package_is_valid_for = str_package_is_valid_for+" "+packageValidForDuration;
            str_package_is_valid_for = str_package_is_valid_for+" "+context.getString(R.string.dialog_check_rate_package_valid_data2);
            str_package_is_valid_for = str_package_is_valid_for+" "+packageValidUntilDate;
            str_package_is_valid_for = str_package_is_valid_for+" "+context.getString(R.string.dialog_check_rate_package_valid_data3);
            tv_package_is_valid_for.setText(str_package_is_valid_for);

            // Joins data_thing1, the saved valid-for text and data_thing2 into the caption above
            // the country columns.
            String str_valid_thing = context.getString(R.string.dialog_check_rate_package_valid_data_thing1);
            str_valid_thing = str_valid_thing+" "+date_care_for_format_String;
            str_valid_thing = str_valid_thing+" "+context.getString(R.string.dialog_check_rate_package_valid_data_thing2);

            tv_valid_thing.setText(str_valid_thing);
        }else{
            averageCellLayout.setVisibility(View.VISIBLE);
            separator12.setVisibility(View.VISIBLE);

            String str_package_is_valid_for = context.getString(R.string.dialog_check_rate_package_valid_voice1);
            str_package_is_valid_for = str_package_is_valid_for+" "+packageValidForDuration;
            str_package_is_valid_for = str_package_is_valid_for+" "+context.getString(R.string.dialog_check_rate_package_valid_voice2);
            tv_package_is_valid_for.setText(str_package_is_valid_for);

            String str_valid_thing = context.getString(R.string.dialog_check_rate_package_valid_voice_thing);
            tv_valid_thing.setText(str_valid_thing);
        }

        // Rows here use the same radio tags and handler as the buy dialog, but the radio area is
        // hidden, so the user sees the rows only as a list.
        if(packages.size() > 0) {
            header_row_layout.setVisibility(View.VISIBLE);
            body_package.removeAllViews();
            final ArrayList<View> packageRows = new ArrayList<View>();
            for(int i=0;i<packages.size() ;i++) {

                View packageRow = inflater.inflate(R.layout.dialog_buy_package_row_package, null);
                LinearLayout radio_button_layout = (LinearLayout)packageRow.findViewById(R.id.row_dialog_check_rate_detail_radio_button_layout);
                TextView tv_title_text = (TextView)packageRow.findViewById(R.id.dialog_buy_package_row_package_package_name_text_view);
                TextView tv_price_text = (TextView)packageRow.findViewById(R.id.dialog_buy_package_row_price_text_view);
                TextView tv_average_price_text = (TextView)packageRow.findViewById(R.id.dialog_buy_package_row_average_price_text_view);
                LinearLayout average_cell_info_layout = (LinearLayout)packageRow.findViewById(R.id.row_dialog_check_rate_detail_average_cell_info_layout);

                if(dialogType == TYPE_DATA) {
                    average_cell_info_layout.setVisibility(View.GONE);
                }else{
                    average_cell_info_layout.setVisibility(View.VISIBLE);
                }

                radio_button_layout.setVisibility(View.GONE);

                String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
                if(lang.equals("en")) {
                    tv_title_text.setText(packages.get(i).get("P_NameEN"));
                }else {
                    tv_title_text.setText(packages.get(i).get("P_NameTH"));
                }

                // "around" and "pre" pick the two prepaid price columns. Any other value,
                // including an unknown one, falls through to the postpaid columns. priceType must
                // not be null.
                if(priceType.equals("around")){
                    tv_price_text.setText(packages.get(i).get("P_PrepaidAroundTheWorldPrice"));
                    tv_average_price_text.setText(packages.get(i).get("P_PrepaidAroundTheWorldAverage"));
                }else if(priceType.equals("pre")){
                    tv_price_text.setText(packages.get(i).get("P_PrepaidNormalPrice"));
                    tv_average_price_text.setText(packages.get(i).get("P_PrepaidNormalAverage"));
                }else{
                    tv_price_text.setText(packages.get(i).get("P_PostpaidNormalPrice"));
                    tv_average_price_text.setText(packages.get(i).get("P_PostpaidNormalAverage"));
                }

                // the first package is selected by default
                if(i == 0) {
                    // Same tag scheme as in showBuyPackageDialog: 1 marks the selected row, 0 the
                    // rest.
                    packageRow.setTag(R.id.TAG_RADIO_BUTTON_ID, 1);
                    ImageView radio_button = (ImageView) packageRow.findViewById(R.id.dialog_buy_package_row_package_radio_button);
                    radio_button.setImageResource(R.drawable.bullet_act);

                    mSelectedPackageHashMap = packages.get(i);
                }else{
                    packageRow.setTag(R.id.TAG_RADIO_BUTTON_ID, 0);
                }

                packageRow.setTag(R.id.TAG_BUY_PACKAGE_ID, i);
                packageRow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if ((Integer) v.getTag(R.id.TAG_RADIO_BUTTON_ID) == 1) {
                            return;
                        }

                        for (View packageRow : packageRows) {

                            ImageView radio_button = (ImageView) packageRow.findViewById(R.id.dialog_buy_package_row_package_radio_button);
                            if (radio_button != null) {
                                packageRow.setTag(R.id.TAG_RADIO_BUTTON_ID, 0);
                                radio_button.setImageResource(R.drawable.bullet);
                            }
                        }

                        v.setTag(R.id.TAG_RADIO_BUTTON_ID, 1);
                        ImageView radio_button = (ImageView) v.findViewById(R.id.dialog_buy_package_row_package_radio_button);
                        radio_button.setImageResource(R.drawable.bullet_act);

                        int selectedRowIndex = (Integer) v.getTag(R.id.TAG_BUY_PACKAGE_ID);

                        if(selectedRowIndex < packageRows.size()) {

                            mSelectedPackageHashMap = packages.get(selectedRowIndex);

                        }

                    }

                });

                body_package.addView(packageRow);
                packageRows.add(packageRow);

            }
        }else{
            header_row_layout.setVisibility(View.GONE);
        }

        // Declared final here because the section toggle handler below shows and hides it.
        final LinearLayout body_operator = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_buy_package_layout_body_operator);
        body_operator.setVisibility(View.GONE);

        // Same recommended-operator filter and row building as in showBuyPackageDialog, including
        // the need for every map to hold T_RecommendStatus.
        if(operators.size() > 0){

            body_operator.removeAllViews();
            final ArrayList<View> selectedOperatorViews = new ArrayList<View>();
            for(int i=0;i < operators.size();i++) {
                if(operators.get(i).get("T_RecommendStatus").equals("1")) {

                    View operatorCell = inflater.inflate(R.layout.row_dialog_best_partner_operators, null);
                    final LinearLayout separatorLineLayout = (LinearLayout) operatorCell.findViewById(R.id.row_best_partner_operators_cell_line_separator);
                    LinearLayout backgroundLayout = (LinearLayout) operatorCell.findViewById(R.id.row_best_partner_operators_layout);
                    TextView tv_title_text = (TextView) operatorCell.findViewById(R.id.row_best_partner_operators_label_text_first_line);
                    TextView tv_title_text2 = (TextView) operatorCell.findViewById(R.id.row_best_partner_operators_label_text_second_line);

                    if (i == 0) {
                        separatorLineLayout.setVisibility(View.GONE);
                    }

                    if ((i % 2) == 0) {
                        backgroundLayout.setBackgroundColor(0xFFFFFFFF);
                    }

                    tv_title_text.setText(operators.get(i).get("T_HandsetDisplay"));

                    String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
                    if(lang.equals("en")) {
                        tv_title_text2.setText(operators.get(i).get("T_OperatorEN"));
                    }else {
                        tv_title_text2.setText(operators.get(i).get("T_OperatorTH"));
                    }

                    body_operator.addView(operatorCell);
                    selectedOperatorViews.add(operatorCell);
                }
            }
        }

        // Same three-column country split as in showBuyPackageDialog. For 10 countries child_size
        // is 4 and the columns hold 4, 4 and 2 names.
        int national_txt = countries.size();

        int divide = 3;
        double size = national_txt;
        double data = size / (double)divide;
        double roundup_data = Math.ceil(data);

        int child_size = (int)roundup_data;
        String country_txt1 = "";
        String country_txt2 = "";
        String country_txt3 = "";
        int index = 0;
        for(int i=0;i < countries.size();i++) {
            String country = "";

            String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
            if(lang.equals("en")) {
                country = countries.get(i).get("T_CountryNameEN");
            }else {
                country = countries.get(i).get("T_CountryNameTH");
            }

            if(((i % child_size) == 0) && (i != 0)) {
                index = index + 1;
            }else if((index == 1)) {
                if(i == (national_txt-1)){
                    index = index + 1;
                }
            }

            switch(index) {
                case 0:
                    country_txt1 = country_txt1 + country + "\n";
                    break;
                case 1:
                    country_txt2 = country_txt2 + country + "\n";
                    break;
                case 2:
                    country_txt3 = country_txt3 + country + "\n";
                    break;
            }

        }

        TextView tv_title_country_side1 = (TextView)dialogBuyPackage.findViewById(R.id.dialog_check_rate_can_use_package_text_view1);
        tv_title_country_side1.setText(country_txt1);

        TextView tv_title_country_side2 = (TextView)dialogBuyPackage.findViewById(R.id.dialog_check_rate_can_use_package_text_view2);
        tv_title_country_side2.setText(country_txt2);

        TextView tv_title_country_side3 = (TextView)dialogBuyPackage.findViewById(R.id.dialog_check_rate_can_use_package_text_view3);
        tv_title_country_side3.setText(country_txt3);

        // The buy area is always hidden in this dialog. The handler is still attached and would
        // pass the current selection if the button were shown.
        buyButtonLayout.setVisibility(View.GONE);
        buy_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mListener.onUserBuyButtonDialogClicked(mSelectedPackageHashMap);
            }
        });

        final AlertDialog alertD = new AlertDialog.Builder(context).create();
        ImageView see_detail_close_button = (ImageView)dialogBuyPackage.findViewById(R.id.dialog_buy_package_close_button);

        LinearLayout other_operator_rate = (LinearLayout)dialogBuyPackage.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate);
        // The section toggle works as in showBuyPackageDialog: it shows the operator label,
        // operator list and country list together and records mMainContentHeight on the first
        // expand.
        if(countries.size() > 0) {
            other_operator_rate.setVisibility(View.VISIBLE);
            other_operator_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(countryListLayout.getVisibility() == View.GONE) {

                        body_operator.setVisibility(View.VISIBLE);
                        txt_operator.setVisibility(View.VISIBLE);
                        if(mMainContentHeight == 0) {

                            mMainContentHeight = mMainContentHeight + alertD.getWindow().getDecorView().getHeight();

                        }

                        countryListLayout.setVisibility(View.VISIBLE);
                        alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        final ScrollView sv = scrollView;

                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                sv.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }else if(countryListLayout.getVisibility() == View.VISIBLE) {

                        // Collapse hides the list, label and operator body, resets the window to
                        // wrap content and scrolls to the top after relayout.
                        countryListLayout.setVisibility(View.GONE);
                        txt_operator.setVisibility(View.GONE);
                        body_operator.setVisibility(View.GONE);
                        alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        final ScrollView sv = scrollView;

                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                sv.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                }
            });
        }else{
            other_operator_rate.setVisibility(View.GONE);
        }

        see_detail_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buy_package_buy_close_button) {
                alertD.dismiss();
            }
        });

        alertD.setView(dialogBuyPackage);
        alertD.show();

        // Adds the measured header, area, section, country list and buy-area heights to
        // mAllContentHeight, then collapses the country list it just measured.
        see_detail_close_button.post(new Runnable() {
            @Override
            public void run() {
                mAllContentHeight = mAllContentHeight + headerLayout.getHeight();
                mAllContentHeight = mAllContentHeight + packageAreaNameLayout.getHeight();
                mAllContentHeight = mAllContentHeight + thingsYouNeedToKnowLayout.getHeight();
                mAllContentHeight = mAllContentHeight + countryListLayout.getHeight();
                mAllContentHeight = mAllContentHeight + buyButtonLayout.getHeight();
                countryListLayout.setVisibility(View.GONE);

            }
        });


        return alertD;
    }

    /**
     * Shows recommended operators in the main body and detailed rates for all other operators in a
     * second body. The second body can be expanded when both kinds exist. Window height on expand
     * is estimated from mAllContentHeight and clamped to the screen. Returns the dialog already
     * showing.
     */
    public AlertDialog showBestPartnerOperatorsDialog(
            Vector<HashMap<String, String>> bestPartnerOperatorsRowHashMap,
            Vector<HashMap<String, String>> othersTripleARowHashMap) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogBestPartner = inflater.inflate(R.layout.dialog_best_partner, null);

        LinearLayout body_package = (LinearLayout)dialogBestPartner.findViewById(R.id.dialog_best_partner_main_body);
        LinearLayout body_other_network = (LinearLayout)dialogBestPartner.findViewById(R.id.dialog_best_partner_other_networks_body);

        ScrollView scrollView = (ScrollView)dialogBestPartner.findViewById(R.id.dialog_buy_package_scroll_layout);
        TextView txt_title = (TextView)dialogBestPartner.findViewById(R.id.dialog_buy_package_title);
        int best_size = 0;
        int other_size = 0;
        // A null or empty list falls through to a single row showing the "see detail" error text.
        if(bestPartnerOperatorsRowHashMap != null && bestPartnerOperatorsRowHashMap.size() > 0) {
            body_package.removeAllViews();
            final ArrayList<View> selectedOperatorViews = new ArrayList<View>();
            final ArrayList<View> otherTripleARowHashMap = new ArrayList<>();
            for(int i=0;i < bestPartnerOperatorsRowHashMap.size();i++) {
                // Status "1" entries become a short two-line row in the main body. Any other
                // status becomes a detailed rate card in the other-networks body.
                if(bestPartnerOperatorsRowHashMap.get(i).get("T_RecommendStatus").equals("1")) {
                    View operatorCell = inflater.inflate(R.layout.row_dialog_best_partner_operators, null);
                    final LinearLayout separatorLineLayout = (LinearLayout) operatorCell.findViewById(R.id.row_best_partner_operators_cell_line_separator);
                    LinearLayout backgroundLayout = (LinearLayout) operatorCell.findViewById(R.id.row_best_partner_operators_layout);
                    TextView tv_title_text = (TextView) operatorCell.findViewById(R.id.row_best_partner_operators_label_text_first_line);
                    TextView tv_title_text2 = (TextView) operatorCell.findViewById(R.id.row_best_partner_operators_label_text_second_line);

                    // As in the other dialogs, the separator hides only when index 0 itself is a
                    // recommended entry.
                    if (i == 0) {
                        separatorLineLayout.setVisibility(View.GONE);
                    }

                    if ((i % 2) == 0) {
                        backgroundLayout.setBackgroundColor(0xFFFFFFFF);
                    }

                    tv_title_text.setText(bestPartnerOperatorsRowHashMap.get(i).get("T_HandsetDisplay"));
                    String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
                    if(lang.equals("en")) {
                        tv_title_text2.setText(bestPartnerOperatorsRowHashMap.get(i).get("T_OperatorEN"));
                    }else {
                        tv_title_text2.setText(bestPartnerOperatorsRowHashMap.get(i).get("T_OperatorTH"));
                    }

                    body_package.addView(operatorCell);

                    selectedOperatorViews.add(operatorCell);
                }else{//NON BEST
                    // Each rate on the card is the raw map value followed by a space and its unit
                    // string from resources.
                    View operatorCell = inflater.inflate(R.layout.row_dialog_best_partner_operators_1, null);
                    final LinearLayout separatorLineLayout = (LinearLayout) operatorCell.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate_cell_line_separator);
                    LinearLayout backgroundLayout = (LinearLayout) operatorCell.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate);
                    LinearLayout operatorLinearLayout = (LinearLayout) operatorCell.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operators_rate_cell_layout);
                    TextView tv_handset_display = (TextView) operatorCell.findViewById(R.id.row_dialog_best_partner_operators_handset_display);
                    TextView tv_name_on_bar = (TextView) operatorCell.findViewById(R.id.row_dialog_best_partner_operators_operator_name);
                    TextView tv_handset_outgoing_call = (TextView) operatorCell.findViewById(R.id.row_dialog_best_partner_operators_handset_outgoing_call);
                    TextView tv_handset_receiving_call = (TextView) operatorCell.findViewById(R.id.row_dialog_best_partner_operators_receiving_call);
                    TextView tv_handset_sending_sms = (TextView) operatorCell.findViewById(R.id.row_dialog_best_partner_operators_handset_sending_sms);
                    TextView tv_receiving_sms = (TextView) operatorCell.findViewById(R.id.row_dialog_best_partner_operators_receiving_sms);
                    TextView tv_data_roaming = (TextView) operatorCell.findViewById(R.id.row_dialog_best_partner_operators_data_roaming);

                    tv_handset_display.setText(bestPartnerOperatorsRowHashMap.get(i).get("T_HandsetDisplay"));

                    String tv_handset_outgoing_call_str = bestPartnerOperatorsRowHashMap.get(i).get("T_CallToThai");
                    tv_handset_outgoing_call_str = tv_handset_outgoing_call_str+" "+context.getResources().getString(R.string.check_rate_call_unit);
                    tv_handset_outgoing_call.setText(tv_handset_outgoing_call_str);

                    String tv_handset_receiving_call_str = bestPartnerOperatorsRowHashMap.get(i).get("T_ReceivingCall");
                    tv_handset_receiving_call_str = tv_handset_receiving_call_str+" "+context.getResources().getString(R.string.check_rate_call_unit);
                    tv_handset_receiving_call.setText(tv_handset_receiving_call_str);

                    String tv_handset_sending_sms_str = bestPartnerOperatorsRowHashMap.get(i).get("T_SMS");
                    tv_handset_sending_sms_str = tv_handset_sending_sms_str+" "+context.getResources().getString(R.string.check_rate_sms_unit);
                    tv_handset_sending_sms.setText(tv_handset_sending_sms_str);

                    // Receiving SMS shows the literal "Free" when the value is "Free" in any
                    // letter case or "0". Otherwise it shows the value with the SMS unit. The key
                    // must exist, or equalsIgnoreCase throws.
                    if(bestPartnerOperatorsRowHashMap.get(i).get("T_ReceivingSMS").equalsIgnoreCase("Free")
                            || bestPartnerOperatorsRowHashMap.get(i).get("T_ReceivingSMS").equalsIgnoreCase("0") ){

                        tv_receiving_sms.setText("Free");

                    }else{

                        String tv_receiving_sms_str = bestPartnerOperatorsRowHashMap.get(i).get("T_ReceivingSMS");
                        tv_receiving_sms_str = tv_receiving_sms_str+" "+context.getResources().getString(R.string.check_rate_sms_unit);
                        tv_receiving_sms.setText(tv_receiving_sms_str);

                    }

                    String tv_data_roaming_str = bestPartnerOperatorsRowHashMap.get(i).get("T_DataRoamingCharge");
                    tv_data_roaming_str = tv_data_roaming_str+" "+context.getResources().getString(R.string.check_rate_normal_rate_unit);
                    tv_data_roaming.setText(tv_data_roaming_str);

                    // Only "en" and "th" set the name. Any other language leaves the text from the
                    // layout.
                    String lang = Common.getLocaleStringLanguage(context, Locale.ENGLISH.getLanguage());
                    if(lang.equals("en")) {
                        tv_name_on_bar.setText(bestPartnerOperatorsRowHashMap.get(i).get("T_OperatorEN"));
                    }else if(lang.equals("th")) {
                        tv_name_on_bar.setText(bestPartnerOperatorsRowHashMap.get(i).get("T_OperatorTH"));
                    }

                    body_other_network.addView(operatorCell);
                    otherTripleARowHashMap.add(operatorCell);

                }

                // Reassigned on every pass, so after the loop these hold the final counts of best
                // and other rows.
                best_size = selectedOperatorViews.size();
                other_size = otherTripleARowHashMap.size();
            }

        }else{
            // Fallback row reuses the best-partner row layout with the error text on its first
            // line and the second line hidden. Both counts stay 0.
            body_package.removeAllViews();
            View operatorCell = inflater.inflate(R.layout.row_dialog_best_partner_operators, null);
            final LinearLayout separatorLineLayout = (LinearLayout)operatorCell.findViewById(R.id.row_best_partner_operators_cell_line_separator);
            LinearLayout backgroundLayout = (LinearLayout)operatorCell.findViewById(R.id.row_best_partner_operators_layout);
            TextView tv_title_text = (TextView)operatorCell.findViewById(R.id.row_best_partner_operators_label_text_first_line);

            TextView tv_title_text2 = (TextView)operatorCell.findViewById(R.id.row_best_partner_operators_label_text_second_line);

            tv_title_text.setText(R.string.dialog_see_detail_error_desc);
            tv_title_text2.setVisibility(View.GONE);

            body_package.addView(operatorCell);
        }

        LinearLayout headerLayout = (LinearLayout) dialogBestPartner.findViewById(R.id.dialog_best_partner_header_layout);


        final LinearLayout thingsYouNeedToKnowLayout = (LinearLayout) dialogBestPartner.findViewById(R.id.dialog_check_rate_best_partner_operators_other_operator_rate);


        final AlertDialog alertD = new AlertDialog.Builder(context).create();
        ImageView best_partner_close_button = (ImageView)dialogBestPartner.findViewById(R.id.dialog_best_partner_close_button);
        // Without recommended operators the dialog takes the "other" title and opens with the
        // other-networks body visible.
        if(best_size > 0){
            txt_title.setText(R.string.dialog_best_operator_title_best);
        }else{
            txt_title.setText(R.string.dialog_best_operator_title_other);

            body_other_network.setVisibility(View.VISIBLE);
        }

        // Final copies so the anonymous handlers can use the views.
        final LinearLayout body = body_other_network;
        final ScrollView sv = scrollView;

        // The toggle is offered only when both kinds of row exist. Otherwise the layout is hidden
        // and the dialog stays as first shown.
        if(other_size > 0 && best_size > 0){
            thingsYouNeedToKnowLayout.setVisibility(View.VISIBLE);
            thingsYouNeedToKnowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The other-networks body's visibility is the toggle state. GONE means
                    // collapsed, so this click expands it.
                    if(body.getVisibility() == View.GONE) {

                        // Captures the collapsed window height once, so that later collapses can
                        // restore it.
                        if(mMainContentHeight == 0) {

                            mMainContentHeight = mMainContentHeight + alertD.getWindow().getDecorView().getHeight();
                        }

                        body.setVisibility(View.VISIBLE);

                        // Screen-size path, which needs an Activity context.
                        Activity activity = (Activity) context;

                        Rect rectangle= new Rect();
                        Window window= activity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

                        // Top of the visible display frame, used as the status bar height.
                        int statusBarHeight= rectangle.top;

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);

                        int height = size.y;

                        // Usable height is the display height minus the status bar minus a 20 dp
                        // margin for the close button.
                        int btn_close_height = (int)Common.pxFromDp(context,20);
                        int contentHeight = height-statusBarHeight-btn_close_height;
                        // Adds 24 dp to the summed content height. With display 1920 px, status
                        // bar 72 px and 20 dp = 60 px, usable is 1788. A sum of 1500 plus 72 px
                        // gives 1572, which fits and is used. A sum of 1800 would be clamped to
                        // 1788.
                        int estimateContentHeight = mAllContentHeight+(int)Common.pxFromDp(context,24);

                        if(estimateContentHeight > contentHeight) {
                            alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, contentHeight);
                        }else {
                            alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, estimateContentHeight);
                        }

                        // Scrolls so the tapped toggle sits at the top after relayout.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                sv.scrollTo(0, v.getTop());
                            }
                        });

                    }else if(body.getVisibility() == View.VISIBLE) {
                        body.setVisibility(View.GONE);
                        // Restores the height captured before the first expand instead of wrapping
                        // content.
                        alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, mMainContentHeight);

                        final ScrollView sv = scrollView;

                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                sv.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }

                }
            });
        }else{
            // Hidden when there is nothing to toggle between.
            thingsYouNeedToKnowLayout.setVisibility(View.GONE);
        }

        best_partner_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View best_partner_close_button) {
                alertD.dismiss();
            }
        });

        // Content is set before show(). The height sum below runs only after show() has queued
        // layout.
        alertD.setView(dialogBestPartner);
        alertD.show();
        // best_size is reassigned in the loop, so a final copy is needed to read it inside the
        // runnable.
        final int finalBest_size = best_size;
        // Measures header, toggle and other-networks body while the body is still laid out, adding
        // them onto mAllContentHeight.
        best_partner_close_button.post(new Runnable() {
            @Override
            public void run() {
                mAllContentHeight = mAllContentHeight + headerLayout.getHeight();
                mAllContentHeight = mAllContentHeight + thingsYouNeedToKnowLayout.getHeight();
                mAllContentHeight = mAllContentHeight + body.getHeight();
                // With recommended operators the other-networks body starts collapsed. Otherwise
                // it stays visible as the dialog's main content.
                if(finalBest_size >0) {
                    body.setVisibility(View.GONE);
                }else{
                    body.setVisibility(View.VISIBLE);
                }
            }
        });
        return alertD;
    }

    /**
     * Shows a dialog with a title and message and a single OK button. OK and the close icon both
     * just dismiss it. Used when a business or corporate user with activation "0" taps buy.
     */
    public void showDialogWarning(String title,String mDescription) {
        AlertDialog.Builder builderOutNetwork = new AlertDialog.Builder(context);
        View dialogSWarning = LayoutInflater.from(context).inflate(
                R.layout.dialog_warning, null);
        final AlertDialog alertD = new AlertDialog.Builder(context).create();

        TextView tv_title = (TextView) dialogSWarning.findViewById(R.id.dialog_warning_title);
        tv_title.setText(title);

        TextView tv_description = (TextView) dialogSWarning.findViewById(R.id.dialog_warning_description);
        tv_description.setText(mDescription);

        TextView tv_cancel = (TextView) dialogSWarning.findViewById(R.id.dialog_warning_cancel);

        TextView tv_ok = (TextView) dialogSWarning.findViewById(R.id.dialog_warning_ok);

        ImageView corporate_close_button = (ImageView) dialogSWarning.findViewById(R.id.dialog_warning_close_button);
        corporate_close_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertD.dismiss();

            }
        });

        // Cancel is hidden, leaving OK as the only action.
        tv_cancel.setVisibility(View.GONE);

        Common.buttonEffect(tv_ok, false);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertD.dismiss();

            }
        });

        alertD.setView(dialogSWarning);
        alertD.show();
    }

    /**
     * Views for the check-rate dialog used by the sizing helpers below. The helpers dereference
     * recyclerView, dialogCheckRateHeader and dialogCheckRateArea without null checks, so these
     * must be set before the helpers run.
     */
    private RecyclerView recyclerView;
    private LinearLayout dialogCheckRateHeader;
    private LinearLayout dialogCheckRateArea;
    private LinearLayout moreInfoView;
    private DialogCheckRateDetailLayoutManager dialogCheckRateDetailLayoutManager;

    /**
     * Sizes the check-rate dialog to show every row except the last, starting at the top. The work
     * is posted so it runs after the RecyclerView has laid out its children.
     */
    private void showDialogCheckRateMainContent(final AlertDialog alertD) {

        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                // Scrolls to the top first so the children measured below are the leading rows.
                recyclerView.scrollToPosition(0);

                int height = getDialogCheckRateHeightInPixel(true);

                alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);

                // In this mode touches on the list go to moreInfoView, which lets that view react
                // to touches over the list. With no moreInfoView the event is not consumed.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return moreInfoView != null ? moreInfoView.dispatchTouchEvent(event) : false;

                    }
                });

            }
        });
    }

    /**
     * Sizes the check-rate dialog to show the last row plus the more-info view, restores normal
     * list touch handling and scrolls to the end. The work is posted so it runs after layout.
     */
    private void showDialogCheckRateAllContent(final AlertDialog alertD) {

        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                int height = getDialogCheckRateHeightInPixel(false);

                alertD.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);

                // Returning false lets the RecyclerView handle touches itself again after main
                // mode redirected them.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                    }
                });

                // Uses the attached child count as an adapter position, so it reaches the true
                // last item only while all items are attached.
                recyclerView.scrollToPosition(recyclerView.getChildCount() - 1);

            }
        });
    }

    /**
     * Returns the window height for the check-rate dialog in the given mode. The result is cached
     * per mode on first computation and clamped to the usable screen height.
     */
    private int getDialogCheckRateHeightInPixel(boolean isDialogCheckRateShowMainContent) {

        this.isDialogCheckRateShowMainContent = isDialogCheckRateShowMainContent;

        // A cached positive height wins, so the views are measured only on the first call for each
        // mode.
        if (isDialogCheckRateShowMainContent) {

            if (dialogCheckRateShowMainContentHeight > 0) {
                return dialogCheckRateShowMainContentHeight;
            }

        } else {
            if (dialogCheckRateShowAllContentHeight > 0) {
                return dialogCheckRateShowAllContentHeight;
            }
        }

        // Base height is a 20 dp padding plus the header and area heights, whatever the mode.
        int paddingPx = (int) Common.pxFromDp(this.context,20);
        int height = 0;
        height += paddingPx;

        int child_count = 1;

        // The last attached child counts as the extra part: main mode sums all the others, and
        // all-content mode sums only that last one.
        final int extra_main_child_count = 1;

        height += dialogCheckRateHeader.getHeight();
        height += dialogCheckRateArea.getHeight();

        int initialIndex = 0;

        // Example with 5 attached children: main mode sums children 0 to 3, all-content mode sums
        // child 4.
        if (isDialogCheckRateShowMainContent) {

            initialIndex = 0;

            child_count = recyclerView.getChildCount() - extra_main_child_count;

        } else {

            initialIndex = recyclerView.getChildCount() - extra_main_child_count;

            child_count = extra_main_child_count;
        }

        Log.e("", "getDialogCheckRateHeightInPixel child_count: " + child_count);

        // getChildAt returns attached views only, so the loop relies on the child count read just
        // above. A child count of 0 in all-content mode would make the start index -1.
        for (int i = initialIndex; i < initialIndex + child_count; i++) {

            View childView = recyclerView.getChildAt(i);

            Log.e("", "getDialogCheckRateHeightInPixel height: " + childView.getHeight());

            height += childView.getHeight();
        }

        // Only the all-content mode also counts moreInfoView, and adds 0 when it is null.
        if (!isDialogCheckRateShowMainContent) {
            height += moreInfoView!=null?moreInfoView.getHeight():0;
        }

        //CHECK DEVICE
        Activity activity = (Activity) this.context;

        // Usable height is computed the same way as in the best-partner dialog: display height
        // minus status bar minus the 20 dp close-button margin.
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        int statusBarHeight = rectangle.top;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int deviceHeight = size.y;

        int btn_close_height = (int) Common.pxFromDp(this.context, 20);

        int contentHeight = deviceHeight - statusBarHeight - btn_close_height;

        // Stores the clamped value in the cache for this mode, so later calls return it without
        // measuring again.
        if (isDialogCheckRateShowMainContent) {
            dialogCheckRateShowMainContentHeight = contentHeight > height ? height : contentHeight;
        } else {
            dialogCheckRateShowAllContentHeight = contentHeight > height ? height : contentHeight;
        }

        // The smaller of the measured and usable heights. For a measured 2100 px against 1788 px
        // usable, the dialog gets 1788 and its content scrolls.
        return contentHeight > height ? height : contentHeight;
    }


    /**
     * Receives buy requests from the package dialogs.
     */
    public interface ExpandableDialogListener {

        /**
         * Called with the map of the package row selected at tap time. It is whatever the last
         * default or row click stored on this instance, and null if no dialog has built a row yet.
         */
        void onUserBuyButtonDialogClicked(HashMap<String, String> selectedPackage);
    }


}
