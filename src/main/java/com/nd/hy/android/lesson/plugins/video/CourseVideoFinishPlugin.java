/*
 * Provides an end-of-video overlay with previous, next and replay buttons, and posts AI assistant
 * events saying whether a next resource exists. Resource and course info come from the player's
 * argument bundle in onAppStart, and onCreated then looks up the neighbouring resources through
 * NextResourceHelper. onVideoFinish shows the overlay only when the course's project settings are
 * present and "video_play_next" is not enabled. Prepare, play start, loading, seek and
 * position-change callbacks all hide it. The mIsShowTip flag stops show from posting another AI
 * event until hide clears it.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.NextResourceHelper;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.utils.MapPlatformUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放器上蒙层。
 */
public class CourseVideoFinishPlugin extends VideoPlugin implements View.OnClickListener {

    /**
     * Both are read in onAppStart and stay null if the bundle lacks them. In that case the AI
     * events are skipped.
     */
    private PlatformCourseInfo courseInfo;
    private PlatformResource resource;

    /**
     * Cached by initRes. onClick retries the lookup when a value is null, and show refreshes
     * nextResource.
     */
    private PlatformResourceVo lastResource;
    private PlatformResourceVo nextResource;

    public CourseVideoFinishPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle videoBuddle = getVideoPlayer().getArguments();
        if (videoBuddle != null) {
            resource = (PlatformResource) videoBuddle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) videoBuddle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    private TextView mTvLast;
    private TextView mTvNext;
    private TextView mTvReplay;

    @Override
    public void onCreated() {
        super.onCreated();
        mTvLast = (TextView) findViewById(R.id.tv_last);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvReplay = (TextView) findViewById(R.id.tv_replay);
        mTvLast.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvReplay.setOnClickListener(this);
        // Resolves the neighbours now so that a click can usually use the cached results.
        initRes();
    }

    private void initRes() {
        nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
        lastResource = NextResourceHelper.findLastResource(resource, courseInfo);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For both previous and next, a missing cached resource is looked up once more before
        // giving up. A resource that is found is opened through MethodBridge by method name,
        // passing the ResTransformUtil mapping and 0.
        if (id == R.id.tv_last) {
            //上一个
            if (lastResource == null) {
                lastResource = NextResourceHelper.findLastResource(resource, courseInfo);
            }
            if (lastResource != null) {
                MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(lastResource), 0);
            } else {
                ToastUtil.showShort(R.string.e_lesson_no_last_resource);
            }
        } else if (id == R.id.tv_next) {
            //下一个
            if (nextResource == null) {
                nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
            }
            if (nextResource != null) {
                MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(nextResource), 0);
            } else {
                // When there is no next resource, the AI assistant gets a no-next event if it is
                // enabled and its component exists; otherwise a toast is shown. Setting mIsShowTip
                // keeps show from posting again before hide.
                if (AIManager.getInstance().isEnable() && ComponentHelper.isAiComponentExist()) {
                    showAiNoNextResTip();
                    mIsShowTip = true;
                } else {
                    ToastUtil.showShort(R.string.e_lesson_no_next_resource);
                }
            }
        } else if (id == R.id.tv_replay) {
            //重播
            replay(0);
            hide();
        }
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);
        // Without course extension data the overlay never appears at finish.
        if (courseInfo == null || courseInfo.getExData() == null) {
            return;
        }
        ExtendData exData = courseInfo.getExData();
        // Nothing is shown when the settings key is absent. When it is present, the overlay
        // appears only if MapPlatformUtil reports "video_play_next" as not enabled in that list.
        if (exData.containsKey("courseinfo_project_settings")) {
            if (!MapPlatformUtil.isProjectSettingEnabled((List) exData.get("courseinfo_project_settings"), "video_play_next")) {
                show();
            }
        }
    }

    /**
     * True once an AI event has been posted for the current showing; hide resets it.
     */
    private boolean mIsShowTip;
    @Override
    public void show() {
        super.show();
        if (!mIsShowTip) {
            // The next resource is looked up again on each showing, which also updates the value
            // the next button uses.
            nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
            if (nextResource != null) {
                showAiNextResTip();
                mIsShowTip = true;
            } else {
                showAiNoNextResTip();
                mIsShowTip = true;
            }
        }

    }

    /**
     * Clearing the flag lets the next showing post its AI event again.
     */
    @Override
    public void hide() {
        super.hide();
        mIsShowTip = false;
    }

    /**
     * Does nothing without course info. Otherwise it sends the course id with the next-resource
     * event, just as the no-next method below does with its own event constant.
     */
    private void showAiNextResTip() {
        if (courseInfo == null) {
            return;
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("course_id", courseInfo.getCourseId());
        AIManager.getInstance().postEvent(AIConfig.EVENT_STUDY_NEXT_RES, extra);
    }

    private void showAiNoNextResTip() {
        if (courseInfo == null) {
            return;
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("course_id", courseInfo.getCourseId());
        AIManager.getInstance().postEvent(AIConfig.EVENT_NO_NEXT_RES, extra);
    }

    /**
     * Each of these playback callbacks hides the overlay, so it stays up only while none of them
     * fire after the finish.
     */
    @Override
    public void onVideoPrepare(VideoState videoState) {
        super.onVideoPrepare(videoState);
        hide();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        hide();
    }

    @Override
    public void onVideoLoading(float percent) {
        super.onVideoLoading(percent);
        hide();
    }

    @Override
    public void onVideoSeek(long position) {
        super.onVideoSeek(position);
        hide();
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        hide();
    }
}
