/*
 * Provides one shared access point to a local SQLite file that holds tariffs, packages, countries,
 * SIM types, banners, time zones, app settings and notifications. newInstance must be called
 * first. It builds the single instance, drops the local file when the bundled asset reports a
 * newer version than the stored one, and creates and opens the static dbHelper that every later
 * call uses. Most read methods build a SELECT by string concatenation, often filtered by the SIM
 * type and around-the-world values from IRPreference, and turn the cursor into string maps,
 * DataHolder models or Xson items. Write methods build ContentValueBuilder rows to insert or
 * update, and the delete methods empty whole tables so a sync can refill them.
 */
package com.wellero.trueir.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.cyneno.android.tool.data.datareader.Xson;
import com.cyneno.android.tool.data.holder.DataHolder;
import com.cyneno.android.tool.utils.FileUtil;
import com.wellero.trueir.AccountCategory;
import com.wellero.trueir.BuildConfig;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.TrueIRApplication;
import com.wellero.trueir.components.banner.model.impl.DBBannerModel;
import com.wellero.trueir.data.PackageType;
import com.wellero.trueir.data.item.AppInfoItem;
import com.wellero.trueir.data.item.BannerItem;
import com.wellero.trueir.data.item.CountryItem;
import com.wellero.trueir.data.item.PackageCodeItem;
import com.wellero.trueir.data.item.SimTypeItem;
import com.wellero.trueir.data.item.TariffItem;
import com.wellero.trueir.data.item.TimeZoneItem;
import com.wellero.trueir.data.item.VersionItem;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.utils.UIUtils;
import com.wellero.trueir.presentation.view.utils.ValueUtils;
import com.wellero.trueir.presentation2.model.ICountryModel;
import com.wellero.trueir.presentation2.model.ISimModel;
import com.wellero.trueir.presentation2.model.ITariffModel;
import com.wellero.trueir.presentation2.model.impl.CountryModel;
import com.wellero.trueir.presentation2.model.impl.TariffModel;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.model.BeforeTravelingMenuModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INotificationModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.impl.DBNotificationModel;
import com.wellero.trueir.presentation2.page.packagelist.injection.PackageListItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Both static fields are set once per process and shared by every caller. The context field is
 * used for asset access, path resolution, locale lookups and the tablet check, so it must outlive
 * the instance.
 */
public class IR_DB implements IIRDatabase, IIRDatabaseField {

    private static final String TAG = "IR_DB";

    /**
     * The same file name is used to build the database path, to name the target file in
     * rollbackTo, and as the name handed to the helper.
     */
    private static final String DB_NAME = "db_ir.sqlite";
    /**
     * Stays null until newInstance succeeds in constructing it, so getInstance returns null if
     * called earlier.
     */
    private static IR_DB irDatabase;
    /**
     * Static, so an open helper is reused by updateDB instead of being created again. All queries
     * and writes in this class go through it.
     */
    private static DataBaseHelper dbHelper;
    /**
     * Holds whichever Context reached the first newInstance call. Later calls never replace it,
     * because the constructor runs only once.
     */
    private Context context = null;

