/*
 * Builds a bill-shock notification card on top of the badge layout. It supplies a body with an
 * amount line and a tap-here link, plus a bottom list of detail rows shown by a RecyclerView.
 * setBillShockViewModel fills the views and the adapter created by the two factory methods, so it
 * must run after them. Tapping the top view marks the model read and refreshes the badge.
 */
package com.wellero.trueir.components.notification;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.CustomLinearLayoutManager;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockViewModel;
import com.wellero.trueir.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class BillShockLayout extends NotificationBadgeLayout {

    /**
     * Static, so they are shared by every instance. The first view holder creates them with the
     * language current at that moment, and each bind changes their time zone before formatting.
     */
    private static SimpleDateFormat mSimpleDateFormat;

    private static SimpleDateFormat mSimpleDateFormat2;

    public interface OnTapHereClickListener {

        void onTapHereClicked(IBillShockViewModel billShockViewModel);
    }

    private IBillShockViewModel mBillShockViewModel;

    private OnTapHereClickListener mOnTapHereClickListener;

    private TextView mFirstRowView;

    private View mPleaseTapHereView;

    private RecyclerView mRecyclerView;

    private BillShockDetailAdapter mBillShockDetailAdapter;

    public BillShockLayout(Context context) {
        super(context);
    }

    public BillShockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTapHereClickListener(OnTapHereClickListener onTapHereClickListener) {
        mOnTapHereClickListener = onTapHereClickListener;
    }

    @Override
    protected View onCreateBodyView(LayoutInflater layoutInflater, ViewGroup parent) {
        View bodyView = layoutInflater.inflate(R.layout.notification_bill_shock_element, parent, false);
        mFirstRowView = bodyView.findViewById(R.id.notification_bill_shock_element_textview_first_row);
        mPleaseTapHereView = bodyView.findViewById(R.id.notification_bill_shock_element_textview_tap_here);
        mPleaseTapHereView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model passed on is the one last set, or null if none has been set yet.
                if (mOnTapHereClickListener != null) mOnTapHereClickListener.onTapHereClicked(mBillShockViewModel);
            }
        });
        return bodyView;
    }

    @Override
    protected View onCreateBottomView(LayoutInflater layoutInflater, ViewGroup parent) {
        Context context = getContext();
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setBackgroundColor(Color.rgb(236, 240, 243));
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        // The adapter starts with a null list, so it shows zero rows until a view model supplies
        // details.
        mRecyclerView.setAdapter(mBillShockDetailAdapter = new BillShockDetailAdapter());
        return mRecyclerView;
    }

    @Override
    protected void onTopViewClick() {
        // The model is marked read only once; after that, later taps leave the badge alone.
        if (mBillShockViewModel != null && !mBillShockViewModel.isRead()) {
            mBillShockViewModel.read();
            setBadge(mBillShockViewModel.badge());
        }
    }

    @Override
    protected void onExpand() {
        super.onExpand();
        // Rebinding on expand makes rows that were laid out while the card was collapsed reflect
        // the current details.
        mBillShockDetailAdapter.notifyDataSetChanged();
    }

    public void setBillShockViewModel(IBillShockViewModel billShockViewModel) {
        mBillShockViewModel = billShockViewModel;
        super.setNotificationExpandableViewModel(mBillShockViewModel);
        // The tap-here link only appears for a blocking bill shock, and otherwise takes no space.
        mPleaseTapHereView.setVisibility(mBillShockViewModel.isBillShockBlock() ? View.VISIBLE : View.GONE);
        String firstRowStringFormat = getContext().getString(R.string.notification_bill_shock_string_first_row);
        // Each "xxx" in the resource text becomes the amount; for example, a format "About xxx"
        // with amount "1,200" gives "About 1,200".
        String firstRow = firstRowStringFormat.replaceAll("xxx", mBillShockViewModel.amount());
        mFirstRowView.setText(firstRow);
        // The outer class writes the adapter's private list directly; the list object itself is
        // stored, not copied.
        mBillShockDetailAdapter.mDetailList = mBillShockViewModel.details();
        setBadge(mBillShockViewModel.badge());
        mBillShockDetailAdapter.notifyDataSetChanged();
    }

    class BillShockDetailAdapter extends RecyclerView.Adapter<BillShockDetailViewHolder> {

        private List<IBillShockDetailViewModel> mDetailList;

        @Override
        public BillShockDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.notification_bill_shock_detail_element, parent, false);
            return new BillShockDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BillShockDetailViewHolder holder, int position) {
            // Assumes mDetailList is non-null whenever getItemCount reports rows, which holds
            // because a null list counts as zero.
            holder.bindItem(mDetailList.get(position));
        }

        @Override
        public int getItemCount() {
            return mDetailList != null ? mDetailList.size() : 0;
        }
    }

    class BillShockDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView mApproximatelyView;

        private TextView mDateView;

        public BillShockDetailViewHolder(View itemView) {
            super(itemView);
            mApproximatelyView = itemView.findViewById(R.id.notification_bill_shock_detail_element_textview_approximately);
            mDateView = itemView.findViewById(R.id.notification_bill_shock_detail_element_textview_date);
            // Runs only for the first holder in the process. Thai gets a 24-hour time followed by
            // a quoted literal suffix, and other languages get a 12-hour time with AM/PM.
            if (mSimpleDateFormat == null) {
                mSimpleDateFormat = new SimpleDateFormat("dd MMM", LanguageManager.getInstance().getCurrentLocale());
                if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th) {
                    mSimpleDateFormat2 = new SimpleDateFormat("HH:mm '\u0E19.'", LanguageManager.getInstance().getCurrentLocale());
                } else {
                    mSimpleDateFormat2 = new SimpleDateFormat("hh:mm a", LanguageManager.getInstance().getCurrentLocale());
                }
            }
        }

        public void bindItem(IBillShockDetailViewModel detailViewModel) {
            TimeZone timezone = detailViewModel.timezone();
            // Detail rows reuse the header's first-row string, so each row reads like the header
            // line but with its own amount.
            String stringFormat = getContext().getString(R.string.notification_bill_shock_string_first_row);
            String amountString = stringFormat.replaceAll("xxx", detailViewModel.amount());
            String dateString = null;
            // A date is shown only when there is a time zone and a positive timestamp; otherwise
            // the date view is set to null and shows no text.
            if (timezone != null && detailViewModel.date() > 0) {
                Calendar calendar = Calendar.getInstance(timezone);
                calendar.setTimeInMillis(detailViewModel.date());
                int year = calendar.get(Calendar.YEAR);
                // The shared formats take this item's zone right before use, so each row prints in
                // its own zone, not in the zone of the previous row.
                mSimpleDateFormat.setTimeZone(timezone);
                mSimpleDateFormat2.setTimeZone(timezone);
                // The date text is built from the day-month format, then the year text from
                // DataUtils, then the localized "at" word, then the time; for example, "05 Mar
                // <year> <at> 02:30 PM".
                dateString = mSimpleDateFormat.format(calendar.getTime()) + " " + DataUtils.getYearAsString(year) + " " + getContext().getString(R.string.notification_string_at) + " " + mSimpleDateFormat2.format(calendar.getTime());
            }
            mApproximatelyView.setText(amountString);
            mDateView.setText(dateString);

        }
    }
}
