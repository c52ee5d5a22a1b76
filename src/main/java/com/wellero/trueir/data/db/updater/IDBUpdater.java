/*
 * Contract for one migration step, which applies its changes to the given database.
 */
package com.wellero.trueir.data.db.updater;

import com.wellero.trueir.data.db.IIRDatabase;

public interface IDBUpdater {
    void update(IIRDatabase db);
}
