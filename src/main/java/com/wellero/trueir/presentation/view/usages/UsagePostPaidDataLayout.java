/*
 * Shows postpaid roaming data usage and estimated cost for a chosen date range, in a scrolling
 * view. setCurrentCountry runs a one-time setup that finds the child views and sets a default
 * range covering the last 90 days up to today. It then asks Agent for usage; the result comes back
 * through onSuccess, onFailed or onReachCreditLimit. A successful result is flattened into one
 * list, split into the current country and all other countries, and grouped through builders into
 * rows for two RecyclerViews. Date changes from the selector dialog reset and recheck the range
 * before reloading. All date helpers reuse the single mCalendar as scratch space, so each call
 * overwrites its state.
 */
package com.wellero.trueir.presentation.view.usages;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.CustomLinearLayoutManager;
import com.wellero.trueir.dialog.DateSelectorDialog;
import com.wellero.trueir.dialog.IRAlertDialog;
import com.wellero.trueir.dialog.IRProgressDialog;
import com.wellero.trueir.presentation.models.IUsageCurrentModel;
import com.wellero.trueir.presentation.models.IUsagePreviousModel;
import com.wellero.trueir.presentation.models.usage.api.impl.PostpaidDataRoamingModel;
import com.wellero.trueir.presentation.models.usage.api.impl.PostpaidGroupModel;
import com.wellero.trueir.presentation.models.usage.api.impl.PostpaidUsageModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageCountryModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageModel;
import com.wellero.trueir.presentation.models.usage.view.impl.UsageCurrentModel;
import com.wellero.trueir.presentation.models.usage.view.impl.UsagePreviousModel;
import com.wellero.trueir.presentation.view.fragment.UsageDetailFragment;
import com.wellero.trueir.presentation2.view.activity.ModalActivity;
import com.wellero.trueir.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Serves as the click handler for both date views, as the AgentListener that receives the usage
 * request result, and as the listener for the range picked in the selector dialog.
 */
