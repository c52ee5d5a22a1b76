package com.wellero.trueir.data.item;

import com.google.gson.annotations.SerializedName;
import com.cyneno.android.tool.data.annotations.ColumnName;

/**
 * Fields use the Gson JSON key and a database column only, with no cyneno SerializedName, so
 * cyneno JSON parsing maps them by field name.
 */
public class BannerItem implements DataItem {

    @SerializedName("banner_id")
	@ColumnName("B_ID")
    public String id = "";

    @SerializedName("img")
	@ColumnName("B_Image")
    public String img = "";

    @SerializedName("type")
	@ColumnName("B_Type")
    public String type = "";

    @SerializedName("link")
	@ColumnName("B_Link")
    public String link = "";

    @SerializedName("platform")
	@ColumnName("B_Platform")
    public String platform = "";

    @SerializedName("sim_type")
	@ColumnName("B_SimType")
    public String sim_type = "";

}
