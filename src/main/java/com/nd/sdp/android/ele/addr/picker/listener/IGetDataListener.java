package com.nd.sdp.android.ele.addr.picker.listener;

import com.nd.sdp.android.ele.addr.picker.common.tree.ITreeModel;

/**
 * Loads the children of an async unit when it is clicked, and hands them (or the failure) to setData.
 */
public interface IGetDataListener {

    void requestData(ITreeModel data, ISetDataListener setData);
}
