/*
 * Base for one schema migration step: update calls the subclass's doUpdate and writes the version
 * given to the constructor to the database only when doUpdate returns true.
 */
package com.wellero.trueir.data.db.updater;

import android.content.Context;

import com.wellero.trueir.data.db.IIRDatabase;

public abstract class DBUpdater implements IDBUpdater {

    private Context mContext;
    private int     mNewVersion;

    public DBUpdater(Context context, int newVersion) {
        mContext = context;
        mNewVersion = newVersion;
    }

    protected Context getContext() { return mContext; }

    @Override
    final public void update(IIRDatabase db) {
        if (doUpdate(db)) db.setDBVersion(mNewVersion);
    }

    /**
     * Return false to leave the stored version unchanged.
     */
    protected abstract boolean doUpdate(IIRDatabase db);

}
