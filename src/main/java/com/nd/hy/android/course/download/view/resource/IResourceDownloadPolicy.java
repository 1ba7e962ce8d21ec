/*
 * Describes how a resource list looks and acts for each set status: which item layout and view
 * holder to use, how to open a finished task, and how to reach a set's catalog to download more.
 */
package com.nd.hy.android.course.download.view.resource;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.view.resource.fragment.BaseResourceAdapter;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.io.Serializable;

/**
 * Extends Serializable because ResourceListActivity.Config keeps a policy and travels to the
 * activity as a serializable Bundle extra.
 */
public interface IResourceDownloadPolicy extends Serializable {

    int getItemLayoutId(DownloadSetStatus downloadSetStatus);

    BaseResourceAdapter.ResourceViewHolder getViewHolder(View itemView,DownloadSetStatus downloadSetStatus);

    void openResource(Context context, DownloadTask downloadTask);

    void goCatalogDownload(Context context, DownloadSetInfo downloadSetInfo);


}
