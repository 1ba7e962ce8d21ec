package com.nd.sdp.android.plugin.capability;

import android.content.Context;

import com.nd.sdp.android.plugin.pinfo.BinderInfo;

/**
 * Fetches the binder named by a BinderInfo.
 */
public interface IBinderFetcher {
    void fetch(Context context, BinderInfo binderInfo, IFetchBinderCallback callback);
}
