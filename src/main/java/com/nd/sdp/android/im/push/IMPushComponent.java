/*
 * Framework component that starts the push SDK and offers debug entry points. onInit registers
 * four event names to this component id so that the framework routes them to receiveEvent.
 * afterInitByAsyn starts push at once when no agreement is required, or when a non-empty uuid file
 * exists under adhoclog; otherwise push waits for the agreement event. Three debug events and the
 * debug_local page open test activities, and each login binds the user ID in the push SDK.
 */
package com.nd.sdp.android.im.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.im.push.test.EventTestActivity;
import com.nd.sdp.android.im.push.test.GoPageTestActivity;
import com.nd.sdp.android.im.push.test.HeartbeatTestActivity;
import com.nd.sdp.android.im.push.test.InputTestActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class IMPushComponent extends ComponentBase {
    public static final String TAG = "IMPushComponent";
    private final static String EVENT_NAME = "debug_local";
    private final static String EVENT_INPUT_NAME = "debug_local_input";
    private final static String EVENT_HEARTBEAT_NAME = "debug_local_heartbeat";
    private static final String EVENT_AGREEMENT = "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC";
    private static final String COMPONENT_ID = "com.nd.sdp.component.im.ndpush";

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInit() {
        // Each name is registered with itself as the target event name, so receiveEvent sees the
        // same string the framework fires.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_NAME, COMPONENT_ID, EVENT_NAME);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_INPUT_NAME, COMPONENT_ID, EVENT_INPUT_NAME);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_HEARTBEAT_NAME, COMPONENT_ID, EVENT_HEARTBEAT_NAME);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_AGREEMENT, COMPONENT_ID, EVENT_AGREEMENT);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        if (hasUsed() || !IMPushConfig.isStartPushAfterAgreement()) {
            Log.i(TAG, "start im push on agreement gave before or no need agreement");
            startPush();
        }
    }

    /**
     * 通过判断缓存的运维日志是否存在来判断是否已经展示过协议弹窗
     *
     * @return true：已经显示，false：没有显示
     */
    private boolean hasUsed() {
        File dir = new File(getContext().getFilesDir(), "adhoclog");
        File uuidFile = new File(dir, "uuid.uuid");
        // A missing file and a zero-length file both count as not used.
        return uuidFile.exists() && uuidFile.length() > 0;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Only the debug_local page is handled and other page names are ignored; the query
        // parameters reach the test activity as one JSON string under the data extra.
        if ("debug_local".equals(pageUri.getPageName())) {
            Intent intent = new Intent(context, GoPageTestActivity.class);
            Map<String, String> param = pageUri.getParam();
            if (param != null) {
                intent.putExtra("data", new JSONObject(param).toString());
            }
            // NEW_TASK is needed because the given context need not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable params) {
        Log.i(TAG, "receiveEvent: " + eventName);
        // Three names match case-insensitively and the input event matches exactly. Unmatched
        // names go to the base class, and each handled name returns null.
        if (eventName.equalsIgnoreCase(EVENT_NAME)) {
            Intent intent = new Intent(context, EventTestActivity.class);
            if (params != null) {
                intent.putExtra("data", new JSONObject(params).toString());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        } else if (eventName.equalsIgnoreCase(EVENT_HEARTBEAT_NAME)) {
            Intent intent = new Intent(context, HeartbeatTestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        } else if (EVENT_AGREEMENT.equalsIgnoreCase(eventName)) {
            // Deferred start path for when afterInitByAsyn did not start push.
            startPush();
            return null;
        } else if (eventName.equals(EVENT_INPUT_NAME)) {
            Intent intent = new Intent(context, InputTestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        }
        return super.receiveEvent(context, eventName, params);
    }

    private void startPush() {
        // An empty configured push app id falls back to the framework environment value appid,
        // which itself defaults to an empty string.
        String appid = IMPushConfig.getPushAppId();
        if (TextUtils.isEmpty(appid)) {
            appid = AppFactory.instance().getEnvironment("appid", "");
        }
        String appKey = IMPushConfig.getPushAppKey();
        // Server URL, service URL and port come from getters that throw IllegalStateException when
        // unconfigured; the port also throws NumberFormatException on non-numeric text. So a
        // missing entry makes startPush throw, while a missing LBS URL becomes an empty string.
        PushConfig pushConfig = PushConfig.newPushConfig().appid(appid)
                .appKey(appKey)
                .xPushIP(IMPushConfig.getPushServerUrl())
                .xPushPort(IMPushConfig.getPort())
                .pushServer(IMPushConfig.getPushServiceUrl())
                .defaultPushIcon(IMPushConfig.getDefaultNotificationIcon())
                .lbsUrl(IMPushConfig.getLbsUrl())
                .build();
        SdpPushCompatSDK.start(getContext(), pushConfig);
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        super.loginEvent(mapScriptable);
        Log.i(TAG, "loginEvent");
        // Any Throwable from binding is caught and printed, so it does not propagate out of
        // loginEvent.
        try {
            SdpPushCompatSDK.bindUserID();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
