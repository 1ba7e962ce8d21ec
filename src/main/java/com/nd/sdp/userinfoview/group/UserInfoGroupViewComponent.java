/*
 * Connects the user info view module to the app framework. It loads the template update time on
 * async init for guests and after login for other users, and it opens the demo page for
 * "userview". It also handles two script-callable events. onLangChange passes a new language on
 * through a local broadcast. onRefreshDataSource checks the uid and asks a lazily created
 * DataSourceUpdateObserver to refresh the named data sources, treating the three display-name
 * sources as one group. Both event handlers return null on every path.
 */
package com.nd.sdp.userinfoview.group;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.userinfoview.group.internal.DataSourceUpdateObserver;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.dao.TemplateUpdateTimeDao;
import com.nd.sdp.userinfoview.single.utils.Util;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * u领域组件
 */

public class UserInfoGroupViewComponent extends ComponentBase {

    /**
     * Kept to 23 characters, the tag length limit on older Android versions.
     */
    private static final String TAG = "UserInfoGroupViewCompon";

    /**
     * Created on the first refresh request that passes the uid check, and reused after that.
     */
    private DataSourceUpdateObserver mSourceUpdateObserver;

    @Override
    public void onInit() {
    }

    @Override
    public void afterInit() {
    }

    @Override
    public void afterInitByAsyn() {
        // Only guests load the time here; for other users, loginEvent triggers the same load when
        // they log in.
        if (UCManager.getInstance().isGuest() && !UIVSInstance.instance().hasGetTemplateUpdateTime()) {
            getTemplateUpdateTime();
        }
    }

    @Override
    public void loginEvent(MapScriptable scriptable) {
        super.loginEvent(scriptable);
        if (!UIVSInstance.instance().hasGetTemplateUpdateTime()) {
            getTemplateUpdateTime();
        }
    }

    /**
     * Skips the read while the stored time has not expired. A DaoException is only logged and
     * leaves the stored time unchanged.
     */
    private void getTemplateUpdateTime() {
        if (!UIVSInstance.instance().isUpdateTimeExpire()) {
            return;
        }

        try {
            long templateUpdateTime = new TemplateUpdateTimeDao().getTemplateUpdateTime();
            UIVSInstance.instance().setTemplateUpdateTime(templateUpdateTime);
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (context == null || pageUri == null || TextUtils.isEmpty(pageUri.getPageName())) {
            return;
        }
        // Only the page name "userview" opens anything; any other name is ignored.
        if ("userview".equals(pageUri.getPageName())) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.nd.sdp.userinfoview.group.list_demo.DemoActivity");
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
    }

    @Override
    public void onDestroy() {

    }

    public MapScriptable onLangChange(Context context, MapScriptable mapScriptable) {
        if (context == null || mapScriptable == null) {
            return null;
        }

        String lang = null;
        // A missing or non-string value leaves lang null, and the method returns without a
        // broadcast.
        if (mapScriptable.get("new_app_language") instanceof String) {
            lang = (String) mapScriptable.get("new_app_language");
        }

        if (lang == null) {
            return null;
        }

        Intent intent = new Intent();
        intent.putExtra("new_lang", lang);
        // The action is the resource id turned into a string, so receivers must register for that
        // same value. The broadcast uses the component's own context, not the context that was
        // passed in.
        intent.setAction(String.valueOf(R.id.uivs_lang_changed));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        return null;
    }
    /**
     * 刷新数据源
     */
    public MapScriptable onRefreshDataSource(Context context, MapScriptable mapScriptable) {
        if (context == null || mapScriptable == null) {
            // Each early exit fires the refresh-finish event with false, so a caller waiting on
            // that event still gets a reply for bad input.
            Util.triggerRefreshFinishEvent(false, "", "");
            return null;
        }
        String dataSource = null;
        String uid = null;
        boolean needRefreshRemoteCache = false;
        if (mapScriptable.get("source_type") instanceof String) {
            dataSource = (String) mapScriptable.get("source_type");
        }

        if (mapScriptable.get("uid") instanceof String) {
            uid = (String)mapScriptable.get("uid");
        }

        // need_refresh_remote_cache stays false unless it is given as a Boolean.
        if (mapScriptable.get("need_refresh_remote_cache") instanceof Boolean) {
            needRefreshRemoteCache = (boolean) mapScriptable.get("need_refresh_remote_cache");
        }

        try {
            // A missing uid also fails here, because Long.parseLong(null) throws
            // NumberFormatException. For example, "-5" and "abc" fire the failure event, while "0"
            // and "1001" go on.
            if (Long.parseLong(uid) < 0) {
                Util.triggerRefreshFinishEvent(false, uid, dataSource);
                return null;
            }
        } catch (NumberFormatException e) {
            Util.triggerRefreshFinishEvent(false, uid, dataSource);
            return null;
        }


        if (mSourceUpdateObserver == null) {
            mSourceUpdateObserver = new DataSourceUpdateObserver();
        }

        // The three display-name sources are refreshed together, so a request for any one of them,
        // such as UC_NICKNAME, refreshes all three with the same cache flag.
        if ("REMARK_NAME_DISPLAY_NAME".equals(dataSource)
                || "UC_NICKNAME".equals(dataSource)
                || "UC_USER_NAME".equals(dataSource)) {

            mSourceUpdateObserver.refreshDataSource(uid, "REMARK_NAME_DISPLAY_NAME", needRefreshRemoteCache);
            mSourceUpdateObserver.refreshDataSource(uid, "UC_NICKNAME", needRefreshRemoteCache);
            mSourceUpdateObserver.refreshDataSource(uid, "UC_USER_NAME", needRefreshRemoteCache);
        } else {
            mSourceUpdateObserver.refreshDataSource(uid, dataSource, needRefreshRemoteCache);
        }

        return null;
    }
}
