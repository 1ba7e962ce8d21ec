/*
 * Keeps the signed-in account in one row of a content provider table at a fixed content URI, so
 * that the account can be shared through that provider. save clears every row and inserts one row
 * built from the user's token fields. get reads the first row back into a user with a rebuilt
 * token. delete removes rows by account id. Dates pass through UC_TIME_FORMAT in both directions,
 * so get parses the same text that save writes. Each method catches its own exceptions and only
 * logs them.
 */
package com.nd.smartcan.accountclient.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.accountclient.UCManagerConstant;
import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * 使用ContentProvider保存登录用户数据
 */
public class CurrentUserDaoContentProviderImpl implements CurrentUserDao {
    private static final String TAG = CurrentUserDaoContentProviderImpl.class.getSimpleName();

    @Override
    public void save(UCOCurrentUser user) {
        // A null user returns before the delete, so the stored row is left untouched.
        if (null == user) {
            return;
        }
        try {
            // All three methods use the same URI. save first clears it with an empty selection, so
            // a successful save leaves at most one account row.
            Uri uri = Uri.parse("content://com.nd.pad.smartcan.framework/account_info");

            //删除之前的account_info
            AppContextUtils.getContext().getContentResolver().delete(uri, "", null);

            //插入
            ContentValues cv = new ContentValues();
            // The id is stored as text, and get reads it back with Long.parseLong.
            cv.put("account_id", String.valueOf(user.getUserId()));
            cv.put("access_token", user.getMacToken().getAccessToken());
            Date date = user.getMacToken().getExpireAt();
            if (null == date) {
                date = new Date();
                // A missing expiry defaults to one day from now: 24*60*60*1000L = 86,400,000 ms is
                // added to the current clock.
                date.setTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
            }
            cv.put("access_token_expires_at", UCManagerConstant.UC_TIME_FORMAT.format(date));
            cv.put("refresh_token", user.getMacToken().getRefreshToken());
            cv.put("mac_key", user.getMacToken().getMacKey());
            cv.put("mac_algorithm", user.getMacToken().getMacAlgorithm());
            // When the token carries no server time, the local clock is used, so the column still
            // gets a formatted value.
            date = user.getMacToken().getCurrentTime();
            if (null == date) {
                date = new Date();
                date.setTime(System.currentTimeMillis());
            }
            cv.put("server_time", UCManagerConstant.UC_TIME_FORMAT.format(date));
            cv.put("login_time", user.getLoginTime());
            AppContextUtils.getContext().getContentResolver().insert(uri, cv);
        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell whether the row was written.
            Logger.w(TAG, "保存登录信息失败：" + e.getMessage());
        }
    }

    @Override
    public UCOCurrentUser get() {
        Cursor cursor = null;
        UCOCurrentUser user = null;
        try {
            Uri uri = Uri.parse("content://com.nd.pad.smartcan.framework/account_info");
            String[] projection = {
                    "account_id",
                    "access_token",
                    "access_token_expires_at",
                    "refresh_token",
                    "mac_key",
                    "mac_algorithm",
                    "server_time",
                    "login_time"};
            // Selection and arguments are null, so every row is returned; only the first row is
            // read below.
            cursor = AppContextUtils.getContext().getContentResolver().query(uri, projection, null, null, null);

            if (null == cursor) {
                return null;
            }

            if (!cursor.moveToFirst()) {
                Logger.d(TAG, "没有登录");
                // user is still null here, and the finally block still closes the cursor after
                // this return.
                return user;
            }

            String accountId = cursor.getString(cursor.getColumnIndex("account_id"));

            String accessToken = cursor.getString(cursor.getColumnIndex("access_token"));
            String at_expires_at = cursor.getString(cursor.getColumnIndex("access_token_expires_at"));
            String refreshToken = cursor.getString(cursor.getColumnIndex("refresh_token"));
            String macKey = cursor.getString(cursor.getColumnIndex("mac_key"));
            String macAlgorithm = cursor.getString(cursor.getColumnIndex("mac_algorithm"));
            String serverTime = cursor.getString(cursor.getColumnIndex("server_time"));
            long loginTime = cursor.getLong(cursor.getColumnIndex("login_time"));
            // If account_id is not numeric, parseLong throws before user is assigned, and the
            // outer catch leads to a null result.
            user = new UCOCurrentUser(Long.parseLong(accountId));
            MacToken macToken = new MacToken();
            macToken.setAccessToken(accessToken);
            macToken.setRefreshToken(refreshToken);
            // Both dates share one try block. If the expiry text does not parse, the server time
            // is never parsed, and both stay unset on the token.
            try {
                Date date = UCManagerConstant.UC_TIME_FORMAT.parse(at_expires_at);
                macToken.setExpireAt(date);
                date = UCManagerConstant.UC_TIME_FORMAT.parse(serverTime);
                macToken.setCurrentTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            macToken.setMacKey(macKey);
            macToken.setMacAlgorithm(macAlgorithm);
            user.setMacToken(macToken);
            user.setLoginTime(loginTime);
            Logger.d(TAG, "query user success");
        } catch (Exception e) {
            Logger.w(TAG, "获取登录信息失败：" + e.getMessage());
        } finally {
            if (null != cursor) {
                // The cursor is closed through the instrumentation wrapper on every path,
                // including the early returns above.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return user;
    }

    @Override
    public void delete(long userId) {
        try {
            Uri uri = Uri.parse("content://com.nd.pad.smartcan.framework/account_info");

            // Matches account_id as text, the form save wrote it in. Failures are logged and
            // swallowed.
            AppContextUtils.getContext()
                    .getContentResolver()
                    .delete(uri,
                            "account_id=?",
                            new String[]{String.valueOf(userId)});
        } catch (Exception e) {
            Logger.w(TAG, "清除登录信息失败：" + e.getMessage());
        }
    }
}
