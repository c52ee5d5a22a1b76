/*
 * Row holder that keeps the last item given to bindItem and then calls onBindItem with it.
 * Subclasses fill their views in onBindItem and can read the item back later through viewModel().
 */
package com.garvora.android.tool.component.view.injection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindItemViewHolder<VM> extends RecyclerView.ViewHolder {

	private VM mViewModel ;
	
	public BindItemViewHolder(View itemView) {
		super(itemView);
	}

	protected VM viewModel() {

		return mViewModel;
	}

	public final void bindItem(VM viewModel) {

		onBindItem(this.mViewModel = viewModel);
	}

	protected void onBindItem(VM viewModel) {
		
		
	}

}
