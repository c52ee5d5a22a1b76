/*
 * Moves the schema to version 5 by adding seventeen text columns. Fourteen go to Package, two to
 * Tariff and one to Country. The statements run in list order, then DataVersion is emptied and the
 * date check is zeroed. doUpdate returns true, so the base class records version 5.
 */
package com.wellero.trueir.data.db.updater;

import android.content.Context;

import com.wellero.trueir.data.db.IIRDatabase;

import java.util.Arrays;
import java.util.List;

public class DBUpdaterV5 extends DBUpdater {

    public DBUpdaterV5(Context context) {
        super(context, 5);
    }

    /**
     * The Package columns come in matching prepaid and postpaid sets of seven: remarks in two
     * languages, three account categories, a group and a status. As in version 4, each column is
     * NOT NULL with DEFAULT ''. For example, a Package row that existed before the update reads ''
     * in all fourteen new columns.
     */
    private static List<String> UPDATE_SQL = Arrays.asList(

            "ALTER TABLE `Package` ADD COLUMN 'P_PrepaidPackageRemarkTh' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PrepaidPackageRemarkEn' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PrepaidAccountCategoryI' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PrepaidAccountCategoryB' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PrepaidAccountCategoryC' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PrepaidPackageGroup' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PrepaidPackageStatus' text NOT NULL DEFAULT ''",

            "ALTER TABLE `Package` ADD COLUMN 'P_PostpaidPackageRemarkTh' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PostpaidPackageRemarkEn' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PostpaidAccountCategoryI' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PostpaidAccountCategoryB' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PostpaidAccountCategoryC' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PostpaidPackageGroup' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Package` ADD COLUMN 'P_PostpaidPackageStatus' text NOT NULL DEFAULT ''",

            "ALTER TABLE `Tariff` ADD COLUMN 'T_GroupChargeName' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_GroupChargeDesc' text NOT NULL DEFAULT ''",

            "ALTER TABLE `Country` ADD COLUMN 'C_ISO_Alpha_3' text NOT NULL DEFAULT ''"

    );

    @Override
    protected boolean doUpdate(IIRDatabase db) {
        // The index loop walks the fixed list once, with its size cached as size. It executes the
        // seventeen statements in their declared order.
        for (int i = 0, size = UPDATE_SQL.size(); i < size; i++) {
            db.execSQL(UPDATE_SQL.get(i));
        }

        // This is the same DataVersion reset and date-check zeroing as in the earlier updaters.
        db.clearTable("DataVersion");
        db.setDateCheck(0);
        // Returns true unconditionally, so reaching this line means version 5 is written.
        return true;
    }

}
