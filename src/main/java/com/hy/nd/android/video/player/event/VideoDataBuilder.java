package com.hy.nd.android.video.player.event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the play list of the player's events: a JSON array of {id, url, quality, hwAccFlag}, as the player's
 * VideoConverter reads it.
 */
public class VideoDataBuilder {

    private final JSONArray mItems = new JSONArray();

    public static VideoDataBuilder builder() {
        return new VideoDataBuilder();
    }

    public VideoDataBuilder addItem(String id, String url, int quality, int hwAccFlag) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", id);
            item.put("url", url);
            item.put("quality", quality);
            item.put("hwAccFlag", hwAccFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mItems.put(item);
        return this;
    }

    public String build() {
        return mItems.toString();
    }
}
