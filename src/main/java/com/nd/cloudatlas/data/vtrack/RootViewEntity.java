/*
 * Pairs a root view's integer hash with a ViewEntity tree and converts both to and from JSON.
 * Parsing fills this instance and returns it; writing always includes the hash and adds the tree
 * only when one is set.
 */
package com.nd.cloudatlas.data.vtrack;

import com.nd.cloudatlas.data.JsonAble;
import com.nd.cloudatlas.log.LogProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class RootViewEntity implements JsonAble<RootViewEntity> {

    private static final String KEY_ROOT_VIEW = "root_view";
    private static final String KEY_ROOT_VIEW_HASH = "root_view_hash";

    private int rootViewHash;
    private ViewEntity rootView;

    public int getRootViewHash() {
        return rootViewHash;
    }

    public void setRootViewHash(int rootViewHash) {
        this.rootViewHash = rootViewHash;
    }

    public ViewEntity getRootView() {
        return rootView;
    }

    public void setRootView(ViewEntity rootView) {
        this.rootView = rootView;
    }

    @Override
    public RootViewEntity createFromJSONObject(JSONObject json) {
        if(json != null){
            // A missing hash reads as 0.
            rootViewHash = json.optInt(KEY_ROOT_VIEW_HASH);
            JSONObject tmp = json.optJSONObject(KEY_ROOT_VIEW);
            // A missing or non-object root_view value leaves rootView null.
            rootView = tmp == null ? null : new ViewEntity().createFromJSONObject(tmp);
            return this;
        }

        return null;
    }

    @Override
    public JSONObject transformToJSONObject() {
        JSONObject json = new JSONObject();

        try {
            json.put(KEY_ROOT_VIEW_HASH, rootViewHash);
            if(rootView != null){
                json.put(KEY_ROOT_VIEW, rootView.transformToJSONObject());
            }
        } catch (JSONException e) {
            // On a rejected put the error is logged and the partly filled object is still
            // returned, never null.
            LogProxy.e(e.getMessage(), e);
        }

        return json;

    }
}
