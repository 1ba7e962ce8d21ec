package com.nd.sdp.android.proxylayer.uploadProxy;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.Sortable;

/**
 * Uploads the files of one business (getBiz, e.g. "GROUP_AVATAR").
 */
public interface IUploadProxy extends Sortable {
    void upload(Context context, IUploadFile file, IUploadCallback callback) throws ProxyException;

    void stop(String path) throws ProxyException;

    String getBiz();
}
