package com.nd.uc.authentication.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.authentication.CurrentUser;
import com.nd.uc.authentication.UCManagerConstant;
import com.nd.uc.authentication.model.MacToken;
import com.nd.uc.authentication.utils.DataEntryptionUtils;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * 通过本地数据库保存当前登录账号信息。token 与 mac key 加密存盘，加密失败时明文存储。
 */
public class CurrentUserDaoLocalImpl implements CurrentUserDao {
    private static final String TAG = CurrentUserDaoLocalImpl.class.getSimpleName();
    private static final String TABLE = "auth_account_info";

    /**
     * Opens UcAuthAccount.db. A single shared instance comes from instance().
     */
    static class DBHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;
        private static final String DB_NAME = "UcAuthAccount.db";
        private static volatile DBHelper sInstance;

        static DBHelper instance() {
            if (null == sInstance) {
                synchronized (DBHelper.class) {
                    if (null == sInstance) {
                        sInstance = new DBHelper(AppContextUtils.getContext());
                    }
                }
            }
            return sInstance;
        }

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" +
                    "user_id text not null default ''," +
                    "access_token text not null default ''," +
                    "access_token_expires_at text not null default ''," +
                    "refresh_token text not null default ''," +
                    "mac_key text not null default ''," +
                    "mac_algorithm text not null default ''," +
                    "server_time text not null default ''," +
                    "login_time INTEGER not null default 0," +
                    "is_encrypt INTEGER not null default 0," +
                    "passport_id text not null default '0'," +
                    "user_items text not null default '');");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private SQLiteDatabase getDb() {
        return DBHelper.instance().getWritableDatabase();
    }

    @Override
    public void save(CurrentUser user) {
        if (null == user || null == user.getMacToken()) {
            return;
        }
        SQLiteDatabase db = getDb();
        // 每次只记录最近一次登录的用户
        db.delete(TABLE, null, null);

        MacToken token = user.getMacToken();
        ContentValues cv = new ContentValues();
        cv.put("user_id", String.valueOf(user.getUserId()));
        Date expiredDate = token.getExpireAt();
        if (null == expiredDate) {   // 未定义，默认24小时过期
            expiredDate = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        }
        cv.put("access_token_expires_at", UCManagerConstant.UC_TIME_FORMAT.format(expiredDate));

        String macKey = DataEntryptionUtils.encryptStr(token.getMacKey());
        String accessToken = DataEntryptionUtils.encryptStr(token.getAccessToken());
        String refreshToken = DataEntryptionUtils.encryptStr(token.getRefreshToken());
        String macAlgorithm = DataEntryptionUtils.encryptStr(token.getMacAlgorithm());
        if (!TextUtils.isEmpty(macKey) && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(macAlgorithm)) {
            cv.put("access_token", accessToken);
            cv.put("refresh_token", refreshToken);
            cv.put("mac_key", macKey);
            cv.put("mac_algorithm", macAlgorithm);
            cv.put("is_encrypt", 1); // 密文存储
        } else {  // 加密失败按照明文进行存储
            cv.put("access_token", StringUtils.defaultString(token.getAccessToken()));
            cv.put("refresh_token", StringUtils.defaultString(token.getRefreshToken()));
            cv.put("mac_key", StringUtils.defaultString(token.getMacKey()));
            cv.put("mac_algorithm", StringUtils.defaultString(token.getMacAlgorithm()));
            cv.put("is_encrypt", 0); // 明文存储
        }
        Date serverTime = token.getCurrentTime();
        if (null == serverTime) {
            serverTime = new Date();
        }
        cv.put("server_time", UCManagerConstant.UC_TIME_FORMAT.format(serverTime));
        cv.put("login_time", user.getLoginTime());
        cv.put("passport_id", String.valueOf(user.getPassportId()));
        if (null != user.getAssociateUsers() && !user.getAssociateUsers().isEmpty()) {
            cv.put("user_items", TextUtils.join(",", user.getAssociateUsers()));
        }
        db.insert(TABLE, null, cv);
    }

    @Override
    public CurrentUser get() {
        Cursor cursor = getDb().query(TABLE, null, null, null, null, null, null);
        CurrentUser user = null;
        try {
            if (cursor.moveToFirst()) {
                user = new CurrentUser();
                user.setUserId(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("user_id"))));
                MacToken macToken = new MacToken();
                macToken.setAccessToken(decrypt(cursor, "access_token"));
                macToken.setRefreshToken(decrypt(cursor, "refresh_token"));
                macToken.setMacKey(cursor.getString(cursor.getColumnIndexOrThrow("mac_key")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_encrypt")));
                macToken.setMacAlgorithm(decrypt(cursor, "mac_algorithm"));
                try {
                    macToken.setExpireAt(UCManagerConstant.UC_TIME_FORMAT.parse(
                            cursor.getString(cursor.getColumnIndexOrThrow("access_token_expires_at"))));
                    macToken.setCurrentTime(UCManagerConstant.UC_TIME_FORMAT.parse(
                            cursor.getString(cursor.getColumnIndexOrThrow("server_time"))));
                } catch (ParseException e) {
                    Logger.w(TAG, e.getMessage());
                }
                user.setMacToken(macToken);
                user.setLoginTime(cursor.getLong(cursor.getColumnIndexOrThrow("login_time")));
                try {
                    user.setPassportId(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("passport_id"))));
                } catch (NumberFormatException e) {
                    Logger.w(TAG, e.getMessage());
                }
                String items = cursor.getString(cursor.getColumnIndexOrThrow("user_items"));
                if (!TextUtils.isEmpty(items)) {
                    for (String item : TextUtils.split(items, ",")) {
                        try {
                            user.getAssociateUsers().add(Long.parseLong(item));
                        } catch (NumberFormatException e) {
                            Logger.w(TAG, e.getMessage());
                        }
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return user;
    }

    @Override
    public void delete(long userId) {
        getDb().delete(TABLE, "user_id=?", new String[]{String.valueOf(userId)});
    }

    /**
     * 密文存储的字段解密，明文存储的原样返回
     */
    private static String decrypt(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        if (cursor.getInt(cursor.getColumnIndexOrThrow("is_encrypt")) == 1) {
            return DataEntryptionUtils.decryptStr(value);
        }
        return value;
    }
}
