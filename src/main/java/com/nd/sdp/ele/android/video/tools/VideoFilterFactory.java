/*
 * Prepares playable sources for a player engine. filterVideos first fills in unknown types from
 * each URL, then groups the videos by quality and audio key in weight order through VideoFormat.
 * Finally it sorts or prunes each group by the formats the engine prefers or the device can play.
 * The private filter and sort helpers build on Collections.sort with type-priority comparators;
 * calls with an equal result keep their input order because that sort is stable.
 */
package com.nd.sdp.ele.android.video.tools;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VideoFilterFactory {

    /**
     * 视频排序入口
     *
     * @param engineType 引擎类型
     * @return 可播放的视频地址源列表
     */
    public Map<String, List<Video>> filterVideos(Context context, EngineType engineType, List<Video> videos, String appId) {
        //处理videoType
        VideoTypeUtil.videoType(videos);

        Map<String, List<Video>> map = VideoFormat.listToMap(videos, appId);
        // put on a key already in the TreeMap only replaces its value, so changing values while
        // iterating keySet is allowed.
        for (String key : map.keySet()) {
            map.put(key, sortByEngineType(context, engineType, map.get(key)));
        }

        return map;
    }

    private List<Video> sortByEngineType(Context context, EngineType engineType, List<Video> videos) {
        // Engine types other than VLC, VLC_NEW and ORIGINAL fall through and get the group back
        // unchanged.
        switch (engineType) {
            case VLC:
            case VLC_NEW:
                // Sorts in place; the list reference returned is the one passed in.
                sortByF4v(videos);
                break;
            case ORIGINAL:

                //设备不支持m3u8时移除m3u8类型
                VideoTypeManager videoTypeManager = new VideoTypeManager(context, engineType);
                if (OriginalSpecialDevice.isDeviceNotSupportM3u8ForOriginal()) {
                    videos = videoTypeManager.removeVideoTypeFromPlayList(Video.Type.M3U8.getTypeName(), videos);
                }

                //不支持f4v时排除f4v类型
                if (OriginalSpecialDevice.isDeviceNotSupportF4vForOriginal() || !videoTypeManager.isSupportVideoType(Video.Type.f4v.getTypeName())) {
                    videos = videoTypeManager.removeVideoTypeFromPlayList(Video.Type.f4v.getTypeName(), videos);
                    sortByM3u8Mp4(videos);
                } else {
                    // Keeps f4v and orders m3u8, then f4v, then flv, with any other type after
                    // them.
                    sortByM3u8F4v(videos);
                }
                break;
        }
        return videos;
    }

    /**
     * VLC引擎过滤
     */
    private List<Video> filterForVLC(List<Video> videos) {
        // Builds a new list without Mp4 entries; the input list is not modified.
        List<Video> filterVideos = new ArrayList<>();
        for (Video video : videos) {
            //暂时过滤mp4视频
            if (!video.getType().equals(Video.Type.Mp4)) {
                filterVideos.add(video);
            }
        }
        return filterVideos;
    }

    /**
     * VLC引擎排序规则
     * videos 的 Type 排序为， f4v -> flv -> mp4
     */
    private void sortByF4v(List<Video> videos) {
        // Example: [mp4, flv, f4v] becomes [f4v, flv, mp4], since f4v beats any other type and flv
        // beats anything but f4v.
        Collections.sort(videos, (video1, video2) -> {
            if (video1.getType().equals(Video.Type.f4v) && !video2.getType().equals(Video.Type.f4v)) {
                return -1;
            } else if (video1.getType().equals(Video.Type.flv) && (video2.getType().equals(Video.Type.f4v))) {
                return 1;
            } else if (video1.getType().equals(Video.Type.flv) && (!video2.getType().equals(Video.Type.flv))) {
                return -1;
            } else {
                return 0;
            }

        });
    }

    /**
     * 排序 - m3u8 f4v flv
     *
     * @param videos
     */
    private void sortByM3u8F4v(List<Video> videos) {
        Collections.sort(videos, (video1, video2) -> {
            Video.Type thisType = video1.getType();
            Video.Type tarType = video2.getType();

            // The priority is M3U8, f4v, flv, then everything else; each branch checks that the
            // other video does not outrank this one.
            if (thisType.equals(Video.Type.M3U8)) {
                return -1;
            } else if (thisType.equals(Video.Type.f4v) && !tarType.equals(Video.Type.M3U8)) {
                return -1;
            } else if (thisType.equals(Video.Type.flv) && !tarType.equals(Video.Type.M3U8) && !tarType.equals(Video.Type.f4v)) {
                return -1;
            } else if (tarType.equals(Video.Type.M3U8) || tarType.equals(Video.Type.f4v) || tarType.equals(Video.Type.flv)) {
                return 1;
            } else {
                return 0;
            }

        });
    }

    /**
     * original引擎的过滤
     */
    private List<Video> filterForOriginal(List<Video> videos) {
        // Returns a new list that keeps every type except f4v and flv.
        List<Video> filterVideos = new ArrayList<>();
        for (Video video : videos) {
            //暂时过滤flv f4v视频
            if (!video.getType().equals(Video.Type.f4v)
                    && !video.getType().equals(Video.Type.flv)) {
                filterVideos.add(video);
            }
        }
        return filterVideos;
    }

    /**
     * ORI引擎排序规则
     * videos 的 Type 排序为 mp4 在前
     */
    private void sortByMp4(List<Video> videos) {
        // Only moves Mp4 ahead; the order among non-Mp4 entries stays as given.
        Collections.sort(videos, (video1, video2) -> {
            if (video1.getType().equals(Video.Type.Mp4) && !video2.getType().equals(Video.Type.Mp4)) {
                return -1;
            } else if (!video1.getType().equals(Video.Type.Mp4) && video2.getType().equals(Video.Type.Mp4)) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    /**
     * 排序 - m3u8 mp4
     *
     * @param videos
     */
    private void sortByM3u8Mp4(List<Video> videos) {
        Collections.sort(videos, (video1, video2) -> {
            Video.Type thisType = video1.getType();
            Video.Type tarType = video2.getType();

            // Example: [mp4, flv, m3u8] becomes [m3u8, mp4, flv].
            if (thisType.equals(Video.Type.M3U8)) {
                return -1;
            } else if (thisType.equals(Video.Type.Mp4) && !tarType.equals(Video.Type.M3U8)) {
                return -1;
            } else if (tarType.equals(Video.Type.M3U8) || tarType.equals(Video.Type.Mp4)) {
                return 1;
            } else {
                return 0;
            }

        });
    }
}
