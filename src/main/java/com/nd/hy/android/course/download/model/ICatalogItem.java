/*
 * A serializable download item that also gives a title.
 */
package com.nd.hy.android.course.download.model;

import java.io.Serializable;

public interface ICatalogItem extends Serializable,IDownloadItem {

    public String getTitle();
}
