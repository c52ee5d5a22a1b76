/*
 * Shows the confirmation step of buying a package: the phone number, the package text, a remark
 * chosen from purchase timing, package type and SIM type, and a start date for deferred purchases.
 * After the user confirms, it can switch the same view to a thank-you panel. User actions go to
 * BuyPackageConfirmationPresenter, which calls back through the BuyPackageConfirmationView
 * methods. The host activity supplies the selected package and receives top-up and done events
 * through BuyPackageConfirmationListener. Purchase timing, start time, city and country come from
 * the StoreDataForActivityManager singleton.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TrueIDProfile;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.BuyPackageConfirmationPresenter;
import com.wellero.trueir.presentation.view.BuyPackageConfirmationView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.activity.BuyPackageConfirmationActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.intelligentsia.hirondelle.date4j.DateTime;

/**
 * A simple {@link Fragment} subclass. Activities that contain this fragment
 * may implement the {@link BuyPackageConfirmationFragment.BuyPackageConfirmationListener}
 * interface to handle interaction events. Use the
 * {@link BuyPackageConfirmationFragment#newInstance} factory method to create
 * an instance of this fragment.
 */
public class BuyPackageConfirmationFragment extends BaseFragment implements BuyPackageConfirmationView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach only when the host implements the listener, and cleared in onDetach;
     * renderTopUp and onDoneClicked forward to it.
     */
    private BuyPackageConfirmationListener mListener;
    /**
     * Host activity kept from onAttach and not cleared on detach; initializePresenter casts it to
     * BuyPackageConfirmationActivity to get the selected package.
     */
    private Activity mActicity;

    /**
     * View references are looked up in onCreateView and replaced each time the view is inflated
     * again.
     */
    private TextView phoneNumber;
    private TextView packageDescription;
    private TextView packageDescIR;
    private TextView confirmButton;
    private TextView txt_start_date_value;
    private TextView txt_start_date_title;
    private TextView txt_confirmation_remark;

    /**
     * Built in initializePresenter, which must run before onActivityCreated calls initialize on
     * it; the click handlers also use it.
     */
    private BuyPackageConfirmationPresenter buyPackageConfirmationPresenter;

    /**
     * Time since boot of the last accepted confirm click, used with a 1000 ms window to drop
     * repeated taps.
     */
    private long mLastClickTime = 0;
    /**
     * Becomes 1 after a confirm click and goes back to 0 in showBuyPackageConfirmationLayout.
     */
    public int currentPageNumber = 0; //0 = confirmation.

    /**
     * Fetched from the host only while null, so a package already set is kept; its type field
     * decides between the voice and data remarks.
     */
    private PackageCodeItem mSelectedPackageItem = null;
    /**
     * While true, the confirm click handler returns early; lockConfirmButton and
     * unlockConfirmButton toggle it.
     */
    boolean isLockConfirmButton = false;

    private String mParam1;
    private String mParam2;

    public BuyPackageConfirmationFragment() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BuyPackageConfirmationFragment.
     */
    public static BuyPackageConfirmationFragment newInstance(String param1, String param2) {
        BuyPackageConfirmationFragment fragment = new BuyPackageConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The framework keeps fragment arguments and restores them when it recreates the fragment
        // through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buy_package_confirmation, container, false);

        // A newly inflated view always starts unlocked, even if the fragment instance kept a
        // locked state from an earlier view.
        isLockConfirmButton = false;

        phoneNumber = (TextView) view.findViewById(R.id.fragment_buy_package_confirmation_phone_number);
        packageDescription = (TextView)view.findViewById(R.id.fragment_buy_package_confirmation_package_description);
        packageDescIR = (TextView)view.findViewById(R.id.buy_package_confirmation_txt_ir);
        confirmButton = (TextView)view.findViewById(R.id.fragment_buy_package_confirmation_confirm_button);
        TextView irActivationWarning = (TextView)view.findViewById(R.id.fragment_buy_package_confirmation_ir_activation_warning);
        // The activation warning is shown only when IRPreference reports a prepaid SIM.
        if (IRPreference.isPrepaid()) {
            irActivationWarning.setVisibility(View.VISIBLE);
        }
        else {
            irActivationWarning.setVisibility(View.GONE);
        }
        txt_start_date_title = (TextView)view.findViewById(R.id.fragment_buy_package_confirmation_package_startdate_title);
        txt_start_date_value = (TextView)view.findViewById(R.id.fragment_buy_package_confirmation_package_startdate);
        txt_confirmation_remark = (TextView)view.findViewById(R.id.fragment_buy_package_confirmation_remark);
        confirmButton.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so releasing it does not also fire the click
        // handler below.
        confirmButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        Common.buttonEffect(confirmButton , false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: last accepted click at 4300 ms and a new tap at 5000 ms gives 700 <
                // 1000, so the tap is ignored. Ignored taps do not update mLastClickTime, so they
                // never extend the window.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }

                if (isLockConfirmButton)
                    return;

                // The time is stored only after both guards pass, just before the presenter is
                // called.
                mLastClickTime = SystemClock.elapsedRealtime();

                buyPackageConfirmationPresenter.onUserConfirmButtonClicked();
                // Set to 1 as soon as the presenter call returns, whatever the purchase outcome.
                currentPageNumber = 1;

            }
        });

        ImageView check_rate_best_partner_operators_button = (ImageView) view.findViewById(R.id.check_rate_best_partner_operators_button);
        check_rate_best_partner_operators_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyPackageConfirmationPresenter.onCallTrueCenter();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the listener, mListener stays null.
        if (activity instanceof BuyPackageConfirmationListener) {
            mListener = (BuyPackageConfirmationListener) activity;
        }
        mActicity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the host activity exists, after the presenter has been created in
        // initializePresenter.
        this.buyPackageConfirmationPresenter.initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initializePresenter() {

        Log.e(">>>>>>>>>>>>>>>initializePresenter");

        // The cast requires mActicity to be set by onAttach and the host to be a
        // BuyPackageConfirmationActivity; otherwise a ClassCastException is thrown.
        if (mSelectedPackageItem == null) {
            mSelectedPackageItem = ((BuyPackageConfirmationActivity)mActicity).getSelectedPackageItem();
        }
        this.buyPackageConfirmationPresenter = new BuyPackageConfirmationPresenter(this, mSelectedPackageItem);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, and requires the fragment to
        // be attached.
        return this.getActivity().getApplicationContext();
    }

    @Override
    public void renderBuyPackageConfirmation(String phone, String desc, String irtxt) {
        this.phoneNumber.setText(phone);
        this.packageDescription.setText(desc);

        // The value stored under key 107 is compared with "rightaway" and "later". For any other
        // value the date views keep their current visibility and the remark is set to an empty
        // string.
        StoreDataForActivityManager sd = StoreDataForActivityManager.getInstance();
        String type = (String)(sd.get(107));
        String type_ = mSelectedPackageItem.type;
        String title = "";

        if (type.equals("rightaway")) {

            txt_start_date_title.setVisibility(View.GONE);
            txt_start_date_value.setVisibility(View.GONE);

            // The case-insensitive match accepts "voice" in any case; every other package type
            // takes the data remarks.
            if (type_.equalsIgnoreCase("voice")) {
                // Prepaid is tested by substring: "prepaid" contains "pre" but "postpaid" does
                // not.
                if (IRPreference.getSimType().indexOf("pre") != -1) {
                    title = this.getString(R.string.buy_confirm_remark_voice_prepaid_buy_now);
                }
                else {
                    title = this.getString(R.string.buy_confirm_remark_voice_postpaid_buy_now);
                }
            }
            else {
                // Example: type "rightaway", a data package, an IR-ready SIM and a SIM type
                // containing travel_sim_europe_asia select the Europe remark. The "later" branch
                // has no Europe variant.
                if (IRPreference.isNewIRReadySIM())
                {
                    if (IRPreference.getSimType().contains("travel_sim_europe_asia")){
                        title = this.getString(R.string.new_ir_ready_sim_europe_buy_package_confirm_remark);
                    }
                    else {
                        title = this.getString(R.string.new_ir_ready_sim_buy_package_confirm_remark);
                    }

                }
                else
                {
                    if (IRPreference.getSimType().indexOf("pre") != -1)
                    {
                        title = this.getString(R.string.buy_confirm_remark_data_prepaid_buy_now);
                    }
                    else
                    {
                        title = this.getString(R.string.buy_confirm_remark_data_postpaid_buy_now);
                    }
                }
            }
        }
        else if (type.equals("later")) {
            // Only deferred purchases show the start date rows.
            txt_start_date_title.setVisibility(View.VISIBLE);
            txt_start_date_value.setVisibility(View.VISIBLE);


            if (type_.equalsIgnoreCase("voice")) {
                if (IRPreference.getSimType().indexOf("pre") != -1) {
                    title = this.getString(R.string.buy_confirm_remark_voice_prepaid_buy_later);
                } else {
                    title = this.getString(R.string.buy_confirm_remark_voice_postpaid_buy_later);
                }
            }
            else {
                if (IRPreference.isNewIRReadySIM())
                {
                    title = this.getString(R.string.new_ir_ready_sim_buy_package_confirm_remark);
                }
                else
                {
                    if (IRPreference.getSimType().indexOf("pre") != -1)
                    {
                        title = this.getString(R.string.buy_confirm_remark_data_prepaid_buy_later);
                    }
                    else
                    {
                        title = this.getString(R.string.buy_confirm_remark_data_postpaid_buy_later);
                    }
                }
            }

            // render start date
            String time = (String) sd.get(104);
            // The text under key 104 is parsed by date4j. getMilliseconds reads that wall-clock
            // time in the device's default time zone before formatting.
            DateTime dt = new DateTime(time);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getBaseContext());
            // "xxx" matches neither language branch below, so when no language is stored the date
            // text is not set.
            String language = "xxx";
            if (sharedPref.contains("language")) {
                language = sharedPref.getString("language", "xxx");
            }

            // formatting time; the start date is only shown for English or Thai
            if (language.equals("en")) {
                // Locale.US fixes English month names and the AM/PM marker. The text becomes day,
                // short month and year, a line break, the 12-hour time, then the city and country
                // values and " time".
                DateFormat df = new SimpleDateFormat("dd MMM yyyy\n hh:mm a ", Locale.US);
                time = df.format(new Date(dt.getMilliseconds(TimeZone.getDefault())));

                time += " " + (String) sd.get(106)
                        + ", " + (String) sd.get(102) + " time";
                this.txt_start_date_value.setText(time);

            }
            else if (language.equals("th")) {
                // No locale is given, so month names follow the device default. The clock is
                // 24-hour, and the city and country values are replaced with Thai names from IR_DB
                // before they are appended.
                DateFormat df = new SimpleDateFormat("dd MMM yyyy\n HH:mm น. ");
                time = df.format(new Date(dt.getMilliseconds(TimeZone.getDefault())));

                String city = (String) sd.get(106);
                String city_th = IR_DB.getInstance().getCityThai(city);
                String country = (String) sd.get(102);
                String country_th = IR_DB.getInstance().getCountryThai(country);

                time += " ตามเวลา" + city_th + " " + country_th;
                this.txt_start_date_value.setText(time);
            }


        }
        // Runs for every type value, so an unmatched type clears any earlier remark.
        txt_confirmation_remark.setText(title);
    }

    @Override
    public void renderThankYou() {
        // Requires the fragment's view to exist; the same view is reused by hiding the
        // confirmation layout and showing the thank-you layout.
        View v = this.getView();
        v.findViewById(R.id.fragment_buy_package_confirmation_thank_you_layout).setVisibility(View.VISIBLE);
        v.findViewById(R.id.fragment_buy_package_confirmation_layout).setVisibility(View.GONE);
        final TextView detailText = (TextView) v.findViewById(R.id.fragment_buy_package_txt_detail);
        final EditText edt_email = (EditText) v.findViewById(R.id.fragment_buy_package_edt_email);
        final TextView sendText = (TextView) v.findViewById(R.id.fragment_buy_package_txt_send);
        BaseActivity bsActivity = (BaseActivity) this.getActivity();
        // The host must be a BaseActivity; removing the navigation icon takes away the toolbar
        // back control on this panel.
        bsActivity.getActionBarToolbar().setNavigationIcon(null);
        StoreDataForActivityManager sd = StoreDataForActivityManager.getInstance();
        String type = (String) (sd.get(107));
        if (type.equals("rightaway")) {
            detailText.setVisibility(View.VISIBLE);
            edt_email.setVisibility(View.VISIBLE);
            sendText.setVisibility(View.VISIBLE);
            // The email field is filled from the stored profile when one exists, and the message
            // differs depending on whether it was empty.
            String email = IRPreference.getProfile().email;
            if (TextUtils.isEmpty(email)) {
                detailText.setText(R.string.buy_package_confirmation_thank_you_not_have_email);
            } else {
                detailText.setText(R.string.buy_package_confirmation_thank_you_have_email);
                edt_email.setText(email);
            }
            sendText.setText(R.string.bnt_send);
            sendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The profile is read again at click time, and the stored email is passed
                    // together with whatever the user typed.
                    TrueIDProfile profile = IRPreference.getProfile();
                    buyPackageConfirmationPresenter.onSendClick(profile.email, edt_email.getText().toString());
                }
            });

        } else if (type.equals("later")) {
            // A deferred purchase hides the email field and the extra remark, and its button calls
            // onDoneClick instead of sending.
            detailText.setVisibility(View.VISIBLE);
            edt_email.setVisibility(View.GONE);
            sendText.setVisibility(View.VISIBLE);
            v.findViewById(R.id.fragment_buy_package_confirmation_remark_1).setVisibility(View.GONE);
            detailText.setText(R.string.buy_package_confirmation_thank_you_later);
            sendText.setText(R.string.bnt_ok);
            sendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyPackageConfirmationPresenter.onDoneClick();
                }
            });
        }
        // The confirm button is hidden whichever type was matched, which blocks further confirm
        // clicks from this panel.
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void renderTopUp() {
        // Needs a host that implements the listener.
        this.mListener.showTopUpView();
    }

    @Override
    public void onDoneClicked() {
        this.mListener.onDoneClicked();
    }

    @Override
    public void lockConfirmButton() {

        // While set, taps on the confirm button return before the debounce time is updated.
        isLockConfirmButton = true;
    }

    @Override
    public void unlockConfirmButton() {
        isLockConfirmButton = false;
    }

    /**
     * These view callbacks do nothing, so seeDetail, loading, retry and error calls cause no
     * visible change.
     */
    @Override
    public void seeDetail() {}

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
    }

    /**
     * Returns to the confirmation layout through the presenter and resets the page marker that a
     * confirm click set to 1.
     */
    public void showBuyPackageConfirmationLayout() {
        this.buyPackageConfirmationPresenter.showBuyPackageConfirmationLayout( this.getView());
        currentPageNumber = 0;
    }

    public void showDialogWarning(String title, String desc) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.getActivity());
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View convertView = (View) inflater.inflate(R.layout.dialog_warning, null);
        // The dialog is built empty and uses the inflated dialog_warning layout as its whole
        // content.
        final AlertDialog alertD = new AlertDialog.Builder(this.getActivity()).create();

        TextView txt_title = (TextView) convertView.findViewById(R.id.dialog_warning_title);
        TextView txt_desc = (TextView) convertView.findViewById(R.id.dialog_warning_description);

        txt_title.setText(title);
        txt_desc.setText(desc);

        TextView btn_cancel = (TextView) convertView.findViewById(R.id.dialog_warning_cancel);
        TextView btn_ok = (TextView) convertView.findViewById(R.id.dialog_warning_ok);
        ImageView btn_close = (ImageView) convertView.findViewById(R.id.dialog_warning_close_button);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the presenter is told the dialog was closed.
                alertD.dismiss();
                buyPackageConfirmationPresenter.onCancelDialogClicked();
            }
        });
        // With cancel hidden, the dialog can be left only through the close icon or OK.
        btn_cancel.setVisibility(View.GONE);

        Common.buttonEffect(btn_ok , false);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the presenter is told OK was pressed.
                alertD.dismiss();

                buyPackageConfirmationPresenter.onOkDialogClicked();
            }
        });

        alertD.setView(convertView);
        alertD.show();
    }

    /**
     * Implemented by the host activity; this fragment calls showTopUpView and onDoneClicked, but
     * not onPhoneSetUpButtonClicked.
     */
    public interface BuyPackageConfirmationListener {
        void showTopUpView();
        void onDoneClicked();
        void onPhoneSetUpButtonClicked();
    }
}
