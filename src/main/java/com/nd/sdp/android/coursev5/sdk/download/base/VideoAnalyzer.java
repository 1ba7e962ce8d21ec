/*
 * Selects video URL variants for download by quality only; the type and size steps pass the list
 * through unchanged. filterQuality keeps the beans whose quality equals the requested level. If
 * none match, it steps down one level at a time to 0, then up from the requested level plus one to
 * 4, and stops at the first level that yields any bean.
 */
package com.nd.sdp.android.coursev5.sdk.download.base;

import android.util.Log;

import com.nd.sdp.android.coursev5.data.model.VideoExtend;

import java.util.ArrayList;
import java.util.List;

public class VideoAnalyzer extends AbsResourceAnalyzer<VideoExtend.UrlsBean> {


    private final static String TAG = VideoAnalyzer.class.getSimpleName();


    public final static int TYPE_UNKNOWN = -1;
    /**
     * Both fields start at -1, but every constructor overwrites them; the one-argument constructor
     * requests quality 0.
     */
    private int mQuality = -1;
    private int mType = -1;

    public VideoAnalyzer(int quality, int type) {
        mQuality = quality;
        mType = type;
    }

    public VideoAnalyzer(int type) {
        this(0, type);
    }

    @Override
    protected List<VideoExtend.UrlsBean> filterQuality(List<VideoExtend.UrlsBean> source) {

        List<VideoExtend.UrlsBean> result = new ArrayList<>();
        for (VideoExtend.UrlsBean bean : source) {

            if (bean.getQuality() == mQuality) {
                result.add(bean);
            }
        }


        //降低清晰度筛选
        if (result.isEmpty() && mQuality > 0) {

            // Example: requesting 3 when the sources have qualities 1 and 4 tries 2, then 1, and
            // returns the quality-1 beans without reaching the upward search.
            for (int i = mQuality - 1; i >= 0; i--) {

                for (VideoExtend.UrlsBean bean : source) {

                    if (bean.getQuality() == i) {
                        result.add(bean);
                    }
                }

                if (!result.isEmpty()) {
                    break;
                }
            }
        }

        //挑最接近的清晰度
        if (result.isEmpty()) {
            // Reached only when nothing at or below the requested level exists. Requesting 1 with
            // only quality-4 beans tries 2, then 3, then 4. Levels above 4 are never tried, so an
            // empty source, or one holding only higher levels, gives an empty list.
            for (int j = mQuality + 1; j <= 4; j++) {

                for (VideoExtend.UrlsBean bean : source) {

                    if (bean.getQuality() == j) {
                        result.add(bean);
                    }
                }

                if (!result.isEmpty()) {
                    break;
                }
            }
        }


        Log.d(TAG, "filterQuality result size = " + result.size());

        return result;
    }

    @Override
    protected List<VideoExtend.UrlsBean> filterSize(List<VideoExtend.UrlsBean> source) {
        return source;
    }

    @Override
    protected List<VideoExtend.UrlsBean> filterType(List<VideoExtend.UrlsBean> source) {
        return source;
    }
}
