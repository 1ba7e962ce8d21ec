/*
 * Fills in the type of videos marked unknown by inspecting the extension in their URL, changing
 * the Video objects in place.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.core.model.Video;

import java.util.List;

public class VideoTypeUtil {

    public static void videoType(List<Video> videos) {
        // A null list is ignored; videos whose type is already set are left alone.
        if (videos == null) {
            return;
        }

        //处理videoType
        for (Video video : videos) {
            if (video.getType() == Video.Type.unknown) {
                video.setType(getTypeFromUrl(video.getVideoUrl()));
            }
        }
    }

    public static Video.Type getTypeFromUrl(String videoUrl) {
        Video.Type videoType;
        // Matches the extension at the end or just before a query string, so "a.mp4?t=1" gives
        // Mp4; the checks run in order and stop at the first match.
        if (videoUrl.endsWith(".mp4") || videoUrl.contains(".mp4?")) {
            videoType = Video.Type.Mp4;
        } else if (videoUrl.endsWith(".f4v") || videoUrl.contains(".f4v?")) {
            videoType = Video.Type.f4v;
        } else if (videoUrl.endsWith(".mp3") || videoUrl.contains(".mp3?")) {
            videoType = Video.Type.mp3;
        } else if (videoUrl.endsWith(".m3u8")) {
            videoType = Video.Type.M3U8;
        } else {// 其余则未知
            videoType = Video.Type.unknown;
        }
        return videoType;
    }

}
