/*
 * An S3UploadFailover that first runs the base failover step and then records an upload-failover
 * entry for gcid through CollectOrmDao.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.failover.S3UploadFailover;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;

public class CollectUploadFailover extends S3UploadFailover {

    private String gcid;


    public CollectUploadFailover(String gcid, int size, IExecutor executor) {
        super(size, executor);
        this.gcid = gcid;
    }

    @Override
    public void onFailover() {
        super.onFailover();
        CollectOrmDao.insertUploadFailover(gcid);

    }
}
