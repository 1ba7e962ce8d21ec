/*
 * Stores the signed-in account in a private SQLite database that holds one row flagged as the
 * current user. A lazily created DBHelper singleton owns the database and creates the account_info
 * table. On first creation it also moves any account found in an older shared database into the
 * new one. The instance methods wrap the helper's writable database and pass it to static save,
 * get and delete, and the helper calls the same statics during that move. save replaces every row
 * and encrypts the token fields when all four encrypt to non-empty values, recording the choice in
 * is_encrypt. get rebuilds the user, its token, the third-party platform type and the associated
 * user ids.
 */
package com.nd.smartcan.accountclient.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.accountclient.UCManagerConstant;
import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdLoginParam;
import com.nd.smartcan.accountclient.utils.DataEntryptionUtils;
import com.nd.smartcan.commons.util.database.ISQLiteDb;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.util.Date;

import static org.apache.commons.lang3.StringUtils.defaultString;

/**
 * 通过本地数据库保存当前登录账号信息
 */
public class CurrentUserDaoLocalImpl implements CurrentUserDao {
    private static final String TAG = CurrentUserDaoLocalImpl.class.getSimpleName();

    /**
     * Open helper at schema version 2. Databases created at version 1 pass through onUpgrade.
     */
    public static class DBHelper extends SQLiteOpenHelper {
        /**
         * 数据库版本号
         */
        private static final int _DBVersion = 2;
        /**
         * 数据库名称
         */
        protected static final String _DBName = "UcAccount.db";
        /**
         * DBHelper Instance
         */
        private static volatile DBHelper mInstance;

        /**
         * Double-checked locking on the volatile field builds one helper from the application
         * context, so every DAO instance shares one open database.
         */
        private static DBHelper instance() {
            if (null == mInstance) {
                synchronized (DBHelper.class) {
                    if (null == mInstance) {
                        mInstance = new DBHelper(AppContextUtils.getContext());
                    }
                }
            }
            return mInstance;
        }

