package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.BaseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A control message ("ctl/json"): a JSON object whose "cmd" names what to do (typing, recall,
 * force offline, ...). By default it is not stored, not shown and needs no send feedback.
 */
public class ControlBody extends BaseBody {
    private static final long serialVersionUID = 1L;

    protected String mControlType;

    public ControlBody() {
        mContentType = "ctl/json";
        mIsNeedSaveDb = false;
        mIsNeedShowInConversation = false;
        mIsNeedFeedback = false;
    }

    /**
     * The command; for a received body, its "cmd" when the class sets none.
     */
    public String getControlType() {
        if (TextUtils.isEmpty(mControlType) && !TextUtils.isEmpty(mContent)) {
            try {
                mControlType = new JSONObject(mContent).optString("cmd");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mControlType;
    }

    /**
     * Writes the command and its parameters into the JSON sent.
     */
    protected void putValue(JSONObject jsonObject) throws JSONException {
        jsonObject.put("cmd", mControlType);
    }

    /**
     * The received content as it came; for a new body, the JSON putValue writes.
     */
    @Override
    public String encode() {
        if (!TextUtils.isEmpty(mContent)) {
            return mContent;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putValue(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The value of key in the content, "" when missing or not JSON.
     */
    protected String optString(String key) {
        JSONObject object = getContentObject();
        return object == null ? "" : object.optString(key);
    }

    protected long optLong(String key) {
        JSONObject object = getContentObject();
        return object == null ? 0 : object.optLong(key);
    }

    private JSONObject getContentObject() {
        if (TextUtils.isEmpty(mContent)) {
            return null;
        }
        try {
            return new JSONObject(mContent);
        } catch (JSONException e) {
            return null;
        }
    }
}
