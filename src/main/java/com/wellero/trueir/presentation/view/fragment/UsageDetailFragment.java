/*
 * Shows a modal breakdown of usage records split into two tabs, participating and
 * non-participating, each drawn as a RecyclerView list. Callers first call the static forUsage,
 * which parks the usage list, country name, flag resource and date in a shared store.
 * doCreateBodyView then inflates the layout, and initData reads and clears those values, sorts
 * every record into country, operator or network sections per tab, and builds one flat row list
 * per tab. The tab click listener repaints both tab headers and points mUsageDetailList, which the
 * adapter reads, at the chosen tab's list. The adapter maps each row's type to one of five view
 * holders.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneno.android.tool.data.StoreDataForActivityManager;
import com.cyneno.android.tool.utils.UiUtils;
import com.wellero.trueir.R;
import com.wellero.trueir.components.CustomLinearLayoutManager;
import com.wellero.trueir.presentation.models.usage.view.IUsageDetailHeaderModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageDetailModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageDetailRemarkModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageDetailTotalModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageDetailTypeModel;
import com.wellero.trueir.presentation.models.usage.view.IUsageModel;
import com.wellero.trueir.presentation.models.usage.view.impl.UsageDetailHeaderModel;
import com.wellero.trueir.presentation.models.usage.view.impl.UsageDetailModel;
import com.wellero.trueir.presentation.models.usage.view.impl.UsageDetailRemarkModel;
import com.wellero.trueir.presentation.models.usage.view.impl.UsageDetailTotalModel;
import com.wellero.trueir.presentation.view.usages.UsageUtil;
import com.wellero.trueir.presentation2.presenter.impl.TitlePresenter;
import com.wellero.trueir.presentation2.view.fragment.ModalFragment;

import java.util.ArrayList;
import java.util.List;

public class UsageDetailFragment extends ModalFragment<TitlePresenter> {
    // Member Constants
    private static final int COUNTRY_FLAG = 548;
    /**
     * Integer keys under which forUsage stores its values in StoreDataForActivityManager and
     * initData reads them back, so both sides must use the same key for each value.
     */
    private static final int COUNTRY_NAME = 547;
    private static final int USAGE_DATE = 549;
    private static final int USAGE_MODEL = 546;

    /**
     * Argument-bundle key for the tab to open first: 0 selects non-participating, any other value
     * except -1 selects participating, and a missing key (read as -1) lets initData choose.
     */
    public static final String USAGE_CURRENT_TAB = "USAGE_CURRENT_TAB";

    // Member Variables
    private View mNonParticipateTabView;
    private View mParticipateTabView;

    private TextView mHeaderNameTextView;
    private TextView mHeaderDateTextView;

    private RecyclerView mRecyclerView;

    // Cache
    private UsageDetailAdapter mUsageDetailAdapter;
    /**
     * The list the adapter reads. onTabChanged points it at one of the two per-tab lists below, so
     * it can be null when the chosen tab has no rows, and it stays null until a tab is first
     * selected.
     */
    private List<IUsageDetailTypeModel> mUsageDetailList;
    /**
     * Per-tab row lists built once in initData; either is null when that tab got no section lists
     * at all.
     */
    private List<IUsageDetailTypeModel> mNonParticipateList;
    private List<IUsageDetailTypeModel> mParticipateList;

    // Constants
    private static final int[] TAB_NON_PARTICIPATE_IDS = new int[] {
            R.drawable.ic_non_participating_gray,
            R.drawable.ic_non_participating_white
    };
    /**
     * As in the non-participating array above, index 0 is the unselected icon and index 1 the
     * selected one; TabViewHolder.bindItem picks between them by isSelected.
     */
    private static final int[] TAB_PARTICIPATE_IDS = new int[] {
            R.drawable.ic_participating_gray,
            R.drawable.ic_participating_white
    };

    /**
     * Tab backgrounds in the same order as the icons: index 0 for inactive, index 1 for active.
     */
    private static final int[] TAB_NON_PARTICIPATE_BG_IDS = new int[] {
            R.drawable.usage_detail_title_non_participate_inactive_round_bg,
            R.drawable.usage_detail_title_non_participate_round_bg
    };
    private static final int[] TAB_PARTICIPATE_BG_IDS = new int[] {
            R.drawable.usage_detail_title_participate_inactive_round_bg,
            R.drawable.usage_detail_title_participate_round_bg
    };

    /**************************************************
     * Override Super Methods
     **************************************************/
    @Override
    protected View doCreateBodyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up and tab holders attached before initData runs, because initData
        // writes the header texts and fires the tab listener, which reads each tab's tag as a
        // TabViewHolder and notifies the adapter.
        View view = inflater.inflate(R.layout.usage_detail_layout, container, false);

        // Get Views
        mHeaderNameTextView = (TextView) view.findViewById(R.id.usage_detail_layout_textview_name);
        mHeaderDateTextView = (TextView) view.findViewById(R.id.usage_detail_layout_textview_date);

        mNonParticipateTabView = view.findViewById(R.id.usage_detail_layout_relativelayout_non_participate_tab);
        mParticipateTabView = view.findViewById(R.id.usage_detail_layout_relativelayout_participate_tab);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.usage_detail_layout_recyclerview);

        // Set Holder
        TabViewHolder nonParticipateHolder = new TabViewHolder(mNonParticipateTabView);
        // The holder is stored as the view's tag so onTabSelected and onTabUnSelected can recover
        // it from whichever view they receive.
        mNonParticipateTabView.setTag(nonParticipateHolder);

        TabViewHolder participateHolder = new TabViewHolder(mParticipateTabView);
        mParticipateTabView.setTag(participateHolder);

        // Set RecyclerView
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        // The adapter is kept in a field because onTabChanged notifies it; until a tab is chosen
        // mUsageDetailList is null and getItemCount reports 0.
        mRecyclerView.setAdapter(mUsageDetailAdapter = new UsageDetailAdapter());

        // Set Title
        setTitle(R.string.usages_string_postpaid_usage_detail_title);

        // Init Data
        initData();

        return view;
    }

    @Override
    protected TitlePresenter initPresenter() {
        return new TitlePresenter(this);
    }

    /**************************************************
     * For Call
     **************************************************/
    public static final void forUsage(List<IUsageModel> list, String countryName, int countryFlag, String usageDate) {
        // Must run before the fragment's body view is created. The values stay in the singleton
        // store until initData reads and removes them, and every call puts under the same four
        // keys.
        StoreDataForActivityManager manager = StoreDataForActivityManager.getInstance();
        manager.put(USAGE_MODEL, list);
        manager.put(COUNTRY_NAME, countryName);
        manager.put(COUNTRY_FLAG, countryFlag);
        manager.put(USAGE_DATE, usageDate);
    }

    /**************************************************
     * Init
     **************************************************/
    private void initData() {
        // def
        ArrayList<IUsageDetailTypeModel> countryParticipates = null;
        ArrayList<IUsageDetailTypeModel> countryNonParticipates = null;
        ArrayList<IUsageDetailTypeModel> operatorParticipates = null;
        ArrayList<IUsageDetailTypeModel> operatorNonParticipates = null;
        ArrayList<IUsageDetailTypeModel> networkParticipates = null;
        ArrayList<IUsageDetailTypeModel> networkNonParticipates = null;

        // Get Objects
        StoreDataForActivityManager manager = StoreDataForActivityManager.getInstance();
        // The unchecked cast assumes the stored object is the list given to forUsage; if nothing
        // was stored the value is null, the loop below is skipped and both tabs end up without
        // lists.
        List<IUsageModel> usageModels = (List<IUsageModel>) manager.get(USAGE_MODEL);
        String dateString = (String) manager.get(USAGE_DATE);
        String countryName = (String) manager.get(COUNTRY_NAME);
        // Reads all four handed-over values, then removes them, so a second creation of this
        // fragment finds nothing stored; a missing flag is treated as no flag.
        Object flag = manager.get(COUNTRY_FLAG);
        int resId = flag != null ? (int) flag : 0;
        manager.remove(USAGE_MODEL);
        manager.remove(USAGE_DATE);
        manager.remove(COUNTRY_NAME);
        manager.remove(COUNTRY_FLAG);

        // Set Title
        mHeaderNameTextView.setText(countryName);
        mHeaderDateTextView.setText(dateString);
        // Zero means no flag, so the header shows text only; a positive id is loaded as a
        // drawable, using the theme-aware overload from API 21 on.
        if(resId > 0) {
            Drawable drawable;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                drawable = getContext().getResources().getDrawable(resId, getContext().getTheme());
            else
                drawable = getContext().getResources().getDrawable(resId);
            // setCompoundDrawables only draws a drawable whose bounds are set, so it is sized to
            // its intrinsic width and height first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mHeaderNameTextView.setCompoundDrawables(drawable, null, null, null);
            // Puts 8 dp, converted to pixels, between the flag and the country name.
            mHeaderNameTextView.setCompoundDrawablePadding((int) UiUtils.applyDimension(getContext(), TypedValue.COMPLEX_UNIT_DIP, 8));
        }

        // Transform UsageModels to Participates and NonParticipates
        float totalCostNonParticipate = 0;
        float totalCostParticipate = 0;
        // Each record adds its cost to its own tab's total. Grouped records go to the country or
        // operator section by display(). A non-grouped participating record contributes its nested
        // operators() as network rows, while a non-grouped non-participating record becomes one
        // network row itself.
        if(usageModels != null && usageModels.size() > 0) {
            // Loop For Country, Operator and Network
            for(IUsageModel m : usageModels) {
                if(m.isParticipate()) {
                    totalCostParticipate += m.cost();
                    if(m.isGroup()) {
                        // initCountry and initOperator each test display(), so a grouped record
                        // lands in at most one of the two sections; the one that does not match
                        // returns its list unchanged, and the result must be stored back because
                        // the list may be newly created.
                        countryParticipates = initCountry(m, countryParticipates);
                        operatorParticipates = initOperator(m, operatorParticipates);
                    } else {
                        // A participating non-grouped record with no operators still adds to the
                        // total but produces no row.
                        List<IUsageModel> operators = m.operators();
                        if (operators != null && operators.size() > 0) {
                            // Section lists are created lazily, so a section that gets no rows
                            // stays null and initData(float, ...) leaves out its header.
                            if(networkParticipates == null) networkParticipates = new ArrayList<>();
                            for (IUsageModel mm : operators)
                                networkParticipates.add(new UsageDetailModel(IUsageDetailTypeModel.Type.Network, mm));
                        }
                    }
                } else {
                    totalCostNonParticipate += m.cost();
                    if(m.isGroup()) {
                        countryNonParticipates = initCountry(m, countryNonParticipates);
                        operatorNonParticipates = initOperator(m, operatorNonParticipates);
                    } else {
                        if(networkNonParticipates == null) networkNonParticipates = new ArrayList<>();
                        networkNonParticipates.add(new UsageDetailModel(IUsageDetailTypeModel.Type.Network, m));
                    }
                }
            }
        }

        // Init Data
        mParticipateList = initData(totalCostParticipate, true, countryParticipates, operatorParticipates, networkParticipates);
        // Each call returns null when all three of its section lists are null, leaving that tab
        // without a list.
        mNonParticipateList = initData(totalCostNonParticipate, false, countryNonParticipates, operatorNonParticipates, networkNonParticipates);

        // Set OnClickListener
        if(mParticipateList != null && mParticipateList.size() > 0) {
            mParticipateTabView.setVisibility(View.VISIBLE);
            mParticipateTabView.setOnClickListener(mOnTabClickListener);
        } else {
            mParticipateTabView.setVisibility(View.INVISIBLE);
            mParticipateTabView.setOnClickListener(null);
            mParticipateTabView.setClickable(false);
        }
        if(mNonParticipateList != null && mNonParticipateList.size() > 0) {
            mNonParticipateTabView.setVisibility(View.VISIBLE);
            mNonParticipateTabView.setOnClickListener(mOnTabClickListener);
        } else {
            mNonParticipateTabView.setVisibility(View.INVISIBLE);
            mNonParticipateTabView.setOnClickListener(null);
            mNonParticipateTabView.setClickable(false);
        }

        // -1 means no tab was requested. A requested tab is shown even if its list is null or
        // empty, in which case the list has no rows.
        int currentTab = -1;
        Bundle bundle = getArguments();
        if(bundle != null) {
            currentTab = bundle.getInt(USAGE_CURRENT_TAB, -1);
        }

        // Init Recycler View
        if(currentTab != -1) {
            if(currentTab == 0) {
                mOnTabClickListener.onClick(mNonParticipateTabView);
            } else {
                mOnTabClickListener.onClick(mParticipateTabView);
            }
        } else {
            // With no request, non-participating is preferred; participating is chosen only when
            // the non-participating list is null or empty, including when both are empty.
            if ( !(mNonParticipateList != null && mNonParticipateList.size() > 0) ) {
                // Init For Participate
                mOnTabClickListener.onClick(mParticipateTabView);
            } else {
                // Init For Non-Participate
                mOnTabClickListener.onClick(mNonParticipateTabView);
            }
        }
    }

    /**
     * Adds m as a Group row only if it is grouped and shown by country, creating the list on first
     * use; otherwise the given list, possibly null, is returned as is.
     */
    private ArrayList<IUsageDetailTypeModel> initCountry(IUsageModel m, ArrayList<IUsageDetailTypeModel> countries) {
        if (m.isGroup() && m.display() == IUsageModel.Display.Country) {
            if (countries == null) countries = new ArrayList<>();
            countries.add(new UsageDetailModel(IUsageDetailTypeModel.Type.Group, m));
        }
        return countries;
    }
    /**
     * Same as initCountry, but for grouped records shown by operator.
     */
    private ArrayList<IUsageDetailTypeModel> initOperator(IUsageModel m, ArrayList<IUsageDetailTypeModel> operators) {
        if (m.isGroup() && m.display() == IUsageModel.Display.Operator) {
            if (operators == null) operators = new ArrayList<>();
            operators.add(new UsageDetailModel(IUsageDetailTypeModel.Type.Group, m));
        }
        return operators;
    }

    /**************************************************
     * Utils Methods
     **************************************************/
    private List<IUsageDetailTypeModel> initData(float totalCost, boolean isParticipate, List<IUsageDetailTypeModel> countryParticipates, List<IUsageDetailTypeModel> operatorParticipates, List<IUsageDetailTypeModel> networkParticipates) {
        // Builds one tab's rows in order: a total row, then for each non-empty section a header
        // and its rows, then a remark, plus a red remark on the participating tab when it has
        // country or operator rows. Section lists that exist but are empty still yield the total
        // and remark rows. Example: participating with two country rows and one network row gives
        // total, country header, 2 rows, network header, 1 row, remark, red remark, which is 8
        // rows.
        if(countryParticipates == null && operatorParticipates == null && networkParticipates == null) return null;

        // Init Data
        Context context = getContext();
        ArrayList<IUsageDetailTypeModel> arrays = new ArrayList<>();
        arrays.add(new UsageDetailTotalModel(totalCost, isParticipate));
        if(countryParticipates != null && countryParticipates.size() > 0) {
            // Country and operator headers use the per-day cost label; the network header further
            // down uses the plain cost label.
            arrays.add(new UsageDetailHeaderModel()
                            .title(context, R.string.usages_string_postpaid_country)
                            .usage(context, R.string.usages_string_postpaid_usage)
                            .cost(context, R.string.usages_string_postpaid_cost_per_day)
            );
            arrays.addAll(countryParticipates);
        }
        if(operatorParticipates != null && operatorParticipates.size() > 0) {
            // The operator section reuses the network title string, so it differs from the network
            // section header only in its cost label.
            arrays.add(new UsageDetailHeaderModel()
                            .title(context, R.string.usages_string_postpaid_network)
                            .usage(context, R.string.usages_string_postpaid_usage)
                            .cost(context, R.string.usages_string_postpaid_cost_per_day)
            );
            arrays.addAll(operatorParticipates);
        }
        if(networkParticipates != null && networkParticipates.size() > 0) {
            arrays.add(new UsageDetailHeaderModel()
                            .title(context, R.string.usages_string_postpaid_network)
                            .usage(context, R.string.usages_string_postpaid_usage)
                            .cost(context, R.string.usages_string_postpaid_cost)
            );
            arrays.addAll(networkParticipates);
        }
        arrays.add(new UsageDetailRemarkModel()
                        .remark(context, R.string.usages_string_postpaid_remark)
        );
        // 0xFFFF0000 is opaque red in ARGB; this remark appears only on the participating tab and
        // only when it has group rows.
        if(isParticipate && ((countryParticipates != null && countryParticipates.size() > 0) || (operatorParticipates != null && operatorParticipates.size() > 0))) {
            arrays.add(new UsageDetailRemarkModel()
                            .remark(context, R.string.usages_string_postpaid_remark_2)
                            .color(0xFFFF0000)
            );
        }
        return arrays;
    }

    /**
     * Maps the tab index to the participating flag (0 is non-participating, anything else
     * participating) and repaints that tab's holder in the selected or unselected style.
     */
    private void check(TabViewHolder holder, int index, boolean show) {
        boolean isParticipate = false;
        if(index == 0) isParticipate = false;
        else isParticipate = true;
        holder.bindItem(isParticipate, show);
    }
    /**
     * Shared by both tabs and also called directly from initData to set the first tab. Any view
     * other than the non-participating tab counts as the participating tab. The clicked tab is
     * painted selected and the other unselected, and only then is the list switched.
     */
    private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = -1;
            View another = null;
            if(v.equals(mNonParticipateTabView)) {
                index = 0;
                another = mParticipateTabView;
            } else {
                index = 1;
                another = mNonParticipateTabView;
            }

            // Selections
            onTabSelected(v, index);
            // The other tab gets the complementary index, so check paints it with its own icons
            // and label rather than those of the clicked tab.
            onTabUnSelected(another, index == 0 ? 1 : 0);
            onTabChanged(index);
        }
    };
    private void onTabSelected(View v, int index) {
        // The cast depends on doCreateBodyView having set a TabViewHolder tag on both tab views.
        TabViewHolder holder = (TabViewHolder) v.getTag();
        check(holder, index, true);
    }
    private void onTabUnSelected(View v, int index) {
        TabViewHolder holder = (TabViewHolder) v.getTag();
        check(holder, index, false);
    }
    private void onTabChanged(int index) {
        // Set Data
        switch(index) {
            // Only indexes 0 and 1 switch the list; notifyDataSetChanged then makes the adapter
            // rebind every row from mUsageDetailList, which shows nothing if that list is null.
            case 0:
                mUsageDetailList = mNonParticipateList;
                break;
            case 1:
                mUsageDetailList = mParticipateList;
                break;
        }

        // Notify Data Set Changes
        mUsageDetailAdapter.notifyDataSetChanged();
    }

    /**************************************************
     * Inner Classes
     **************************************************/
    private class UsageDetailAdapter extends RecyclerView.Adapter {
        /**
         * A row's view type is the integer code of its model's type; onCreateViewHolder and
         * onBindViewHolder turn it back with Type.toType, so both mappings must stay in step.
         */
        @Override
        public int getItemViewType(int position) {
            return mUsageDetailList.get(position).type().type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Group and Network rows use different layouts but share UsageDetailViewHolder's
            // binding; a type with no case here leaves the holder null.
            IUsageDetailTypeModel.Type type = IUsageDetailTypeModel.Type.toType(viewType);
            RecyclerView.ViewHolder holder = null;
            View article;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            switch(type) {
                case Total:
                    article = inflater.inflate(R.layout.usage_detail_total_element, parent, false);
                    holder = new TotalViewHolder(article);
                    break;
                case Network:
                    article = inflater.inflate(R.layout.usage_detail_operator_layout, parent, false);
                    holder = new NetworkViewHolder(article);
                    break;
                case Group:
                    article = inflater.inflate(R.layout.usage_detail_group_layout, parent, false);
                    holder = new GroupViewHolder(article);
                    break;
                case Header:
                    article = inflater.inflate(R.layout.usage_detail_header_element, parent, false);
                    holder = new HeaderViewHolder(article);
                    break;
                case Remark:
                    article = inflater.inflate(R.layout.usage_detail_remark_element, parent, false);
                    holder = new RemarkViewHolder(article);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This switch must mirror onCreateViewHolder, because each case casts both the holder
            // and the model to the classes that type was given there.
            IUsageDetailTypeModel.Type type = IUsageDetailTypeModel.Type.toType(getItemViewType(position));
            IUsageDetailTypeModel m = mUsageDetailList.get(position);
            switch(type) {
                case Total:
                    IUsageDetailTotalModel mm = (IUsageDetailTotalModel) m;
                    ((TotalViewHolder) holder).bindItem(mm);
                    break;
                case Group:
                    ((GroupViewHolder) holder).bindItem((IUsageDetailModel) m);
                    break;
                case Network:
                    ((NetworkViewHolder) holder).bindItem((IUsageDetailModel) m);
                    break;
                case Header:
                    IUsageDetailHeaderModel hm = (IUsageDetailHeaderModel) m;
                    ((HeaderViewHolder) holder).bindItem(hm);
                    break;
                case Remark:
                    ((RemarkViewHolder) holder).bindItem((IUsageDetailRemarkModel) m);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before any tab is selected and whenever the selected tab's list is null.
            if(mUsageDetailList != null)
                return mUsageDetailList.size();
            return 0;
        }
    }
    /**
     * Base for Group and Network rows: each subclass finds the four protected text views in its
     * constructor, and bindItem fills them before handing over to onBindItem for the subclass's
     * own name fields.
     */
    private class UsageDetailViewHolder extends RecyclerView.ViewHolder {
        protected TextView mUsageTextView;
        protected TextView mUsageUnitTextView;
        protected TextView mCostTextView;
        protected TextView mCostUnitTextView;

        public UsageDetailViewHolder(View itemView) {
            super(itemView);
        }

        public final void bindItem(IUsageDetailModel model) {
            // Participating rows show a day count and a cost; non-participating rows show a data
            // amount with its byte unit and the record's cost.
            if(model.isParticipate()) {
                float cost = model.cost();
                int day = model.numberOfDay();

                float costPerDay;
                // Network rows show the cost unchanged, while group rows divide it by the day
                // count, raised to at least 1 so it never divides by zero. Example: cost 90 over 3
                // days shows 3 and 30; over 0 days it shows 1 and 90.
                if(model.type() == IUsageDetailTypeModel.Type.Network) {
                    costPerDay = cost;
                } else {
                    if(day < 1) day = 1;
                    costPerDay = cost / day;
                }

                mUsageTextView.setText(UsageUtil.formatNumber(day));
                mUsageUnitTextView.setText(R.string.usages_string_postpaid_unit_day);
                mCostTextView.setText(UsageUtil.formatNumber(costPerDay));
            } else {
                float usage = model.usage();
                mUsageTextView.setText(UsageUtil.formatByteToString(usage));
                mUsageUnitTextView.setText(UsageUtil.getByteUnit(usage));
                mCostTextView.setText(UsageUtil.formatNumber(model.cost()));
            }
            // The currency unit is set for both branches.
            mCostUnitTextView.setText(R.string.usages_string_postpaid_unit_baht);

            // Called last so a subclass fills its own fields after the shared ones; the base
            // version does nothing.
            onBindItem(model);
        }

        protected void onBindItem(IUsageDetailModel model) {}
    }
    /**
     * Plain holder for a tab header view, not a RecyclerView holder; it finds the icon and label
     * once so each selection change only swaps resources and colors.
     */
    private class TabViewHolder {
        private View mItemView;
        private ImageView mIconImageView;
        private TextView mTextView;

        public TabViewHolder(View itemView) {
            mItemView = itemView;
            mIconImageView = (ImageView) itemView.findViewById(R.id.usage_detail_tab_element_imageview_icon);
            mTextView = (TextView) itemView.findViewById(R.id.usage_detail_tab_element_textview_label);
        }

        public void bindItem(boolean isParticipate, boolean isSelected) {
            int titleId = isParticipate ? R.string.usages_string_postpaid_participating : R.string.usages_string_postpaid_non_participating;
            int[] iconIds = isParticipate ? TAB_PARTICIPATE_IDS : TAB_NON_PARTICIPATE_IDS;
            int[] bgIds = isParticipate ? TAB_PARTICIPATE_BG_IDS : TAB_NON_PARTICIPATE_BG_IDS;

            // Index 1 of each array is the selected look and index 0 the unselected one; the
            // selected tab gets white text, the other black.
            int targetIcon = isSelected ? iconIds[1] : iconIds[0];
            int targetBg = isSelected ? bgIds[1] : bgIds[0];
            int targetTextColor = isSelected ? Color.WHITE : Color.BLACK;

            mIconImageView.setImageResource(targetIcon);
            mTextView.setText(titleId);
            mTextView.setTextColor(targetTextColor);
            mItemView.setBackgroundResource(targetBg);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameTextView;
        private TextView mUsageTextView;
        private TextView mCostTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mNameTextView = (TextView) itemView.findViewById(R.id.usage_detail_header_element_textview_title);
            mUsageTextView = (TextView) itemView.findViewById(R.id.usage_detail_header_element_textview_usage);
            mCostTextView = (TextView) itemView.findViewById(R.id.usage_detail_header_element_textview_cost);
        }

        public void bindItem(IUsageDetailHeaderModel model) {
            mNameTextView.setText(model.title());
            mUsageTextView.setText(model.usage());
            mCostTextView.setText(model.cost());
        }
    }
    private class GroupViewHolder extends UsageDetailViewHolder {
        private TextView mGroupNameTextView;
        private TextView mNameTextView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            mGroupNameTextView = (TextView) itemView.findViewById(R.id.usage_detail_group_layout_textview_groupname);
            mNameTextView = (TextView) itemView.findViewById(R.id.usage_detail_group_layout_textview_name);
            mUsageTextView = (TextView) itemView.findViewById(R.id.usage_detail_group_layout_textview_usage);
            mUsageUnitTextView = (TextView) itemView.findViewById(R.id.usage_detail_group_layout_textview_usage_unit);
            mCostTextView = (TextView) itemView.findViewById(R.id.usage_detail_group_layout_textview_cost);
            mCostUnitTextView = (TextView) itemView.findViewById(R.id.usage_detail_group_layout_textview_cost_unit);
        }

        @Override
        public void onBindItem(IUsageDetailModel model) {
            // Set Display
            List<String> displayList = model.displayList();
            String display = null;
            // Joins the display strings with newlines, so [A, B, C] becomes "A\nB\nC"; a null or
            // empty list leaves display null, which shows an empty name.
            if(displayList != null && displayList.size() > 0) {
                for(String d : displayList) {
                    if(display == null) {
                        display = d;
                    } else {
                        display += "\n" + d;
                    }
                }
            }
            mGroupNameTextView.setText(model.groupName());
            mNameTextView.setText(display);
        }
    }
    private class NetworkViewHolder extends UsageDetailViewHolder {
        private TextView mNameTextView;

        public NetworkViewHolder(View itemView) {
            super(itemView);
            mNameTextView = (TextView) itemView.findViewById(R.id.usage_detail_operator_layout_textview_name);
            mUsageTextView = (TextView) itemView.findViewById(R.id.usage_detail_operator_layout_textview_usage);
            mUsageUnitTextView = (TextView) itemView.findViewById(R.id.usage_detail_operator_layout_textview_usage_unit);
            mCostTextView = (TextView) itemView.findViewById(R.id.usage_detail_operator_layout_textview_cost);
            mCostUnitTextView = (TextView) itemView.findViewById(R.id.usage_detail_operator_layout_textview_cost_unit);
        }

        @Override
        public void onBindItem(IUsageDetailModel model) {
            // Only the operator name is added on top of the shared usage and cost fields.
            mNameTextView.setText(model.operatorName());
        }
    }
    private class TotalViewHolder extends RecyclerView.ViewHolder {
        private TextView mCostTextView;

        public TotalViewHolder(View itemView) {
            super(itemView);
            mCostTextView = (TextView) itemView.findViewById(R.id.usage_detail_total_element_textivew_cost);
        }

        public void bindItem(IUsageDetailTotalModel model) {
            mCostTextView.setText(UsageUtil.formatNumber(model.cost()));
            // The background is set on every bind, because a recycled total row may have shown the
            // other tab's style.
            itemView.setBackgroundResource(model.isParticipate() ? R.drawable.usage_detail_total_participate_round_bg : R.drawable.usage_detail_total_non_participate_round_bg);
        }
    }
    private class RemarkViewHolder extends RecyclerView.ViewHolder {
        private TextView mRemarkTextView;

        public RemarkViewHolder(View itemView) {
            super(itemView);
            mRemarkTextView = (TextView) itemView.findViewById(R.id.usage_detail_remark_element_textview_remark);
        }

        public void bindItem(IUsageDetailRemarkModel m) {
            mRemarkTextView.setText(m.remark());
            // The text color is set on every bind so a recycled holder that showed the red remark
            // does not keep that color.
            mRemarkTextView.setTextColor(m.color());
        }
    }
}