        public DBHelper(Context context) {
            super(context, _DBName, null, _DBVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every column is NOT NULL with a default, so save must not put null values. Columns
            // that save never sets, such as most tp_ fields, keep their defaults.
            final String sql = "CREATE TABLE account_info (" +
                    "\n" + "account_id text not null default ''," + // 用户ID
                    "\n" + "access_token text not null default ''," + //token
                    "\n" + "access_token_expires_at text not null default ''," + //token过期时间
                    "\n" + "refresh_token text not null default ''," + // 刷新用户token
                    "\n" + "mac_key text not null default ''," + // mac key
                    "\n" + "mac_algorithm text not null default ''," + // mac 算法
                    "\n" + "server_time text not null default ''," + // token生成时间
                    "\n" + "tp_app_key text not null default ''," + //第三方登录 app key
                    "\n" + "tp_flag text not null default ''," + //第三方登录标志
                    "\n" + "tp_redirect_url text not null default ''," + //第三方登录 重定向
                    "\n" + "tp_open_id text not null default ''," + // 第三方登录 ID
                    "\n" + "tp_access_token text not null default ''," + // 第三方登录 token
                    "\n" + "tp_expire_in BIGINT not null default 0," + // 第三方登录 过期时间
                    "\n" + "tp_nick_name text not null default ''," + //第三方登录 昵称
                    "\n" + "tp_platform_type text not null default ''," + //第三方登录方式
                    "\n" + "login_time INTEGER not null default 0," + // 登录时间
                    "\n" + "current_user INTEGER not null default 0," + // 是否是当前用户
                    "\n" + "is_encrypt INTEGER not null default 0," + // 是否密文存储
                    "\n" + "passport_id text not null default '0'," + // passport ID
                    "\n" + "user_items text not null default '');"; //用户自定义项
            PlutoSqliteInstrumentation.execSQL(db, sql);

            /* 从旧数据库导入数据 */
            try {
                // Reads the account from the older database through the same static get that
                // serves the new one.
                UCOCurrentUser user = CurrentUserDaoLocalImpl.get(DbManager.instance().getDb());
                if (null != user) {
                    // Writes through a wrapper around the db handed to onCreate rather than
                    // through getDb(). SQLiteOpenHelper rejects a request for its own database
                    // while onCreate is still running as a recursive call.
                    CurrentUserDaoLocalImpl.save(new UcSQLiteDbImp(db), user);
                    // The old table is cleared only after the copy has been written into the new
                    // database.
                    DbManager.instance().getDb().delete("account_info", "", null);
                }
            } catch (Exception e) {
                // Any failure in the import is logged and swallowed, so table creation still
                // completes.
                Logger.w(TAG, "尝试导入旧帐号信息库失败，不影响应用正常运行：" + e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version-1 database lacks only passport_id. New databases get that column from
            // onCreate.
            if (2 == newVersion && oldVersion <= 1) {
                final String sql = "alter table account_info add passport_id text not null default '0';";
                PlutoSqliteInstrumentation.execSQL(db, sql);
            }
        }
    }

    private ISQLiteDb getDb() {
        // Each call wraps the shared writable database in a new UcSQLiteDbImp.
        return new UcSQLiteDbImp(DBHelper.instance().getWritableDatabase());
    }

    @Override
    public void save(UCOCurrentUser user) {
        save(getDb(), user);
    }

    @Override
    public UCOCurrentUser get() {
        return get(getDb());
    }

    @Override
    public void delete(long userId) {
        delete(getDb(), userId);
    }

    /**
     * 存储用户登录信息
     *
     * @param db
     *         db
     * @param user
     *         用户信息
     */
    private static void save(ISQLiteDb db, UCOCurrentUser user) {
        // A null user returns before the delete, so the stored row survives.
        if (null == user) {
            return;
        }

        /* 1. 清除之前数据，每次登录成功只记录最近一次用户信息 */
        db.delete("account_info", "", null);

        /* 2. 存储最新用户信息 */
        ContentValues cv = new ContentValues();
        // account_id is stored as text, and both get and delete rely on this String.valueOf form.
        cv.put("account_id", String.valueOf(user.getUserId()));

        Date expiredDate = user.getMacToken().getExpireAt();
        if (null == expiredDate) {   // 未定义，默认24小时过期
            expiredDate = new Date();
            // No long suffix is needed here: 24*60*60*1000 is 86,400,000, well inside int range.
            expiredDate.setTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        }

        /* token过期时间 */
        cv.put("access_token_expires_at", UCManagerConstant.UC_TIME_FORMAT.format(expiredDate));

        /* 对token mackey相关 信息加密存盘 */
        String macKey = DataEntryptionUtils.encryptStr(user.getMacToken().getMacKey());
        String accessToken = DataEntryptionUtils.encryptStr(user.getMacToken().getAccessToken());
        String refreshToken = DataEntryptionUtils.encryptStr(user.getMacToken().getRefreshToken());
        String macAlgorithm = DataEntryptionUtils.encryptStr(user.getMacToken().getMacAlgorithm());
        // The encrypted values are used only if all four came back non-empty. A single empty
        // result switches the whole set to plain text, so one is_encrypt flag describes every
        // token column.
        if (!TextUtils.isEmpty(macKey) && !TextUtils.isEmpty(accessToken)
            && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(macAlgorithm)) {
            cv.put("access_token", accessToken);
            cv.put("refresh_token", refreshToken);
            cv.put("mac_key", macKey);
            cv.put("mac_algorithm", macAlgorithm);
            cv.put("is_encrypt", 2); // 密文存储
        } else {  // 加密失败按照明文进行存储
            // defaultString turns a null field into an empty string, which the NOT NULL columns
            // require.
            cv.put("access_token", defaultString(user.getMacToken().getAccessToken()));
            cv.put("refresh_token", defaultString(user.getMacToken().getRefreshToken()));
            cv.put("mac_key", defaultString(user.getMacToken().getMacKey()));
            cv.put("mac_algorithm", defaultString(user.getMacToken().getMacAlgorithm()));
            cv.put("is_encrypt", 0); // 明文存储
        }

        Date serverTime = user.getMacToken().getCurrentTime();
        if (null == serverTime) {
            serverTime = new Date();
            serverTime.setTime(System.currentTimeMillis());
        }
        cv.put("server_time", UCManagerConstant.UC_TIME_FORMAT.format(serverTime));
        cv.put("login_time", user.getLoginTime());
        // get selects only rows with current_user=1, so this flag is what makes the row findable.
        cv.put("current_user", 1);      // 添加默认为当前用户字段
        cv.put("passport_id", String.valueOf(user.getPassportId()));

        // Only the platform type of the third-party login is stored. get rebuilds a parameter that
        // holds just that value.
        if (null != user.getThirdLoginParam()) { // 保存三方登录信息
            cv.put("tp_platform_type", user.getThirdLoginParam().getPlatformType());
        }

        if (null != user.getAssociateUsers() && !user.getAssociateUsers().isEmpty()) {
            // Associated user ids are joined with commas; for example, ids 12 and 34 become
            // "12,34". get splits and parses them back.
            String itemString = TextUtils.join(",", user.getAssociateUsers());
            cv.put("user_items", itemString);
        }

        db.insert("account_info", null, cv);
    }

    /**
     * 获取当前登录用户信息
     *
     * @param db
     *         db
     * @return user 用户信息
     */
    protected static UCOCurrentUser get(ISQLiteDb db) {
        // Null columns select every column. The selection keeps only current-user rows, and only
        // the first row is read.
        Cursor cursor = db.query("account_info",
                null,
                "current_user=?",
                new String[]{"1"},
                null,
                null,
                null);

        UCOCurrentUser user = null;
        if (null != cursor) {
            try {
            if (cursor.moveToFirst()) {
                String accountId = cursor.getString(cursor.getColumnIndex("account_id"));
                String accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
                String accessTokenExpiresAt = cursor.getString(cursor.getColumnIndex("access_token_expires_at"));
                String refreshToken = cursor.getString(cursor.getColumnIndex("refresh_token"));
                // is_encrypt is 2 when save stored the token fields encrypted and 0 when it stored
                // them as plain text.
                int isEncrypt = cursor.getInt(cursor.getColumnIndex("is_encrypt"));
                String macKey = cursor.getString(cursor.getColumnIndex("mac_key"));
                String macAlgorithm = cursor.getString(cursor.getColumnIndex("mac_algorithm"));
                String serverTime = cursor.getString(cursor.getColumnIndex("server_time"));
                long loginTime = cursor.getLong(cursor.getColumnIndex("login_time"));
                String tpPlatformType = cursor.getString(cursor.getColumnIndex("tp_platform_type"));
                String userItemsString = cursor.getString(cursor.getColumnIndex("user_items"));
                String passportId = cursor.getString(cursor.getColumnIndex("passport_id"));

                // A non-numeric account_id throws NumberFormatException here. This method does not
                // catch it, so it reaches the caller after the cursor is closed.
                user = new UCOCurrentUser(Long.parseLong(accountId));
                MacToken macToken = new MacToken();
                macToken.setAccessToken(accessToken);
                try {
                    // Both dates share one try block, so an unparsable expiry also leaves the
                    // server time unset. The user is still returned.
                    Date date = UCManagerConstant.UC_TIME_FORMAT.parse(accessTokenExpiresAt);
                    macToken.setExpireAt(date);

                    date = UCManagerConstant.UC_TIME_FORMAT.parse(serverTime);
                    macToken.setCurrentTime(date);
                } catch (ParseException e) {
                    Logger.w(TAG, e.getMessage());
                }
                macToken.setRefreshToken(refreshToken);
                /* 按存储方式处理 mac key（密文时解密） */
                macToken.setMacKey(macKey, isEncrypt);
                macToken.setMacAlgorithm(macAlgorithm);
                user.setMacToken(macToken);
                user.setLoginTime(loginTime);
                // passport_id is stored as text with default '0' and is parsed back to a long,
                // with 0L passed as the fallback.
                user.setPassportId(StringUtils.parseStringToLong(passportId, 0L));
                if (!TextUtils.isEmpty(tpPlatformType)) { // 恢复三方登录类型
                    final ThirdLoginParam param = new ThirdLoginParam.LoginParamBuilder()
                            .setPlatFormType(tpPlatformType).build();
                    user.setTPLoginParam(param);
                }
                if (!TextUtils.isEmpty(userItemsString)) { //用户自定义项
                    // Each item is parsed on its own, and a bad item is logged and skipped; for
                    // example, "12,x,34" yields 12 and 34.
                    for (String item : TextUtils.split(userItemsString, ",")) {
                        try {
                            long code = Long.parseLong(item);
                            user.getAssociateUsers().add(code);
                        } catch (NumberFormatException e) {
                            Logger.w(TAG, e.getMessage());
                        }
                    }
                }
                LogHandler.i(TAG, "recover login user success === ");
            }
            } finally {
                // The cursor is closed even when reading throws.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        // Null when the cursor is null or no current-user row exists.
        return user;
    }

    /**
     * 删除指定登录用户
     *
     * @param userId
     *         userId
     */
    private static void delete(ISQLiteDb db, long userId) {
        // Removes only rows whose text account_id matches, so deleting a different id leaves the
        // current row in place.
        db.delete("account_info",
                "account_id=?",
                new String[]{String.valueOf(userId)});
    }
}
