/*
 * Adapter whose real rows come from an IDataProvider. data replaces the provider's list, getItem
 * reads one entry, and getRealItemCount feeds LoadMoreAdapter's row total.
 */
package com.garvora.android.tool.component.view.injection;

import android.support.v7.widget.RecyclerView;

import com.garvora.android.tool.component.data.injection.DataProvider;
import com.garvora.android.tool.component.data.injection.IDataProvider;

import java.util.List;

public abstract class DataAdapter<VH extends RecyclerView.ViewHolder,VM> extends LoadMoreAdapter<VH>{

	private IDataProvider<VM> mDataProvider;
	
	public DataAdapter() {
		this(new DataProvider<VM>()) ;
	}
	
	public DataAdapter(IDataProvider<VM> dataProvider) {
		
		this.mDataProvider = dataProvider;
		
	}


	/**
	 * Only hands the list to the provider. No notify call happens here, so the caller must refresh
	 * the adapter.
	 */
	public void data(List<VM> data){
		
		mDataProvider.data(data) ;
	}
	
	public VM getItem(int position){
		
		return mDataProvider.getItem(position) ;
	}
	
	@Override
	public int getRealItemCount() {

		return mDataProvider.getCount();
	}


	
}
