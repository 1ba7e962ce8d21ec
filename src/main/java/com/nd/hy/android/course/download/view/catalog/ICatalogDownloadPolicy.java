/*
 * Lets a download catalog screen supply its own list loading, row layouts and row view holders; it
 * extends Serializable, so an implementation can be placed in a Bundle.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.view.View;

import com.nd.hy.android.course.download.common.BaseStudyViewHolder;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.DownloadSetInfo;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public interface ICatalogDownloadPolicy extends Serializable {

    /**
     * The presenter passes each emitted list to the view, so each emission replaces the whole
     * list.
     */
    Observable<List<DownloadCatalogItem<?>>> getDownloadList(DownloadSetInfo downloadSetInfo);

    BaseStudyViewHolder getViewHolderFromType(View itemView, int currentType);
    int getItemLayoutId(int viewType);
}
