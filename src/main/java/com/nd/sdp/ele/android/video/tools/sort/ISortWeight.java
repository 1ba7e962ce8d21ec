package com.nd.sdp.ele.android.video.tools.sort;

import com.nd.sdp.ele.android.video.core.model.Quality;

/**
 * 视频分类(清晰度+音轨)的排序权重, 权重大的排在前面(优先播放)
 */
public interface ISortWeight {

    int getQualityWeight(Quality quality);

    int getAudioWeight(int audioIndex);
}
