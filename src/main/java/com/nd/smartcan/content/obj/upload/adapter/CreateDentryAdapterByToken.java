/*
 * Requests an upload credential for a local file under token authentication. It first asks the
 * caller's IGetToken for an UPLOAD_DIRECT TokenInfo on the file's full path and rejects it unless
 * token, policy and dateTime are all non-empty. It then builds a direct-upload URL from those
 * values and picks the simple or chunked-initiate request from PlatformAdapter by file size,
 * returning the response text.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.util.Map;

/**
 * 创建上传文件使用的API(使用token认证)
 */
public class CreateDentryAdapterByToken extends PlatformAdapter {

    public CreateDentryAdapterByToken(String serviceName, String tag) {
        super(serviceName, tag);
    }

    public String createUploadToken(final String serviceName, final IGetToken token, final String dentryName,
        final String dentryPath, final Map<String, Object> extraParams, final File file, final String md5) throws Exception {
        // The path argument joins dentryPath and dentryName with a slash, so "/docs" and "a.txt"
        // give "/docs/a.txt".
        TokenInfo tokenInfo = token.getToken(IGetToken.TokenType.UPLOAD_DIRECT, dentryPath + "/" + dentryName,
                null, "serviceName=" + serviceName);

        // Each of these checks throws a plain Exception before the URL is built, so an incomplete
        // TokenInfo never reaches the upload-credential request.
        if (tokenInfo == null) {
            throw new Exception("tokenInfo must not be null");
        }
        if (tokenInfo.token == null || tokenInfo.token.equals("")) {
            throw new Exception("token must not be null");
        }
        if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
            throw new Exception("policy must not be null");
        }
        if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
            throw new Exception("date must not be null");
        }
        // Only dateTime is URL-encoded; token and policy are appended exactly as returned.
        String strUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}")
                + "upload/actions/direct?serviceName=" + serviceName + "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);

        if (strUrl.contains("${ContentBaseUrl}")) {
            strUrl = strUrl.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }

        //调用SDK接口获取token
        String dentryToken;

        // With the default threshold of 5,242,880 bytes, a file of exactly that size takes the
        // chunked path.
        boolean multipartUpload = file.length() >= DEFAULT_MAX_UPLOAD_LENGTH;
        if (multipartUpload) {
            dentryToken = getInitiateMultipartUploadToken(strUrl, dentryName, dentryPath, md5, file.length(), extraParams);

        } else {
            dentryToken = getUploadToken(strUrl, dentryName, dentryPath, md5, file.length(), extraParams);
        }

        return dentryToken;
    }

}
