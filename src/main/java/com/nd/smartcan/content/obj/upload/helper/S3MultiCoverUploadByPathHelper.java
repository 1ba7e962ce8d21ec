/*
 * Drives a multipart upload that overwrites the file at a given directory path and name. Each
 * token method signs the base URL as an UPLOAD_DIRECT request for the resource "path/name" and
 * calls the platform adapter's "ByPath" variants with the name and path. Validation signs a query
 * built from the inode and the path carried in the upload token, then posts it through the
 * adapter.
 */
package com.nd.smartcan.content.obj.upload.helper;

import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TokenCacheManager;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class S3MultiCoverUploadByPathHelper extends IS3MultiUploadHelper {
    private String mName;
    private String mPath;
    private PlatformAdapter mPlatformAdapter;

    public S3MultiCoverUploadByPathHelper(String name, String path, PlatformAdapter platformAdapter) {
        mName = name;
        mPath = path;
        mPlatformAdapter = platformAdapter;
    }

    @Override
    public String getLocalKey(String taskId, int partCount) {
        // MD5 of the task id, the "FILE_PATH" tag, the path and the name, followed by "_" and the
        // name. For example, task "t1", path "/a", name "b.txt" hashes "t1FILE_PATH/ab.txt" and
        // appends "_b.txt". The tag separates these keys from S3MultiUploadHelper, which hashes
        // the same fields under "PATH_NAME".
        return MD5.getMD5(taskId + "FILE_PATH" + mPath + mName) + "_" + mName;
    }

    @Override
    public String getCopyFileName() {
        return mName;
    }

    @Override
    public String getInitiateUploadToken(final String baseUrl, final String contentType, final long length,
                                         final Map<String,Object> customField,
                                         final IGetToken getTokenInterface) throws Exception{
        // The resource is the path and name joined by "/", for example "/a" and "b.txt" give
        // "/a/b.txt". The dentry id is null, so signing is path-based.
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, getTokenInterface);
        return mPlatformAdapter.getInitiateMultipartUploadTokenByPath(url, mName, mPath, contentType,
                length, customField);
    }

    @Override
    public String getUploadPartToken(final String baseUrl, final String uploadId,
                                     final Map<String,Object> customField,
                                     final IGetToken getTokenInterface) throws Exception {
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, getTokenInterface);
        // The uploadId selects the multipart session the part token is issued for.
        return mPlatformAdapter.getMultipartUploadPartTokenByPath(url, mName, mPath, uploadId, customField);
    }

    @Override
    public String getCompleteUploadToken(final String baseUrl, final String uploadId,
                                         final Map<String,Object> customField,
                                         final IGetToken getTokenInterface) throws Exception {
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, getTokenInterface);
        // Signs the completion request for the same resource and uploadId as the parts.
        return mPlatformAdapter.getCompleteMultipartUploadTokenByPath(url, mName, mPath, uploadId, customField);
    }

    @Override
    public String getValidPath(final String serviceName, final S3UpLoadToken s3UpLoadToken,
                               final int scope, final IGetToken getTokenInterface) throws DaoException {
        // The path here comes from the upload token, not from mPath, and is URL-encoded;
        // serviceName and inodeId are not.
        String queryParams = "serviceName=" + serviceName
                + "&inodeId=" + s3UpLoadToken.mINodeId
                + "&path=" + Utils.urlEncode(s3UpLoadToken.mPath)
                + "&scope=" + scope;

        TokenCacheManager tokenCacheManager = TokenCacheManager.getInstance();
        // The VALID token is cached and signed against the token's path and the exact query string
        // later sent.
        TokenInfo tokenInfo = tokenCacheManager.getToken(
                IGetToken.TokenType.VALID,
                s3UpLoadToken.mPath,
                null,
                queryParams, getTokenInterface);
        // Appends the signature fields; only the date value is encoded.
        String valid_path = "dentries/actions/valid?"
                + queryParams
                + "&token=" + tokenInfo.token
                + "&policy=" + tokenInfo.policy
                + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        return valid_path;
    }

    @Override
    public Dentry valid(String serviceName, final S3UpLoadToken s3UpLoadToken,
                        final int scope, final IGetToken getTokenInterface) throws Exception {
        String valid_path = getValidPath(serviceName, s3UpLoadToken, scope, getTokenInterface);
        // The service's API host, resolved with the "${ContentBaseUrl}" placeholder, prefixes the
        // relative valid path.
        String validUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + valid_path;
        return mPlatformAdapter.valid(validUrl);
    }

    @Override
    public String getTarget() {
        return mPath;
    }
}
