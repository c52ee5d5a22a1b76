/*
 * Supplies a ViewPager with one inflated, bound package element per entry of the list set through
 * data.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellero.trueir.databinding.UsagePostpaidPackagesElementBinding;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewholder.PackageViewHolder;

import java.util.List;

public class PackageListPagerAdapter extends PagerAdapter {
    private List<UsagePostpaidContract.IPackageViewModel> mPackageViewModelList;

    /**
     * Keeps the given list itself, not a copy, and does not notify the pager; notifyDataSetChanged
     * must follow for pages to change.
     */
    public void data(List<UsagePostpaidContract.IPackageViewModel> packageViewModelList) {
        this.mPackageViewModelList = packageViewModelList;
    }

    @Override
    public int getCount() {
        // No list yet means zero pages, so the pager can be attached before data arrives.
        return mPackageViewModelList != null ? mPackageViewModelList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Existing pages are rebuilt on notifyDataSetChanged so they show the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // The pager asks only for positions below getCount, which is zero while the list is null,
        // so the list is set here.
        UsagePostpaidContract.IPackageViewModel packageViewModel = mPackageViewModelList.get(position);
        UsagePostpaidPackagesElementBinding binding = UsagePostpaidPackagesElementBinding.inflate(layoutInflater, container, false);
        PackageViewHolder packageViewHolder = new PackageViewHolder(binding);
        packageViewHolder.bindItem(packageViewModel);
        final View view = binding.getRoot();
        container.addView(view);
        // The root view itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem casts it back to View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