    /**
     * Private so instances come only from newInstance, which keeps irDatabase the single shared
     * object.
     */
    private IR_DB(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance only while irDatabase is null; later calls ignore their context and
     * return the existing object. If updateDB throws IOException, the trace is printed and the
     * instance is still kept and returned. In that case dbHelper may exist without having been
     * opened, because the exception can come from createDataBase before openDataBase runs.
     */
    public static IR_DB newInstance(Context context) {
        if (irDatabase == null) {
            try {
                irDatabase = new IR_DB(context);

                // Runs before the instance is returned, so the first caller gets a database file
                // that has already been checked against the bundled version.
                irDatabase.updateDB();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return irDatabase;
    }

    /**
     * Returns only the cached instance and never creates one. Callers that can run before
     * newInstance must handle null.
     */
    public static IR_DB getInstance() {
        return irDatabase;
    }

    /**
     * Order matters: resolve the path, make sure the folder exists, remove an outdated file, then
     * create and open through the helper. Reordering the delete after the helper block would leave
     * the old file in use.
     */
    private void updateDB() throws IOException {

        // The path depends on a build flag, so the same code can keep the database in external app
        // storage or in the application's database folder.
        String databasePath = getDatabasePath();

        File file = new File(databasePath);

        File parentFolder = file.getParentFile();
        // The parent folder is created first so the helper has a place to put the file. The mkdirs
        // result is not checked.
        if (!parentFolder.exists()) {
            parentFolder.mkdirs();
        }

        // These two lines log under a fixed tag whether the file and its folder exist at this
        // moment, before any delete.
        Log.e("item_estimate_charges","dbfile = "+file.exists());
        Log.e("item_estimate_charges","parentFolder = "+parentFolder.exists());

        // a newer bundled database replaces the local copy
        if (isHasBundleVersionUpdate()) {
            // The delete has to happen before the helper block below, which creates the database
            // at this same path.
            file.delete();
        }

        // A new helper is made only when there is none or the existing one is closed. With an open
        // helper nothing is recreated, even if the file was just deleted above.
        if (dbHelper == null || !dbHelper.isOpen()) {
            dbHelper = new DataBaseHelper(context,databasePath,DB_NAME);
            // createDataBase runs before openDataBase, so the file is in place before the helper
            // opens it.
            dbHelper.createDataBase();
            dbHelper.openDataBase();
        }


    }

    /**
     * Compares the stored bundle version with the first line of the bundled properties asset and
     * reports true when the stored one sorts lower. String.compareTo compares character by
     * character, not numerically. Stored "1" against bundled "2" gives true, but stored "9"
     * against bundled "10" compares '9' with '1' first and gives false.
     */
    public boolean isHasBundleVersionUpdate() {

        String bundleVersion = IRPreference.getBundleVersion();

        String readBundleVersion = readBundleVersion();

        return bundleVersion.compareTo(readBundleVersion) < 0;
    }

    /**
     * Package-private reader for the bundled version string. It returns the first line of
     * db_ir.properties exactly as it is, without parsing key=value pairs, and falls back to "0"
     * only when opening or reading throws IOException.
     */
    String readBundleVersion() {

        // This default is returned only from the catch path. A successful read returns the line
        // itself, even if that line is null for an empty asset.
        String version = "0";

        try {
            InputStream stream = context.getAssets().open("db_ir.properties");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line = reader.readLine();
            return line;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Picks the database location from BuildConfig.EXTERNAL_DB: the external app folder from
     * FileUtil when the flag is set, otherwise the application class's DATABASE_FOLDER. It returns
     * an absolute path so the helper and File calls see the same location.
     */
    private String getDatabasePath() {
        File file;
        if (BuildConfig.EXTERNAL_DB) {
            file = new File(FileUtil.getExternalAppFolder(context), DB_NAME);
        } else {
            file = new File(TrueIRApplication.DATABASE_FOLDER, DB_NAME);
        }
        return file.getAbsolutePath();
    }

    /**
     * Synchronized on the instance, so two migrations cannot run at the same time through this
     * object. After the helper reports success, it records the database's own VCF_Version as the
     * bundle version, so the next isHasBundleVersionUpdate compares against the migrated data. On
     * failure the preference is left unchanged.
     */
    public synchronized boolean migrateNotification(File databaseFile) {

        File currentDatabaseFile = new File(getDatabasePath());

        // The current file is passed first and the caller's file second; the helper's signature
        // defines what each one is used for.
        boolean migrateNotification = dbHelper.migrateNotification(currentDatabaseFile, databaseFile);
        if (migrateNotification) {
            // Read after the migration through the same helper, so it reflects the database in use
            // now. getVersionControl can yield null or "0", and that value is stored as it is.
            String versionControl = getVersionControl();
            IRPreference.setBundleVersion(versionControl);
            return true;
        }
        return false;
    }

    /**
     * Replaces the live database file with the given file. It closes the helper, deletes any file
     * named DB_NAME in the given file's folder, renames the given file to that name, and reopens
     * the helper only if the rename worked. If the rename fails, the helper is left closed.
     */
    private void rollbackTo(File databaseFile) {
        // The helper must be closed before its file is deleted and replaced underneath it.
        dbHelper.close();
        File dbFile = new File(databaseFile.getParent(), DB_NAME);
        if (dbFile.exists()) {
            dbFile.delete();
        }

        // File.renameTo reports failure by returning false rather than throwing, and no copy is
        // attempted as a fallback.
        boolean successRenamed = databaseFile.renameTo(dbFile);

        if (successRenamed) {
            FileUtil.deleteFile(databaseFile);

            // Reopening only happens on the success path, and only if the helper is not already
            // open.
            if (!dbHelper.isOpen()) {
                dbHelper.openDataBase();
            }
        }

        Log.d(TAG, "rollbackTo: complete");
    }

    /**
     * isExist with no condition is true only when the table can be queried and has at least one
     * row. A missing or empty Notification table therefore returns early, and DELETE runs only
     * when there are rows to remove.
     */
    public void clearNotification() {
        if (!isExist("Notification", null)) {
            return;
        }
        String sql = "DELETE FROM Notification";
        dbHelper.execSQL(sql);
    }

    /**
     * Null or empty lists do nothing. Each model is then checked and written on its own, so one
     * list can produce a mix of inserts and updates.
     */
    public <T extends INotificationModel> void addOrUpdateNotificationList(List<T> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (T model : list) {
            addOrUpdateNotificationList(model);
        }
    }

    /**
     * The existence check uses the pair N_SystemID and N_Type as the key. N_NotificationID is not
     * part of it, so a model with the same system id and type updates the existing row instead of
     * adding another.
     */
    public <T extends INotificationModel> void addOrUpdateNotificationList(T model) {
        if (model == null) {
            return;
        }
        // For example, systemId "A'1" and type X become "N_SystemID='A''1' AND N_Type='X'",
        // because toCondition doubles single quotes. hasWhere is false since isExist adds WHERE
        // itself.
        boolean exist = isExist("Notification", toCondition(new String[]{
                "N_SystemID",
                "N_Type",
        }, new String[]{
                model.systemId(),
                model.type().toString(),
        }, false));
        addOrUpdateNotificationList(model, exist);
    }

    /**
     * Every model in a non-empty list goes through the update-only path, so models without a
     * matching row are skipped rather than inserted.
     */
    public <T extends INotificationModel> void updateNotificationList(List<T> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (T model : list) {
            updateNotificationList(model);
        }
    }

    /**
     * Passing true selects the update branch, which checks again and writes nothing when no row
     * matches the key.
     */
    public <T extends INotificationModel> void updateNotificationList(T model) {
        addOrUpdateNotificationList(model, true);
    }

    /**
     * Writes every notification column from the model. With isExist true, it updates rows matching
     * N_SystemID and N_Type; with false, it inserts without checking, so the caller's flag decides
     * whether a duplicate can be created. model.type() and model.billShockStatus() are
     * dereferenced here, so neither may be null.
     */
    public <T extends INotificationModel> void addOrUpdateNotificationList(T model, boolean isExist) {
        if (model == null) {
            return;
        }
        // Booleans are stored in two styles: N_IsTempRecord as integer 1 or 0, while read state
        // and the non-flat-rate flag come from the model's string forms. A null url is stored as
        // an empty string.
        ContentValueBuilder builder = new ContentValueBuilder()
                .put("N_SystemID", model.systemId())
                .put("N_Type", model.type().toString())
                .put("N_NotificationID", model.notificationId())
                .put("N_EventBeginTime", model.eventBeginTimeAsString())
                .put("N_ActionTime", model.actionTimeAsString())
                .put("N_EventType", model.eventType())
                .put("N_CountryNameEN", model.countryNameEn())
                .put("N_CountryNameTH", model.countryNameTh())
                .put("N_OperatorNameEN", model.operatorNameEn())
                .put("N_OperatorNameTH", model.operatorNameTh())
                .put("N_Timezone", model.timezoneAsString())
                .put("N_Amount", model.amount())
                .put("N_HNI", model.mccmnc())
                .put("N_FlagReadPush", model.isReadAsString())
                .put("N_BillShockStatus", model.billShockStatus().toString())
                .put("N_Text01", model.text1())
                .put("N_Text02", model.text2())
                .put("N_Text03", model.text3())
                .put("N_HandsetDisplay", model.handsetDisplay())
                .put("N_NonFlatRateOnly", model.isNoneFlatRateAsString())
                .put("N_IsTempRecord", (model.isTempRecord() ?
                        1 :
                        0)
                )
                .put("N_URL", model.url() != null ? model.url() : "");

        // The key is rebuilt with the same two columns used by the public addOrUpdate, so update
        // and existence checks target the same rows.
        if (isExist) {
            String condition = toCondition(new String[]{
                    "N_SystemID",
                    "N_Type",
            }, new String[]{
                    model.systemId(),
                    model.type().toString(),
            }, false);
            // Checking again protects the update-only path: when no row matches, nothing is
            // written, even though the caller said the row exists.
            if (isExist("Notification", condition)) {
                dbHelper.update("Notification", builder.build(), condition);
            }
        } else {
            // Insert path. No uniqueness check is made here; the caller's flag is trusted.
            dbHelper.insert("Notification", builder.build());
        }
    }

    /**
     * Returns null when the table is empty or cannot be queried. Otherwise each DISTINCT row is
     * copied into a new DBNotificationModel by readCursorToDataHolder, which also closes the
     * cursor.
     */
    public List<DBNotificationModel> getNotificationList() {
        if (!isExist("Notification", null)) {
            return null;
        }
        String sql = "SELECT DISTINCT * FROM Notification";
        Cursor cursor = dbHelper.query(sql);
        DBNotificationModel model = new DBNotificationModel();
        return readCursorToDataHolder(cursor, model);
    }

    /**
     * Null means the whole table is empty. A table that has rows but none with N_IsTempRecord=1
     * gives an empty list instead, because readCursorToDataHolder returns an empty list for a
     * cursor with no rows.
     */
    public List<DBNotificationModel> getTempRecordNotificationList() {
        if (!isExist("Notification", null)) {
            return null;
        }
        String sql = "SELECT DISTINCT * FROM Notification WHERE N_IsTempRecord=1";
        Cursor cursor = dbHelper.query(sql);
        DBNotificationModel model = new DBNotificationModel();
        return readCursorToDataHolder(cursor, model);
    }

    /**
     * Looks up one temp row by system id, notification id and type together, a stricter key than
     * the add and update methods use. It returns the first match or null, and returns null early
     * when the table is empty.
     */
    public DBNotificationModel getTempRecordNotification(INotificationModel whereModel) {
        if (!isExist("Notification", null)) {
            return null;
        }
        String condition = toCondition(new String[]{
                "N_SystemID",
                "N_NotificationID",
                "N_Type",
        }, new String[]{
                whereModel.systemId(),
                whereModel.notificationId(),
                whereModel.type().toString(),
        }, true);
        // Added after toCondition because toCondition quotes every value as text, while this flag
        // is compared with the integer 1. hasWhere true already supplied the leading " WHERE ".
        condition += " AND N_IsTempRecord=1";
        String sql = "SELECT DISTINCT * FROM Notification" + condition;
        Cursor cursor = dbHelper.query(sql);
        DBNotificationModel model = new DBNotificationModel();
        List<DBNotificationModel> list = readCursorToDataHolder(cursor, model);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Counts DISTINCT rows whose N_FlagReadPush equals the text '0'. Three such rows give 3. An
     * empty or missing table returns 0 before any query.
     */
    public int getUnReadNotificationCount() {
        if (!isExist("Notification", null)) {
            return 0;
        }
        String condition = toCondition(new String[]{
                "N_FlagReadPush",
        }, new String[]{
                "0",
        }, true);
        String sql = "SELECT DISTINCT * FROM Notification" + condition;
        Cursor cursor = dbHelper.query(sql);
        // moveToFirst is false when there are no matching rows, so the method falls through to 0.
        if (cursor != null && cursor.moveToFirst()) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    /**
     * Reads DV_UpdatedDate from the DataVersion row whose DV_Type is 'tariff'. It returns "" when
     * there is no such row or the query throws SQLiteException, which is logged.
     */
    public String getLastTIme() {

        Cursor cursor = null;
        String updateDate = "";

        try {

            String sql = "SELECT * FROM DataVersion WHERE DV_Type='tariff'";

            cursor = dbHelper.query(sql);
            // convertCursor2List returns null rather than an empty vector, so both the null check
            // and the size check guard elementAt(0).
            Vector<HashMap<String, String>> result = convertCursor2List(cursor);

            if (result != null && result.size() > 0) {
                updateDate = result.elementAt(0).get("DV_UpdatedDate");
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (SQLiteException sqlE) {
            Log.e(TAG, "getLastTIme: failed", sqlE);
        }
        return updateDate;
    }

    /**
     * Returns VCF_Version from the first VersionControlFile row. It gives null when the table has
     * no rows and the literal "0" when the query throws SQLiteException, for example when the
     * table is absent.
     */
    public String getVersionControl() {
        Cursor cursor = null;

        try {

            String sql = "SELECT * FROM VersionControlFile";

            cursor = dbHelper.query(sql);
            Vector<HashMap<String, String>> result = convertCursor2List(cursor);
            if (cursor != null) {
                cursor.close();
            }

            if (result == null || result.size() < 1) {
                return null;
            } else {
                return result.elementAt(0).get("VCF_Version");
            }

        } catch (SQLiteException sqlE) {
            return "0";
        }
    }

    /**
     * Returns the first DataVersion row for the given type as a string map, or null when none
     * match. Because convertCursor2List never returns an empty vector, a non-null result always
     * has an element at index 0.
     */
    public HashMap<String, String> getVersion(String type) {
        String sql = "SELECT * FROM DataVersion WHERE DV_Type='" + type + "'";
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result == null) {
            return null;
        } else {
            return result.elementAt(0);
        }

    }

    /**
     * Maps the DataVersion rows for the given type into a VersionItem through Xson.
     */
    @Override
    public VersionItem getVersionByType(String type) {
        String sql = "SELECT * FROM DataVersion WHERE DV_Type='" + type + "'";
        Cursor cursor = dbHelper.query(sql);
        Xson<VersionItem> xson = new Xson<VersionItem>();
        VersionItem versionItem = xson.fromDatabase(cursor, VersionItem.class);
        return versionItem;
    }

    /**
     * Forwards the item's type, name, version and updated fields, in that order, to the
     * insert-or-update method below.
     */
    @Override
    public void updateVersion(VersionItem os) {
        addOrSetVersion(os.type, os.name, os.version, os.updated);
    }

    /**
     * Returns every DataVersion row as string maps, or null when the table has no rows.
     */
    public Vector<HashMap<String, String>> getVersion() {
        String sql = "SELECT * FROM DataVersion";
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Upserts one DataVersion row keyed by DV_Type. When a row with that type exists it updates
     * all four columns; otherwise it inserts. The helper's return value is logged at warning level
     * in both cases.
     */
    public void addOrSetVersion(String type, String name, String version, String updated) {
        ContentValueBuilder builder = new ContentValueBuilder()
                .put("DV_Type", type)
                .put("DV_TableName", name)
                .put("DV_Version", version)
                .put("DV_UpdatedDate", updated);

        // The existence test uses count(*) on DV_Type, which is the same column the update's where
        // clause targets.
        if (this.isExistVerstion(type)) {
            String sql = "DV_Type='" + type + "'";
            Log.w(TAG, "updateVersion result - " + dbHelper.update("DataVersion", builder.build(), sql));
        } else {
            Log.w(TAG, "insertVersion result - " + dbHelper.insert("DataVersion", builder.build()));
        }
    }

    /**
     * True only when count(*) returns a first row with a value above zero. A null cursor gives
     * false.
     */
    private boolean isExistVerstion(String type) {

        Cursor cursor = dbHelper.query("SELECT count(*) FROM DataVersion WHERE DV_Type='" + type + "'");
        boolean flag = false;
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    /**
     * Builds the condition without a WHERE prefix, because the other overload adds " WHERE "
     * itself.
     */
    private boolean isExist(String table, String colunms[], String datas[]) {
        String condition = toCondition(colunms, datas, false);
        return isExist(table, condition);
    }

    /**
     * Runs SELECT * with an optional WHERE and reports whether any row matched. A SQLiteException,
     * such as a missing table, is swallowed and read as false, which is why callers use this to
     * test a table before querying it.
     */
    private boolean isExist(String table, String condition) {
        String sql = "SELECT * FROM " + table;
        if (!TextUtils.isEmpty(condition)) {
            sql += " WHERE " + condition;
        }
        boolean flag = false;

        Cursor cursor;
        try {
            cursor = dbHelper.query(sql);
        } catch (SQLiteException e) {
            return flag;
        }

        if (cursor != null) {
            // getCount runs the full query and counts every matching row, even though only
            // more-than-zero is needed.
            if (cursor.getCount() > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    /**
     * Joins column='value' pairs with AND, doubling single quotes in values. Columns
     * ["N_SystemID","N_Type"] with values ["O'Neil","push"] give "N_SystemID='O''Neil' AND
     * N_Type='push'". A null value becomes the text 'null'. Null arrays give null, and the value
     * array must be at least as long as the column array.
     */
    private String toCondition(String colunms[], String datas[], boolean hasWhere) {
        String condition = null;
        if (colunms != null && datas != null) {
            for (int i = 0; i < colunms.length; i++) {
                String column = colunms[i];
                String data = datas[i] != null ? datas[i].replace("'", "''") : null;
                // condition starts as null, so only the first pair assigns; later pairs append
                // after " AND ".
                if (i > 0) {
                    condition += " AND ";
                    condition += column + "='" + data + "'";
                } else {
                    condition = column + "='" + data + "'";
                }
            }
        }
        // Empty or null arrays leave condition null, so no " WHERE " is added even when hasWhere
        // is true.
        if (condition != null && hasWhere) {
            return " WHERE " + condition;
        }
        return condition;
    }

    /**
     * Returns the groupSim field of the matching SimTypeItem, or null when no SIM type row is
     * found.
     */
    public String getGroupSimBySimType(String simType) {
        SimTypeItem simTypeItem = getSimTypeBySimType2(simType);
        return simTypeItem != null ? simTypeItem.groupSim : null;
    }

    /**
     * When the around-the-world preference is exactly "yes", the argument is replaced with
     * 'around_the_world_sim' before querying, so the caller's value is ignored. The first matching
     * row is mapped through Xson.
     */
    public SimTypeItem getSimTypeBySimType2(String simType) {
        if (IRPreference.getSimAroundTheWorld().equals("yes")) {
            simType = "around_the_world_sim";
        }

        String sql = "SELECT * FROM SimType WHERE ST_SimType='" + simType + "'";
        Cursor cursor = dbHelper.query(sql);
        SimTypeItem simTypeItem = new Xson<SimTypeItem>().fromDatabase(cursor, SimTypeItem.class);
        if (cursor != null) {
            cursor.close();
        }
        return simTypeItem;
    }


    /**
     * Applies the same around-the-world override as getSimTypeBySimType2, but returns the first
     * row as a string map, or null when none match.
     */
    public HashMap<String, String> getSimTypeBySimType(String simType) {

        if (IRPreference.getSimAroundTheWorld().equals("yes")) {
            simType = "around_the_world_sim";
        }

        String sql = "SELECT * FROM SimType WHERE ST_SimType='" + simType + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getSimTypeBySimType = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        return result != null && result.size() > 0 ? result.elementAt(0) : null;
    }

    /**
     * Only id, sim type and the two display names are forwarded, so these four columns are the
     * only ones this path writes.
     */
    @Override
    public void addSimType(SimTypeItem item) {
        addSimType(item.id, item.simType, item.displayNameTH, item.displayNameEn);
    }


    /**
     * Always inserts and never checks for an existing ST_ID; the helper's insert result is logged.
     */
    public void addSimType(String simTypeID, String simType, String displayNameTH, String displayNameEN) {

        ContentValueBuilder builder = new ContentValueBuilder()
                .put("ST_ID", simTypeID)
                .put("ST_SimType", simType)
                .put("ST_DisplayNameTH", displayNameTH)
                .put("ST_DisplayNameEN", displayNameEN);

        Log.w(TAG, "insertSimType result - " + dbHelper.insert("SimType", builder.build()));
    }


    /**
     * True when count(*) of SimType rows with this ST_ID is above zero; a null cursor gives false.
     */
    private boolean isExistSimType(String simTypeID) {

        Cursor cursor = dbHelper.query("SELECT count(*) FROM SimType WHERE ST_ID='" + simTypeID + "'");
        boolean flag = false;
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    /**
     * An empty or null ISO code returns null without querying. Otherwise the first DISTINCT
     * Country row with that C_ISO, with quotes escaped by toCondition, is mapped to a
     * CountryModel.
     */
    @Override
    public ICountryModel getCountryFromISO(String iso) {
        ICountryModel countryModel = null;
        if (!TextUtils.isEmpty(iso)) {
            String condition = toCondition(new String[]{
                    "C_ISO",
            }, new String[]{
                    iso,
            }, true);
            String sql = "SELECT DISTINCT * FROM Country" + condition;
            Cursor cursor = dbHelper.query(sql);
            countryModel = new Xson<CountryModel>().fromDatabase(cursor, CountryModel.class);
        }
        return countryModel;
    }


    /**
     * Same lookup as the ISO version, but keyed on C_CountryNameEN and mapped to a CountryItem. An
     * empty name returns null.
     */
    @Override
    public CountryItem getCountryFrom(String countryNameEN) {
        CountryItem countryItem = null;
        if (!TextUtils.isEmpty(countryNameEN)) {
            String condition = toCondition(new String[]{
                    "C_CountryNameEN",
            }, new String[]{
                    countryNameEN,
            }, true);
            String sql = "SELECT DISTINCT * FROM Country" + condition;
            Cursor cursor = dbHelper.query(sql);
            countryItem = new Xson<CountryItem>().fromDatabase(cursor, CountryItem.class);
        }
        return countryItem;
    }


    /**
     * Lists distinct country code and name triples from Tariff for one zoning value. type "voice"
     * filters on T_VoiceSystemCode and any other value on T_DataSystemCode. The SIM type filter is
     * always added, and the around-the-world filter only when that argument is "yes". Returns null
     * when nothing matches.
     */
    public Vector<HashMap<String, String>> getCountryFromZone(String type, String zoning, String simType, String simAroundTheWorld) {

        String sql;
        if (type.equals("voice")) {
            sql = "SELECT DISTINCT T_CountryCode,T_CountryNameEN,T_CountryNameTH FROM Tariff WHERE T_VoiceSystemCode='" + zoning + "'";
        } else {
            sql = "SELECT DISTINCT T_CountryCode,T_CountryNameEN,T_CountryNameTH FROM Tariff WHERE T_DataSystemCode='" + zoning + "'";
        }

        sql += " AND T_SimType='" + simType + "'";
        if (simAroundTheWorld.equals("yes")) {
            sql += " AND T_SimAroundTheWorld='yes'";
        }

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryFromZone = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }


    /**
     * Returns the English and Thai country names from the first Tariff row with this T_MCC, or
     * null when none match.
     */
    public HashMap<String, String> getCountryFromMCC(String mcc) {

        String sql = "SELECT T_CountryNameEN,T_CountryNameTH FROM Tariff WHERE T_MCC='" + mcc + "'";
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryFromMCC = " + sql);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null && result.size() > 0) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }

    /**
     * Returns T_CountryNameEN from the first Tariff row with this Thai name, or "" when there is
     * no match.
     */
    public String getCountryEng(String countryThai) {
        String sql = "SELECT T_CountryNameEN FROM Tariff WHERE T_CountryNameTH='" + countryThai + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryEng = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result != null) {
            return result.elementAt(0).get("T_CountryNameEN");
        } else {
            return "";
        }
    }

    /**
     * Reverse of getCountryEng: it returns the Thai name of the first Tariff row with this English
     * name, or "".
     */
    public String getCountryThai(String countryEng) {
        String sql = "SELECT T_CountryNameTH FROM Tariff WHERE T_CountryNameEN='" + countryEng + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryThai = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result != null) {
            return result.elementAt(0).get("T_CountryNameTH");
        } else {
            return "";
        }
    }

    /**
     * Looks up the Thai city name in Timezone by English city name, using the first match or "".
     */
    public String getCityThai(String cityEng) {
        String sql = "SELECT TZ_CityNameTH FROM Timezone WHERE TZ_CityNameEN='" + cityEng + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryThai = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result != null) {
            return result.elementAt(0).get("TZ_CityNameTH");
        } else {
            return "";
        }
    }

    /**
     * Returns both name columns from the first Tariff row with this English name, or null when
     * none match.
     */
    public HashMap<String, String> getCountryLang(String countryEng) {
        String sql = "SELECT T_CountryNameTH,T_CountryNameEN FROM Tariff WHERE T_CountryNameEN='" + countryEng + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryLang = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result != null) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }

    /**
     * Returns every Country row as string maps, or null when the table has no rows.
     */
    public Vector<HashMap<String, String>> getCountryInterCall() {
        String sql = "SELECT * FROM Country";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryInterCall = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns the first Country row whose C_CountryCode matches, or null.
     */
    public HashMap<String, String> getCountryInterCallFromCode(String countryCode) {
        String sql = "SELECT * FROM Country WHERE C_CountryCode='" + countryCode + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryInterCallFromCode = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null && result.size() != 0) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }


    /**
     * Lists Tariff rows grouped by country code, both names and zoning, so each country and zoning
     * pair appears once. The SIM filter depends on preferences: sim type plus around-the-world
     * when both are set, sim type only when just that is set, none when the sim type is empty. The
     * order argument is appended after ORDER BY as given, so it must be valid column-list SQL such
     * as "T_CountryNameEN ASC".
     */
    public Vector<HashMap<String, String>> getCountryCheckRate(String order) {


        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();
        String sql;
        // length() is called directly on the preference value, so the branches assume IRPreference
        // gives a non-null string.
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff WHERE T_SimType='" + simTypeID +
                    "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "' " +
                    "GROUP BY T_CountryCode,T_CountryNameEN,T_CountryNameTH,T_Zoning " +
                    "ORDER BY " + order;
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff WHERE T_SimType='" + simTypeID + "' " +
                    "GROUP BY T_CountryCode,T_CountryNameEN,T_CountryNameTH,T_Zoning " +
                    "ORDER BY " + order;
        } else {
            sql = "SELECT * FROM Tariff " +
                    "GROUP BY T_CountryCode,T_CountryNameEN,T_CountryNameTH,T_Zoning " +
                    "ORDER BY " + order;
        }


        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryCheckRate = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Unpacks the item's fields into the positional overload; the argument order must match that
     * overload's parameter order.
     */
    @Override
    public void addCountry(CountryItem item) {
        addCountry(item.id, item.country_code, item.country_name_th, item.country_name_en, item.iso, item.mcc, item.mnc, item.update_date, item.keyword, item.iso_alpha_3);
    }

    /**
     * Always inserts one Country row with all ten columns; no duplicate check is made on C_ID.
     */
    public void addCountry(String countryID, String code, String nameTH, String nameEN, String iso, String mcc, String mnc, String date, String keyword, String iso_alpha_3) {

        ContentValueBuilder builder = new ContentValueBuilder()
                .put("C_ID", countryID)
                .put("C_CountryCode", code)
                .put("C_CountryNameTH", nameTH)
                .put("C_CountryNameEN", nameEN)
                .put("C_ISO", iso)
                .put("C_MCC", mcc)
                .put("C_MNC", mnc)
                .put("C_UpdatedDate", date)
                .put("C_Keyword", keyword)
                .put("C_ISO_ALPHA_3", iso_alpha_3);

        Log.w(TAG, "insertCountry result - " + dbHelper.insert("Country", builder.build()));
    }


    /**
     * Same count(*) pattern as the other existence checks, here keyed on C_ID.
     */
    private boolean isExistCountry(String countryID) {

        Cursor cursor = dbHelper.query("SELECT count(*) FROM Country WHERE C_ID='" + countryID + "'");
        boolean flag = false;
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                flag = true;
            }
            cursor.close();
        }
        return flag;
    }

    /**
     * Returns null when any argument is empty, so every query built here carries a SIM type
     * filter. LIKE '%hni%' matches any T_HNI that contains the text, so "5200" also matches
     * "52001". The first mapped item wins.
     */
    @Override
    public TariffItem getTariffFromHni(String hni, String simType, String simAround) {

        if (TextUtils.isEmpty(hni) || TextUtils.isEmpty(simType) || TextUtils.isEmpty(simAround)) {
            return null;
        }

        String sql = null;
        if (simType.length() > 0 && simAround.equals("yes")) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simType + "' AND T_SimAroundTheWorld='" + simAround + "'";
        } else if (simType.length() > 0) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simType + "'";
        } else {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' ";
        }
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getNetworkFromHNI2 = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();
        TariffItem[] tariffItems = xson.fromDatabase(cursor, TariffItem[].class);
        return (tariffItems != null && tariffItems.length > 0) ? tariffItems[0] : null;
    }

    /**
     * Reads the SIM type and around-the-world flag from IRPreference, finds Tariff rows whose
     * T_HNI contains the argument, and returns them as TariffModel objects. Returns null for an
     * empty argument or when nothing matches.
     */
    public List<ITariffModel> getNetworkFromHNI2(String hni) {

        if (TextUtils.isEmpty(hni)) {
            return null;
        }

        String simType = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        String sql = null;
        if (simType.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simType + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simType.length() > 0) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simType + "'";
        } else {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' ";
        }
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getNetworkFromHNI2 = " + sql);
        Cursor cursor = dbHelper.query(sql);
        // The wildcard-typed result cannot be returned as List<ITariffModel> directly, so its
        // elements are copied into a new list below.
        List<? extends ITariffModel> dataHolders = readCursorToDataHolder(cursor, new TariffModel());
        if (dataHolders != null && dataHolders.size() > 0) {
            List<ITariffModel> list = new ArrayList<>();
            list.addAll(dataHolders);
            return list;
        }
        return null;
    }

    /**
     * Same query as getNetworkFromHNI2, but only the first matching row is returned, as a string
     * map.
     */
    public HashMap<String, String> getNetworkFromHNI(String hni) {


        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        String sql;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simTypeID + "'";
        } else {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' ";
        }
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getNetworkFromHNI = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);

        if (cursor != null) {
            cursor.close();
        }

        if (result != null && result.size() > 0) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }

    /**
     * String.format turns "%%%s%%" into a LIKE pattern with wildcards on both sides; "520" becomes
     * "%520%". No SIM filter is applied, and results are ordered by T_ID.
     */
    public Vector<HashMap<String, String>> getCountryFromHNI(String netwwork) {
        String sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '" + String.format("%%%s%%", netwwork) + "' ORDER BY T_ID";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getCountryFromHNI = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result != null) {
            return result;
        } else {
            return null;
        }
    }


    /**
     * Joins Package and Tariff, choosing the data system code column when dataVoice is "data" and
     * the voice column otherwise. The check-balance code is compared case-insensitively via
     * COLLATE NOCASE. The around-the-world filter is added only inside the SIM-type branch, so it
     * has no effect without a sim type.
     */
    public Vector<HashMap<String, String>> getNetworkFromCountryName(String dataVoice, String codeCheckBalance, String countryName, String simType, String aroundTheWorld) {

        String systemCode = dataVoice.equals("data") ? "T_DataSystemCode" : "T_VoiceSystemCode";
        // The system code column is concatenated into the template before formatting, and the %s
        // slots then fill in the two table names and the two values.
        String sql = String.format("SELECT * FROM %s, %s WHERE P_SystemCode=" + systemCode + " AND P_CodeCheckBalance='%s' COLLATE NOCASE AND T_CountryNameEN='%s'", "Package", "Tariff", codeCheckBalance, countryName);

        if (!TextUtils.isEmpty(simType)) {
            sql += String.format(" AND T_SimType='%s'", simType);
            if (!TextUtils.isEmpty(aroundTheWorld) && aroundTheWorld.equals("yes")) {
                sql += String.format(" AND T_SimAroundTheWorld='%s'", aroundTheWorld);
            }
        }
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getNetworkFromCountryName = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result != null) {
            return result;
        } else {
            return null;
        }
    }


    ///////////////---------------BANNER---------------///////////////

    public ArrayList<DBBannerModel> getBanner2(List<String> listType) {
        // Chooses "tablet" or "android" as the banner platform from UIUtils.isTablet, then
        // delegates.
        if (UIUtils.isTablet(context)) {
            return getBanner2("tablet", listType);
        } else {
            return getBanner2("android", listType);
        }
    }


    /**
     * Builds an OR group of case-insensitive type matches for the given platform and the current
     * SIM type preference. ["Home","promo"] becomes "(LOWER(B_Type)='home' OR
     * LOWER(B_Type)='promo')". Empty entries are skipped, and the parentheses keep the OR from
     * mixing with the AND filters.
     */
    public ArrayList<DBBannerModel> getBanner2(String platform, List<String> listType) {


        String condition = "";
        if (listType != null && listType.size() > 0) {
            String whereType = null;
            for (String type : listType) {
                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                String param = "LOWER(B_Type)='" + type.toLowerCase() + "'";
                if (whereType == null) {
                    whereType = param;
                } else {
                    whereType += " OR " + param;
                }
            }
            if (whereType != null) {
                whereType = "(" + whereType + ")";
                condition = whereType;
            }
        }
        // Returns null, not an empty list, when the list is null, empty or holds only empty
        // strings, so no unfiltered banner query is ever run.
        if (TextUtils.isEmpty(condition)) {
            return null;
        }

        String sql = "SELECT DISTINCT * FROM Banner WHERE " + "B_SimType='" + IRPreference.getSimType() + "' " +
                "AND B_Platform='" + platform + "' AND " + condition;
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Banner[1] == getBanner = " + sql);
        Cursor cursor = dbHelper.query(sql);
        ArrayList<DBBannerModel> dataHolders = readCursorToDataHolder(cursor, new DBBannerModel());
        return dataHolders;
    }

    /**
     * Single-type banner lookup fixed to the android platform, with the type lowercased on both
     * sides and the SIM type taken from preferences.
     */
    public Vector<HashMap<String, String>> getBanner(String type) {
        String sql = "SELECT DISTINCT * FROM Banner where  LOWER(B_Type)='" + type.toLowerCase() + "' AND B_SimType='" + IRPreference.getSimType() + "' AND B_Platform='android'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Banner[1] == getBanner = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Identical to getBanner except that the platform is fixed to tablet.
     */
    public Vector<HashMap<String, String>> getBannerTablet(String type) {
        String sql = "SELECT DISTINCT * FROM Banner where  LOWER(B_Type)='" + type.toLowerCase() + "' AND B_SimType='" + IRPreference.getSimType() + "' AND B_Platform='tablet'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Banner[1] == getBannerTablet = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Inserts one Banner row from the item's six fields without checking for an existing B_ID.
     */
    @Override
    public void addBanner(BannerItem banner) {

        ContentValueBuilder builder = new ContentValueBuilder()
                .put("B_ID", banner.id)
                .put("B_Image", banner.img)
                .put("B_Type", banner.type)
                .put("B_Link", banner.link)
                .put("B_Platform", banner.platform)
                .put("B_SimType", banner.sim_type);
        Log.w(TAG, "insertBanner result - " + dbHelper.insert("Banner", builder.build()));
    }


    ///////////////---------------SIM TYPE---------------///////////////

    public Vector<HashMap<String, String>> getSimType(String countryName) {

        // Joins Tariff and SimType to list each distinct SIM type offered in a country, together
        // with its group, display names and around-the-world flag, ordered by ST_ID. Returns null
        // when nothing matches.
        String sql = "SELECT DISTINCT ST_SimType, ST_GroupSim, ST_DisplayNameEN, ST_DisplayNameTH, T_SimAroundTheWorld FROM Tariff, SimType WHERE ST_SimType=T_SimType AND T_CountryNameEN='" + countryName + "' ORDER BY ST_ID ASC";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getSimType = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns the SimType row for 'around_the_world_sim', or null when it is absent.
     */
    public HashMap<String, String> getSimTypeAroundTheWorld() {
        String sql = "SELECT * FROM SimType WHERE ST_SimType='around_the_world_sim'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getSimTypeAroundTheWorld = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        if (result == null || result.size() == 0) {
            return null;
        }
        return result.get(0);
    }

    //---------------TariffType---------------//

    public Vector<HashMap<String, String>> getTariffType(String countryName, String simType) {

        // The SIM type is matched with LIKE and wildcards on both sides, so any T_SimType
        // containing the argument matches, not only an exact value. Rows are ordered by
        // T_OrderIndex.
        String sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType like \"%" + simType + "%\" ORDER BY T_OrderIndex";

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getTariffType = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    //---------------Tariff---------------//

    public HashMap<String, String> getTariffNonTrue(String countryName, String simType, String simAroundTheWold) {
        // The operator name column used as the last sort key follows the locale language from
        // Common: English when it reports "en", otherwise Thai.
        String ordering;
        if (Common.getLocaleStringLanguage(context, "en").equals("en")) {
            ordering = "T_OperatorEN";
        } else {
            ordering = "T_OperatorTH";
        }
        String sql = "";
        // These three branches mirror the other preference-driven Tariff lookups: sim type plus
        // around-the-world, sim type alone, or country only.
        if (simType.length() > 0 && simAroundTheWold.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simType + "' AND T_SimAroundTheWorld='" + simAroundTheWold + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";

        } else if (simType.length() > 0) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simType + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        }
        // Appended after the existing ORDER BY, so it becomes a third sort key, giving for example
        // "ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC ,T_OperatorEN ASC".
        sql += " ," + ordering + " ASC";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Tariff[3] == getTariffNonTrue = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        // Only the top row after sorting is returned, so a recommended tariff comes first when one
        // exists.
        return result != null && result.size() > 0 ? result.elementAt(0) : null;
    }


    /**
     * The SQL keeps only rows with T_RecommendStatus '1', and the loops below then place '1' rows
     * before '0' rows. Rows with any other status value are dropped. The result is an empty
     * vector, never null, when nothing matches.
     */
    public Vector<HashMap<String, String>> getTariffRecommend(String countryName, String simType, String simAroundTheWolrd) {
        String ordering;
        if (Common.getLocaleStringLanguage(context, "en").equals("en")) {
            ordering = "T_OperatorEN";
        } else {
            ordering = "T_OperatorTH";
        }
        String sql = "";
        if (simType.length() > 0 && simAroundTheWolrd.equals("yes")) {
            sql = "SELECT * FROM Tariff WHERE T_RecommendStatus='1' AND T_CountryNameEN='" + countryName + "' AND T_SimType='" + simType + "' AND T_SimAroundTheWorld='" + simAroundTheWolrd + "' ORDER BY T_OrderIndex," + ordering + " ASC";
        } else if (simType.length() > 0) {
            sql = "SELECT * FROM Tariff WHERE T_RecommendStatus='1' AND T_CountryNameEN='" + countryName + "' AND T_SimType='" + simType + "' ORDER BY T_OrderIndex," + ordering + " ASC";
        } else {
            sql = "SELECT * FROM Tariff WHERE T_RecommendStatus='1' AND T_CountryNameEN='" + countryName + "' " + " ORDER BY T_OrderIndex," + ordering + " ASC";
        }

        com.cyneno.android.tool.Log.e("==================================================================");

        com.cyneno.android.tool.Log.e("getTariffRecommend = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        Vector<HashMap<String, String>> resultNew = new Vector<HashMap<String, String>>();

        // recommended rows first, then the others
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                HashMap<String, String> data = result.elementAt(i);
                if (data.get("T_RecommendStatus").equals("1")) {
                    resultNew.addElement(data);
                }
            }
            for (int i = 0; i < result.size(); i++) {
                HashMap<String, String> data = result.elementAt(i);
                if (data.get("T_RecommendStatus").equals("0")) {
                    resultNew.addElement(data);
                }
            }
        }

        if (cursor != null) {
            cursor.close();
        }


        return resultNew;
    }

    /**
     * Same structure as getTariffRecommend, but the SQL selects T_RecommendStatus '0' rows. The
     * same two partition loops then run, and the method returns an empty vector when none match.
     */
    public Vector<HashMap<String, String>> getTariffNotRecommend(String countryName, String simType, String simAroundTheWolrd) {
        String ordering;
        if (Common.getLocaleStringLanguage(context, "en").equals("en")) {
            ordering = "T_OperatorEN";
        } else {
            ordering = "T_OperatorTH";
        }
        String sql = "";
        if (simType.length() > 0 && simAroundTheWolrd.equals("yes")) {
            sql = "SELECT * FROM Tariff WHERE T_RecommendStatus='0' AND T_CountryNameEN='" + countryName + "' AND T_SimType='" + simType + "' AND T_SimAroundTheWorld='" + simAroundTheWolrd + "' ORDER BY T_OrderIndex," + ordering + " ASC";
        } else if (simType.length() > 0) {
            sql = "SELECT * FROM Tariff WHERE T_RecommendStatus='0' AND T_CountryNameEN='" + countryName + "' AND T_SimType='" + simType + "' ORDER BY T_OrderIndex," + ordering + " ASC";
        } else {
            sql = "SELECT * FROM Tariff WHERE T_RecommendStatus='0' AND T_CountryNameEN='" + countryName + "' " + " ORDER BY T_OrderIndex," + ordering + " ASC";
        }

        com.cyneno.android.tool.Log.e("==================================================================");

        com.cyneno.android.tool.Log.e("getTariffNotRecommend = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        Vector<HashMap<String, String>> resultNew = new Vector<HashMap<String, String>>();

        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                HashMap<String, String> data = result.elementAt(i);
                if (data.get("T_RecommendStatus").equals("1")) {
                    resultNew.addElement(data);
                }
            }
            for (int i = 0; i < result.size(); i++) {
                HashMap<String, String> data = result.elementAt(i);
                if (data.get("T_RecommendStatus").equals("0")) {
                    resultNew.addElement(data);
                }
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return resultNew;
    }

    /**
     * Builds the filters from the model instead of preferences. Rows are ordered with recommended
     * ones first, then by T_OrderIndex, then by operator name in the current language. All rows
     * map to TariffItem through Xson, and null is returned when there are none.
     */
    @Override
    public List<TariffItem> getTariffBy(String countryName, ISimModel model) {

        String simType = model.simType();

        String sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "'";
        // An empty sim type adds no SIM filter, yet the around-the-world filter is still added
        // when the model asks for it, because the two checks are independent here.
        if (!TextUtils.isEmpty(simType)) {
            sql += " AND T_SimType='" + simType + "'";
        }
        if (model.isSimAroundTheWorld()) {
            sql += " AND T_SimAroundTheWorld='yes'";
        }
        sql += " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";

        // language 1 is Thai
        boolean isTh = LanguageManager.getInstance().getCurrentLanguage() == LanguageManager.th;
        if (!isTh) {
            sql += " ,T_OperatorEN" + " ASC";
        } else {
            sql += " ,T_OperatorTH" + " ASC";
        }

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getTariff = " + sql);
        Log.d(TAG, "getTariff = " + sql);

        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();
        TariffItem[] tariffArray = xson.fromDatabase(cursor, TariffItem[].class);
        if (cursor != null) {
            cursor.close();
        }

        if (tariffArray != null && tariffArray.length > 0) {
            List<TariffItem> tariffItemList = new ArrayList<>();
            tariffItemList.addAll(Arrays.asList(tariffArray));
            return tariffItemList;
        }
        return null;

    }

    /**
     * Passes the current system time so the package date window is checked against now.
     */
    @Override
    public List<PackageCodeItem> getPackageBy(ISimModel model, List<String> listZone,
                                              PackageType type, boolean checkValidDate) {
        return getPackageBy(model, listZone, type, System.currentTimeMillis(), checkValidDate);
    }

    /**
     * Maps the first Package row with this P_ID to a PackageCodeItem, or null from Xson when none
     * match.
     */
    @Override
    public PackageCodeItem getPackageById(String packageId) {

        String sql = "SELECT * FROM Package WHERE P_ID='" + packageId + "'";
        Cursor cursor = dbHelper.query(sql);

        Xson<PackageCodeItem> xson = new Xson<>();
        PackageCodeItem packageCodeItem = xson.fromDatabase(cursor, PackageCodeItem.class);
        if (cursor != null) {
            cursor.close();
        }

        return packageCodeItem;
    }


    /**
     * Convenience overload that applies no country filter.
     */
    @Override
    public List<TariffItem> getTariffTravelSimBy(ISimModel model, PackageCodeItem packageCodeItem) {
        return getTariffTravelSimBy(model, packageCodeItem, null);
    }


    /**
     * Reads the TariffTravelSim table by the item's prepaid code-buy value, whatever the SIM's
     * payment type. It can be narrowed to one English country name and is sorted by country then
     * operator in the current language. Returns null when nothing matches.
     */
    @Override
    public List<TariffItem> getTariffTravelSimBy(ISimModel model, PackageCodeItem packageCodeItem,
                                                 String countryName) {
        boolean isTh = LanguageManager.isTh();
        String tariffCodeBuyPackage = packageCodeItem.code_buy_package_prepaid;
        String countryColumn = isTh ?
                "T_CountryNameTH" :
                "T_CountryNameEN";
        String operatorColumn = isTh ?
                "T_OperatorTH" :
                "T_OperatorEN";

        // DISTINCT removes duplicate rows before mapping.
        String sql = "SELECT DISTINCT * FROM TariffTravelSim "
                + "WHERE T_CodeBuyPackage = '" + tariffCodeBuyPackage + "' ";

        if (!TextUtils.isEmpty(countryName)) {
            sql += "AND T_CountryNameEN='" + countryName + "' ";
        }

        // Country and operator columns follow LanguageManager.isTh, so Thai users see Thai
        // alphabetical order.
        sql += "ORDER BY " + countryColumn + " ASC, " + operatorColumn + " ASC";

        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();
        TariffItem[] tariffArray = xson.fromDatabase(cursor, TariffItem[].class);

        if (cursor != null) {
            cursor.close();
        }

        if (tariffArray != null && tariffArray.length > 0) {
            List<TariffItem> tariffItemList = new ArrayList<>();
            tariffItemList.addAll(Arrays.asList(tariffArray));
            return tariffItemList;
        }
        return null;
    }

    /**
     * Convenience overload that applies no country filter.
     */
    @Override
    public List<TariffItem> getTariffBy(ISimModel model, PackageCodeItem packageCodeItem) {
        return getTariffBy(model, packageCodeItem, null);
    }


    /**
     * Joins Tariff and Package so that P_SystemCode equals the tariff's data or voice system code,
     * following the package's type. It then keeps the rows whose code-buy column matches this
     * package for the SIM's prepaid or postpaid mode. The results are sorted by localized country
     * and operator, and null is returned when there are none.
     */
    @Override
    public List<TariffItem> getTariffBy(ISimModel model, PackageCodeItem packageCodeItem, String countryName) {

        int currentLanguage = LanguageManager.getInstance().getCurrentLanguage();
        // language 1 is Thai
        boolean isTh = currentLanguage == 1;

        String simType = model.simType();

        // The join column follows the package, not the SIM: a data package joins on
        // T_DataSystemCode and any other package on T_VoiceSystemCode.
        String systemCode = packageCodeItem.isDataPackage() ? "T_DataSystemCode" : "T_VoiceSystemCode";
        String countryColumn = isTh ?
                "T_CountryNameTH" :
                "T_CountryNameEN";
        String operatorColumn = isTh ?
                "T_OperatorTH" :
                "T_OperatorEN";

        boolean isPrepaid = model.isPrepaid();
        // Column and value are chosen from the same flag, so a postpaid SIM compares
        // P_CodeBuyPackagePostpaid with code_buy_package_postpaid and a prepaid SIM compares the
        // prepaid pair.
        String codeBuyPaket = isPrepaid ? "P_CodeBuyPackage" : "P_CodeBuyPackagePostpaid";
        String tariffCodeBuyPackage =
                isPrepaid ?
                        packageCodeItem.code_buy_package_prepaid :
                        packageCodeItem.code_buy_package_postpaid;

        String sql = "SELECT DISTINCT * FROM Tariff,Package "
                + "WHERE P_SystemCode = " + systemCode + " "
                + "AND " + codeBuyPaket + " = '" + tariffCodeBuyPackage + "' ";

        // Only a null sim type skips the SIM filter. An empty string still adds T_SimType=''. The
        // around-the-world filter is nested, so it needs a sim type.
        if (simType != null) {
            sql += "AND T_SimType='" + simType + "' ";
            if (model.isSimAroundTheWorld()) {
                sql += "AND T_SimAroundTheWorld='yes' ";
            }
        }

        if (!TextUtils.isEmpty(countryName)) {
            sql += "AND T_CountryNameEN='" + countryName + "' ";
        }
        sql += "ORDER BY " + countryColumn + " ASC, " + operatorColumn + " ASC";

        Log.e("[K]", "sql = [" + sql + "]");
        Log.d(TAG, "abababab = " + sql);

        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();
        TariffItem[] tariffArray = xson.fromDatabase(cursor, TariffItem[].class);

        if (cursor != null) {
            cursor.close();
        }

        if (tariffArray != null && tariffArray.length > 0) {
            List<TariffItem> tariffItemList = new ArrayList<>();
            tariffItemList.addAll(Arrays.asList(tariffArray));
            return tariffItemList;
        }
        return null;
    }


    /**
     * Selects tariffs sharing one T_GroupChargeName, with the usual model-driven SIM filters. The
     * language argument, with 1 meaning Thai, picks the sort columns instead of the current app
     * language.
     */
    @Override
    public List<TariffItem> getTariffByGroupChargeName(String groupChargeName, ISimModel model, int language) {

        // language 1 is Thai
        boolean isTh = language == 1;

        String simType = model.simType();

        String countryColumn = isTh ?
                "T_CountryNameTH" :
                "T_CountryNameEN";
        String operatorColumn = isTh ?
                "T_OperatorTH" :
                "T_OperatorEN";


        String sql = "SELECT DISTINCT * FROM Tariff "
                + "WHERE T_GroupChargeName='" + groupChargeName + "' ";
        if (simType != null) {
            sql += "AND T_SimType='" + simType + "' ";
            if (model.isSimAroundTheWorld()) {
                sql += "AND T_SimAroundTheWorld='yes' ";
            }
        }

        sql += "ORDER BY " + countryColumn + " ASC, " + operatorColumn + " ASC";

        Log.e("IRDb", "sql = [" + sql + "]");

        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();
        TariffItem[] tariffArray = xson.fromDatabase(cursor, TariffItem[].class);

        if (cursor != null) {
            cursor.close();
        }

        if (tariffArray != null && tariffArray.length > 0) {
            List<TariffItem> tariffItemList = new ArrayList<>();
            tariffItemList.addAll(Arrays.asList(tariffArray));
            return tariffItemList;
        }
        return null;
    }

    /**
     * Reads the menu rows flagged for Android and active, in M_MenuOrder order. A SQLiteException,
     * such as a missing Menu table, is logged and gives null, as does an empty result.
     */
    @Override
    public List<BeforeTravelingMenuModel> getBeforeTravelingMenu() {

        String sql = "SELECT * FROM Menu WHERE M_IsAndroid=1 AND M_MenuStatus=1 ORDER BY M_MenuOrder";
        Log.e("IRDb", "sql = [" + sql + "]");
        Cursor cursor = null;
        try {
            cursor = dbHelper.query(sql);
        } catch (SQLiteException e) {
            Log.e(TAG, "getBeforeTravelingMenu: ", e);
            return null;
        }

        Xson<BeforeTravelingMenuModel> xson = new Xson<>();
        BeforeTravelingMenuModel[] beforeTravelingMenuModelArray = xson.fromDatabase(cursor, BeforeTravelingMenuModel[].class);

        if (cursor != null) {
            cursor.close();
        }

        if (beforeTravelingMenuModelArray != null && beforeTravelingMenuModelArray.length > 0) {
            List<BeforeTravelingMenuModel> beforeTravelingMenuModelList = new ArrayList<>();
            beforeTravelingMenuModelList.addAll(Arrays.asList(beforeTravelingMenuModelArray));
            return beforeTravelingMenuModelList;
        }
        return null;

    }

    /**
     * Maps the first Tariff row with this T_ID, or null from Xson.
     */
    @Override
    public TariffItem getTariffById(String tariffItemId) {
        String sql = "SELECT * FROM Tariff WHERE T_ID='" + tariffItemId + "'";

        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();
        TariffItem tariffItem = xson.fromDatabase(cursor, TariffItem.class);
        if (cursor != null) {
            cursor.close();
        }
        return tariffItem;
    }

    /**
     * Runs one fixed query: prepaid-active voice packages whose P_SystemCode is NVAsia1, with
     * case-insensitive type matching. SQLite tokenizes on the quotes, so the lack of spaces is
     * still valid SQL. Returns null when nothing matches.
     */
    public List<PackageListItem> fakeVoicePackage() {
        String sql = "SELECT*FROM'Package'p WHERE LOWER(P_Type)='voice'AND P_SystemCode IN('NVAsia1')AND P_PrepaidPackageStatus=1";
        Cursor cursor = dbHelper.query(sql);
        Xson<PackageListItem> xson = new Xson<>();
        PackageListItem[] items = xson.fromDatabase(cursor, PackageListItem[].class);
        if (items != null && items.length > 0) {
            return new ArrayList<>(Arrays.asList(items));
        }
        return null;
    }

    /**
     * Picks a single recommended package for a country: LIMIT 1 leaves at most one element in the
     * list. Null model, zone list or type, or an empty zone list, return null at once.
     */
    @Override
    public List<PackageListItem> getSpecialPackageBy(ISimModel model, List<String> listZone, PackageType packageType, String countryName, boolean checkValidDate) {

        if (model == null || listZone == null
                || listZone.size() == 0 || packageType == null)
            return null;

        //*** --- Default Definition --- ***//

        Calendar now = Calendar.getInstance();
        // Today's date is formatted as yyyy-MM-dd in the device's default time zone and compared
        // as text with BETWEEN. Text order matches date order only when P_StartDate and P_EndDate
        // use the same layout.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = simpleDateFormat.format(now.getTime());

        // A missing country name becomes "", which under the inner join below only matches
        // SetPackageCountry rows whose SPC_CountryNameEN is empty.
        String countryNameEn = TextUtils.isEmpty(countryName) ?
                "" :
                countryName;
        //*** --- Column Definition --- ***//
        String prepaidAccountCategoryColumn;
        String postpaidAccountCategoryColumn;
        switch (model.accountCategory()) {
            case Business:
                prepaidAccountCategoryColumn = "P_PrepaidAccountCategoryB";
                postpaidAccountCategoryColumn = "P_PostpaidAccountCategoryB";
                break;
            case Corporate:
                prepaidAccountCategoryColumn = "P_PrepaidAccountCategoryC";
                postpaidAccountCategoryColumn = "P_PostpaidAccountCategoryC";
                break;
            case Individual:
                prepaidAccountCategoryColumn = "P_PrepaidAccountCategoryI";
                postpaidAccountCategoryColumn = "P_PostpaidAccountCategoryI";
                break;
            default:
                prepaidAccountCategoryColumn = "";
                postpaidAccountCategoryColumn = "";
                break;
        }

        String accountCategoryColumn;
        String codeBuyPackageColumn;
        String codeBuyPackageColumnSp;
        String priceColumn;
        String packageStatusColumn;
        // Prepaid and postpaid each bring their own status, code-buy, set-country code-buy, price
        // and eligibility columns, so every column in the query below belongs to the same payment
        // mode.
        if (model.isPrepaid()) {
            packageStatusColumn = "P_PrepaidPackageStatus";
            codeBuyPackageColumn = "P_CodeBuyPackage";
            codeBuyPackageColumnSp = "SPC_CodeBuyPackagePrepaid";
            priceColumn = "P_PrepaidNormalPrice";
            accountCategoryColumn = prepaidAccountCategoryColumn;
        } else {
            packageStatusColumn = "P_PostpaidPackageStatus";
            codeBuyPackageColumn = "P_CodeBuyPackagePostpaid";
            codeBuyPackageColumnSp = "SPC_CodeBuyPackagePostpaid";
            priceColumn = "P_PostpaidNormalPrice";
            accountCategoryColumn = postpaidAccountCategoryColumn;
        }

        String joinSb = "";
        // checkValidDate only adds the package status filter; the date window in the query below
        // always applies.
        if (checkValidDate) {
            joinSb = " AND " + packageStatusColumn + " = 1";
        }

        // The inner join keeps only packages linked to the country through SetPackageCountry.
        // GROUP BY on the code-buy column collapses rows that share a purchase code. The ordering
        // then prefers higher SPC_Type, lower numeric P_Order, P_PackageType and lower numeric
        // price before LIMIT 1 takes the top row.
        String sqlString = " SELECT * FROM 'Package' p "
                + " INNER JOIN 'SetPackageCountry' spc"
                + " ON p." + codeBuyPackageColumn + " = spc." + codeBuyPackageColumnSp
                + " WHERE LOWER(P_Type) = '" + packageType.type() + "'"
                + " AND spc.SPC_CountryNameEN = '" + countryNameEn + "'"
                + " AND P_SystemCode IN " + createInCondition(listZone)
                + " AND " + accountCategoryColumn + " = 1"
                + " AND P_PackageType IN " + createInCondition("M", "T")
                + " AND '" + date + "' BETWEEN P_StartDate AND P_EndDate"
                + "  " + joinSb
                + "  GROUP BY " + codeBuyPackageColumn
                + " ORDER BY spc.SPC_Type DESC"
                + ", " + createCastAsDecimal("P_Order") + " ASC"
                + ", P_PackageType ASC"
                + ", " + createCastAsDecimal(priceColumn) + " ASC"
                + " LIMIT 1";

        // Logs the full query text at debug level before running it.
        Log.d(TAG, "getSpecialPackageBy: recommended package = " + sqlString);

        Cursor cursor = dbHelper.query(sqlString);

        PackageListItem[] items = new Xson<PackageListItem>().fromDatabase(cursor, PackageListItem[].class);

        List<PackageListItem> result = null;

        if (items != null && items.length > 0) {
            result = new ArrayList<>(Arrays.asList(items));
        }

        return result;
    }

    /**
     * Lists every eligible package for the zones, not just one. A left join keeps packages without
     * a country link. An optional single code-buy value is excluded, and null is returned for null
     * model, zone list or type, or an empty zone list.
     */
    @Override
    public List<PackageListItem> getOtherPackageBy(ISimModel model, List<String> listZone, String ignoreCodeBuyPakageId, PackageType packageType, String countryName, boolean checkValidDate) {

        if (model == null || listZone == null
                || listZone.size() == 0 || packageType == null)
            return null;

        Calendar now = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateFormat = simpleDateFormat.format(now.getTime());

        String countryNameEn = TextUtils.isEmpty(countryName) ?
                "" :
                countryName;
        String ignoreCondition = "";
        if (!TextUtils.isEmpty(ignoreCodeBuyPakageId)) {
            // The exclusion uses the code-buy column for the SIM's payment mode and a one-item IN
            // list, e.g. " AND p.P_CodeBuyPackage NOT IN ('ABC') ".
            ignoreCondition = String.format(" AND p.%s NOT IN %s ",
                    model.isPrepaid() ?
                            "P_CodeBuyPackage" :
                            "P_CodeBuyPackagePostpaid",
                    createInCondition(ignoreCodeBuyPakageId));
        }

        //*** --- Column Definition --- ***//
        String prepaidAccountCategoryColumn;
        String postpaidAccountCategoryColumn;
        switch (model.accountCategory()) {
            case Business:
                prepaidAccountCategoryColumn = "P_PrepaidAccountCategoryB";
                postpaidAccountCategoryColumn = "P_PostpaidAccountCategoryB";
                break;
            case Corporate:
                prepaidAccountCategoryColumn = "P_PrepaidAccountCategoryC";
                postpaidAccountCategoryColumn = "P_PostpaidAccountCategoryC";
                break;
            case Individual:
                prepaidAccountCategoryColumn = "P_PrepaidAccountCategoryI";
                postpaidAccountCategoryColumn = "P_PostpaidAccountCategoryI";
                break;
            default:
                prepaidAccountCategoryColumn = "";
                postpaidAccountCategoryColumn = "";
                break;
        }

        String joinSb = "";

        String accountCategoryColumn;
        String codeBuyPackageColumn;
        String omiteCodeBuyPackageColumn;
        String priceColumn;
        String packageStatusColumn;
        if (model.isPrepaid()) {
            accountCategoryColumn = prepaidAccountCategoryColumn;
            packageStatusColumn = "P_PrepaidPackageStatus";
            codeBuyPackageColumn = "P_CodeBuyPackage";
            omiteCodeBuyPackageColumn = "SPC_CodeBuyPackagePrepaid";
            priceColumn = "P_PrepaidNormalPrice";
        } else {
            accountCategoryColumn = postpaidAccountCategoryColumn;
            packageStatusColumn = "P_PostpaidPackageStatus";
            codeBuyPackageColumn = "P_CodeBuyPackagePostpaid";
            omiteCodeBuyPackageColumn = "SPC_CodeBuyPackagePostpaid";
            priceColumn = "P_PostpaidNormalPrice";
        }

        // Here the status and eligibility flags are compared with the text '1', while
        // getSpecialPackageBy compares them with the number 1.
        if (checkValidDate) {
            joinSb = " AND " + packageStatusColumn + " = '1'";
        }

        // packages recommended for the given country are sorted first
        String sqlString = "SELECT *, CASE spc.SPC_CountryNameEN WHEN '" + countryNameEn + "' then 1 Else 0 End as 'RecommendCountryOrder'"
                + " FROM 'Package' p "
                + " LEFT JOIN 'SetPackageCountry' spc "
                + " ON p." + codeBuyPackageColumn + " = spc." + omiteCodeBuyPackageColumn
                + "  WHERE LOWER(P_Type) = '" + packageType.type() + "'"
                + "  AND P_SystemCode IN " + createInCondition(listZone)
                + " " + ignoreCondition
                + "  AND " + accountCategoryColumn + " = '1'"
                + "  AND P_PackageType IN " + createInCondition("M", "T")
                + " AND '" + dateFormat + "' BETWEEN P_StartDate AND P_EndDate"
                + "  " + joinSb
                + " GROUP BY " + codeBuyPackageColumn
                + "  ORDER BY spc.SPC_CountryNameEN = '" + countryNameEn + "' DESC"
                + ", CAST(spc.SPC_Type AS decimal)DESC"
                + ",  CAST(P_Order AS decimal) ASC"
                + ",  P_PackageType ASC"
                + ", CAST(" + priceColumn + " AS decimal) ASC";


        // The query runs before it is logged; the log tag text names getSpecialPackageBy even
        // though this method builds the other-package list.
        Cursor cursor = dbHelper.query(sqlString);

        Log.d(TAG, "getSpecialPackageBy: other package = " + sqlString);

        PackageListItem[] items = new Xson<PackageListItem>().fromDatabase(cursor, PackageListItem[].class);
        List<PackageListItem> result = null;
        if (items != null && items.length > 0) {
            result = new ArrayList<>(Arrays.asList(items));
        }
        return result;
    }

    /**
     * Core package list for zones. It keeps rows whose P_Type matches via LIKE, which SQLite
     * treats case-insensitively for ASCII, whose date window contains today in the application's
     * THAI_TIMEZONE, and whose eligibility column for the account category is '1'. Rows are
     * grouped by code-buy column and sorted by numeric order, package type and numeric price.
     */
    private List<PackageCodeItem> getPackageBy(ISimModel model, List<String> listZone,
                                               PackageType packageType, long currentTimeMillis, boolean checkValidDate) {
        if (listZone == null || listZone.size() <= 0 || packageType == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance(TrueIRApplication.THAI_TIMEZONE);
        calendar.setTimeInMillis(currentTimeMillis);
        SimpleDateFormat simpleDateFormat = TrueIRApplication.createCurrentDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(calendar.getTime());

        //
        // *** --- Column Definition --- ***
        //
        String column_account_category_i = "P_PostpaidAccountCategoryI";
        String column_account_category_b = "P_PostpaidAccountCategoryB";
        String column_account_category_c = "P_PostpaidAccountCategoryC";
        String column_normal_price = "P_PostpaidNormalPrice";
        // Prepaid SIMs switch every column to the prepaid set. The price sort column also depends
        // on around-the-world, so those SIMs are ordered by P_PrepaidAroundTheWorldPrice.
        boolean isPrepaid = model.isPrepaid();
        if (isPrepaid) {
            column_normal_price = model.isSimAroundTheWorld() ? "P_PrepaidAroundTheWorldPrice" : "P_PrepaidNormalPrice";
            column_account_category_i = "P_PrepaidAccountCategoryI";
            column_account_category_b = "P_PrepaidAccountCategoryB";
            column_account_category_c = "P_PrepaidAccountCategoryC";
        }
        String validColumn = null;
        AccountCategory accountCategory = model.accountCategory();
        // Maps the account category to its eligibility column; categories other than the three
        // listed leave validColumn null.
        switch (accountCategory) {
            case Business:
                validColumn = column_account_category_b;
                break;
            case Corporate:
                validColumn = column_account_category_c;
                break;
            case Individual:
                validColumn = column_account_category_i;
                break;
        }

        String codeBuyPackageColumn = "P_CodeBuyPackagePostpaid";
        String packageStatusColumn = "P_PostpaidPackageStatus";
        if (isPrepaid) {
            codeBuyPackageColumn = "P_CodeBuyPackage";
            packageStatusColumn = "P_PrepaidPackageStatus";
        }

        String sqlString = "SELECT * FROM Package "
                + "WHERE P_Type LIKE '" + packageType.type() + "' "
                + "AND P_SystemCode IN " + createInCondition(listZone) + " "
                + "AND '" + date + "' BETWEEN P_StartDate AND P_EndDate "
                + "AND " + validColumn + "='1'";
        // As in the other package queries, checkValidDate only adds the package status filter.
        if (checkValidDate) {
            sqlString += " AND " + packageStatusColumn + "='1'";
        }
        // Restricts P_PackageType to the values M and T, the same set the other package queries
        // use.
        sqlString += " AND P_PackageType IN " + createInCondition("M", "T");
        sqlString += " GROUP BY " + codeBuyPackageColumn + " "
                + "ORDER BY " + createCastAsDecimal("P_Order") + " ASC, P_PackageType ASC, " + createCastAsDecimal(column_normal_price) + " ASC";

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getPackage = " + sqlString);
        Cursor cursor = dbHelper.query(sqlString);
        Xson<PackageCodeItem> xson = new Xson<>();
        PackageCodeItem[] packages = xson.fromDatabase(cursor, PackageCodeItem[].class);
        if (packages != null && packages.length > 0) {
            List<PackageCodeItem> packageCodeItemList = new ArrayList<>();
            packageCodeItemList.addAll(Arrays.asList(packages));
            return packageCodeItemList;
        }
        return null;
    }


    /**
     * Wraps a column so it sorts numerically: as text "10" sorts before "9", while CAST(... as
     * decimal) puts 9 before 10.
     */
    private String createCastAsDecimal(String colname) {
        return createCastAs(colname, "decimal");
    }

    /**
     * Produces "CAST(col as type)" text for use inside ORDER BY clauses.
     */
    private String createCastAs(String colname, String type) {
        return "CAST(" + colname + " as " + type + ")";
    }

    /**
     * Varargs form, used for fixed lists such as ("M","T") and single exclusion values.
     */
    private String createInCondition(String... conditions) {
        List<String> list = Arrays.asList(conditions);
        return createInCondition(list);
    }

    /**
     * Builds a parenthesized, comma-separated list of single-quoted values: ["A","B"] gives
     * ('A','B') and an empty list gives (). Values are quoted but not escaped.
     */
    private String createInCondition(List<String> list) {

        StringBuilder sb = new StringBuilder();

        sb.append("(");
        for (int i = 0; i < list.size(); i++) {
            String cond = list.get(i);
            if (i > 0) {
                sb.append(",");
            }
            sb.append("'" + cond + "'");
        }
        sb.append(")");

        return sb.toString();
    }


    /**
     * Returns the first tariff for a country, preferring recommended rows, then lower
     * T_OrderIndex, then operator name in the locale language. Both SIM arguments must be non-null
     * because their length and equals are called directly.
     */
    @Override
    public TariffItem getTariffByCountryNameEn(String countryName, String simTypeID, String isSimAroundTheWorld) {

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simTypeID + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' " + "ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        }

        String ordering;

        if (Common.getLocaleStringLanguage(context, "en").equals("en")) {
            ordering = "T_OperatorEN";
        } else {
            ordering = "T_OperatorTH";
        }

        sql += " ," + ordering + " ASC";

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getTariff = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();

        TariffItem[] tariffItems = xson.fromDatabase(cursor, TariffItem[].class);
        return (tariffItems != null && tariffItems.length > 0) ? tariffItems[0] : null;
    }

    /**
     * Returns null for an empty hni. Otherwise it maps the first Tariff row whose T_HNI contains
     * the value, with the SIM filters built from the two arguments. simType and aroundTheWorld
     * must be non-null.
     */
    @Override
    public TariffItem getTariffByHni(String hni, String simType, String aroundTheWorld) {

        if (TextUtils.isEmpty(hni)) {
            return null;
        }

        String sql = null;
        if (simType.length() > 0 && aroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simType + "' AND T_SimAroundTheWorld='" + aroundTheWorld + "'";
        } else if (simType.length() > 0) {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' AND T_SimType='" + simType + "'";
        } else {
            sql = "SELECT * FROM Tariff WHERE T_HNI LIKE '%" + hni + "%' ";
        }
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getNetworkFromHNI2 = " + sql);
        Cursor cursor = dbHelper.query(sql);
        return new Xson<TariffItem>().fromDatabase(cursor, TariffItem.class);
    }

    /**
     * Chooses the postpaid or prepaid code-buy column from the flag and maps the first matching
     * Package row.
     */
    @Override
    public PackageCodeItem getPackageByCodeBuyPackage(String codeBuyPacketPackage, boolean isPostpaid) {
        String sql = "SELECT * FROM Package WHERE " + (isPostpaid ?
                "P_CodeBuyPackagePostpaid" :
                "P_CodeBuyPackage") + "='" + codeBuyPacketPackage + "'";
        Cursor cursor = dbHelper.query(sql);
        return new Xson<PackageCodeItem>().fromDatabase(cursor, PackageCodeItem.class);
    }


    /**
     * Preference-driven country lookup with the same filters and sort as getTariffNonTrue. It
     * returns every row as a TariffModel, or null when none match.
     */
    public List<ITariffModel> getTariff2(String countryName) {

        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simTypeID + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' " + "ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        }

        String ordering;

        if (Common.getLocaleStringLanguage(context, "en").equals("en")) {
            ordering = "T_OperatorEN";
        } else {
            ordering = "T_OperatorTH";
        }

        sql += " ," + ordering + " ASC";

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getTariff = " + sql);

        Cursor cursor = dbHelper.query(sql);
        List<? extends ITariffModel> dataHolders = readCursorToDataHolder(cursor, new TariffModel());
        List<ITariffModel> list = null;
        if (dataHolders != null && dataHolders.size() > 0) {
            list = new ArrayList<>();
            list.addAll(dataHolders);
        }
        return list;
    }

    /**
     * Same query as getTariff2, returning only the first row as a string map, or null.
     */
    public HashMap<String, String> getTariff(String countryName) {


        String simTypeID = IRPreference.getSimType();

        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' AND T_SimType='" + simTypeID + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else {
            sql = "SELECT * FROM Tariff where T_CountryNameEN='" + countryName + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        }

        String ordering;

        if (Common.getLocaleStringLanguage(context, "en").equals("en")) {
            ordering = "T_OperatorEN";
        } else {
            ordering = "T_OperatorTH";
        }

        sql += " ," + ordering + " ASC";


        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getTariff = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }

    /**
     * Finds the tariffs of the given country whose voice or data system code is {@code packageCode}
     * and that match the SIM of {@code model}.
     */
    public List<TariffItem> getTariffByPackageCode(String packageCode, String type, String countryName, ISimModel model) {

        // Only the exact string "voice" selects the voice system code column; any other type,
        // including null, uses the data column.
        String column = "voice".equals(type) ?
                "T_VoiceSystemCode" :
                "T_DataSystemCode";
        String sql = "SELECT * FROM Tariff WHERE " + column + "='" + packageCode + "' "
                + "AND T_SimType='" + model.simType() + "' AND T_CountryNameEN='" + countryName + "'";
        if (model.isSimAroundTheWorld()) {
            sql += " AND T_SimAroundTheWorld='yes'";
        }

        Cursor cursor = dbHelper.query(sql);
        Xson<TariffItem> xson = new Xson<>();
        TariffItem[] tariffArray = xson.fromDatabase(cursor, TariffItem[].class);
        if (cursor != null) {
            cursor.close();
        }

        if (tariffArray != null && tariffArray.length > 0) {
            List<TariffItem> tariffItemList = new ArrayList<>();
            tariffItemList.addAll(Arrays.asList(tariffArray));
            return tariffItemList;
        }

        return null;
    }

    /**
     * Looks up tariffs by T_PackageCode with the preference SIM filters, preferring recommended
     * rows, and returns the first as a string map.
     */
    public HashMap<String, String> getTariffByPackageCode(String packageCode) {
        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_PackageCode='" + packageCode + "'" + " AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff where T_PackageCode='" + packageCode + "'" + " AND T_SimType='" + simTypeID + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        } else {
            sql = "SELECT * FROM Tariff where T_PackageCode='" + packageCode + "' " + " ORDER by T_RecommendStatus DESC ,T_OrderIndex ASC";
        }

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getTariffByPackageCode = " + sql);
        Cursor cursor = dbHelper.query(sql);


        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }


    /**
     * Joins Package and Tariff by data or voice system code, with type "data" choosing the data
     * column. It keeps rows whose T_HNI contains the value and whose check-balance code matches,
     * and returns the first row. A null or empty hni returns null.
     */
    public HashMap<String, String> getPackageWithTariff(String codeCheckBalance, String type, String hni) {

        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        // type is dereferenced here, before the hni check, so a null type throws even when hni is
        // empty.
        String tariffField_DataVoice = type.equals("data") ? "P_SystemCode=T_DataSystemCode" : "P_SystemCode=T_VoiceSystemCode";

        if (hni == null || hni.length() == 0) {
            return null;
        }

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Package,Tariff where " + tariffField_DataVoice + " AND T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Package,Tariff where " + tariffField_DataVoice + " AND T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "'";
        } else {
            sql = "SELECT * FROM Package,Tariff where " + tariffField_DataVoice + " AND T_HNI like '%" + hni + "%'";
        }

        sql += " AND P_CodeCheckBalance='" + codeCheckBalance + "'";

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Package x Tariff[1][2] == getPackageWithTariff = " + sql);
        Cursor cursor = dbHelper.query(sql);


        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }

    /**
     * Same join and filters as getPackageWithTariff, but matching an exact English country name
     * instead of an HNI substring.
     */
    public HashMap<String, String> getPackageWithCountryNameEn(String codeCheckBalance, String type, String countryNameEn) {

        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        String tariffField_DataVoice = type.equals("data") ? "P_SystemCode=T_DataSystemCode" : "P_SystemCode=T_VoiceSystemCode";

        if (countryNameEn == null || countryNameEn.length() == 0) {
            return null;
        }

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Package,Tariff where " + tariffField_DataVoice + " AND T_CountryNameEN='" + countryNameEn + "' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Package,Tariff where " + tariffField_DataVoice + " AND T_CountryNameEN='" + countryNameEn + "' AND T_SimType='" + simTypeID + "'";
        } else {
            sql = "SELECT * FROM Package,Tariff where " + tariffField_DataVoice + " AND T_CountryNameEN='" + countryNameEn + "'";
        }

        sql += " AND P_CodeCheckBalance='" + codeCheckBalance + "'";

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Package x Tariff[3][4] == getPackageWithCountryNameEn = " + sql);
        Cursor cursor = dbHelper.query(sql);


        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }


    /**
     * Preference-driven HNI substring lookup that maps the first matching row to a TariffItem. It
     * returns null for an empty hni.
     */
    public TariffItem getTariffFromHNI3(String hni) {

        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        if (hni == null || hni.length() == 0) {
            return null;
        }

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "'";
        } else {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%'";
        }


        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Tariff[6] == getTariffFromHNI = " + sql);
        Cursor cursor = dbHelper.query(sql);

        TariffItem result = new Xson<TariffItem>().fromDatabase(cursor, TariffItem.class);
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Same query as getTariffFromHNI3, read through readCursorToDataHolder into TariffModel
     * objects; only the first one is returned.
     */
    public ITariffModel getTariffFromHNI2(String hni) {

        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        if (hni == null || hni.length() == 0) {
            return null;
        }

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "'";
        } else {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%'";
        }


        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Tariff[6] == getTariffFromHNI = " + sql);
        Cursor cursor = dbHelper.query(sql);

        List<? extends ITariffModel> dataHolders = readCursorToDataHolder(cursor, new TariffModel());
        if (dataHolders != null && dataHolders.size() > 0) {
            return dataHolders.get(0);
        }

        return null;
    }

