package com.activeandroid;

import android.content.Context;

import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ActiveAndroid fork's configuration (not served by any registry): the context,
 * database name/version and the type serializers registered by the app.
 */
public class Configuration {

    public static final String DEFAULT_DB_NAME = "Application.db";

    private final Context mContext;
    private String mDatabaseName = DEFAULT_DB_NAME;
    private int mDatabaseVersion = 1;
    private List<Class<? extends TypeSerializer>> mTypeSerializers = new ArrayList<>();

    public Configuration(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getDatabaseName() {
        return mDatabaseName;
    }

    public void setDatabaseName(String databaseName) {
        mDatabaseName = databaseName;
    }

    public int getDatabaseVersion() {
        return mDatabaseVersion;
    }

    public void setDatabaseVersion(int databaseVersion) {
        mDatabaseVersion = databaseVersion;
    }

    public List<Class<? extends TypeSerializer>> getTypeSerializers() {
        return mTypeSerializers;
    }

    public void addTypeSerializer(Class<? extends TypeSerializer> typeSerializer) {
        mTypeSerializers.add(typeSerializer);
    }
}
