/*
 * Builds a non-flat-rate roaming notification card on the badge layout. It supplies a body with a
 * control-cost link and a bottom list of roaming detail rows. setNoneFlatRateViewModel fills the
 * views and the adapter created by the factory methods, so it must run after them. Unlike the
 * bill-shock card, this card marks its model read when it expands rather than when its top view is
 * tapped.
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
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateDetailViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateViewModel;
import com.wellero.trueir.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class NoneFlatRateLayout extends NotificationBadgeLayout {

    /**
     * Shared by every instance and created once by the first view holder with the language current
     * then; bindItem resets their time zone on each use.
     */
    private static SimpleDateFormat mSimpleDateFormat;

    private static SimpleDateFormat mSimpleDateFormat2;

    public interface OnControlCostClickListener {

        void onControlCostClicked(INoneFlatRateViewModel noneFlatRateViewModel);
    }

    private OnControlCostClickListener mOnControlCostClickListener;

    private View mControlCostView;

    private INoneFlatRateViewModel mNoneFlatRateViewModel;

    private RecyclerView mRecyclerView;

    private NoneFlatRateDetailAdapter mNoneFlatRateDetailAdapter;

    public NoneFlatRateLayout(Context context) {
        super(context);
    }

    public NoneFlatRateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnControlCostClickListener(OnControlCostClickListener onControlCostClickListener) {
        mOnControlCostClickListener = onControlCostClickListener;
    }

    @Override
    protected View onCreateBodyView(LayoutInflater layoutInflater, ViewGroup parent) {
        View bodyView = layoutInflater.inflate(R.layout.notification_none_flat_rate_element, parent, false);
        mControlCostView = bodyView.findViewById(R.id.notification_none_flat_rate_element_textview_control_cost_now);
        mControlCostView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the model last set, which is null until setNoneFlatRateViewModel has been
                // called.
                if (mOnControlCostClickListener != null)
                    mOnControlCostClickListener.onControlCostClicked(mNoneFlatRateViewModel);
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
        // Starts with a null detail list, so the list shows no rows until a model supplies one.
        mRecyclerView.setAdapter(mNoneFlatRateDetailAdapter = new NoneFlatRateDetailAdapter());
        return mRecyclerView;
    }

    @Override
    protected void onExpand() {
        super.onExpand();
        // Rows are rebound first, and then the model is marked read once, so a second expansion
        // does not call read again.
        mNoneFlatRateDetailAdapter.notifyDataSetChanged();
        if(mNoneFlatRateViewModel != null && !mNoneFlatRateViewModel.isRead()) {
            mNoneFlatRateViewModel.read();
            // The badge is refreshed from the model after read, so it shows the count the model
            // reports as read.
            setBadge(mNoneFlatRateViewModel.badge());
        }
    }

    public void setNoneFlatRateViewModel(INoneFlatRateViewModel noneFlatRateViewModel) {
        mNoneFlatRateViewModel = noneFlatRateViewModel;
        super.setNotificationExpandableViewModel(mNoneFlatRateViewModel);
        setBadge(mNoneFlatRateViewModel.badge());
        // The link visibility is the inverse of isNoneFlatRate: the link is hidden when the model
        // reports a non-flat rate, and shown otherwise.
        mControlCostView.setVisibility(mNoneFlatRateViewModel.isNoneFlatRate() ? View.GONE : View.VISIBLE);
        // The model's list is stored as is, and the refresh on the next line rebuilds the rows
        // from it.
        mNoneFlatRateDetailAdapter.mDetailList = mNoneFlatRateViewModel.details();
        mNoneFlatRateDetailAdapter.notifyDataSetChanged();

    }

    class NoneFlatRateDetailAdapter extends RecyclerView.Adapter<NonFlatRateDetailViewHolder> {

        /**
         * Public, so the outer class writes to it directly; a null list counts as zero rows.
         */
        public List<INoneFlatRateDetailViewModel> mDetailList;

        @Override
        public NonFlatRateDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.notification_none_flat_rate_detail_element, parent, false);
            return new NonFlatRateDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NonFlatRateDetailViewHolder holder, int position) {
            // Only called for positions below getItemCount, so the list is non-null here.
            holder.bindItem(mDetailList.get(position));
        }

        @Override
        public int getItemCount() {
            return mDetailList != null ? mDetailList.size() : 0;
        }


    }

    class NonFlatRateDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleView;

        private TextView mDetailView;

        private TextView mDateView;



        public NonFlatRateDetailViewHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.notification_none_flat_rate_detail_element_textview_title);
            mDetailView = itemView.findViewById(R.id.notification_none_flat_rate_detail_element_textview_detail);
            mDateView = itemView.findViewById(R.id.notification_none_flat_rate_detail_element_textview_date);
            // Lazy, process-wide setup: Thai uses a 24-hour time with a quoted literal suffix, and
            // other languages use a 12-hour time with AM/PM.
            if(mSimpleDateFormat == null) {
                mSimpleDateFormat = new SimpleDateFormat("dd MMM", LanguageManager.getInstance().getCurrentLocale());
                if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th) {
                    mSimpleDateFormat2 = new SimpleDateFormat("HH:mm '\u0E19.'", LanguageManager.getInstance().getCurrentLocale());
                } else {
                    mSimpleDateFormat2 = new SimpleDateFormat("hh:mm a", LanguageManager.getInstance().getCurrentLocale());
                }
            }
        }

        public void bindItem(INoneFlatRateDetailViewModel detailViewModel) {
            // The title joins the localized roaming prefix and the operator name with one space;
            // for example, "<roaming with> OperatorX".
            String title = getContext().getString(R.string.notification_none_flat_rate_attrs_string_roaming_with) + " " + detailViewModel.operatorName();
            TimeZone timeZone = detailViewModel.timezone();
            String dateString = null;
            // Without a time zone or a positive timestamp, dateString stays null and the date view
            // shows no text.
            if(timeZone != null && detailViewModel.date() > 0) {
                Calendar calendar = Calendar.getInstance(timeZone);

                // The shared formats must take this item's zone before formatting, or they would
                // print in whatever zone the previously bound row set.
                mSimpleDateFormat.setTimeZone(timeZone);
                mSimpleDateFormat2.setTimeZone(timeZone);
                calendar.setTimeInMillis(detailViewModel.date());
                int year = calendar.get(Calendar.YEAR);
                // The text is assembled as day and month, the year text from DataUtils, the
                // localized "at" word, then the time, all in the item's zone.
                dateString = mSimpleDateFormat.format(calendar.getTime()) + " " + DataUtils.getYearAsString(year) + " " + getContext().getString(R.string.notification_string_at) + " " + mSimpleDateFormat2.format(calendar.getTime());
            }
            mTitleView.setText(title);
            mDetailView.setText(detailViewModel.detail());
            mDateView.setText(dateString);

        }
    }
}