    /**
     * Same query again, returning the first matching row as a string map.
     */
    public HashMap<String, String> getTariffFromHNI(String hni) {

        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        if (hni == null || hni.length() == 0) {
            return null;
        }

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%' AND T_SimType='" + simTypeID + "'";
        } else {
            sql = "SELECT * FROM Tariff where T_HNI like '%" + hni + "%'";
        }


        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Tariff[6] == getTariffFromHNI = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }


    /**
     * Returns P_CodeCheckBalance from the first Package row with this system code, or null when
     * none exists.
     */
    public String getPackageCodeCheckBalance(String packageCode) {
        String sql = "SELECT * FROM Package WHERE P_SystemCode='" + packageCode + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getPackageCodeCheckBalance = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);

        if (result != null && result.size() != 0) {
            return result.get(0).get("P_CodeCheckBalance");
        } else {
            return null;
        }
    }

    /**
     * True when at least one Package row matches both the system code and the check-balance code.
     */
    public boolean checkPackage(String packageCode, String checkBalance) {

        String sql = "SELECT * FROM Package WHERE P_SystemCode='" + packageCode + "' AND P_CodeCheckBalance='" + checkBalance + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("checkPackage = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);

        if (result != null && result.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a TariffItem onto Tariff columns and inserts one row without checking for an existing
     * T_ID. item.mcc_mnc is stored in T_HNI, the column every HNI lookup in this class searches
     * with LIKE.
     */
    @Override
    public void addTariff(TariffItem item) {

        // Logs the English country name and network support text of every tariff written.
        Log.e("tariff", item.country_name_en + "/" + item.networkSupportEn);

        ContentValueBuilder builder = new ContentValueBuilder()
                .put("T_ID", item.id)
                .put("T_SimType", item.sim_type)
                .put("T_SimAroundTheWorld", item.sim_around_the_world)
                .put("T_CountryCode", item.country_code)
                .put("T_CountryNameEN", item.country_name_en)
                .put("T_CountryNameTH", item.country_name_th)
                .put("T_HandsetDisplay", item.handset_display)
                .put("T_OperatorEN", item.operator_en)
                .put("T_OperatorTH", item.operator_th)
                .put("T_CallToThai", item.call_to_th)
                .put("T_CallToLocal", item.call_to_local)
                .put("T_ReceivingCall", item.receiving_call)
                .put("T_DataGPRS", item.data_gprs)
                .put("T_MinimumCharge", item.minimum_charged)
                .put("T_SMS", item.sms)
                .put("T_DataRoamingCharge", item.data_roaming_charge)
                .put("T_ReceivingSMS", item.receiving_sms)
                .put("T_DataRoamingFlatRateTitleTH", item.data_roaming_flat_rate_title)
                .put("T_DataRoamingFlatRateTitleEN", item.data_roaming_flat_rate_title_en)
                .put("T_DataRoamingFlatRatePrice", item.data_roaming_flat_rate_price)
                .put("T_SpecialRatePromotionPrice", item.special_rate_promotion_price)
                .put("T_SpecialRatePromotionTitleTH", item.special_rate_promotion_title)
                .put("T_SpecialRatePromotionTitleEN", item.special_rate_promotion_title_en)
                .put("T_VoiceToppingPackageFlag", item.voice_topping_package_flag)
                .put("T_VoiceToppingPackageStart", item.voice_topping_package_start)
                .put("T_VoiceToppingPackageTitleEN", item.voice_topping_package_title_en)
                .put("T_VoiceToppingPackageTitleTH", item.voice_topping_package_title)
                .put("T_UnlimitedDataRoamingPackageFlag", item.ulimited_data_roaming_package_flag)
                .put("T_BuyFuture", item.buy_future)
                .put("T_RecommendStatus", item.recommend)
                .put("T_RecommendText", item.recommend_text)
                .put("T_OrderIndex", item.order)
                .put("T_URL", item.url)
                .put("T_AvailableOnTH", item.available_on_th)
                .put("T_AvailableOnEN", item.available_on_en)
                .put("T_HNI", item.mcc_mnc)
                .put("T_MCC", item.mcc)
                .put("T_MNC", item.mnc)
                .put("T_PLMN_CODE", item.plmn_code)
                .put("T_FlatRateGroup", item.flat_rate_group)
                .put("T_FlatRatePrice", item.flat_rate)
                .put("T_Zoning", item.zoning)
                .put("T_Remark", item.remark)
                .put("T_Website", item.website)
                .put("T_UpdatedDate", item.updated)
                .put("T_BuyFuture", item.buy_future)
                .put("T_VoiceSystemCode", item.voice_system_code)
                .put("T_DataSystemCode", item.data_system_code)
                .put("T_EndingSalePeriod", item.ending_sale_period)
                .put("T_NetworkSupportEN", item.networkSupportEn)
                .put("T_NetworkSupportTH", item.networkSupportTh)
                .put("T_FlatRateUnitEN", item.flatRateUnitEn)
                .put("T_FlatRateUnitTH", item.flatRateUnitTh)
                .put("T_CallToOther", item.callToOther)
                .put("T_ReceivingCallTH", item.receivingCallTH)
                .put("T_ReceivingCallLocal", item.receivingCallLocal)
                .put("T_ReceivingCallOther", item.receivingCallOther)
                .putNotNull("T_Keyword", item.keyword)
                .put("T_GroupChargeName", item.group_charge_name)
                .put("T_GroupChargeDesc", item.group_charge_desc);

        // The helper's insert result is logged at warning level and not checked further.
        Log.w(TAG, "insertTariff result - " + dbHelper.insert("Tariff", builder.build()));
    }



    /*-----------------------------------------------------START * get Package Code * START--------------------------------------------------------*/
    public Vector<HashMap<String, String>> getPackage(String packageCode, String type) {
        // Lists packages of one type and system code, ordered by numeric P_Order. Returns null
        // when none match.
        String sql = "SELECT * FROM Package WHERE P_Type='" + type + "' AND P_SystemCode='" + packageCode + "' ORDER BY " + createCastAsDecimal("P_Order") + " ASC";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getPackage = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Returns P_EndDate of the package with the lowest numeric P_Order for this system code, or ""
     * when none exists.
     */
    public String getExpireDate(String packageCode) {
        String sql = "SELECT * FROM Package WHERE P_SystemCode='" + packageCode + "' ORDER BY " + createCastAsDecimal("P_Order") + " ASC";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getExpireDate = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        String expireDate = "";
        if (result != null && result.size() > 0) {
            expireDate = result.elementAt(0).get("P_EndDate");
        }

        if (cursor != null) {
            cursor.close();
        }

        return expireDate;
    }


    /**
     * Returns the Package row with this P_ID as a string map, or null.
     */
    public HashMap<String, String> getPackageByPackageID(String packageCodeID) {
        String sql = "SELECT * FROM Package WHERE P_ID='" + packageCodeID + "'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getPackageByPackageID = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);

        if (cursor != null) {
            cursor.close();
        }

        if (result != null && result.size() > 0) {
            return result.elementAt(0);
        } else {
            return null;
        }
    }

    /**
     * Copies a PackageCodeItem into Package columns. code_buy_package_prepaid goes into
     * P_CodeBuyPackage and the postpaid code into P_CodeBuyPackagePostpaid, the two columns the
     * code-buy lookups switch between.
     */
    @Override
    public void addPackageCode(PackageCodeItem packageCodeItem) {

        ContentValueBuilder builder = new ContentValueBuilder()
                .put("P_ID", packageCodeItem.package_code_id)
                .put("P_SystemCode", packageCodeItem.system_code)
                .put("P_USSD", packageCodeItem.ussd)
                .put("P_Keyword", packageCodeItem.keyword)
                .put("P_CodeBuyPackage", packageCodeItem.code_buy_package_prepaid)
                .put("P_CodeBuyPackagePostpaid", packageCodeItem.code_buy_package_postpaid)
                .put("P_CodeCheckBalance", packageCodeItem.code_check_balance)
                .put("P_GroupData", packageCodeItem.group_data)
                .put("P_Zoning", packageCodeItem.zone)
                .put("P_Type", packageCodeItem.type)
                .put("P_Order", packageCodeItem.order)
                .put("P_NameEN", packageCodeItem.package_name_en)
                .put("P_NameTH", packageCodeItem.package_name_th)
                .put("P_ValidityDays", packageCodeItem.validity_days)
                .put("P_PrepaidNormalPrice", packageCodeItem.prepaid_normal_price)
                .put("P_PrepaidNormalAverage", packageCodeItem.prepaid_average_price)
                .put("P_PrepaidAroundTheWorldPrice", packageCodeItem.prepaid_around_the_world_price)
                .put("P_PrepaidAroundTheWorldAverage", packageCodeItem.prepaid_around_the_world_average_price)
                .put("P_PostpaidNormalPrice", packageCodeItem.postpaid_normal_price)
                .put("P_PostpaidNormalAverage", packageCodeItem.postpaid_average_price)
                .put("P_UpdatedDate", packageCodeItem.updated)
                .put("P_StartDate", packageCodeItem.start_date)
                .put("P_EndDate", packageCodeItem.end_date)
                .put("P_IsDefault", packageCodeItem.is_default)
                .put("P_PackageType", packageCodeItem.package_type)
                .put("P_PrepaidPackageRemarkTh", packageCodeItem.prepaid_remark_th)
                .put("P_PrepaidPackageRemarkEn", packageCodeItem.prepaid_remark_en)
                .put("P_PrepaidAccountCategoryI", packageCodeItem.prepaid_account_category_i)
                .put("P_PrepaidAccountCategoryB", packageCodeItem.prepaid_account_category_b)
                .put("P_PrepaidAccountCategoryC", packageCodeItem.prepaid_account_category_c)
                .put("P_PrepaidPackageGroup", packageCodeItem.prepaid_group)
                .put("P_PrepaidPackageStatus", packageCodeItem.prepaid_status)
                .put("P_PostpaidPackageRemarkTh", packageCodeItem.postpaid_remark_th)
                .put("P_PostpaidPackageRemarkEn", packageCodeItem.postpaid_remark_en)
                .put("P_PostpaidAccountCategoryI", packageCodeItem.postpaid_account_category_i)
                .put("P_PostpaidAccountCategoryB", packageCodeItem.postpaid_account_category_b)
                .put("P_PostpaidAccountCategoryC", packageCodeItem.postpaid_account_category_c)
                .put("P_PostpaidPackageGroup", packageCodeItem.postpaid_group)
                .put("P_PostpaidPackageStatus", packageCodeItem.postpaid_status);

        Log.w(TAG, "insertPackageCode result - " + dbHelper.insert("Package", builder.build()));
    }



    /*-----------------------------------------------------START * Time Zone * START--------------------------------------------------------*/
    @Override
    public void addTimeZone(TimeZoneItem item) {

        // Inserts one Timezone row. The item's country_name_en lands in TZ_CountryNameTariffEN,
        // which getCapital and getTimeZone filter on.
        ContentValueBuilder builder = new ContentValueBuilder()
                .put("TZ_ID", item.timezone_id)
                .put("TZ_Zoning", item.zone)
                .put("TZ_CountryNameTariffEN", item.country_name_en)
                .put("TZ_CountryNameRefEN", item.country_name_en_ref)
                .put("TZ_CountryNameRefTH", item.country_name_th_ref)
                .put("TZ_CityNameEN", item.city_en)
                .put("TZ_CityNameTH", item.city_th)
                .put("TZ_Timezone", item.timezone)
                .put("TZ_UpdatedDate", item.updated)
                .put("TZ_IsCapital", item.is_capital);

        Log.w(TAG, "insertTimezone result - " + dbHelper.insert("Timezone", builder.build()));
    }

    /**
     * Lists TariffTravelSim rows for one code-buy value, sorted by country name in the current app
     * language. Returns null when nothing matches.
     */
    public Vector<HashMap<String, String>> getCountryFromTariffTravelSimByCodeBuyPackage(String codeBuyPacketPackage) {

        String countryField = LanguageManager.isTh() ?
                "T_CountryNameTH" :
                "T_CountryNameEN";
        String sql = "SELECT DISTINCT * FROM TariffTravelSim WHERE "
                + "T_CodeBuyPackage = '" + codeBuyPacketPackage + "' "
                + "ORDER BY " + countryField + " ASC";

        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }


    /**
     * Lists distinct countries whose tariffs join a package with this code-buy value. Column names
     * in SQLite are case-insensitive, so P_CodeBuyPackagePostPaid resolves to the
     * P_CodeBuyPackagePostpaid column that addPackageCode writes.
     */
    public Vector<HashMap<String, String>> getCountryByCodeBuyPackage(String packageType, String codeBuyPacketPackage) {
        String systemCodeColumn = packageType.equals("data") ?
                "T_DataSystemCode" :
                "T_VoiceSystemCode";

        String simType = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        boolean isPrepaid = IRPreference.isPrepaid();
        String sql = "SELECT DISTINCT `T_CountryCode`, `T_CountryNameEN`, `T_CountryNameTH` FROM "
                + "Tariff, Package WHERE "
                + " P_SystemCode =  " + systemCodeColumn + " "
                + "AND " + (isPrepaid ? "P_CodeBuyPackage" : "P_CodeBuyPackagePostPaid") + " = '" + codeBuyPacketPackage + "' ";

        // A null sim type skips both SIM filters, and the around-the-world filter is nested, so it
        // needs a sim type.
        if (simType != null) {
            sql += "AND T_SimType='" + simType + "' ";
            if (isSimAroundTheWorld.equals("yes")) {
                sql += "AND T_SimAroundTheWorld='yes' ";
            }
        }

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Tariff[1][2] == getCountryByPackageCode = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }


    /**
     * Lists distinct countries whose data or voice system code equals the package code, with
     * "data" choosing the data column. The preference SIM filters are applied as in the other
     * Tariff lookups.
     */
    public Vector<HashMap<String, String>> getCountryByPackageCode(String dataVoice, String packageCode) {

        String tariffField_DataVoice = dataVoice.equals("data") ? "T_DataSystemCode" : "T_VoiceSystemCode";

        String simTypeID = IRPreference.getSimType();
        String isSimAroundTheWorld = IRPreference.getSimAroundTheWorld();

        String sql = null;
        if (simTypeID.length() > 0 && isSimAroundTheWorld.equals("yes")) {
            sql = "SELECT DISTINCT `T_CountryCode`, `T_CountryNameEN`, `T_CountryNameTH` FROM Tariff WHERE " + tariffField_DataVoice + "='" + packageCode + "' AND T_SimType='" + simTypeID + "' AND T_SimAroundTheWorld='" + isSimAroundTheWorld + "'";
        } else if (simTypeID.length() > 0) {
            sql = "SELECT DISTINCT `T_CountryCode`, `T_CountryNameEN`, `T_CountryNameTH` FROM Tariff WHERE " + tariffField_DataVoice + "='" + packageCode + "' AND T_SimType='" + simTypeID + "'";
        } else {
            sql = "SELECT DISTINCT `T_CountryCode`, `T_CountryNameEN`, `T_CountryNameTH` FROM Tariff WHERE " + tariffField_DataVoice + "='" + packageCode + "'";
        }

        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Tariff[1][2] == getCountryByPackageCode = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Returns the capital-city Timezone rows for a country. LIKE 'yes' matches TZ_IsCapital
     * case-insensitively, and rows are sorted by city name in the application context's locale
     * language.
     */
    public Vector<HashMap<String, String>> getCapital(String countryName) {
        String sql = "SELECT * FROM Timezone WHERE TZ_CountryNameTariffEN='" + countryName + "' AND TZ_IsCapital LIKE 'yes' order by "
                + ((Common.getLocaleStringLanguage(TrueIRApplication.getContext(), "en").equals("en") ? "TZ_CityNameEN" : "TZ_CityNameTH"));
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Timezone[1] == getTimeZone = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }


    /**
     * Same as getCapital without the capital filter, so every city of the country is returned.
     */
    public Vector<HashMap<String, String>> getTimeZone(String countryName) {
        String sql = "SELECT * FROM Timezone WHERE TZ_CountryNameTariffEN='" + countryName + "' order by "
                + ((Common.getLocaleStringLanguage(TrueIRApplication.getContext(), "en").equals("en") ? "TZ_CityNameEN" : "TZ_CityNameTH"));
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("Timezone[1] == getTimeZone = " + sql);
        Cursor cursor = dbHelper.query(sql);
        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result != null) {
            return result;
        } else {
            return null;
        }
    }

    /*-----------------------------------------------------START * APP INFO * START--------------------------------------------------------*/

    @Override
    public void addAppInfo(AppInfoItem appInfoItem) {

        // Inserts one AppInfo row, storing the Thai and English titles and descriptions in
        // separate columns.
        ContentValueBuilder builder = new ContentValueBuilder()
                .put("AI_ID", appInfoItem.id)
                .put("AI_Type", appInfoItem.type)
                .put("AI_TitleTH", appInfoItem.title)
                .put("AI_TitleEN", appInfoItem.title_en)
                .put("AI_DescriptionTH", appInfoItem.description)
                .put("AI_DescriptionEN", appInfoItem.description_en)
                .put("AI_Action", appInfoItem.action)
                .put("AI_Param", appInfoItem.param)
                .put("AI_CreatedDate", appInfoItem.created)
                .put("AI_UpdatedDate", appInfoItem.updated)
                .put("AI_SimType", appInfoItem.sim_type);

        Log.w(TAG, "insertAppInfo result - " + dbHelper.insert("AppInfo", builder.build()));

    }

    /**
     * Returns the AppInfo row of type ir3_data_promo_end_date as a string map, or null when
     * absent.
     */
    public HashMap<String, String> getAppInfo() {
        String sql = "SELECT * FROM AppInfo WHERE AI_Type='ir3_data_promo_end_date'";
        com.cyneno.android.tool.Log.e("==================================================================");
        com.cyneno.android.tool.Log.e("getAppInfo = " + sql);
        Cursor cursor = dbHelper.query(sql);

        Vector<HashMap<String, String>> result = convertCursor2List(cursor);
        if (cursor != null) {
            cursor.close();
        }

        if (result == null || result.size() == 0) {
            return null;
        } else {
            return result.elementAt(0);
        }
    }


    /**
     * Maps the AppInfo row of type ir3_alert_billing_warning to an AppInfoItem through Xson.
     */
    public AppInfoItem getAlertBillingWarning() {
        String sql = "SELECT * FROM AppInfo WHERE AI_Type='ir3_alert_billing_warning'";
        Cursor cursor = dbHelper.query(sql);

        Xson<AppInfoItem> xson = new Xson<>();
        return xson.fromDatabase(cursor, AppInfoItem.class);
    }


    /**
     * Maps the AppInfo row of type ir3_privacy_policy_url the same way.
     */
    public AppInfoItem getPrivacyPolicy() {
        String sql = "SELECT * FROM AppInfo WHERE AI_Type='ir3_privacy_policy_url'";
        Cursor cursor = dbHelper.query(sql);

        Xson<AppInfoItem> xson = new Xson<>();
        return xson.fromDatabase(cursor, AppInfoItem.class);
    }


    /**
     * Returns the description field of the ir3_pre_redirect_with_http row, or null when the row is
     * missing.
     */
    public String getRedirectDefaultPage() {
        String sql = "SELECT * FROM AppInfo WHERE AI_Type='ir3_pre_redirect_with_http'";
        Cursor cursor = dbHelper.query(sql);
        Xson<AppInfoItem> xson = new Xson<>();
        AppInfoItem appInfoItem = xson.fromDatabase(cursor, AppInfoItem.class);
        if (appInfoItem != null) {
            String url = appInfoItem.description();
            return url;
        }
        return null;
    }

    /**
     * Each of these wrappers passes a fixed AI_Type value to getCreditLimitUrl, so adding a new
     * URL only needs another wrapper with its type value.
     */
    public String getCreditLimitRefreshButtonUrl() {
        return getCreditLimitUrl("ir3_redirect_url_v2_button_refresh");
    }

    public String getCreditLimitYesButtonUrl() {
        return getCreditLimitUrl("ir3_redirect_url_v2_button_yes");
    }

    public String getCreditLimitFinishUrl() {
        return getCreditLimitUrl("ir3_redirect_url_v2_page_finish");
    }

    public String getCreditLimitRefreshUrl() {
        return getCreditLimitUrl("ir3_redirect_url_v2_page_refresh");
    }

    public String getCreditLimitConfirmUrl() {
        return getCreditLimitUrl("ir3_redirect_url_confirm");
    }

    public String getCreditLimitThanksUrl() {
        return getCreditLimitUrl("ir3_redirect_url_thanks");
    }

    /**
     * Returns the description field of the AppInfo row with this type, or null when no row
     * matches.
     */
    public String getCreditLimitUrl(String dbValue) {
        AppInfoItem appInfoItem = getAppInfoItemFromType(dbValue);
        if (appInfoItem != null) {
            return appInfoItem.description;
        }
        return null;
    }


    /**
     * Passes a bare condition; getAppInfoItem adds the SELECT and WHERE around it.
     */
    @Override
    public AppInfoItem getAppInfoItemForSettingBlock() {
        String sql = "AI_Type = 'ir3_setting_block'";
        return getAppInfoItem(sql);
    }

    @Override
    public AppInfoItem getAppInfoItemForBuyFuturePeriod() {
        // The prepaid preference chooses between the prepaid and postpaid period rows.
        String sql = "AI_Type = '" + (IRPreference.isPrepaid() ? "buy_future_prepaid_period" : "buy_future_postpaid_period") + "'";
        return getAppInfoItem(sql);
    }

    @Override
    public AppInfoItem getAppInfoItemForBuyFutureStart() {
        String sql = "AI_Type = '" + (IRPreference.isPrepaid() ? "buy_future_prepaid_start" : "buy_future_postpaid_start") + "'";
        return getAppInfoItem(sql);
    }

    @Override
    public AppInfoItem getAppInfoItemForDataPackageDialog(String simType) {
        // The parentheses make the AND apply to both types: either title row counts only when its
        // AI_SimType equals the argument.
        String sql = "(AI_Type = 'ir3_sp_title_ready_sim_asia'" +
                " OR AI_Type = 'ir3_sp_title_ready_sim_world')" +
                " AND AI_SimType = '" + simType + "'";
        return getAppInfoItem(sql);
    }

    /**
     * Runs SELECT * on AppInfo with the optional condition and maps the first row through Xson. An
     * empty condition reads the first row of the whole table.
     */
    public AppInfoItem getAppInfoItem(String condition) {

        String sql = "";
        if (!TextUtils.isEmpty(condition)) {
            sql = "SELECT * FROM AppInfo WHERE " + condition;
        } else {
            sql = "SELECT * FROM AppInfo";
        }

        Cursor cursor = dbHelper.query(sql);

        Xson<AppInfoItem> xson = new Xson<>();
        AppInfoItem appInfoItem = xson.fromDatabase(cursor, AppInfoItem.class);
        if (appInfoItem != null) {
            return appInfoItem;
        }
        return null;
    }

    /**
     * Maps every AppInfo row into an array through Xson; the null check passes Xson's result
     * through unchanged.
     */
    public AppInfoItem[] getAppInfoItems() {
        String sql = "SELECT * FROM AppInfo";

        Cursor cursor = dbHelper.query(sql);

        Xson<AppInfoItem> xson = new Xson<>();
        AppInfoItem[] appInfoItemList = xson.fromDatabase(cursor, AppInfoItem[].class);
        if (appInfoItemList != null) {
            return appInfoItemList;
        }
        return null;
    }

    /**
     * Looks up one AppInfo row by exact AI_Type; this backs all the credit-limit URL getters.
     */
    public AppInfoItem getAppInfoItemFromType(String value) {
        String sql = "SELECT * FROM AppInfo WHERE AI_Type='" + value + "'";

        Cursor cursor = dbHelper.query(sql);

        Xson<AppInfoItem> xson = new Xson<>();
        AppInfoItem appInfoItem = xson.fromDatabase(cursor, AppInfoItem.class);
        if (appInfoItem != null) {
            return appInfoItem;
        }
        return null;
    }


    /*------------------------------------------------------------ START DELETE ------------------------------------------------------------------*/

    @Override
    public void deleteBanner() {
        // A null where clause passed to the helper's delete removes every Banner row but keeps the
        // table. The delete methods below follow the same pattern for their own tables.
        dbHelper.delete("Banner", null);
    }

    @Override
    public void deleteCountry() {
        dbHelper.delete("Country", null);
    }

    @Override
    public void deleteSimType() {
        dbHelper.delete("SimType", null);
    }

    @Override
    public void deleteTariff() {
        dbHelper.delete("Tariff", null);
    }

    @Override
    public void deletePackageCode() {
        dbHelper.delete("Package", null);
    }

    @Override
    public void deleteTimeZone() {
        dbHelper.delete("Timezone", null);
    }

    @Override
    public void deleteAppInfo() {
        dbHelper.delete("AppInfo", null);
    }


    /*-----------------------------------------------------------START * CURSOR CONVERSION * START-----------------------------------------------------------*/

    private <T extends DataHolder> ArrayList<T> readCursorToDataHolder(Cursor cursor, T model) {
        // Returns null for a null cursor and an empty list for a cursor with no rows. The cursor
        // is always closed here, so callers must not reuse it. Each row becomes a fresh holder
        // built from the model prototype.
        ArrayList<T> list = null;
        if (cursor != null) {
            list = new ArrayList<T>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    DataHolder data = readDataHolder(cursor, model);
                    list.add((T) data);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Fills a new holder from the current cursor row, reading only the keys the prototype lists.
     * Keys without a matching column are skipped. Each value keeps the cursor's storage type:
     * string, float, int or blob, and SQL NULL is stored as null.
     */
    private <T extends DataHolder> T readDataHolder(Cursor cursor, T dataHolder) {
        // initDataHolder supplies the instance to fill, so the prototype passed in serves only as
        // a template and is not itself filled with row data.
        T data = (T) dataHolder.initDataHolder();

        for (String key : dataHolder.getKeys()) {
            int index = cursor.getColumnIndex(key);
            if (index == -1) {
                continue;
            }
            Object value = null;
            switch (cursor.getType(index)) {
                case Cursor.FIELD_TYPE_STRING:
                    value = cursor.getString(index);
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    value = cursor.getFloat(index);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    value = cursor.getInt(index);
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    value = cursor.getBlob(index);
                    break;
                case Cursor.FIELD_TYPE_NULL:
                    break;
            }
            data.put(key, value);
        }
        return data;
    }


    /**
     * Reads every column of every row as a string into its own map. Known price columns are passed
     * through ValueUtils.getDefault. The cursor is left open, which is why the callers close it
     * themselves. An empty result becomes null.
     */
    private Vector<HashMap<String, String>> convertCursor2List(Cursor cursor) {

        Vector<HashMap<String, String>> resultsVec = null;
        if (cursor != null) {
            resultsVec = new Vector<HashMap<String, String>>();
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Column names are fetched again for each row; they are the same for the whole
                    // cursor.
                    String[] columns = cursor.getColumnNames();
                    HashMap<String, String> result = new HashMap<String, String>();
                    for (int i = 0; i < columns.length; i++) {
                        try {
                            String value = cursor.getString(cursor.getColumnIndexOrThrow(columns[i]));
                            // Only the exact column names listed in isPriceColumn get the
                            // default-value conversion; every other value is stored as the raw
                            // string.
                            if (isPriceColumn(columns[i])) {
                                value = ValueUtils.getDefault(value);
                            }
                            result.put(columns[i], value);
                        } catch (Exception ex) {
                            // columns that cannot be read as text are left out
                        }
                    }
                    resultsVec.add(result);
                    cursor.moveToNext();
                }
            }
        }

        // Callers rely on this: a non-null result always has at least one row, so they can call
        // elementAt(0) after a null check alone.
        if (resultsVec != null && resultsVec.size() != 0) {
            return resultsVec;
        } else {
            return null;
        }
    }

    /**
     * Exact, case-sensitive names of the Tariff charge columns whose string values go through
     * ValueUtils.getDefault in convertCursor2List.
     */
    private boolean isPriceColumn(String columnName) {
        return columnName.equals("T_DataRoamingCharge")
                || columnName.equals("T_ReceivingSMS")
                || columnName.equals("T_DataRoamingFlatRatePrice")
                || columnName.equals("T_SpecialRatePromotionPrice")
                || columnName.equals("T_VoiceToppingPackageStart")
                || columnName.equals("T_FlatRatePrice")
                || columnName.equals("T_CallToThai")
                || columnName.equals("T_CallToLocal")
                || columnName.equals("T_DataGPRS")
                || columnName.equals("T_MinimumCharge")
                || columnName.equals("T_SMS")
                || columnName.equals("T_ReceivingCall");
    }

    /**
     * Runs raw SQL through the helper with no checks; errors surface from the helper.
     */
    @Override
    public void execSQL(String sql) {
        dbHelper.execSQL(sql);
    }

    /**
     * Returns the helper's cursor unchanged, so closing it is the caller's job.
     */
    @Override
    public Cursor query(String sql) {
        return dbHelper.query(sql);
    }

    /**
     * Stores the time only in IRPreference; the database itself is not touched.
     */
    @Override
    public void setDateCheck(long time) {
        IRPreference.setDateCheck(time);
    }

    @Override
    public boolean hasDataInTable(String tableName) {
        return dbHelper.hasDataInTable(tableName);
    }

    /**
     * The table name is placed in single quotes, which SQLite accepts as an identifier here. IF
     * EXISTS makes dropping a missing table a no-op.
     */
    @Override
    public void dropTable(String tableName) {
        String sql = "DROP TABLE IF EXISTS '" + tableName + "'";
        dbHelper.execSQL(sql);
    }

    /**
     * Returns the helper's count of deleted rows; a null where clause empties the table.
     */
    @Override
    public int delete(String table, String whereClause) {
        return dbHelper.delete(table, whereClause);
    }

    @Override
    public void setDBVersion(int dbVersion) {
    }

    /**
     * Delegates table emptying entirely to the helper.
     */
    @Override
    public void clearTable(String table) {
        dbHelper.clearTable(table);
    }
}
