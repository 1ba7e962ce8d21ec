/*
 * Starts an S3 multipart upload under the Failover loop. failOver requests an initiation token for
 * the file's MD5 and byte length, adding the failover info as the uploadChoiceCDN URL parameter.
 * execute passes that token's fields to initiateMultipartUpload and returns its string result. So
 * a retry fetches a fresh token before it initiates again.
 */
package com.nd.smartcan.content.obj.failover;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class S3MultiUploadInitExecutor implements IExecutor<S3UpLoadToken, String> {

    private IS3MultiUploadHelper mS3MultiUploadHelper;
    private String mServiceName;
    private String mRemoteUrl;
    private String mMd5;
    private File mLocalFile;
    private IGetToken mIGetToken;
    private Map<String, Object> mRequestPropertyMap;
    private IUpLoader mS3UpLoader;

    public S3MultiUploadInitExecutor(String serviceName, String remoteUrl, String md5, File localFile,
                                     IGetToken IGetToken, Map<String, Object> requestProperts,
                                     IS3MultiUploadHelper multiUpload,
                                     IUpLoader s3Uploader) {

        mS3MultiUploadHelper = multiUpload;
        this.mServiceName = serviceName;
        this.mRemoteUrl = remoteUrl;
        this.mMd5 = md5;
        this.mLocalFile = localFile;
        this.mIGetToken = IGetToken;
        this.mRequestPropertyMap = requestProperts;

        this.mS3UpLoader  = s3Uploader;
    }

    @Override
    public S3UpLoadToken failOver(Object iFailOverInfo) throws Exception {

        // failOverInfo must not be null, because toString is called on it.
        String mRequestUrl = RequestUtil.urlAddParam(mRemoteUrl, "uploadChoiceCDN", iFailOverInfo.toString());
        // File.length() is read on each call, so the size reflects the file at that moment; it is
        // 0 for a file that does not exist.
        String httpResult = mS3MultiUploadHelper.getInitiateUploadToken(mRequestUrl, mMd5, mLocalFile.length(), mRequestPropertyMap, mIGetToken);
        return ClientResourceUtils.stringToObj(httpResult, S3UpLoadToken.class);
    }

    @Override
    public String execute(S3UpLoadToken upLoadToken) throws Exception {

        Map<String, Object> uploadParamMap = new HashMap<String, Object>();
        convertUploadData(upLoadToken, uploadParamMap);

        // The token's Date, Authorization, Url, Host, headers and method go into one map. If the
        // token or its params are null, the map is empty.
        return mS3UpLoader.initiateMultipartUpload(uploadParamMap);

    }

    private void convertUploadData(S3UpLoadToken upLoadTokenDto, Map<String, Object> uploadParams) {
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
