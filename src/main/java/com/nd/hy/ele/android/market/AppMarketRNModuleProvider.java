/*
 * ContentProvider used only as a startup hook. Android creates declared providers when the app
 * process starts, so onCreate registers AppLauncherPackage with the shared React instance manager
 * early. It serves no data: query, getType and insert return null, and delete and update report
 * zero rows.
 */
package com.nd.hy.ele.android.market;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.nd.hy.ele.android.market.react.AppLauncherPackage;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;

/**
 * RN模块Provider
 */

public class AppMarketRNModuleProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Log.i("AppMarket", "AppMarketRNModuleProvider-->onCreate()...");

        // Android calls onCreate once per provider instance, so this registration happens at each
        // process start.
        NdReactInstanceManager.getInstance().addReactPackage(new AppLauncherPackage());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }


    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
