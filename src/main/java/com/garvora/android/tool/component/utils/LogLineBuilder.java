/*
 * Collects text as newline-terminated lines through chained addLine calls and returns all of it,
 * in order, from toString.
 */
package com.garvora.android.tool.component.utils;

public class LogLineBuilder{

	private StringBuilder mStringBuilder ;

	public LogLineBuilder() {
		this.mStringBuilder = new StringBuilder() ;
	}
	
	public LogLineBuilder addLine(String log){
		
		mStringBuilder.append(log).append('\n') ;
		return this ;
	}

	@Override
	public String toString() {
		return mStringBuilder.toString();
	}

}
