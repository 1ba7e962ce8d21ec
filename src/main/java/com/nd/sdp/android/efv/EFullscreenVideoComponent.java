/*
 * Plugs a fullscreen video player into the app factory component framework. On init it stores the
 * component id, sets up URLs, injects a JS bridge and subscribes to two central events. goPage
 * turns the parameters of a "playVideo" page URI into a VideoConfig and launches the player
 * activity, while getPage maps "playVideoTest" to the test screen. receiveEvent handles the two
 * event ids that registerEvent subscribes to: it decodes a breakpoint payload and posts it on the
 * internal EventBus, or relays the player-close event as another app event.
 */
package com.nd.sdp.android.efv;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.activityframe.sdk.api.ActivityFrameUrl;
import com.nd.sdp.android.efv.activity.EfvFullscreenVideoPlayActivity;
import com.nd.sdp.android.efv.activity.TestActivity;
import com.nd.sdp.android.efv.js.CourseV5Bridge;
import com.nd.sdp.android.efv.model.BreakpointExercise;
import com.nd.sdp.android.efv.model.VideoConfig;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.android.efv.utils.SdpConfigUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

public class EFullscreenVideoComponent extends ComponentBase {

    @Override
    public void onInit() {
        // The ready flag and component id are set first, and the URL setup calls that follow are
        // given the same id.
        AppContextUtil.setIsReady(true);
        SdpConfigUtil.setComponentId(getId());
        SdpConfigUtil.initUrl(getId());
        ActivityFrameUrl.INSTANCE.initUrl();

        // 注册 js 接口
        AppFactory.instance().getIApfJs().injectJsModule(new CourseV5Bridge());

        // Registration runs last in onInit, after the JS bridge is injected.
        registerEvent();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The page name selects the action; a name other than "playVideo" makes this method do
        // nothing.
        String pageId = pageUri.getPageName();
        Map<String, String> params = pageUri.getParam();
        // Each parameter is copied only when its key is present, so an absent key leaves the
        // builder's default in place.
        if ("playVideo".equals(pageId)) {
            VideoConfig.Builder builder = new VideoConfig.Builder();
            if (params.containsKey("videoId")) {
                builder.setVideoId(params.get("videoId"));
            }
            if (params.containsKey("containerId")) {
                builder.setContainerId(params.get("containerId"));
            }
            if (params.containsKey("version")) {
                builder.setVersion(params.get("version"));
            }
            if (params.containsKey("title")) {
                // Title, the two tips, breakpoints and displayQuality are read through the
                // URL-decoding accessor; the other values are taken raw from the map.
                builder.setTitle(pageUri.getParamHaveURLDecoder("title"));
            }
            if (params.containsKey("startPos")) {
                // Numeric values go through Float.parseFloat or Integer.parseInt, so non-numeric
                // text such as startPos=abc throws NumberFormatException and no player is
                // launched; the player multiplies startPos by 1000, so 12.5 becomes 12500 ms.
                builder.setStartPos(Float.parseFloat(params.get("startPos")));
            }
            if (params.containsKey("processReportMode")) {
                builder.setProcessReportMode(Integer.parseInt(params.get("processReportMode")));
            }
            if (params.containsKey("processReportInterval")) {
                builder.setProcessReportInterval(Integer.parseInt(params.get("processReportInterval")));
            }
            if (params.containsKey("experienceMaxPos")) {
                builder.setExperienceMaxPos(Integer.parseInt(params.get("experienceMaxPos")));
            }
            if (params.containsKey("seekStatus")) {
                builder.setSeekStatus(Integer.parseInt(params.get("seekStatus")));
            }
            if (params.containsKey("assistParams")) {
                builder.setAssistParams(params.get("assistParams"));
            }
            if (params.containsKey("experiencingTip")) {
                builder.setExperiencingTip(pageUri.getParamHaveURLDecoder("experiencingTip"));
            }
            if (params.containsKey("experienceEndTip")) {
                builder.setExperienceEndTip(pageUri.getParamHaveURLDecoder("experienceEndTip"));
            }
            if (params.containsKey("audioBackgroundPlayStatus")) {
                // The URI key names differ from the setter names here and for tenantCfgFormatCode,
                // so renaming either side must keep that mapping.
                builder.setAudioBgpStatus(Integer.parseInt(params.get("audioBackgroundPlayStatus")));
            }
            if (params.containsKey("videoBackgroundPlayStatus")) {
                builder.setVideoBgpStatus(Integer.parseInt(params.get("videoBackgroundPlayStatus")));
            }
            if (params.containsKey("breakpoints")) {
                builder.setBreakpoints(pageUri.getParamHaveURLDecoder("breakpoints"));
            }
            if (params.containsKey("displayQuality")) {
                builder.setDisplayQuality(pageUri.getParamHaveURLDecoder("displayQuality"));
            }
            if (params.containsKey("showLanguage")) {
                // Boolean.parseBoolean yields true only for "true" in any letter case; any other
                // text, including "1", gives false.
                builder.setShowLanguage(Boolean.parseBoolean(params.get("showLanguage")));
            }
            if (params.containsKey("showSubtitle")) {
                builder.setShowSubtitle(Boolean.parseBoolean(params.get("showSubtitle")));
            }
            if (params.containsKey("tenantId")) {
                builder.setTenantId(params.get("tenantId"));
            }
            if (params.containsKey("tenantCfgFormatCode")) {
                builder.setTenantFormatCode(params.get("tenantCfgFormatCode"));
            }
            EfvFullscreenVideoPlayActivity.start(context, builder.build());
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String pageId = pageUri.getPageName();
        // Only "playVideoTest" yields a page; any other name returns null, and "playVideo" is
        // launched through goPage instead.
        if (pageId.equals("playVideoTest")) {
            return new PageWrapper(TestActivity.class.getName(), pageUri);
        } else {
            return null;
        }
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable mapScriptable) {
        // Event ids are compared without regard to letter case.
        if ("ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH".equalsIgnoreCase(eventId)) {
            if (mapScriptable != null) {
                Object object = mapScriptable.get("breakpoint");
                // The payload is used only when "breakpoint" holds a HashMap, and nothing is
                // posted if the decoder returns null.
                if (object instanceof HashMap) {
                    Log.i("REFRESH_BREAKPOINT", object.toString());
                    BreakpointExercise breakpointExercise = DecodeUtil.getBreakpoint((HashMap) object);
                    if (breakpointExercise != null) {
                        EventBus.postEvent("EVENT_REFRESH_BREAKPOINT_EXERCISE", breakpointExercise);
                    }
                }
            }

        } else if ("activityPlayerClose".equalsIgnoreCase(eventId)) {
            // The close request is relayed with no payload.
            AppFactory.instance().getIApfEvent().triggerEvent(context, "BRIDGE_CLOSE_PLAYER_ACTIVITY_PAGE_EVENT", null);
        }

        // The superclass still runs for every event, including the two handled above, and its
        // result is returned.
        return super.receiveEvent(context, eventId, mapScriptable);
    }

    private void registerEvent() {
        // Both events are registered as central events whose callback id equals the event id,
        // which is the string receiveEvent compares against.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),                    // 上下文
                "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH",                                  // event_id, 订阅的事件id
                getId(),                                                                    // component_id
                "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH",                                  // callback_id，事件id
                true);                                                                      // 是否是中心事件
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                "activityPlayerClose",
                getId(),
                "activityPlayerClose",
                true);
    }
}
