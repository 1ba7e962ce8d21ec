package com.nd.sdp.ele.android.video.plugins.subtitle;

import com.nd.sdp.ele.android.video.core.model.Subtitle;

import java.util.List;

/**
 * 字幕列表的提供者: 业务方实现 load, 取得字幕后回调 onSubtitleGetFinish
 */
public abstract class SubtitleProvider {

    public abstract void load(OnSubtitleGetterListener onSubtitleGetterListener);

    public interface OnSubtitleGetterListener {

        void onSubtitleGetFinish(List<Subtitle> subtitles);
    }
}
