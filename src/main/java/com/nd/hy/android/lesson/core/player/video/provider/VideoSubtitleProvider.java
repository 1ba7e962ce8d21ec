/*
 * Converts the resource's subtitle items into the player's Subtitle list, moves default entries to
 * the front, and passes the list to the subtitle plugin's listener.
 */
package com.nd.hy.android.lesson.core.player.video.provider;

import com.nd.hy.android.lesson.core.model.resource.VideoSubtitleItem;
import com.nd.sdp.ele.android.video.core.model.Subtitle;
import com.nd.sdp.ele.android.video.plugins.subtitle.SubtitleProvider;

import java.util.ArrayList;
import java.util.List;

public class VideoSubtitleProvider extends SubtitleProvider {

    List<VideoSubtitleItem> mVideoSubtitleItems;

    public VideoSubtitleProvider(List<VideoSubtitleItem> videoSubtitleItems) {
        mVideoSubtitleItems = videoSubtitleItems;
    }

    /**
     * 实现该方法来加载字幕
     * @param onSubtitleGetterListener 回调接口
     */
    @Override
    public void load(OnSubtitleGetterListener onSubtitleGetterListener) {

        // 没有字幕不去加载字幕
        if (mVideoSubtitleItems == null || mVideoSubtitleItems.size() <= 0) {
            // The listener is not called at all when there are no subtitles.
            return;
        }

        // 默认字幕放在首位
        List<Subtitle> subtitles = new ArrayList<>();
        for (VideoSubtitleItem item : mVideoSubtitleItems) {
            Subtitle subtitle = new Subtitle();
            subtitle.setTitle(item.getTitle());
            subtitle.setUrl(item.getUrl());
            if (item.isDefault()) {
                // Each default is inserted at index 0, so with several defaults the last one ends
                // up first: A, B (default), C (default) gives C, B, A.
                subtitles.add(0,subtitle);
            } else {
                subtitles.add(subtitle);
            }
        }
        onSubtitleGetterListener.onSubtitleGetFinish(subtitles);
    }
}
