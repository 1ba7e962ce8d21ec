/*
 * Describes one step in a view path: a prefix code, the view's class name, its index, numeric id
 * and id name, content description and tag, all held in public mutable fields. Parsing and writing
 * mirror each other so a step survives a round trip, with -1 and null as the markers for absent
 * values. Equality and hashing cover every field, which BindingEvent depends on when it compares
 * path lists.
 */
package com.nd.cloudatlas.data.vtrack;

import com.nd.cloudatlas.data.JsonAble;

import org.json.JSONException;
import org.json.JSONObject;

public class PathElement implements JsonAble<PathElement> {

    public static final String K_PREFIX = "prefix";
    public static final String K_VIEW_CLASS = "view_class";
    public static final String K_INDEX = "index";
    public static final String K_ID = "id";
    public static final String K_ID_NAME = "id_name";
    public static final String K_DESC = "desc";
    public static final String K_TAG = "tag";

    /**
     * Holds the enum's integer code, not the enum; parsing only ever assigns the SHORTEST or
     * ZERO_LENGTH code.
     */
    public int prefix = PathElementPrefix.ZERO_LENGTH.getCode();

    public String viewClassName= null;
    /**
     * -1 marks an absent index or id, matching the defaults used when parsing.
     */
    public int index = -1;
    public int viewId = -1;
    public String viewIdName = null;
    public String contentDesc = null;

    public String tag = null;

    @Override
    public PathElement createFromJSONObject(JSONObject json) {
        if(json != null){

            String strPrefix = json.optString(K_PREFIX, null);
            // Only the exact SHORTEST name maps to that code; a missing key or any other text
            // falls back to ZERO_LENGTH.
            if(PathElementPrefix.SHORTEST.getName().equals(strPrefix)){
                prefix = PathElementPrefix.SHORTEST.getCode();
            }else{
                prefix = PathElementPrefix.ZERO_LENGTH.getCode();
            }

            viewClassName = json.optString(K_VIEW_CLASS, null);
            index = json.optInt(K_INDEX, -1);
            viewId = json.optInt(K_ID, -1);
            viewIdName = json.optString(K_ID_NAME, null);
            contentDesc = json.optString(K_DESC, null);
            tag = json.optString(K_TAG, null);

            return this;
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        try {
            JSONObject json = new JSONObject();
            // ZERO_LENGTH is implied by an absent key, so only SHORTEST is written, matching the
            // fallback in createFromJSONObject.
            if(prefix == PathElementPrefix.SHORTEST.getCode()){
                json.put(K_PREFIX, PathElementPrefix.SHORTEST.getName());
            }
            if(viewClassName != null) json.put(K_VIEW_CLASS, viewClassName);
            // index is written even when it is -1, whereas viewId is omitted at -1; both read back
            // as -1 either way.
            json.put(K_INDEX, index);
            if(viewId != -1) json.put(K_ID, viewId);
            if(viewIdName != null) json.put(K_ID_NAME, viewIdName);
            if(contentDesc != null) json.put(K_DESC, contentDesc);
            if(tag != null) json.put(K_TAG, tag);

            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PathElement)) return false;

        PathElement that = (PathElement) o;

        if (prefix != that.prefix) return false;
        if (index != that.index) return false;
        if (viewId != that.viewId) return false;
        if (viewClassName != null ? !viewClassName.equals(that.viewClassName)
                : that.viewClassName != null) return false;
        if (viewIdName != null ? !viewIdName.equals(that.viewIdName) : that.viewIdName != null)
            return false;
        if (contentDesc != null ? !contentDesc.equals(that.contentDesc) : that.contentDesc != null)
            return false;
        return tag != null ? tag.equals(that.tag) : that.tag == null;

    }

    @Override
    public int hashCode() {
        // Starts from the prefix code and folds in each field with the factor 31, over the same
        // fields equals checks.
        int result = prefix;
        result = 31 * result + (viewClassName != null ? viewClassName.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + viewId;
        result = 31 * result + (viewIdName != null ? viewIdName.hashCode() : 0);
        result = 31 * result + (contentDesc != null ? contentDesc.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }
}
