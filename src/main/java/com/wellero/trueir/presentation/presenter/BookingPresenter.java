/*
 * Drives the booking screen: it loads the booking list, edits or removes a booking, and formats
 * dates and times for display. Requests go out through an Agent, which answers in onSuccess,
 * onFailed or onReachCreditLimit. Those callbacks hide the progress dialog and pass results or
 * messages to the view. A successful edit or removal starts a fresh booking load, so the screen is
 * redrawn from the reloaded list. The view must be a Fragment whose activity is a BaseActivity,
 * because progress dialogs and UI-thread work go through those casts.
 */
package com.wellero.trueir.presentation.presenter;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.BookingDetailItem;
import com.wellero.trueir.data.item.BookingItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.BookingView;
import com.wellero.trueir.presentation.view.activity.BaseActivity;
import com.wellero.trueir.presentation.view.fragment.BookingFragment;
import com.wellero.trueir.utils.DataUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class BookingPresenter implements Presenter, AgentListener {
    private Agent agent;
    private final BookingView bookingView;

    /**
     * The Agent is built on the view's context and this presenter becomes its listener, so its
     * responses reach the callbacks below.
     */
    public BookingPresenter(BookingView bookingView) {
        if (bookingView == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.bookingView = bookingView;
        this.agent = new Agent(this.bookingView.getContext());
        this.agent.setAgentListener(this);
    }

    public void initialize() {
        ((BaseActivity) ((Fragment) bookingView).getActivity()).showProgressDialog();
        // The dialog shown here is hidden when GET_BOOKING_API reports back through onSuccess,
        // onFailed or onReachCreditLimit.
        agent.getBooking();
    }

    public void onClickEdit(BookingDetailItem bookingDetailItem, String status) {
        agent.editBooking(bookingDetailItem, status);
    }

    /**
     * Reads date as "yyyy-MM-dd HH:mm:ss" wall time in the given zone and writes the same instant
     * in Asia/Bangkok. For example, "2015-05-23 10:00:00" in Europe/London (UTC+1 in May) is 09:00
     * UTC and comes back as "2015-05-23 16:00:00". TimeZone treats an unknown zone id as GMT, and
     * text that fails to parse returns "".
     */
    public String convertTimeToThai(String date, String timezone) {
        String thaiTime = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tz = TimeZone.getTimeZone(timezone);
        Calendar.getInstance(tz);
        dateFormat.setTimeZone(tz);
        try {
            Date confirmDate = dateFormat.parse(date);
            Log.w("TimeZone", timezone + ":" + dateFormat.format(confirmDate));
            tz = TimeZone.getTimeZone("Asia/Bangkok");
            dateFormat.setTimeZone(tz);
            thaiTime = dateFormat.format(confirmDate);
            Log.w("TimeZone", "Thai:" + thaiTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return thaiTime;
    }

    public void onClickDelete(BookingDetailItem bookingDetailItem) {
        ((BaseActivity) ((Fragment) bookingView).getActivity()).showProgressDialog();
        // The dialog stays up through the removal and is hidden when the reload started in
        // onSuccess reports back.
        agent.removeBooking(bookingDetailItem);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default zone to epoch milliseconds, and gives 0
     * when the text does not parse.
     */
    private long getTimetoLong(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        long millisec;
        try {
            d = simpleDateFormat.parse(date);
            millisec = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millisec = 0;
        }
        return millisec;
    }

    /**
     * Formats millis in the given zone, day first for Thai and month first otherwise. With an
     * English default locale, 0 millis in UTC gives "Jan, 01 1970". The result is null only if
     * formatting throws.
     */
    public String getDate(long millis, TimeZone timeZone) {
        String date = null;
        String lang = Common.getLocaleStringLanguage(bookingView.getContext(), "en");
        String format = lang.equals("th") ? "dd MMM yyyy" : "MMM, dd yyyy";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(timeZone);
        Date fromDate = new Date(millis);
        try {
            date = formatter.format(fromDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For Thai, the Gregorian year digits are swapped for the string DataUtils gives for that
        // year. String.replace swaps every occurrence of those digits in the text.
        if (lang.equals("th")) {
            if (date != null && date.length() != 0) {
                Calendar calendarDate = Calendar.getInstance();
                calendarDate.setTime(fromDate);
                int year = calendarDate.get(Calendar.YEAR);
                String buddhistYear = DataUtils.getYearAsString(year);
                date = date.replace(String.valueOf(year), buddhistYear);
            }
        }
        return date;
    }

    /**
     * Formats a 24-hour time in the given zone: 0 millis gives "00:00" in UTC and "07:00" in
     * Asia/Bangkok.
     */
    public String getTime(long dateMilis, TimeZone timeZone) {
        String time = null;
        String format = "HH:mm";
        SimpleDateFormat timeFormat = new SimpleDateFormat(format);
        timeFormat.setTimeZone(timeZone);
        Date fromDate = new Date(dateMilis);
        try {
            time = timeFormat.format(fromDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void onSuccess(int action, final Vector items) {
        // 9599: booking list loaded
        if (action == Agent.GET_BOOKING_API) {
            ((BaseActivity) ((Fragment) bookingView).getActivity()).hideProgressDialog();
            // A null or empty list leaves the screen as it was, and only the first element is
            // read, as a BookingItem.
            if (items != null && items.size() > 0) {
                final BookingItem bookingData = (BookingItem) items.elementAt(0);
                if (!((Fragment) bookingView).isDetached()
                        || !((Fragment) bookingView).isRemoving()) {
                    ((Fragment) bookingView).getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted with runOnUiThread, which runs the work at once if the caller
                            // is already on the UI thread and queues it otherwise.
                            bookingView.renderBooking(bookingData);
                        }
                    });
                }
            }
        } else if (action == Agent.GET_REMOVE_BOOKING_API || action == Agent.GET_EDIT_BOOKING_API) {
            // 9600: booking removed, 9601: booking edited
            if (action == Agent.GET_REMOVE_BOOKING_API) {
                // The removal message differs for prepaid and postpaid accounts, chosen by the
                // stored IRPreference flag.
                if (IRPreference.isPrepaid()) {
                    bookingView.showAlertDialog(bookingView.getContext().getString(R.string.alert_delete_complete));
                } else {
                    bookingView.showAlertDialog(bookingView.getContext().getString(R.string.alert_delete_complete_postpaid));
                }
            } else if (action == Agent.GET_EDIT_BOOKING_API) {
                bookingView.showAlertDialog(bookingView.getContext().getString(R.string.alert_save_complete));
            }
            // Reloading after either change redraws the list and hides the dialog opened by
            // onClickDelete.
            agent.getBooking();
        }
    }

    @Override
    public void onFailed(int action, String error, final String message) {
        // All three actions are handled alike: the dialog is hidden and the server message is
        // shown on the UI thread under the booking title.
        if (action == Agent.GET_BOOKING_API || action == Agent.GET_REMOVE_BOOKING_API
                || action == Agent.GET_EDIT_BOOKING_API) {
            ((BaseActivity) ((Fragment) bookingView).getActivity()).hideProgressDialog();
            ((Fragment) bookingView).getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BookingFragment) bookingView).showDialogWarning(((BookingFragment) bookingView).getString(R.string.navdrawer_item_booking),
                            message);
                }
            });
        }
    }

    @Override
    public void onReachCreditLimit(int action, String errorCode, String error) {
        // Only the progress dialog is closed, and no message is shown.
        if (action == Agent.GET_BOOKING_API || action == Agent.GET_REMOVE_BOOKING_API
                || action == Agent.GET_EDIT_BOOKING_API) {
            ((BaseActivity) ((Fragment) bookingView).getActivity()).hideProgressDialog();
        }
    }

    public void onOkDialogClicked() {

    }

    public void onCancelDialogClicked() {

    }

    /**
     * These Presenter lifecycle hooks do nothing, as the presenter keeps no state that needs
     * pausing.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
