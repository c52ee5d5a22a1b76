/*
 * Holds one database row of the before-traveling menu, with each field mapped to a column by
 * ColumnName. Title and description come in Thai and English pairs, and the getters pick one by
 * LanguageManager.isTh(). toAction hands the raw action string to the contract's Action.toAction.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu.model;

import com.cyneno.android.tool.data.annotations.ColumnName;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.BeforeTravelingMenuContract;

public class BeforeTravelingMenuModel {

    @ColumnName("M_Title")
    public String title;

    @ColumnName("M_TitleEN")
    public String titleEn;

    @ColumnName("M_Description")
    public String description;

    @ColumnName("M_DescriptionEN")
    public String descriptionEn;

    @ColumnName("M_MenuAction")
    public String action;

    /**
     * This is JSON text; BeforeTravelingMenuLogic reads its boolean check_ir flag when building
     * expandable rows.
     */
    @ColumnName("M_MenuParam")
    public String menuParam;

    public String getTitle() {
        return LanguageManager.isTh() ? title : titleEn;
    }

    public String getDescription() {
        return LanguageManager.isTh() ? description : descriptionEn;
    }

    public BeforeTravelingMenuContract.Action toAction() {
        return BeforeTravelingMenuContract.Action.toAction(action);
    }
}
