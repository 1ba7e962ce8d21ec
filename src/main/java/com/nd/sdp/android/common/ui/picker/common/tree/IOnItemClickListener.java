/*
 * Callback that receives the data item the user tapped in a picker list.
 */
package com.nd.sdp.android.common.ui.picker.common.tree;

public interface IOnItemClickListener<DataModel>{
    void onClick(DataModel unit);
}
