package com.nd.sdp.ele.android.video.tools.sort;

import com.nd.sdp.ele.android.video.core.model.Quality;

/**
 * 默认权重: 标清优先, 其次高清、流畅、超清、低清(清晰度权重按 10 递减, 总比音轨权重重要);
 * 同一清晰度下音轨序号小的优先
 */
public class DefaultSortWeight implements ISortWeight {

    @Override
    public int getQualityWeight(Quality quality) {
        if (quality == null) {
            return 0;
        }
        switch (quality) {
            case Standard:
                return 50;
            case HD:
                return 40;
            case Smooth:
                return 30;
            case SD:
                return 20;
            case Low:
                return 10;
            default:
                return 0;
        }
    }

    @Override
    public int getAudioWeight(int audioIndex) {
        return -audioIndex;
    }
}
