/*
 * Drives a multipart upload that overwrites an existing entry identified by its dentry id. Each
 * token method signs the base URL as an UPLOAD_DIRECT request for that dentry id and passes the
 * id, parsed as a UUID, to the platform adapter's "ById" calls. Validation builds a signed query
 * naming the dentry and the uploaded inode, then calls the adapter with the full URL.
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
import java.util.UUID;

public class S3MultiCoverUploadByIdHelper extends IS3MultiUploadHelper {
    private String mDentryId;
    private PlatformAdapter mPlatformAdapter;
    public S3MultiCoverUploadByIdHelper(String dentryId, PlatformAdapter platformAdapter) {
        mDentryId = dentryId;
        mPlatformAdapter = platformAdapter;
    }
    @Override
    public String getLocalKey(String taskId, int partCount) {
        // The key is an MD5 of the task id, the "DENTRY_ID" tag and the dentry id, followed by "_"
        // and the dentry id. For example, task "t1" with dentry "abc" hashes "t1DENTRY_IDabc" and
        // appends "_abc". The tag keeps these keys apart from the path-based helpers.
        return MD5.getMD5(taskId + "DENTRY_ID" + mDentryId) + "_" + mDentryId;
    }

    @Override
    public String getCopyFileName() {
        return mDentryId;
    }

    public String getInitiateUploadToken(final String baseUrl, final String contentType, final long length,
                                         final Map<String,Object> customField,
                                         final IGetToken getTokenInterface) throws Exception {
        // The resource path is null and the dentry id is passed, so the request is signed for the
        // dentry rather than for a path.
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, null, mDentryId, getTokenInterface);
        // UUID.fromString throws IllegalArgumentException if the stored dentry id is not in UUID
        // form; this holds for all three token methods.
        return mPlatformAdapter.getInitiateMultipartUploadTokenById(url, UUID.fromString(mDentryId),
                contentType, length, customField);
    }

    public String getUploadPartToken(final String baseUrl, final String uploadId,
                                     final Map<String,Object> customField,
                                     final IGetToken getTokenInterface) throws Exception {
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, null, mDentryId, getTokenInterface);
        // Takes the uploadId that identifies the multipart session whose next part is being
        // signed.
        return mPlatformAdapter.getMultipartUploadPartTokenById(url, UUID.fromString(mDentryId), uploadId, customField);
    }

    public String getCompleteUploadToken(final String baseUrl, final String uploadId,
                                         final Map<String,Object> customField,
                                         final IGetToken getTokenInterface) throws Exception {
        String url = RequestUtil.urlAddTokenParams(baseUrl, IGetToken.TokenType.UPLOAD_DIRECT, null, mDentryId, getTokenInterface);
        // Uses the same uploadId as the part requests to close the session.
        return mPlatformAdapter.getCompleteMultipartUploadTokenById(url, UUID.fromString(mDentryId), uploadId, customField);
    }

    @Override
    public String getValidPath(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope, IGetToken getTokenInterface) throws DaoException {
        // serviceName, inodeId and dentryId go into the query as they are, without URL encoding.
        // The same string is also passed as the signing input below, so the signed query and the
        // sent query match.
        String queryParams = "serviceName=" + serviceName
                + "&inodeId=" + s3UpLoadToken.mINodeId
                + "&dentryId=" + mDentryId
                + "&scope=" + scope;

        TokenCacheManager tokenCacheManager = TokenCacheManager.getInstance();
        // Asks the shared token cache for a VALID token keyed by the dentry id and this query; a
        // failure to get one surfaces as DaoException.
        TokenInfo tokenInfo = tokenCacheManager.getToken(
                IGetToken.TokenType.VALID,
                null,
                mDentryId,
                queryParams, getTokenInterface);
        // Only the date is URL-encoded here; the token and policy are appended as returned.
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
        // HostUtils resolves the API host for the service, with "${ContentBaseUrl}" as the second
        // argument. The relative valid path is then appended directly to it.
        String validUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + valid_path;
        return mPlatformAdapter.valid(validUrl);
    }

    /**
     * Identifies the upload target by its dentry id, the same value used for the copy file name.
     */
    @Override
    public String getTarget() {
        return mDentryId;
    }
}
