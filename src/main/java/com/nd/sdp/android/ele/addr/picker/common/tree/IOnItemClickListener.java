package com.nd.sdp.android.ele.addr.picker.common.tree;

/**
 * Told which item of the picker's list was clicked.
 */
public interface IOnItemClickListener<DataModel> {

    void onClick(DataModel item);
}
