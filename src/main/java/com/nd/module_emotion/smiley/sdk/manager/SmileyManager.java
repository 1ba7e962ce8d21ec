package com.nd.module_emotion.smiley.sdk.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_emotion.smiley.sdk.manager.bean.EmotionPackage;
import com.nd.module_emotion.smiley.sdk.manager.cache.EmotionPackageCache;
import com.nd.module_emotion.smiley.sdk.manager.db.EmotionDBHelper;
import com.nd.module_emotion.smiley.sdk.manager.db.dao.EmotionPackagesDao;
import com.nd.module_emotion.smiley.sdk.manager.db.dao.InstalledEmotionDao;
import com.nd.module_emotion.smiley.sdk.manager.process.EmotionParser;
import com.nd.module_emotion.smiley.sdk.manager.process.SmileyHelper;
import com.nd.module_emotion.smiley.sdk.manager.services.collect.CollectorSerivce;

import java.io.File;

/**
 * 表情SDK入口：表情数据库、表情包查找和收藏服务。
 */
public final class SmileyManager {
    private static final String LOG_TAG = "SmileyManager";

    private static volatile SmileyManager sInstance;

    private final Object mDbLock = new Object();
    private EmotionDBHelper mDBHelper;
    private SQLiteDatabase mDatabase;
    /**
     * Number of open calls not yet closed; the database is closed when it drops to zero.
     */
    private int mOpenCount;

    private final EmotionPackageCache mPackageCache = new EmotionPackageCache();
    private final CollectorSerivce mCollectorSerivce = new CollectorSerivce();

    private SmileyManager() {
    }

    public static SmileyManager getInstance() {
        if (sInstance == null) {
            synchronized (SmileyManager.class) {
                if (sInstance == null) {
                    sInstance = new SmileyManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every call must be paired with closeEmotionDatabase.
     */
    public SQLiteDatabase openEmotionDatabase(Context context) {
        synchronized (mDbLock) {
            if (mDBHelper == null) {
                mDBHelper = new EmotionDBHelper(context.getApplicationContext());
            }
            if (mDatabase == null || !mDatabase.isOpen()) {
                mDatabase = mDBHelper.getWritableDatabase();
                mOpenCount = 0;
            }
            mOpenCount++;
            return mDatabase;
        }
    }

    public void closeEmotionDatabase() {
        synchronized (mDbLock) {
            if (mOpenCount > 0) {
                mOpenCount--;
            }
            if (mOpenCount == 0 && mDatabase != null) {
                mDatabase.close();
                mDatabase = null;
            }
        }
    }

    public CollectorSerivce getCollectorSerivce() {
        return mCollectorSerivce;
    }

    /**
     * Looks in the cache, then in t_emotion_pkgs, then parses the package from the user's
     * install directory (saving what it parsed). Null when the package is nowhere.
     */
    public EmotionPackage findEmotionPackage(Context context, String pkgId, long uid, String env) {
        if (context == null || TextUtils.isEmpty(pkgId)) {
            return null;
        }
        EmotionPackage emotionPackage = mPackageCache.find(pkgId, uid, env);
        if (emotionPackage != null) {
            return emotionPackage;
        }
        emotionPackage = EmotionPackagesDao.findEmotionPackage(context, pkgId, uid, env);
        if (emotionPackage == null) {
            String root = InstalledEmotionDao.getUserEmotionAbsPath(context, String.valueOf(uid), env);
            if (!TextUtils.isEmpty(root)) {
                emotionPackage = EmotionParser.parserLocal(root + File.separator + pkgId);
                if (emotionPackage != null) {
                    EmotionPackagesDao.insertOrUpdateEmotionPackage(context, emotionPackage, uid, env);
                }
            }
        }
        if (emotionPackage != null) {
            mPackageCache.save(emotionPackage, uid, env);
        }
        return emotionPackage;
    }

    /**
     * JSON with "smiley" and "thumbnail": local file urls when the package is installed and holds
     * the files, else the emotion mall urls of the code.
     */
    public String findSmileyResourcePath(Context context, String pkgId, String code, long uid, String env) {
        String ret = null;
        try {
            EmotionPackage emotionPackage = findEmotionPackage(context, pkgId, uid, env);
            if (emotionPackage != null) {
                ret = SmileyHelper.getSmileyResourcePath(emotionPackage, code, emotionPackage.getSmileyExt());
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "findSmileyResourcePath error-->", e);
        }
        if (TextUtils.isEmpty(ret)) {
            ret = SmileyHelper.getNetworkSmileyResourcePath(pkgId, code, "").toString();
        }
        return ret;
    }

    /**
     * Drops the cached packages of a user, e.g. after a package was installed or removed.
     */
    public void removeCachedEmotionPackage(String pkgId, long uid, String env) {
        mPackageCache.remove(pkgId, uid, env);
    }
}
