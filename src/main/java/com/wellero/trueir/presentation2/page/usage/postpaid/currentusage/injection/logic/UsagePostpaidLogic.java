/*
 * Drives the postpaid current-usage screen. It works out which country the SIM is in, fetches
 * usage for a chosen date range and turns the reply into the list of view models the page shows.
 * initial must run first. It finds a tariff in the database by ICCID or, failing that, starts a
 * location lookup whose onGetAddress callback builds a tariff from the country. getUsagePostpaid
 * stores a request builder that loadUsage sends either at once or after the location arrives, and
 * onApiResponse then fills the shared list and reports through sendSuccess or sendFail.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.logic;

import android.location.Address;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyneno.android.tool.api.IApiRequest;
import com.cyneno.android.tool.api.IApiResponse;
import com.wellero.trueir.Agent;
import com.wellero.trueir.LocationRequestManager;
import com.wellero.trueir.R;
import com.wellero.trueir.api.GetUsageRequest;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.presentation2.logic.impl.EventBaseLogic;
import com.wellero.trueir.presentation2.model.ICountryModel;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.base.injection.viewmodel.DatePickerViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.UsagePostpaidContract;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.CurrentUsage;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageChargingModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsageOperatorModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePackageModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel.AllUsageViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel.MyNetworkViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel.PackageListViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel.PayPerUseViewModel;
import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.viewmodel.PhoneNumberViewModel;
import com.wellero.trueir.presentation2.viewmodel.IViewTypeModel;
import com.wellero.trueir.presentation2.viewmodel.ViewTypeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Acts as the page's logic, as the address callback of its own LocationRequestManager and as the
 * response callback of each GetUsageRequest it builds.
 */
