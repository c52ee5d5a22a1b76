/*
 * Moves the schema to version 3 by rebuilding two tables instead of altering them. AppInfo and
 * Banner are dropped, recreated with new columns and refilled from JSON files bundled under the
 * app's assets in db/v3. Each file's "items" array is turned back into a string and mapped to item
 * objects with Gson. The rows are inserted through the database's add methods. The shared
 * DataVersion reset runs last, and doUpdate returns true, so version 3 is recorded.
 */
package com.wellero.trueir.data.db.updater;

import android.content.Context;

import com.google.gson.Gson;
import com.cyneno.android.tool.Log;
import com.cyneno.android.tool.utils.IOUtils;
import com.cyneno.android.tool.utils.JSONObjectBuilder;
import com.wellero.trueir.data.db.IIRDatabase;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.BannerItem;

import java.io.IOException;
import java.io.InputStream;

public class DBUpdaterV3 extends DBUpdater {

    public DBUpdaterV3(Context context) {
        super(context, 3);
    }

    @Override
    protected boolean doUpdate(IIRDatabase db) {
        // AppInfo is rebuilt before Banner. The reset runs only after both tables are refilled.
        updateAppInfoTable(db);
        updateBannerTable(db);

        resetDataVersion(db);
        return true;
    }

    private void resetDataVersion(IIRDatabase db) {

        db.clearTable("DataVersion");
        db.setDateCheck(0);
    }

    private void updateBannerTable(IIRDatabase db) {

        // Dropping the table discards every existing banner row. After this step, only the rows in
        // the asset file are present.
        db.dropTable("Banner");
        db.execSQL("CREATE TABLE Banner (B_ID integer NOT NULL CONSTRAINT Banner_pk PRIMARY KEY AUTOINCREMENT,B_Type text NOT NULL,B_Image text NOT NULL,B_Link text NOT NULL,B_Platform text NOT NULL,B_SimType text NOT NULL)");

        String content = null;

        // If the asset cannot be opened or read, the IOException is only printed and content stays
        // null.
        try {
            InputStream inputStream = getContext().getAssets().open("db/v3/banner.json");
            String jsonString = IOUtils.readStringFromInputStream(inputStream);
            content = JSONObjectBuilder.create(jsonString).getJSONArray("items").toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Gson returns null for null input, so a failed read leaves the new Banner table empty
        // instead of aborting the update.
        BannerItem[] items = new Gson().fromJson(content, BannerItem[].class);
        if (items != null && items.length > 0) {
            for (BannerItem item : items) {
                db.addBanner(item);
            }
        }

    }

    /**
     * Drop, create and fill must run in this order. Inserting before the create would target a
     * table that no longer exists.
     */
    private void updateAppInfoTable(IIRDatabase db) {
        deleteAppInfoTable(db);
        createNewAppInfoTable(db);
        updateNewAppInfoTable(db);
    }

    private void updateNewAppInfoTable(IIRDatabase db) {
        String content = null;

        // This read works the same way as the banner read: on an IOException, content stays null.
        try {
            InputStream inputStream = getContext().getAssets().open("db/v3/app_info.json");
            String jsonString = IOUtils.readStringFromInputStream(inputStream);
            content = JSONObjectBuilder.create(jsonString).getJSONArray("items").toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This may be null when the read failed; the overload below checks for that.
        AppInfoItem[] items = new Gson().fromJson(content, AppInfoItem[].class);

        updateNewAppInfoTable(db, items);
    }

    private void deleteAppInfoTable(IIRDatabase db) {
        db.dropTable("AppInfo");
    }

    private void createNewAppInfoTable(IIRDatabase db) {

        db.execSQL("CREATE TABLE AppInfo (AI_ID text NOT NULL CONSTRAINT AppInfo_pk PRIMARY KEY, AI_Type text NOT NULL, AI_TitleEN text NOT NULL,AI_TitleTH text NOT NULL,AI_DescriptionEN text NOT NULL,AI_DescriptionTH text NOT NULL,AI_Action text NOT NULL,AI_Param text NOT NULL,AI_CreatedDate text NOT NULL,AI_UpdatedDate text NOT NULL,AI_SimType text NOT NULL)");
    }

    private void updateNewAppInfoTable(IIRDatabase db, AppInfoItem[] items) {
        // A null or empty array skips the loop, so AppInfo stays as an empty freshly created
        // table.
        if (items != null && items.length > 0) {
            for (AppInfoItem item : items) {
                // Every inserted item's title and id are written at error log level.
                Log.e("add app info = " + item.title);
                Log.e("add app info 2 = " + item.id);
                db.addAppInfo(item);
            }
        }
    }

}