public class UsagePostPaidDataLayout extends ScrollView implements View.OnClickListener,
        AgentListener,
        DateSelectorDialog.OnChooseDateListener {
    /**
     * 86,400,000 ms per day times 30 times 3 gives 7,776,000,000 ms, which is 90 days. The L
     * suffixes keep the product in long arithmetic, because the value is larger than an int can
     * hold.
     */
    private static final long MAX_PREV_DAY = 86400000L * 30L * 3L;
    /**
     * Writes the picked day into mCalendar and clears its time, then makes it the range start and
     * reloads. loadUsage runs whether or not setFromDate accepted the date.
     */
    private DatePickerDialog.OnDateSetListener mFromDateSetListener = new DatePickerDialog
            .OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            clearTime();
            setFromDate(mCalendar.getTimeInMillis());
            loadUsage();
        }
    };

    /**
     * Mirror of the start listener for the range end: setToDate moves the picked day to its last
     * millisecond before loadUsage sends the request.
     */
    private DatePickerDialog.OnDateSetListener mToDateSetListener = new DatePickerDialog
            .OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            clearTime();
            setToDate(mCalendar.getTimeInMillis());
            loadUsage();
        }
    };
    private RecyclerView mNetworkRecyclerView;

    private IUsageCountryModel mUsageCountryModel;
    /**
     * Holds the start-of-day millis of the range start. Zero means unset, and while either end is
     * zero both setters skip their range checks.
     */
    private long mFromDate;
    /**
     * Holds the end-of-day millis of the range end, normalised by toMaxTimeInDay so that it can be
     * compared for equality with mCurrentDate.
     */
    private long mToDate;

    /**
     * Shared scratch calendar, created in init. Every date helper calls setTimeInMillis on it
     * first, so none of them may run before init.
     */
    private Calendar mCalendar;

    private View mEstimatedCostFromView;
    private View mEstimatedCostToView;

    private TextView mEstimatedCostFromTextView;
    private TextView mEstimatedCostToTextView;

    private RecyclerView mUsageRecyclerView;

    private SimpleDateFormat mDateFormat;
    private NetworkAdapter mNetworkAdapter;

    private PreviousAdapter mPreviousAdapter;
    private DateSelectorDialog.Builder mDateSelectorDailogBuilder;

    /**
     * Earliest allowed day: 00:00:00.000 on the day 90 days before today.
     */
    private long mPrevDate;
    /**
     * Latest allowed instant: 23:59:59.999 today. Both bounds are inclusive in checkDate.
     */
    private long mCurrentDate;

    private Agent mAgent;

    /**
     * Current-country models from the last setDatas. Both current-country rows pass this whole
     * list to the detail page, not only their own group.
     */
    private List<IUsageModel> mCurrentUsageModelList;
    private IRProgressDialog.Builder mIRBuilder;
    private IRProgressDialog mIRProgressDialog;
    private OnPostPaidNoUsageDataListener mOnPostPaidNoUsageDataListener;

    private View mNoDataView;
    private View mDataView;

    /**
     * Only prepares the progress and date-selector builders here. The child views are looked up
     * later, in init, and the date-selector builder also gets its bounds there.
     */
    public UsagePostPaidDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mIRBuilder = new IRProgressDialog.Builder(context).showProgress(R.string.loading_message);

        long time = System.currentTimeMillis();
        mDateSelectorDailogBuilder = new DateSelectorDialog.Builder(context)
                .locale(LanguageManager.getInstance().getCurrentLocale());

    }

    public void setOnPostPaidNoUsageDataListener(OnPostPaidNoUsageDataListener onPostPaidNoUsageDataListener) {
        mOnPostPaidNoUsageDataListener = onPostPaidNoUsageDataListener;
    }

    /**
     * Dismisses any earlier dialog first, so this layout never shows two progress dialogs at once.
     * Making it non-cancelable keeps it on screen until an Agent callback calls hideLoading.
     */
    private void showLoading() {
        hideLoading();

        mIRProgressDialog = mIRBuilder.build();
        mIRProgressDialog.setCancelable(false);
        mIRProgressDialog.setCanceledOnTouchOutside(false);
        mIRProgressDialog.show();
    }

    private void hideLoading() {
        if (mIRProgressDialog != null) {
            mIRProgressDialog.dismiss();
        }
        mIRProgressDialog = null;
    }

    /**
     * Creates the Agent on the first call and registers this layout as its listener once. Each
     * call then sends a new request for the current mFromDate to mToDate range.
     */
    private void loadUsage() {
        if (mAgent == null) {
            mAgent = new Agent(getContext());
            mAgent.setAgentListener(this);
        }

        showLoading();

        mAgent.getUsagePostpaid2(mFromDate, mToDate);
    }

    /**
     * The null check on mEstimatedCostFromView runs the view lookup and date setup only on the
     * first call; later calls, such as a new country, only reload. Order matters: mCalendar must
     * exist before clearTime and the date helpers run, and the bounds must exist before
     * setFromDate and setToDate. Both ends are still zero at that point, so the default range is
     * accepted without checks.
     */
    private void init() {
        if (mEstimatedCostFromView == null) {
            mNoDataView = findViewById(R.id.usage_postpaid_data_layout_textview_no_data);
            mDataView = findViewById(R.id.usage_postpaid_data_layout_linearlayout_data);
            mEstimatedCostFromView = findViewById(R.id.usage_postpaid_data_layout_linearlayout_estimate_cost_from);
            mEstimatedCostToView = findViewById(R.id.usage_postpaid_data_layout_linearlayout_estimate_cost_to);

            mEstimatedCostFromTextView = (TextView) findViewById(R.id.usage_postpaid_data_layout_textmedium_estimate_cost_from);
            mEstimatedCostToTextView = (TextView) findViewById(R.id.usage_postpaid_data_layout_textmedium_estimate_cost_to);

            mNetworkRecyclerView = (RecyclerView) findViewById(R.id.usage_postpaid_data_layout_recyclerview_network);
            mUsageRecyclerView = (RecyclerView) findViewById(R.id.usage_postpaid_data_layout_recyclerview_usage);

            mNetworkRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
            mUsageRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));

            mNetworkRecyclerView.setAdapter(mNetworkAdapter = new NetworkAdapter());
            mUsageRecyclerView.setAdapter(mPreviousAdapter = new PreviousAdapter());

            Locale locale = LanguageManager.getInstance().getCurrentLocale();
            mCalendar = Calendar.getInstance(locale);

            clearTime();

            mDateFormat = new SimpleDateFormat("dd MMM", locale);

            // Example: the calendar is at today, so toMaxTimeInDay gives 23:59:59.999 today.
            // Subtracting 90 days and applying toMinTimeInDay then gives 00:00:00.000 on the day
            // 90 days earlier.
            mCurrentDate = mCalendar.getTimeInMillis();
            mCurrentDate = toMaxTimeInDay(mCurrentDate);
            mPrevDate = mCurrentDate - MAX_PREV_DAY;
            mPrevDate = toMinTimeInDay(mPrevDate);

            // Bounds the selector dialog to the same window, so ranges picked there stay within
            // it. The chosen range comes back through onChooseDate.
            mDateSelectorDailogBuilder.min(mPrevDate).max(mCurrentDate).setOnDateChangeListener(this);

            setFromDate(mPrevDate);
            setToDate(mCurrentDate);

            mEstimatedCostFromView.setOnClickListener(this);
            mEstimatedCostToView.setOnClickListener(this);
        }

        loadUsage();
    }

    /**
     * For these fields getMinimum returns 0, so the result is the first millisecond of the day
     * that contains date. The fields are all set before the calendar recomputes, so their order
     * does not matter.
     */
    private long toMinTimeInDay(long date) {
        mCalendar.setTimeInMillis(date);

        mCalendar.set(Calendar.MINUTE, mCalendar.getMinimum(Calendar.MINUTE));
        mCalendar.set(Calendar.HOUR_OF_DAY, mCalendar.getMinimum(Calendar.HOUR_OF_DAY));
        mCalendar.set(Calendar.SECOND, mCalendar.getMinimum(Calendar.SECOND));
        mCalendar.set(Calendar.MILLISECOND, mCalendar.getMinimum(Calendar.MILLISECOND));

        return mCalendar.getTimeInMillis();
    }

    /**
     * getMaximum returns 59, 23, 59 and 999 here, so the result is the last millisecond of the
     * given day, for example 23:59:59.999.
     */
    private long toMaxTimeInDay(long date) {
        mCalendar.setTimeInMillis(date);

        mCalendar.set(Calendar.MINUTE, mCalendar.getMaximum(Calendar.MINUTE));
        mCalendar.set(Calendar.HOUR_OF_DAY, mCalendar.getMaximum(Calendar.HOUR_OF_DAY));
        mCalendar.set(Calendar.SECOND, mCalendar.getMaximum(Calendar.SECOND));
        mCalendar.set(Calendar.MILLISECOND, mCalendar.getMaximum(Calendar.MILLISECOND));

        return mCalendar.getTimeInMillis();
    }

    /**
     * Public entry point. The country decides how usage is split between the current and previous
     * sections, and every call reloads usage.
     */
    public void setCurrentCountry(IUsageCountryModel usageCountryModel) {
        mUsageCountryModel = usageCountryModel;
        init();
    }

    /**
     * Moves the value to the start of its day. Checks run only once both ends are set: a start
     * later than the current end is rejected, with the end date put in place of "xxx" in the
     * message, and so is a start outside the allowed window. A rejected date leaves the state and
     * the label unchanged.
     */
    private void setFromDate(long fromDate) {
        fromDate = toMinTimeInDay(fromDate);
        if (mToDate > 0 && mFromDate > 0) {
            if (fromDate > mToDate) {
                String message = getContext().getResources().getString(R.string
                        .usages_string_postpaid_usage_from_date_must_before_to_date).replaceAll
                        ("xxx", getDate(mToDate));

                new IRAlertDialog.Builder(getContext()).alert(message).build().show();
                return;
            } else if (!checkDate(fromDate)) {
                String message = getContext().getResources().getString(R.string
                        .usages_string_postpaid_usage_must_select_between_date);

                new IRAlertDialog.Builder(getContext()).alert(message).build().show();
                return;
            }
        }

        mFromDate = fromDate;

        // Keeps the selector's initial start in line with the accepted value, so reopening the
        // dialog shows the current range.
        mDateSelectorDailogBuilder.start(mFromDate);

        setDate(fromDate, mEstimatedCostFromTextView);
    }

    /**
     * Moves the value to the last millisecond of its day; for example, any time today becomes
     * exactly mCurrentDate. Rejection follows the same rules as setFromDate, and the window
     * message fills "xxx" and "yyy" with the two bounds.
     */
    private void setToDate(long toDate) {
        toDate = toMaxTimeInDay(toDate);

        if (mToDate > 0 && mFromDate > 0) {
            if (toDate < mFromDate) {
                String message = getContext().getResources().getString(R.string
                        .usages_string_postpaid_usage_to_date_must_after_from_date).replaceAll
                        ("xxx", getDate(mFromDate));

                new IRAlertDialog.Builder(getContext()).alert(message).build().show();
                return;
            } else if (!checkDate(toDate)) {
                String message = getContext().getResources().getString(R.string
                        .usages_string_postpaid_usage_must_select_between_date).replaceAll("xxx",
                        getDate(mPrevDate)).replaceAll("yyy", getDate(mCurrentDate));

                new IRAlertDialog.Builder(getContext()).alert(message).build().show();
                return;
            }
        }

        mToDate = toDate;

        mDateSelectorDailogBuilder.end(mToDate);

        setDate(toDate, mEstimatedCostToTextView);

        // Shows this label only when the range ends today, which works because both sides went
        // through toMaxTimeInDay.
        findViewById(R.id.usage_postpaid_data_layout_textmedium_estimate_cost_to_label).setVisibility
                (mToDate == mCurrentDate ? VISIBLE : INVISIBLE);
    }

    private void setDate(long date, TextView textView) {
        textView.setText(getDate(date));
    }

    private boolean checkDate(long time) {
        return (time >= mPrevDate && time <= mCurrentDate);
    }

    /**
     * Formats the day as "dd MMM" in the current locale, adds the year string from DataUtils and
     * upper-cases the result. This overwrites mCalendar.
     */
    private String getDate(long time) {
        mCalendar.setTimeInMillis(time);
        return (mDateFormat.format(mCalendar.getTime()) + " " + DataUtils.getYearAsString
                (mCalendar.get(Calendar.YEAR))).toUpperCase();
    }

    /**
     * Turns the two split lists into row models. For current-country data, at most one
     * participating and one non-participating builder are created, each only when a model of that
     * kind exists, so an absent kind yields no row. Previous-country data gets one builder per
     * distinct name(). A section with no rows is hidden.
     */
    private void setDatas(List<IUsageModel> currentModels, List<IUsageModel> previousModels) {
        mCurrentUsageModelList = currentModels;

        Context context = getContext();

        float totalUsage;
        IUsageModel usageModel;

        // CURRENT
        UsageCurrentModel.Builder builderParicipate = null;
        UsageCurrentModel.Builder builderNonParicipate = null;
        UsagePreviousModel.Builder usagePreviousModelBuilder;

        List<UsagePreviousModel.Builder> mPreviousUsagesBuilderList = new ArrayList<>();
        Hashtable<String, UsagePreviousModel.Builder> usagePreviousModelBuilderHashtable = new Hashtable<>();
        String key;

        // Participating models pass their day count and cost to the participating builder.
        // Non-participating models add their cost to their own builder, and their usage is
        // collected in totalUsage.
        if (currentModels != null && currentModels.size() > 0) {
            totalUsage = 0;

            for (int i = 0; i < currentModels.size(); i++) {
                usageModel = currentModels.get(i);

                if (usageModel.isParticipate()) {
                    if (builderParicipate == null) {
                        builderParicipate = new UsageCurrentModel.Builder(context, true)
                                .icon(R.drawable.ic_participating01)
                                .name(R.string.usages_string_postpaid_participating)
                                .usageUnit(R.string.usages_string_postpaid_unit_day)
                                .costUnit(R.string.usages_string_postpaid_unit_baht);
                    }

                    builderParicipate.addUsage(usageModel.numberOfDay());
                    builderParicipate.addCost(usageModel.cost());
                } else {
                    if (builderNonParicipate == null) {
                        builderNonParicipate = new UsageCurrentModel.Builder(context, false)
                                .icon(R.drawable.ic_non_participating01)
                                .name(R.string.usages_string_postpaid_non_participating)
                                .costUnit(R.string.usages_string_postpaid_unit_baht);
                    }

                    // Raw usage is summed across the loop so that UsageUtil picks one display unit
                    // for the total, rather than one unit per model.
                    totalUsage += usageModel.usage();
                    builderNonParicipate.addCost(usageModel.cost());
                }
            }

            // Only the non-participating row gets a scaled usage and unit here; the participating
            // row keeps the day unit set when it was built.
            if (builderNonParicipate != null) {
                float usage = UsageUtil.formatByte(totalUsage);
                int unit = UsageUtil.getByteUnit(totalUsage);

                builderNonParicipate.usage(usage).usageUnit(unit);
            }
        }

        // PREVIOUS
        if (previousModels != null && previousModels.size() > 0) {
            for (int i = 0; i < previousModels.size(); i++) {
                usageModel = previousModels.get(i);

                // Models with the same name() merge into one previous-country row.
                key = usageModel.name();
                usagePreviousModelBuilder = usagePreviousModelBuilderHashtable.get(key);

                if (usagePreviousModelBuilder == null) {
                    usagePreviousModelBuilder = new UsagePreviousModel.Builder(context)
                            .name(key)
                            .costUnit(R.string.usages_string_postpaid_unit_baht);

                    // The list keeps rows in the order their names first appear; the Hashtable is
                    // used only to find the existing builder for a name.
                    mPreviousUsagesBuilderList.add(usagePreviousModelBuilder);
                    usagePreviousModelBuilderHashtable.put(key, usagePreviousModelBuilder);
                }

                usagePreviousModelBuilder.addUsage(usageModel);
            }
        }

        // BUILDER WORK
        ArrayList<IUsageCurrentModel> currentModelList = new ArrayList<>();
        ArrayList<IUsagePreviousModel> previousModelList = new ArrayList<>();

        // The non-participating row goes first and the participating row second; NetworkAdapter
        // then appends the total row after them.
        if (builderNonParicipate != null) {
            currentModelList.add(builderNonParicipate.build());
        }

        if (builderParicipate != null) {
            currentModelList.add(builderParicipate.build());
        }

        if (mPreviousUsagesBuilderList.size() > 0) {
            for (UsagePreviousModel.Builder builder : mPreviousUsagesBuilderList) {
                previousModelList.add(builder.build());
            }
        }

        View current = findViewById(R.id.usage_postpaid_data_layout_linearlayout_current);
        View previous = findViewById(R.id.usage_postpaid_data_layout_linearlayout_previous);

        if (currentModelList.size() > 0) {
            current.setVisibility(VISIBLE);
            mNetworkAdapter.setDatas(currentModelList);
        } else {
            current.setVisibility(GONE);
        }

        if (previousModelList.size() > 0) {
            previous.setVisibility(VISIBLE);
            mPreviousAdapter.setDatas(previousModelList);
        } else {
            previous.setVisibility(GONE);
        }

        mNetworkAdapter.notifyDataSetChanged();
        mPreviousAdapter.notifyDataSetChanged();
    }

    /**
     * Splits models on whether they match the current country's English name. setDatas is called
     * even when both lists are empty, which hides both sections.
     */
    private void checkUsage(List<IUsageModel> usageModels) {

        List<IUsageModel> currentCountryList = new ArrayList<>();
        List<IUsageModel> previousCountryList = new ArrayList<>();

        if (usageModels != null && usageModels.size() > 0) {
            for (IUsageModel model : usageModels) {
                if (model.isCurrentCountry(getCurrentCountryEn())) {
                    currentCountryList.add(model);
                } else {
                    previousCountryList.add(model);
                }
            }
        }

        setDatas(currentCountryList, previousCountryList);
    }

    private String getCurrentCountryEn() {
        return mUsageCountryModel != null ? mUsageCountryModel.countryNameEn() : null;
    }

    /**
     * Ignores results for any other service id. The first element of the response is cast to
     * PostpaidDataRoamingModel, and its three lists are merged into one list of usage models.
     */
    @Override
    public void onSuccess(int service, Vector response) {
        hideLoading();
        if (service == Agent.GET_POST_PAID_USAGE_2_API) {
            if (response != null && response.size() > 0) {
                mDataView.setVisibility(VISIBLE);
                mNoDataView.setVisibility(GONE);

                PostpaidDataRoamingModel data = (PostpaidDataRoamingModel) response.get(0);

                List<PostpaidGroupModel> groups = data.mParticipateGroupModels;
                List<PostpaidUsageModel> nonGroups = data.mParticipateNonGroupUsageModels;
                List<PostpaidUsageModel> nonParticipate = data.mNonParticipateUsageModels;

                List<IUsageModel> usaged = new ArrayList<>();

                // Group models are added as they are; the participating flag of each is left
                // unchanged here.
                if (groups != null && groups.size() > 0) {
                    usaged.addAll(groups);
                }

                if (nonGroups != null && nonGroups.size() > 0) {
                    for (PostpaidUsageModel usageModel : nonGroups) {
                        // Marks each non-group participating model as participating, so that
                        // setDatas counts it in the participating row.
                        usageModel.participate(true);
                        usaged.add(usageModel);
                    }
                }

                if (nonParticipate != null && nonParticipate.size() > 0) {
                    usaged.addAll(nonParticipate);
                }

                // A response whose three lists are all null or empty shows the no-data view, the
                // same as an empty response.
                if (usaged.size() > 0) {
                    checkUsage(usaged);
                } else {
                    mDataView.setVisibility(GONE);
                    mNoDataView.setVisibility(VISIBLE);
                }
            } else {
                mDataView.setVisibility(GONE);
                mNoDataView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows the message from the failure callback in an alert; the rows already on screen stay as
     * they are.
     */
    @Override
    public void onFailed(int service, String code, String message) {
        hideLoading();
        new IRAlertDialog.Builder(getContext()).alert(message).build().show();
    }

    /**
     * Only hides the loader; this callback changes no data or views.
     */
    @Override
    public void onReachCreditLimit(int service, String cairCall, String roamingTrue) {
        hideLoading();
    }

    /**
     * Zeroes HOUR, MINUTE and SECOND only. Each value is then passed to setFromDate or setToDate,
     * which apply toMinTimeInDay or toMaxTimeInDay and so set every time field.
     */
    private void clearTime() {
        mCalendar.set(Calendar.HOUR, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
    }

    /**
     * Both date views share this handler. Each click builds a new dialog from the builder, which
     * carries the bounds from init and the start and end from the setters.
     */
    @Override
    public void onClick(View v) {
        mDateSelectorDailogBuilder.build().show();
    }

    /**
     * Requires mUsageCountryModel, which is set before any row can exist. The date text is taken
     * from the two range labels, and forUsage is called before the activity starts.
     */
    private void onCurrentCountryParticipateClicked() {
        Intent intent = ModalActivity.openParticipateUsageDetailPage(getContext());

        int flagResId = Agent.getFlagId2(getCurrentCountryEn(), mUsageCountryModel.mcc());
        String dateString = mEstimatedCostFromTextView.getText().toString() + " - " +
                mEstimatedCostToTextView.getText().toString();

        UsageDetailFragment.forUsage(mCurrentUsageModelList,
                mUsageCountryModel.countryName(), flagResId, dateString);

        getContext().startActivity(intent);
    }

    /**
     * Same steps as the participating handler, except for the intent it opens. It also passes the
     * full current-country list.
     */
    private void onCurrentCountryNonParticipateClicked() {
        Intent intent = ModalActivity.openNonParticipateUsageDetailPage(getContext());

        int flagResId = Agent.getFlagId2(getCurrentCountryEn(), mUsageCountryModel.mcc());
        String dateString = mEstimatedCostFromTextView.getText().toString() + " - " +
                mEstimatedCostToTextView.getText().toString();

        UsageDetailFragment.forUsage(mCurrentUsageModelList,
                mUsageCountryModel.countryName(), flagResId, dateString);

        getContext().startActivity(intent);
    }

    /**
     * Uses the tapped row's own usage list, name, English country name and mcc, not the current
     * country.
     */
    private void onPreviousUsageClicked(IUsagePreviousModel usagePreviousModel) {
        Intent intent = ModalActivity.openUsageDetailPage(getContext());

        int flagResId = Agent.getFlagId2(usagePreviousModel.countryEn(),
                usagePreviousModel.mcc());

        String dateString = mEstimatedCostFromTextView.getText().toString() + " - " +
                mEstimatedCostToTextView.getText().toString();
        UsageDetailFragment.forUsage(usagePreviousModel.usages(),
                usagePreviousModel.name(), flagResId, dateString);

        getContext().startActivity(intent);
    }

    /**
     * Sets both ends to zero so that neither setter checks the new values against the old range.
     * mToDate is still zero when setToDate runs, so the end is not checked against the new start
     * either. The limits come from the min and max given to the selector builder in init.
     */
    @Override
    public void onChooseDate(long from, long to) {
        mFromDate = mToDate = 0;

        setFromDate(from);
        setToDate(to);
        loadUsage();
    }

    /**
     * One row for each previous country. It keeps the last bound model so that a tap opens that
     * model's detail.
     */
    private class PreviousViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mNameTextView;
        private TextView mCostTextView;
        private View mUnderLineView;

        private IUsagePreviousModel mUsagePreviousModel;

        public PreviousViewHolder(View itemView) {
            super(itemView);

            mNameTextView = (TextView) itemView.findViewById(R.id.usage_postpaid_previous_usage_element_textview_name);
            mCostTextView = (TextView) itemView.findViewById(R.id.usage_postpaid_previous_usage_element_textview_usage);
            mUnderLineView = itemView.findViewById(R.id.usage_postpaid_previous_usage_element_view_underline);

            itemView.setOnClickListener(this);
        }

        public void bindItem(IUsagePreviousModel model, boolean lastItem) {
            mUsagePreviousModel = model;

            // The last row has no underline.
            mUnderLineView.setVisibility(lastItem ? View.GONE : View.VISIBLE);

            mNameTextView.setText(model.name());
            mCostTextView.setText(UsageUtil.formatNumber(model.cost()));
        }

        @Override
        public void onClick(View v) {
            onPreviousUsageClicked(mUsagePreviousModel);
        }
    }

    private class PreviousAdapter extends RecyclerView.Adapter<PreviousViewHolder> {

        /**
         * Stays null until setDatas is first called; getItemCount treats null as no rows.
         */
        private List<IUsagePreviousModel> mPreviousModels;

        public PreviousAdapter() {

        }

        public void setDatas(List<IUsagePreviousModel> models) {
            mPreviousModels = models;
        }

        @Override
        public PreviousViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.usage_postpaid_previous_usage_element, parent, false);
            return new PreviousViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PreviousViewHolder holder, int position) {
            // Sets lastItem only for the final position, which hides that row's underline.
            holder.bindItem(mPreviousModels.get(position), position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            return mPreviousModels != null ? mPreviousModels.size() : 0;
        }
    }

    /**
     * One row of the current-country section. mIsTotal marks the appended total row, which is
     * styled differently and ignores taps.
     */
    private class NetworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mIconImageView;
        private ImageView mArrowImageView;

        private TextView mNameTextView;
        private TextView mUsageTextView;
        private TextView mCostTextView;
        private TextView mUsageUnitTextView;
        private TextView mCostUnitTextView;

        private IUsageCurrentModel mUsageCurrentModel;
        private boolean mIsTotal;

        public NetworkViewHolder(View itemView) {
            super(itemView);

            mIconImageView = (ImageView) itemView.findViewById(R.id.usage_postpaid_network_element_imageview_icon);
            mArrowImageView = (ImageView) itemView.findViewById(R.id.usage_postpaid_network_element_imageview_arrow);

            mNameTextView = (TextView) itemView.findViewById(R.id.usage_postpaid_network_element_textview_type);
            mUsageTextView = (TextView) itemView.findViewById(R.id.usage_postpaid_network_element_textview_usage);
            mCostTextView = (TextView) itemView.findViewById(R.id.usage_postpaid_network_element_textview_cost);

            mUsageUnitTextView = (TextView) itemView.findViewById(R.id.usage_postpaid_network_element_textview_usage_unit);
            mCostUnitTextView = (TextView) itemView.findViewById(R.id.usage_postpaid_network_element_textview_cost_unit);

            itemView.setOnClickListener(this);
        }

        public void bindItem(IUsageCurrentModel usageCurrentModel, boolean isTotal) {
            mUsageCurrentModel = usageCurrentModel;
            mIsTotal = isTotal;

            // The icon of the total row is GONE, so it takes no space. The arrow, usage and unit
            // are INVISIBLE and keep their layout space, which keeps the cost column lined up with
            // the rows above.
            mIconImageView.setVisibility(isTotal ? View.GONE : View.VISIBLE);
            mArrowImageView.setVisibility(isTotal ? View.INVISIBLE : View.VISIBLE);
            mUsageTextView.setVisibility(isTotal ? View.INVISIBLE : View.VISIBLE);
            mUsageUnitTextView.setVisibility(isTotal ? View.INVISIBLE : View.VISIBLE);

            mNameTextView.setTextColor(isTotal ? 0xFFFFFFFF : 0xFF666666);
            mCostTextView.setTextColor(isTotal ? 0xFFFFFFFF : 0xFF000000);
            mCostUnitTextView.setTextColor(isTotal ? 0xFFFFFFFF : 0xFF666666);

            itemView.setBackgroundResource(isTotal ? R.drawable.postpaid_round_corner_fill_black :
                    R.drawable.postpaid_round_corner_fill_grey);

            // An icon id of zero, as used by the total row, leaves the image unchanged. That image
            // view is hidden for the total row anyway.
            if (usageCurrentModel.icon() > 0) {
                mIconImageView.setImageResource(usageCurrentModel.icon());
            }

            mNameTextView.setText(usageCurrentModel.name());
            mUsageTextView.setText(UsageUtil.formatNumber(usageCurrentModel.usage()));
            mUsageUnitTextView.setText(usageCurrentModel.usageUnit());

            mCostTextView.setText(UsageUtil.formatNumber(usageCurrentModel.cost()));
            mCostUnitTextView.setText(usageCurrentModel.costUnit());
        }

        @Override
        public void onClick(View v) {
            // Taps on the total row are ignored, even though TotalUsageNetworkModel reports
            // participate() as false.
            if (!mIsTotal) {
                if (mUsageCurrentModel.participate()) {
                    onCurrentCountryParticipateClicked();
                } else {
                    onCurrentCountryNonParticipateClicked();
                }
            }
        }
    }

    /**
     * Synthetic last row of the current-country section. It holds only the summed cost; usage 0
     * and a null unit are never shown, because those views are hidden for the total row.
     */
    private class TotalUsageNetworkModel implements IUsageCurrentModel {
        private float mCost;

        public TotalUsageNetworkModel(float totalCost) {
            mCost = totalCost;
        }

        @Override
        public String name() {
            return getContext().getString(R.string.usages_string_postpaid_total);
        }

        @Override
        public float usage() {
            return 0;
        }

        @Override
        public String usageUnit() {
            return null;
        }

        @Override
        public float cost() {
            return mCost;
        }

        @Override
        public String costUnit() {
            return getContext().getString(R.string.usages_string_postpaid_unit_baht);
        }

        @Override
        public int icon() {
            return 0;
        }

        @Override
        public boolean participate() {
            return false;
        }
    }

    private class NetworkAdapter extends RecyclerView.Adapter<NetworkViewHolder> {
        /**
         * Created up front so that getItemCount never sees null.
         */
        private ArrayList<IUsageCurrentModel> mNetworkList = new ArrayList<>();

        public NetworkAdapter() {

        }

        /**
         * Rebuilds the list: it copies the models and appends a total row holding the sum of their
         * costs. Example: costs of 120.5 and 30 give three rows, the last with 150.5. Null or
         * empty input leaves the list empty, with no total row.
         */
        public void setDatas(List<IUsageCurrentModel> models) {
            mNetworkList.clear();

            if (models != null && models.size() > 0) {
                float totalCost = 0;

                for (IUsageCurrentModel model : models) {
                    totalCost += model.cost();
                    mNetworkList.add(model);
                }

                mNetworkList.add(new TotalUsageNetworkModel(totalCost));
            }
        }

        @Override
        public NetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.usage_postpaid_network_element, parent, false);
            return new NetworkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NetworkViewHolder holder, int position) {
            // Treats the last position as the total row. This relies on setDatas always appending
            // the total row last.
            holder.bindItem(mNetworkList.get(position), position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            return mNetworkList.size();
        }
    }

    /**
     * Callback that the host can register with setOnPostPaidNoUsageDataListener.
     */
    public interface OnPostPaidNoUsageDataListener {
        public void onNoUsageData();
    }
}
