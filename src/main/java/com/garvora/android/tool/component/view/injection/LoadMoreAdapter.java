/*
 * Adds an optional footer row after the real rows supplied by subclasses. showLoadMore toggles the
 * footer, which changes getItemCount by one and notifies RecyclerView. getItemViewType marks the
 * final position as ITEM_LOAD_MORE. That type routes creation to onCreateLoadMoreView and skips
 * binding. Every other position goes through the onCreateRealViewHolder and onBindRealViewHolder
 * hooks with the subclass's VH type.
 */
package com.garvora.android.tool.component.view.injection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.android.tool.component.R;

public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerViewAdapter<RecyclerView.ViewHolder>{

	public static final int ITEM_VIEW = 512 ;

	/**
	 * Subclass types from onGetItemViewType must differ from this value. Otherwise real rows of
	 * that type skip binding, and while the footer shows they get footer holders.
	 */
	public static final int ITEM_LOAD_MORE = 513 ;

	private boolean mShowLoadMore ;
	
	private View mLoadMoreView ;
	

	public boolean isShowLoadMore() {
		return mShowLoadMore;
	}
	
	public void showLoadMore(boolean showLoadMore){
		
		if(mShowLoadMore == showLoadMore)
			return ;
		
		mShowLoadMore = showLoadMore ;
		
		onShowLoadMore() ;
	}
	
	protected void onShowLoadMore(){
		// Runs after mShowLoadMore has flipped, so the count already reflects the new state. With
		// 10 real rows it is 11 when showing and 10 when hiding, which gives index 10 for the
		// footer either way.
		int oldRealItemCount = getItemCount() ;
		
		if(mShowLoadMore){
			
			notifyItemInserted(getItemCount()-1);
			
		}else{

			// the load more row sat right after the last real item
			if(oldRealItemCount > 0)
				notifyItemRemoved(oldRealItemCount);
			else
				notifyDataSetChanged() ;
		}
		
	}
	
	protected View onCreateLoadMoreView(LayoutInflater layoutInflater,ViewGroup parent){
		
		return layoutInflater.inflate(R.layout.load_more_element, parent,false) ;
	}
	
	@Override
	public int getItemViewType(int position) {

		// When shown, the footer is always the final position. This check runs before the subclass
		// hook, so onGetItemViewType never receives the footer's position.
		if(mShowLoadMore && position == getItemCount()-1)
			return ITEM_LOAD_MORE ;
		
		return onGetItemViewType(position);
	}


	protected int onGetItemViewType(int position){
		
		return ITEM_VIEW ;
	}
	
	@Override
	protected RecyclerView.ViewHolder doCreateViewHolder(
			LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
		
		// Also requires mShowLoadMore, so while the footer is hidden even ITEM_LOAD_MORE is routed
		// to onCreateRealViewHolder.
		if (mShowLoadMore && viewType == ITEM_LOAD_MORE) {
			
			View view = onCreateLoadMoreView(layoutInflater, parent) ;

			return new LoadMoreViewHolder(view);
		} else {

			return onCreateRealViewHolder(layoutInflater, parent, viewType);
		}

		
	}
	

	@SuppressWarnings("unchecked")
	@Override
	protected final void doBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		// The unchecked cast holds because onBindViewHolder below stops footer rows before this
		// point, so only holders from onCreateRealViewHolder arrive here.
		onBindRealViewHolder((VH)viewHolder,position);

	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		// The footer carries no data, so it skips both the position map and the real bind in the
		// superclass.
		if(getItemViewType(position) == ITEM_LOAD_MORE)
			return;

		super.onBindViewHolder(viewHolder, position);
	}

	protected abstract VH onCreateRealViewHolder(LayoutInflater layoutInflater,ViewGroup parent,int viewType) ;
	
	protected abstract void onBindRealViewHolder(VH viewHolder,int position) ;
	
	protected abstract int getRealItemCount() ;
	
	
	@Override
	public int getItemCount() {
		
		int itemCount = getRealItemCount() ;
		
		return mShowLoadMore ? itemCount + 1 : itemCount ;
	}

	protected class LoadMoreViewHolder extends RecyclerView.ViewHolder {

		public LoadMoreViewHolder(View view) {
			super(view);
		}
		
	}
}
