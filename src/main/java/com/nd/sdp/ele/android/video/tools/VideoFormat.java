/*
 * Converts between a flat list of videos and a map that groups them by their quality and audio
 * key. listToMap keys a TreeMap with VideoCategoryHelper.compare, so the groups come out in
 * descending weight order for the given app, and mapToList flattens them back in that iteration
 * order.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VideoFormat {

    public static List<Video> mapToList(Map<String, List<Video>> videoMap) {
        List<Video> videos = new ArrayList<>();

        // A null map gives an empty list rather than null.
        if (videoMap != null) {
            for (String key : videoMap.keySet()) {
                videos.addAll(videoMap.get(key));
            }
        }

        return videos;
    }

    public static Map<String, List<Video>> listToMap(List<Video> videos, final String appId) {
        //排序
        Map<String, List<Video>> videoMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {

                return VideoCategoryHelper.compare(o1, o2, appId);
            }
        });

        // Tracks the keys already seen; the first video for a key creates its group and later ones
        // append to it. Example: keys "2_0", "1_0", "2_0" make two groups, and "2_0" holds the
        // first and third videos in input order.
        List<String> keys = new ArrayList<>();
        for (Video video : videos) {
            String key = VideoCategoryHelper.getMapKey(video);
            if (keys.contains(key)) {
                videoMap.get(key).add(video);
            } else {
                keys.add(key);
                List<Video> videoList = new ArrayList<>();
                videoList.add(video);
                videoMap.put(key, videoList);
            }
        }

        return videoMap;
    }

}
