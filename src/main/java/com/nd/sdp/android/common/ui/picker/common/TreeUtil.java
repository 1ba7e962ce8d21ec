/*
 * Generic tree parser entry point with the same default key names as AddressDataUtil: id,
 * parent_id and text. generateTree returns null for empty input, replaces any empty key name with
 * its default, parses the string as a JSON array and visits each element in order, and prints the
 * stack trace of a JSONException instead of throwing it.
 */
package com.nd.sdp.android.common.ui.picker.common;

import android.text.TextUtils;

import com.nd.sdp.android.common.ui.picker.common.tree.ITreeModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeUtil {
    /**
     * Same values as AddressDataUtil's key constants, but separate fields, so changing one set
     * does not change the other.
     */
    public static final String ID = "id";
    public static final String PARENT_ID = "parent_id";
    public static final String TEXT = "text";

    /**
     * @param jsonString           JsonString
     * @param idKey                idKey, 不传为默认值"id"
     * @param parentIdKey          parentIdKey, 不传为默认值"parent_id"
     * @param textKey              textKey, 不传为默认值"text"
     * @param <DataModel> JsonArray创建的tree
     * @return
     */
    public static <DataModel extends ITreeModel> DataModel generateTree(String jsonString, String idKey, String parentIdKey, String textKey) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        idKey = TextUtils.isEmpty(idKey) ? ID : idKey;
        parentIdKey = TextUtils.isEmpty(parentIdKey) ? PARENT_ID : parentIdKey;
        textKey = TextUtils.isEmpty(textKey) ? TEXT : textKey;
        JSONObject addressJson;
        try {
            JSONArray addrArray = new JSONArray(jsonString);
            for (int i = 0; i < addrArray.length(); i++) {
                addressJson = (JSONObject) addrArray.get(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
