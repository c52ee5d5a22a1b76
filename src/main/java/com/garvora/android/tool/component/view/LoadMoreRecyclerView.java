/*
 * Calls OnLoadMoreListener.onLoadMore when scrolling brings the adapter's final item into the last
 * attached child. Each constructor installs the same scroll listener through init. That listener
 * compares the last child's adapter position with the last adapter index. mPrevLastChild and
 * mLoadMoreItemIndex stop it from firing again for the same view or for a final index already
 * handled.
 */
package com.garvora.android.tool.component.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class LoadMoreRecyclerView extends RecyclerView {

	private View mPrevLastChild;


	private OnLoadMoreListener mOnLoadMoreListener ;

	// Index of the last adapter item when onLoadMore was last fired; -1 when none is pending.
	private int mLoadMoreItemIndex = -1;
	
	private OnScrollListener mOnScrollListener = new OnScrollListener() {

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

			super.onScrolled(recyclerView, dx, dy);

			LayoutManager layoutManager = getLayoutManager();
			Adapter adapter = getAdapter();
			if (layoutManager == null || adapter == null)
				return;

			// Both counts are turned into last indexes: with 20 items and 8 attached children,
			// itemCount is 19 and childCount is 7.
			int itemCount = layoutManager.getItemCount() - 1;
			int childCount = layoutManager.getChildCount()-1 ;

			View lastChild = layoutManager.getChildAt(childCount);
			if (lastChild == null)
			{
				mPrevLastChild = null ;
				return;
			}

			// While the same view stays last, scrolling by a few pixels does nothing, so the
			// position check runs only when a different view becomes the last child.
			if (lastChild.equals(mPrevLastChild))
				return;

			mPrevLastChild = lastChild ;
			int adapterPos = getChildAdapterPosition(lastChild);
			
			// The last attached row is not the final item, for example position 15 of 0 to 19, so
			// the latch is cleared and a later arrival at the end can fire again.
			if (itemCount > adapterPos)
			{
				mLoadMoreItemIndex = -1 ;
				return ;
			}

			// Already fired for this final item; wait until the data grows or the row leaves view.
			if (itemCount == mLoadMoreItemIndex)
				return ;
			mLoadMoreItemIndex = itemCount ;
			
			// Forgetting the view after firing lets the next scroll check it again, for instance
			// once new data has made it a non-final row.
			mPrevLastChild = null ;
			
			if(mOnLoadMoreListener != null)
				mOnLoadMoreListener.onLoadMore();
			
		}
	};

	public LoadMoreRecyclerView(Context context) {
		super(context);
		init() ;
	}

	public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init() ;
	}

	public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init() ;
	}

	
	private void init(){

		addOnScrollListener(mOnScrollListener);
		
	}
	

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.mOnLoadMoreListener = onLoadMoreListener;
	}
	
	public static interface OnLoadMoreListener{
		
		public void onLoadMore() ;
	}
	
}
