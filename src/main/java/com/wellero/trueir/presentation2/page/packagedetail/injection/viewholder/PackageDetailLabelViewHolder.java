/*
 * Binds a label row by setting its title and value text. It also switches the label body between
 * vertical and horizontal orientation from the view model's flag.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.viewholder;

import android.widget.LinearLayout;

import com.wellero.trueir.databinding.PackageDetailLabelLayoutBinding;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;

public class PackageDetailLabelViewHolder extends PackageDetailViewHolder<PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailLabelViewModel>> {

    private PackageDetailLabelLayoutBinding mBinding;

    public PackageDetailLabelViewHolder(PackageDetailLabelLayoutBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    @Override
    protected void onBindItem(PackageDetailContract.IPackageDetailViewModel<PackageDetailContract.IPackageDetailLabelViewModel> item) {

        PackageDetailContract.IPackageDetailLabelViewModel labelViewModel = item.value();

        mBinding.title.setText(labelViewModel.title());
        mBinding.detail.setText(labelViewModel.value());

        // Vertical stacks the value under the title, while horizontal puts them side by side.
        // PackageDetailLogic uses vertical for the remark and horizontal for valid-until and "you
        // can use".
        int layoutOrientation = labelViewModel.isVerticalLayout() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
        mBinding.labelBody.setOrientation(layoutOrientation);
    }
}
