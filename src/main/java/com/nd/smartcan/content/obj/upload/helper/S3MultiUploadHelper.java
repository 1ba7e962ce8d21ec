/*
 * Drives a multipart upload of a new file named mName into directory mPath. The initiate, part and
 * complete steps each sign the base URL as an UPLOAD_DIRECT request for "path/name" and call the
 * adapter's plain multipart methods. Validation builds a signed "dentries/actions/valid" query for
 * the uploaded inode and path and resolves it against the service host.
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

public class S3MultiUploadHelper extends IS3MultiUploadHelper{
    private String mName;
    private String mPath;
    private PlatformAdapter mPlatformAdapter;
    public S3MultiUploadHelper(String name, String path, PlatformAdapter platformAdapter) {
        mName = name;
        mPath = path;
        mPlatformAdapter = platformAdapter;
    }
    @Override
    public String getLocalKey(String taskId, int partCount) {
        // MD5 of the task id, the "PATH_NAME" tag, the path and the name, followed by "_" and the
        // name. The same task and target used with the cover-by-path helper hash under "FILE_PATH"
        // instead, so the two keys differ.
        return MD5.getMD5(taskId + "PATH_NAME" + mPath + mName) + "_" + mName;
    }

    @Override
    public String getCopyFileName() {
        return mName;
    }

    public String getInitiateUploadToken(final String baseUrl, final String contentType, final long length,
                                         final Map<String, Object> customField,
                                         final IGetToken getTokenInterface) throws Exception {
        // Signs for the resource mPath + "/" + mName with no dentry id; the content type and total
        // length are sent to open the session.
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, getTokenInterface);
        return mPlatformAdapter.getInitiateMultipartUploadToken(url, mName, mPath, contentType,
                length, customField);
    }

    public String getUploadPartToken(final String baseUrl, final String uploadId,
                                     final Map<String,Object> customField,
                                     final IGetToken getTokenInterface) throws Exception {
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, getTokenInterface);
        // uploadId ties each part token to the session opened at initiation.
        return mPlatformAdapter.getMultipartUploadPartToken(url, mName, mPath, uploadId, customField);
    }

    public String getCompleteUploadToken(final String baseUrl, final String uploadId,
                                         final Map<String,Object> customField,
                                         final IGetToken getTokenInterface) throws Exception {
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, getTokenInterface);
        // Completion is signed for the same resource and session as the parts.
        return mPlatformAdapter.getCompleteMultipartUploadToken(url, mName, mPath, uploadId, customField);
    }

    @Override
    public String getValidPath(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope,
                               final IGetToken getTokenInterface) throws DaoException {
        // The query uses the upload token's inode id and its URL-encoded path, plus the scope.
        // This exact string is both signed and sent.
        String queryParams = "serviceName=" + serviceName
                + "&inodeId=" + s3UpLoadToken.mINodeId
                + "&path=" + Utils.urlEncode(s3UpLoadToken.mPath)
                + "&scope=" + scope;
        TokenCacheManager tokenCacheManager = TokenCacheManager.getInstance();
        // Gets a VALID token from the shared cache keyed by the token's path; failures surface as
        // DaoException.
        TokenInfo tokenInfo = tokenCacheManager.getToken(
                IGetToken.TokenType.VALID,
                s3UpLoadToken.mPath,
                null,
                queryParams, getTokenInterface);
        // The token and policy are appended as returned; the date is URL-encoded.
        String valid_path = "dentries/actions/valid?"
                + queryParams
                + "&token=" + tokenInfo.token
                + "&policy=" + tokenInfo.policy
                + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        return valid_path;
    }

    @Override
    public Dentry valid(String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope,
                        final IGetToken getTokenInterface) throws Exception {
        String valid_path = getValidPath(serviceName, s3UpLoadToken, scope, getTokenInterface);
        // Prefixes the service API host, resolved via "${ContentBaseUrl}", before asking the
        // adapter to validate.
        String validUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + valid_path;
        return mPlatformAdapter.valid(validUrl);
    }

    /**
     * Returns the directory path rather than the file name, matching the cover-by-path helper.
     */
    @Override
    public String getTarget() {
        return mPath;
    }
}
