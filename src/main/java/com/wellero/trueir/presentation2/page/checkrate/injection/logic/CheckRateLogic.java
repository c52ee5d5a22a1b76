/*
 * Template for building the check-rate section of one package type: createCheckRateViewModel
 * assembles a title, an operator list and a best-package card, while subclasses supply the title,
 * the list and the package type. Building the card queries the database for packages that match
 * the tariffs' system codes and picks the cheapest non-free one. It stores that choice and the
 * package list in fields that the getters expose afterwards, so those getters mean something only
 * after a create call.
 */
package com.wellero.trueir.presentation2.page.checkrate.injection.logic;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.wellero.trueir.R;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.page.checkrate.CheckRateContract2;
import com.wellero.trueir.presentation2.page.checkrate.injection.CheckRatePackageModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateBestPackageViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRatePackageViewModel;
import com.wellero.trueir.presentation2.page.checkrate.injection.viewmodel.CheckRateViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class CheckRateLogic extends BaseLogic {
    public CheckRateLogic(Context context, CheckRateContract2.ICheckRateModel checkRateModel, IIRDatabase irDatabase) {
        super(context, checkRateModel, irDatabase);
    }

    //<editor-fold desc="Keep Package ID">
    private PackageCodeItem mBestPackageCodeItem;
    /**
     * Set together with mBestPackageCodeItem, and only when a best package is found; null when no
     * other system code exists.
     */
    private List<String> mAnotherPackageSystemCodes;

    public PackageCodeItem getBestPackageCodeItem() {
        return mBestPackageCodeItem;
    }

    public List<String> getAnotherPackageSystemCodes() {
        return mAnotherPackageSystemCodes;
    }
    //</editor-fold>

    //<editor-fold desc="Create">
    public final CheckRateContract2.ICheckRatePackageViewModel createCheckRateViewModel(List<TariffItem> tariffList) {
        return createNetworkPackageViewModel(tariffList);
    }
    //</editor-fold>

    //<editor-fold desc="For ViewModel">
    private CheckRateContract2.ICheckRatePackageViewModel createNetworkPackageViewModel(List<TariffItem> tariffList) {
        CheckRatePackageViewModel viewModel = new CheckRatePackageViewModel();
        PackageType packageType = getPackageType();
        // Prepaid SIMs on the data page show only the best package, so the operator list is
        // skipped and optionList stays null.
        boolean isOnlyBestPackageOnDataFreeTrip = checkRateModel().isPrepaid() && PackageType.Data.equals(packageType);

        CheckRateContract2.ICheckRateViewModel title = createTitle();
        CheckRateContract2.ICheckRateBestPackageViewModel bestPackageViewModel = createBestPackageViewModel(tariffList);
        List<CheckRateContract2.ICheckRateViewModel> optionList = !isOnlyBestPackageOnDataFreeTrip ?
                createOperatorListViewModel(tariffList) : null;

        if (title != null) {
            viewModel.add(title);
        }
        if (optionList != null) {
            viewModel.add(optionList);
        }
        if (bestPackageViewModel != null) {
            viewModel.add(CheckRateViewModel.createBestRatePackage()
                    .value(bestPackageViewModel));
        }

        // In that prepaid-data mode a missing best package makes the whole section null, even
        // though a title was added. In every other case the view model is returned, possibly
        // holding only the title.
        return (isOnlyBestPackageOnDataFreeTrip && optionList == null && bestPackageViewModel == null) ? null : viewModel;
    }

    private CheckRateContract2.ICheckRateBestPackageViewModel createBestPackageViewModel(List<TariffItem> tariffItemList) {
        if (tariffItemList != null && tariffItemList.size() > 0) {
            List<String> systemCodeList = new ArrayList<>();
            for (TariffItem item : tariffItemList) {
                // Data pages match on the data system code and voice pages on the voice code;
                // empty codes and duplicates are skipped, so codes A, A, empty, B give [A, B].
                String systemCode = getPackageType() == PackageType.Data ? item.data_system_code : item.voice_system_code;
                if (!TextUtils.isEmpty(systemCode) && !systemCodeList.contains(systemCode)) {
                    systemCodeList.add(systemCode);
                }
            }

            if (systemCodeList.size() > 0) {
                // The database is queried only when at least one code was collected; the result is
                // kept in mPackageList and then passed to findBestPackage.
                mPackageList = getIRDatabase().getPackageBy(checkRateModel(), systemCodeList, getPackageType(), true);
            }
        }

        return findBestPackage(mPackageList, tariffItemList);
    }

    private List<PackageCodeItem> mPackageList;

    public final List<PackageCodeItem> getPackageList() {
        return mPackageList;
    }

    protected CheckRateContract2.ICheckRateViewModel<String> initTitle(@StringRes int titleId) {
        return new CheckRateViewModel<String>(4)
                .value(getString(titleId));

    }
    //</editor-fold>

    //<editor-fold desc="Find Best Package">
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

    protected CheckRateContract2.ICheckRateBestPackageViewModel findBestPackage(List<PackageCodeItem> packageItemList, List<TariffItem> tariffItemList) {
        CheckRateBestPackageViewModel bestPackageViewModel = null;

        //<editor-fold desc="Find Best Package">
        float minAsLowAs = Integer.MAX_VALUE;
        float minPrice = 0;
        PackageCodeItem checkedPackageCode = null;
        List<PackageCodeItem> freePackageCodeItemList = null;

        if (packageItemList != null && packageItemList.size() > 0) {
            for (PackageCodeItem packageCodeItem : packageItemList) {
                float price = packageCodeItem.getPrice(checkRateModel());
                float asLowAs = packageCodeItem.getAsLowAs(checkRateModel());
                // Packages whose as-low-as is zero or negative are set aside as free and never
                // chosen. Among the rest the strictly smallest wins, and ties keep the earlier
                // package. Example: as-low-as 0, 5, 3 sets the first aside, picks 5, then replaces
                // it with 3, and minPrice becomes that package's price.
                if (asLowAs <= 0) {
                    if (freePackageCodeItemList == null) {
                        freePackageCodeItemList = new ArrayList<>();
                    }
                    freePackageCodeItemList.add(packageCodeItem);
                } else if (asLowAs < minAsLowAs) {
                    minAsLowAs = asLowAs;
                    minPrice = price;
                    checkedPackageCode = packageCodeItem;
                }
            }

            //noinspection ConstantConditions
            if (freePackageCodeItemList != null) {
                // Free packages are removed from the given list itself; when called from
                // createBestPackageViewModel that list is mPackageList, so getPackageList no
                // longer contains them.
                while (freePackageCodeItemList.size() > 0) {
                    PackageCodeItem packageCodeItem = freePackageCodeItemList.remove(0);
                    packageItemList.remove(packageCodeItem);
                }
            }
        }
        //</editor-fold>

        //<editor-fold desc="Get Another Package with Best Package Code">
        if (checkedPackageCode != null) {
            List<String> anotherPackageSystemCodeList = null;
            // Collects, without duplicates, the system codes of the remaining packages that differ
            // from the best one; packages sharing the best code are left out.
            for (PackageCodeItem _packageCodeItem : packageItemList) {
                if (!checkedPackageCode.system_code.equals(_packageCodeItem.system_code)) {
                    if (anotherPackageSystemCodeList == null) {
                        anotherPackageSystemCodeList = new ArrayList<>();
                    }

                    if (!anotherPackageSystemCodeList.contains(_packageCodeItem.system_code)) {
                        anotherPackageSystemCodeList.add(_packageCodeItem.system_code);
                    }
                }
            }
            CheckRatePackageModel checkRatePackageModel = new CheckRatePackageModel();
            checkRatePackageModel.mBestPackageCodeItem = checkedPackageCode;
            checkRatePackageModel.mAnotherPackageSystemCodes = anotherPackageSystemCodeList;

            mBestPackageCodeItem = checkedPackageCode;
            mAnotherPackageSystemCodes = anotherPackageSystemCodeList;

            //<editor-fold desc="View Model">
            boolean isCanBuy = checkedPackageCode.isCanBuy(checkRateModel());
            String remark = "";
            // Each tariff whose system code matches the best package overwrites remark, so the
            // last match's operator becomes the connect-via text; with no match it stays empty.
            for (TariffItem tariffItem : tariffItemList) {
                if (checkedPackageCode.system_code.equals(
                        getPackageType() == PackageType.Data ? tariffItem.data_system_code : tariffItem.voice_system_code)) {
                    remark = tariffItem.operator();
                }
            }

            // Data packages get the data title, a per-day rate unit and a validity period; any
            // other package gets the special-call title and a per-minute unit.
            int titleId = checkedPackageCode.isDataPackage() ?
                    R.string.check_rate_save_with_data_packages :
                    R.string.check_rate_save_with_special_call_packages;
            bestPackageViewModel = new CheckRateBestPackageViewModel()
                    .title(getString(titleId))
                    .bestRateTitle(getString(R.string.check_rate_as_low_as))
                    .bestRateValue(UsageUtil.formatNumber(minAsLowAs))
                    .packageName(checkedPackageCode.packageName())
                    .price(UsageUtil.formatNumber(minPrice))
                    .priceUnit(getString(R.string.check_rate_thb_unit))
                    .canBuy(isCanBuy)
                    .connectVia(remark)
                    .checkRatePackageModel(checkRatePackageModel)
                    .promotionEnds(mSimpleDateFormat.format(new Date(checkedPackageCode.end_date_long)));
            if (checkedPackageCode.isDataPackage()) {
                bestPackageViewModel
                        .bestRateUnit(getString(R.string.check_rate_thb_per_day_unit))
                        .periodValue(checkedPackageCode.validity_days)
                        .periodUnit(getString(
                                checkedPackageCode.validity_days_int == 1 ?
                                        R.string.check_rate_day_unit :
                                        R.string.check_rate_days_unit));
            } else {
                bestPackageViewModel
                        .bestRateUnit(getString(R.string.check_rate_thb_per_min_unit));
            }
            //</editor-fold>
        }
        //</editor-fold>

        return bestPackageViewModel;
    }
    //</editor-fold>

    //<editor-fold desc="To Override">
    protected abstract List<CheckRateContract2.ICheckRateViewModel> createOperatorListViewModel(List<TariffItem> tariffList);

    protected abstract CheckRateContract2.ICheckRateViewModel createTitle();

    protected abstract PackageType getPackageType();
    //</editor-fold>

}
