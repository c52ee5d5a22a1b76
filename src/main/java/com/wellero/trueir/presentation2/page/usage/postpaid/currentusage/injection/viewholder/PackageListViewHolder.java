/*
 * Binds a row holding a swipeable pager of packages, a running-low notice for the page on screen,
 * and two tap targets. onBindItem hands the view model's packages to a pager adapter and jumps to
 * the model's saved page. When the user swipes, onPageSelected writes the new page back into the
 * view model and refreshes the notice. A tap on viewPackage posts a ViewPackageEvent with the
 * detail of the current package, and a tap on packageTitle posts a ViewAllCurrentPackageEvent,
 * both through EventBus3.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.components.IRViewPager;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.databinding.UsagePostpaidPackagesListElementBinding;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.PackageListPagerAdapter;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.ViewAllCurrentPackageEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.ViewPackageEvent;

import java.util.List;

public class PackageListViewHolder extends BindItemViewHolder<UsagePostpaidContract.IPackageListViewModel>
                                   implements ViewPager.OnPageChangeListener,
                                              View.OnClickListener {

    private UsagePostpaidPackagesListElementBinding mBinding;
    private IRViewPager mIRViewPager;
    private PackageListPagerAdapter mPackageListAdapter;
    /**
     * Latest bound item; the page listener and the click handler both read and update its current
     * page.
     */
    private UsagePostpaidContract.IPackageListViewModel mPackageAllViewModel;

    public PackageListViewHolder(UsagePostpaidPackagesListElementBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        init();
    }

    private void init(){
        // The cast requires the layout's pager view to be an IRViewPager.
        mIRViewPager = (IRViewPager) mBinding.pacakgeList;
        mIRViewPager.setOnPageChangeListener(this);

        mBinding.viewPackage.setOnClickListener(this);
        mBinding.packageTitle.setOnClickListener(this);
    }

    @Override
    protected void onBindItem(UsagePostpaidContract.IPackageListViewModel item) {
        mPackageAllViewModel = item;

        // The adapter is created once per holder and reused on later binds, where only its data is
        // replaced and the pager is told to refresh.
        if(mPackageListAdapter == null){
            mPackageListAdapter = new PackageListPagerAdapter();
            mPackageListAdapter.data(item.packages());
            mIRViewPager.setAdapter(mPackageListAdapter);
        } else {
            mPackageListAdapter.data(item.packages());
            mPackageListAdapter.notifyDataSetChanged();
        }

        // Passing false skips the scroll animation, so a recycled row shows the saved page at once
        // instead of sliding to it.
        mIRViewPager.setCurrentItem(item.current(), false);

        // Uses the index the pager actually settled on rather than the one requested.
        checkViewPackage(mIRViewPager.getCurrentItem());
    }

    private void checkViewPackage(int index) {
        List<UsagePostpaidContract.IPackageViewModel> packageViewModels = mPackageAllViewModel.packages();
        boolean isShowRunningOut;

        // A null list or an index past the end hides the notice: with 2 packages and index 2, size
        // 2 is not greater than 2, so the notice is GONE.
        if(packageViewModels != null && packageViewModels.size() > index){
            isShowRunningOut = packageViewModels.get(index).showRunningOut();
        } else {
            isShowRunningOut = false;
        }

        mBinding.runningLowBody.setVisibility(isShowRunningOut ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Saving the page in the view model lets the next bind of this item, and the viewPackage
        // tap, use the page the user swiped to.
        mPackageAllViewModel.current(position);
        checkViewPackage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onClick(View v) {
        // One listener serves both tap targets, so the clicked view is matched against each bound
        // view.
        if(v.equals(mBinding.viewPackage)){
            PackageDetailContract.IPackageDetailModel packageDetailModel = mPackageAllViewModel
                                                                           .packages()
                                                                           .get(mPackageAllViewModel.current())
                                                                           .packageDetail();

            EventBus3.sendEvent(v.getContext(), new ViewPackageEvent(
                    packageDetailModel
            ));

        } else if(v.equals(mBinding.packageTitle)){
            EventBus3.sendEvent(v.getContext(), new ViewAllCurrentPackageEvent());
        }
    }
}
