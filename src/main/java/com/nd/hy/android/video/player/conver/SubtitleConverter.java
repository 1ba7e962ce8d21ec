/*
 * Parses a JSON array of subtitle objects into Subtitle entries holding title, localUrl and url.
 * Invalid JSON is printed and an empty list is returned.
 */
package com.nd.hy.android.video.player.conver;

import com.nd.sdp.ele.android.video.core.model.Subtitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字幕转换
 */

public class SubtitleConverter {
    public static List<Subtitle> convertJsonToSubtitle(String data) {
        List<Subtitle> subtitleList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Entries that are not objects still produce a Subtitle with empty strings, so the
                // list size matches the array length.
                if (object == null) {
                    object = new JSONObject();
                }
                Subtitle s = new Subtitle();
                s.setTitle(object.optString("title"));
                s.setLocalUrl(object.optString("localUrl"));
                s.setUrl(object.optString("url"));
                subtitleList.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subtitleList;
    }
}
