/*
 * Bean for one piece of editor content: an int type (text, image or audio), a dentryId and a
 * string map of extras whose keys depend on the type. The static factories set the type and fill
 * the matching extras, so every object they return has a non-null map; a plainly constructed one
 * has no map until the first setExtraData.
 */
package com.nd.richeditor.bean;

import java.util.HashMap;
import java.util.Map;

public class EditorData {

    public static final int TYPE_TEXT  = 1;
    public static final int TYPE_IMG   = 2;
    public static final int TYPE_AUDIO = 3;

    public static final String TEXT_EXTRA_CONTENT = "content";

    public static final String IMG_EXTRA_MIME   = "mime";
    public static final String IMG_EXTRA_HEIGHT = "height";
    public static final String IMG_EXTRA_WIDTH  = "width";
    public static final String IMG_EXTRA_SIZE = "size";

    public static final String AUDIO_EXTRA_DURATION = "duration";

    private int    type;
    private String          dentryId;
    /**
     * Created lazily by setExtraData; getExtraData returns null until then.
     */
    private Map<String, String> extraData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public String getExtraDataByKey(String key) {
        // Returns null both when no extra was ever set and when the key is absent, so callers
        // cannot tell these apart.
        return null != extraData ? extraData.get(key) : null;
    }

    public void setExtraData(String key, String value) {

        if (null == extraData) {
            extraData = new HashMap<>();
        }

        // Setting the same key twice keeps only the last value; null values are stored as well.
        extraData.put(key, value);
    }

    public static EditorData createText(String text) {
        EditorData data = new EditorData();
        data.setType(TYPE_TEXT);
        data.setExtraData(TEXT_EXTRA_CONTENT, text);
        return data;
    }

    public static EditorData createImg(String url, String mime, String width, String height, String size) {
        EditorData data = new EditorData();
        data.setType(TYPE_IMG);
        // The url argument is what becomes the dentryId; width and height arrive in that order but
        // each goes under its own key.
        data.setDentryId(url);
        data.setExtraData(IMG_EXTRA_MIME, mime);
        data.setExtraData(IMG_EXTRA_HEIGHT, height);
        data.setExtraData(IMG_EXTRA_WIDTH, width);
        data.setExtraData(IMG_EXTRA_SIZE, size);
        return data;
    }

    public static EditorData createAudio(String url, String duration) {
        EditorData data = new EditorData();
        data.setType(TYPE_AUDIO);
        data.setDentryId(url);
        data.setExtraData(AUDIO_EXTRA_DURATION, duration);
        return data;
    }
}
