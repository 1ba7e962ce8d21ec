/*
 * Declares the catalog screen's view and presenter interfaces, both package-private so only
 * classes in this package can implement them. The view side shows loading and error states,
 * refreshes the list, updates single download statuses and inserts fetched child nodes, matching
 * the adapter's methods of the same names. The presenter side covers loading, status refresh,
 * single and bulk downloads, deletion and fetching a node's catalog data.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.app.Activity;
import android.os.Bundle;

import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;

import java.util.ArrayList;
import java.util.List;

public class DownloadCatalogContract {

    interface View {
        void setLoading(boolean loadingFlag);

        void showLoading();

        void showError(Throwable e);

        void showErrorMsg(Throwable e);

        void refreshList(List<DownloadCatalogItem<?>> list);

        /**
         * resourceRule is the string the adapter's findPosition compares against each resource's
         * duplicate rule.
         */
        void updateDownloadStatus(String resourceRule, ResDownloadStatus status);

        void notifyDataSetChanged();

        void updateBottomDot(boolean flag);

        Activity getCurActivity();

        void addNodesToNode(List<DownloadCatalogItem<?>> list, DownloadCatalogItem<?> item);
    }

    interface Presenter {
        void start();

        void unSubscribe();

        void queryAllCourseDownloading();

        void refreshDownloadStatus(Bundle bundle);

        void downloadItem(IResourceItem resourceItem, boolean isRedown);

        void redownloadItem(IResourceItem resourceItem);

        void startItem(IResourceItem resourceItem);

        void downloadAll(ArrayList<IResourceItem> downloadItems, boolean startDownload);

        void deleteDownloadTask(IResourceItem resourceItem);

        void refreshAllDownloadStatus(List<DownloadCatalogItem<?>> list);

        void fetchCatalogData(DownloadCatalogItem<?> catalogItem);
    }
}
