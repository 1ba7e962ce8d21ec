/*
 * Builds and parses string keys that join a quality id and an audio index, and orders such keys by
 * their summed sort weights for an app. A pair of static fields holds the currently chosen quality
 * id and audio index for the whole process. VideoFormat uses compare as the ordering of its
 * grouped video map.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.sort.ISortWeight;

public class VideoCategoryHelper {
    private static int curQualityId;
    /**
     * Starts at -1 while curQualityId starts at 0; both are shared across all callers.
     */
    private static int curAudioIndex = -1;

    public static int getCurAudioIndex() {
        return curAudioIndex;
    }

    public static int getCurQualityId() {
        return curQualityId;
    }

    public static void setCurAudioIndex(int curAudioIndex) {
        VideoCategoryHelper.curAudioIndex = curAudioIndex;
    }

    public static void setCurQualityId(int curQualityId) {
        VideoCategoryHelper.curQualityId = curQualityId;
    }

    public static String getMapKey(Video video) {
        return getMapKey(video.getQuality().getId(), video.getAudioIndex());
    }

    public static String getMapKey(int qualityId, int audioIndex) {
        // Quality 2 with audio index 1 gives "2_1"; audio index -1 gives "2_-1".
        return String.format("%s_%s", qualityId, audioIndex);
    }

    public static String getQualityIdFromKey(String key) {
        // Splits at the first underscore, so "2_-1" yields "2" here and "-1" from
        // getAudioIndexFromKey.
        return key.substring(0, key.indexOf("_"));
    }

    public static String getAudioIndexFromKey(String key) {
        return key.substring(key.indexOf("_") + 1);
    }

    /**
     * Both keys must hold integers on each side of the underscore, or Integer.parseInt throws
     * NumberFormatException.
     */
    public static int compare(String key1, String key2, String appId) {
        ISortWeight sortWeight = SortWeightConfig.get(appId).getSortWeight();
        int qualityWeight1 = sortWeight.getQualityWeight(Quality.map(Integer.parseInt(VideoCategoryHelper.getQualityIdFromKey(key1))));
        int audioWeight1 = sortWeight.getAudioWeight(Integer.parseInt(VideoCategoryHelper.getAudioIndexFromKey(key1)));
        int value1 = qualityWeight1 + audioWeight1;

        int qualityWeight2 = sortWeight.getQualityWeight(Quality.map(Integer.parseInt(VideoCategoryHelper.getQualityIdFromKey(key2))));
        int audioWeight2 = sortWeight.getAudioWeight(Integer.parseInt(VideoCategoryHelper.getAudioIndexFromKey(key2)));
        int value2 = qualityWeight2 + audioWeight2;

        // Higher total weight sorts first: totals 30 and 20 return -1, so key1 precedes key2;
        // equal totals return 0.
        if (value1 == value2) {
            return 0;
        } else {
            return value1 > value2 ? -1 : 1;
        }
    }

}
