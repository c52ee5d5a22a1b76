/*
 * Mutable from/to time pair whose setters return this, so calls chain as from(a).to(b), as the
 * base logic does.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewmodel;

import com.wellero.trueir.presentation2.page.usage.postpaid.base.IDatePickerViewModel;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

public class DatePickerViewModel extends ViewTypeModel
        implements IDatePickerViewModel {

    private long mFrom;
    private long mTo;

    /**
     * Passes view type -1; the other constructor takes an explicit type.
     */
    public DatePickerViewModel() {
        super(-1);
    }

    public DatePickerViewModel(int type) {
        super(type);
    }

    @Override
    public DatePickerViewModel from(long time) {
        mFrom = time;
        return this;
    }

    @Override
    public DatePickerViewModel to(long to) {
        mTo = to;
        return this;
    }

    @Override
    public long from() {
        return mFrom;
    }

    @Override
    public long to() {
        return mTo;
    }
}
