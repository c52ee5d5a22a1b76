package com.wellero.trueir.data.item;

/**
 * Plain record of one active package, with every field, including price, times and remaining, held
 * as a string that starts empty.
 */
public class OtherActivePackageItem implements DataItem {

	public String package_name = "";
	public String package_detail_en = "";
	public String package_detail = "";
	public String price = "";
	public String package_notice = "";
	public String package_start_datetime = "";
	public String package_end_datetime = "";
	public String remaining = "";

}
