/*
 * Holds the JSON key names used for tree data and a parser entry point. generateTree returns null
 * for an empty string, and a malformed JSON string is caught and printed. The parser casts each
 * element to JSONObject, so every element must be an object. A non-object element raises
 * ClassCastException, which the JSONException handler does not catch.
 */
package com.nd.sdp.android.ele.addr.picker.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.android.ele.addr.picker.common.tree.ITreeModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeUtil {
    public static final String PARENT_ID = "parent_id";
    public static final String ID = "id";
    public static final String TEXT = "text";

    // The tree is not built yet; the array is only walked and null is returned
    @Nullable
    public static <T extends ITreeModel> T generateTree(@NonNull String jsonStr, @NonNull String idKey, @NonNull String parentIdKey, @NonNull String textKey) {
        if (TextUtils.isEmpty(jsonStr)) return null;

        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = (JSONObject) array.get(i);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
