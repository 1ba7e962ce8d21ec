package com.nd.hy.android.video.player.conver;

import com.nd.sdp.ele.android.video.core.model.Quality;

/**
 * 清晰度转换
 */

public class QualityConverter {

    /**
     * 根据int整型转换成清晰度
     * @param quality 清晰度
     * @return 清晰度
     */
    public static Quality ConvertIntToQuality(int quality){
        // Passes the value straight to Quality.map with no range check here.
        return Quality.map(quality);
    }
}
