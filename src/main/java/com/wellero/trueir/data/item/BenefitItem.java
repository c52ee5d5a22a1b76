/*
 * Plain benefit record with no mapping annotations, so any mapping uses the field names as they
 * stand. Every field, including start_date, end_date and the tmv_ fields, is a string that starts
 * empty.
 */
package com.wellero.trueir.data.item;

public class BenefitItem implements DataItem {
	public String benefit_id = "";
	public String name_en = "";
	public String name_th = "";
	public String description_en = "";
	public String description_th = "";
	public String thumb = "";
	public String photo = "";
	public String url = "";
	public String tmv_post = "";
	public String tmv_pre = "";
	public String tmv_h_post = "";
	public String tmv_h_pre = "";
	public String tmv_h_2100_post = "";
	public String tmv_h_2100_pre = "";
	public String start_date = "";
	public String end_date = "";
	public String status = "";
	public String update_date = "";
}
