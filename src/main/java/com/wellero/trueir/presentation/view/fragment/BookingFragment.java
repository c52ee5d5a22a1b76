/*
 * Shows the user's scheduled voice and data package bookings as rows, and lets the user delete a
 * booking or, for prepaid users, reschedule a data booking. The presenter supplies bookings
 * through renderBooking, which rebuilds both lists. Each row's button records the tapped row, its
 * list index and its type in static fields, then opens a confirmation dialog or an edit menu.
 * Confirming a delete, or finishing the date-then-time picker chain, sends the selected item back
 * to the presenter through onClickDelete or onClickEdit. The nested picker fragments are static,
 * so they reach that selection and the presenter only through those static fields.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.banner.BannerMode;
import com.wellero.trueir.components.banner.presenter.impl.IRBannerPresenter;
import com.wellero.trueir.components.banner.view.impl.IRBannerView;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.BookingDetailItem;
import com.wellero.trueir.data.item.BookingItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.BookingPresenter;
import com.wellero.trueir.presentation.view.BookingView;
import com.wellero.trueir.presentation.view.utils.DialogUtils;
import com.wellero.trueir.presentation.view.widget.MySpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.intelligentsia.hirondelle.date4j.DateTime;

/**
 * Registers itself with LanguageManager while its view exists, so row text can be rebuilt when the
 * language changes.
 */
public class BookingFragment extends BaseFragment implements BookingView,LanguageManager.LanguageManagerListener{

