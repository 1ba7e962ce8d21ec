/*
 * Finishes an S3 multipart upload under the Failover loop. failOver asks the service, through the
 * helper, for a completion token and adds the failover info as the uploadChoiceCDN URL parameter.
 * execute then passes that token's request fields to completeMultipartUpload, along with the
 * stored upload id and ETag map. So each retry fetches a new token before it tries to complete
 * again.
 */
package com.nd.smartcan.content.obj.failover;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class S3MultiUploadCompleteExecutor implements IExecutor<S3UpLoadToken, String> {

    private IS3MultiUploadHelper mS3MultiUploadHelper;

    private String mRemoteUrl;
    private String mUploadId;
    private String mObjectName;
    private Map<Integer, String> mEtags;
    private IGetToken mIGetToken;
    private Map<String, Object> mRequestPropertyMap;
    private IUpLoader mS3UpLoader;

    public S3MultiUploadCompleteExecutor(String remoteUrl, String uploadId, String objectName,
                                         Map<Integer, String> eTags, IGetToken IGetToken,
                                         Map<String, Object> requestProperts,
                                         IS3MultiUploadHelper multiUpload,
                                         IUpLoader s3Uploader) {
        mS3MultiUploadHelper = multiUpload;

        this.mRemoteUrl = remoteUrl;
        this.mUploadId = uploadId;
        this.mObjectName = objectName;
        // The ETag map is kept by reference, so any change the caller makes before execute runs is
        // seen by the upload call.
        this.mEtags = eTags;
        this.mIGetToken = IGetToken;
        this.mRequestPropertyMap = requestProperts;

        this.mS3UpLoader  = s3Uploader;
    }
    @Override
    public S3UpLoadToken failOver(Object failOverInfo) throws Exception {
        // failOverInfo must not be null, since toString is called on it; its text becomes the
        // uploadChoiceCDN value.
        String requestUrl = RequestUtil.urlAddParam(mRemoteUrl, "uploadChoiceCDN", failOverInfo.toString());
        // uploadId and objectName are inserted into the JSON body as escaped string values.
        String requestBody = "{\"uploadId\":" + JSONObject.quote(String.valueOf(mUploadId)) + ",\"objectName\":" + JSONObject.quote(String.valueOf(mObjectName)) + "}";

        String httpResult = mS3MultiUploadHelper.getCompleteUploadToken(requestUrl, requestBody, mRequestPropertyMap, mIGetToken);
        return ClientResourceUtils.stringToObj(httpResult, S3UpLoadToken.class);
    }

    @Override
    public String execute(S3UpLoadToken upLoadToken) throws Exception {

        Map<String, Object> uploadParamMap = new HashMap<String, Object>();
        convertUploadData(upLoadToken, uploadParamMap);

        mS3UpLoader.completeMultipartUpload(uploadParamMap, mUploadId, mEtags);
        // Returns the fixed text "success" whenever completeMultipartUpload returns without
        // throwing. Failures surface only as exceptions, which Failover inspects to decide whether
        // to retry.
        return "success";

    }

    private void convertUploadData(S3UpLoadToken upLoadTokenDto, Map<String, Object> uploadParams) {
        // If the token or its upload params are null, the map stays empty and the upload call
        // receives no Date, Authorization, Url or Host entries.
        if (null != upLoadTokenDto && null != upLoadTokenDto.mUpLoadParams && null != uploadParams) {
            uploadParams.put("Date", upLoadTokenDto.mUpLoadParams.getmUploadDate());
            uploadParams.put("Authorization", upLoadTokenDto.mUpLoadParams.getmUploadToken());
            uploadParams.put("Url", upLoadTokenDto.mUpLoadParams.getmUploadUrl());
            uploadParams.put("Host", upLoadTokenDto.mUpLoadParams.getmUploadHost());
            uploadParams.put("upload_headers", upLoadTokenDto.mUpLoadParams.getUpLoadHeaders());
            uploadParams.put("upload_method", upLoadTokenDto.mUpLoadParams.getUpLoadMethod());
        }
    }

}
