/*
 * Narrows and orders a list of video files for download. filterQuality keeps the files of the
 * wanted quality. If there are none, it falls back to the nearest lower quality and then the
 * nearest higher one. filterType either keeps one requested type or, when no type is set, sorts
 * the files by a type preference that depends on the active video engine. filterSize returns its
 * list unchanged. Quality and type are fixed at construction.
 */
package com.nd.hy.android.platform.course.core.download.video;

import android.util.Log;

import com.nd.hy.android.platform.course.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.platform.course.core.model.resource.VideoFileItem;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoAnalyzer extends AbsResourceAnalyzer<VideoFileItem> {

    /**
     * Passing this as the type turns off type filtering and uses engine-based ordering instead.
     */
    public static final int TYPE_UNKNOWN = -1;
    private static final String TAG = VideoAnalyzer.class.getSimpleName();
    /**
     * The wanted quality level; the fallback search in filterQuality goes no higher than 4.
     */
    private int mQuality;
    private int mType = TYPE_UNKNOWN;

    public VideoAnalyzer(int quality, int type) {
        mQuality = quality;
        mType = type;
    }

    /**
     * Uses quality 0, so filterQuality looks for quality 0 first and, failing that, searches only
     * upward.
     */
    public VideoAnalyzer(int type) {
        this(0, type);
    }

    @Override
    protected List<VideoFileItem> filterQuality(List<VideoFileItem> list) {
        List<VideoFileItem> result = new ArrayList<>();
        for (VideoFileItem item : list) {
            if (item.getQuality() == mQuality) result.add(item);
        }

        // With no exact match, search one level at a time down to 0, then up to 4, stopping at the
        // first level that has files. E.g. mQuality 2 with files at 0 and 3 finds nothing at 1,
        // then takes the quality-0 files; 3 is never tried because the downward pass runs first.
        if (result.isEmpty()) {
            int step;
            int lowerQuality = mQuality;
            // A quality of 0 or below skips the downward pass.
            if (lowerQuality > 0) {
                step = -1;
                do {
                    lowerQuality += step;

                    if (lowerQuality < 0) {
                        break;
                    }

                    for (VideoFileItem item : list) {
                        if (item.getQuality() == lowerQuality) result.add(item);
                    }
                } while (result.isEmpty());
            }

            // The upward pass restarts from mQuality, not from where the downward pass stopped;
            // with mQuality 4 or more it breaks at once and the result stays empty.
            if (result.isEmpty()) {
                step = 1;
                int higherQuality = mQuality;
                do {
                    higherQuality += step;

                    if (higherQuality > 4) {
                        break;
                    }

                    for (VideoFileItem item : list) {
                        if (item.getQuality() == higherQuality) result.add(item);
                    }
                } while (result.isEmpty());
            }
        }

        Log.d(TAG, "filterQuality result size = "+result.size());
        return result;
    }

    @Override
    protected List<VideoFileItem> filterType(List<VideoFileItem> list) {
        // An explicit type keeps only items whose type string equals the number's decimal text,
        // e.g. type 2 keeps items of type "2".
        if (mType != TYPE_UNKNOWN) {
            List<VideoFileItem> result = new ArrayList<>();
            for (VideoFileItem item : list) {
                if (item.getType().equals(String.valueOf(mType))) result.add(item);
            }
            Log.d(TAG, "filterType result size = "+result.size());
            return result;
        }

        final String low;
        final String high;
        // Without a type nothing is removed; the engine decides whether type "1" or "2" sorts
        // first.
        if (VideoEngineManager.getEngineType() == EngineType.ORIGINAL) {
            low = "1";
            high = "2";
        } else {
            low = "2";
            high = "1";
        }

        // Sorts the caller's list in place and returns that same list: the high type, then "3",
        // then the low type, then anything else. Collections.sort is stable, so items of equal
        // rank keep their input order.
        Collections.sort(list, new Comparator<VideoFileItem>() {
            @Override
            public int compare(VideoFileItem o1, VideoFileItem o2) {
                return rank(o1.getType()) - rank(o2.getType());
            }

            private int rank(String type) {
                if (type.equals(high)) return 0;
                if (type.equals("3")) return 1;
                if (type.equals(low)) return 2;
                return 3;
            }
        });

        return list;
    }

    @Override
    protected List<VideoFileItem> filterSize(List<VideoFileItem> list) {
        // Size does not filter anything.
        return list;
    }

}
