/*
 * A DownloadFailover that first runs the base class's failover step and then writes a
 * download-failover entry through CollectOrmDao for the task id kept in gcid.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.smartcan.content.obj.failover.DownloadFailover;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;

import java.util.List;

public class CollectDownloadFailover extends DownloadFailover {

    private String gcid;
    public CollectDownloadFailover(String taskId, String urlPath, List urlList, IExecutor executor) {
        super(urlPath, urlList, executor);
        this.gcid = taskId;
    }

    @Override
    public void onFailover() {
        super.onFailover();
        CollectOrmDao.insertDownloadFailover(gcid);
    }
}
