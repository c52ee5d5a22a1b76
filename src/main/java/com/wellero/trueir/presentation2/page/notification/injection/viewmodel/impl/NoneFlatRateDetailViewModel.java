/*
 * Holds one non-flat-rate detail row: operator name, three optional text lines, a time value and a
 * time zone, all filled through chaining setters. detail() does not return a stored field. It
 * joins whichever of the three texts are non-empty into one newline-separated string.
 */
package com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl;

import android.text.TextUtils;

import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateDetailViewModel;

import java.util.TimeZone;

public class NoneFlatRateDetailViewModel extends NotificationViewModel implements INoneFlatRateDetailViewModel {
    private String mOperatorName;
    private String mText1;
    private String mText2;
    private String mText3;
    private long mDate;
    private TimeZone mTimeZone;

    public NoneFlatRateDetailViewModel() {
        super(NONE_FLAT_RATE_DETAIL_VIEW_TYPE);
    }

    public NoneFlatRateDetailViewModel operatorName(String operatorName) {
        mOperatorName = operatorName;
        return this;
    }

    /**
     * Replaces all three texts at once. Passing null or "" for any of them leaves that line out of
     * detail().
     */
    public NoneFlatRateDetailViewModel detail(String detail1, String detail2, String detail3) {
        mText1 = detail1;
        mText2 = detail2;
        mText3 = detail3;
        return this;
    }

    public NoneFlatRateDetailViewModel date(long date) {
        mDate = date;
        return this;
    }

    public NoneFlatRateDetailViewModel timezone(TimeZone timeZone) {
        mTimeZone = timeZone;
        return this;
    }

    @Override
    public String operatorName() {
        return mOperatorName;
    }

    /**
     * Walks the three texts in order and skips null or empty ones. The first kept text starts the
     * result, and each later one is added after "\n". For example, "A", null, "C" gives "A\nC".
     * With all three empty the result is "", never null.
     */
    @Override
    public String detail() {
        String detail = "";
        for(int i = 0; i < 3; i++) {
            String text = null;
            switch (i) {
                case 0:
                    text = mText1;
                    break;
                case 1:
                    text = mText2;
                    break;
                case 2:
                    text = mText3;
                    break;
            }
            if(!TextUtils.isEmpty(text))
                detail = TextUtils.isEmpty(detail) ? text : detail + "\n" + text;
        }
        return detail;
    }

    @Override
    public long date() {
        return mDate;
    }

    @Override
    public TimeZone timezone() {
        return mTimeZone;
    }
}
