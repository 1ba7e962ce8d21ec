/*
 * Implements the download-set handler contract with no behavior of its own. Both lookups return
 * null and opening a resource does nothing. A download set served by this handler therefore gets
 * no catalog items, no catalog download policy and no open action.
 */
package com.nd.hy.android.course.config;

import com.nd.hy.android.course.download.core.IDownloadSetHandler;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.view.catalog.ICatalogDownloadPolicy;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;

import java.util.List;

public class CourseDownloadSetHandler implements IDownloadSetHandler {
    @Override
    public List<DownloadCatalogItem> getList(DownloadSetInfo downloadSetInfo) {
        return null;
    }

    @Override
    public void openResource(DownloadSetInfo downloadSetInfo, DownloadResource resource) {

    }

    @Override
    public ICatalogDownloadPolicy getCatalogDownloadPolicy(DownloadSetInfo downloadSetInfo) {
        return null;
    }
}
