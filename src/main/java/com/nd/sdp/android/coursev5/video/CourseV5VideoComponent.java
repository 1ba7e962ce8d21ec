/*
 * Turns page requests from the component framework into launches of one of two video players.
 * goPage picks the target by page name: one name parses optional JSON extras and starts the full
 * player, the other starts the simple player with a bare URL. The result, page and lifecycle
 * callbacks do nothing.
 */
package com.nd.sdp.android.coursev5.video;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.sdk.util.EncodeUtil;
import com.nd.sdp.android.coursev5.video.activity.BizVideoPlayActivity;
import com.nd.sdp.android.coursev5.video.activity.SimpleVideoPlayActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.IOException;

/**
 * 视频相关的页面入口实现类
 */
public class CourseV5VideoComponent extends ComponentBase {

    /**
     * 视频普通播放页面key
     */
    private static final String PLAY_VIDEO      = "playVideo";

    /**
     * 视频简单播放页面key
     */
    private static final String SIMPLE_PLAY     = "simplePlay";

    @Override
    public void onInit() {
    }

    @Override
    public void goPage(final Context context, final PageUri pageUri) {
        // Names are compared ignoring case, so "PlayVideo" also opens the full player; any other
        // name does nothing.
        String method = pageUri.getPageName();
        if (PLAY_VIDEO.equalsIgnoreCase(method)) {
            String activityId = pageUri.getParamHaveURLDecoder("activityId");
            String expandParams = pageUri.getParamHaveURLDecoder("expandParams");
            String activitySetId = pageUri.getParamHaveURLDecoder("activitySetId");
            PlayExpandParams playExpandParams = null;
            // When the extras are present they are parsed as JSON into PlayExpandParams.
            if (null != expandParams && !TextUtils.isEmpty(expandParams)) {
                try {
                    playExpandParams = ObjectMapperUtils.getMapperInstance()
                        .readValue(expandParams, PlayExpandParams.class);
                    if (null != playExpandParams) {
                        // The title inside the JSON is decoded again after parsing, while the
                        // other fields are used as parsed.
                        playExpandParams.title = EncodeUtil.decode(playExpandParams.title);
                    }
                } catch (IOException e) {
                    // 解析失败时按已得到的扩展参数继续启动
                }
            }
            // The player is started even when the extras are missing or readValue threw, in which
            // case playExpandParams is null.
            BizVideoPlayActivity.start(context, activitySetId, activityId, playExpandParams);
        } else if (SIMPLE_PLAY.equalsIgnoreCase(method)) {
            // The URL is taken after URL decoding and passed on without any check.
            String url = pageUri.getParamHaveURLDecoder("videoUrl");
            SimpleVideoPlayActivity.start(context, url);
        }

    }

    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener iCallBackListener) {
    }

    @Override
    public PageWrapper getPage(final Context context, final PageUri pageUri) {
        // No page wrapper is offered, so this component only acts through goPage.
        return null;
    }

    @Override
    public void onDestroy() {
    }

}
