/*
 * Drives the date-filtered postpaid usage screens. It keeps the selected range in UsageDateLogic,
 * shows it through one reused IDatePickerViewModel, asks the subclass logic to load usage, and
 * reacts to that logic's success, fail and complete callbacks. Loading state is read from the
 * logic each time rather than tracked here, and checkLoading maps it either to clearing the
 * content and showing loading or to hiding loading. Subclasses render loaded data in applyData.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base;

import android.os.Bundle;

import com.wellero.trueir.presentation2.logic.IBaseLogic;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewmodel.DatePickerViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.presenter.impl.BasePresenter;
import com.wellero.trueir.presentation2.view.IBaseView;

public abstract class UsagePostpaidBasePresenter<V extends UsagePostpaidBaseContract.IUsagePostpaidBaseView & IBaseView,
        L extends UsagePostpaidBaseContract.IUsagePostpaidBaseLogic & IEventBaseLogic<D>, D>
        extends BasePresenter<V> implements UsagePostpaidBaseContract.IUsagePostpaidBasePresenter,
        IEventBaseLogic.OnSuccessListener<D>, IEventBaseLogic.OnFailListener, IEventBaseLogic.OnCompleteListener<D> {

    private L mUsagePostpaidLogic;
    private UsageDateLogic mUsageDateLogic;
    private IDatePickerViewModel mDatePickerViewModel;

    public UsagePostpaidBasePresenter(V view, L usagePostpaidLogic, UsageDateLogic usageDateLogic) {
        super(view);
        mUsagePostpaidLogic = usagePostpaidLogic;
        mUsageDateLogic = usageDateLogic;
        // Runs after super(view), because initCalendar calls getView() to show the initial range;
        // the listeners registered here are removed only in onDestroy.
        initCalendar();
        initEventListener();
    }

    @SuppressWarnings("unchecked")
    protected L getUsagePostpaidLogic() {
        return (L) mUsagePostpaidLogic;
    }

    protected long from() {
        return mUsageDateLogic.fromDate;
    }

    protected long to() {
        return mUsageDateLogic.toDate;
    }

    protected void showNoUsage() {
        getView().showNoUsage();
    }

    protected void showContentView() {
        getView().showContentView();
    }

    private void initCalendar() {
        // One view model instance is created here and then updated in place on each range change.
        mDatePickerViewModel = new DatePickerViewModel();
        displayDate();
    }

    private void displayDate() {
        mDatePickerViewModel
                .from(mUsageDateLogic.fromDate)
                .to(mUsageDateLogic.toDate);
        getView().displayDate(mDatePickerViewModel);
    }

    @Override
    public void onDatePickerClicked(long from, long to) {
        getView().showDatePicker(from, to, mUsageDateLogic.minDate, mUsageDateLogic.maxDate);
    }

    @Override
    public void onDateSelected(long from, long to) {
        // Uses the values the setters return rather than the raw arguments, so the display and the
        // request follow the range that UsageDateLogic holds.
        long fromDate = mUsageDateLogic.fromDate(from);
        long toDate = mUsageDateLogic.toDate(to);
        displayDate();
        getUsagePostpaid(fromDate, toDate);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // After a restore, the loading view is first synced with the logic; if no request is in
        // flight, the current range is reloaded as if it had just been chosen.
        checkLoading();
        if (!((IBaseLogic) mUsagePostpaidLogic).isLoading()) {
            onDateSelected(mUsageDateLogic.fromDate, mUsageDateLogic.toDate);
        }
    }

    private void initEventListener() {
        ((IEventBaseLogic) mUsagePostpaidLogic)
                .addOnCompleteListener(this)
                .addOnSuccessListener(this)
                .addOnFailListener(this);
    }

    private void deInitEventListener() {
        ((IEventBaseLogic) mUsagePostpaidLogic)
                .removeOnCompleteListener(this)
                .removeOnSuccessListener(this)
                .removeOnFailListener(this);
    }

    private void getUsagePostpaid(long from, long to) {
        long fromDate = mUsageDateLogic.fromDate(from);
        long toDate = mUsageDateLogic.toDate(to);
        mUsagePostpaidLogic.getUsagePostpaid(fromDate, toDate);
        // Checked right after the request starts, so the loading view appears whenever the logic
        // reports that it is loading.
        checkLoading();
    }

    private void checkLoading() {
        if (((IBaseLogic) mUsagePostpaidLogic).isLoading()) {
            getView().clearContent();
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        deInitEventListener();
    }

    @Override
    public void onSuccess(D data) {
        // A null result is treated as no usage for the range, not as an error.
        if (data == null) {
            showNoUsage();
        } else {
            applyData(data);
        }
    }

    protected abstract void applyData(D data);

    @Override
    public void onFail(int code, String message) {
        showError(message);
    }

    @Override
    public void onCompleted(IEventBaseLogic.Event<D> event) {
        // Each completion reads the logic's loading state again, which hides the loading view once
        // the logic is idle.
        checkLoading();
    }
}
