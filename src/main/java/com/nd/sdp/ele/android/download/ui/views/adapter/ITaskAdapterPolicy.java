/*
 * Strategy the adapter consults for row layouts, holder types and which tasks may be selected;
 * being Serializable, an implementation can be written out with Java serialization.
 */
package com.nd.sdp.ele.android.download.ui.views.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.io.Serializable;

/**
 * 管理DownloadTaskAdapter的行为
 */

public interface ITaskAdapterPolicy extends Serializable {

    @LayoutRes
    int getItemLayoutId(int viewType);

    /**
     * Receives the view inflated from getItemLayoutId for the same view type.
     */
    BaseViewHolder getViewHolderFromType(View itemView, int viewType);

    String getTaskFilter();

    boolean isSelectable(DownloadTask downloadTask);

    void onItemClick(DownloadTask downloadTask);

    void setContext(Context context);

    void setFragmentManager(FragmentManager supportFragmentManager);
}
