/*
 * Feeds a RecyclerView a mixed list of package rows and buy-topping rows. Each model's
 * viewType().type() picks the row kind: 0 is a package holder and 1 is a buy holder. The adapter
 * registers itself as the click listener on every buy holder and relays clicks to an outer
 * listener, which NewIRReadySIMLayout sets. The list is held by reference, and setData does not
 * notify, so the caller must call notifyDataSetChanged.
 */
package com.wellero.trueir.presentation.view.usages.newirreadysim;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellero.trueir.R;
import com.wellero.trueir.databinding.NewIrReadySimBuyToppingViewBinding;
import com.wellero.trueir.databinding.NewIrReadySimPackageViewBinding;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMBuyViewModel;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMPackageViewModel;
import com.wellero.trueir.presentation.models.usage.view.INewIRReadySIMViewModel;

import java.util.List;

public class NewIRReadySIMAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NewIRReadySIMBuyViewHolder.OnBuyToppingClickListener {

    private List<INewIRReadySIMViewModel> mData;
    private NewIRReadySIMBuyViewHolder.OnBuyToppingClickListener mOnBuyToppingClickListener;

    public void setOnBuyToppingClickListener(NewIRReadySIMBuyViewHolder.OnBuyToppingClickListener onBuyToppingClickListener) {
        mOnBuyToppingClickListener = onBuyToppingClickListener;
    }

    /**
     * Only replaces the reference; NewIRReadySIMLayout.setData follows it with
     * notifyDataSetChanged.
     */
    public void setData(List<INewIRReadySIMViewModel> data) {
        mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The type code comes from the model, so the holder chosen in onCreateViewHolder matches
        // the casts in onBindViewHolder.
        return mData.get(position).viewType().type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: {
                NewIrReadySimPackageViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.new_ir_ready_sim_package_view, parent, false);
                holder = new NewIRReadySIMPackageViewHolder(binding);
                break;
            }
            case 1: {
                NewIrReadySimBuyToppingViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.new_ir_ready_sim_buy_topping_view, parent, false);
                holder = new NewIRReadySIMBuyViewHolder(binding);
                ((NewIRReadySIMBuyViewHolder) holder).setOnBuyToppingClickListener(this);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        INewIRReadySIMViewModel data = mData.get(position);

        // The cast depends on type code 0 belonging to a package model and 1 to a buy model.
        switch (viewType) {
            case 0: {
                INewIRReadySIMPackageViewModel viewModel = (INewIRReadySIMPackageViewModel) data;
                ((NewIRReadySIMPackageViewHolder) holder).bindItem(viewModel);
                break;
            }
            case 1: {
                INewIRReadySIMBuyViewModel viewModel = (INewIRReadySIMBuyViewModel) data;
                ((NewIRReadySIMBuyViewHolder) holder).bindItem(viewModel);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions before setData runs.
        return null != mData ? mData.size() : 0;
    }

    @Override
    public void onBuyToppingClicked(INewIRReadySIMBuyViewModel viewModel) {
        // Clicks are dropped when no outer listener is set.
        if (null != mOnBuyToppingClickListener) {
            mOnBuyToppingClickListener.onBuyToppingClicked(viewModel);
        }
    }

}
