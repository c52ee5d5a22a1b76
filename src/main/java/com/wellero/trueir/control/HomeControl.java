/*
 * Keeps the subscriber number read from IRPreference in a static field and exposes the stored IR
 * activation value.
 */
package com.wellero.trueir.control;

import com.wellero.trueir.data.db.IRPreference;

public class HomeControl {
	public static final String ON = "1";
	public static final String OFF = "0";
	public static final String PROGRESS = "2";
	private static String msisdn = "";
	
	public HomeControl(){
		msisdn = IRPreference.getMSISDN();
	}
	
	/**
	 * Returns an empty string until a HomeControl has been constructed at least once.
	 */
	public static String getPhoneNumber(){
		return msisdn;
	}
	
	public static String checkIR() {
		return IRPreference.getIrActivation();
	}
}
