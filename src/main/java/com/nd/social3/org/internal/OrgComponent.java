/*
 * Wires the organisation module into the app-factory component lifecycle. onInit sets up hosts and
 * registers two events, which name the handlers onTabResume and doEventUpdateUser as strings.
 * afterInit reads the sync_on_start switch, registers the JS bridge and adds a key-value data
 * provider. When the tab resumes, either a full HTTP sync or an incremental sync is started.
 * Logout clears the memory cache, disconnects the database and stops both syncs. A user-update
 * event refreshes the memory and SQLite copies, or the UC cache, depending on whether the app is
 * migrated.
 */
package com.nd.social3.org.internal;

import android.content.Context;
import android.content.Intent;

import com.nd.ent.ILog;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.cache.OrgCache;
import com.nd.social3.org.internal.cache.UserCache;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;
import com.nd.social3.org.internal.js.JsHelper;
import com.nd.social3.org.internal.orgsync.IncreaseSyncDelegate;
import com.nd.social3.org.internal.orgsync.httpsync.HttpSync;
import com.nd.social3.org.internal.utils.Util;

public final class OrgComponent extends ComponentBase {

    private static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    private static final String EVENT_UPDATE_USER = "ORG_EVENT_UPDATE_LOCAL_USER";

    private static final String TAG = "OrgComponent";
    /**
     * This is resolved through OrgDagger when the class is initialised, so the dagger component
     * must be available before this class is first touched.
     */
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    /**
     * This is set only in afterInit and defaults to false, so tab resumes handled before afterInit
     * never start a sync.
     */
    private boolean mSyncOnStart;

    @Override
    public void onInit() {

        Util.setupHost();

        // The handler methods are given by name as strings. They match the public methods below
        // that take (Context, MapScriptable), so renaming a method means changing its string here
        // too.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_SEND_OPEN_TAB_ACTIVITY,
                OrgConst.COM_ID, "onTabResume", false);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_UPDATE_USER,
                OrgConst.COM_ID, "doEventUpdateUser", false);
    }

    @Override
    public void afterInit() {
        super.afterInit();

        // If the sync_on_start property is missing, it counts as false, and onTabResume then never
        // starts a sync.
        mSyncOnStart = getComponentConfigBean().getPropertyBool("sync_on_start", false);
        Log.d(TAG, "sync_on_start: " + mSyncOnStart);

        Log.d(TAG, "register js bridge..");
        JsHelper.registerJsBridge(AppFactory.instance().getIApfApplication().getApplicationContext());

        AppFactory.instance()
                .getIApfData()
                .getDataCenter()
                .addKvDataProvider(new UserCacheUpdatedKvDataProvider());
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Only the page name "test", in any letter case, opens HomeActivity by class name. Any
        // other page name does nothing.
        if ("test".equalsIgnoreCase(pageUri.getPageName())) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.nd.social3.org.test.HomeActivity");
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The same HomeActivity wrapper is returned whatever page is asked for.
        return new PageWrapper("com.nd.social3.org.test.HomeActivity", pageUri);
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        doLogout();
    }

    @Override
    public void onDestroy() {

    }

    public MapScriptable onTabResume(Context context, MapScriptable param) {
        try {
            OrgCmp component = OrgDagger.instance.getOrgCmp();
            // Both the config switch and app migration are required. A full HTTP sync takes
            // precedence, and the incremental sync starts only when the full one cannot, so each
            // resume starts at most one sync.
            if (mSyncOnStart && component.isAppMigrated()) {
                HttpSync orgHttpSync = component.getSyncDelegate();
                IncreaseSyncDelegate increaseSyncDelegate = component.getIncreaseSyncDelegate();
                if (orgHttpSync.canSync()) {
                    orgHttpSync.start();
                } else if (increaseSyncDelegate.canSync()) {
                    increaseSyncDelegate.start();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and the method returns null either way.
            Log.e(TAG, "OrgComponent, onTabResume error", e);
        }
        return null;
    }

    private void doLogout() {
        Log.d(TAG, "doLogout. ");

        // The memory cache is cleared and the database connection closed before the sync delegates
        // are stopped.
        OrgCache.instance().clear();
        DatabaseFactory.instance().disconnect();

        OrgCmp component = OrgDagger.instance.getOrgCmp();
        // 停止同步
        component.getSyncDelegate().stop();
        component.getIncreaseSyncDelegate().stop();
    }


    public MapScriptable doEventUpdateUser(Context context, MapScriptable param) {

        Log.d(TAG, "OrgComponent doEventUpdateUser. ");
        // A null param is logged and handed back unchanged.
        if (param == null) {
            Log.w(TAG, "OrgComponent doEventUpdateUser failed, param cannot be null. ");
            return param;
        }

        OrgCmp component = OrgDagger.instance.getOrgCmp();
        try {
            // The "user" entry is cast to String. A value of another type throws
            // ClassCastException, which the catch below logs.
            String jsonUser = (String) param.get("user");
            // Migrated apps parse the JSON into UserInfoInternal and update the org caches. Other
            // apps parse it into a UC User and update UCUserCacheManager instead.
            if (component.isAppMigrated()) {
                UserInfoInternal user = Util.json2pojo(jsonUser, UserInfoInternal.class);
                // A failed parse (null) or a uid of 0 skips the update.
                if (user != null && user.getUid() != 0) {
                    // 更新缓存, 更新内存缓存
                    UserCache.getInstance(getContext()).update(user);
                    // 更新db, 更新SQLite缓存
                    UserInfo userInfo = Org.getIOrgManager().getUserInfo(user.getUid());
                    // The user re-read through the org manager is converted with DbUtil.toUserInfo
                    // and written with createOrUpdate, so this one call covers both a new row and
                    // an existing one.
                    DatabaseFactory.getUserDao().createOrUpdate(DbUtil.toUserInfo(userInfo));
                    Log.d(TAG, "OrgComponent doEventUpdateUser, update user: {" +
                            "uid:" + user.getUid() +
                            ", nickName:" + user.getNickName() +
                            "}");
                }
            } else {
                User user = Util.json2pojo(jsonUser, User.class);
                if (user != null && user.getUid() != 0) {
                    // 更新缓存, 更新内存缓存
                    UCUserCacheManager.getInstance().updateUserInfo(user);
                    Org.getIOrgManager().getUserInfoFromNet(user.getUid());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "OrgComponent doEventUpdateUser error " + e);
        }

        // The param is returned in every case, including after a logged error.
        return param;
    }
}
