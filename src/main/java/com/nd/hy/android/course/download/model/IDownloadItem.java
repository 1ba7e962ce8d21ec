/*
 * The minimal download item contract: a string item id.
 */
package com.nd.hy.android.course.download.model;

public interface IDownloadItem {
    String getItemId();
}
