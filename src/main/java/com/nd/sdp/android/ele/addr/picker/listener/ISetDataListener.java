package com.nd.sdp.android.ele.addr.picker.listener;

import com.nd.sdp.android.ele.addr.picker.common.tree.ITreeModel;

import java.util.List;

/**
 * Receives the children a loader fetched for a unit, or that it failed.
 */
public interface ISetDataListener {

    void onSuccess(List<ITreeModel> result);

    void onFailed();
}
