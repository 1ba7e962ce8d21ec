/*
 * Resolves images for collected emotions whose names hold a [group:emotion] token, by asking
 * SmileyManager for a JSON resource description with the current user id and app environment.
 * getImagePath picks the full image or thumbnail URL from that JSON by resolution. Icons always
 * point at a bundled drawable, and file size is always reported as 0.
 */
package com.nd.android.sdp.im.common.emotion.library.stragedy.files;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.R;
import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;
import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionFileStrategy implements IFileStragedy, Serializable{

    public static final String GROUPID_COLLECTION = "u";

    /**
     * Keys in the SmileyManager JSON: the full image URL and the thumbnail URL.
     */
    public static final String JSON_KEY_EMOTION = "smiley";
    public static final String JSON_KEY_EMOTION_THUMB = "thumbnail";

    @Override
    public String getImagePath(String dirName, String name, String ext) {
        // The three-argument form always asks for the thumbnail (resolution 0).
        return getImagePath(dirName, name, ext, 0);
    }

    @Override
    public long getFileSize(Context context, String dirName, String fileName, String format) {
        return 0;
    }

    @Override
    public String getImagePath(String dirName, String name, String ext, int resolution) {
        JSONObject imageUrl = getImageUrl(name);
        if (imageUrl != null) {
            // 1：原图，0：缩略图
            if (1 == resolution && imageUrl.has(JSON_KEY_EMOTION)) {
                return imageUrl.optString(JSON_KEY_EMOTION);
            } else if (0 == resolution && imageUrl.has(JSON_KEY_EMOTION_THUMB)) {
                return imageUrl.optString(JSON_KEY_EMOTION_THUMB);
            }
        }
        return "";
    }

    @Override
    public String getIconPath(String dirName, String name, String ext) {
        return "drawable://"+R.drawable.emotion_view_tab_collections;
    }

    private JSONObject getImageUrl(String name){
        // Each side of the colon allows only letters, digits and underscore, possibly none; for
        // example "[abc:smile_1]" gives group "abc" and emotion "smile_1", while "[a-b:c]" does
        // not match.
        Pattern p = Pattern.compile("\\[(\\w*):(\\w*)\\]");
        Matcher m = p.matcher(name);
        // Returns on the first match, so only the first token in the name is used.
        while(m.find()){
            return getEmotionUrlFromSDK(m.group(1),m.group(2));
        }
        return null;
    }

    private JSONObject getEmotionUrlFromSDK(String groupName, String emotionName){
        String ret = SmileyManager.getInstance().findSmileyResourcePath(AppContextUtils.getContext(),
                groupName, emotionName, ImUtil.getCurrentUid(), EmotionGlobalParams.getAppEnvironment());

        JSONObject imageInfo = null;
        try {
            // A result that is not valid JSON is printed and null is returned, which makes
            // getImagePath return "".
            imageInfo = new JSONObject(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return imageInfo;
    }

}
