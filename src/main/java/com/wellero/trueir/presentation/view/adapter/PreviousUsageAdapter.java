/*
 * Lists UsageItem entries, one row each, showing the country name and total cost with a currency
 * unit. A row click goes from the holder's onClick to a PreviousUsageViewHolderClicks callback
 * built in onCreateViewHolder. That callback passes the row's country text to the adapter's
 * OnItemClickListener. The row count is taken once from the vector's size in the constructor.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.data.item.UsageItem;

import java.util.ArrayList;
import java.util.Vector;

public class PreviousUsageAdapter extends RecyclerView.Adapter<PreviousUsageAdapter.PreviousUsageViewHolder>
{
    private final int ROW_HEADER = 0;
    private final int ROW_EVEN = 1;
    private final int ROW_ODD = 2;
    private int ROW_MIDDLE;
    private int ROW_BOTTOM;

    private ArrayList<PreviousUsageViewHolder> viewHoldersList = new ArrayList<PreviousUsageViewHolder>();

    private final LayoutInflater layoutInflater;
    private final RecyclerView rv;

    private final Context mContext;
    private Vector<UsageItem> vUsageItem;
    /**
     * Captured from vUsageItem.size() at construction; bind reads the vector by position, so its
     * size must stay the same while the adapter is in use.
     */
    private int numRowDialogCheckRateDetail;

    public PreviousUsageAdapter(Context context, RecyclerView rv, Vector<UsageItem> vUsageItem)
    {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rv = rv;
        this.mContext = context;

        this.vUsageItem = vUsageItem;

        numRowDialogCheckRateDetail = vUsageItem.size();
    }

    private View view(ViewGroup parent, int layout, int viewType)
    {
        return layoutInflater.inflate(layout, parent, false);
    }

    @Override
    public int getItemCount()
    {
        return numRowDialogCheckRateDetail;
    }

    /**
     * Caches the row's views and forwards each click with the adapter position and the text
     * currently shown in the country and cost views.
     */
    static class PreviousUsageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @SuppressWarnings("UnusedDeclaration")
        PreviousUsageAdapter adapter;

        View row = null;

        RelativeLayout previousUsageLayout;

        TextView countryTextView;
        TextView totalCostTextView;
        TextView totalCostUnitTextView;

        public PreviousUsageViewHolderClicks mListener;

        public interface PreviousUsageViewHolderClicks
        {
            public void onPreviousUsageItemClick(int position, String countryName, String totalCost);
        }

        public PreviousUsageViewHolder(PreviousUsageAdapter adapter, View row, PreviousUsageViewHolderClicks mListener)
        {
            super(row);
            this.adapter = adapter;
            this.row = row;

            this.mListener = mListener;

            this.previousUsageLayout = (RelativeLayout) row.findViewById(R.id.row_previous_usage_layout);

            this.countryTextView = (TextView) row.findViewById(R.id.row_previous_usage_country);
            this.totalCostTextView = (TextView) row.findViewById(R.id.row_previous_usage_total);
            this.totalCostUnitTextView = (TextView) row.findViewById(R.id.row_previous_usage_estimated_cost_unit);

            row.setOnClickListener(this);

        }

        @Override
        public void onClick(View view)
        {
            // Reads the text views rather than the data, so the callback gets whatever was last
            // bound to this holder.
            mListener.onPreviousUsageItemClick(getAdapterPosition(), countryTextView.getText().toString(), totalCostTextView.getText().toString());
        }
    }

    private int rowHeight;

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public PreviousUsageAdapter.PreviousUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = view(parent, R.layout.row_previous_usage, viewType);
        // Only the second argument, the country text, is passed on, and onItemClickListener must
        // be set through setOnItemClickListener before any row is clicked.
        PreviousUsageViewHolder.PreviousUsageViewHolderClicks clicks = new PreviousUsageViewHolder.PreviousUsageViewHolderClicks()
        {
            @Override
            public void onPreviousUsageItemClick(int position, String pro, String rat)
            {
                Log.e("", "onPreviousUsageItemClick ssssss");
                onItemClickListener.onUserPreviousUsageItemClicked(pro);
            }
        };

        PreviousUsageViewHolder holder = new PreviousUsageViewHolder(this, view, clicks);

        return holder;
    }

    @Override
    public void onBindViewHolder(PreviousUsageViewHolder v, int position)
    {
        // position indexes the vector directly, because this list has no header or footer rows.
        UsageItem usageItem = vUsageItem.get(position);

        String country_name = usageItem.country_name;
        String total_cost = usageItem.total_cost;

        v.countryTextView.setText(country_name);
        v.totalCostTextView.setText(total_cost);
        // The unit label is a fixed string resource, set again on every bind.
        v.totalCostUnitTextView.setText(mContext.getResources().getString(R.string.dialog_check_rate_baht));
        rowHeight = v.itemView.getHeight();
    }

    public interface OnItemClickListener
    {
        void onUserPreviousUsageItemClicked(String userPro);
    }
}
