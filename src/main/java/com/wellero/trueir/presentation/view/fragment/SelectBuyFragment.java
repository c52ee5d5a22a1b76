/*
 * Lets the user buy a package either now or at a later start time. The fragment keeps the chosen
 * type from a radio group and sends it to SelectBuyPresenter when Next is tapped. The view
 * callback onNext then either hands the package straight to the host's SelectBuyListener or opens
 * a date dialog. SelectDateFragment limits the day to a window built from getStartOffset,
 * getPeriodOffset and the package end date, keeps the day in the static time field and opens
 * TimePickerFragment. TimePickerFragment checks the full instant against the same limits, then
 * stores a "yyyy-MM-dd HH:mm:00" string under key 104 and calls onBuyLater, so the date step must
 * run before the time step.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.presenter.SelectBuyPresenter;
import com.wellero.trueir.presentation.view.SelectBuyView;
import com.wellero.trueir.utils.DataUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SelectBuyFragment extends BaseFragment implements SelectBuyView , LanguageManager.LanguageManagerListener {

    /**
     * Argument keys shared by this fragment and both nested dialogs, so each can rebuild its
     * package and time zone from its own arguments bundle.
     */
    private static final String PACKAGE = "PACKAGE";
    private static final String TIMEZONE = "TIMEZONE";
    /**
     * mType only ever holds one of these two constants, set from the radio group.
     */
    public static final String TYPE_RIGHT_AWAY = "rightaway";
    public static final String TYPE_LATER = "later";

    /**
     * These defaults apply when the app info record has no usable hours value. Prepaid users may
     * start a later purchase from now on, postpaid users only from one day (86,400,000 ms) ahead,
     * and getStartOffset adds five minutes to both.
     */
    private static final long START_OFFSET_DEFAULT_TIME_FOR_PREPAID = 0;
    private static final long START_OFFSET_DEFAULT_TIME_FOR_POSTPAID = 1000 * 60 * 60 * 24;
    /**
     * Default width of the window in which a later start may fall: 30 days for prepaid, 7 days
     * (604,800,000 ms) for postpaid.
     */
    private static final long PERIOD_DEFAULT_TIME_FOR_PREPAID = 1000L * 60 * 60 * 24 * 30;       // 30 days
    private static final long PERIOD_DEFAULT_TIME_FOR_POSTPAID = 1000 * 60 * 60 * 24 * 7;      // 7 days

    /**
     * Host activity callback, set in onAttach only when the activity implements SelectBuyListener.
     */
    public SelectBuyListener mListener;
    private TextView bnt_cancel, bnt_next;
    private PackageCodeItem mPackageCodeItem;
    private String mType = TYPE_RIGHT_AWAY;
    private RadioGroup group_buy;
    private TextView select_buy_txt_title;
    private SelectBuyPresenter selectBuyPresenter;
    /**
     * Zone passed in through create; both dialogs build their calendars in it, so picked fields
     * are read in that zone rather than the device zone.
     */
    private TimeZone mTimeZone;

    /**
     * Static zone and formats read only by printDate for logging; mTestTimeZone is overwritten in
     * every onCreate.
     */
    private static TimeZone mTestTimeZone;
    private static SimpleDateFormat mThaiDateFormat;
    private static SimpleDateFormat mDestDateFormat;
    /**
     * Logs one instant twice, once in the Thai zone and once in mTestTimeZone. Both formats are
     * built on the first call only, so the second zone stays whatever mTestTimeZone held at that
     * first call.
     */
    private static void printDate(Date d) {
        if (mThaiDateFormat == null) {
            Locale defaultLocale = Locale.getDefault();
            mThaiDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            mThaiDateFormat.setTimeZone(TrueIRApplication.THAI_TIMEZONE);
            mDestDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            mDestDateFormat.setTimeZone(mTestTimeZone);
        }

        String thaiDate = mThaiDateFormat.format(d);
        String destDate = mDestDateFormat.format(d);

        Log.e("thai = " + thaiDate);
        Log.e("dest = " + destDate);
    }

    /**
     * Returns how far from now the earliest later start may be, in milliseconds. An integer param
     * on the buy-future-start app info record is read as hours and replaces the plan default; a
     * missing, empty or non-numeric param keeps the default. Five minutes are always added, e.g.
     * param "48" gives 48 * 3,600,000 + 300,000 = 173,100,000 ms.
     */
    private static long getStartOffset() {
        AppInfoItem info = IR_DB.getInstance().getAppInfoItemForBuyFutureStart();
        String param = info == null ? null : info.param;

        long diff = IRPreference.isPrepaid() ? START_OFFSET_DEFAULT_TIME_FOR_PREPAID : START_OFFSET_DEFAULT_TIME_FOR_POSTPAID;
        if (!TextUtils.isEmpty(param)) {
            try {
                int value = Integer.parseInt(param);
                diff = value * 1000 * 60 * 60;
            } catch (Exception e) {
            }
        }

        // add another 5 minutes
        return 5 * 60 * 1000 + diff;
    }

    /**
     * Returns the length of the allowed start window in milliseconds. The buy-future-period
     * record's param is read as hours, else the plan default is used; e.g. param "72" gives
     * 259,200,000 ms. No margin is added here.
     */
    private static long getPeriodOffset() {
        AppInfoItem info = IR_DB.getInstance().getAppInfoItemForBuyFuturePeriod();
        String param = info == null ? null : info.param;

        long diff = IRPreference.isPrepaid() ? PERIOD_DEFAULT_TIME_FOR_PREPAID : PERIOD_DEFAULT_TIME_FOR_POSTPAID;
        if (!TextUtils.isEmpty(param)) {
            try {
                long value = Long.parseLong(param);
                diff = value * 1000 * 60 * 60;
            } catch (Exception e) {
            }
        }
        return diff;
    }

    public SelectBuyFragment() {
    }

    /**
     * Puts the package and zone into the arguments bundle so onCreate can read them back after the
     * system recreates the fragment.
     */
    public static SelectBuyFragment create(PackageCodeItem packageCodeItem, TimeZone timeZone) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(PACKAGE, packageCodeItem);
        arguments.putSerializable(TIMEZONE, timeZone);

        SelectBuyFragment selectBuyFragment = new SelectBuyFragment();
        selectBuyFragment.setArguments(arguments);

        return selectBuyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        mPackageCodeItem = arguments.getParcelable(PACKAGE);

        mTimeZone = (TimeZone) arguments.getSerializable(TIMEZONE);
        // Refreshes the static zone that printDate formats with.
        mTestTimeZone = mTimeZone;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_buy, container, false);

        group_buy = (RadioGroup) v.findViewById(R.id.select_buy_radiogroup_type);

        // Restores the radio selection from mType, which lasts as long as the fragment instance
        // even when its view is rebuilt.
        if (mType == TYPE_RIGHT_AWAY) {
            ((RadioButton) group_buy.findViewById(R.id.select_buy_radio_right_away)).setChecked(true);
            ((RadioButton) group_buy.findViewById(R.id.select_buy_radio_later)).setChecked(false);
        } else if (mType == TYPE_LATER) {
            ((RadioButton) group_buy.findViewById(R.id.select_buy_radio_right_away)).setChecked(false);
            ((RadioButton) group_buy.findViewById(R.id.select_buy_radio_later)).setChecked(true);
        }

        RadioButton laterRadioButton = (RadioButton) group_buy.findViewById(R.id.select_buy_radio_later);
        // The later option has separate wording for prepaid and postpaid users; onLanguageChanged
        // repeats this choice.
        laterRadioButton.setText(IRPreference.isPrepaid() ? R.string.select_buy_later_for_prepaid : R.string.select_buy_later_for_postpaid);

        group_buy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.select_buy_radio_right_away){
                    mType = TYPE_RIGHT_AWAY;
                }else if(checkedId == R.id.select_buy_radio_later){
                    mType = TYPE_LATER;
                }
            }
        });

        bnt_next = (TextView) v.findViewById(R.id.select_buy_txt_next);
        bnt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice goes to the presenter; the result comes back to this view through
                // onNext.
                selectBuyPresenter.onNextClick(mType);
            }
        });

        bnt_cancel = (TextView) v.findViewById(R.id.select_buy_txt_cancel);
        bnt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the whole host activity, not just this fragment.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        select_buy_txt_title = (TextView) v.findViewById(R.id.select_buy_txt_title);

        // Registered here and removed in onDetach, so language changes retitle the views while
        // they exist.
        LanguageManager.getInstance().addLanguageManagerListener(this);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectBuyListener) {
            mListener = (SelectBuyListener) activity;
        }
    }

    @Override
    protected void initializePresenter() {
        selectBuyPresenter = new SelectBuyPresenter(this);
    }

    @Override
    public void renderSelectBuy() {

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
    public Context getContext() {
        // Gives the presenter the application context rather than the activity.
        return getActivity().getApplicationContext();
    }



    @Override
    public void onLanguageChanged() {
        select_buy_txt_title.setText(getString(R.string.buy_package_title));
        bnt_next.setText(getString(R.string.bnt_next));
        bnt_cancel.setText(getString(R.string.bnt_cancel));
        ((RadioButton) group_buy.findViewById(R.id.select_buy_radio_right_away)).setText(R.string.select_buy_right_away);
        RadioButton laterRadioButton = (RadioButton) group_buy.findViewById(R.id.select_buy_radio_later);
        laterRadioButton.setText(IRPreference.isPrepaid() ? R.string.select_buy_later_for_prepaid : R.string.select_buy_later_for_postpaid);
    }

    @Override
    public void onNext(String type) {
        // Right away passes the package straight to the host. Later starts the date-then-time
        // dialog chain, which ends in onBuyLater.
        if (type.equals(TYPE_RIGHT_AWAY)) {
            mListener.onBuyRightAway(mPackageCodeItem);

        } else if (type.equals(TYPE_LATER)) {
            new SelectDateFragment(mListener, mPackageCodeItem, mTimeZone).show(getFragmentManager(), "DatePicker");
        }
    }

    /**
     * Implemented by the host activity. onBuyRightAway gets the package at once; onBuyLater gets
     * it only after a start time is stored under key 104.
     */
    public interface SelectBuyListener {
        void onBuyLater(PackageCodeItem packageCodeItem);

        void onBuyRightAway(PackageCodeItem packageCodeItem);
    }

    /**
     * Second step of a later purchase: picks hour and minute on the day chosen in
     * SelectDateFragment and checks the resulting instant.
     */
    @SuppressLint("ValidFragment")
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        private Calendar mCalendar;
        private PackageCodeItem mPackageCodeItem;
        private SelectBuyListener mListener;
        private long mSelectDate;
        private static final String SELECT_DATE = "SELECT_DATE";

        public TimePickerFragment() {
        }

        /**
         * Used by SelectDateFragment. Fields are set directly and also copied into the arguments,
         * so onCreate can rebuild them when the dialog is recreated through the empty constructor;
         * the listener is not kept in the arguments.
         */
        public TimePickerFragment(long selectDate, SelectBuyListener listener, PackageCodeItem packageCodeItem, TimeZone tz) {
            super();
            mListener = listener;
            mPackageCodeItem = packageCodeItem;
            mCalendar = Calendar.getInstance();
            mSelectDate = selectDate;

            mCalendar.setTimeZone(tz);
            mCalendar.setTimeInMillis(mSelectDate);

            Log.e("mSelectDate1234");
            printDate(new Date(mSelectDate));

            Bundle arguments = new Bundle();
            arguments.putLong(SELECT_DATE, selectDate);
            arguments.putParcelable(PACKAGE, packageCodeItem);
            arguments.putSerializable(TIMEZONE, tz);
            setArguments(arguments);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // mCalendar is null only when the no-argument constructor was used. In that case every
            // value comes from the arguments, and the listener falls back to the activity.
            if (mCalendar == null) {
                Bundle arguments = getArguments();
                mPackageCodeItem = arguments.getParcelable(PACKAGE);
                mSelectDate = arguments.getLong(SELECT_DATE);
                mCalendar = Calendar.getInstance();
                mCalendar.setTimeZone((TimeZone) arguments.getSerializable(TIMEZONE));
                mCalendar.setTimeInMillis(mSelectDate);
            }
            if (mListener == null && getActivity() instanceof SelectBuyListener) {
                mListener = (SelectBuyListener) getActivity();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int min = mCalendar.get(Calendar.MINUTE);
            // Opens on the hour and minute of the selected instant in the dialog's zone, in
            // 24-hour mode.
            return new TimePickerDialog(getActivity(), this, hour, min, true);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Acts only while the picker is on screen.
            if (view.isShown()) {
                Log.e("mCalendar");
                printDate(mCalendar.getTime());


                // Only hour and minute change. The day, seconds and milliseconds keep the values
                // of the instant passed in from the date step.
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);
                long choose = mCalendar.getTimeInMillis();
                long startOffset = getStartOffset();
                long periodOffset = getPeriodOffset();

                // This window runs from now + startOffset to now + periodOffset, both measured
                // from the moment of the check.
                long now = System.currentTimeMillis();
                long minTime = now + startOffset;
                long maxTime = now + periodOffset;

                Log.e("choose");
                printDate(new Date(choose));
                Log.e("minTime");
                printDate(new Date(minTime));
                Log.e("endDate2");
                printDate(new Date(mPackageCodeItem.end_date_long));

                // The time is accepted only if none of these holds. With prepaid defaults the
                // window is now + 5 minutes to now + 30 days. A time 2 minutes ahead sets cond1
                // and shows the window message. A time inside the window but past the package end
                // sets only cond3 and shows the end date message.
                boolean cond1 = choose < minTime;
                boolean cond2 = choose > maxTime;
                boolean cond3 = choose > mPackageCodeItem.end_date_long;
                if (!cond1 && !cond2 && !cond3) {
                    populateSetTime(hourOfDay, minute);
                } else {
                    String msg;
                    if (cond1 || cond2) {
                        msg = String.format(getString(R.string.select_buy_later_expire_package),
                                toTimeString(startOffset), toTimeString(periodOffset));
                    } else {
                        // The end date is shown in the dialog's zone so it matches the picked
                        // time.
                        SimpleDateFormat dateFormat = TrueIRApplication.createCurrentDateFormat("dd/MM/yyyy HH:mm");
                        dateFormat.setTimeZone(mCalendar.getTimeZone());
                        msg = String.format(getString(R.string.select_buy_later_end_date_package),
                                dateFormat.format(new Date(mPackageCodeItem.end_date_long)));
                    }

                    new IRAlertDialog.Builder(getActivity()).alert(msg).build().show();
                }
            }
        }

        /**
         * Turns an offset into one number and unit for the message. The first value from
         * DataUtils.time is used with the day unit when positive; otherwise the second value is
         * used with the hour unit. The text is lowercased.
         */
        private String toTimeString(long diff) {
            int[] timeValues = DataUtils.time(diff);
            String timeString;
            int value = timeValues[0];
            if (value > 0) {
                value = timeValues[0];
                timeString = value + " " + getString(DataUtils.getDayUnit(value));
            } else {
                value = timeValues[1];
                timeString = value + " " + getString(DataUtils.getHourUnit(value));
            }
            return timeString.toLowerCase();
        }

        /**
         * Pads hour and minute to two digits, e.g. 9 and 5 give "09:05:00". It then prefixes the
         * day string that SelectDateFragment left in the static time field, stores the result
         * under key 104 and notifies the listener.
         */
        public void populateSetTime(int hour, int minute) {
            String _hour;
            String _minute;

            if (hour < 10) {
                _hour = "0" + hour;
            } else {
                _hour = "" + hour;
            }

            if (minute < 10) {
                _minute = "0" + minute;
            } else {
                _minute = "" + minute;
            }

            String final_hour = _hour + ":" + _minute + ":00";
            String myDate = time + " " + final_hour;

            StoreDataForActivityManager.getInstance().put(104, myDate);

            mListener.onBuyLater(mPackageCodeItem);

        }

        /**
         * Parses a "yyyy-MM-dd HH:mm:ss" string in the device default zone into epoch
         * milliseconds; returns 0 if parsing fails.
         */
        private long getTimetoLong(String timeString) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long timestamp = 0;

            Date d = null;
            try {
                d = sdf.parse(timeString);

                timestamp = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return timestamp;
        }
    }

    /**
     * Day chosen in SelectDateFragment as "yyyy-MM-dd", shared static state that carries the date
     * over to TimePickerFragment.
     */
    private static String time;

    /**
     * First step of a later purchase: a date dialog limited to the allowed start window.
     */
    @SuppressLint("ValidFragment")
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private Calendar mCalendar;
        private PackageCodeItem mPackageCodeItem;
        private SelectBuyListener mListener;

        public SelectDateFragment() {
        }

        /**
         * As in TimePickerFragment, fields are mirrored into the arguments for recreation. The
         * package must be non-null here because its end date is logged at once.
         */
        public SelectDateFragment(SelectBuyListener listener, PackageCodeItem packageCodeItem, TimeZone tz) {
            super();
            mListener = listener;
            mPackageCodeItem = packageCodeItem;
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeZone(tz);

            Log.e("end date");
            printDate(new Date(mPackageCodeItem.end_date_long));

            Bundle arguments = new Bundle();
            arguments.putParcelable(PACKAGE, packageCodeItem);
            arguments.putSerializable(TIMEZONE, tz);
            setArguments(arguments);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCalendar == null) {
                Bundle arguments = getArguments();
                mPackageCodeItem = arguments.getParcelable(PACKAGE);
                mCalendar = Calendar.getInstance();
                mCalendar.setTimeZone((TimeZone) arguments.getSerializable(TIMEZONE));
            }
            if (mListener == null && getActivity() instanceof SelectBuyListener) {
                mListener = (SelectBuyListener) getActivity();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens on the earliest allowed instant, now + startOffset. The maximum is
            // that instant plus periodOffset, capped at the package end date. With postpaid
            // defaults, for example, the minimum is one day and five minutes from now and the
            // maximum seven days after that.
            long startOffset = getStartOffset();
            long periodOffset = getPeriodOffset();

            long now = System.currentTimeMillis();
            mCalendar.setTimeInMillis(now + startOffset);

            Log.e("print date 12");
            printDate(mCalendar.getTime());


            long choose = mCalendar.getTimeInMillis();
            long maxTime = choose + periodOffset;
            if (maxTime > mPackageCodeItem.end_date_long) {
                maxTime = mPackageCodeItem.end_date_long;
            }

            Log.e("print date 15");
            printDate(new Date(maxTime));

            int year = mCalendar.get(Calendar.YEAR);
            int month = mCalendar.get(Calendar.MONTH);
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                    year, month, day);
            DatePicker picker = dialog.getDatePicker();
            // The time step later rechecks the exact instant against its own limits.
            picker.setMinDate(choose);
            picker.setMaxDate(maxTime);
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Ignores the callback unless the picker is on screen.
            if (view.isShown()) {
                populateSetDate(year, month, day);
            }
        }

        /**
         * The picker's month is zero-based, so the stored string adds one; e.g. month 0 and day 5
         * become "-01-05". The calendar keeps its time of day from onCreateDialog, and its instant
         * seeds TimePickerFragment.
         */
        public void populateSetDate(int year, int month, int day) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);

            Log.e("print date 13");
            printDate(mCalendar.getTime());

            final DecimalFormat df = new DecimalFormat("00");
            time = year + "-" + df.format(month + 1) + "-" + df.format(day);
            DialogFragment newFragment = new TimePickerFragment(mCalendar.getTimeInMillis(), mListener, mPackageCodeItem, mCalendar.getTimeZone());
            newFragment.show(getFragmentManager(), "timePicker");
        }
    }

    /**
     * Builds a one-button warning from dialog_warning. The title and description fill the layout,
     * the cancel button is hidden, and both the close icon and OK dismiss the dialog.
     */
    public void showDialogWarning(String head, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View promptView = inflater.inflate(R.layout.dialog_warning, null);

        final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
        ((TextView) promptView.findViewById(R.id.dialog_warning_title)).setText(head);
        ((TextView) promptView.findViewById(R.id.dialog_warning_description)).setText(description);
        TextView btn_gotosetting = (TextView) promptView
                .findViewById(R.id.dialog_warning_cancel);
        TextView btn_cancelwarning = (TextView) promptView
                .findViewById(R.id.dialog_warning_ok);

        ImageView dialog_warning_close_button = (ImageView) promptView.findViewById(R.id.dialog_warning_close_button);
        btn_cancelwarning.setText(getString(R.string.bnt_ok));
        btn_gotosetting.setVisibility(View.GONE);
        dialog_warning_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });

        btn_gotosetting.setText(getString(R.string.bnt_cancel));
        Common.buttonEffect(btn_gotosetting, false);
        btn_gotosetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });

        Common.buttonEffect(btn_cancelwarning, false);
        btn_cancelwarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });

        alertD.setView(promptView);
        alertD.show();
    }
}
