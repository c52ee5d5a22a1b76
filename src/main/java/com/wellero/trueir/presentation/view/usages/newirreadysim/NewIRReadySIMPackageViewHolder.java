/*
 * Row holder for a data package: shows the title, remaining amount, an optional usage bar, a
 * reduced-speed warning and the expiry text. The body section can be folded. Taps on the title or
 * the arrow toggle the expanded flag stored on the model, and updateExpand redraws from that flag.
 * Because the state lives in the model, a recycled holder shows each package's own expansion when
 * rebound.
 */
package com.wellero.trueir.presentation.view.usages.newirreadysim;

import android.view.View;

import com.wellero.trueir.R;
import com.wellero.trueir.databinding.NewIrReadySimPackageViewBinding;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMPackageViewModel;

public class NewIRReadySIMPackageViewHolder extends NewIRReadySIMViewHolder<INewIRReadySIMPackageViewModel> implements View.OnClickListener {

    private NewIrReadySimPackageViewBinding mNewIrReadySimPackageViewBinding;

    public NewIRReadySIMPackageViewHolder(NewIrReadySimPackageViewBinding binding) {
        super(binding.getRoot());
        mNewIrReadySimPackageViewBinding = binding;
        mNewIrReadySimPackageViewBinding.packageTitle.setOnClickListener(this);
        mNewIrReadySimPackageViewBinding.packageArrow.setOnClickListener(this);
    }

    @Override
    protected void onBindItem(INewIRReadySIMPackageViewModel data) {
        // INVISIBLE keeps the arrow's space when folding is off, so titles stay aligned with rows
        // that have an arrow.
        mNewIrReadySimPackageViewBinding.packageArrow.setVisibility(data.enableFolding() ? View.VISIBLE : View.INVISIBLE);
        mNewIrReadySimPackageViewBinding.packageTitle.setText(data.title());
        mNewIrReadySimPackageViewBinding.packageTitleBody.setBackgroundColor(data.titleBackgroundColor());
        mNewIrReadySimPackageViewBinding.packageRemainingSpeed.setText(data.remain());
        if (data.isShowBar()) {
            // The graph is cleared before the new bar is added so a recycled holder does not keep
            // bars from its previous item.
            mNewIrReadySimPackageViewBinding.packageGraphView
                    .clearGraph()
                    .setMaxValue(data.maxValue())
                    .addGraph(data.remainingValue(), data.remainingColor());
            mNewIrReadySimPackageViewBinding.packageGraphText.setText(data.barLabel());
            mNewIrReadySimPackageViewBinding.packageGraphLayout.setVisibility(View.VISIBLE);
        } else {
            mNewIrReadySimPackageViewBinding.packageGraphLayout.setVisibility(View.GONE);
        }
        mNewIrReadySimPackageViewBinding.packageReducedSpeed.setVisibility(data.isShowReduceSpeedWarning() ? View.VISIBLE : View.GONE);
        mNewIrReadySimPackageViewBinding.packageExpiredWith.setText(data.expiredWithinDate());
        // Runs last and reads model(), which bindItem has already set to this item.
        updateExpand();
    }

    private void updateExpand() {
        INewIRReadySIMPackageViewModel viewModel = model();
        // The arrow image and body visibility both follow isExpand, so they always change
        // together.
        int arrowImageResource = viewModel.isExpand() ? R.drawable.ic_next_white05 : R.drawable.ic_next_white04;
        mNewIrReadySimPackageViewBinding.packageArrow.setImageResource(arrowImageResource);
        mNewIrReadySimPackageViewBinding.packageBody.setVisibility(viewModel.isExpand() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        INewIRReadySIMPackageViewModel viewModel = model();
        // Rows without folding ignore taps; otherwise the flag is flipped on the model and only
        // this row is redrawn, with no adapter notify.
        if (viewModel.enableFolding()) {
            viewModel.expand(!viewModel.isExpand());
            updateExpand();
        }
    }

}
