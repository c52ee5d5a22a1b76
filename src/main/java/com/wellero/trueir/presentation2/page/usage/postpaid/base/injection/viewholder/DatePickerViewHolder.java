/*
 * Binds a date range view model into an "usage as of" label and, on tap of the edit control, posts
 * a DatePickerEvent with the bound range. Today's date and year are captured once when the holder
 * is built.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewholder;

import android.content.Context;
import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.databinding.UsagePostpaidDateDisplayElementBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.IDatePickerViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.DatePickerEvent;
import com.wellero.trueir.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerViewHolder extends BindItemViewHolder<IDatePickerViewModel>
        implements View.OnClickListener {

    private UsagePostpaidDateDisplayElementBinding mBinding;
    private IDatePickerViewModel mDatePickerViewModel;

    /**
     * Shared by every toDate call, each of which overwrites its time.
     */
    private Calendar mCalendar;
    private SimpleDateFormat mDateFormat;
    private int mCurrentYear;
    /**
     * Start of the day the holder was built; it is not refreshed later, so "today" means that day.
     */
    private long mCurrentDate;
    public DatePickerViewHolder(UsagePostpaidDateDisplayElementBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        init();
    }

    private void init(){
        mBinding.editDate.setOnClickListener(this);
        Locale locale = LanguageManager.getInstance().getCurrentLocale();
        mCalendar = Calendar.getInstance(locale);
        mDateFormat = new SimpleDateFormat("dd MMM", locale);
        mCurrentYear = mCalendar.get(Calendar.YEAR);
        mCurrentDate = DataUtils.toMinTimeInDay(mCalendar.getTimeInMillis());
    }

    @Override
    protected void onBindItem(IDatePickerViewModel datePickerViewModel) {
        mDatePickerViewModel = datePickerViewModel;
        String text = mBinding.getRoot().getContext().getString(
                R.string.usage_postpaid_string_usage_as_of);
        // Compares day starts, so a range inside one day shows one date, for example 09:00 to
        // 18:00 today gives only the today label.
        long date1 = DataUtils.toMinTimeInDay(mDatePickerViewModel.from());
        long date2 = DataUtils.toMinTimeInDay(mDatePickerViewModel.to());
        text += " "+toDate(mDatePickerViewModel.from());
        if(date1 != date2){
            text += " - "+toDate(mDatePickerViewModel.to());
        }
        mBinding.dateDisplay.setText(text);
    }

    /**
     * Returns the today label for the captured day, otherwise "dd MMM" in upper case, with
     * DataUtils.getYearAsString appended when the year differs from the captured year.
     */
    private String toDate(long time){
        Context context = mBinding.getRoot().getContext();
        mCalendar.setTimeInMillis(time);

        long date3 = DataUtils.toMinTimeInDay(mCalendar.getTimeInMillis());
        if(mCurrentDate == date3){
            return context.getString(R.string.usage_postpaid_string_today);
        }

        int year = mCalendar.get(Calendar.YEAR);
        String date = mDateFormat.format(mCalendar.getTime());
        if(mCurrentYear == year){
            return date.toUpperCase();
        }
        date += " "+ DataUtils.getYearAsString(year);
        return date.toUpperCase();
    }

    @Override
    public void onClick(View v) {
        // Needs onBindItem to have run first, since the range comes from the bound view model.
        EventBus3.sendEvent(v.getContext(),
                new DatePickerEvent(
                        mDatePickerViewModel.from(),
                        mDatePickerViewModel.to()));
    }
}
