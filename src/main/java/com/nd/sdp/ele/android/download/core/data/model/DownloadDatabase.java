/*
 * Declares the DBFlow database used for downloads, named hy_download at schema version 2, with the
 * migration that brings version 1 databases up to version 2.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

@SuppressWarnings("WeakerAccess")
@Database(name = DownloadDatabase.NAME, version = DownloadDatabase.VERSION)
public class DownloadDatabase {
    public static final String NAME = "hy_download";
    public static final int VERSION = 2;

    @Migration(version = 2, database = DownloadDatabase.class)
    public static class Migration2 extends AlterTableMigration<DownloadResource>{

        public Migration2(Class<DownloadResource> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Adds the md5 column to existing DownloadResource tables, which the adapter binds and
            // reads alongside the other columns.
            addColumn(SQLiteType.TEXT, "md5");
        }
    }
}
