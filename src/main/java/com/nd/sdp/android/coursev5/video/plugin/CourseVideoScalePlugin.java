/*
 * Builds the aspect-ratio section of the course video settings: one radio button per supported
 * scale, with the player's current scale pre-checked. Choosing a button maps the Scale back to the
 * engine's ScaleType and applies it to the player. When a VideoPlayConfig has been read from the
 * player's argument bundle, the choice's localized label is also reported to analytics. mScaleList
 * links the two steps: onCreated fills it before attaching the listener, so onCheckedChanged
 * always sees the full list.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.android.coursev5.video.utils.VideoAnalyticsUtil;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Scale;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.util.List;

public class CourseVideoScalePlugin extends VideoPlugin implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the four offered scales in display order: 16:9, 4:3, fill, original. It stays null if
     * onCreated returned early for lack of a context.
     */
    private Scale[] mScaleList;
    private RadioGroup mRadioGroup;
    private VideoPlayConfig videoResource;

    public CourseVideoScalePlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videos) {
        super.onContentLoadingComplete(videos);
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                videoResource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without a context no views can be inflated, so the whole section is left unbuilt and no
        // listener is attached.
        if (getContext() == null) {
            return;
        }
        Scale[] scaleList =new Scale[4];
        scaleList[0]=Scale.Scale_16_9;
        scaleList[1]=Scale.Scale_4_3;
        scaleList[2]=Scale.Scale_fill;
        scaleList[3]=Scale.Scale_Original;

        mScaleList = scaleList;
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_child_item_container);
        // Translates the player's current ScaleType so the matching button can be found by
        // identity in the loop below.
        Scale currentScale = mapFromScaleType(getVideoPlayer().getScale());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Scale scale : mScaleList) {
            View view = inflater.inflate(R.layout.e_course_v5_vd_setting_common_item, null);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb_child_item);
            // Each button's label comes from its scale's string resource, resolved through the
            // inflater's context.
            radioButton.setText(inflater.getContext().getResources().getString(scale.getResourceId()));
            view.setId(scale.getId());
            mRadioGroup.addView(radioButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (scale == currentScale) {
                radioButton.setChecked(true);
            }
        }
        // The listener is attached only after the initial button is checked, so restoring the
        // current scale neither calls setScale nor sends an analytics event.
        mRadioGroup.setOnCheckedChangeListener(this);
        tvContent.setText(inflater.getContext().getResources().getString(R.string.plt_vd_settings_size));
    }

    /**
     * Maps each of the four engine scale types to its Scale. Any other value falls through to
     * Scale_Original, the same result as FitOriginal.
     */
    private Scale mapFromScaleType(ScaleType scaleType) {
        switch (scaleType) {
            case FitOriginal:
                return Scale.Scale_Original;
            case Fit4_3:
                return Scale.Scale_4_3;
            case Fit16_9:
                return Scale.Scale_16_9;
            case FitFill:
                return Scale.Scale_fill;
        }
        return Scale.Scale_Original;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Looks for the Scale whose id equals checkedId; if none matches, nothing happens. Each
        // case applies the corresponding ScaleType (for example Scale_4_3 gives Fit4_3, Scale_fill
        // gives FitFill). When the config is present, each case also logs the localized label of
        // that scale with the course, activity and video ids.
        for (Scale scale : mScaleList) {
            if (scale.getId() == checkedId) {
                switch (scale) {
                    case Scale_Original:
                        getVideoPlayer().setScale(ScaleType.FitOriginal);
                        if (videoResource != null) {
                            VideoAnalyticsUtil.courseVideoAspect(videoResource.courseId,
                                    videoResource.activityId,
                                    videoResource.videoId,
                                    AppContextUtil.getString(scale.getResourceId()));
                        }
                        break;
                    case Scale_fill:
                        getVideoPlayer().setScale(ScaleType.FitFill);
                        if (videoResource != null) {
                            VideoAnalyticsUtil.courseVideoAspect(videoResource.courseId,
                                    videoResource.activityId,
                                    videoResource.videoId,
                                    AppContextUtil.getString(scale.getResourceId()));
                        }
                        break;
                    case Scale_16_9:
                        getVideoPlayer().setScale(ScaleType.Fit16_9);
                        if (videoResource != null) {
                            VideoAnalyticsUtil.courseVideoAspect(videoResource.courseId,
                                    videoResource.activityId,
                                    videoResource.videoId,
                                    AppContextUtil.getString(scale.getResourceId()));
                        }
                        break;
                    case Scale_4_3:
                        getVideoPlayer().setScale(ScaleType.Fit4_3);
                        if (videoResource != null) {
                            VideoAnalyticsUtil.courseVideoAspect(videoResource.courseId,
                                    videoResource.activityId,
                                    videoResource.videoId,
                                    AppContextUtil.getString(scale.getResourceId()));
                        }
                        break;
                }
            }
        }
    }
}
