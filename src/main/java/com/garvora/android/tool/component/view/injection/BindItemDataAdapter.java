/*
 * Binds each real row by passing the provider's item at that position to the holder's bindItem.
 */
package com.garvora.android.tool.component.view.injection;

public abstract class BindItemDataAdapter<VH extends BindItemViewHolder<VM>,VM> extends DataAdapter<VH,VM>{


	@Override
	protected void onBindRealViewHolder(VH viewHolder, int position) {
		viewHolder.bindItem(getItem(position));
		
	}


	
}
