/*
 * A PagerAdapter that uses the object from getObject as each page key and maps it to its view.
 * Destroyed views go into a pool, and instantiateItem hands the oldest pooled view to getView as
 * convertView. Keys and views go into a Hashtable, which throws on null, so getObject and getView
 * must not return null.
 */
package com.wellero.trueir.components.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Hashtable;
import java.util.Vector;

public abstract class ReUsePagerAdapter<T> extends PagerAdapter {

	public View getViewByObject(T object) {
		return viewMapList.get(object);
	}

	protected abstract T getObject(final int position);
	protected abstract int getObjectPosition(Object object);

	private Hashtable<T, View> viewMapList;
	private Vector<View> openViewList;

	public ReUsePagerAdapter() {
		viewMapList = new Hashtable<T, View>();
		openViewList = new Vector<View>();
	}
	
	protected abstract View getView(int position, T object, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		T object = getObject(position);
		// Takes the oldest recycled view, or null when the pool is empty.
		View view = getView(position, object, openViewList != null && openViewList.size() > 0 ? openViewList.remove(0) : null, container) ;
		if (view.getParent() == null) {
			container.addView(view);
		}
		viewMapList.put(object, view);
		return object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = viewMapList.remove(object);
		openViewList.add(view);
		container.removeView(view);
	}
	
	@Override
	public final int getItemPosition(Object object) {
		return getObjectPosition(object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Compares by identity against the view stored for this key.
		return viewMapList.get(object) == view;
	}

}
