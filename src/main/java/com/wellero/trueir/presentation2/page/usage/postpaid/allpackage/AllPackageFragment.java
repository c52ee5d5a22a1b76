/*
 * Shows every current package of a postpaid number, grouped into one section per country its
 * tariffs cover, with the number's current country first. create stores the SIM model, current
 * tariff and package models in the arguments, and initPresenter reads them back into
 * AllPackagePresenter. That presenter builds the sections once from database lookups and hands
 * them to the RecyclerView adapter. While the fragment is resumed, MoreParticipateNetworkEvent
 * posts on EventBus3 go through the presenter to gotoMoreNetworkPage, which opens a
 * BuyFutureActivity package-detail screen.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.allpackage;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.view.injection.BindItemDataAdapter;
import com.wellero.trueir.R;
import com.wellero.trueir.components.eventbus.EventBus3;
import com.wellero.trueir.components.eventbus.EventListener;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.databinding.FragmentAllPackageBinding;
import com.wellero.trueir.presentation.view.activity.BuyFutureActivity;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection.viewholder.CountryNameViewHolder;
import com.wellero.trueir.presentation2.page.usage.postpaid.allpackage.injection.viewmodel.CountryNameViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.event.MoreParticipateNetworkEvent;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic.UsageGraphLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePackageModel;
import com.wellero.trueir.presentation2.presenter.impl.BasePresenter;
import com.wellero.trueir.presentation2.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * "View all" of the current packages on the postpaid usage page: the packages grouped by the
 * countries their networks are in, the current country first.
 */
