package com.nd.sdp.android.module.cloudatlas;

import android.app.Activity;
import android.content.Context;

import com.nd.cloudatlas.CloudAtlasErrorCallback;
import com.nd.cloudatlas.ENV_TYPE;
import com.nd.cloudatlas.log.ILogInterface;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppTestSupport;
import com.nd.smartcan.appfactory.businessInterface.IDataAnalysisComponentHandler;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.frame.js.IJsModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * CloudAtlasComponent as the container creates it from the config: analytics events, page views, activity
 * durations and the signed-in user reach the CloudAtlas SDK through its bridge (recorded here in place of the
 * SDK, after the component's own init ran on the real one).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAtlasComponentTest extends AppTestSupport {

    private static final String ID = "com.nd.sdp.component.cloudatlas.cloud-atlas-component-bussiness";

    private final List<String> sent = new ArrayList<>();

    @Before
    public void recordWhatReachesTheSdk() {
        CloudAtlasComponent component = (CloudAtlasComponent) components().getComponent(ID);
        component.setICloudAtlasBridge(new RecordingBridge());
    }

    private void analytics(String eventName, String operateName, Object param, String key, Object value) {
        MapScriptable params = new MapScriptable();
        params.put("operate_name", operateName);
        params.put("operate_param", param);
        if (key != null) {
            params.put(key, value);
        }
        AppFactory.instance().triggerEventSync(app(), eventName, params);
        idle();
    }

    @Test
    public void eventsAndPageViewsOfAnyCallerAreRecorded() {
        analytics("appfactory_data_analytics_event", "onEvent", "open_course", "operate_param_map_value", "c1");
        analytics("appfactory_data_analytics_event_cloudatlas", "onpagestart", "course_detail", null, null);
        analytics("appfactory_data_analytics_event", "onpageend", "course_detail", null, null);

        assertEquals("[event open_course {subEventId=c1}, pageStart course_detail, pageEnd course_detail]",
                sent.toString());
    }

    @Test
    public void anActivityResumedAndPausedIsTimed() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        idle();
        page.pause();
        idle();

        assertEquals("[resume Activity, pause Activity]", sent.toString());
    }

    @Test
    public void analyticsAreAttributedToTheSignedInUser() {
        CloudAtlasComponent component = (CloudAtlasComponent) components().getComponent(ID);
        analytics("appfactory_data_analytics_event", "uc_register_success", null, null, null);
        MapScriptable login = new MapScriptable();
        login.put("uid", 2048L);
        component.loginEvent(login);
        component.logOutEvent(new MapScriptable());

        assertEquals("[register, signIn 2048, signOff]", sent.toString());
    }

    @Test
    public void aRegisteredHandlerPreparesTheAttributesOfAValueEvent() {
        MapScriptable register = new MapScriptable();
        register.put("handler", (IDataAnalysisComponentHandler) (operateName, params) -> {
            Map<String, String> prepared = new HashMap<>((Map<String, String>) params);
            prepared.put("org", "nd");
            return prepared;
        });
        AppFactory.instance().triggerEventSync(app(), "appfactory_data_analytics_register_handler", register);

        Map<String, String> attributes = new HashMap<>();
        attributes.put("course", "c1");
        MapScriptable event = new MapScriptable();
        event.put("operate_name", "oneventvalue");
        event.put("operate_param", "study_time");
        event.put("operate_param_map", attributes);
        event.put("operate_param_value", 30);
        AppFactory.instance().triggerEventSync(app(), "appfactory_data_analytics_event", event);
        idle();

        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("event study_time {"));
        assertTrue(sent.get(0), sent.get(0).contains("org=nd") && sent.get(0).endsWith(" 30"));
    }

    @Test
    public void webPagesGetTheSdpCloudatlasBridgeWithTheAppId() throws InterruptedException {
        components().getComponent(ID).afterInitByAsyn();

        // the register event goes out on the container's task executor, then to the main looper
        boolean registered = false;
        for (int i = 0; i < 100 && !registered; i++) {
            Thread.sleep(50);
            idle();
            for (IJsModule module : JsBridgeManager.getInstance().getJsBridge()) {
                registered |= "sdp.cloudatlas".equals(module.getEntryName());
            }
        }
        assertTrue(registered);
        assertEquals(AppFactory.instance().getEnvironment("appid", ""), new CloudAtlasJsInterface().getAppId(null, null));
    }

    @Test
    public void malformedRequestsSendNothing() {
        // no operate name, a page name that is not a string, the SDK's own error event, a value event without its map
        analytics("appfactory_data_analytics_event", "", "x", null, null);
        analytics("appfactory_data_analytics_event", "onpagestart", 12, null, null);
        analytics("appfactory_data_analytics_event", "oneventvalue", "CloudAtlasSdkError", "operate_param_map", new HashMap<>());
        analytics("appfactory_data_analytics_event", "oneventvalue", "no_map", null, null);
        analytics("appfactory_data_analytics_event", "oneventvalue", "no_count", "operate_param_map", new HashMap<>());
        analytics("appfactory_data_analytics_event", "setDebugEnabled", "yes", null, null);

        // only the value event with a map goes out (without a count, none is sent)
        assertEquals("[event no_count {}]", sent.toString());
    }

    @Test
    public void switchesTakeBooleansOnly() {
        analytics("appfactory_data_analytics_event", "setDebugEnabled", true, null, null);
        analytics("appfactory_data_analytics_event", "openactivitydurationtrack", false, null, null);
        analytics("appfactory_data_analytics_event", "openactivitydurationtrack", "false", null, null);
        analytics("appfactory_data_analytics_event", "onevent", "plain", "operate_param_map_value", "");

        assertEquals("[log true, durationTrack false, event plain]", sent.toString());
    }

    /** Stands in for the SDK: records each call the component makes. */
    private class RecordingBridge implements ICloudAtlasBridge {
        @Override public void init(Context context, String apiKey, int bulkSize, int flushInterval, boolean report) { sent.add("init " + apiKey); }
        @Override public void onResume(Activity activity) { sent.add("resume " + activity.getClass().getSimpleName()); }
        @Override public void onPause(Activity activity) { sent.add("pause " + activity.getClass().getSimpleName()); }
        @Override public void onProfileSignIn(String uid) { sent.add("signIn " + uid); }
        @Override public void onProfileSignIn(String type, String uid) { sent.add("signIn " + type + " " + uid); }
        @Override public void onProfileSignOff() { sent.add("signOff"); }
        @Override public void onPageStart(String pagename) { sent.add("pageStart " + pagename); }
        @Override public void onPageEnd(String pagename) { sent.add("pageEnd " + pagename); }
        @Override public void setIp(String ip) { sent.add("ip " + ip); }
        @Override public void onEvent(String eventId) { sent.add("event " + eventId); }
        @Override public void onEvent(String eventId, String address) { sent.add("event " + eventId + " " + address); }
        @Override public void onEvent(String eventId, Map<String, String> map) { sent.add("event " + eventId + " " + map); }
        @Override public void onEvent(String eventId, Map<String, String> map, int number) { sent.add("event " + eventId + " " + map + " " + number); }
        @Override public void addExceptionHandler() { }
        @Override public void reportError(String content) { }
        @Override public void reportError(Throwable throwable) { }
        @Override public void setErrorCallback(CloudAtlasErrorCallback callback) { }
        @Override public void setLogEnabled(boolean enabled) { sent.add("log " + enabled); }
        @Override public void setLogger(ILogInterface logInterface) { }
        @Override public void onRegister() { sent.add("register"); }
        @Override public void openActivityDurationTrack(boolean b) { sent.add("durationTrack " + b); }
        @Override public void switchEnv(ENV_TYPE envType) { }
    }
}
