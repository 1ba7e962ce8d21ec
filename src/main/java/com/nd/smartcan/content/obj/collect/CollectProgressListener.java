/*
 * Keeps the BaseDataProcessListener it is built with, but its post-execute and post-fail callbacks
 * have empty bodies, so those notifications go no further from this class.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.smartcan.content.obj.listener.BaseDataProcessListener;

public class CollectProgressListener extends BaseDataProcessListener {

    BaseDataProcessListener mBaseDataProcessListener;

    public CollectProgressListener(BaseDataProcessListener processListener) {
        super();
        this.mBaseDataProcessListener = processListener;
    }

    @Override
    public void onNotifyPostExecute(String taskId, String tag, boolean isGroup, Object result) {

    }

    @Override
    public void onNotifyPostFail(String taskId, String tag, boolean isGroup, Exception exception) {

    }
}
