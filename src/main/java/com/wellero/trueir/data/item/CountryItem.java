/*
 * Holds one country record with names, ISO codes, mobile codes and a keyword, and has no behavior
 * of its own. Every field starts as an empty string, so an unmapped key reads as "" rather than
 * null.
 */
package com.wellero.trueir.data.item;

import com.cyneno.android.tool.data.annotations.ColumnName;
import com.cyneno.android.tool.data.annotations.SerializedName;

/**
 * Keys use the cyneno SerializedName only, so Gson parsing maps these by field name; each also
 * maps to a C_-prefixed database column.
 */
public class CountryItem implements DataItem {

	@ColumnName("C_ID")
	@SerializedName("id")
	public String id = "";

	@ColumnName("C_CountryCode")
	@SerializedName("country_code")
	public String country_code = "";

	@ColumnName("C_CountryNameEN")
	@SerializedName("country_name_en")
	public String country_name_en = "";

	@ColumnName("C_CountryNameTH")
	@SerializedName("country_name_th")
	public String country_name_th = "";

	@ColumnName("C_UpdatedDate")
	@SerializedName("update_date")
	public String update_date = "";

	@ColumnName("C_ISO")
	@SerializedName("iso")
	public String iso = "";

	@ColumnName("C_ISO_ALPHA_3")
	@SerializedName("iso_alpha_3")
	public String iso_alpha_3 = "";

	/**
	 * mcc and mnc are kept as strings, so a code with leading zeros keeps them and is never
	 * treated as a number.
	 */
	@ColumnName("C_MCC")
	@SerializedName("mcc")
	public String mcc = "";

	@ColumnName("C_MNC")
	@SerializedName("mnc")
	public String mnc = "";

	@ColumnName("C_Keyword")
	@SerializedName("keyword")
	public String keyword = "";

}
