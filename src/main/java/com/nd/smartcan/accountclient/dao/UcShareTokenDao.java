package com.nd.smartcan.accountclient.dao;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 读取同一设备上其它应用共享出来的登录 token（通过共享 token 的 ContentProvider）。
 * 没有应用共享时返回 null。
 */
public class UcShareTokenDao {

    private static final String TAG = "UcShareTokenDao";
    private static final Uri SHARE_TOKEN_URI = Uri.parse("content://com.nd.uc.sharetoken/token");

    /**
     * @return 共享的用户及其 token，没有时为 null
     */
    public UCOCurrentUser get() {
        Cursor cursor = null;
        try {
            Context context = AppContextUtils.getContext();
            PackageManager pm = context.getPackageManager();
            ProviderInfo info = pm.resolveContentProvider(SHARE_TOKEN_URI.getAuthority(), 0);
            if (info == null
                    || pm.checkSignatures(context.getPackageName(), info.packageName) != PackageManager.SIGNATURE_MATCH) {
                return null;
            }
            cursor = context.getContentResolver()
                    .query(SHARE_TOKEN_URI, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            UCOCurrentUser user = new UCOCurrentUser(cursor.getLong(cursor.getColumnIndexOrThrow("user_id")));
            MacToken macToken = new MacToken();
            macToken.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow("access_token")));
            macToken.setMacKey(cursor.getString(cursor.getColumnIndexOrThrow("mac_key")));
            macToken.setMacAlgorithm(cursor.getString(cursor.getColumnIndexOrThrow("mac_algorithm")));
            user.setMacToken(macToken);
            return user;
        } catch (RuntimeException e) {
            Logger.w(TAG, "get share token:" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
