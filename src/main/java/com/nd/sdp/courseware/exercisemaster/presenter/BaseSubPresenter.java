/*
 * Base for helper presenters that attach to a parent presenter and reply to the web page through
 * it. create() records the parent, takes the application context from the parent's activity and
 * registers this presenter; finish() destroys and unregisters it. sendCallbackToH5 builds a status
 * callback, serializes it to JSON and fires it as an event on the parent.
 */
package com.nd.sdp.courseware.exercisemaster.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.model.player.BaseData;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseCallback;

public abstract class BaseSubPresenter implements ISubPresenter {

    /**
     * These are the values passed as the callback status: -1 for failure and 0 for success.
     */
    protected final int STATUS_CODE_FAIL = -1;
    protected final int STATUS_CODE_SUCCESS = 0;
    private final String TAG = "BaseSubPresenter";
    protected IParentPresenter mParent;
    protected Context mContext;

    public BaseSubPresenter() {

    }

    @Override
    public void pause() {
        // 默认暂不处理
    }

    @Override
    public ISubPresenter create(IParentPresenter parent) {
        mParent = parent;

        // Without an activity, the parent is still kept, but this presenter is not registered and
        // mContext stays null.
        if (parent.getActivity() == null) {
            Log.e(TAG, "mParent.getActivity() is null");
            return this;
        }
        mContext = mParent.getActivity().getApplicationContext();

        mParent.addSubPresenter(this);

        return this;
    }

    /**
     * destroy() runs before removal, and mParent must already have been set by create().
     */
    protected void finish() {
        destroy();
        mParent.removeSubPresenter(this);
    }

    protected void sendCallbackToH5(String callbackType, String type, int status, String id, String url) {
        sendCallbackToH5(callbackType, type, status, id, url, "");
    }

    protected void sendCallbackToH5(String callbackType, String type, int status, String id, String url, String thumb) {
        // 回调js
        PlayerBaseCallback resultJs = new PlayerBaseCallback();
        resultJs.setType(type);
        resultJs.setStatus(status);
        BaseData data = new BaseData();
        // A null or empty id, url or thumb is left unset on the data object rather than sent as
        // empty text.
        if (!TextUtils.isEmpty(id)) {
            data.setId(id);
        }
        if (!TextUtils.isEmpty(url)) {
            data.setUrl(url);
        }
        if (!TextUtils.isEmpty(thumb)) {
            data.setThumbUrl(thumb);
        }
        resultJs.setData(data);


        // The JSON string is passed to the parent's triggerEvent, with callbackType as the event
        // name.
        String dataJs = ObjectMapperUtils.writeValueAsString(resultJs);
        Log.d(TAG, "playCallback:" + dataJs);

        mParent.triggerEvent(callbackType, dataJs);
    }

}
