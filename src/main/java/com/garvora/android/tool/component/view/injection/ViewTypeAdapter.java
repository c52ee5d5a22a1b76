/*
 * Adapter whose row view types come from each item's own viewType(), with rows bound through
 * BindItemViewHolder.
 */
package com.garvora.android.tool.component.view.injection;

public abstract class ViewTypeAdapter extends BindItemDataAdapter<BindItemViewHolder<IViewTypeViewModel>, IViewTypeViewModel>{

	
	
	@Override
	protected int onGetItemViewType(int position) {
		
		return getItem(position).viewType();
	}

}
