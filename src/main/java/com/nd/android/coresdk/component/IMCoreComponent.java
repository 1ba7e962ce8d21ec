/*
 * Ties the IM connection to the app's lifecycle and events. onInit subscribes this component to
 * two events. A login or the open-tab event starts IM only when the connection layer reports
 * Disconnected, and a force-offline event triggers a forced logout. Logout or component
 * destruction stops IM. Page navigation is not provided: the page methods do nothing and getPage
 * returns null.
 */
package com.nd.android.coresdk.component;

import android.content.Context;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.db.MessageSearchDb;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * App组件，用于接收事件
 */
public class IMCoreComponent extends ComponentBase {
    private static final String EVENT_FORCE_OFFLINE = "im_notify_force_offline";
    private static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    private static final String METHOD_SEND_OPEN_TAB_ACTIVITY = "onOpenTabActivity";

    public static final String TAG = "IMCoreComponent";

    @Override
    public void onInit() {
        ChatLog.d(TAG, "onInit: ");

        // receiveEvent matches on the fourth argument, the method name (onOpenTabActivity, and the
        // force-offline string reused as its own method name), so renaming either here must be
        // mirrored there.
        AppFactory.instance().registerEvent(getContext(), EVENT_SEND_OPEN_TAB_ACTIVITY, getId(), METHOD_SEND_OPEN_TAB_ACTIVITY, true);
        AppFactory.instance().registerEvent(getContext(), EVENT_FORCE_OFFLINE, getId(), EVENT_FORCE_OFFLINE, true);
    }

    @Override
    public void onDestroy() {
        ChatLog.d(TAG, "onDestroy: ");
        CoreSdkImpl.getConnectService().stopIM();
    }

    @Override
    public void loginEvent(final MapScriptable data) {
        ChatLog.d(TAG, "loginEvent: " + data);
        super.loginEvent(data);
        startIM();
    }

    @Override
    public void logOutEvent(MapScriptable data) {
        ChatLog.d(TAG, "logOutEvent: " + data);
        // IM is stopped and the local message search data cleared before the base class processes
        // the logout.
        CoreSdkImpl.getConnectService().stopIM();
        MessageSearchDb.clear();
        super.logOutEvent(data);
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBackListener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri uri) {
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable data) {
        ChatLog.d(TAG, "receiveEvent: " + eventName);

        if (METHOD_SEND_OPEN_TAB_ACTIVITY.equals(eventName)) {
            startIM();
        } else if (EVENT_FORCE_OFFLINE.equals(eventName)) {
            UCManager.getInstance().logoutForce();
        }
        return super.receiveEvent(context, eventName, data);
    }

    private void startIM() {
        // Any status other than Disconnected leaves the connection alone, so repeated login or
        // open-tab events do not start IM again while it is not disconnected.
        if (IMCore.instance.getConnectService().getConnectionStatus() == IMConnectionLayerStatus.Disconnected) {
            CoreSdkImpl.getConnectService().startIM();
        }
    }
}
