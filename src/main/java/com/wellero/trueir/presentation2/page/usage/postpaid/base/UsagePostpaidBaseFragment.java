/*
 * Base screen for postpaid usage pages. It owns the date selector dialog, a date display row, and
 * a body area that switches between loading, no-usage and subclass content views. onCreate seeds
 * the shared UsageDateLogic from the arguments and creates the subclass's usage logic, which
 * initPresenter then hands to the subclass's presenter. A range change runs this way: a
 * DatePickerEvent on EventBus3 reaches the presenter, the presenter calls showDatePicker, the
 * dialog reports through onChooseDate, and the presenter's onDateSelected reloads usage.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.architecture.lifecycle.LifeCycleObserver;
import com.garvora.android.architecture.logic.MyLogicProvider;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.components.eventbus.EventListener;
import com.wellero.trueir.databinding.UsagePostpaidBaseLayoutBinding;
import com.wellero.trueir.dialog.DateSelectorDialog;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.page.dialog.DialogContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewholder.DatePickerViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.DatePickerEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;
import com.wellero.trueir.presentation2.view.fragment.BaseFragment;

import java.util.Locale;

public abstract class UsagePostpaidBaseFragment<P extends UsagePostpaidBaseContract.IUsagePostpaidBasePresenter & IBasePresenter,
        L extends UsagePostpaidBaseContract.IUsagePostpaidBaseLogic & IEventBaseLogic>
        extends BaseFragment<P> implements UsagePostpaidBaseContract.IUsagePostpaidBaseView, DateSelectorDialog.OnChooseDateListener {

    /**
     * Argument keys written by createArguments and read back during a first onCreate.
     */
    private static final String USAGE_POSTPAID_MODEL = "USAGE_POSTPAID_MODEL";
    private static final String DATE_PICKER_FROM = "DATE_PICKER_FROM";
    private static final String DATE_PICKER_TO = "DATE_PICKER_TO";

    private View mContentView;
    private View mNoUsageView;
    private View mLoadingView;
    private L mUsagePostpaidLogic;
    private UsagePostpaidBaseLayoutBinding mBinding;
    private DatePickerViewHolder mDatePickerViewHolder;
    private DateSelectorDialog.Builder mDateSelectorDialogBuilder;

    /**
     * Both dates are always written but the model only when present; initDatePicker treats a zero
     * date as not given, so passing 0 leaves the logic's own dates in place.
     */
    protected static Bundle createArguments(long fromDatePicker, long toDatePicker, UsagePostpaidModel model) {
        Bundle bundle = new Bundle();
        bundle.putLong(DATE_PICKER_FROM, fromDatePicker);
        bundle.putLong(DATE_PICKER_TO, toDatePicker);
        if (model != null) {
            bundle.putParcelable(USAGE_POSTPAID_MODEL, model);
        }
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null saved state marks a first creation, and only then are the argument values
        // applied; on recreation the arguments are not read again.
        boolean isFirstCreate = savedInstanceState == null;
        initDatePicker(isFirstCreate);
        initUsageLogic(isFirstCreate);
    }

    @Override
    protected final View doCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        mBinding = UsagePostpaidBaseLayoutBinding.inflate(layoutInflater, viewGroup, false);
        // The subclass body is created here but not attached; it enters the body container only
        // when showContentView is called.
        mContentView = onCreateUsagePostpaidBodyView(layoutInflater, viewGroup, bundle);
        initView(mBinding);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus listener is registered only while the fragment is resumed and is removed in
        // onPause, so DatePickerEvents sent while paused never reach the presenter.
        initEventListener();
    }

    @Override
    public void onPause() {
        deInitEventListener();
        super.onPause();
    }

    @Override
    protected P initPresenter() {
        // Passes mUsagePostpaidLogic, which is assigned in onCreate, so the presenter must be
        // created after onCreate to receive the subclass logic rather than null.
        return onInitPresenter(MyLogicProvider.with(this).get(UsageDateLogic.class), mUsagePostpaidLogic);
    }

    @SuppressWarnings("unchecked")
    protected L getUsagePostpaidLogic() {
        return (L) mUsagePostpaidLogic;
    }

    private void initDatePicker(boolean isFirstCreate) {
        FragmentActivity context = getActivity();
        Locale defaultLocale = LanguageManager.getInstance().getCurrentLocale();
        mDateSelectorDialogBuilder = new DateSelectorDialog.Builder(context)
                .locale(defaultLocale)
                .setOnDateChangeListener(this);

        if (isFirstCreate) {
            UsageDateLogic usageDateLogic = MyLogicProvider.with(this).get(UsageDateLogic.class);
            Bundle arguments = getArguments();
            if (arguments != null) {
                long fromDatePicker = arguments.getLong(DATE_PICKER_FROM, 0);
                long toDatePicker = arguments.getLong(DATE_PICKER_TO, 0);
                // Both dates must be positive. getLong falls back to 0 for a missing key, so a
                // missing or zero value on either side leaves both dates in UsageDateLogic
                // unchanged.
                if (fromDatePicker > 0 && toDatePicker > 0) {
                    usageDateLogic.fromDate(fromDatePicker);
                    usageDateLogic.toDate(toDatePicker);
                }
            }
        }
    }

    private void initUsageLogic(boolean isFirstCreate) {
        mUsagePostpaidLogic = onInitUsageLogic(isFirstCreate);
        if (isFirstCreate) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                UsagePostpaidModel usagePostpaidModel = arguments.getParcelable(USAGE_POSTPAID_MODEL);
                // getParcelable returns null when createArguments got no model, so
                // setFirstUsagePostpaid may receive null.
                mUsagePostpaidLogic.setFirstUsagePostpaid(usagePostpaidModel);
            }
        }
        // The cast requires the logic from onInitUsageLogic to also implement LifeCycleObserver;
        // otherwise it throws ClassCastException.
        getLifeCycle().registerObserver((LifeCycleObserver) mUsagePostpaidLogic);
    }

    private void initView(UsagePostpaidBaseLayoutBinding binding) {
        mDatePickerViewHolder = new DatePickerViewHolder(binding.dateDisplay);
    }

    /**
     * Subclasses create their usage logic here, and isFirstCreate tells them whether this is a
     * fresh start or a recreation.
     */
    protected abstract L onInitUsageLogic(boolean isFirstCreate);

    /**
     * Hooks for subclasses to add and remove their own bus listeners; they run right after the
     * base class registers and unregisters its date picker listener.
     */
    protected void onInitEventListener() {

    }

    protected void onDeInitEventListener() {

    }

    protected abstract P onInitPresenter(UsageDateLogic usageDateLogic, L usagePostpaidLogic);

    protected abstract View onCreateUsagePostpaidBodyView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    private void initEventListener() {
        EventBus3.with(getContext())
                .addListener(mDatePickerEventListener);
        onInitEventListener();
    }

    private void deInitEventListener() {
        EventBus3.with(getContext())
                .removeListener(mDatePickerEventListener);
        onDeInitEventListener();
    }

    @Override
    public void displayDate(IDatePickerViewModel datePickerViewModel) {
        mDatePickerViewHolder.bindItem(datePickerViewModel);
    }

    @Override
    public void showDatePicker(long fromDatePicker, long toDatePicker, long minDate, long maxDate) {
        // The builder is reused across calls; each call overwrites min, max, start and end and
        // then builds a fresh dialog.
        mDateSelectorDialogBuilder
                .min(minDate)
                .max(maxDate)
                .start(fromDatePicker)
                .end(toDatePicker)
                .build()
                .show();
    }


    @Override
    public void onChooseDate(long from, long to) {
        getPresenter().onDateSelected(from, to);
    }

    @Override
    public void showNoUsage() {
        // The no-usage and loading views are inflated on first use and kept, so later calls show
        // the same instance again.
        if (mNoUsageView == null) {
            mNoUsageView = showView(R.layout.usage_postpaid_no_usage_layout);
        } else {
            showView(mNoUsageView);
        }
    }

    @Nullable
    @Override
    public DialogContract.IDialogView showLoading() {
        if (mLoadingView == null) {
            mLoadingView = showView(R.layout.usage_postpaid_loading_layout);
        } else {
            showView(mLoadingView);
        }
        return null;
    }

    @Override
    public void showContentView() {
        showView(mContentView);
    }

    private View showView(@LayoutRes int viewRes) {
        // Inflated with attachToRoot false so the view has no parent yet, which lets
        // showView(View) insert it.
        View holderView = LayoutInflater.from(getActivity()).inflate(viewRes, mBinding.body, false);
        showView(holderView);
        return holderView;
    }

    private void showView(View view) {
        // A view that already has a parent is taken as already on screen and left alone, so
        // repeated calls don't clear and re-add the current view.
        if (view.getParent() != null) {
            return;
        }

        // The body holds at most one child: whatever was showing is removed before the new view is
        // added.
        mBinding.body.removeAllViews();
        mBinding.body.addView(view);
    }

    /**
     * Turns a DatePickerEvent into a presenter request to open the picker with the event's range.
     */
    private EventListener mDatePickerEventListener = new EventListener<DatePickerEvent>() {
        @Override
        public void onEvent(DatePickerEvent datePickerEvent) {
            getPresenter().onDatePickerClicked(datePickerEvent.from, datePickerEvent.to);
        }
    };
}
