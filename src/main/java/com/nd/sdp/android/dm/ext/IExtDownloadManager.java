/*
 * Declares the two synchronous queries the extension adds beyond the core download API;
 * ExtDownloadManager answers both through its DAO.
 */
package com.nd.sdp.android.dm.ext;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.util.LinkedHashMap;

public interface IExtDownloadManager {

    ArrayMap<String, String> syncGetPublicTypes(Context pContext);

    LinkedHashMap<String, IDownloadInfo> syncGetDownloadInfo(Context pContext, String type);
}
