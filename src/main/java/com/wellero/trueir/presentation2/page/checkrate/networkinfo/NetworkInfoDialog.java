/*
 * Shows a cancellable dialog listing tariff details for one or more networks, split into a
 * recommended section and a non-recommended section. The constructor flattens the tariff items
 * into one list of view models and hands it to a NetworkInfoNormalAdapter. Each section is a title
 * row followed by the info rows of each item, with an underline row between consecutive items. The
 * info rows come from a NetworkInfoLogic subclass that is picked per item from the SIM model. The
 * Builder stores the SIM model and item list and passes them to the constructor in onBuild.
 */
package com.wellero.trueir.presentation2.page.checkrate.networkinfo;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.dialog.IRDialog;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.logic.NetworkInfoLogic;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.logic.NetworkInfoNormalLogic;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.logic.NetworkInfoTGCNLogic;
import com.wellero.trueir.presentation2.page.checkrate.networkinfo.viewmodel.NetworkInfoViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetworkInfoDialog extends IRDialog {
    /**
     * Adapter that receives the whole flattened row list once, during construction.
     */
    private NetworkInfoNormalAdapter mNetworkInfoAdapter;

    public NetworkInfoDialog(Context context, ISimModel simModel, List<TariffItem> items) {
        super(context);

        // The layout must be set before the findViewById call below, or the list view lookup
        // returns nothing.
        setContentView(R.layout.dialog_network_info_layout);

        mNetworkInfoAdapter = new NetworkInfoNormalAdapter();
        mNetworkInfoAdapter.data(initViewModel(simModel, items));

        RecyclerView recyclerView = findViewById(R.id.networkInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mNetworkInfoAdapter);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Partitions items by isRecommended() while keeping their input order, then merges the two
     * sections. Returns null when items is null or empty.
     */
    private List<NetworkInfoViewModel> initViewModel(ISimModel simModel, List<TariffItem> items) {
        List<NetworkInfoViewModel> viewModels = null;

        if (items != null && items.size() > 0) {
            List<TariffItem> recommendItems = null;
            List<TariffItem> notRecommendItems = null;

            for (TariffItem item : items) {
                if (item.isRecommended()) {
                    if (recommendItems == null) {
                        recommendItems = new ArrayList<>();
                    }
                    recommendItems.add(item);
                }
                else {
                    if (notRecommendItems == null) {
                        notRecommendItems = new ArrayList<>();
                    }
                    notRecommendItems.add(item);
                }
            }

            // Either partial list may still be null here; initSection treats null like empty.
            viewModels = initViewModel(simModel, recommendItems, notRecommendItems);
        }

        return viewModels;
    }

    /**
     * Concatenates the recommended section before the non-recommended one. An empty section is
     * skipped entirely, title included, and the result is null only when both sections are empty.
     */
    private List<NetworkInfoViewModel> initViewModel(
            ISimModel simModel,
            List<TariffItem> recommendItems,
            List<TariffItem> notRecommendItems) {

        List<NetworkInfoViewModel> recommend = initSection(simModel, recommendItems, R.string.network_info_participate_title);
        List<NetworkInfoViewModel> notRecommend = initSection(simModel, notRecommendItems, R.string.network_info_non_participate_title);

        List<NetworkInfoViewModel> networks = null;

        if (recommend != null && recommend.size() > 0) {
            networks = new ArrayList<>();
            networks.addAll(recommend);
        }

        if (notRecommend != null && notRecommend.size() > 0) {
            if (networks == null) {
                networks = new ArrayList<>();
            }
            networks.addAll(notRecommend);
        }

        return networks;
    }

    /**
     * Builds one section, or returns null for a null or empty list. Example: two items that each
     * give 8 info rows produce 1 title, 8 rows, 1 underline and 8 rows, so 18 entries.
     */
    private List<NetworkInfoViewModel> initSection(ISimModel simModel, List<TariffItem> items, @StringRes int titleRes) {
        List<NetworkInfoViewModel> networks = null;

        if (items != null && items.size() > 0) {
            networks = new ArrayList<>();
            networks.add((NetworkInfoViewModel)NetworkInfoViewModel.createTitle(getString(titleRes)));
            for (int i = 0; i < items.size(); i ++) {
                TariffItem item = items.get(i);
                // The underline separates items, so none is placed before the first item or after
                // the last.
                if (i > 0) {
                    networks.add((NetworkInfoViewModel)NetworkInfoViewModel.createUnderLine());
                }
                networks.addAll(initViewModel(simModel, item));
            }
        }

        return networks;
    }

    /**
     * Uses the China/Hong Kong-specific logic whenever the SIM model reports isTGCN(), and the
     * normal logic otherwise. A new logic object is created for every item.
     */
    private List<NetworkInfoViewModel<NetworkInfo>> initViewModel(ISimModel simModel, TariffItem item) {
        NetworkInfoLogic logic = simModel.isTGCN()
                ? (new NetworkInfoTGCNLogic(context, simModel))
                : (new NetworkInfoNormalLogic(context));

        List<NetworkInfoViewModel<NetworkInfo>> viewModels = new ArrayList<>();
        // Wraps each NetworkInfo in an info-type view model, in the order the logic returned them.
        for (NetworkInfo info : logic.initInfo(item)) {
            viewModels.add(NetworkInfoViewModel.createInfo(info));
        }
        return viewModels;
    }

    /**
     * Fluent builder that collects the SIM model and the tariff items for the dialog.
     */
    public static class Builder extends IRDialog.Builder<Builder, NetworkInfoDialog> {

        private ISimModel mSimModel;
        private List<TariffItem> mTariffItemList;

        public Builder(Context context, ISimModel simModel) {
            super(context);

            mSimModel = simModel;
        }

        /**
         * A null or empty varargs call returns without touching any list set earlier. Otherwise
         * the array is wrapped as a list.
         */
        public Builder networks(TariffItem... items) {
            if (items != null && items.length > 0) {
                return networks(Arrays.asList(items));
            }
            return this;
        }

        /**
         * Replaces any earlier list, and null is accepted. With null or an empty list the dialog
         * gets no rows.
         */
        public Builder networks(List<TariffItem> tariffItems) {
            mTariffItemList = tariffItems;
            return this;
        }

        @Override
        protected NetworkInfoDialog onBuild(Context context) {
            return new NetworkInfoDialog(context, mSimModel, mTariffItemList);
        }
    }
}
