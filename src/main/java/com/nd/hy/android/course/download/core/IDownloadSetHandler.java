package com.nd.hy.android.course.download.core;

import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.view.catalog.ICatalogDownloadPolicy;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;

import java.io.Serializable;
import java.util.List;

/**
 * 提供下载集合对应的课程列表、缓存策略、打开缓存文件的api。
 */
public interface IDownloadSetHandler extends Serializable {

    /**
     *  获取能够使用的课程列表
     */
    List<DownloadCatalogItem> getList(DownloadSetInfo info);

    /**
     *  查看缓存文件
     */
    void openResource(DownloadSetInfo info, DownloadResource task);

    /**
     *  缓存处理策略
     */
    ICatalogDownloadPolicy getCatalogDownloadPolicy(DownloadSetInfo info);

}
