/*
 * Hosts the estimate-charges screen, built by create() with a date range, the postpaid usage model
 * and a SIM model in its arguments. It inflates a list and a separate total area. It gets an
 * EstimateChargesLogic, registers it as an observer, and builds an EstimateChargesPresenter around
 * that logic, the date logic and the SIM model. The presenter sends rows and the total back
 * through the view methods. Row clicks go to the presenter, which calls the goto methods to push
 * detail fragments.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.architecture.logic.MyLogicProvider;
import com.garvora.android.tool.component.view.injection.RecyclerViewAdapter.OnRecyclerElementClickListener;
import com.wellero.trueir.R;
import com.wellero.trueir.databinding.EstimateChargesLayoutBinding;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract.IUsagePostpaidBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract.IUsagePostpaidBasePresenter;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesPresenter;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesView;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.EstimateChangesContract.IEstimateChargesViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.EstimateChargesAdapter;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.logic.EstimateChargesLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.estimatechanges.injection.viewholder.EstimateTotalViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.PurchasedPackageFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.IUsageDetailModel;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;

import java.util.List;

public class EstimateChargesFragment<P extends IEstimateChargesPresenter & IUsagePostpaidBasePresenter & IBasePresenter
        , L extends IUsagePostpaidBaseLogic & IEventBaseLogic<EstimateCharges>>
        extends UsagePostpaidBaseFragment<P ,L> implements IEstimateChargesView , OnRecyclerElementClickListener{
    /**
     * Bundle key under which create() stores the SIM model and onCreate reads it back.
     */
    private static final String SIM_MODEL = "SIM_MODEL";
    private EstimateChargesLayoutBinding mBinding;
    private IEstimateChargesPresenter mEstimateChargesPresenter;
    private EstimateChargesAdapter mEstimateChargesAdapter;
    private EstimateTotalViewHolder mEstimateTotalViewHolder;

    private ISimModel mSimModel;

    /**
     * Builds the base arguments from the range and the usage model, then adds the SIM model under
     * SIM_MODEL. The raw type leaves P and L unbound; onInitUsageLogic and onInitPresenter supply
     * the concrete logic and presenter.
     */
    public static EstimateChargesFragment create(long from , long to, ISimModel simModel
            , UsagePostpaidModel usagePostpaidModel) {
        final Bundle mBundle = createArguments(from, to, usagePostpaidModel);
        mBundle.putParcelable(SIM_MODEL , simModel);
        final EstimateChargesFragment mFragment = new EstimateChargesFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the SIM model back from the arguments that create() set, so onInitPresenter can
        // pass it to the presenter. This expects the fragment to have been made by create().
        mSimModel = getArguments().getParcelable(SIM_MODEL);
    }

    @Override
    protected View onCreateUsagePostpaidBodyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container and returns the root to the base fragment.
        // initView needs mBinding to be set first.
        mBinding = EstimateChargesLayoutBinding.inflate(inflater , container , false);
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume rather than once, so the title is set again each time the fragment
        // becomes active.
        sendChangeTitleEvent(R.string.estimate_charges_string_title);
    }

    private void initView() {
        mBinding.chargeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is kept in a field because showEstimateChargeList and clearContent feed it
        // later. This fragment receives its row clicks.
        mBinding.chargeList.setAdapter(mEstimateChargesAdapter = new EstimateChargesAdapter());
        mEstimateChargesAdapter.setOnRecyclerElementClickListener(this);

        // The total is not part of the list. It lives in its own included layout, is bound by a
        // separate view holder, and is shown or hidden on its own.
        mEstimateTotalViewHolder= new EstimateTotalViewHolder(mBinding.totalCharge);
    }

    @Override
    protected L onInitUsageLogic(boolean isAnonymous) {
        // The logic comes from MyLogicProvider scoped to this fragment, is initialised with the
        // activity, and is registered through registerObserver. The cast to L is unchecked, so L
        // must be a type that EstimateChargesLogic satisfies.
        final EstimateChargesLogic mLogic = MyLogicProvider.with(this).get(EstimateChargesLogic.class);
        mLogic.initial(getActivity());
        registerObserver(mLogic);
        return (L) mLogic;
    }

    @Override
    protected P onInitPresenter(UsageDateLogic logic, L usageLogic) {
        // Kept as the narrow click interface for onRecyclerElementClicked, and returned to the
        // base fragment with an unchecked cast to P.
        mEstimateChargesPresenter = new EstimateChargesPresenter(this , mSimModel , usageLogic , logic);
        return (P) mEstimateChargesPresenter;
    }

    @Override
    public void showEstimateChargeList(List<IEstimateChargesViewModel> models) {
        // Replaces the adapter's data and redraws the whole list rather than reporting item-level
        // changes.
        mEstimateChargesAdapter.data(models);
        mEstimateChargesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTotalCharge(IEstimateChargesViewModel model) {
        // Makes the total area visible before binding, which undoes any earlier hideTotalCharge.
        mBinding.totalCharge.getRoot().setVisibility(View.VISIBLE);
        mEstimateTotalViewHolder.bindItem(model);
    }

    @Override
    public void hideTotalCharge() {
        mBinding.totalCharge.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void gotoPurchasedPackagePage(long from, long to, UsagePostpaidModel usagePostpaidModel) {
        pushFragment(PurchasedPackageFragment.create(from , to , usagePostpaidModel));
    }

    @Override
    public void gotoPayPerUseDetailPage(long from, long to, ISimModel simModel, UsagePostpaidModel usagePostpaidModel, IUsageDetailModel usageDetailModel) {
        pushFragment(UsageDetailFragment.createForCountry(from ,to , usageDetailModel , simModel , usagePostpaidModel));
    }

    @Override
    public void gotoGroupChargePayPerUseDetailPage(long from, long to, ISimModel simModel, UsagePostpaidModel usagePostpaidModel, IUsageDetailModel usageDetailModel) {
        pushFragment(UsageDetailFragment.createForGroupCharge(from ,to , usageDetailModel , simModel , usagePostpaidModel));
    }

    @Override
    public void clearContent() {
        // Resets both parts of the screen: the list gets null data and the total area is hidden.
        mEstimateChargesAdapter.data(null);
        mEstimateChargesAdapter.notifyDataSetChanged();
        hideTotalCharge();
    }

    @Override
    public void onRecyclerElementClicked(int position) {
        // The adapter position is passed unchanged, and the presenter uses it as an index into the
        // logic's current row list.
        mEstimateChargesPresenter.onEstimateChargeClicked(position);
    }
}
