/*
 * Binds one postpaid package entry into a list row. The constructor looks up each child view once,
 * and onBindItem copies text, colors and bar values from the bound IPackageViewModel. A tap on the
 * "more networks" view posts a MoreParticipateNetworkEvent on EventBus3 carrying the bound item's
 * package detail and its same-country flag. Each row shows either the remaining/history block or
 * the unlimited label, chosen by isUnLimited.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.components.BarGraphView;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.MoreParticipateNetworkEvent;

/**
 * Row holder for IPackageViewModel items that is also its own click listener, so the click handler
 * can read whichever item is currently bound.
 */
public class AllPackageViewHolder extends BindItemViewHolder<UsagePostpaidContract.IPackageViewModel> implements View.OnClickListener {

    private TextView packageName;
    private TextView requiredNetworkName;
    private TextView validTime;
    private TextView currentUsage;
    private TextView currentUsageUnit;
    private TextView limitUsage;
    private TextView limitUsageUnit;
    private BarGraphView usageBar;
    private View mMoreNetworkList;
    private LinearLayout mNetworkLayout;
    private View remainHistoryView;
    private TextView unLimitView;

    public AllPackageViewHolder(View itemView) {
        super(itemView);
        packageName = itemView.findViewById(R.id.package_name);
        requiredNetworkName = itemView.findViewById(R.id.required_network);
        validTime = itemView.findViewById(R.id.valid_time);
        currentUsage = itemView.findViewById(R.id.current_usage_value);
        currentUsageUnit = itemView.findViewById(R.id.current_usage_unit);
        limitUsage = itemView.findViewById(R.id.usage_limit_value);
        limitUsageUnit = itemView.findViewById(R.id.usage_limit_unit);
        usageBar = itemView.findViewById(R.id.usage_bar);
        mMoreNetworkList = itemView.findViewById(R.id.networkListMore);
        mNetworkLayout = itemView.findViewById(R.id.network_layout);
        remainHistoryView = itemView.findViewById(R.id.remainHistoryBody);
        unLimitView = itemView.findViewById(R.id.unLimitText);
        // Only the more-networks view is clickable, and its listener is set once here rather than
        // on each bind, so onClick has to fetch the item through viewModel() instead of using a
        // captured value.
        mMoreNetworkList.setOnClickListener(this);
    }

    @Override
    protected void onBindItem(UsagePostpaidContract.IPackageViewModel packageViewModel) {
        packageName.setText(packageViewModel.packageName());
        requiredNetworkName.setText(packageViewModel.participateNetworkList());
        validTime.setText(packageViewModel.validTime());
        validTime.setTextColor(packageViewModel.validTimeColor());
        currentUsage.setText(packageViewModel.usageValue());
        currentUsage.setTextColor(packageViewModel.usageValueColor());
        currentUsageUnit.setText(packageViewModel.usageUnit());
        currentUsageUnit.setTextColor(packageViewModel.usageUnitColor());
        limitUsage.setText(packageViewModel.usageMaxValue());
        limitUsageUnit.setText(packageViewModel.usageMaxUnit());
        // setMaxValue returns the bar itself, so addGraph is chained onto the same view after its
        // maximum has been set; the filled graph uses usage against maxUsage, drawn in usageColor.
        usageBar.setMaxValue(packageViewModel.maxUsage()).addGraph(packageViewModel.usage(), packageViewModel.usageColor());
        // GONE rather than INVISIBLE, so a row without an extra network list gives no space to the
        // network block.
        mNetworkLayout.setVisibility(packageViewModel.showParticipateNetworkMoreList() ? View.VISIBLE : View.GONE);
        // isUnLimited drives two views in opposite directions: the unlimited label is visible
        // exactly when the remaining/history body is gone, so a row shows one or the other, never
        // both.
        unLimitView.setVisibility(packageViewModel.isUnLimited() ? View.VISIBLE : View.GONE);
        unLimitView.setText(packageViewModel.unLimitedText());
        unLimitView.setTextColor(packageViewModel.unLimitedTextColor());
        remainHistoryView.setVisibility(packageViewModel.isUnLimited() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Reads the item bound at click time, so a recycled row sends the data of whatever item it
        // shows now.
        EventBus3.with(v.getContext()).sendEvent(new MoreParticipateNetworkEvent(viewModel().packageDetail(), viewModel().isSameCountry()));
    }
}
