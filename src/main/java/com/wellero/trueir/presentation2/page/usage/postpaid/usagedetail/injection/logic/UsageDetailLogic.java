/*
 * Builds the rows of a postpaid usage-detail screen for one entry, either a country or a group
 * charge. initial() must run first: it stores the entry model, creates a one-decimal formatter
 * and, for group charges, loads the available network tariffs from the database. applyUsage then
 * sets the screen title once and picks out the operators of the charging entries whose name
 * matches the entry. It splits them into flat-rate and normal-rate lists and emits a summary row.
 * For each non-empty list it adds a category row, a column-header row and one row per operator.
 * The positive operator amounts are summed into the summary cost.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.logic;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.event.TitleEvent;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.logic.UsagePostpaidBaseLogic;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageChargingModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageOperatorModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.UsageDetailContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.model.IUsageDetailModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel.CategoryUsageDetailViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel.CostDisplayViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel.GroupChargeDetailViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel.GroupChargeSubCategoryUsageDetailViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel.PackageDetailViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel.SubCategoryUsageDetailViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.usagedetail.injection.viewmodel.SummaryUsageDetailViewModel;
import com.wellero.trueir.utils.DataUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UsageDetailLogic extends UsagePostpaidBaseLogic<List<UsageDetailContract.IUsageDetailViewModel>>
{
    private IUsageDetailModel mUsageDetailModel;

    /**
     * Cached after the first successful lookup so the title event is not sent again.
     */
    private String mTitle;

    /**
     * Stays null for non-group entries; the summary only shows the network option when this holds
     * at least one tariff.
     */
    private List<TariffItem> mGroupChargeNetworkList;

    /**
     * Created once in initial() and reused when initial() is called again.
     */
    private DecimalFormat mDecimalFormat = null;

    public UsageDetailLogic() {
    }

    /**
     * Must be called before applyUsage, which dereferences mUsageDetailModel without a check.
     */
    public void initial(IIRDatabase iirDatabase, ISimModel simModel, IUsageDetailModel model)
    {
        this.mUsageDetailModel = model;
        if (mDecimalFormat == null) {
            mDecimalFormat = new DecimalFormat("0.0");
            // With pattern "0.0" and HALF_UP, 1.25 formats as "1.3" and 1.24 as "1.2".
            mDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        }

        if (mUsageDetailModel.isGroupCharge()) {
            // The English name serves as the group-charge key, and results depend on the SIM and
            // the current language.
            mGroupChargeNetworkList = iirDatabase.getTariffByGroupChargeName(mUsageDetailModel.nameEn(), simModel, LanguageManager.getInstance().getCurrentLanguage());
        }
    }

    @Override
    protected List<UsageDetailContract.IUsageDetailViewModel> applyUsage(@NonNull UsagePostpaidModel model)
    {
        // Title work runs only while no title is cached; if no group-charge entry matches, it
        // stays empty and this block runs again on the next call.
        if ( TextUtils.isEmpty(mTitle)) {
            if (mUsageDetailModel.isGroupCharge()) {
                // A null charging array is replaced by an empty one so the loop simply runs zero
                // times.
                for (UsageChargingModel chargingItem : model.usageChargingList != null ? model.usageChargingList : new UsageChargingModel[0]) {
                    // The first matching group-charge entry wins; later matches are ignored
                    // because of the break.
                    if ( chargingItem.isGroupCharge() && chargingItem.groupChargeName.equals(mUsageDetailModel.nameEn())) {
                        mTitle = chargingItem.groupChargeDescription;
                        break;
                    }
                }
            }
            else {
                mTitle = mUsageDetailModel.name();
            }

            // Inserts the title into the localized pattern, then broadcasts it so the screen
            // header updates.
            String title = String.format(getString(R.string.usage_detail_string_country_title), mTitle);
            TitleEvent.sendChangeTitleEvent(getContext(), title);
        }

        List<UsageDetailContract.IUsageDetailViewModel> list = null ;
        if ( model != null )
        {
            // Two-step filter: gather operators of entries matching the English name, then split
            // them; index 0 holds flat-rate operators and index 1 normal-rate ones.
            List<UsageOperatorModel>[] listUsageOperatorModel = filterNetworkRateList(filterUsageCharging(model.usageChargingList,mUsageDetailModel.nameEn(),mUsageDetailModel.isGroupCharge()));
            List<UsageOperatorModel> specialRateList = listUsageOperatorModel[0];
            List<UsageOperatorModel> normalRateList = listUsageOperatorModel[1];

            // When nothing matched, both lists are null, so no rows are built and null is
            // returned.
            if ( specialRateList != null || normalRateList != null)
            {
                list = new ArrayList<>() ;
                SummaryUsageDetailViewModel summaryModel = new SummaryUsageDetailViewModel();
                summaryModel
                        .label(mUsageDetailModel.isGroupCharge() ? mTitle : mUsageDetailModel.name())
                        .showNetworkAvailable(mGroupChargeNetworkList != null && mGroupChargeNetworkList.size() > 0)
                        .groupChargeNetworkList(mGroupChargeNetworkList)
                        .costUnit(getString(R.string.thb_unit));
                // The summary goes first so it stays at the top; its cost is filled in after all
                // operator rows are built.
                list.add(summaryModel);

                float cost1 = 0,cost2 = 0 ;
                // Special-rate rows are appended before normal-rate rows, which fixes their
                // display order.
                cost1 = applyNetworkRate(specialRateList, true, mUsageDetailModel.isGroupCharge(), list);
                cost2 = applyNetworkRate(normalRateList, false,mUsageDetailModel.isGroupCharge(),list);

                // Example: special amounts totalling 120.5 and normal amounts totalling 30 give a
                // summary cost of 150.5.
                summaryModel.cost(cost1 + cost2 );
            }
        }
        return list;
    }

    private float applyNetworkRate(List<UsageOperatorModel> operatorList,
                                   boolean isSpecialRate,boolean isGroupCharge,
                                   List<UsageDetailContract.IUsageDetailViewModel> list )
    {
        // Returns the sum of the positive amounts and appends rows to the shared list; a null or
        // empty list adds nothing and returns 0.
        float cost = 0 ;
        if ( operatorList != null && operatorList.size() > 0) {
            list.add( createCategory(isSpecialRate) );
            list.add( createSubCategory(isGroupCharge) );
            for ( UsageOperatorModel operatorModel : operatorList ) {
                float totalAmount = operatorModel.totalAmount();
                // Zero or negative amounts still get a row but are left out of the sum; amounts
                // 50, 0 and -10 give cost 50 and three rows.
                if ( totalAmount > 0 ) {
                    cost += totalAmount ;
                }
                list.add( applyOperator(operatorModel,isGroupCharge));
            }
        }
        return cost;
    }

    private UsageDetailContract.IUsageDetailViewModel applyOperator(UsageOperatorModel model, boolean isGroupCharge)
    {
        CostDisplayViewModel detailModel ;
        // Day count is used as the usage figure for group charges and flat-rate operators.
        int usageNumber = model.countDay;
        String usageUnit;
        if ( isGroupCharge ) {
            // DataUtils picks the day-unit string resource from the count.
            usageUnit = getString(DataUtils.getDayUnit(usageNumber));
            detailModel = new GroupChargeDetailViewModel().usage(String.valueOf(usageNumber)).usageUnit(usageUnit);
        }
        else {
            PackageDetailViewModel packageModel = new PackageDetailViewModel()
                    .label(model.operatorName());
            detailModel = packageModel;
            if (model.isFlatRate()) {
                usageUnit =  getString(DataUtils.getDayUnit(usageNumber));
                packageModel.usage(String.valueOf(usageNumber)).usageUnit(usageUnit);
            } else {
                // Converts total usage into a value string and a unit string using the one-decimal
                // formatter; index 0 is the value and index 1 the unit.
                String[] data = DataUtils.byteDataToString2(getContext(), model.totalUsage(), mDecimalFormat);
                packageModel.usage(data[0]).usageUnit(data[1]);
            }
        }
        // Each row shows the raw totalAmount, including zero or negative values that the summary
        // total skips.
        detailModel.cost(model.totalAmount())
                .costUnit(getString(R.string.thb_unit));
        return detailModel;
    }

    private UsageDetailContract.IUsageDetailViewModel createSubCategory(boolean isGroupCharge)
    {
        // The group-charge header has no network label, only usage and cost captions.
        if ( isGroupCharge ) {
            return new GroupChargeSubCategoryUsageDetailViewModel()
                    .usage(getString(R.string.usage_detail_string_usage))
                    .cost(getString(R.string.usage_detail_string_cost));
        }
        return new SubCategoryUsageDetailViewModel()
                .label(getString(R.string.usage_detail_string_network))
                .usage(getString(R.string.usage_detail_string_usage))
                .cost(getString(R.string.usage_detail_string_cost));
    }

    private UsageDetailContract.IUsageDetailViewModel createCategory(boolean isSpecialRate )
    {
        // The label switches between the special-rate and normal-rate network captions.
        return new CategoryUsageDetailViewModel()
                .label(getString(isSpecialRate?R.string.usage_postpaid_string_special_rate_network:R.string.usage_postpaid_string_normal_rate_network));
    }

    // 0 = special (flat) rate
    // 1 = normal rate
    private List<UsageOperatorModel>[] filterNetworkRateList(List<UsageOperatorModel> operatorList)
    {
        // Each list is created only when an operator of that kind appears, so a null list means
        // none; the caller relies on that null.
        List<UsageOperatorModel> list1 = null;
        List<UsageOperatorModel> list2 = null;

        if ( operatorList != null && operatorList.size() > 0 )
        {
            for ( UsageOperatorModel operatorModel : operatorList ) {
                if (operatorModel.isFlatRate()) {
                    if (list1 == null) {
                        list1 = new ArrayList<>();
                    }
                    list1.add(operatorModel);
                } else {
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    list2.add(operatorModel);
                }
            }
        }
        // A raw List array is used because Java cannot create arrays of a generic type.
        return new List[]{list1,list2 };
    }

    private List<UsageOperatorModel> filterUsageCharging(UsageChargingModel[] usageChargingList,@NonNull String name,boolean isGroupCharge)
    {
        // Stays null when no entry matches, which makes both split lists null.
        List<UsageOperatorModel> list = null;

        if ( usageChargingList != null && usageChargingList.length > 0 )
        {
            for ( UsageChargingModel usageChargingModel : usageChargingList ) {
                UsageOperatorModel[] operators = usageChargingModel.usageOperatorList;
                // Entries with a null or empty operator array are skipped even if their name
                // matches.
                if ( operators != null && operators.length != 0 ) {
                    // Group charges match on groupChargeName, other entries on countryNameEn; a
                    // null field on the entry simply does not match.
                    if((isGroupCharge ? name.equals(usageChargingModel.groupChargeName) : name.equals(usageChargingModel.countryNameEn))) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Operators from several matching entries are concatenated in array order.
                        list.addAll(Arrays.asList(operators));
                    }
                }
            }
        }
        return list;
    }
}
