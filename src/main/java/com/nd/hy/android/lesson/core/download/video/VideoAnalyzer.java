/*
 * Narrows and orders a video's file items by quality and by type, as hooks of the shared resource
 * analyzer. filterQuality keeps the items at the requested quality or, failing that, the nearest
 * lower quality, then the nearest higher one up to 4. filterType either keeps a single numeric
 * type or, when the type is unknown, sorts all items by a preference that depends on the active
 * video engine. filterSize leaves the list unchanged.
 */
package com.nd.hy.android.lesson.core.download.video;

import android.util.Log;

import com.nd.hy.android.lesson.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.lesson.core.model.resource.VideoFileItem;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoAnalyzer extends AbsResourceAnalyzer<VideoFileItem> {

    /**
     * Requested quality level; the one-argument constructor sets it to 0.
     */
    private int mQuality;

    /**
     * Compared as a string against each item's type. TYPE_UNKNOWN turns type filtering into
     * sorting.
     */
    private int mType = TYPE_UNKNOWN;

    public static final int TYPE_UNKNOWN = -1;

    private static final String TAG = VideoAnalyzer.class.getSimpleName();

    public VideoAnalyzer(int type) {
        this(0, type);
    }

    public VideoAnalyzer(int quality, int type) {
        mQuality = quality;
        mType = type;
    }

    @Override
    protected List<VideoFileItem> filterQuality(List<VideoFileItem> itemList) {
        List<VideoFileItem> result = new ArrayList<>();

        for (VideoFileItem videoFileItem : itemList) {
            if (videoFileItem.getQuality() == mQuality) {
                result.add(videoFileItem);
            }
        }

        if (result.isEmpty()) {
            int i = mQuality;
            // Runs only for a positive quality and stops at the first lower level that has
            // matches. For example, asking for 2 with items at 0 and 3 yields the items at 0.
            while (mQuality > 0 && --i >= 0) {
                for (VideoFileItem videoFileItem : itemList) {
                    if (videoFileItem.getQuality() == i) {
                        result.add(videoFileItem);
                    }
                }

                if (!result.isEmpty()) {
                    break;
                }
            }

            //如果小于0,再找一次大于当前质量的
            int m = mQuality;
            // Reached with an empty result only. It climbs to the first higher level that has
            // items, up to 4. With quality -1, the downward loop is skipped, so this picks the
            // lowest level from 0 to 4 that has items.
            while (result.isEmpty() && ++m <= 4) {
                for (VideoFileItem videoFileItem : itemList) {
                    if (videoFileItem.getQuality() == m) {
                        result.add(videoFileItem);
                    }
                }
            }
        }

        Log.d(TAG, "filterQuality result size = " + result.size());
        return result;
    }

    @Override
    protected List<VideoFileItem> filterType(List<VideoFileItem> itemList) {
        if (mType != TYPE_UNKNOWN) {
            List<VideoFileItem> result = new ArrayList<>();
            for (VideoFileItem videoFileItem : itemList) {
                if (videoFileItem.getType().equals(String.valueOf(mType))) {
                    result.add(videoFileItem);
                }
            }

            Log.d(TAG, "filterType result size = " + result.size());
            return result;
        }

        // Without a fixed type, nothing is removed: the list passed in is sorted in place and
        // returned.
        EngineType engineType = VideoEngineManager.getEngineType();

        final String low = engineType == EngineType.ORIGINAL
                ? "1"
                : "2";

        final String high = engineType == EngineType.ORIGINAL
                ? "2"
                : "1";

        // A lower rank sorts first: the high type, then unrecognised types, then 3, then the low
        // type. With the ORIGINAL engine the order is 2, others, 3, 1; with any other engine it is
        // 1, others, 3, 2.
        Collections.sort(itemList, new Comparator<VideoFileItem>() {
            @Override
            public int compare(VideoFileItem lhs, VideoFileItem rhs) {
                return rank(lhs.getType()) - rank(rhs.getType());
            }

            private int rank(String type) {
                if (type.equals(high)) {
                    return 0;
                } else if (type.equals(low)) {
                    return 3;
                } else if (type.equals("3")) {
                    return 2;
                }
                return 1;
            }
        });

        return itemList;
    }

    @Override
    protected List<VideoFileItem> filterSize(List<VideoFileItem> itemList) {
        return itemList;
    }
}
