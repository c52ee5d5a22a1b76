/*
 * Item contract that pairs a row's view type code with the payload the row shows.
 */
package com.garvora.android.tool.component.view.injection;

public interface IViewTypeViewModel<T> {

	public int viewType() ;
	
	public T data() ;
	
}
