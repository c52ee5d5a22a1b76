/*
 * Holds one app info record that maps to JSON and to database columns, with two variants each of
 * its title and description. title() and description() read the current language from
 * LanguageManager on every call and return the _en variant or the plain field. Every field starts
 * as an empty string, so a key the parser does not supply leaves "" rather than null.
 */
package com.wellero.trueir.data.item;

import com.google.gson.annotations.SerializedName;
import com.cyneno.android.tool.data.annotations.ColumnName;
import com.wellero.trueir.LanguageManager;

/**
 * Each field carries three annotations: the Gson JSON key, a database column name, and the
 * cyneno JSON key, so renaming a field without all three breaks one of the mappings.
 */
public class AppInfoItem implements DataItem {

	@SerializedName("app_info_id")
	@ColumnName("AI_ID")
	@com.cyneno.android.tool.data.annotations.SerializedName("app_info_id")
	public String id = "";

	@SerializedName("type")
	@ColumnName("AI_Type")
	@com.cyneno.android.tool.data.annotations.SerializedName("type")
	public String type = "";

	@SerializedName("title")
	@ColumnName("AI_TitleTH")
	@com.cyneno.android.tool.data.annotations.SerializedName("title")
	public String title = "";

	@SerializedName("title_en")
	@ColumnName("AI_TitleEN")
	@com.cyneno.android.tool.data.annotations.SerializedName("title_en")
	public String title_en = "";

	@SerializedName("description")
	@ColumnName("AI_DescriptionTH")
	@com.cyneno.android.tool.data.annotations.SerializedName("description")
	public String description = "";

	@SerializedName("description_en")
	@ColumnName("AI_DescriptionEN")
	@com.cyneno.android.tool.data.annotations.SerializedName("description_en")
	public String description_en = "";

	@SerializedName("action")
	@ColumnName("AI_Action")
	@com.cyneno.android.tool.data.annotations.SerializedName("action")
	public String action = "";

	@SerializedName("param")
	@ColumnName("AI_Param")
	@com.cyneno.android.tool.data.annotations.SerializedName("param")
	public String param = "";

	/**
	 * created and updated are stored as raw strings, and nothing in this class parses them into
	 * dates.
	 */
	@SerializedName("created")
	@ColumnName("AI_CreatedDate")
	@com.cyneno.android.tool.data.annotations.SerializedName("created")
	public String created = "";

	@SerializedName("updated")
	@ColumnName("AI_UpdatedDate")
	@com.cyneno.android.tool.data.annotations.SerializedName("updated")
	public String updated = "";

	@SerializedName("sim_type")
	@ColumnName("AI_SimType")
	@com.cyneno.android.tool.data.annotations.SerializedName("sim_type")
	public String sim_type = "";

	/**
	 * Returns title_en only when the current language equals LanguageManager.en, and title for any
	 * other value. Because the check runs on every call, a language change shows on the next call
	 * without reloading the item.
	 */
	public String title() {
		// language 0 selects the English text
		if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
			return title_en;
		} else {
			return title;
		}
	}

	/**
	 * Uses the same rule as title(). For example, with any language other than en it returns
	 * description, even if description is "" and description_en is filled.
	 */
	public String description() {
		if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.en) {
			return description_en;
		} else {
			return description;
		}
	}

}
