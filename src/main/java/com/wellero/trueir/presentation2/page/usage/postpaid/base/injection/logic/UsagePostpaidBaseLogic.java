/*
 * Loads postpaid usage for a date range and turns each loaded model into a subclass-defined result
 * D, which it publishes through the event logic base. initial must run before anything else: it
 * builds the request builder with this object as response listener and creates the date picker
 * view model. getUsagePostpaid either reuses the last result, serves a preloaded first model, or
 * starts a new request. onApiResponse clears the pending request and loading state, then hands the
 * first returned model to onGetUsagePostpaidSuccess or reports the failure. mFrom, mTo and
 * mRangeLoaded record which range the current result belongs to.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyneno.android.tool.api.IApiRequest;
import com.cyneno.android.tool.api.IApiResponse;
import com.wellero.trueir.api.GetUsageRequest;
import com.wellero.trueir.presentation2.logic.impl.EventBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.IDatePickerViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewmodel.DatePickerViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;

import java.util.Vector;

public abstract class UsagePostpaidBaseLogic<D> extends EventBaseLogic<D>
        implements UsagePostpaidBaseContract.IUsagePostpaidBaseLogic,
        IApiRequest.OnApiResponseListener {

    private IDatePickerViewModel mDatePickerViewModel;
    private GetUsageRequest.Builder mBuilder;
    private GetUsageRequest mGetUsageRequest;

    private UsagePostpaidModel mUsagePostpaidModel;
    private long mFrom;
    private long mTo;
    /**
     * True only after a success for mFrom..mTo and reset on every range change, so a failed range
     * is fetched again when it is requested again.
     */
    private boolean mRangeLoaded;
    /**
     * Preloaded model taken by the next call that passes the repeat-range checks in place of a
     * network request, then cleared so it serves once.
     */
    private UsagePostpaidModel mFirstUsagePostpaidModel;

    @Override
    public void initial(Context context) {
        super.initial(context);
        // Must follow super.initial, since the builder is created from getContext().
        initRequestBuilder();
        initDatePickerViewModel();
    }

    @Override
    public UsagePostpaidModel model() {
        return mUsagePostpaidModel;
    }

    @Override
    public void setFirstUsagePostpaid(UsagePostpaidModel usagePostpaidModel) {
        mFirstUsagePostpaidModel = usagePostpaidModel;
    }

    private void initRequestBuilder(){
        mBuilder = new GetUsageRequest.Builder(getContext())
                .setOnApiResponseListener(this);
    }

    private void initDatePickerViewModel(){
        mDatePickerViewModel = onInitDatePickerViewModel();
    }

    /**
     * Called once from initial; subclasses may return their own view model.
     */
    protected IDatePickerViewModel onInitDatePickerViewModel(){
        return new DatePickerViewModel();
    }

    protected void onSameDateSelected(){
        sendLastSuccess();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request so its response is not handled after the base teardown.
        stopLoad();
        super.onDestroy();
    }

    @Override
    public void getUsagePostpaid(long from, long to) {
        // A repeat of the current range reuses the result only once that range has loaded; while
        // its request is still pending nothing new is started.
        if(mFrom == from && mTo == to){
            // Example: calling (100, 200) twice starts one request and the second call returns
            // here; a third call after success resends via onSameDateSelected.
            if(mGetUsageRequest != null) return;
            if(mRangeLoaded) {
                onSameDateSelected();
                return;
            }
        }

        mFrom = from;
        mTo = to;
        mRangeLoaded = false;

        // Uses the preloaded model without touching the loading flag or the date picker view
        // model.
        if(mFirstUsagePostpaidModel != null) {
            UsagePostpaidModel lastModel = mFirstUsagePostpaidModel;
            mFirstUsagePostpaidModel = null;
            mRangeLoaded = true;
            onGetUsagePostpaidSuccess(lastModel);
            return;
        }

        // A new range supersedes any request still pending.
        if(mGetUsageRequest!=null){
            mGetUsageRequest.stopRequest();
            mGetUsageRequest = null;
        }

        mBuilder.from(from).to(to);
        mDatePickerViewModel.from(from).to(to);
        mGetUsageRequest = mBuilder.build();
        mGetUsageRequest.request();

        setLoading(true);
    }

    @Override
    public void onApiResponse(IApiResponse response) {
        // Nulls the finished request, so a later call for the same range is not blocked by the
        // pending check.
        stopLoad();
        if(response.isSuccess()){
            mRangeLoaded = true;
            Vector v = response.getDatas();
            // Empty or null data still counts as success and sends a null result.
            onGetUsagePostpaidSuccess(v!=null&&v.size()>0?(UsagePostpaidModel) v.get(0):null);
        } else {
            sendFail(response.getErrorCode(), response.getError());
        }
    }

    private void stopLoad(){
        if(mGetUsageRequest!=null){
            mGetUsageRequest.stopRequest();
            mGetUsageRequest = null;
        }
        setLoading(false);
    }

    protected void onGetUsagePostpaidSuccess(UsagePostpaidModel model){
        D result = null;
        // A null model keeps the previous mUsagePostpaidModel, so model() still returns the last
        // non-null result.
        if(model!=null) {
            mUsagePostpaidModel = model;
            result = applyUsage(model);
        }
        sendSuccess(result);
    }

    protected abstract D applyUsage(@NonNull UsagePostpaidModel usagePostpaidModel);
}
