/*
 * Keeps process-wide OrmDatabaseHelper instances: one default helper, one per caller-given
 * database string, and the application context used to create them lazily. Creation, lookup and
 * release run under the OrmHandler class lock; only the default check at the top of initialize
 * reads outside it. initialize or setAppContext must run before the lazy getters, because those
 * create helpers from the stored context and initialize throws when it is null.
 */
package com.nd.smartcan.frame.orm;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 单例 负责外部获取 OrmDatabaseHelper,整个框架.
 *
 */
public final class OrmHandler {

    /**
     * Volatile so the unlocked check in initialize sees a helper published by another thread.
     */
    private static volatile OrmDatabaseHelper sDefaultOrmDatabaseHelper;
    /**
     * Keys are the strings exactly as passed, while OrmDatabaseHelper.getHelper trims them, so
     * "a.db" and " a.db" get separate helpers on the same file.
     */
    private static Map<String, OrmDatabaseHelper> sOrmDatabaseHelperMap = new HashMap<>();

    private OrmHandler() {
    }

    private static Context mAppContext;

    /**
     * Stores only the application context for later lazy creation; no helper is opened here.
     */
    public static void setAppContext(Context context) {
        if(context==null){
            throw new IllegalArgumentException("setAppContext 框架初始化OrmHandler发现参数context是null");
        }
        mAppContext = context.getApplicationContext();
    }


    /**
     * 框架初始化OrmHandler
     *
     * @param context ApplicationContext
     */
    public static void initialize(Context context) {
        initialize(context , null);
    }

    /**
     * A null or blank path means the default database and returns early once it exists; a named
     * database is created once and cached, and an invalid name throws IllegalStateException from
     * OrmHelper.checkIsUseDefaultDbName.
     */
    public static void initialize(Context context , String databasePath){
        if (databasePath==null || databasePath.trim().length()==0 ){
            if (sDefaultOrmDatabaseHelper!=null){
                return;
            }
        }
        synchronized (OrmHandler.class) {

            if (context == null) {
                throw new IllegalArgumentException("框架初始化OrmHandler发现参数context是null");
            }
            mAppContext = context.getApplicationContext();

            if (databasePath==null || databasePath.trim().length()==0){
                if (sDefaultOrmDatabaseHelper==null){
                    sDefaultOrmDatabaseHelper = OrmDatabaseHelper.getHelper(mAppContext , null);
                }
            }else{
                OrmDatabaseHelper ormDatabaseHelper = sOrmDatabaseHelperMap.get(databasePath);
                if (ormDatabaseHelper==null){
                    ormDatabaseHelper = OrmDatabaseHelper.getHelper(mAppContext,databasePath);
                    sOrmDatabaseHelperMap.put(databasePath,ormDatabaseHelper);
                }
            }
        }
    }

    @Deprecated
    public static void initialize(Context context , String dbName , boolean isLocalDir) {
        initialize(context , dbName);
    }

    public static OrmDatabaseHelper getOrmDatabaseHelper(String databasePathOrName) {
        synchronized (OrmHandler.class) {
            if (sOrmDatabaseHelperMap != null) {
                OrmDatabaseHelper ormDatabaseHelper = sOrmDatabaseHelperMap.get(databasePathOrName);
                // On a miss the helper is created from the stored context; for a null or blank
                // name initialize only touches the default helper, so the map lookup stays empty
                // and this returns null.
                if (ormDatabaseHelper == null) {
                    // initialize takes the same lock; Java monitors are reentrant, so this does
                    // not deadlock.
                    initialize(mAppContext , databasePathOrName);
                    return sOrmDatabaseHelperMap.get(databasePathOrName);
                }
                return ormDatabaseHelper;
            }
            return null;
        }
    }

    @Deprecated
    public static OrmDatabaseHelper getOrmDatabaseHelper(String databasePathOrName, boolean isLocalDir) {
        return getOrmDatabaseHelper(databasePathOrName);
    }

    public static OrmDatabaseHelper getOrmDatabaseHelper() {
        synchronized (OrmHandler.class) {
            if (sDefaultOrmDatabaseHelper == null) {
                // Throws IllegalArgumentException if no context is stored, for example after
                // releaseResource().
                initialize(mAppContext);
            }
            return sDefaultOrmDatabaseHelper;
        }
    }

    /**
     * 在默认数据库中注册一个ORMLite类.
     *
     * @param clazz ORMLite类
     */
    public static void registerOrmClass(Class<?> clazz) {
        synchronized (OrmHandler.class) {
            if (sDefaultOrmDatabaseHelper == null) {
                throw new IllegalArgumentException("框架初始化OrmHandler还没有完成");
            }
            // The returned DAO is dropped; an unannotated class only produces a log entry.
            sDefaultOrmDatabaseHelper.registerOrmClass(clazz);
        }
    }

    @Deprecated
    public static void registerOrmClass(Class<?> clazz , String databasePath,boolean isLocalDir) {
        registerOrmClass(clazz,databasePath);
    }

    public static void registerOrmClass(Class<?> clazz , String databasePath) {
        synchronized (OrmHandler.class) {
            // Creates the named helper on demand; a blank path yields null here and ends in the
            // exception below.
            OrmDatabaseHelper ormDatabaseHelper = getOrmDatabaseHelper(databasePath);
            if (ormDatabaseHelper == null) {
                throw new IllegalArgumentException("没有找到数据库路径是"+ databasePath+" 请确认依据成功初始化");
            }
            ormDatabaseHelper.registerOrmClass(clazz);
        }
    }

    @Deprecated
    public static void releaseResource(String databasePathOrName , boolean isLocalDir){
        releaseResource(databasePathOrName);
    }

    /**
     * 释放Orm数据库相关的资源
     */
    public static void releaseResource(String databasePathOrName) {
        // Only the named helper is dropped and the default one is untouched; a later
        // getOrmDatabaseHelper for this name builds a new instance.
        synchronized (OrmHandler.class) {
            OrmDatabaseHelper ormDatabaseHelper = sOrmDatabaseHelperMap.get(databasePathOrName);
            if (ormDatabaseHelper != null) {
                ormDatabaseHelper.releaseHelper();
                sOrmDatabaseHelperMap.remove(databasePathOrName);
            }
        }
    }

    public static void releaseResourceAll() {
        synchronized (OrmHandler.class) {
            if (sOrmDatabaseHelperMap != null) {
                Set<String> stringSet = sOrmDatabaseHelperMap.keySet();
                if (stringSet != null && sOrmDatabaseHelperMap.size() > 0) {
                    // Removal goes through the iterator, because changing the map directly inside
                    // this loop would throw ConcurrentModificationException.
                    Iterator<String> iterator = stringSet.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        OrmDatabaseHelper value = sOrmDatabaseHelperMap.get(key);
                        iterator.remove();
                        if (value != null) {
                            value.releaseHelper();
                        }
                    }
                }
            }
        }
    }

    /**
     * Also clears the stored context, so lazy getters throw until setAppContext or initialize runs
     * again; named helpers stay in the map.
     */
    public static void releaseResource() {
        synchronized (OrmHandler.class) {
            if (sDefaultOrmDatabaseHelper != null) {
                sDefaultOrmDatabaseHelper.releaseHelper();
            }
            sDefaultOrmDatabaseHelper = null;
            mAppContext = null;
        }
    }
}
