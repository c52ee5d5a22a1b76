/*
 * Shows, in a dialog, the countries and operators where the network is available. The constructor
 * inflates the layout, attaches a linear layout manager and adapter to its list, turns each
 * TariffItem into a country/operator row model and only then sets the content view. The nested
 * Builder keeps the tariff list and the dialog title for onBuild.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.databinding.FragmentNetworkAvailableBinding;
import com.wellero.trueir.dialog.IRDialog;
import com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.injection.NetworkAvailableAdapter;
import com.wellero.trueir.presentation2.page.usage.postpaid.networkavailable.injection.viewmodel.NetworkAvailableViewModel;

import java.util.ArrayList;
import java.util.List;

public class NetworkAvailableDialog extends IRDialog implements NetworkAvailableContract.INetworkAvailableView {

    private FragmentNetworkAvailableBinding mBinding;
    private NetworkAvailableAdapter mNetworkAvailableAdapter;

    public NetworkAvailableDialog(Context context, List<TariffItem> list) {
        super(context);
        // Inflated with no parent, because the root is handed to setContentView afterwards.
        mBinding = FragmentNetworkAvailableBinding.inflate(LayoutInflater.from(context), null);
        mNetworkAvailableAdapter = new NetworkAvailableAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mBinding.networkAvailableList.setLayoutManager(layoutManager);
        // The adapter is attached before initData, so the rows pushed in by
        // showNetworkAvailableList go to an adapter the list already uses.
        mBinding.networkAvailableList.setAdapter(mNetworkAvailableAdapter);

        initData(list);

        setContentView(mBinding.getRoot());
    }

    private void initData(List<TariffItem> list) {
        // A null or empty list skips the adapter update, so the list starts out with no rows.
        if (list != null && list.size() > 0) {
            List<NetworkAvailableContract.INetworkAvailableViewModel> viewModels = new ArrayList<>();
            for (TariffItem item : list) {
                viewModels.add(new NetworkAvailableViewModel()
                        .country(item.countryName())
                        .operator(item.operator()));
            }
            showNetworkAvailableList(viewModels);
        }
    }


    @Override
    public void showNetworkAvailableList(List<NetworkAvailableContract.INetworkAvailableViewModel> list) {
        mNetworkAvailableAdapter.data(list);
        // Redraws the whole list, since the data is replaced in one step.
        mNetworkAvailableAdapter.notifyDataSetChanged();
    }


    public static class Builder extends IRDialog.Builder<Builder, NetworkAvailableDialog> {

        private List<TariffItem> mNetworkList;

        public Builder(Context context, List<TariffItem> list) {
            super(context);
            mNetworkList = list;
            // Sets the title in the Builder's constructor, so every dialog built through it gets
            // the network-available title.
            title(R.string.usage_detail_string_network_available);
        }

        @Override
        protected NetworkAvailableDialog onBuild(Context context) {
            return new NetworkAvailableDialog(context, mNetworkList);
        }
    }
}
