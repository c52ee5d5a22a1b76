/*
 * Shows a cost-estimate table as one header row, one row per UsageDetailsItem, and one footer row.
 * getItemViewType maps each adapter position to header, footer, or an alternating odd or even data
 * row. onCreateViewHolder inflates a shared row layout and hides the part that type does not use.
 * onBindViewHolder fills data rows from the item at position minus one, because the header takes
 * position 0. The row count is fixed when the adapter is built, and checked state is read from the
 * supplied ChoiceMode.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.data.item.UsageDetailsItem;
import com.wellero.trueir.domain.utils.ChoiceMode;
import com.wellero.trueir.domain.utils.Common;

import java.util.Vector;

public class EstimateCostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so the four values must stay distinct.
     */
    private final int ROW_HEADER = 0;
    private final int ROW_EVEN = 1;
    private final int ROW_ODD = 2;
    private final int ROW_FOOTER = 3;

    private final LayoutInflater layoutInflater;
    private final RecyclerView rv;

    private final ChoiceMode choiceMode;
    private final Vector<UsageDetailsItem> usageDetailsItemList;
    /**
     * Total adapter rows: the item count plus the header and footer rows.
     */
    private int numRowEstimateCost;

    public EstimateCostAdapter(Context context, RecyclerView rv, ChoiceMode choiceMode, Vector<UsageDetailsItem> usageDetailsItemList)
    {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rv = rv;
        this.choiceMode = choiceMode;

        // The vector is kept by reference and read on each bind, but the row count below is
        // computed only here, so its size must stay the same while this adapter is in use.
        this.usageDetailsItemList = usageDetailsItemList;

        // one header row and one footer row around the items
        numRowEstimateCost = usageDetailsItemList.size() + 2;
    }

    /**
     * Inflates without attaching (attachToRoot false), so the parent's layout params apply and the
     * RecyclerView attaches the row itself; viewType is not consulted.
     */
    private View view(ViewGroup parent, int layout, int viewType)
    {
        return layoutInflater.inflate(layout, parent, false);
    }

    /**
     * Delegates to the ChoiceMode given at construction with the position unchanged, so it is an
     * adapter position that counts the header row.
     */
    public boolean isChecked(int position)
    {
        return choiceMode.isChecked(position);
    }

    @Override
    public int getItemCount()
    {
        return numRowEstimateCost;
    }

    /**
     * Wraps the shared row_estimate_cost layout, which holds both a header block and a main data
     * block; each view type hides the block it does not need, and binding writes only to the text
     * views.
     */
    static class SettingViewHolder extends RecyclerView.ViewHolder
    {
        @SuppressWarnings("UnusedDeclaration")
        EstimateCostAdapter adapter;

        View row = null;

        LinearLayout headerRowLayout;
        LinearLayout cellLineSeparator;
        LinearLayout mainRowLayout;
        LinearLayout packageNameLayout;

        TextView subPackageNameLayout;

        TextView specialPackageNameTextView;
        TextView callRatePriceTextView;
        TextView averageCallRatePriceTextView;
        TextView averageCallRatePriceUnitTextView;

        public SettingViewHolder(EstimateCostAdapter adapter, View row)
        {
            super(row);
            this.adapter = adapter;
            this.row = row;

            this.headerRowLayout = (LinearLayout) row.findViewById(R.id.row_dialog_check_rate_detail_header_row_layout);

            this.cellLineSeparator = (LinearLayout) row.findViewById(R.id.row_dialog_check_rate_detail_cell_line_separator);

            this.mainRowLayout = (LinearLayout) row.findViewById(R.id.row_dialog_check_rate_detail_main_row_content_layout);

            this.packageNameLayout = (LinearLayout) row.findViewById(R.id.row_dialog_check_rate_detail_package_name_layout);

            this.subPackageNameLayout = (TextView) row.findViewById(R.id.row_dialog_check_rate_detail_sub_package_name_text_view);

            this.specialPackageNameTextView = (TextView) row.findViewById(R.id.row_dialog_check_rate_detail_package_name_text_view);
            this.callRatePriceTextView = (TextView) row.findViewById(R.id.row_dialog_check_rate_detail_call_price_text_view);
            this.averageCallRatePriceTextView = (TextView) row.findViewById(R.id.row_dialog_check_rate_detail_call_average_price_text_view);
            this.averageCallRatePriceUnitTextView = (TextView) row.findViewById(R.id.row_dialog_check_rate_detail_call_average_price_unit_text_view);
        }
    }

    /**
     * Holds the row_estimate_cost_1 footer view, which onBindViewHolder leaves untouched.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder
    {
        public FooterViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case ROW_HEADER:
            {
                // =============== ROW_HEADER ===============
                final View view = view(parent, R.layout.row_estimate_cost, viewType);
                SettingViewHolder holder = new SettingViewHolder(this, view);
                // Header rows show only the header block, so the data block is removed from the
                // layout.
                holder.mainRowLayout.setVisibility(View.GONE);

                return holder;
                // =============== END OF ROW_HEADER ===============
            }

            case ROW_EVEN:
            {
                // =============== ROW_EVEN ===============
                final View view = view(parent, R.layout.row_estimate_cost, viewType);
                final SettingViewHolder holder = new SettingViewHolder(this, view);
                holder.headerRowLayout.setVisibility(View.GONE);

                // A zero width with weight 0.5 makes the LinearLayout size the package-name column
                // by its weight share of the row rather than by its content.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.round(Common.pxFromDp(view.getContext(), 0.0f)), LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                holder.packageNameLayout.setLayoutParams(lp);
                return holder;
                // =============== END OF ROW_EVEN ===============
            }

            case ROW_ODD:
            {
                // =============== ROW_ODD ===============
                final View view = view(parent, R.layout.row_estimate_cost, viewType);
                final SettingViewHolder holder = new SettingViewHolder(this, view);
                holder.headerRowLayout.setVisibility(View.GONE);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.round(Common.pxFromDp(view.getContext(), 0.0f)), LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                holder.packageNameLayout.setLayoutParams(lp);
                // Hidden here, but onBindViewHolder sets this label's visibility again for each
                // item from its recommend field, so the bound value wins.
                holder.subPackageNameLayout.setVisibility(View.GONE);
                // Odd rows get a white background while even rows keep the layout's own, which
                // gives the alternating stripes.
                holder.mainRowLayout.setBackgroundColor(Color.WHITE);
                return holder;
                // =============== END OF ROW_ODD ===============
            }

            case ROW_FOOTER:
            {
                // =============== ROW_FOOTER ===============
                View view = layoutInflater.inflate(R.layout.row_estimate_cost_1, parent, false);
                // =============== END OF ROW_FOOTER ===============
                return new FooterViewHolder(view);
            }

            // Builds a data row like ROW_ODD's, with the header hidden and a white background, but
            // keeps the layout's default column width and the sub-package label.
            default:
            {
                final View view = view(parent, R.layout.row_estimate_cost, viewType);
                SettingViewHolder holder = new SettingViewHolder(this, view);
                holder.headerRowLayout.setVisibility(View.GONE);

                // BACKGROUND COLOR
                holder.mainRowLayout.setBackgroundColor(Color.WHITE);

                return holder;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position)
    {
        // Header and footer rows have no per-item content; every other type is a data row.
        int viewType = getItemViewType(position);

        switch (viewType)
        {
            case ROW_HEADER: // HEADER ROW
            {
                // =============== ROW_HEADER ===============
                break;
                // =============== END OF ROW_HEADER ===============
            }

            case ROW_FOOTER:
            {
                // =============== ROW_FOOTER ===============
                break;
                // =============== END OF ROW_FOOTER ===============
            }

            default:
            {
                // Only ROW_EVEN and ROW_ODD reach this branch, and both were created as
                // SettingViewHolder, so the cast holds.
                SettingViewHolder valueViewHolder = (SettingViewHolder)v;

                // Any language value other than "en" selects the Thai operator name.
                String languageTextPref = Common.getLocaleStringLanguage(TrueIRApplication.getContext(), "en");

                // position - 1 skips the header row: with 3 items, positions 1, 2 and 3 read items
                // 0, 1 and 2, and position 4 is the footer.
                String operatorName = languageTextPref.equals("en") ? usageDetailsItemList.get(position - 1).operator_en : usageDetailsItemList.get(position - 1).operator_th;

                valueViewHolder.specialPackageNameTextView.setText(operatorName);
                valueViewHolder.callRatePriceTextView.setText(usageDetailsItemList.get(position - 1).usage);

                // A total of "0" (case-insensitive) shows the flat-rate string with the unit
                // hidden; any other text, such as "120", is shown as is with the unit visible.
                // Both branches set the unit's visibility because holders are recycled between
                // rows.
                if (usageDetailsItemList.get(position - 1).total_amount.equalsIgnoreCase("0"))
                {
                    valueViewHolder.averageCallRatePriceTextView.setText(R.string.usage_flat_rate);
                    valueViewHolder.averageCallRatePriceUnitTextView.setVisibility(View.GONE);
                }
                else
                {
                    valueViewHolder.averageCallRatePriceTextView.setText(usageDetailsItemList.get(position - 1).total_amount);
                    valueViewHolder.averageCallRatePriceUnitTextView.setVisibility(View.VISIBLE);
                }

                // Items whose recommend field equals "1" hide the sub-package label and all others
                // show it; both cases are set so a recycled holder carries no stale state.
                if(usageDetailsItemList.get(position - 1).recommend.equals("1"))
                    valueViewHolder.subPackageNameLayout.setVisibility(View.GONE);
                else
                    valueViewHolder.subPackageNameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The footer check comes first, so the last position is never treated as data; with an
        // empty list the count is 2, giving position 0 the header and position 1 the footer.
        if (position == getItemCount() - 1)
        {
            return ROW_FOOTER;
        }

        // Other positions alternate: 0 is the header, the remaining even positions are ROW_EVEN
        // and odd ones ROW_ODD. For example, 3 items give header, odd, even, odd, footer.
        if ((position % 2) == 0)
        {
            if (position == 0)
                return ROW_HEADER;
            else
                return ROW_EVEN;
        }
        else
        {
            return ROW_ODD;
        }
    }

    @Override
    public long getItemId(int position)
    {
        // The adapter position doubles as the item id.
        return position;
    }
}
