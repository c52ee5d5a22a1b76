/*
 * Basic IViewTypeViewModel that fixes its view type at construction and holds a payload set
 * through the chainable data(T). The payload is null until that call.
 */
package com.garvora.android.tool.component.view.injection;

public class ViewTypeViewModel<T> implements IViewTypeViewModel<T>{

	private int mViewType ;
	
	private T mData ;
	
	public ViewTypeViewModel(int viewType) {

		this.mViewType = viewType ;
	}
	
	public ViewTypeViewModel<T> data(T data){
		
		this.mData = data ;
		
		return this ;
	}

	@Override
	public int viewType() {
		return mViewType;
	}


	@Override
	public T data() {
		return mData;
	}

}