public class AllPackageFragment extends BaseFragment<AllPackageFragment.AllPackagePresenter>
        implements AllPackageContract.IAllPackageView {

    private static final String SIM_MODEL = "SIM_MODEL";
    private static final String TARIFF = "TARIFF";
    private static final String PACKAGES = "PACKAGES";

    /**
     * tariffItem may be null; then no section is marked current, and every section gets the other
     * colour.
     */
    public static AllPackageFragment create(ISimModel simModel, TariffItem tariffItem,
                                            UsagePackageModel[] usagePackageModels) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SIM_MODEL, simModel);
        bundle.putParcelable(TARIFF, tariffItem);
        bundle.putParcelableArray(PACKAGES, usagePackageModels);

        AllPackageFragment fragment = new AllPackageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CountryAdapter mCountryAdapter;

    /**
     * Held in a field so that the same instance added in onResume can be removed in onPause.
     */
    private EventListener<MoreParticipateNetworkEvent> mMoreParticipateNetworkEventListener = new EventListener<MoreParticipateNetworkEvent>() {
        @Override
        public void onEvent(MoreParticipateNetworkEvent event) {
            // useSameCountry passes through unchanged; the presenter only forwards it to
            // gotoMoreNetworkPage.
            getPresenter().onParticipateNetworkMoreListClicked(event.packageDetailModel, event.mUseSameCountry);
        }
    };

    @Override
    protected View doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAllPackageBinding binding = FragmentAllPackageBinding.inflate(inflater, container, false);
        // The layout's root must itself be the RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) binding.getRoot();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each new view gets a fresh adapter in mCountryAdapter, which showAllPackage fills, so
        // showAllPackage needs doCreateView to have run first.
        recyclerView.setAdapter(mCountryAdapter = new CountryAdapter());
        return binding.getRoot();
    }

    @Override
    protected void doPostCreateView() {
        // The presenter outlives a rebuilt view, so the list is handed to each new adapter.
        getPresenter().loadAllPackage();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendChangeTitleEvent(R.string.purchased_package_string_purchased_package);
        // Listening only between onResume and onPause means taps from rows are not acted on while
        // the page is paused or in the back stack.
        EventBus3.with(getActivity()).addListener(mMoreParticipateNetworkEventListener);
    }

    @Override
    public void onPause() {
        EventBus3.with(getActivity()).removeListener(mMoreParticipateNetworkEventListener);
        super.onPause();
    }

    @Override
    protected AllPackagePresenter initPresenter() {
        Bundle bundle = getArguments();
        // getParcelableArray is typed Parcelable[], and the stored array need not be a
        // UsagePackageModel[] at run time, so a plain cast could fail. copyOf builds a typed array
        // and throws ArrayStoreException on any element of another type. A missing array becomes
        // an empty one, which leaves at most the current country's section.
        Parcelable[] parcelables = bundle.getParcelableArray(PACKAGES);
        UsagePackageModel[] packages = parcelables != null
                ? Arrays.copyOf(parcelables, parcelables.length, UsagePackageModel[].class)
                : new UsagePackageModel[0];
        // getArguments is non-null only when the fragment was made through create.
        return new AllPackagePresenter(this, (ISimModel) bundle.getParcelable(SIM_MODEL),
                (TariffItem) bundle.getParcelable(TARIFF), packages, IR_DB.getInstance());
    }

    @Override
    public void showAllPackage(List<AllPackageContract.ICountryNameViewModel> viewModels) {
        // The whole section list is replaced and the adapter redrawn; there are no per-item
        // updates.
        mCountryAdapter.data(viewModels);
        mCountryAdapter.notifyDataSetChanged();
    }

    /**
     * The package's networks in its section's country (the country of packageDetail) when it
     * covers that country, otherwise all of them.
     */
    @Override
    public void gotoMoreNetworkPage(PackageDetailContract.IPackageDetailModel packageDetail, boolean useSameCountry) {
        // Both targets are BuyFutureActivity package-detail intents; the flag only chooses between
        // the two factories.
        startActivity(useSameCountry
                ? BuyFutureActivity.createPackageDetailWithOnlySameCountry(getActivity(), packageDetail)
                : BuyFutureActivity.createPackageDetailWithNoButton(getActivity(), packageDetail));
    }

    /**
     * Static, so the adapter holds no reference to the fragment; each item is one country section.
     */
    private static class CountryAdapter extends BindItemDataAdapter<CountryNameViewHolder,
            AllPackageContract.ICountryNameViewModel> {
        @Override
        protected CountryNameViewHolder onCreateRealViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
            return new CountryNameViewHolder(inflater.inflate(R.layout.item_country_package_detail, viewGroup, false));
        }
    }

    /**
     * Non-static, so each presenter instance holds its enclosing fragment and can use its members.
     */
    public class AllPackagePresenter extends BasePresenter<AllPackageFragment>
            implements AllPackageContract.IAllPackagePresenter {

        private final ISimModel mSimModel;
        private final TariffItem mTariffItem;
        private final UsagePackageModel[] mPackages;
        private final IIRDatabase mDatabase;
        /**
         * Null until the first loadAllPackage; after that the same list is reused.
         */
        private List<AllPackageContract.ICountryNameViewModel> mCountryList;

        public AllPackagePresenter(AllPackageFragment view, ISimModel simModel, @Nullable TariffItem tariffItem,
                                   UsagePackageModel[] packages, IIRDatabase database) {
            super(view);
            mSimModel = simModel;
            mTariffItem = tariffItem;
            mPackages = packages;
            mDatabase = database;
        }

        @Override
        public void loadAllPackage() {
            // Built only once, so a recreated view gets the same sections without new database
            // queries, and later database changes are not seen.
            if (mCountryList == null) {
                mCountryList = initCountryList();
            }
            getView().showAllPackage(mCountryList);
        }

        @Override
        public void onParticipateNetworkMoreListClicked(PackageDetailContract.IPackageDetailModel packageDetail,
                                                        boolean useSameCountry) {
            getView().gotoMoreNetworkPage(packageDetail, useSameCountry);
        }

        /**
         * A package goes under every country of its networks (by English name). Each section is
         * drawn against a tariff of its country that keeps the user's operator, so only the
         * current country and operator get the "connected" colours.
         */
        private List<AllPackageContract.ICountryNameViewModel> initCountryList() {
            // Both maps are keyed by English country name and keep insertion order: the current
            // tariff's country first, then other countries in the order they are first met across
            // the packages and their tariffs.
            LinkedHashMap<String, TariffItem> countries = new LinkedHashMap<>();
            LinkedHashMap<String, List<UsagePackageModel>> countryPackages = new LinkedHashMap<>();
            // Stays empty when there is no current tariff, so new country entries then carry an
            // empty operator.
            String currentOperatorEn = "";
            if (mTariffItem != null) {
                currentOperatorEn = mTariffItem.operator_en;
                // The current country is seeded even if no package covers it; it is dropped later
                // if it ends up with no rows.
                countries.put(mTariffItem.country_name_en, mTariffItem);
                countryPackages.put(mTariffItem.country_name_en, new ArrayList<UsagePackageModel>());
            }

            for (UsagePackageModel packageModel : mPackages) {
                PackageCodeItem packageCodeItem = mDatabase.getPackageByCodeBuyPackage(packageModel.codeBuyPackage(), true);
                // A package with no database row, or no tariffs for this SIM, is left out of every
                // section.
                List<TariffItem> tariffs = packageCodeItem != null ? mDatabase.getTariffBy(mSimModel, packageCodeItem) : null;
                if (tariffs == null) {
                    continue;
                }
                for (TariffItem tariff : tariffs) {
                    String key = tariff.country_name_en;
                    // A country met for the first time gets a new TariffItem with only its names
                    // and the user's current operator. The current country never reaches here, so
                    // its entry stays mTariffItem itself, which the colour check compares by
                    // reference.
                    if (!countries.containsKey(key)) {
                        TariffItem country = new TariffItem();
                        country.country_name_en = tariff.country_name_en;
                        country.country_name_th = tariff.country_name_th;
                        country.operator_en = currentOperatorEn;
                        countries.put(key, country);
                        countryPackages.put(key, new ArrayList<UsagePackageModel>());
                    }
                    List<UsagePackageModel> list = countryPackages.get(key);
                    // A package with several tariffs in one country, such as two operators, is
                    // listed there once. Example: the current tariff is in Japan, package A has
                    // tariffs Japan/X, Korea/Y and Korea/Z, and package B has Korea/Y; the
                    // sections are Japan [A], then Korea [A, B].
                    if (!list.contains(packageModel)) {
                        list.add(packageModel);
                    }
                }
            }

            UsageGraphLogic graphLogic = new UsageGraphLogic(getContext());
            // The colours are resolved once, outside the loop, as the ColorInt values the view
            // model expects.
            int currentBgColor = ContextCompat.getColor(getContext(), R.color.package_list_color_label_recommended);
            int otherBgColor = ContextCompat.getColor(getContext(), R.color.package_list_color_label_other_package);
            List<AllPackageContract.ICountryNameViewModel> countryList = new ArrayList<>();
            for (String key : countries.keySet()) {
                TariffItem country = countries.get(key);
                // applyGraphPackage turns the section's packages into row models against that
                // section's TariffItem. A null or empty result drops the whole section.
                List<UsagePostpaidContract.IPackageViewModel> packageList = graphLogic.applyGraphPackage(mSimModel,
                        country, countryPackages.get(key), mDatabase,
                        getString(R.string.usages_string_postpaid_network_label), 3);
                if (packageList == null || packageList.isEmpty()) {
                    continue;
                }
                countryList.add(new CountryNameViewModel()
                        .country(country.countryName())
                        .countryBgColor(country == mTariffItem ? currentBgColor : otherBgColor)
                        .packageList(packageList));
            }
            return countryList;
        }
    }
}
