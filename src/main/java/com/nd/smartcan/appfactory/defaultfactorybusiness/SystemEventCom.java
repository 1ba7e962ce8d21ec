/*
 * Turns login, logout, app-switch and network-change notifications into asynchronous app events,
 * and keeps the logged-in user id for ILoginInfo. afterInit waits 2 seconds on the UI handler
 * before registering a network listener. That listener forwards connectivity changes as
 * CONNECTIVITY_ACTION events once AppFactory is initialized. onDestroy sets a flag so a
 * registration still pending is skipped, then unregisters the listener. Login stores the uid in
 * memory and shared preferences and fires its event 2 seconds later. Logout fires its event at
 * once and then clears the uid, persisting "0".
 */
package com.nd.smartcan.appfactory.defaultfactorybusiness;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.ILoginInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.logUIMonitor.LogUIMonitorUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.util.NetWorkMonitor;

/**
 * 系统事件Area,来处理用户登陆成功，与退出时间。
 *
 */
public final class SystemEventCom extends ComponentBase implements ILoginInfo {
    /**
     * 保存登陆用户Id的Key
     */
    private static final String UID = "uid";

    /**
     * volatile so a value written by the login or logout path on one thread is seen by getUid on
     * another.
     */
    private volatile String mUid = null;

    /**
     * Stays null until the delayed runnable in afterInit runs.
     */
    private NetWorkMonitor.INetWorkStatusChangeListener listener;

    /**
     * Read by that delayed runnable, so a destroy within the 2-second delay prevents the listener
     * from being registered.
     */
    private volatile boolean mDestroyed = false;


    @Override
    public void afterInit() {

        AppFactory.instance().getUiHandler().postDelayed(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 if (mDestroyed) {
                                                                     return;
                                                                 }
                                                                 //注册网络监听事件
                                                                 listener = new NetWorkMonitor.INetWorkStatusChangeListener() {
                                                                     @Override
                                                                     public void onNetWorkChange(boolean isConnection) {
                                                                         // Network changes arriving before AppFactory is
                                                                         // initialized are dropped rather than queued.
                                                                         if (AppFactory.instance().isInited()) {
                                                                             MapScriptable mapScriptable = new MapScriptable();
                                                                             // The payload carries the connection state under
                                                                             // this key, as a boolean.
                                                                             mapScriptable.put("key_is_network_connection", isConnection);
                                                                             triggerEventAsync(getContext(), ConnectivityManager.CONNECTIVITY_ACTION, mapScriptable);
                                                                             Log.i("scj", "性能测试 onNetWorkChange " + isConnection);
                                                                         }
                                                                     }
                                                                 };
                                                                 //保存，以便在需要时取消监听。
                                                                 NetWorkMonitor.instance().registerNetWorkStatusChangeInform(listener);
                                                             }
                                                         }
                , 2000L);
    }

    @Override
    public void onInit() {

    }

    @Override
    public PageWrapper getPage(Context pContext, PageUri pPageUri) {
        return null;
    }

    @Override
    public void onDestroy() {
        //一定要取消注册回调。
        mDestroyed = true;
        // If destroy comes before the delayed registration, listener is still null here.
        NetWorkMonitor.instance().unRegisterNetWorkStatusChangeInform(listener);
    }

    @Override
    public void goPage(Context pContext, PageUri pPageUri) {

    }

    @Override
    public void goPageForResult(PageUri pPageUri, ICallBackListener pCallBackListener) {

    }

    /**
     * 登陆事件发送
     *
     * @param pContext 上下文
     * @param pData    返回事件内容
     */
    public void sentLoginEvent(final Context pContext, final MapScriptable pData) {
        // mUid changes only when the payload carries a uid; otherwise the previous value and
        // stored value stay. toString turns a numeric id into its text form.
        final Object uid = pData.get(UID);
        if (null != uid) {
            mUid = uid.toString();
            saveUid(pContext, mUid);
        }
        // The uid is stored at once, so getUid already returns it during the 2-second wait before
        // the event and the log-monitor data are sent.
        AppFactory.instance().getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerEventAsync(getContext(), "KEY_ADAPTER_LONIN_EVENT", pData);
                LogUIMonitorUtils.setUcLoginData(pData);
            }
        }, 2000);
    }

    /**
     * 退出登陆事件发送，并将uid置为空
     *
     * @param pContext 上下文
     * @param pData    事件内容
     */
    public void sentLogOutEvent(final Context pContext, final MapScriptable pData) {
        // The event fires while mUid still holds the old id; it is cleared afterwards, and saveUid
        // persists "0" for the null value.
        triggerEventAsync(getContext(), "KEY_ADAPTER_LONIN_OUT_EVENT", pData);
        mUid = null;
        saveUid(pContext, mUid);
    }



    /**
     * 切换应用
     * @param pContext 上下文
     * @param pData    事件内容
     */
    public void onSwitchAppAsync(final Context pContext, final String pData) {
        MapScriptable mapScriptable = new MapScriptable();
        // The caller's string is sent under the "reason" key of the home-click event.
        mapScriptable.put("reason",pData);
        triggerEventAsync(getContext(), "event_system_home_on_click", mapScriptable);
    }

    @Override
    public String getUid() {
        return mUid;
    }

    /**
     * 保存用户Id到本地
     *
     * @param pContext 上下文
     * @param pUid     用户Id
     */
    private void saveUid(final Context pContext, final String pUid) {
        // With a null context only the in-memory uid changes; nothing is persisted.
        if (null != pContext) {
            String uid;
            // Null or empty ids are stored as "0", so the preference always holds a non-empty
            // string.
            if (TextUtils.isEmpty(pUid)) {
                uid = "0";
            } else {
                uid = pUid;
            }
            new SharedPreferencesUtil(pContext).applyPutString(UID, uid);
        }
    }
}
