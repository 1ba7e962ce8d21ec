package com.nd.cloudatlas.data.vtrack;

import com.nd.cloudatlas.data.JsonAble;
import com.nd.cloudatlas.log.LogProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕快照中的一个控件: 类名、id、位置尺寸、描述, 以及子控件
 */
public class ViewEntity implements JsonAble<ViewEntity> {

    private static final String KEY_HASHCODE = "hashCode";
    private static final String KEY_CLASS = "class";
    private static final String KEY_ID = "id";
    private static final String KEY_ID_NAME = "id_name";
    private static final String KEY_INDEX = "index";
    private static final String KEY_DESC = "desc";
    private static final String KEY_TAG = "tag";
    private static final String KEY_LEFT = "left";
    private static final String KEY_TOP = "top";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_VISIBILITY = "visibility";
    private static final String KEY_CHILDREN = "children";

    public int hashCode;
    public String viewClass;
    public int id = -1;
    public String idName;
    public int index;
    public String contentDesc;
    public String tag;
    public int left;
    public int top;
    public int width;
    public int height;
    public int visibility;
    public List<ViewEntity> children = new ArrayList<>();

    @Override
    public ViewEntity createFromJSONObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        hashCode = json.optInt(KEY_HASHCODE);
        viewClass = json.optString(KEY_CLASS, null);
        id = json.optInt(KEY_ID, -1);
        idName = json.optString(KEY_ID_NAME, null);
        index = json.optInt(KEY_INDEX);
        contentDesc = json.optString(KEY_DESC, null);
        tag = json.optString(KEY_TAG, null);
        left = json.optInt(KEY_LEFT);
        top = json.optInt(KEY_TOP);
        width = json.optInt(KEY_WIDTH);
        height = json.optInt(KEY_HEIGHT);
        visibility = json.optInt(KEY_VISIBILITY);
        children.clear();
        JSONArray array = json.optJSONArray(KEY_CHILDREN);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject child = array.optJSONObject(i);
                if (child != null) {
                    children.add(new ViewEntity().createFromJSONObject(child));
                }
            }
        }
        return this;
    }

    @Override
    public JSONObject transformToJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_HASHCODE, hashCode);
            json.put(KEY_CLASS, viewClass);
            json.put(KEY_ID, id);
            if (idName != null) json.put(KEY_ID_NAME, idName);
            json.put(KEY_INDEX, index);
            if (contentDesc != null) json.put(KEY_DESC, contentDesc);
            if (tag != null) json.put(KEY_TAG, tag);
            json.put(KEY_LEFT, left);
            json.put(KEY_TOP, top);
            json.put(KEY_WIDTH, width);
            json.put(KEY_HEIGHT, height);
            json.put(KEY_VISIBILITY, visibility);
            JSONArray array = new JSONArray();
            for (ViewEntity child : children) {
                array.put(child.transformToJSONObject());
            }
            json.put(KEY_CHILDREN, array);
        } catch (JSONException e) {
            LogProxy.e(e.getMessage(), e);
        }
        return json;
    }
}
