/*
 * Base adapter that turns item-view clicks into adapter positions for one
 * OnRecyclerElementClickListener. Each created holder gets the shared click listener. Each bind
 * records the holder's view against its position in mViewMaps, so a click looks up the position
 * most recently bound to that view. Subclasses supply holders and binding through
 * doCreateViewHolder and doBindViewHolder.
 */
package com.garvora.android.tool.component.view.injection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyneno.android.tool.Log;

import java.util.Hashtable;

public abstract class RecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH> {

	/**
	 * Keyed by item view. A recycled view's entry is overwritten when it is bound again, so a view
	 * moved from position 3 to 17 maps to 17.
	 */
	private Hashtable<View, Integer> mViewMaps;
	private OnRecyclerElementClickListener mOnRecyclerElementClickListener;

	public void setOnRecyclerElementClickListener(
			OnRecyclerElementClickListener onRecyclerElementClickListener) {
		this.mOnRecyclerElementClickListener = onRecyclerElementClickListener;
	}

	public RecyclerViewAdapter() {

		this.mViewMaps = new Hashtable<View, Integer>();

	}

	/**
	 * One listener shared by every item view. It resolves the clicked view through mViewMaps and
	 * does nothing while no element listener is set.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mOnRecyclerElementClickListener != null)
				mOnRecyclerElementClickListener.onRecyclerElementClicked(
						mViewMaps.get(v)
				);
		}
	};

	@Override
	public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		LayoutInflater layoutInflater = LayoutInflater.from(viewGroup
				.getContext());

		VH vh = doCreateViewHolder(layoutInflater, viewGroup, viewType);
		if(vh == null){
			Log.e("TEsttttt "+this);
		}
		vh.itemView.setOnClickListener(mOnClickListener);

		return vh;
	}

	@Override
	public void onBindViewHolder(VH viewHolder, int position) {

		mViewMaps.put(viewHolder.itemView, position);

		doBindViewHolder(viewHolder, position);
	}

	protected abstract VH doCreateViewHolder(LayoutInflater layoutInflater,
			ViewGroup viewGroup, int viewType);

	protected abstract void doBindViewHolder(VH holder, int position);

	public static interface OnRecyclerElementClickListener {

		public void onRecyclerElementClicked(int position);
	}

}
