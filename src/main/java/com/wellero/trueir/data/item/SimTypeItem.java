/*
 * Describes a SIM type loaded either through annotated field mapping or from a column-name map. It
 * derives prepaid, around-the-world and display-name answers from its text fields.
 */
package com.wellero.trueir.data.item;

import android.text.TextUtils;

import com.cyneno.android.tool.data.annotations.ColumnName;
import com.cyneno.android.tool.data.annotations.SerializedName;
import com.wellero.trueir.LanguageManager;

import java.util.HashMap;

public class SimTypeItem implements DataItem {
    @SerializedName("id")
    @ColumnName("ST_ID")
    public String id = "";

    @SerializedName("sim_type")
    @ColumnName("ST_SimType")
    public String simType = "";

    @ColumnName("ST_GroupSim")
    public String groupSim;

    @SerializedName("displayname")
    @ColumnName("ST_DisplayNameTH")
    public String displayNameTH = "";

    @SerializedName("displayname_en")
    @ColumnName("ST_DisplayNameEN")
    public String displayNameEn = "";

    @ColumnName("T_SimAroundTheWorld")
    public String simAroundTheWorld = "";

    /**
     * Case-sensitive: only "yes" counts, so "Yes" or null gives false.
     */
    public boolean isSimAroundTheWorld() {
        return "yes".equals(simAroundTheWorld);
    }

    /**
     * The && test runs before the ternary. An around-the-world SIM is always prepaid; otherwise a
     * non-empty simType is prepaid if it contains lowercase "pre", so "prepaid" is true and
     * "postpaid" is false. An empty or null simType gives false.
     */
    public boolean isPrePaid() {
        boolean isAround = isSimAroundTheWorld();
        return !isAround && !TextUtils.isEmpty(simType) ? simType.contains("pre") : isAround;
    }

    public String displayName() {
        if (LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th) {
            return displayNameTH;
        }
        return displayNameEn;
    }

    public SimTypeItem() {
    }

    /**
     * Keys missing from the map give null and replace the empty-string defaults.
     * isSimAroundTheWorld and isPrePaid still answer false in that case, but displayName may
     * return null.
     */
    public SimTypeItem(HashMap<String, String> map) {
        id = map.get("ST_ID");

        simType = map.get("ST_SimType");

        groupSim = map.get("ST_GroupSim");

        displayNameTH = map.get("ST_DisplayNameTH");

        displayNameEn = map.get("ST_DisplayNameEN");

        try {
            simAroundTheWorld = map.get("T_SimAroundTheWorld");
        } catch (Exception e) {
        }
    }
}
