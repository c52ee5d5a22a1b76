/*
 * Shows a scrolling calendar: a RecyclerView lists month header rows and week rows, and a
 * DatePickerPopupElement is overlaid in the same FrameLayout. Callers set the locale, time zone
 * and times, then call show(), which creates a DatePickerPresenter once and passes these values to
 * it. The presenter drives the view back through this class's showDates, refresh, setCurrentItem,
 * showPopup, hidePopup and sendState. Taps on a day go from its DateElement to
 * presenter.onDateClicked, and sendState hands the chosen start and end to the registered
 * listener. The popup's place is found by scanning the visible week rows for the focused days,
 * after a short delay and again after each scroll.
 */
package com.wellero.trueir.presentation2.view.datepicker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyneno.android.tool.os.UIHandler;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.databinding.DatePickerMonthElementBinding;
import com.wellero.trueir.presentation2.model.datepicker.IDateModel;
import com.wellero.trueir.presentation2.model.datepicker.IDatePickerModel;
import com.wellero.trueir.presentation2.model.datepicker.IMonthModel;
import com.wellero.trueir.presentation2.model.datepicker.IWeekModel;
import com.wellero.trueir.presentation2.presenter.IDatePickerPresenter;
import com.wellero.trueir.presentation2.presenter.datepicker.DatePickerPresenter;
import com.wellero.trueir.presentation2.view.IDatePickerView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DatePickerView extends FrameLayout implements IDatePickerView {

    private Locale mLocale = Locale.getDefault();
    private TimeZone mTimeZone = TimeZone.getDefault();

    /**
     * -1 means unset; show() replaces it with the system clock.
     */
    private long mCurrentTime = -1L;

    /**
     * Defaults give an unbounded range and -1 for start and end; all four go to the presenter as
     * given.
     */
    private long mMinTime = 0;
    private long mMaxTime = Long.MAX_VALUE;
    private long mStartTime = -1L;
    private long mEndTime = -1L;

    private RecyclerView mRecyclerView;

    private DatePickerAdapter mDatePickerAdapter;
    private IDatePickerPresenter mDatePickerPresenter;
    private DatePickerPopupElement mDatePickerPopupElement;

    private String mPopupText;


    public DatePickerView(Context context) {
        super(context);
        init();
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mDatePickerAdapter = new DatePickerAdapter());
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mDatePickerPopupElement = new DatePickerPopupElement(getContext());
        mDatePickerPopupElement.setLayoutParams(params);

        // The popup is added after the list so it draws above it, and a FrameLayout child gets the
        // MarginLayoutParams that updateAnchorView casts to.
        addView(mRecyclerView);
        addView(mDatePickerPopupElement);

        hidePopup();
    }

    /**
     * These setters only matter before show(), because their values are copied into the presenter
     * when it is created.
     */
    public void setLocale(Locale locale) {
        this.mLocale = locale;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.mTimeZone = timeZone;
    }

    public void setCurrentTime(long currentTime) {
        this.mCurrentTime = currentTime;
    }

    public void setMinTime(long minTime) {
        this.mMinTime = minTime;
    }

    public void setMaxTime(long maxTime) {
        this.mMaxTime = maxTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void show() {
        // Only the first call builds the presenter; later calls do nothing, so values set
        // afterwards are ignored. Locale and time zone are applied before presenter.init() runs.
        if (mDatePickerPresenter == null) {
            if (mCurrentTime < 0) {
                mCurrentTime = System.currentTimeMillis();
            }
            DatePickerPresenter presenter = new DatePickerPresenter(getContext(), this, mMinTime, mMaxTime, mStartTime, mEndTime, mCurrentTime);
            presenter.setLocale(mLocale);
            presenter.setTimeZone(mTimeZone);
            mDatePickerPresenter = presenter;
            presenter.init();
        }
    }

    @Override
    public void showPopup(String text) {
        // The text is kept so the delayed update can apply it.
        mPopupText = text;
        mDatePickerPopupElement.setVisibility(VISIBLE);
        updatePopup();
    }

    @Override
    public void hidePopup() {
        mDatePickerPopupElement.setVisibility(INVISIBLE);
    }

    @Override
    public void sendState(long start, long end) {
        if (mOnDatePickerStateChangeListener != null) {
            mOnDatePickerStateChangeListener.onDatePickerStateChanged(start, end);
        }
    }

    private OnDatePickerStateChangeListener mOnDatePickerStateChangeListener;

    @Override
    public void setOnDatePickerStateChangeListener(OnDatePickerStateChangeListener listener) {
        this.mOnDatePickerStateChangeListener = listener;
    }

    /**
     * The 50 ms delay gives the list time to lay out freshly bound rows before their positions are
     * read. Each call posts its own runnable, so a burst of scroll events queues several updates,
     * and each one reads the state current at its run time.
     */
    private void updatePopup() {
        UIHandler handler = new UIHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doUpdatePopup();
            }
        }, 50);
    }

    /**
     * Only attached rows are scanned, so the popup hides once both focused days scroll out of
     * view. Only in-month cells count, and a later match replaces an earlier one.
     */
    private void doUpdatePopup() {
        DateElement startFocusDateElement = null;
        DateElement endFocusDateElement = null;
        WeekViewHolder startWeekViewHolder = null;
        WeekViewHolder endWeekViewHolder = null;
        int childCnt = mRecyclerView.getChildCount();
        for (int i = 0; i < childCnt; i++) {
            View view = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
            if (holder instanceof WeekViewHolder) {
                WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
                for (DateElement dateView : weekViewHolder.mDateElementList) {
                    IDateModel dateModel = dateView.getDateModel();
                    if (dateModel.isInMonth()) {
                        if (dateModel.isStartFocusDate()) {
                            startWeekViewHolder = weekViewHolder;
                            startFocusDateElement = dateView;
                        } else if (dateModel.isEndFocusDate()) {
                            endWeekViewHolder = weekViewHolder;
                            endFocusDateElement = dateView;
                        }
                    }
                }
            }
        }
        // With no end day found, the popup points at the start day.
        if (endFocusDateElement == null) {
            endFocusDateElement = startFocusDateElement;
            endWeekViewHolder = startWeekViewHolder;
        }
        if (endFocusDateElement != null) {
            //1.获取其y坐标
            int y = endFocusDateElement.getTextY();
            //2.获取其x坐标
            int x = (int) endFocusDateElement.getX() + endFocusDateElement.getWidth() / 2;

            // Row top within the list plus body top within the cell, e.g. row Y 200 and body Y 4
            // give anchor y 204; the BOTTOM anchor then lifts the bubble above that line.
            y = (int) endWeekViewHolder.itemView.getY() + y;
            mDatePickerPopupElement.setVisibility(VISIBLE);
            mDatePickerPopupElement.setPopupText(mPopupText);
            mDatePickerPopupElement.setAnchorPosition(x, y);
            mDatePickerPopupElement.updateAnchorView();
        } else {
            hidePopup();
        }
    }

    /**
     * Each scroll step re-queues a popup update so the bubble follows its date.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updatePopup();
        }
    };



    @Override
    public void showDates(List<IDatePickerModel> dateList) {
        // The list is held by reference, not copied.
        mDatePickerAdapter.mDatePickerModels = dateList;
        mDatePickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        mDatePickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCurrentItem(int position) {
        // scrollToPosition only brings the row into view; it does not align it to the top.
        mRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * Row type comes from each model's type(): 0 builds a month header row, 1 a week row, and
     * onBindViewHolder casts the holder to match.
     */
    class DatePickerAdapter extends RecyclerView.Adapter {

        private List<IDatePickerModel> mDatePickerModels;

        @Override
        public int getItemViewType(int position) {
            return mDatePickerModels.get(position).type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            switch (viewType) {
                case 0: {
                    DatePickerMonthElementBinding binding = DataBindingUtil.inflate(inflater, R.layout.date_picker_month_element, parent, false);
                    holder = new MonthViewHolder(binding);
                    break;
                }
                case 1:
                    View view = inflater.inflate(R.layout.date_picker_week_element, parent, false);
                    holder = new WeekViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IDatePickerModel model = mDatePickerModels.get(position);
            switch (model.type()) {
                case 0:
                    ((MonthViewHolder)holder).bindItem((IMonthModel)model);
                    break;
                case 1:
                    ((WeekViewHolder)holder).bindItems((IWeekModel)model);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mDatePickerModels != null ? mDatePickerModels.size() : 0;
        }
    }

    class WeekViewHolder extends RecyclerView.ViewHolder {

        /**
         * One DateElement per child of the row body, in layout order; bindItems pairs dates to
         * cells by index, so a week must hold no more dates than the row has cells.
         */
        private List<DateElement> mDateElementList;

        public WeekViewHolder(View itemView) {
            super(itemView);

            List<DateElement> dateViews = new ArrayList<>();
            ViewGroup containerLayout = (ViewGroup) itemView.findViewById(R.id.date_picker_week_element_linearlayout_body);
            for(int i = 0; i < containerLayout.getChildCount(); i++) {
                DateElement dateElement = (DateElement)containerLayout.getChildAt(i);
                dateViews.add(dateElement);
                // The model is read at click time, so a recycled row reports its latest binding;
                // clicks need the presenter, which show() creates.
                dateElement.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateElement dateElement = (DateElement)v;
                        mDatePickerPresenter.onDateClicked(dateElement.getDateModel());
                    }
                });
            }
            mDateElementList = dateViews;
        }

        public void bindItems(IWeekModel model) {
            List<IDateModel> dates = model.dates();
            for (int i = 0; i < dates.size(); i++) {
                IDateModel date = dates.get(i);
                DateElement view = mDateElementList.get(i);
                view.bindItem(date);
            }
        }
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {

        private DatePickerMonthElementBinding mElementBinding;

        public MonthViewHolder(DatePickerMonthElementBinding binding) {
            super(binding.getRoot());
            mElementBinding = binding;
            // getShortWeekdays is indexed by Calendar day constants and leaves index 0 empty, so
            // skipping empty entries fills header cells 0 to 6 in Sunday-first order. The locale
            // here comes from LanguageManager, not from setLocale.
            String[] weeks = new DateFormatSymbols(LanguageManager.getInstance().getCurrentLocale()).getShortWeekdays();
            for (int i =0, j = 0; i < weeks.length; i++) {
                String week = weeks[i];
                if (!TextUtils.isEmpty(week)) {
                    TextView weekTextView = (TextView) mElementBinding.weeks.getChildAt(j);
                    weekTextView.setText(week);
                    j++;
                }
            }
        }

        public void bindItem(IMonthModel model) {
            mElementBinding.month.setText(model.month());
        }

    }
}
