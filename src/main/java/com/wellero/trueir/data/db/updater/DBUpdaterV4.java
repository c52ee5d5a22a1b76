/*
 * Moves the schema to version 4 by adding eleven text columns, one to Country, nine to Tariff and
 * one to Package. It runs each ALTER statement in order, then empties DataVersion and zeroes the
 * date check before reporting success.
 */
package com.wellero.trueir.data.db.updater;

import android.content.Context;

import com.wellero.trueir.data.db.IIRDatabase;

import java.util.Arrays;
import java.util.List;

public class DBUpdaterV4 extends DBUpdater {

    public DBUpdaterV4(Context context) {
        super(context, 4);
    }

    /**
     * Every column is declared NOT NULL with DEFAULT ''. SQLite requires a non-null default when
     * it adds a NOT NULL column to a table that already holds rows. Existing rows therefore get an
     * empty string.
     */
    private static List<String> UPDATE_SQL = Arrays.asList(

            "ALTER TABLE `Country` ADD COLUMN 'C_Keyword' text NOT NULL DEFAULT ''",

            "ALTER TABLE `Tariff` ADD COLUMN 'T_NetworkSupportEN' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_NetworkSupportTH' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_FlatRateUnitEN' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_FlatRateUnitTH' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_CallToOther' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_ReceivingCallTH' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_ReceivingCallLocal' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_ReceivingCallOther' text NOT NULL DEFAULT ''",
            "ALTER TABLE `Tariff` ADD COLUMN 'T_Keyword' text NOT NULL DEFAULT ''",

            "ALTER TABLE `Package` ADD COLUMN 'P_CodeBuyPackagePostpaid' text NOT NULL DEFAULT ''"

    );

    @Override
    protected boolean doUpdate(IIRDatabase db) {
        // The statements run one at a time in list order. No check is made for columns that
        // already exist.
        for (int i = 0, size = UPDATE_SQL.size(); i < size; i++) {
            db.execSQL(UPDATE_SQL.get(i));
        }

        db.clearTable("DataVersion");
        db.setDateCheck(0);
        // True lets the base class store version 4.
        return true;
    }

}
