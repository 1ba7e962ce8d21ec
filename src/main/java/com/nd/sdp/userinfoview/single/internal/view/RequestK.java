/*
 * Holds a lookup key, the views made for it and their shared creation id in final fields; the
 * constructor is package-private, so only this package can build one.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.single.UserInfoView;

import java.util.List;

public class RequestK {
    private final InfoKey mInfoKey;
    private final List<UserInfoView> mViews;
    private final long mCreateId;

    RequestK(InfoKey infoKey, List<UserInfoView> views, long createId) {
        mInfoKey = infoKey;
        mViews = views;
        mCreateId = createId;
    }

    public InfoKey getInfoKey() {
        return mInfoKey;
    }

    public List<UserInfoView> getViews() {
        return mViews;
    }

    public long getCreateId() {
        return mCreateId;
    }
}
