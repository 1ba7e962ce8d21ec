/*
 * Parses a JSON array of video descriptions into Video objects. Each video's type is derived from
 * its URL, and its numeric quality and hwAccFlag are mapped through QualityConverter and
 * HwAccConverter. A JSONException is printed, and the videos parsed so far are returned.
 */
package com.nd.hy.android.video.player.conver;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.VideoTypeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频资源转换
 */

public class VideoConverter {

    /**
     * 解析JSON字符串取得视频Url列表
     */
    public static List<Video> convertJsonToVideos(String jsonString) {
        List<Video> videoList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                // Unlike optJSONObject, getJSONObject throws on a non-object entry and ends the
                // loop, so for [{...},5,{...}] only the first video is returned.
                JSONObject object = array.getJSONObject(i);
                Video v = new Video();
                v.setVideoId(object.optString("id"));
                String url = object.optString("url");
                v.setVideoUrl(url);
                // A missing quality defaults to 2 before mapping, whereas a missing hwAccFlag is
                // mapped from 0.
                v.setQuality(QualityConverter.ConvertIntToQuality(object.optInt("quality", 2)));
                v.setType(VideoTypeUtil.getTypeFromUrl(url));
                v.setHwAcceleration(HwAccConverter.convertIntToHwAcceleration(object.optInt("hwAccFlag")));
                String language = object.optString("audioLanguage");
                if(!TextUtils.isEmpty(language)){
                    v.setAudioIndex(object.optInt("audioIndex"));
                    v.setLanguage(language);
                }
                videoList.add(v);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoList;
    }
}
