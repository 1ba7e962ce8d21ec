/*
 * Converts course subtitle items into player Subtitle objects, copying title and URL, and delivers
 * them in a single callback with default items moved to the front. When the list is null or empty,
 * load returns without calling the listener at all.
 */
package com.nd.hy.android.platform.course.core.player.video.provider;

import com.nd.hy.android.platform.course.core.model.resource.VideoSubtitleItem;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕provider
 */
public class VideoSubtitleProvider extends SubtitleProvider {

    /**
     * 字幕列表
     */
    List<VideoSubtitleItem> mVideoSubtitleItems;

    public VideoSubtitleProvider(List<VideoSubtitleItem> videoSubtitleItems) {
        mVideoSubtitleItems = videoSubtitleItems;
    }

    @Override
    public void load(OnSubtitleGetterListener getterListener) {
        if (mVideoSubtitleItems != null && mVideoSubtitleItems.size() > 0) {
            List<Subtitle> videoSubtitles = new ArrayList<>();

            for (VideoSubtitleItem subtitleItem : mVideoSubtitleItems) {
                Subtitle subtitle = new Subtitle();
                subtitle.setTitle(subtitleItem.getTitle());
                subtitle.setUrl(subtitleItem.getUrl());

                // Inserting at index 0 puts a default first; with several defaults the last one
                // processed wins, e.g. defaults A then B give [B, A, ...].
                if(subtitleItem.isDefault()) {
                    videoSubtitles.add(0, subtitle);
                } else {
                    videoSubtitles.add(subtitle);
                }
            }

            getterListener.onSubtitleGetFinish(videoSubtitles);
        }
    }
}
