package com.nd.sdp.android.ele.addr.picker.common.tree;

import android.os.Bundle;

import com.nd.sdp.android.ele.addr.picker.common.IModel;

import java.util.List;

/**
 * A unit of a tree picker: its parent and children, whether its children are still to be loaded (async data),
 * and extras the loader reads to fetch them.
 */
public interface ITreeModel extends IModel {

    ITreeModel getParent();

    void setParent(ITreeModel model);

    List getChildren();

    void addChild(ITreeModel model);

    boolean isAsyncData();

    void setAsyncData(boolean isAsyncData);

    Bundle getExt();

    void setExt(Bundle bundle);
}
