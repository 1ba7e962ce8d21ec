/*
 * Callbacks through which the download-manager presenter drives its screen: type entries for the
 * spinner, an ordered map of downloads keyed by string, progress and empty-state visibility, and
 * toasts.
 */
package com.nd.sdp.android.dm.ext.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 下载管理中心
 */
public interface IViewDownloadManager {

    boolean isActive();

    Context getContext();

    void setTypes(@NonNull List<String> entries);

    void showToast(String text);

    void showDownloadList(@NonNull LinkedHashMap<String, IDownloadInfo> data);

    void showProgress(boolean isLoading);

    void showEmpty(boolean isShow);
}
