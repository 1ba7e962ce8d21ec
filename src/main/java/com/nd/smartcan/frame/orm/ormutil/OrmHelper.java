/*
 * Validates the database strings passed to the ORM layer, as full file paths or bare file names,
 * and decides whether a string selects the default database or a named one.
 */
package com.nd.smartcan.frame.orm.ormutil;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

public final class OrmHelper {
    private OrmHelper(){

    }

    /**
     * True only for a non-blank string whose trimmed form ends in ".db" and whose parent directory
     * exists; "a.db" has no parent and returns false. The parent is taken from the untrimmed
     * string.
     */
    public static boolean checkValidity(String fullDatabasePath){
        if (fullDatabasePath == null || fullDatabasePath.trim().length() == 0) {
            Logger.w("OrmHelper", "自定义数据库不能为null或者空串");
            return false;
        }
        if (fullDatabasePath.trim().endsWith(".db")) {
            File parent = new File(fullDatabasePath).getParentFile();
            if (parent == null || !parent.exists()  || !parent.isDirectory()){
                Logger.w("OrmHelper", "自定义数据库文件父文件是一个null，或者父文件不存在，或者父文件不是一个文件夹");
                return false;
            }
            return true;
        }else{
            Logger.w("OrmHelper", "自定义数据库必须以.db结尾，这边不符合规范");
        }
        return false;
    }

    /**
     * 数据库名称是否有效
     *  1.以.db结尾
     *  2.不能包含‘/’，也就是不能含有文件夹路径
     *  3.不能以‘.’开头
     */
    public static boolean checkValidityDbName(String dbPathOrDbName){
        if (TextUtils.isEmpty(dbPathOrDbName) || dbPathOrDbName.trim().length()==0){
            Logger.d("OrmHelper","dbPathOrDbName is null");
            return false;
        }
        String trimString = dbPathOrDbName.trim();
        // "cache.db" passes; "dir/cache.db" and ".db" fail.
        if (!trimString.endsWith(".db") || trimString.contains("/") || trimString.startsWith(".")){
            return false;
        }
        return true;
    }

    /**
     * 判断是否使用默认的数据库
     * @return true 是使用默认的数据库
     */
    public static boolean checkIsUseDefaultDbName(String dbPathOrDbName){
        if (TextUtils.isEmpty(dbPathOrDbName) || dbPathOrDbName.trim().length()==0){
            Logger.w("OrmHelper","checkIsUseDefaultDbName dbPathOrDbName is null");
            return true;
        }
        String trimString = dbPathOrDbName.trim();
        // Order matters: a string accepted as a full path returns true without the name check.
        // Otherwise it must be a bare name, so "/missing/dir/a.db" (parent absent, contains '/')
        // throws IllegalStateException and "cache.db" returns false.
        boolean isFullDbPath = checkValidity(trimString);
        Logger.d("OrmHelper","当前dbPathOrDbName ：" + trimString + ",是否是完整路径：" + isFullDbPath);
        if (!isFullDbPath){
            boolean isDbFileName = checkValidityDbName(trimString);
            Logger.d("OrmHelper","数据库名称是否是有效的：" + isDbFileName);
            if (!isDbFileName){
                throw new IllegalStateException("自定义数据库必须以.db结尾,且只能传具体的数据库名称，类似xx.db，这边不符合规范");
            }
        }
        return isFullDbPath;
    }

}
