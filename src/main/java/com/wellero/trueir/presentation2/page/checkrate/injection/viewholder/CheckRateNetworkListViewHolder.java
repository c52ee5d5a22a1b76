/*
 * Shows the networks as a swipeable pager with one page per network. Each bind takes the networks
 * list from the view model and gives it to a single NetworkPriceAdapter, created on the first bind
 * and refreshed afterwards. The adapter inflates a page per position and binds it with a new
 * CheckRateNetworkViewHolder that shares this holder's event-bus id. It adds and removes the page
 * views on the container itself.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.viewholder;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.components.IRViewPager;
import com.wellero.trueir.databinding.CheckRateNetworkElementBinding;
import com.wellero.trueir.databinding.CheckRateNetworkListElementBinding;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkPriceViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateNetworkViewModel;

import java.util.ArrayList;
import java.util.List;

public class CheckRateNetworkListViewHolder extends CheckRateViewHolder<CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRateNetworkListViewModel>> {

    private CheckRateNetworkListElementBinding mBinding;
    private IRViewPager mIRViewPager;
    private LayoutInflater mInflater;
    private NetworkPriceAdapter mNetworkPriceAdapter;

    public CheckRateNetworkListViewHolder(CheckRateNetworkListElementBinding binding, int eventBusId) {
        super(binding.getRoot(), eventBusId);
        mBinding = binding;
        // The binding's networkListBody field is cast to IRViewPager, so the layout must use that
        // view class there.
        mIRViewPager = (IRViewPager) mBinding.networkListBody;
        mInflater = LayoutInflater.from(mBinding.getRoot().getContext());
    }

    @Override
    protected void onBindItem(CheckRateContract2.ICheckRateViewModel<CheckRateContract2.ICheckRateNetworkListViewModel> checkRateViewModel) {
        CheckRateContract2.ICheckRateNetworkListViewModel viewModel = checkRateViewModel.value();
        List<CheckRateContract2.ICheckRateNetworkViewModel> list = viewModel.networks();

        // The adapter is created lazily and attached once; later binds only swap its list and call
        // notifyDataSetChanged so the pager recounts its pages.
        if (mNetworkPriceAdapter == null) {
            mNetworkPriceAdapter = new NetworkPriceAdapter();
            mNetworkPriceAdapter.mNetworkList = list;
            mIRViewPager.setAdapter(mNetworkPriceAdapter);
        } else {
            mNetworkPriceAdapter.mNetworkList = list;
            mNetworkPriceAdapter.notifyDataSetChanged();
        }
    }

    private List<CheckRateContract2.ICheckRateNetworkViewModel> fakeNetWorkList() {
        List<CheckRateContract2.ICheckRateNetworkViewModel> list = new ArrayList<>();
        list.add(fakeCheckRateNetworkViewModel());
        return list;
    }

    private CheckRateContract2.ICheckRateNetworkViewModel fakeCheckRateNetworkViewModel() {
        CheckRateContract2.ICheckRateNetworkPriceViewModel viewModel = fakePriceViewModel();
        return new CheckRateNetworkViewModel(null).title("Test").remark("Test").prices(viewModel);
    }

    private CheckRateContract2.ICheckRateNetworkPriceViewModel fakePriceViewModel() {
        return new CheckRateNetworkPriceViewModel()
                .title("Test")
                .value("Test")
                .unit("item_estimate_charges");
    }

    /**
     * An inner, non-static class, so it can use the holder's inflater and eventBusId(); onBindItem
     * assigns its list directly.
     */
    class NetworkPriceAdapter extends PagerAdapter {

        List<CheckRateContract2.ICheckRateNetworkViewModel> mNetworkList;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CheckRateContract2.ICheckRateNetworkViewModel networkViewModel = mNetworkList.get(position);
            CheckRateNetworkElementBinding binding = CheckRateNetworkElementBinding.inflate(mInflater, container, false);
            // Each page gets its own holder; the holder's click listener on the support link keeps
            // it reachable from the page view.
            new CheckRateNetworkViewHolder(binding, eventBusId()).bindItem(networkViewModel);

            View view = binding.getRoot();
            // The page view itself is returned as the page key, which isViewFromObject and
            // destroyItem both rely on.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing until a list is set.
            return (mNetworkList != null) ? mNetworkList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
