/*
 * Binds the price row with the package name, period, period unit, price and price unit.
 * PackageDetailLogic sets the period fields only for data packages and leaves the price unit null
 * for free packages, so those views receive whatever the view model holds when unset.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder;

import com.wellero.trueir.databinding.PackageDetailPriceLayoutBinding;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailPriceViewHolder extends PackageDetailViewHolder<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailPriceViewModel>> {


    private PackageDetailPriceLayoutBinding mBinding;

    public PackageDetailPriceViewHolder(PackageDetailPriceLayoutBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    @Override
    protected void onBindItem(PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailPriceViewModel> item) {
        PackageDetailContract.IPackageDetailPriceViewModel priceViewModel = item.value();

        mBinding.packageName.setText(priceViewModel.packageName());
        mBinding.period.setText(priceViewModel.period());
        mBinding.periodUnit.setText(priceViewModel.periodUnit());
        mBinding.price.setText(priceViewModel.price());
        mBinding.priceUnit.setText(priceViewModel.priceUnit());
    }
}
