/*
 * Holds one top-tip entry: its key, its provider and the fields parsed from a JSON string, which
 * the tip view reads to render itself and to handle clicks. The constructor and later provider
 * updates both go through refreshData, which overwrites the fields from the new JSON. Entries are
 * ordered by their priority value.
 */
package com.nd.module_im.im.widget.chat_top_tip;

import com.nd.module_im.im.widget.CustomView;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTopTipViewData implements Comparable<ChatTopTipViewData>, CustomView.ICustomView {
    private static final String TAG = "ChatTopTipInjectView";
    private final IKvDataProvider mProvider;
    private String mData;
    private String mTitle;
    private String mButtonLeft;
    private String mButtonRight;
    private String mUrl;
    private String mUrlLeft;
    private String mUrlRight;
    private String mViewClass;
    private String mId;
    private int mPriority;
    private boolean mVisible = true;
    private String mKey;
    private String mHideOnClick;

    public ChatTopTipViewData(String key, String data, IKvDataProvider pProvider) {
        mKey = key;
        mProvider = pProvider;
        refreshData(data);
    }

    /**
     * A null string clears mData but keeps the fields parsed earlier. A JSONException can only
     * come from the JSONObject constructor, because the opt methods do not throw. So malformed
     * input leaves every parsed field unchanged while mData holds the new string.
     */
    public void refreshData(String data) {
        mData = data;
        if (mData == null) {
            return;
        }
        Logger.i(TAG, mData);

        try {
            JSONObject object = new JSONObject(mData);
            // optString gives "" for missing keys, so an absent "left" or "right" becomes an empty
            // string, and the view then keeps that button hidden. A missing priority becomes 0.
            mTitle = object.optString("label");
            mUrl = object.optString("url");
            mUrlRight = object.optString("rightUrl");
            mUrlLeft = object.optString("leftUrl");

            mButtonLeft = object.optString("left");
            mButtonRight = object.optString("right");
            mViewClass = object.optString("view");
            mId = object.optString("id");
            mPriority = object.optInt("priority");
            // visible is only overwritten when the key is present, so a refresh without it keeps
            // the previous value, which starts as true.
            if (object.has("visible")) {
                mVisible = object.optBoolean("visible");
            }
            mHideOnClick = object.optString("hideOnClick");   //all,left,right,label
        } catch (JSONException e) {
            Logger.w(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getButtonLeft() {
        return mButtonLeft;
    }

    public String getButtonRight() {
        return mButtonRight;
    }

    @Override
    public String getData() {
        return mData;
    }

    @Override
    public String getViewClass() {
        return mViewClass;
    }

    public String getUrlLeft() {
        return mUrlLeft;
    }

    public String getUrlRight() {
        return mUrlRight;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getKey() {
        return mKey;
    }

    public IKvDataProvider getProvider() {
        return mProvider;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Matching is exact and case-sensitive. "all" hides the banner for any of the three controls;
     * an empty or any other value hides it for none.
     */
    public boolean isHideOnClickLabel() {
        return "label".equals(mHideOnClick) || "all".equals(mHideOnClick);
    }

     public boolean isHideOnClickLeft() {
        return "left".equals(mHideOnClick) || "all".equals(mHideOnClick);
    }

     public boolean isHideOnClickRight() {
        return "right".equals(mHideOnClick) || "all".equals(mHideOnClick);
    }

    @Override
    public int compareTo(ChatTopTipViewData o) {
        return mPriority - o.mPriority;
    }
}
