/*
 * Defines the shared contract for multipart upload helpers. Each helper supplies a local key for
 * the task, initiate, part and complete tokens, the validation path and call, and a target string.
 * The base class also hands out failover objects that share one retry counter per helper instance.
 * The part and complete token methods take an uploadId, which the initiate token method does not.
 */
package com.nd.smartcan.content.obj.upload.helper;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.failover.Failover;
import com.nd.smartcan.content.obj.failover.S3UploadFailover;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public abstract class IS3MultiUploadHelper {
    /**
     * Counter that lives as long as this helper and is carried from one failover object to the
     * next, so a new failover starts from where the previous one stopped.
     */
    private int globalTimes = 0;
    /**
     * Each call builds a new S3UploadFailover seeded with the current counter. Its onFailover runs
     * the base behaviour first, then copies the failover info back into globalTimes for the next
     * failover object.
     */
    public Failover getFailover() {
        return new S3UploadFailover(globalTimes) {
            @Override
            public void onFailover() {
                super.onFailover();
                // The cast expects getFailoverInfo to hold an Integer; any other type throws
                // ClassCastException here.
                IS3MultiUploadHelper.this.globalTimes = (Integer)this.getFailoverInfo();
            }
        };
    }
    /**
     * Builds the key under which this upload's local state is stored; implementations mix the task
     * id with their own target.
     */
    public abstract String getLocalKey(String taskId, int partCount);
    public abstract String getCopyFileName();
    public abstract String getInitiateUploadToken(final String baseUrl, final String contentType,
                                                  final long length, final Map<String, Object> customField,
                                                  final IGetToken getTokenInterface) throws Exception ;
    public abstract String getUploadPartToken(final String baseUrl, final String uploadId,
                                              final Map<String, Object> customField,
                                              final IGetToken getTokenInterface) throws Exception ;
    public abstract String getCompleteUploadToken(final String baseUrl, final String uploadId,
                                                  final Map<String, Object> customField,
                                                  final IGetToken getTokenInterface) throws Exception ;
    /**
     * Builds the relative "dentries/actions/valid?..." path, with its signed token query, that
     * valid appends to the service host.
     */
    public abstract String getValidPath(final String serviceName, final S3UpLoadToken s3UpLoadToken,
                                        final int scope, final IGetToken getTokenInterface) throws DaoException;
    /**
     * Calls the validation endpoint for the uploaded inode and returns the resulting Dentry.
     */
    public abstract Dentry valid(String serviceName, final S3UpLoadToken s3UpLoadToken,
                                 final int scope, final IGetToken getTokenInterface) throws Exception;
    public abstract String getTarget();
}
