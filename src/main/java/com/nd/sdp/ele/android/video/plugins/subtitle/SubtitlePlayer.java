package com.nd.sdp.ele.android.video.plugins.subtitle;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Subtitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个播放器(appId)的字幕: 打开时从 {@link SubtitleProvider} 取字幕列表, 默认选中第一条
 * (提供者把默认字幕放在最前面); 切换字幕经 NotificationService.onSubtitleChanged 到这里.
 */
public class SubtitlePlayer {

    private static final Map<String, SubtitlePlayer> sSubtitlePlayers = new HashMap<>();

    private final List<Subtitle> mSubtitles = new ArrayList<>();
    private Subtitle mSubtitle;

    private SubtitlePlayer() {
    }

    public static SubtitlePlayer get(String appId) {
        synchronized (sSubtitlePlayers) {
            SubtitlePlayer player = sSubtitlePlayers.get(appId);
            if (player == null) {
                player = new SubtitlePlayer();
                sSubtitlePlayers.put(appId, player);
            }
            return player;
        }
    }

    public static void release(String appId) {
        synchronized (sSubtitlePlayers) {
            sSubtitlePlayers.remove(appId);
        }
    }

    public void open(Context context, SubtitleProvider provider) {
        provider.load(new SubtitleProvider.OnSubtitleGetterListener() {
            @Override
            public void onSubtitleGetFinish(List<Subtitle> subtitles) {
                mSubtitles.clear();
                if (subtitles != null) {
                    mSubtitles.addAll(subtitles);
                }
                mSubtitle = mSubtitles.isEmpty() ? null : mSubtitles.get(0);
            }
        });
    }

    public List<Subtitle> getSubtitles() {
        return mSubtitles;
    }

    /**
     * 当前字幕, 没有字幕时为 null
     */
    public Subtitle getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(Subtitle subtitle) {
        mSubtitle = subtitle;
    }
}
