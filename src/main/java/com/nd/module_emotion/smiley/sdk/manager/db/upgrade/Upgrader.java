/*
 * Base for database migration steps: each subclass records the schema version it targets and
 * applies its changes in upgrade.
 */
package com.nd.module_emotion.smiley.sdk.manager.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class Upgrader {

    public int toNewVersion;

    public Upgrader(int toNewVersion) {

        this.toNewVersion = toNewVersion;
    }

    public abstract void upgrade(Context mContext, SQLiteDatabase db, int oldVersion, int newVersion);
}