public class UsagePostpaidLogic extends EventBaseLogic<CurrentUsage>
        implements UsagePostpaidContract.IUsagePostpaidLogic
        , LocationRequestManager.OnGetAddressListener
        , IApiRequest.OnApiResponseListener
{
    /**
     * Request waiting to be sent. getUsagePostpaid sets it and loadUsage clears it once built, so
     * null means no load is pending.
     */
    private GetUsageRequest.Builder mBuilder;
    /**
     * In-flight request, or null when none. It is stopped when a new range is asked for and on
     * destroy.
     */
    private GetUsageRequest mGetUsageRequest;
    /**
     * The one list handed to the page by viewModels() and placed in every CurrentUsage sent. Every
     * add and remove mutates this same instance, so row order is insertion order.
     */
    private List<IViewTypeModel> mUsageViewModelList;
    /**
     * Placeholder row, added and removed by reference while a request or location lookup is
     * pending.
     */
    private IViewTypeModel mLoadingViewModel;
    private IViewTypeModel mNoUsageViewModel;

    /**
     * Tariff for the SIM's current country: from the database, from onGetAddress, or null while
     * location is pending or none was found.
     */
    private TariffItem mTariffItem;
    private ISimModel mSimModel;

    private DatePickerViewModel mDatePickerViewModel;
    private PayPerUseViewModel mPayPerUseViewModel;
    /**
     * Same type as the pay-per-use row but made by createGroupChargePPU to hold the group-charge
     * total.
     */
    private PayPerUseViewModel mGroupChargeViewModel;
    /**
     * Latest package list row. Each reply replaces it with the same-country packages so clearUsage
     * can remove it.
     */
    private PackageListViewModel mHistoryPackageViewModel;
    private PhoneNumberViewModel mPhoneNumberViewModel;
    /**
     * Created only once a tariff with a non-empty operator_en is seen, and null otherwise, so it
     * only enters the list in that case.
     */
    private MyNetworkViewModel mMyNetworkViewModel;
    private AllUsageViewModel mAllUsageViewModel;
    private IIRDatabase mDatabase;

    /**
     * Non-null only while waiting for a location. Its presence tells getUsagePostpaid to defer
     * loading.
     */
    private LocationRequestManager mLocationRequestManager;
    private UsageGraphLogic mUsageGraphLogic;

    private UsagePostpaidModel mUsagePostpaidModel;

    /**
     * Last requested range. Both start at zero, and a failed response resets them.
     */
    private long mFrom;
    private long mTo;

    @Override
    public void initial(ISimModel iSimModel, String iccid, String phoneNumber, IIRDatabase database)
    {
        // The SIM model and database must be set before init, because the tariff lookup uses both.
        mSimModel = iSimModel;
        mDatabase = database;
        init(iccid,phoneNumber);

        // Only applyCurrentPackage uses this, on API replies, which come after initialisation.
        mUsageGraphLogic  = new UsageGraphLogic(getContext());
    }

    private void init(String iccid,String phoneNumber)
    {
        // View models are built first because the tariff branch writes into mPhoneNumberViewModel.
        initViewModel(phoneNumber);

        // An empty ICCID skips the lookup and leaves the tariff null, which forces the location
        // path.
        if(!TextUtils.isEmpty(iccid))
            mTariffItem = mDatabase .getTariffFromHni(iccid,mSimModel.simType(),mSimModel.simAroundTheWorld());

        if(mTariffItem == null)
        {
            // With no tariff, the country comes from the device location, and usage loading waits
            // until onGetAddress fires.
            mLocationRequestManager = new LocationRequestManager(getContext());
            mLocationRequestManager.setTimeout(30 * 1000);//30 sec
            mLocationRequestManager.setOnGetAddressListener(this);
            mLocationRequestManager.startLocationUpdates();
        }
        else
        {
            initWithTariff(mTariffItem, mSimModel);
            initUsageViewModels();
        }
    }

    /**
     * Rebuilds the base rows: the network row first when it exists, then the date picker. Usage
     * rows are appended after these by later calls.
     */
    private void initUsageViewModels()
    {
        mUsageViewModelList.clear();

        if(mMyNetworkViewModel != null)
            mUsageViewModelList.add(mMyNetworkViewModel);

        mUsageViewModelList.add(mDatePickerViewModel);
    }

    private void initWithTariff(@NonNull TariffItem tariffItem,@NonNull ISimModel iSimModel)
    {
        int flagId = Agent.getFlagId2(tariffItem.country_name_en,tariffItem.mcc);
        String countryName = tariffItem.countryName();


        // The country label is shown only when the tariff has a country name.
        mPhoneNumberViewModel.flagIcon(flagId)
                                .flagName(countryName)
                                .showCountry(!TextUtils.isEmpty(countryName));

        // usingPackage is false here. applyMyCurrentNetwork later re-runs this with the value
        // taken from the reply's packages.
        initMyNetwork(tariffItem, iSimModel,false);

    }

    /**
     * Builds the network row once, then only updates its icon, price text and colour, so the
     * tariff and SIM given at creation stay. An empty operator_en, as in the tariff built by
     * onGetAddress, leaves the row null.
     */
    private void initMyNetwork(@NonNull TariffItem tariffItem,@NonNull ISimModel iSimModel,boolean usingPackage)
    {
        if (tariffItem != null && !TextUtils.isEmpty(tariffItem.operator_en))
        {
            if(mMyNetworkViewModel == null)
            {
                mMyNetworkViewModel = new MyNetworkViewModel()
                        .tariffItem(tariffItem)
                        .simModel(iSimModel)
                        .network(tariffItem.operator());
            }

            // Recommended tariffs get the special-rate text and the participating icon; others get
            // the normal ones.
            int priceRes = tariffItem.isRecommended() ? R.string.usage_postpaid_string_special_rate_network : R.string.usage_postpaid_string_normal_rate_network;
            int icon     = tariffItem.isRecommended() ? R.drawable.ic_usage_participate_network : R.drawable.ic_usage_nonparticipate_network;
            // Default price colour is opaque white in ARGB.
            int priceColor = 0xFFFFFFFF;

            // An active package overrides the recommendation-based icon and text and also changes
            // the colour.
            if(usingPackage)
            {
                icon = R.drawable.ic_usage_using_package;
                priceRes   = R.string.usage_postpaid_string_using_package;
                priceColor = getColor(R.color.usage_postpaid_color_connecting_network);
            }

            String priceString = getString(priceRes);

            mMyNetworkViewModel.icon(icon)
                               .price(priceString)
                               .priceColor(priceColor);



        }

    }

    /**
     * Creates the fixed rows once. The list starts empty and is filled only by initUsageViewModels
     * or the loading paths.
     */
    private void initViewModel(String phoneNumber)
    {
        mLoadingViewModel  = new ViewTypeModel(8);
        mNoUsageViewModel  = new ViewTypeModel(9);
        mPhoneNumberViewModel = new PhoneNumberViewModel()
                                        .phoneNumber(phoneNumber);


        mDatePickerViewModel = new DatePickerViewModel(3);

        mHistoryPackageViewModel = new PackageListViewModel();
        mUsageViewModelList = new ArrayList<>();
        mAllUsageViewModel = new AllUsageViewModel();
    }

    @Override
    public List<IViewTypeModel> viewModels()
    {
        return mUsageViewModelList;
    }

    @Override
    public UsagePostpaidModel model()
    {
        return mUsagePostpaidModel;
    }

    @Override
    public TariffItem tariff()
    {
        return mTariffItem;
    }

    @Override
    public ISimModel simModel()
    {
        return mSimModel;
    }

    @Override
    public void getUsagePostpaid(long from, long to)
    {
        // A repeat of the stored range resends the last result instead of reloading. Since the
        // fields start at zero, a first call for 0 to 0 also takes this branch.
        if(mFrom == from && mTo == to)
        {
            sendLastSuccess();
            return;
        }

        // A request still running for the old range is stopped and its loading row removed before
        // the new one is set up.
        if(mGetUsageRequest != null)
        {
            mGetUsageRequest.stopRequest();
            mGetUsageRequest = null;
            hideLoading();
        }

        // The builder is only prepared here; loadUsage turns it into a request.
        mBuilder = new GetUsageRequest.Builder(getContext())
                        .from(from)
                        .to(to)
                        .setOnApiResponseListener(this);

        this.mFrom = from;
        this.mTo   = to;

        mDatePickerViewModel.from(from)
                            .to(to);

        // While the location is pending, only the loading row shows and the builder waits for
        // onGetAddress to call loadUsage. Otherwise the request starts now. Either way the page
        // gets the current list straight away.
        if(mLocationRequestManager != null)
        {
            showLocationLoading();
            sendSuccess();
        }
        else
        {
            loadUsage();
            sendSuccess();
        }
    }

    /**
     * Wraps the shared list and row models in a new CurrentUsage. Because the list is the same
     * instance, later changes to it are visible through results already sent.
     */
    private void sendSuccess()
    {
        CurrentUsage currentUsage = new CurrentUsage();
        currentUsage.phoneNumberViewModel = mPhoneNumberViewModel;
        currentUsage.allUsageViewModel  = mAllUsageViewModel;
        currentUsage.usageViewModelList = mUsageViewModelList;

        sendSuccess(currentUsage);
    }

    @Override
    public void onResume()
    {
        // Location updates run only while the logic is resumed and still waiting for an address.
        super.onResume();
        if(mLocationRequestManager != null)
            mLocationRequestManager.startLocationUpdates();
    }

    @Override
    public void onPause()
    {
        if(mLocationRequestManager != null)
            mLocationRequestManager.stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Stops any running request before teardown. Dropping the manager reference also ends the
        // location wait for this logic.
        if(mGetUsageRequest != null)
        {
            mGetUsageRequest.stopRequest();
            mGetUsageRequest = null;
        }

        mLocationRequestManager = null;
        super.onDestroy();
    }


    @Override
    public void onGetAddress(Address address)
    {
        // Clearing the manager first ends the wait, so later getUsagePostpaid calls load at once.
        mLocationRequestManager = null;

        ICountryModel iCountryModel = null;
        if(address != null)
        {
            // The country is looked up by the address's ISO country code. A null address leaves no
            // country.
            String iso = address.getCountryCode();
            iCountryModel = mDatabase.getCountryFromISO(iso);
        }

        if(iCountryModel != null)
        {
            String mcc =iCountryModel.mcc();

            // ignore locations inside the home country
            if(TextUtils.isEmpty(mcc) || mcc.contains("520"))
                iCountryModel = null;
        }

        // The built tariff has empty operator and group-charge names, so no network row is created
        // and applyGroupCharge always returns -1 for it. Only country charges can match.
        if(iCountryModel != null)
        {
            mTariffItem = new TariffItem();
            mTariffItem.country_name_en = iCountryModel.countryNameEn();
            mTariffItem.country_name_th = iCountryModel.countryNameTh();
            mTariffItem.mcc = iCountryModel.mcc();
            mTariffItem.operator_en = "";
            mTariffItem.operator_th = "";
            mTariffItem.group_charge_name = "";

            initWithTariff(mTariffItem, mSimModel);
            initUsageViewModels();
            // Does nothing if getUsagePostpaid has not run yet, since no builder exists. The next
            // getUsagePostpaid then loads directly.
            loadUsage();
        }
        else
        {
            // With no usable country, the result sent has only noOperatorFounded set and carries
            // no list.
            CurrentUsage currentUsage = new CurrentUsage();
            currentUsage.noOperatorFounded = true;//not found operator
            sendSuccess(currentUsage);
        }


    }


    private void loadUsage()
    {
        // Consumes the builder: old usage rows are cleared, the loading row is added and the
        // request is sent. Nulling mBuilder makes a second call a no-op until a new range is asked
        // for.
        if(mBuilder != null)
        {
            clearUsage();
            showLoading();
            mGetUsageRequest= mBuilder.build();
            mGetUsageRequest.request();
            mBuilder = null;
        }
    }

    private void showLocationLoading()
    {
        // Empties the whole list, date picker included, so only the loading row shows while the
        // location is pending.
        mUsageViewModelList.clear();//remove all

        showLoading();
    }

    private void showLoading()
    {
        // List.remove drops one occurrence, so each showLoading needs a matching hideLoading to
        // leave no loading row behind.
        mUsageViewModelList.add(mLoadingViewModel);
    }

    private void hideLoading()
    {
        mUsageViewModelList.remove(mLoadingViewModel);
    }

    private void clearUsage()
    {
        // Removes every row a previous reply may have added, keeping the network row and date
        // picker, and resets the all-usage summary to zero and hidden.
        mUsagePostpaidModel = null;

        if(mPayPerUseViewModel != null)
            mUsageViewModelList.remove(mPayPerUseViewModel);

        if(mGroupChargeViewModel != null)
            mUsageViewModelList.remove(mGroupChargeViewModel);

        if(mHistoryPackageViewModel != null)
            mUsageViewModelList.remove(mHistoryPackageViewModel);

        if(mNoUsageViewModel != null)
            mUsageViewModelList.remove(mNoUsageViewModel);

        mAllUsageViewModel.usageCount(0).showAllUsage(false);

    }

    @Override
    public void onApiResponse(IApiResponse iApiResponse)
    {
        // The request has finished either way, so it is forgotten and its loading row dropped
        // before the result is handled.
        mGetUsageRequest = null;
        hideLoading();
        if(iApiResponse.isSuccess())
        {
            Vector vector = iApiResponse.getDatas();

            if(vector != null && vector.size() > 0)
            {
                // Only the first data element is used, cast to UsagePostpaidModel.
                mUsagePostpaidModel = (UsagePostpaidModel) vector.get(0);

                if(mUsagePostpaidModel.isHasData())
                {
                    applyUsage(mSimModel,mTariffItem,mUsagePostpaidModel,mDatabase);
                }
                else
                {
                    showNoUsage();
                }
            }
            else
            {
                showNoUsage();
            }

            // The page is updated only after the list has been rebuilt.
            sendSuccess();
        }
        else
        {
            // The stored range is cleared so that asking again for the same range loads it again.
            mFrom = Long.MIN_VALUE;
            mTo   = Long.MIN_VALUE;
            sendFail(iApiResponse.getErrorCode(),iApiResponse.getError());
        }
    }

    private void applyUsage(ISimModel iSimModel
            ,TariffItem matchItem
            ,UsagePostpaidModel usagePostpaidModel
            ,IIRDatabase iDatabase)
    {
        // Order matters: pay-per-use rows go in before the package list. The package pass must
        // also run before the network update so the row can show whether a package is in use.
        applyPayPerUse(matchItem, usagePostpaidModel.usageChargingList);

        boolean usingPackage =  applyCurrentPackage(iSimModel
                ,matchItem
                ,usagePostpaidModel.currentPackageList
                ,iDatabase);


        applyMyCurrentNetwork(matchItem, iSimModel,usingPackage);

        applyUsageCharging(matchItem
                ,usagePostpaidModel.currentPackageList
                ,usagePostpaidModel.historyPackageList
                ,usagePostpaidModel.usageChargingList);

    }

    private void applyUsageCharging(TariffItem tariffItem
                                    ,UsagePackageModel[] currentPackage
                                    , UsagePackageModel[] historyPackage
                                    , UsageChargingModel[] usageChargingModels)
    {
        // count has three states: -1 when there are neither charges nor history packages, 0 when
        // only history packages exist, and otherwise the number of charge entries. For example, 3
        // charges gives 3, showing the summary and its count. No charges but 2 history packages
        // gives 0, showing the summary without a count.
        int count = -1;
        if(usageChargingModels != null && usageChargingModels.length > 0)
        {
            count = usageChargingModels.length;
        }
        else
        if(historyPackage != null && historyPackage.length > 0)
        {
            count = 0;
        }

        mAllUsageViewModel.usageCount(count)
                          .showAllUsage(count != -1)
                          .showUsageCount(count > 0);
    }

    private void applyMyCurrentNetwork(TariffItem matchItem, ISimModel iSimModel,boolean usingPackage)
    {
        // With no tariff there is no network row to update.
        if(matchItem != null)
            initMyNetwork(matchItem, iSimModel,usingPackage);
    }


    private boolean applyCurrentPackage(ISimModel iSimModel
                                        ,TariffItem matchItem
                                        ,UsagePackageModel[] usageCurrentPackageModels
                                        ,IIRDatabase iDatabase)
    {
        // Turns current packages into view models through UsageGraphLogic, keeps only same-country
        // ones and returns true if any kept one is in use.
        boolean isUsingPackage = false;

        if(matchItem != null && usageCurrentPackageModels != null && usageCurrentPackageModels.length > 0)
        {
            List<UsagePostpaidContract.IPackageViewModel> list = mUsageGraphLogic.applyGraphPackage(iSimModel
                    ,matchItem
                    , Arrays.asList(usageCurrentPackageModels)
                    , iDatabase
                    , getString(R.string.usages_string_postpaid_network_label)
                    , 3);


            if(list != null && list.size() > 0)
            {
                List<UsagePostpaidContract.IPackageViewModel> tempList = new ArrayList<>();

                for(UsagePostpaidContract.IPackageViewModel viewModel : list)
                {
                    if(!viewModel.isSameCountry())
                        continue;

                    tempList.add(viewModel);

                    // Once true, the flag stays true for the rest of the loop.
                    if(!isUsingPackage)
                        isUsingPackage = viewModel.isUsingPackage();
                }


                // The row is added only when at least one package survives. Otherwise the field
                // keeps the earlier model, which clearUsage has already removed.
                if (tempList.size() > 0)
                {
                    mHistoryPackageViewModel = new PackageListViewModel().packages(tempList);
                    mUsageViewModelList.add(mHistoryPackageViewModel);
                }
            }
        }

        return isUsingPackage;

    }


    private void applyPayPerUse(TariffItem matchItem,UsageChargingModel[] usageChargingModels)
    {
        // Builds two totals where -1 means nothing matched. The first non-negative amount replaces
        // -1 and later ones add to it. For example, country amounts 0 and 12.5 give 12.5. With no
        // matching country entry the total stays -1 and no row is added.
        if(matchItem != null && usageChargingModels != null && usageChargingModels.length > 0)
        {
            float chargingTotal = -1;
            float groupTotal    = -1;

            for(UsageChargingModel chargingModel :usageChargingModels)
            {
                if(chargingModel.isGroupCharge())
                {
                    float newAmount = applyGroupCharge(matchItem, chargingModel);

                    if(newAmount >= 0)
                    {
                        if(groupTotal == -1)
                            groupTotal = newAmount;
                        else
                            groupTotal += newAmount;
                    }
                }
                else
                {
                    float newAmount = applyCountryCharge(matchItem, chargingModel);

                    if(newAmount >= 0)
                    {
                        if(chargingTotal == -1)
                            chargingTotal = newAmount;
                        else
                            chargingTotal += newAmount;
                    }
                }
            }

            // A matched total of 0 still produces a row.
            if(chargingTotal>=0)
            {
                mPayPerUseViewModel = PayPerUseViewModel.createCountryPPU()
                        .label(matchItem.countryName())
                        .value(chargingTotal)
                        .unit(getString(R.string.thb_unit));

                mUsageViewModelList.add(mPayPerUseViewModel);
            }

            if(groupTotal >= 0)
            {
                mGroupChargeViewModel  = PayPerUseViewModel.createGroupChargePPU()
                        .label(matchItem.group_charge_desc)
                        .value(groupTotal)
                        .unit(getString(R.string.thb_unit));

                mUsageViewModelList.add(mGroupChargeViewModel);
            }

        }
    }

    private float applyCountryCharge(TariffItem matchItem,UsageChargingModel chargingModel)
    {
        // Returns the entry's total only when its English country name equals the tariff's.
        // Otherwise, including for group entries or an empty tariff name, it returns -1.
        if(!chargingModel.isGroupCharge())
        {
            String country_name_en = matchItem.country_name_en;

            if (!TextUtils.isEmpty(country_name_en) && country_name_en.equals(chargingModel.countryNameEn))
            {
                return chargingModel.totalAmount();
            }
        }


        return -1;
    }

    private float applyGroupCharge(@NonNull TariffItem matchItem,@NonNull UsageChargingModel chargingModel)
    {
        // Matches by group name, and both group names and operator_en must be non-empty. Only
        // positive operator amounts are summed: 0, 4 and 6 give 10, while all zero or negative
        // amounts, or an empty operator list, give -1, which applyPayPerUse ignores.
        if(chargingModel.isGroupCharge())
        {
            String groupChargeName = matchItem.group_charge_name;
            String operatorName = matchItem.operator_en;

            String usageChargeGroupName = chargingModel.groupChargeName;

            if(!TextUtils.isEmpty(groupChargeName)
                    &&!TextUtils.isEmpty(usageChargeGroupName)
                    && !TextUtils.isEmpty(operatorName)
                    && groupChargeName.equals(usageChargeGroupName))
            {
                UsageOperatorModel[] usageOperatorModels = chargingModel.usageOperatorList;

                if(usageOperatorModels != null && usageOperatorModels.length > 0)
                {
                    float total = -1;
                    for (UsageOperatorModel operatorModel : usageOperatorModels)
                    {
                        float newAmount = operatorModel.totalAmount();
                        if(newAmount > 0)
                        {
                            if(total == -1)
                                total = newAmount;
                            else
                                total += newAmount;
                        }
                    }

                    return total;
                }
            }
        }

        return -1;
    }


    private void showNoUsage()
    {
        // Earlier usage rows are dropped first so no stale rows sit beside the no-usage row.
        clearUsage();
        mUsageViewModelList.add(mNoUsageViewModel);
    }
}
