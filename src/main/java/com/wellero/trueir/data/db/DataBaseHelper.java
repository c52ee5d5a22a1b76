package com.wellero.trueir.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cyneno.android.tool.utils.FileUtil;
import com.wellero.trueir.TrueIRApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {



	private  String mDBPath;

	private String mDefaultAssetDatabase = "";


	private SQLiteDatabase database = null;
	private final Context context;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and
	 * resources.
	 * 
	 * @param context
	 */
	public DataBaseHelper(Context context,String databasePath,String defaultAssetDatabase) {
		// The asset file name doubles as the SQLiteOpenHelper database name, at version 1;
		// onCreate and onUpgrade do nothing, so the schema comes only from the copied asset.
		super(context, defaultAssetDatabase, null, 1);
		this.mDBPath = databasePath;
		this.mDefaultAssetDatabase = defaultAssetDatabase;
		this.context = context;
		
	}

	/**
	 * Returns true if the database is open, else false
	 * 
	 * @return Boolean
	 */
	protected boolean isOpen() {
		if (database != null&&database.isOpen()) {
			return true;
		}
		return false;
	}
	
	protected void deleteDatabase(){
		try{
			if (database != null )
			{
				database.close();
			}
			File dbFile = new File(mDBPath);
			if (dbFile.exists())
			{
				dbFile.delete();
			}
		}catch (Exception e){}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	protected  void createDataBase() throws IOException {
		// First run copies the asset database into place and adds the Notification table;
		// getReadableDatabase runs first so the helper creates the database before the copy
		// overwrites it.
		if (!checkDataBase()) {
			this.getReadableDatabase();

			try {
				copyDataBase();
				openDataBase();
				createTableNotification();
				close();
			} catch (Exception e) {
				e.printStackTrace();
				deleteDatabase();
				throw new IOException(e);
			}
		} else {
			// On a bundle version update the new asset is staged in the update folder, then
			// swapped in while keeping the existing Notification rows; the bundle version is saved
			// only if that migration succeeds.
			if (IR_DB.getInstance().isHasBundleVersionUpdate()) {
				FileUtil.clearFolder(TrueIRApplication.VERSION_UPDATE_FOLDER);
				File file = new File(TrueIRApplication.VERSION_UPDATE_FOLDER);

				File outFile = new File(file.getAbsolutePath(), "db_ir.sqlite");

				InputStream myInput = context.getAssets().open(mDefaultAssetDatabase);
				OutputStream myOutput = new FileOutputStream(outFile);
				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				if(migrateNotification(new File(mDBPath), outFile)) {
					IRPreference.setBundleVersion(IR_DB.getInstance().readBundleVersion());
				}else {
					return;
				}
			}else return;
		}
	}


	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
        	File fullPath = new File(mDBPath);
        	Log.e("DataBaseHelper","fullPath = "+mDBPath);
        	Log.e("DataBaseHelper","dbFile.exists() = "+fullPath.exists());
        	Log.e("DataBaseHelper","dbFile.length() = "+fullPath.length());
        	// A read-only open is used just to probe that the file is a usable database; the
        	// handle is closed straight away.
        	checkDB = SQLiteDatabase.openDatabase(mDBPath, null, SQLiteDatabase.OPEN_READONLY);
        }
		catch(SQLiteException e){
			//database doesn't exist yet.
			Log.w(this.getClass().getSimpleName(), e.getMessage());
		}

        if(checkDB != null){
        	checkDB.close();
        	return true;
        }else if (isExternalPathExist(mDBPath)) {
        	return true;
        }
        return false;
    }

	/**
	 * Copies your database from your application's assets folder to the database path.
	 * 
	 * @throws IOException
	 */
	private  void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(mDefaultAssetDatabase);
		File outFile = new File(mDBPath);
		Log.e("item_estimate_charges","copyDataBase mDBPath = "+mDBPath);
		Log.e("item_estimate_charges","copyDataBase outFile = "+outFile.exists());
		OutputStream myOutput = new FileOutputStream(outFile);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

		// Records the version of the bundled data just copied, so later runs can detect a newer
		// bundle.
		IRPreference.setBundleVersion(IR_DB.getInstance().readBundleVersion());
	}
	/**
	 * create notification table
	 */
	private  void createTableNotification() {
		execSQL("CREATE TABLE IF NOT EXISTS Notification ( N_SystemID text NOT NULL , N_Type text NOT NULL , N_NotificationID text NOT NULL , "+
						"N_EventBeginTime text NOT NULL , N_ActionTime text NOT NULL , N_EventType text NOT NULL , N_CountryNameEN text NOT NULL , "+
						"N_CountryNameTH text NOT NULL , N_OperatorNameEN text NOT NULL , N_OperatorNameTH text NOT NULL , N_Timezone text NOT NULL , "+
						"N_Amount text NOT NULL , N_HNI text NOT NULL , N_FlagReadPush text NOT NULL , N_BillShockStatus text NOT NULL , "+
						"N_Text01 text NOT NULL , N_Text02 text NOT NULL , N_Text03 text NOT NULL , N_HandsetDisplay text NOT NULL , "+
						"N_URL text NOT NULL , N_NonFlatRateOnly text NOT NULL , N_IsTempRecord boolean NOT NULL )");
	}

	/**
	 * Order matters: the live file is renamed to a backup, the new file written in its place, then
	 * the old Notification table is copied across from the backup. Any failure restores the backup
	 * and returns false.
	 */
	public boolean migrateNotification(File destFile, File srcFile) {
		// Handles must be closed before the file is renamed, or the open connection would keep
		// pointing at the moved file.
		close();
		File dbBackup = new File(destFile.getParent(), "db_ir_bak.sqlite");

		// Move the current db to the backup file
		if (!destFile.renameTo(dbBackup)) {
			return false;
		}

		try {
			FileInputStream fis = new FileInputStream(srcFile);
			FileUtil.saveFile(destFile.getAbsolutePath(), fis, true);
		} catch (FileNotFoundException e) {
			rollbackTo(dbBackup);
			return false;
		} catch (IOException e) {
			rollbackTo(dbBackup);
			return false;
		}

		if (!isOpen())
			openDataBase();

		try {
			// Attach db
			execSQL("ATTACH DATABASE '" + dbBackup.getAbsolutePath() + "' AS bakDB");

			// Copy Notification table
			execSQL("DROP TABLE IF EXISTS main.Notification");
			// CREATE TABLE AS copies columns and rows only, not the NOT NULL constraints of the
			// original definition.
			execSQL("CREATE TABLE Notification AS SELECT * FROM bakDB.Notification");

			// Release db
			execSQL("DETACH DATABASE bakDB");
		} catch (SQLiteException e) {
			rollbackTo(dbBackup);
			return false;
		}

		// Remove db bak
		FileUtil.deleteFile(dbBackup);
		return true;
	}

	/**
	 * Rollback to the original db before migrating notification
	 * 
	 * @param bak The db backup
	 */
	private void rollbackTo(File bak) {
		close();
		// The restore target is always named db_ir.sqlite in the backup's folder, so this assumes
		// mDBPath uses that file name.
		File newDB = new File(bak.getParent(), "db_ir.sqlite");
		if (newDB.exists())
			newDB.delete();

		if (bak.renameTo(newDB)) {// Delete backup on success
			FileUtil.deleteFile(bak);
			if (!isOpen())
				openDataBase();
		}
	}

	/**
	 * Opens the database
	 * 
	 * @throws SQLException
	 */

	protected  void openDataBase() throws SQLException {

		// Open the database
		database = SQLiteDatabase.openDatabase(mDBPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Closes the database
	 */
	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/* DATABASE METHODS */

	/**
	 * Inserts a row into the given table
	 * 
	 * @param tableName
	 * @param values
	 * @return Long
	 */
	public synchronized long insert(String tableName, ContentValues values) {
		// Each data method tries the open database first; on any failure it runs createDataBase,
		// reopens and retries once, letting a second failure propagate.
		try {
			if ((database == null) || (!database.isOpen())) {
				openDataBase();
			}
			long l = database.insert(tableName, null, values);
			return l;
		} catch (Exception e) {
		}
		try {
			createDataBase();
		} catch (IOException e) {
		}
		openDataBase();
		long l = database.insert(tableName, null, values);
		return l;
	}

	/**
	 * Updates rows in the given table
	 * 
	 * @param tableName
	 * @param values
	 * @param where
	 * @return Long
	 */
	public synchronized long update(String tableName, ContentValues values, String where) {
		try {
			if ((database == null) || (!database.isOpen())) {
				openDataBase();
			}
			int i = database.update(tableName, values, where, null);
			return i;
		} catch (Exception e) {
		}
		try {
			createDataBase();
		} catch (IOException e) {
		}
		openDataBase();
		int i = database.update(tableName, values, where, null);
		return i;
	}

	/**
	 * Deletes rows from the given table
	 * 
	 * @param tableName
	 * @param where
	 */
	public synchronized int delete(String tableName, String where) {
		try {
			if ((this.database == null) || (!this.database.isOpen())) {
				openDataBase();
			}
			int i = database.delete(tableName, where, null);
			return i;
		} catch (Exception e) {
		}
		try {
			createDataBase();
		} catch (IOException e) {
		}
		openDataBase();
		int i = this.database.delete(tableName, where, null);
		return i;
	}

	/**
	 * queries the database
	 * 
	 * @param sql
	 * @return Cursor
	 */
	public synchronized Cursor query(String sql) {
		try {
			if ((database == null) || (!database.isOpen())) {
				openDataBase();
			}
			return database.rawQuery(sql, null);
		} catch (Exception e) {
		}
		try {
			createDataBase();
		} catch (IOException e) {
		}
		openDataBase();
		Cursor localCursor = database.rawQuery(sql, null);
		return localCursor;
	}

	/**
	 * Requires an open database; unlike the methods above it neither opens one nor retries.
	 */
	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	public void dropTableIfExist(String tblName) {
		execSQL("DROP TABLE IF EXISTS '" + tblName + "'");
	}

	/**
	 * gets the database
	 * 
	 * @return SQLiteDatabase
	 */
	public SQLiteDatabase getDatabase() {
		return this.database;
	}
	
	/**
	 * clear table database
	 * @param tableName
	 */
	public void clearTable(String tableName){
		database.execSQL("DELETE FROM "+tableName);
	}
	
	private boolean isExternalPathExist(String path) {
		if (path == null) {
			return false;
		} else {
			File file = new File(path);
			if( file.canRead())
				return true;
			return false;
		}

	}
	
	/**
	 * Returns false when the table is empty or the query gives no cursor; a missing table makes
	 * query try to recreate the database first.
	 */
	public boolean hasDataInTable(String tbl) {
		boolean val = false;
		Cursor cursor = this.query("SELECT count(*) FROM " + tbl);
		if(null != cursor) {
			cursor.moveToFirst();
			int count = cursor.getInt(0);
			cursor.close();
			if (count > 0)
				val = true;
		}
		return val;
	}

}
