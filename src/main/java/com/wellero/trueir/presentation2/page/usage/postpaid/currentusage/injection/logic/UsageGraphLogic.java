/*
 * Turns a SIM's usage packages into display-ready PackageViewModel objects for the usage graph and
 * sorts them. applyGraphPackage looks up each package's catalogue entry in the database.
 * initPackage then fills a detail model and a view model in a fixed order: networks first, then
 * amounts and valid time, then colours, because the colour step reads the same-country and
 * same-operator flags that the network step sets. Strings and colours come from the Context given
 * to the constructor, and one shared DecimalFormat formats amounts with one decimal place.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.packagedetail.injection.PackageDetailModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePackageModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel.PackageViewModel;
import com.wellero.trueir.utils.DataUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UsageGraphLogic {
    
    /**
     * A limited package counts as running low once its remaining amount is at most this fraction
     * of the bundle: with a bundle of 1000, 200 left qualifies and 201 does not.
     */
    private static final float RUNNING_LOW_OFFSET = 0.2f;
    /**
     * Twelve hours in milliseconds, 43,200,000, which fits in an int before widening to long; a
     * package with this much time left or less is flagged as running out.
     */
    private static final long LIMIT_EXPIRE_TIME = 1000 * 60 * 60 * 12;
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
    
    private Context mContext;
    
    public UsageGraphLogic(Context context) {
        mContext = context;
    }
    
    public Context getContext() {
        return mContext;
    }
    
    private String getString(@StringRes int stringId) {
        return mContext.getString(stringId);
    }
    
    @ColorInt
    private int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }
    
    /**
     * Orders by remainTime() ascending, so the package ending soonest comes first; equal times
     * compare as 0.
     */
    private Comparator<UsagePostpaidContract.IPackageViewModel> mPackageValidComparator
            = new Comparator<UsagePostpaidContract.IPackageViewModel>() {
        @Override
        public int compare(UsagePostpaidContract.IPackageViewModel o1,
                           UsagePostpaidContract.IPackageViewModel o2) {
            long remainTime1 = o1.remainTime();
            long remainTime2 = o2.remainTime();
            
            if (remainTime1 < remainTime2) {
                return -1;
            } else if (remainTime1 > remainTime2) {
                return 1;
            }
            return 0;
        }
    };
    
    /**
     * Puts packages in use before all others. Among packages in use, those not running out come
     * before those running out, and any remaining ties fall back to remaining time. Example: an
     * in-use healthy package, then an in-use running-out one, then an unused one, whatever their
     * times.
     */
    private Comparator<UsagePostpaidContract.IPackageViewModel> mPackageComparator
            = new Comparator<UsagePostpaidContract.IPackageViewModel>() {
        @Override
        public int compare(UsagePostpaidContract.IPackageViewModel o1,
                           UsagePostpaidContract.IPackageViewModel o2) {
            
            if (o1.isUsingPackage()) {
                if (o2.isUsingPackage()) {
                    if (!o1.showRunningOut()) {
                        if (o2.showRunningOut()) {
                            return -1;
                        } else {
                            return mPackageValidComparator.compare(o1, o2);
                        }
                    } else {
                        if (!o2.showRunningOut()) {
                            return 1;
                        } else {
                            return mPackageValidComparator.compare(o1, o2);
                        }
                    }
                } else {
                    return -1;
                }
            } else {
                if (o2.isUsingPackage()) {
                    return 1;
                } else {
                    return mPackageValidComparator.compare(o1, o2);
                }
            }
            
        }
    };
    
    /**
     * Returns null when tariffItem is null or usagePackage is null or empty. Otherwise it returns
     * a new sorted list with one entry per package whose view model is not null. Every package is
     * judged against LIMIT_EXPIRE_TIME, since callers cannot pass their own limit.
     */
    @Nullable
    public List<UsagePostpaidContract.IPackageViewModel> applyGraphPackage(ISimModel simModel,
                                                                           TariffItem tariffItem,
                                                                           List<UsagePackageModel> usagePackage,
                                                                           IIRDatabase database,
                                                                           String networkPrefix,
                                                                           int showMoreCount) {
        if (tariffItem != null && usagePackage != null && usagePackage.size() > 0) {
            List<UsagePostpaidContract.IPackageViewModel> packageList = new ArrayList<>();
            for (UsagePackageModel packageModel : usagePackage) {
                PackageViewModel packageViewModel = applyPackage(simModel,
                        tariffItem,
                        packageModel,
                        database,
                        LIMIT_EXPIRE_TIME,
                        networkPrefix,
                        showMoreCount);
                if (packageViewModel != null) {
                    packageList.add(packageViewModel);
                }
            }
            // Collections.sort is stable, so packages the comparator ranks as equal keep their
            // input order.
            Collections.sort(packageList, mPackageComparator);
            return packageList;
        }
        return null;
    }
    
    private PackageViewModel applyPackage(ISimModel simModel,
                                          TariffItem tariffItem,
                                          UsagePackageModel packageModel,
                                          IIRDatabase database,
                                          long limitExpireTime,
                                          String networkPrefix,
                                          int showMoreCount) {
        // The catalogue entry may be absent; initPackage then uses an empty package id and no
        // network list.
        PackageCodeItem packageCodeItem = database.getPackageByCodeBuyPackage(packageModel.codeBuyPackage(),
                true);
        return initPackage(simModel,
                tariffItem,
                packageCodeItem,
                packageModel,
                database,
                limitExpireTime,
                networkPrefix,
                showMoreCount);
    }
    
    private PackageViewModel initPackage(ISimModel simModel,
                                         TariffItem tariffItem,
                                         @Nullable PackageCodeItem packageCodeItem,
                                         UsagePackageModel packageModel,
                                         IIRDatabase database,
                                         long limitExpireTime,
                                         String networkPrefix,
                                         int showMoreCount) {
        // With no catalogue entry, the package id is the empty string.
        PackageDetailModel packageDetailModel = new PackageDetailModel()
                .simModel(simModel)
                .countryNameEn(tariffItem.country_name_en)
                .packageId(packageCodeItem != null ? packageCodeItem.package_code_id : "");
        
        PackageViewModel packageViewModel = new PackageViewModel()
                .packageType(packageModel.packageTypeDisplay())
                .showPackageType(packageModel.showPackageType())
                .usage(packageModel.remainAmount())
                .maxUsage(packageModel.bundleAmount())
                .packageName(packageModel.packageName())
                .packageDetailModel(packageDetailModel);
        
        // This is negative once endDateTh has passed; such a package is then always flagged as
        // running out, since any negative time is within the 12-hour limit.
        long remainTime = packageModel.endDateTh - System.currentTimeMillis();
        
        List<TariffItem> list = null;
        // The network list is fetched only for packages found in the catalogue; otherwise null is
        // passed on, which leaves the network fields at their defaults.
        if (packageCodeItem != null) {
            list = (database.getTariffBy(simModel, packageCodeItem));
        }
        
        // Must run before initPackageGraphColor, which reads the isSameCountry and isSameOperator
        // values that this step sets on the view model.
        initPackageNetworkList(networkPrefix,
                tariffItem,
                packageViewModel,
                packageDetailModel,
                list,
                showMoreCount);
        
        initPackageGraph(packageViewModel,
                packageModel,
                remainTime);
        
        initPackageGraphColor(packageViewModel,
                packageModel,
                remainTime,
                limitExpireTime);
        
        return packageViewModel;
    }
    
    private void initPackageGraphColor(PackageViewModel packageViewModel,
                                       UsagePackageModel packageModel,
                                       long remainTime,
                                       long limitExpireTime) {
        int usageColor = getColor(R.color.usage_postpaid_color_gray);
        int usageValueColor = Color.BLACK;
        int usageUnitColor = Color.BLACK;
        
        int unLimitedTextColor = Color.BLACK;
        
        int validTimeColor = getColor(R.color.usage_postpaid_color_dark_gray);
        
        // True for a limited package at or below 20% of its bundle, or for any package, unlimited
        // included, with 12 hours or less left. Example: a bundle of 500 with 100 left and 3 days
        // to go gives true.
        boolean showRunningOut = (!packageModel.isUnLimited() &&
                packageModel.remainAmount() <= packageModel.bundleAmount() * RUNNING_LOW_OFFSET)
                || remainTime <= limitExpireTime;
        
        boolean sameCountry = packageViewModel.isSameCountry();
        boolean sameOperator = packageViewModel.isSameOperator();
        
        // Colours change only when some listed network matches the tariff's country and some
        // network matches its operator. Other packages keep gray and black even when
        // showRunningOut is true, though the flag itself is still stored below.
        if (sameCountry && sameOperator) {
            
            usageColor = showRunningOut ?
                    getColor(R.color.usage_postpaid_color_running_out) :
                    getColor(R.color.usage_postpaid_color_connecting_network);
            
            usageValueColor = showRunningOut ?
                    getColor(R.color.usage_postpaid_color_running_out) :
                    usageValueColor;
            
            usageUnitColor = showRunningOut ?
                    getColor(R.color.usage_postpaid_color_running_out) :
                    usageUnitColor;
            
            unLimitedTextColor = showRunningOut ?
                    getColor(R.color.usage_postpaid_color_running_out) :
                    unLimitedTextColor;
            
            validTimeColor = showRunningOut ?
                    getColor(R.color.usage_postpaid_color_running_out) :
                    getColor(R.color.usage_postpaid_color_gray);
        }
        
        packageViewModel.usageColor(usageColor)
                .usageValueColor(usageValueColor)
                .usageUnitColor(usageUnitColor)
                .isUnLimited(packageModel.isUnLimited())
                .unLimitedText(packageModel.displayUnLimited())
                .unLimitedTextColor(unLimitedTextColor)
                .showRunningOut(showRunningOut)
                .validTimeColor(validTimeColor);
    }
    
    private void initPackageNetworkList(String networkPrefix,
                                        TariffItem tariffItem,
                                        PackageViewModel packageViewModel,
                                        PackageDetailModel packageDetailModel,
                                        @Nullable List<TariffItem> list,
                                        int showMoreCount) {
        // These defaults are what the view model gets when list is null or empty: no text, no more
        // flag, both match flags false and lastUpdated 0.
        String participateNetwork = "";
        boolean showNetworkMore = false;
        long lastUpdated = 0;
        boolean sameCountry = false;
        boolean sameOperator = false;
        
        if (list != null && list.size() > 0) {
            // networkPrefix is joined with a %s placeholder and formatted at the end, so the
            // operator names follow the prefix directly.
            String networkText = networkPrefix + "%s";
            
            List<String> sameCountryNetworkList = new ArrayList<>();
            List<String> networkList = new ArrayList<>();
            
            boolean sameCountryFlag;
            
            for (TariffItem item : list) {
                String operator = item.operator();
                String operatorEn = item.operator_en;
                
                // Countries and operators are compared by their English names, ignoring case,
                // while the text shown uses operator() instead.
                sameCountryFlag = item.country_name_en.equalsIgnoreCase(tariffItem.country_name_en);
                
                // Once true, sameCountry and sameOperator stay true: one matching item is enough,
                // and the two matches may come from different items.
                if (!sameCountry) {
                    sameCountry = sameCountryFlag;
                }
                
                if (!sameOperator) {
                    sameOperator = operatorEn.equalsIgnoreCase(tariffItem.operator_en);
                }
                
                // Operator names are split by country match and de-duplicated, keeping the order
                // in which they were first seen.
                if (sameCountryFlag) {
                    if (!sameCountryNetworkList.contains(operator)) {
                        sameCountryNetworkList.add(operator);
                    }
                } else {
                    if (!networkList.contains(operator)) {
                        networkList.add(operator);
                    }
                }
                
                // lastUpdated ends as the largest updated_time over all items, whether or not they
                // match.
                if (item.updated_time > lastUpdated) {
                    lastUpdated = item.updated_time;
                }
            }
            
            // If any item shares the tariff's country, only those operators are shown; otherwise
            // all the others are.
            if (sameCountry) {
                networkList = sameCountryNetworkList;
            }
            
            if (networkList.size() > 0) {
                // Example: a showMoreCount of 2 and operators A, B, C give " A, B" with the more
                // flag set. A showMoreCount of 0 adds no names but still sets the flag whenever
                // any operator exists.
                showNetworkMore = networkList.size() > showMoreCount;
                for (int i = 0; i < networkList.size() && i < showMoreCount; i++) {
                    String op = networkList.get(i);
                    if (TextUtils.isEmpty(participateNetwork)) {
                        participateNetwork = " " + op;
                    } else {
                        participateNetwork += ", " + op;
                    }
                }
            }
            
            participateNetwork = String.format(networkText, participateNetwork);
        }
        
        packageDetailModel.lastUpdated(lastUpdated);
        // networkList receives the full list from the database, not the filtered operator names.
        packageViewModel.participateNetworkList(participateNetwork)
                .showParticipateNetworkMoreList(showNetworkMore)
                .sameCountry(sameCountry)
                .sameOperator(sameOperator)
                .networkList(list);
    }
    
    private void initPackageGraph(PackageViewModel packageViewModel,
                                  UsagePackageModel packageModel,
                                  long remainTime) {
        
        // Usage
        String[] remainBundle = DataUtils.byteDataToString2(getContext(),
                packageModel.remainAmount(),
                mDecimalFormat,
                100);
        
        // MaxUsage
        String[] maxBundle = DataUtils.byteDataToString2(getContext(),
                packageModel.bundleAmount(),
                mDecimalFormat,
                100);
        
        String validTime = toValidTime(remainTime);
        
        // The byteDataToString2 results are read as a value at index 0 and a unit at index 1, for
        // both the remaining amount and the bundle amount.
        packageViewModel.usageValue(remainBundle[0])
                .usageUnit(remainBundle[1])
                .usageMaxValue(maxBundle[0])
                .usageMaxUnit(maxBundle[1])
                .remainingTime(remainTime)
                .validTime(validTime);
    }
    
    private String toValidTime(long remainingTime) {
        int[] times = DataUtils.time(remainingTime);
        int days = times[0];
        int hours = times[1];
        int minutes = times[2];
        
        String validTime = "";
        
        // When none of days, hours or minutes is positive, the valid time is the empty string.
        if (days > 0 || hours > 0 || minutes > 0) {
            
            validTime = getString(R.string.usage_postpaid_string_valid_from);
            
            // Each unit uses its singular resource only for exactly 1 and is left out when it is 0
            // or less. Example: 1 day, 0 hours and 5 minutes give the valid-from text, then " 1 "
            // plus the day_unit string, then " 5 " plus the minutes_unit string, with hours left
            // out.
            String dayTxt = formatTime(days, days == 1 ? R.string.day_unit : R.string.days_unit);
            String hourTxt = formatTime(hours, hours == 1 ? R.string.hour_unit : R.string.hours_unit);
            String minuteTxt = formatTime(minutes, minutes == 1 ? R.string.minute_unit : R.string.minutes_unit);
            
            validTime = String.format(validTime + "%s%s%s", dayTxt, hourTxt, minuteTxt);
        }
        
        
        return validTime;
    }
    
    /**
     * Returns the value and unit with a leading space, so the pieces join without separators, or
     * an empty string for 0 or less.
     */
    private String formatTime(int value, @StringRes int unitRes) {
        return value > 0 ? " " + value + " " + getString(unitRes) : "";
    }
}
