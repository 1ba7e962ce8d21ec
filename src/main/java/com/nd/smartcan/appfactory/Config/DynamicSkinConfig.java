/*
 * Stores and looks up a custom skin path for each user in shared preferences, keyed by the user id
 * appended to a fixed prefix. Saving also records which user saved last. Lookups made while the
 * factory reports no user (uid -1) then fall back to that user's path.
 */
package com.nd.smartcan.appfactory.Config;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.skin.SkinConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

/**
 * 按用户动态设置皮肤路径
 */
public class DynamicSkinConfig extends SkinConfig{

    private final static String TAG = DynamicSkinConfig.class.getSimpleName();

    private static final String KEY_PREFIX = "appfactory.skin.path_";
    private SharedPreferencesUtil mSharedPreferencesUtils;

    //记录上次保存皮肤路径的用户,用以未登录时获取皮肤路径
    private static final String KEY_LAST_SKIN = "last_saved";

    public DynamicSkinConfig(Context context) {
        if (context != null) {
            mSharedPreferencesUtils = new SharedPreferencesUtil(context.getApplicationContext());
        }
    }

    @Override
    public String getCustomSkinPath(Context context) {
        long uid = AppFactory.instance().getUid();

        String key;
        // With no current uid, the last saver's id is used. If nothing was saved yet it defaults
        // to 0, giving the key appfactory.skin.path_0.
        if(uid == -1)
        {
            long lastSkinUid = mSharedPreferencesUtils.getLong(KEY_LAST_SKIN,0);
            key = KEY_PREFIX + lastSkinUid;
        }
        else
        {
            key = KEY_PREFIX + uid;
        }
        // Example: uid 42 reads appfactory.skin.path_42 and returns default_skin_path when that
        // key is absent.
        return mSharedPreferencesUtils.getString(key,"default_skin_path");
    }

    @Override
    public boolean saveSkinPath(Context context, final String path) {
        long uidT = AppFactory.instance().getUid();
        // Without a uid, the member id is taken instead. An empty id or "0" counts as not logged
        // in, and a parsed id is written back into the factory for later calls.
        if(uidT == -1)
        {
            String uidStr = MemberWrapper.instance().getId();
            if (TextUtils.isEmpty(uidStr) || TextUtils.equals(uidStr, "0")) {
                Logger.w(TAG,"未登录或者游客，无法换肤，无法存储");
                return false;
            }

            try
            {
                uidT = Long.parseLong(uidStr);
                AppFactory.instance().setUid(uidT);
            }catch (NumberFormatException e)
            {
                Logger.e(TAG,e.getMessage());
                return false;
            }
        }
        final long uid = uidT;

        // Both writes run on the factory executor, so true means the save was queued, not that it
        // is already stored.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                mSharedPreferencesUtils.putLong(KEY_LAST_SKIN,uid);

                String key = KEY_PREFIX + uid;

                mSharedPreferencesUtils.putString(key,path);
            }
        });
        return true;
    }
}
