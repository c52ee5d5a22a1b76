/*
 * Binds a package row. The constructor looks up every child view once. Each bind then formats the
 * price, shows or hides the period block by package type, and resolves the background color
 * resource. Last, it fills the texts and styles the action button by whether the package can be
 * bought. Recommended rows reuse this binding through a subclass.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.page.packagelist.injection.viewmodel.PackageListOtherPackageViewModel;

public class PackageListOtherViewHolder extends PackageListViewHolder<PackageListOtherPackageViewModel> {
    private View mPackageBodyView;
    private View mPeriodBodyView;
    private TextView mPackageNameView;
    private TextView mPackagePeriodView;
    private TextView mPackagePeriodUnitView;
    private TextView mPackagePriceView;
    private TextView mPackagePriceUnitView;
    private TextView mButton;

    public PackageListOtherViewHolder(View itemView) {
        super(itemView);

        mPackageBodyView = itemView.findViewById(R.id.packageBody);
        mPeriodBodyView = itemView.findViewById(R.id.periodBody);

        mPackageNameView = (TextView) itemView.findViewById(R.id.packageName);
        mPackagePeriodView = (TextView) itemView.findViewById(R.id.period);
        mPackagePeriodUnitView = (TextView) itemView.findViewById(R.id.periodUnit);
        mPackagePriceView = (TextView) itemView.findViewById(R.id.price);
        mPackagePriceUnitView = (TextView) itemView.findViewById(R.id.priceUnit);
        mButton = (TextView) itemView.findViewById(R.id.packageButton);
    }

    @Override
    protected void onBindItem(PackageListOtherPackageViewModel viewModel) {
        Context context = itemView.getContext();

        float price = viewModel.price();
        String priceText = UsageUtil.formatNumberOrFree(context, price);
        String priceUnit = viewModel.priceUnit();
        // When UsageUtil judges the price free, the unit is cleared to null. The setText call
        // below then blanks the unit view instead of showing a unit beside the formatted price.
        if (UsageUtil.isFree(price)) {
            priceUnit = null;
        }

        // Data rows show the period block. Voice rows make it INVISIBLE, so it still takes its
        // space in the layout. Any other type keeps whatever visibility the recycled holder last
        // had. The checks skip the setVisibility call when the state already matches.
        switch (viewModel.packageType()) {
            case Data:
                if (mPeriodBodyView.getVisibility() != View.VISIBLE) {
                    mPeriodBodyView.setVisibility(View.VISIBLE);
                }
                break;
            case Voice:
                if (mPeriodBodyView.getVisibility() != View.INVISIBLE) {
                    mPeriodBodyView.setVisibility(View.INVISIBLE);
                }
                break;
        }

        // Here backgroundColor() is a color resource id, unlike in the category model, so
        // ContextCompat must resolve it before it is applied.
        mPackageBodyView.setBackgroundColor(ContextCompat.getColor(context, viewModel.backgroundColor()));

        mPackageNameView.setText(viewModel.packageName());
        // period() and periodUnit() return null when no period was set, which blanks both views.
        mPackagePeriodView.setText(viewModel.period());
        mPackagePeriodUnitView.setText(viewModel.periodUnit());
        mPackagePriceView.setText(priceText);
        mPackagePriceUnitView.setText(priceUnit);

        // Buyable packages get the buy label on a red button. All others get the detail label on a
        // gray button.
        if (viewModel.canBuy()) {
            mButton.setText(R.string.package_list_string_buy);
            mButton.setBackgroundResource(R.drawable.button_rounded_red);
        } else {
            mButton.setText(R.string.package_list_string_detail);
            mButton.setBackgroundResource(R.drawable.button_rounded_gray);
        }
    }
}
