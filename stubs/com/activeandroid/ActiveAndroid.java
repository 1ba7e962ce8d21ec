package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the ActiveAndroid fork's entry point (not served by any registry): opens the
 * app's ActiveAndroid database. Each model class is stored in a table of its own, created on first
 * use, one row per saved model (see {@link Model}).
 */
public final class ActiveAndroid {

    private static Configuration sConfiguration;
    private static SQLiteOpenHelper sOpenHelper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        initialize(new Configuration(context));
    }

    /**
     * A second call is ignored while the database is open.
     */
    public static synchronized void initialize(Configuration configuration) {
        if (sOpenHelper != null) {
            return;
        }
        sConfiguration = configuration;
        sOpenHelper = new SQLiteOpenHelper(configuration.getContext(), configuration.getDatabaseName(),
                null, configuration.getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized boolean isInitialized() {
        return sOpenHelper != null;
    }

    public static synchronized void dispose() {
        if (sOpenHelper != null) {
            sOpenHelper.close();
        }
        sOpenHelper = null;
        sConfiguration = null;
    }

    /**
     * Throws IllegalStateException before {@link #initialize(Context)}.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sOpenHelper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return sOpenHelper.getWritableDatabase();
    }

    public static Configuration getConfiguration() {
        return sConfiguration;
    }
}
