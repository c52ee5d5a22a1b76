/*
 * Shows a postpaid usage breakdown as a vertical RecyclerView list wired to UsageDetailLogic and
 * UsageDetailPresenter. A factory stores subId, billId, the detail model and the SIM model in the
 * fragment arguments. onInitUsageLogic reads them back into the logic, the presenter's applyData
 * hands the resulting rows to showUsageDetailList, and the adapter displays them. A
 * NetworkAvailableEvent on the activity's event bus goes to the presenter, which calls back into
 * showNetworkAvailableList to open a dialog.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.architecture.logic.MyLogicProvider;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.components.eventbus.EventListener;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.databinding.FragmentUsageDetailBinding;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.NetworkAvailableDialog;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.UsageDetailAdapter;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.event.NetworkAvailableEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.logic.UsageDetailLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.IUsageDetailModel;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;

import java.util.List;

public class UsageDetailFragment<P extends UsageDetailContract.IUsageDetailPresenter & UsagePostpaidBaseContract.IUsagePostpaidBasePresenter & IBasePresenter, L extends UsagePostpaidBaseContract.IUsagePostpaidBaseLogic & IEventBaseLogic<List<UsageDetailContract.IUsageDetailViewModel>>>
        extends UsagePostpaidBaseFragment<P, L>
        implements UsageDetailContract.IUsageDetailView {

    /**
     * Bundle keys shared by create and onInitUsageLogic; renaming one side loses the stored model.
     */
    private static final String USAGE_DETAIL = "USAGE_DETAIL";
    private static final String SIM_MODEL = "SIM_MODEL";

    private FragmentUsageDetailBinding mBinding;

    /**
     * The same object onInitPresenter returns, kept under the contract type so the event listener
     * can call it.
     */
    private UsageDetailContract.IUsageDetailPresenter mUsageDetailPresenter;
    private UsageDetailAdapter mUsageDetailAdapter;

    /**
     * Builds the same arguments as createForGroupCharge; the fragment treats both alike, so only
     * the models passed in differ.
     */
    public static UsageDetailFragment createForCountry(long subId,
                                                       long billId,
                                                       IUsageDetailModel usageDetailModel,
                                                       ISimModel simModel,
                                                       UsagePostpaidModel postpaidModel) {
        return create(subId, billId, usageDetailModel, simModel, postpaidModel);
    }

    public static UsageDetailFragment createForGroupCharge(long subId,
                                                           long billId,
                                                           IUsageDetailModel usageDetailModel,
                                                           ISimModel simModel,
                                                           UsagePostpaidModel postpaidModel) {
        return create(subId, billId, usageDetailModel, simModel, postpaidModel);
    }

    private static UsageDetailFragment create(long subId,
                                              long billId,
                                              IUsageDetailModel usageDetailModel,
                                              ISimModel simModel,
                                              UsagePostpaidModel postpaidModel) {
        // createArguments from the base fragment packs subId, billId and postpaidModel, and the
        // two models are added to that same bundle.
        Bundle bundle = createArguments(subId, billId, postpaidModel);
        bundle.putParcelable(USAGE_DETAIL, usageDetailModel);
        bundle.putParcelable(SIM_MODEL, simModel);

        // Arguments go through setArguments rather than a constructor so Android can recreate the
        // fragment with them.
        UsageDetailFragment fragment = new UsageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateUsagePostpaidBodyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the caller instead of being added
        // to container here.
        mBinding = FragmentUsageDetailBinding.inflate(inflater, container, false);
        // The adapter exists only after this callback, so showUsageDetailList and clearContent
        // rely on it having run.
        mUsageDetailAdapter = new UsageDetailAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.usageDetailList.setLayoutManager(layoutManager);
        mBinding.usageDetailList.setAdapter(mUsageDetailAdapter);
        return mBinding.getRoot();
    }

    @Override
    protected void onInitEventListener() {
        EventBus3.with(getActivity())
                .addListener(mNetworkAvailableEventEventListener);
    }

    @Override
    protected void onDeInitEventListener() {
        EventBus3.with(getActivity())
                .removeListener(mNetworkAvailableEventEventListener);
    }

    /**
     * Kept in one field so the add and remove calls above get the same instance. It calls
     * mUsageDetailPresenter, so events should only arrive after onInitPresenter.
     */
    private EventListener<NetworkAvailableEvent> mNetworkAvailableEventEventListener = new EventListener<NetworkAvailableEvent>() {
        @Override
        public void onEvent(NetworkAvailableEvent event) {
            mUsageDetailPresenter.onNetworkAvailableClicked(event.mNetworkList);
        }
    };

    @Override
    protected L onInitUsageLogic(boolean needInitData) {
        UsageDetailLogic logic = MyLogicProvider.with(this).get(UsageDetailLogic.class);
        // The activity goes to the logic on every call, while the database and models are passed
        // only when needInitData is true.
        logic.initial(getActivity());
        if (needInitData) {
            Bundle bundle = getArguments();
            ISimModel simModel = null;
            IUsageDetailModel usageDetailModel = null;
            // Without arguments both models stay null and are still passed to the logic.
            if (bundle != null) {
                usageDetailModel = bundle.getParcelable(USAGE_DETAIL);
                simModel = bundle.getParcelable(SIM_MODEL);
            }
            IR_DB ir_db = IR_DB.getInstance();
            logic.initial(ir_db, simModel, usageDetailModel);
        }
        // The logic goes to registerObserver before it is returned; the cast to L is unchecked and
        // relies on UsageDetailLogic meeting both bounds.
        registerObserver(logic);
        return (L) logic;
    }

    @Override
    protected P onInitPresenter(UsageDateLogic dateLogic, L usageLogic) {
        // The presenter gets this fragment as its view, so its applyData and
        // onNetworkAvailableClicked call back into the methods below.
        mUsageDetailPresenter = new UsageDetailPresenter(this, usageLogic, dateLogic);
        return (P) mUsageDetailPresenter;
    }

    @Override
    public void showUsageDetailList(List<UsageDetailContract.IUsageDetailViewModel> itemList) {
        showContentView();
        // The whole list is replaced and fully redrawn by notifyDataSetChanged, with no per-item
        // diffing.
        mUsageDetailAdapter.data(itemList);
        mUsageDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkAvailableList(List<TariffItem> gsmItemList) {
        // A new dialog is built for every event, with the activity as its context.
        NetworkAvailableDialog dialog = new NetworkAvailableDialog.Builder(getActivity(), gsmItemList).build();
        dialog.show();
    }

    @Override
    public void clearContent() {
        // Passing null to the adapter drops the current rows before the redraw.
        mUsageDetailAdapter.data(null);
        mUsageDetailAdapter.notifyDataSetChanged();
    }
}
