/*
 * Shows the purchased-package list inside the postpaid-usage base screen. create packs the date
 * range and postpaid model into the fragment's arguments. onInitUsageLogic supplies the logic, and
 * onInitPresenter wires this fragment, that logic and the date logic into a
 * PurchasedPackagePresenter. The presenter pushes row models back through
 * showPurchasedPackageList, while clearContent empties the list. Both of those go through the
 * adapter made in onCreateUsagePostpaidBodyView, so that method must run before either of them.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.architecture.logic.MyLogicProvider;
import com.wellero.trueir.R;
import com.wellero.trueir.databinding.FragmentPurchasedPackageBinding;
import com.wellero.trueir.presentation2.logic.IEventBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.UsagePostpaidBaseFragment;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageDateLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.PurchasedPackageAdapter;
import com.wellero.trueir.presentation2.page.usage.postpaid.purchasedpackage.injection.logic.PurchasedPackageLogic;
import com.wellero.trueir.presentation2.presenter.IBasePresenter;

import java.util.List;

public class PurchasedPackageFragment<P extends PurchasedPackageContract.IPurchasedPackagePresenter & UsagePostpaidBaseContract.IUsagePostpaidBasePresenter & IBasePresenter,
        L extends UsagePostpaidBaseContract.IUsagePostpaidBaseLogic & IEventBaseLogic<List<PurchasedPackageContract.IPurchasedPackageViewModel>>>
        extends UsagePostpaidBaseFragment<P, L>
        implements PurchasedPackageContract.IPurchasedPackageView {

    /**
     * The arguments come from the base class's createArguments. The fragment is created as a raw
     * type, and the concrete P and L are fixed only by the casts in onInitUsageLogic and
     * onInitPresenter.
     */
    public static PurchasedPackageFragment create(long startDate, long endDate,
                                                  UsagePostpaidModel postpaidModel) {

        Bundle bundle = createArguments(startDate, endDate, postpaidModel);

        PurchasedPackageFragment fragment = new PurchasedPackageFragment<>();
        fragment.setArguments(bundle);
        return fragment;
    }

    private PurchasedPackageAdapter mPurchasedPackageAdapter;
    private FragmentPurchasedPackageBinding mBinding;

    @Override
    protected View onCreateUsagePostpaidBodyView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState) {
        // attachToRoot is false, so the returned root is left to the caller to attach.
        mBinding = FragmentPurchasedPackageBinding.inflate(inflater, container, false);

        // The adapter starts with no data; rows appear only when the presenter calls
        // showPurchasedPackageList.
        mPurchasedPackageAdapter = new PurchasedPackageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mBinding.purchasedPackageList.setLayoutManager(layoutManager);
        mBinding.purchasedPackageList.setAdapter(mPurchasedPackageAdapter);

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is sent again on every resume, so it is set each time this page comes back to
        // the foreground.
        sendChangeTitleEvent(R.string.purchased_package_string_title);
    }

    @Override
    protected L onInitUsageLogic(boolean isFirstInit) {
        // The logic is obtained from MyLogicProvider rather than constructed here. It is then
        // given the activity and registered as an observer before being returned. isFirstInit is
        // not consulted, so all three steps run on every call.
        PurchasedPackageLogic logic = MyLogicProvider.with(this).get(PurchasedPackageLogic.class);
        logic.initial(getActivity());

        registerObserver(logic);

        return (L) logic;
    }

    @Override
    protected P onInitPresenter(UsageDateLogic usageDateLogic, L usageLogic) {
        // The presenter receives this fragment as its view, the logic from onInitUsageLogic, and
        // the shared date logic. Its applyData chooses between the no-usage state and this list.
        return (P) new PurchasedPackagePresenter<>(this, usageLogic, usageDateLogic);
    }

    @Override
    public void showPurchasedPackageList(List<PurchasedPackageContract.IPurchasedPackageViewModel> data) {
        // The whole list is replaced and redrawn at once; no per-item change notifications are
        // used.
        mPurchasedPackageAdapter.data(data);
        mPurchasedPackageAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearContent() {
        // This follows the same replace-and-redraw pattern as showPurchasedPackageList, with null
        // as the data.
        mPurchasedPackageAdapter.data(null);
        mPurchasedPackageAdapter.notifyDataSetChanged();
    }
}
