/*
 * Turns a PackageCodeItem into the ordered rows of the package detail screen. The rows are a price
 * row, a "you can use" label, a country/network tab header, one entry per country holding that
 * country's network rows, a valid-until label and a remark label. Tariff rows are read from
 * IIRDatabase, and the query depends on whether the SIM is a travel SIM and whether results are
 * limited to one country. Each row is wrapped by a PackageDetailViewModel factory (createPrice,
 * createLabel, createCountry, createNetwork), which gives the adapter a view type for choosing the
 * row's view holder.
 */
package com.wellero.trueir.presentation2.page.packagedetail.injection.logic;

import android.content.Context;
import android.support.annotation.StringRes;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagedetail.PackageDetailContract;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel.PackageDetailCountryViewModel;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel.PackageDetailLabelViewModel;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel.PackageDetailNetworkViewModel;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel.PackageDetailPriceViewModel;
import com.wellero.trueir.presentation2.page.packagedetail.injection.viewmodel.PackageDetailViewModel;
import com.wellero.trueir.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class PackageDetailLogic {

    private Context mContext;
    private ISimModel mSimModel;
    private IIRDatabase mDatabase;
    private PackageDetailContract.IPackageDetailModel mPackageDetailModel;

    /**
     * When true, tariff queries are narrowed to the English country name from the package detail
     * model; when false, all tariffs for the package are listed.
     */
    private boolean mShowOnlySameCountry;

    /**
     * Formats only the valid-until date, as two-digit day, two-digit month and four-digit year
     * separated by slashes.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");


    /**
     * The SIM model is taken from the package detail model, so the same SIM drives the tariff
     * lookup, the price and the choice of prepaid or postpaid remark.
     */
    public PackageDetailLogic(Context context,
                              PackageDetailContract.IPackageDetailModel packageDetailModel,
                              IIRDatabase database,
                              boolean showOnlySameCountry) {
        this.mContext = context;
        this.mPackageDetailModel = packageDetailModel;
        this.mSimModel = packageDetailModel.simModel();
        this.mDatabase = database;
        this.mShowOnlySameCountry = showOnlySameCountry;
    }

    /**
     * The rows are appended in display order. Country entries go right after the tab header, and
     * when initCountry returns null they are skipped, so the header is followed directly by the
     * valid-until row.
     */
    public List<PackageDetailContract.IPackageDetailViewModel> toModels(PackageCodeItem detail) {
        List<PackageDetailContract.IPackageDetailViewModel> viewModels = new ArrayList<>();
        PackageDetailContract.IPackageDetailViewModel priceModel = initPriceModel(detail);
        viewModels.add(priceModel);

        // This label has a title and a null value, so it shows only its heading text above the
        // country section.
        PackageDetailContract.IPackageDetailViewModel youCanUseModel = initUsable();
        viewModels.add(youCanUseModel);

        PackageDetailContract.IPackageDetailViewModel countryNetworkModel = PackageDetailViewModel.createCountryNetworkTab();
        viewModels.add(countryNetworkModel);

        List<PackageDetailContract.IPackageDetailViewModel> modelList = initCountry(detail);
        if (modelList != null && modelList.size() > 0) viewModels.addAll(modelList);


        PackageDetailContract.IPackageDetailViewModel validUntilModel = initValidUntil(detail);
        viewModels.add(validUntilModel);

        PackageDetailContract.IPackageDetailViewModel remarkModel = initRemark(detail);
        viewModels.add(remarkModel);

        return viewModels;
    }

    /**
     * Picks one of four database queries from the two flags, then groups the tariffs by country
     * name. It returns null, not an empty list, when nothing matches.
     */
    private List<PackageDetailContract.IPackageDetailViewModel> initCountry(PackageCodeItem item) {
        List<TariffItem> tariffItemList;

        if (mSimModel.isTravelSim()) {
            if (mShowOnlySameCountry) {
                tariffItemList = mDatabase.getTariffTravelSimBy(mSimModel, item, mPackageDetailModel.countryNameEn());
            } else {
                tariffItemList = mDatabase.getTariffTravelSimBy(mSimModel, item);
            }
        } else {
            if (mShowOnlySameCountry) {
                tariffItemList = mDatabase.getTariffBy(mSimModel, item, mPackageDetailModel.countryNameEn());
            } else {
                tariffItemList = mDatabase.getTariffBy(mSimModel, item);
            }
        }

        // The list keeps countries in first-seen order, while the Hashtable maps each name to its
        // network rows. For example, tariffs A/op1, B/op2, A/op3 give country A with op1 and op3,
        // then country B with op2. Hashtable rejects null keys, so each tariff's countryName must
        // be non-null.
        List<String> countryNameList = new ArrayList<>();
        Hashtable<String, List<PackageDetailContract.IPackageDetailViewModel>> countryNetworkHashtable = new Hashtable<>();

        if (tariffItemList != null && tariffItemList.size() > 0) {
            for (TariffItem tariffItem : tariffItemList) {


                String countryName = tariffItem.countryName();

                PackageDetailContract.IPackageDetailViewModel networkViewModel = initNetwork(tariffItem);

                if (!countryNameList.contains(countryName))
                    countryNameList.add(countryName);


                List<PackageDetailContract.IPackageDetailViewModel> networkList = countryNetworkHashtable.get(countryName);
                if (networkList == null) {
                    networkList = new ArrayList<>();
                    countryNetworkHashtable.put(countryName, networkList);
                }

                networkList.add(networkViewModel);
            }
        }

        List<PackageDetailContract.IPackageDetailViewModel> viewModels;
        if (countryNameList.size() > 0) {
            viewModels = new ArrayList<>();
            for (String countryName : countryNameList) {
                List<PackageDetailContract.IPackageDetailViewModel> network;

                network = countryNetworkHashtable.get(countryName);
                // The raw List cast passes the network row list where networkList expects a list
                // with a different generic type.
                PackageDetailCountryViewModel countryViewModel =
                        new PackageDetailCountryViewModel()
                                .countryName(countryName)
                                .networkList((List) network);
                PackageDetailContract.IPackageDetailViewModel viewModel =
                        PackageDetailViewModel
                                .createCountry()
                                .value(countryViewModel);
                viewModels.add(viewModel);
            }

        } else {
            viewModels = null;
        }

        return viewModels;
    }

    /**
     * Builds one network row from a tariff. The handset line is the resource prefix, a space, then
     * handset_display. The support text is produced by AppUtils.initSupport from availableOn and
     * then parsed as HTML by AppUtils.fromHtml.
     */
    private PackageDetailContract.IPackageDetailViewModel initNetwork(TariffItem tariffItem) {
        PackageDetailNetworkViewModel viewModel = new PackageDetailNetworkViewModel()
                .networkName(tariffItem.operator())
                .handsetDisplay(mContext.getString(R.string.network_info_handset_display) + " " + tariffItem.handset_display)
                .supportNetwork(AppUtils.fromHtml(AppUtils.initSupport(mContext, tariffItem.availableOn())));
        PackageDetailContract.IPackageDetailViewModel networkViewModel =
                PackageDetailViewModel
                        .createNetwork()
                        .value(viewModel);
        return networkViewModel;
    }

    private PackageDetailContract.IPackageDetailViewModel initValidUntil(PackageCodeItem detail) {
        // end_date_long is passed to the Date constructor, so it is read as milliseconds since the
        // epoch.
        return initLabel(R.string.package_detail_string_valid_until, mSimpleDateFormat.format(new Date(detail.end_date_long)), false);
    }

    private PackageDetailContract.IPackageDetailViewModel initRemark() {
        return initLabel(R.string.package_detail_string_remark, R.string.package_detail_string_remark_detail, true);
    }

    private PackageDetailContract.IPackageDetailViewModel initRemark(PackageCodeItem detail) {
        // The remark text depends on whether the SIM is prepaid or postpaid. It uses vertical
        // layout so longer text stacks under the title instead of beside it.
        return initLabel(R.string.package_detail_string_remark, mSimModel.isPrepaid() ? detail.getPrepaidRemark() : detail.getPostpaidRemark(), true);
    }

    private PackageDetailContract.IPackageDetailViewModel initUsable() {
        return initLabel(R.string.package_detail_string_you_can_use, null, false);
    }

    private PackageDetailContract.IPackageDetailViewModel initLabel(@StringRes int titleRes, @StringRes int valueRes) {
        return initLabel(titleRes, valueRes, false);
    }

    private PackageDetailContract.IPackageDetailViewModel initLabel(@StringRes int titleRes, @StringRes int valueRes, boolean verticalLayout) {
        return initLabel(titleRes, mContext.getString(valueRes), verticalLayout);
    }

    private PackageDetailContract.IPackageDetailViewModel initLabel(@StringRes int titleRes, String value, boolean verticalLayout) {
        PackageDetailLabelViewModel labelViewModel =
                new PackageDetailLabelViewModel()
                        .title(mContext.getString(titleRes))
                        .value(value)
                        .verticalLayout(verticalLayout);

        return PackageDetailViewModel.createLabel().value(labelViewModel);
    }

    private PackageDetailContract.IPackageDetailViewModel initPriceModel(PackageCodeItem item) {

        // The price is looked up per SIM model, so the same package can show different prices on
        // different SIMs.
        float price = item.getPrice(mSimModel);

        String priceFormat = UsageUtil.formatNumberOrFree(mContext, price);


        // When UsageUtil.isFree reports the price as free, the unit stays null so no unit is shown
        // after the formatted price.
        String priceUnit = UsageUtil.isFree(price) ? null : mContext.getString(R.string.package_detail_string_thb_unit);

        PackageDetailPriceViewModel priceViewModel = new PackageDetailPriceViewModel()
                .packageName(item.packageName())
                .price(priceFormat)
                .priceUnit(priceUnit);

        // Period fields are filled only for data packages and are left unset otherwise. The unit
        // is the singular resource when validity is exactly 1 and the plural one otherwise; for
        // example, validity 7 shows "7" with the plural days unit.
        if (item.isDataPackage()) {
            String periodUnit = item.validity_days_int == 1 ? mContext.getString(R.string.package_list_string_day_unit) : mContext.getString(R.string.package_list_string_days_unit);
            priceViewModel.period(String.valueOf(item.validity_days_int))
                    .periodUnit(periodUnit);
        }

        return PackageDetailViewModel.createPrice().value(priceViewModel);
    }

}
