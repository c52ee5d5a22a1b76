/*
 * Moves the schema to version 2. It adds two text columns each to AppInfo, Banner and
 * SettingConfig, and one to Package. It then empties DataVersion and zeroes the date check.
 */
package com.wellero.trueir.data.db.updater;

import android.content.Context;

import com.wellero.trueir.data.db.IIRDatabase;

import java.util.Arrays;
import java.util.List;

public class DBUpdaterV2 extends DBUpdater {

    public DBUpdaterV2(Context context) {
        super(context, 2);
    }

    @Override
    protected boolean doUpdate(IIRDatabase db) {
        // The statements run in list order. Each column is added as nullable text with no default,
        // so rows that already exist hold NULL in the new columns.
        final List<String> updateTableStrings = Arrays.asList(

                "ALTER TABLE `AppInfo` ADD COLUMN 'AI_TMV_H_PRE_NEW_IR_READY' text",
                "ALTER TABLE `AppInfo` ADD COLUMN 'AI_TMV_H_2100_PRE_NEW_IR_READY' text",

                "ALTER TABLE `Banner` ADD COLUMN 'B_TMV_H_PRE_NEW_IR_READY' text",
                "ALTER TABLE `Banner` ADD COLUMN 'B_TMV_H_2100_PRE_NEW_IR_READY' text",

                "ALTER TABLE `SettingConfig` ADD COLUMN 'SC_TMV_H_PRE_NEW_IR_READY' text",
                "ALTER TABLE `SettingConfig` ADD COLUMN 'SC_TMV_H_2100_PRE_NEW_IR_READY' text",

                "ALTER TABLE `Package` ADD COLUMN 'P_PackageType' text");

        for (String sql : updateTableStrings) {
            db.execSQL(sql);
        }

        // This reset also follows the schema change in the version 3, 4 and 5 updaters.
        db.clearTable("DataVersion");
        db.setDateCheck(0);

        // Returns true unconditionally, so the base class always records version 2 once every
        // statement has run.
        return true;
    }
}
