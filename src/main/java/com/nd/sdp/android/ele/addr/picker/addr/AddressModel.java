/*
 * Tree node for address data, holding display text, an id, a parent link, a child list, an
 * async-data flag, an extra Bundle and a phone area code.
 */
package com.nd.sdp.android.ele.addr.picker.addr;

import android.os.Bundle;

import com.nd.sdp.android.ele.addr.picker.common.tree.ITreeModel;

import java.util.ArrayList;
import java.util.List;

public class AddressModel implements ITreeModel {
    private String mText;
    private String mId;
    private ITreeModel mParent;
    /**
     * getChildren returns this list itself, so callers can add to it directly and bypass
     * addChild's checks.
     */
    private final List<AddressModel> mList = new ArrayList<>();
    private boolean mIsAsyncData = false;
    private Bundle mExtBundle;

    //手机区号
    private String mTelCode;

    @Override
    public void setText(String text) {
        mText = text;
    }

    @Override
    public String getText() {
        return mText;
    }

    public final void setId(String id) {
        mId = id;
    }

    public final String getId() {
        // Never returns null, which keeps addChild's id comparison and generateAddress's map keys
        // free of null.
        return mId == null ? "" : mId;
    }

    @Override
    public ITreeModel getParent() {
        return mParent;
    }

    @Override
    public void setParent(ITreeModel model) {
        mParent = model;
    }

    @Override
    public List<AddressModel> getChildren() {
        return mList;
    }

    @Override
    public void addChild(ITreeModel model) {
        // Skips null, this node itself, non-AddressModel nodes, a node already in the list
        // (compared by identity, since equals is not overridden here) and a node carrying this
        // node's own id. It does not set the child's parent.
        if (model == this || model == null) {
            return;
        }
        if (model instanceof AddressModel) {
            if (!mList.contains(model)) {
                if (!(getId().equals(((AddressModel) model).getId()))) {
                    mList.add((AddressModel) model);
                }
            }
        }
    }

    @Override
    public boolean isAsyncData() {
        return mIsAsyncData;
    }

    @Override
    public void setAsyncData(boolean isAsyncData) {
        mIsAsyncData = isAsyncData;
    }

    @Override
    public Bundle getExt() {
        return mExtBundle;
    }

    @Override
    public void setExt(Bundle bundle) {
        mExtBundle = bundle;
    }

    /**
     * Returns the raw id, which may be null, unlike getId.
     */
    public String getPostCode() {
        return mId;
    }

    public String getTelCode() {
        return mTelCode;
    }

    public void setTelCode(String mTelCode) {
        this.mTelCode = mTelCode;
    }
}