    /**
     * Static so the static nested SelectDateFragment and TimePickerFragment can call it; it is
     * assigned in initializePresenter and replaced by each new fragment instance.
     */
    private static BookingPresenter bookingPresenter;
    /**
     * Last booking passed to renderBooking; onLanguageChanged re-renders it, and the delete and
     * edit paths read the chosen item from it by index.
     */
    private static BookingItem bookingItem;
    /**
     * Index into bookingItem.vVoice of the row whose button was last tapped; it is meaningful only
     * while booking_type is "voice".
     */
    private static int booking_voice_index;
    /**
     * Index into bookingItem.vData of the last tapped data row, taken from the button's tag; it is
     * meaningful only while booking_type is "data".
     */
    private static int booking_data_index;
    /**
     * Either "voice" or "data" once a row button has been tapped, and null before that; it selects
     * which list the confirm and edit handlers index into.
     */
    private static String booking_type;
    private LinearLayout haveDataLayout;
    private LinearLayout noHaveDataLayout;
    private LinearLayout layout_body_voice;
    private LinearLayout layout_body_data;
    private TextView tv_voice;
    private TextView tv_data;
    /**
     * Kept from onCreateView so renderBooking can inflate row views later, outside the
     * view-creation call.
     */
    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * Row view whose button was last tapped; showEditMenu reads its title text for the menu
     * heading.
     */
    private View booking_select;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking, container, false);

        // Saved so rows can be inflated against the same parent layout params; they are still
        // attached manually with their own LayoutParams below.
        this.inflater = inflater;
        this.container = container;

        // The banner gets its own default image presenter and loads independently of the booking
        // presenter.
        IRBannerView banner = (IRBannerView) view.findViewById(R.id.bookingBanner);
        IRBannerPresenter presenter = IRBannerPresenter.createDefaultBanner(BannerMode.IMAGE);
        banner.setPresenter(presenter);
        presenter.loadBanner();

        haveDataLayout = (LinearLayout) view.findViewById(R.id.fragment_booking_have_data_layout);
        noHaveDataLayout = (LinearLayout) view.findViewById(R.id.fragment_booking_no_have_layout);
        layout_body_voice = (LinearLayout) view.findViewById(R.id.booking_layout_body_voice);
        layout_body_data = (LinearLayout) view.findViewById(R.id.booking_layout_body_data);
        tv_voice = (TextView) view.findViewById(R.id.booking_voice_title);
        tv_data = (TextView) view.findViewById(R.id.booking_data_title);

        // Loading starts only in one orientation per device class: landscape on tablets and
        // portrait on phones. In the other orientation no initialize call is made here, so the
        // lists stay in their layout state until something else calls renderBooking.
        // bookingPresenter must already be assigned at this point.
        if(Common.isTablet(getActivity())){
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                bookingPresenter.initialize();

            }
        }else {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                bookingPresenter.initialize();
            }
        }
        // Paired with the removal in onDetach; without it the manager would keep calling
        // onLanguageChanged on a detached fragment.
        LanguageManager.getInstance().addLanguageManagerListener(this);
        return view;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        
		LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override
    protected void initializePresenter() {
        // Overwrites the static presenter, so only the most recently created fragment receives
        // callbacks from it.
        bookingPresenter = new BookingPresenter(this);
    }

    @Override
    public void renderBooking(BookingItem booking) {
        if(booking != null) {

            bookingItem = booking;

            // The empty state is shown only when both lists are null or empty; one non-empty list
            // is enough to show the data layout.
            if( ((booking.vData == null || booking.vData.size() == 0)
                    &&
               (booking.vVoice == null || booking.vVoice.size() == 0) ) ){
                //no bookings at all

                noHaveDataLayout.setVisibility(View.VISIBLE);
                haveDataLayout.setVisibility(View.GONE);

            }else{

                noHaveDataLayout.setVisibility(View.GONE);
                haveDataLayout.setVisibility(View.VISIBLE);
            }

            // Clears rows from any earlier render so that re-rendering, for example after a
            // language change, does not duplicate them.
            layout_body_voice.removeAllViews();
            layout_body_data.removeAllViews();

            // Each section title is hidden independently, so a booking with only data rows shows
            // no voice heading.
            if(booking.vVoice == null || booking.vVoice.size() == 0){
                tv_voice.setVisibility(View.GONE);
            }else{
                tv_voice.setVisibility(View.VISIBLE);
            }

            if(booking.vData == null || booking.vData.size() == 0){
                tv_data.setVisibility(View.GONE);
            }else{
                tv_data.setVisibility(View.VISIBLE);
            }

            // Language used for the package titles in both lists and for the data rows' time text;
            // the voice rows' time text instead uses the stored "language" preference below.
            String language = Common.getLocaleStringLanguage(getContext(), "en");

                // The null check sits in the loop condition, so a null vVoice simply adds no rows.
                for(int i=0; booking.vVoice != null && i < booking.vVoice.size() ; i++){

                    BookingDetailItem bookingVoiceData = booking.vVoice.elementAt(i);

                    final View booking_element = inflater.inflate(R.layout.view_booking_element, container, false);

                    TextView tv_title_tangle = (TextView) booking_element.findViewById(R.id.booking_element_txt_title_tangle);

                    // Any language other than "en" falls back to the package_name field.
                    tv_title_tangle.setText(language.equals("en")?
                                            bookingVoiceData.package_name_en :
                                            bookingVoiceData.package_name);

                    TextView tv_date = (TextView) booking_element.findViewById(R.id.booking_element_txt_date);
                    // The presenter formats the date for the booking's own time zone, so the date
                    // and time shown match the destination's local calendar.
                    tv_date.setText(bookingPresenter.getDate(bookingVoiceData.destinationTime(),bookingVoiceData.getTimeZone()));

                    TextView tv_time = (TextView) booking_element.findViewById(R.id.booking_element_txt_time);
                    // country is split on "|" with the country name first and the city second. If
                    // country lacks a "|" part, the city and country suffix is skipped.
                    String[] arrayTimezone = bookingVoiceData.country.split("\\|");
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity().getBaseContext());
                    String lang = "" ;
                    // When no "language" preference has been stored, lang stays empty, neither
                    // branch runs, and tv_time keeps the text it was inflated with.
                    if(preferences.contains("language")){
                        lang = preferences.getString("language", "en");
                    }
                    if (lang.equals("en")) {
                        String timeZone = "hh:mm a ";
                        // As in the data rows, the time is shown in the booking's zone, matching
                        // the date.
                        SimpleDateFormat dayTimeFormat = new SimpleDateFormat(timeZone, Locale.US);
                        dayTimeFormat.setTimeZone(bookingVoiceData.getTimeZone());
                        // The "hh:mm a " pattern already ends in a space, so a country of
                        // "Japan|Tokyo" produces something like "09:30 AM  Tokyo, Japan time",
                        // with two spaces before the city.
                        tv_time.setText(dayTimeFormat.format(new Date(bookingVoiceData.destinationTime()))
                                + (arrayTimezone.length >= 2 ? " "+arrayTimezone[1]+", "+arrayTimezone[0] +" time" : ""));

                    } else if (lang.equals("th")) {
                        // The Thai pattern uses the 24-hour clock followed by the Thai
                        // abbreviation for time. No locale is passed here, so the device default
                        // locale is used for formatting.
                        String timeZone = "HH:mm น. ";
                        SimpleDateFormat dayTimeFormat = new SimpleDateFormat(timeZone);
                        dayTimeFormat.setTimeZone(bookingVoiceData.getTimeZone());
                        String voiceTime = dayTimeFormat.format(new Date(bookingVoiceData.destinationTime()));
                        if (arrayTimezone.length >= 2) {
                            String city = arrayTimezone[1];
                            //Convert city to thai
                            city = IR_DB.getInstance().getCityThai(city);
                            String country = arrayTimezone[0];
                            //Convert country to thai
                            country = IR_DB.getInstance().getCountryThai(country);
                            voiceTime += " ตามเวลา" + city  +" "+ country;
                        }
                        tv_time.setText(voiceTime);

                    }

                    TextView tv_expireday_desc = (TextView) booking_element.findViewById(R.id.booking_element_txt_expire_desc);

                    // The "#" placeholder in the localized template is replaced with the validity
                    // days string taken from the item.
                    tv_expireday_desc.setText(getString(R.string.booking_valid_title)
                            .replace("#", bookingVoiceData.validity_days));

                    final TextView tv_edit = (TextView) booking_element.findViewById(R.id.booking_element_txt_edit);

                    // Voice rows are always actionable, with no prepaid, RC or one-hour checks,
                    // and their button keeps the label from the layout.
                    tv_edit.setBackgroundResource(R.drawable.bt_more);

                    // Copied into a final local because the anonymous listener can only capture
                    // effectively final values.
                    final int finalI = i;
                    tv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records which row and list were tapped; showDialogWarning's confirm
                            // handler later reads these statics to choose the item to delete.
                            booking_select = booking_element;
                            booking_voice_index = finalI;
                            booking_type = "voice";

                            showDialogWarning(getString(R.string.booking_dialog_title),getString(R.string.booking_dialog_desc));
                        }
                    });

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margin in raw pixels, so the visible gap varies with screen density.
                    lp.bottomMargin = 10;
                    layout_body_voice.addView(booking_element,lp);
                }

                // Data rows follow the same title, date and validity steps as voice rows, but
                // their time text and button state depend on the item's flags and on the account
                // type.
                for(int i=0; booking.vData != null && i < booking.vData.size() ; i++){

                    final BookingDetailItem bookingData = booking.vData.elementAt(i);

                    final View booking_element = inflater.inflate(R.layout.view_booking_element, container, false);

                    TextView tv_title_tangle = (TextView) booking_element.findViewById(R.id.booking_element_txt_title_tangle);

                    tv_title_tangle.setText(language.equals("en") ?
                                            bookingData.package_name_en :
                                            bookingData.package_name);

                    TextView tv_date = (TextView) booking_element.findViewById(R.id.booking_element_txt_date);
                    tv_date.setText(bookingPresenter.getDate(bookingData.destinationTime(),bookingData.getTimeZone()));

                    TextView tv_time = (TextView) booking_element.findViewById(R.id.booking_element_txt_time);
                    bookingPresenter.getTime(bookingData.destinationTime(),bookingData.getTimeZone());
                    // The split result is never null, so the length check alone decides whether
                    // the city and country suffix is added.
                    String getCityAndCountry[] = bookingData.country.split("\\|");

                    // For a language other than "en" or "th", textTime stays null and the time
                    // view gets no text.
                    String textTime = null;
                    if (language.equals("en")) {
                        String timeZone = "hh:mm a ";
                        SimpleDateFormat dayTimeFormat = new SimpleDateFormat(timeZone, Locale.US);
                        dayTimeFormat.setTimeZone(bookingData.getTimeZone());
                        textTime = dayTimeFormat.format(new Date(bookingData.destinationTime()));

                        if (getCityAndCountry!= null && getCityAndCountry.length >= 2) {
                            textTime += " " + getCityAndCountry[1] + ", " + getCityAndCountry[0] + " time";
                        }

                    } else if (language.equals("th")) {
                        String timeZone = "HH:mm น. ";
                        SimpleDateFormat dayTimeFormat = new SimpleDateFormat(timeZone);
                        dayTimeFormat.setTimeZone(bookingData.getTimeZone());
                        textTime = dayTimeFormat.format(new Date(bookingData.destinationTime()));

                        if (getCityAndCountry!= null && getCityAndCountry.length >= 2) {
                            String city = getCityAndCountry[1];
                            city =IR_DB.getInstance().getCityThai(city);
                            String country = getCityAndCountry[0];
                            country = IR_DB.getInstance().getCountryThai(country);

                            textTime += " ตามเวลา" +city +" "+country;
                        }
                    }
                    tv_time.setText(textTime);

                    TextView tv_expireday_desc = (TextView) booking_element.findViewById(R.id.booking_element_txt_expire_desc);
                    tv_expireday_desc.setText(getString(R.string.booking_valid_title)
                            .replace("#", bookingData.validity_days));

                    TextView tv_edit = (TextView) booking_element.findViewById(R.id.booking_element_txt_edit);
                    // The button label depends on the account type: prepaid users see "edit" and
                    // open a menu, while others see "delete" and go straight to the delete
                    // confirmation.
                    tv_edit.setText(IRPreference.isPrepaid() ? R.string.booking_edit : R.string.booking_delete);
                    // The row index is stored on the button and read back in the click handler,
                    // instead of being captured as in the voice loop.
                    tv_edit.setTag(i);

                    tv_edit.setVisibility(View.VISIBLE);

                    // Precedence: an RC item is always disabled, a cancelable item is always
                    // enabled, and otherwise only postpaid items close to their start time are
                    // disabled.
                    if(bookingData.isRC()){
                        tv_edit.setBackgroundResource(R.drawable.buttton_gray_disable);
                        tv_edit.setOnClickListener(null);
                    }else if(bookingData.isCancelAble()){
                        tv_edit.setBackgroundResource(R.drawable.bt_more);
                        tv_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                booking_select = booking_element;
                                booking_data_index = (Integer) view.getTag();
                                booking_type = "data";

                                if(IRPreference.isPrepaid()){
                                    showEditMenu(bookingData);
                                }else{
                                    showDialogWarning(getString(R.string.booking_dialog_title),getString(R.string.booking_dialog_desc));
                                }
                            }
                        });
                    }else{
                        if(!IRPreference.isPrepaid()){
                            // With a destination 45 minutes away, 2,700,000 ms is below 3,600,000
                            // ms and the button is disabled; a destination already in the past
                            // gives a negative difference and is disabled too.
                            if((bookingData.destinationTime() - System.currentTimeMillis()) < 3600000){ //less than one hour left
                                tv_edit.setBackgroundResource(R.drawable.buttton_gray_disable);
                                tv_edit.setOnClickListener(null);
                            }else{
                                tv_edit.setBackgroundResource(R.drawable.bt_more);
                                tv_edit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        booking_select = booking_element;
                                        booking_data_index = (Integer) view.getTag();
                                        booking_type = "data";

                                        if(IRPreference.isPrepaid()){
                                            showEditMenu(bookingData);
                                        }else{
                                            showDialogWarning(getString(R.string.booking_dialog_title),getString(R.string.booking_dialog_desc));
                                        }
                                    }
                                });
                            }
                        }else{
                            // Prepaid items that are neither RC nor cancelable stay enabled
                            // whatever their start time.
                            tv_edit.setBackgroundResource(R.drawable.bt_more);
                            tv_edit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    booking_select = booking_element;
                                    booking_data_index = (Integer) view.getTag();
                                    booking_type = "data";

                                    if(IRPreference.isPrepaid()){
                                        showEditMenu(bookingData);
                                    }else{
                                        showDialogWarning(getString(R.string.booking_dialog_title),getString(R.string.booking_dialog_desc));
                                    }
                                }
                            });
                        }
                    }

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.bottomMargin = 10;

                    layout_body_data.addView(booking_element,lp);
                }

        }else {
            // Both headings are also hidden here, because a null booking never reaches the
            // per-list visibility checks above.
            tv_voice.setVisibility(View.GONE);
            tv_data.setVisibility(View.GONE);
            noHaveDataLayout.setVisibility(View.VISIBLE);
            haveDataLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The parameter shadows the static bookingItem field, so inside this method bookingItem is the
     * single tapped detail item and not the whole booking.
     */
    private void showEditMenu(final BookingDetailItem bookingItem){

        AlertDialog.Builder optionsDialog = new AlertDialog.Builder(getActivity());

        // The menu heading is copied from the title text already shown on the selected row, so
        // booking_select must be set before this is called.
        optionsDialog.setTitle(((TextView) booking_select.findViewById(R.id.booking_element_txt_title_tangle)).getText().toString() );

        String[] items = { getResources().getString(R.string.booking_edit_time),
                           getResources().getString(R.string.booking_delete_package),
                           getResources().getString(R.string.booking_cancel)
        };

        // The menu positions follow the order of the items array: 0 reschedules, 1 deletes, and 2
        // just closes.
        optionsDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                // Dismisses before acting, so the next dialog opens only after this one has
                // closed.
                dialog.dismiss();

                switch (i) {
                    case 0:
                        // Starts the two-step reschedule: the date picker opens the time picker,
                        // which sends the edit to the presenter.
                        SelectDateFragment.newInstance(bookingItem).show(getFragmentManager(),"DatePicker");
                        break;
                    case 1:
                        // Deleting reuses the general confirmation dialog, which deletes by the
                        // static type and index rather than by this method's parameter.
                        showDialogWarning(getString(R.string.booking_dialog_title),getString(R.string.booking_dialog_desc));

                        break;
                    case 2:
                        break;
                    default: break;
                }
            }
        });

        optionsDialog.show();
    }

    /**
     * Fills a row's spinner with the same three labels used by showEditMenu; choosing an entry
     * only shows a toast with its position.
     */
    private void showSpiner(View view){
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.booking_edit_time));
        items.add(getResources().getString(R.string.booking_delete_package));
        items.add(getResources().getString(R.string.booking_cancel));

        MySpinner spinner = (MySpinner)view.findViewById(R.id.booking_element_spinner);
        spinner.setAdapter(new ArrayAdapter<String>(getContext(),R.layout.setting_simple_spinner_item,items));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Toast.makeText(getContext(), "position "+position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * The title picks the mode: when it equals the booking dialog title, OK becomes "confirm", a
     * cancel button appears, and OK deletes; any other title gives a single "ok" button that only
     * closes the dialog.
     */
    public void showDialogWarning(String title, String descreiption){

        // The view is inflated with a null parent because AlertDialog provides its own container
        // through setView.
        View dialog_view = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning,null);

        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

        TextView title_tv = (TextView) dialog_view.findViewById(R.id.dialog_warning_title);
        TextView desc_tv = (TextView) dialog_view.findViewById(R.id.dialog_warning_description);

        final TextView bnt_cancel = (TextView) dialog_view.findViewById(R.id.dialog_warning_cancel);
        final TextView bnt_ok = (TextView) dialog_view.findViewById(R.id.dialog_warning_ok);
        ImageView imageView = (ImageView) dialog_view.findViewById(R.id.dialog_warning_close_button);


        title_tv.setText(title);
        desc_tv.setText(descreiption);

        if(title.equals(getString(R.string.booking_dialog_title))){
            bnt_ok.setText(getString(R.string.bnt_confirm));
            bnt_cancel.setVisibility(View.VISIBLE);
        }else{
            bnt_ok.setText(getString(R.string.bnt_ok));
            bnt_cancel.setVisibility(View.GONE);
        }

        // The close icon and the cancel button behave the same way: both dismiss and notify the
        // presenter.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
                bookingPresenter.onCancelDialogClicked();
            }
        });

        bnt_cancel.setText(getString(R.string.bnt_cancel));
        Common.buttonEffect(bnt_cancel,false);
        bnt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertD.dismiss();
                bookingPresenter.onCancelDialogClicked();
            }
        });

        Common.buttonEffect(bnt_ok,false);
        bnt_ok.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                alertD.dismiss();

                // The mode is checked again from the captured title, so a dialog with any other
                // title never deletes anything.
                if(title.equals(getString(R.string.booking_dialog_title))){

                    // The item to delete is looked up in the static booking through the static
                    // index, using the row tapped most recently before the dialog opened.
                    if(booking_type.equals("voice")){
                        bookingPresenter.onClickDelete(bookingItem.vVoice.elementAt(booking_voice_index));
                    }else if(booking_type.equals("data")){
                        bookingPresenter.onClickDelete(bookingItem.vData.elementAt(booking_data_index));

                    }
                }
            }
        });


        alertD.setView(dialog_view);
        alertD.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showAlertDialog(final String message) {

        // Posts to the UI thread, so the presenter can call this from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.alert(getActivity(),
                        getString(R.string.home_package_in_queue),
                        message,
                        getString(R.string.bnt_ok),
                        null);
            }
        });
    }

    @Override
    public Context getContext() {
        // Returns the application context instead of the activity, so toasts, adapters and the
        // language lookup in this fragment use application-level resources; getActivity() must not
        // be null when it is called.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onLanguageChanged() {

        // Section headings are set again from resources in the new language, because renderBooking
        // only changes their visibility.
        tv_data.setText(R.string.booking_type_data);
        tv_voice.setText(R.string.booking_type_voice);

        // Rebuilds the rows from the cached booking; when nothing has been rendered yet, it is
        // null and the empty state is shown.
        renderBooking(bookingItem);
    }

    @Override
    public void showDialogCityTimezone(Vector<HashMap<String, String>> PList) {

    }

    @Override
    public void setTimeConvertToThai(String times) {

    }
    /**
     * First step of rescheduling: opens a date picker preset to the booking's current local date,
     * then hands the chosen date to a TimePickerFragment.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private static final String ARG_BOOKING_DATA = "booking_data";

        private BookingDetailItem bookingData;

        public static SelectDateFragment newInstance(BookingDetailItem bookingData) {

            Bundle args = new Bundle();
            // Stored in the arguments bundle, so the item is restored if the system re-creates the
            // dialog fragment; this requires BookingDetailItem to be Serializable.
            args.putSerializable(ARG_BOOKING_DATA, bookingData);

            SelectDateFragment fragment = new SelectDateFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (getArguments() != null) {
                bookingData = (BookingDetailItem) getArguments().getSerializable(ARG_BOOKING_DATA);
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the booking's destination date as the default date in the picker

            DateTime calendar = DateTime.forInstant(bookingData.destinationTime(),bookingData.getTimeZone());

            int year = calendar.getYear();
            // date4j months run from 1 to 12 but DatePickerDialog months run from 0 to 11, so a
            // March booking (3) presets the picker to 2.
            int month = calendar.getMonth() - 1;
            int day = calendar.getDay();

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Continues to the time step only while the picker view is on screen.
            if(view.isShown()){
                // Converts back to a 1-based month, so choosing the fifth of April passes month 4
                // and day 5.
                populateSetDate(year,month + 1,day);
            }
        }
        public void populateSetDate(int year, int month, int day) {
            // Built without zero padding, so the fifth of April gives "year-4-5".
            String str_date = year+"-"+month+"-"+day;

            TimePickerFragment timePickerFragment = TimePickerFragment.newInstance(bookingData);
            // The date string is only set on the instance and is not part of the arguments bundle,
            // so it exists only on this object.
            timePickerFragment.setTime(str_date);
            timePickerFragment.show(getFragmentManager(), "timePicker");
        }
    }

    /**
     * Second step of rescheduling: presets the picker to the booking's local time and joins the
     * chosen time with the date string to form the edit request.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        private static final String ARG_BOOKING_DATA = "booking_data";

        public BookingDetailItem bookingData;

        public static TimePickerFragment newInstance(BookingDetailItem bookingData) {

            Bundle args = new Bundle();
            args.putSerializable(ARG_BOOKING_DATA, bookingData);

            TimePickerFragment fragment = new TimePickerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (getArguments() != null) {
                bookingData = (BookingDetailItem) getArguments().getSerializable(ARG_BOOKING_DATA);
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            DateTime calendar = DateTime.forInstant(bookingData.destinationTime(),bookingData.getTimeZone());

            Calendar.getInstance();

            // Hour and minute come from the destination instant in the booking's zone, so the
            // picker opens at the same local time shown on the row.
            int hour = calendar.getHour();
            int minute = calendar.getMinute();

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(),
                                        this,
                                        hour,
                                        minute,
                                        DateFormat.is24HourFormat(getActivity()));
        }
        /**
         * Date string from SelectDateFragment; populateSetTime appends the time to it.
         */
        private String time;
        public void setTime(String time){
            this.time = time;
        }

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {

            if(view.isShown()){
                populateSetTime(hour, minute);
            }
        }
        public void populateSetTime(int hour, int minute) {

            // Unpadded and always with zero seconds: 9:05 added to "year-4-5" becomes "year-4-5
            // 9:5:00".
            time = time +" "+hour+":"+minute+":00";

            // The item being edited comes from the static selection set by the last row tap, not
            // from this fragment's bookingData.
            if(booking_type.equals("voice")){

                bookingPresenter.onClickEdit(bookingItem.vVoice.elementAt(booking_voice_index),time);

            }else if(booking_type.equals("data")){
                bookingPresenter.onClickEdit(bookingItem.vData.elementAt(booking_data_index),time);

            }
        }
    }
}
