/*
 * Requests an upload credential for a local file under session authentication. It builds a
 * direct-upload URL carrying serviceName and the session UUID. It then asks the inherited
 * PlatformAdapter methods for a simple-upload token, or for a chunked-upload initiate token when
 * the file has at least DEFAULT_MAX_UPLOAD_LENGTH bytes, and returns the response text unchanged.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 创建上传文件使用的API(使用session认证)
 */
public class CreateDentryAdapterBySession extends PlatformAdapter {

    public CreateDentryAdapterBySession(String serviceName, String tag) {
        super(serviceName, tag);
    }

    public String createUploadToken(final String serviceName, final UUID session,
        final String dentryName, final String dentryPath, final Map<String, Object> extraParams, final File file,
        final String md5) throws Exception {
        String strUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/direct?serviceName=" + serviceName + "&session=" + session;
        // If HostUtils hands back the placeholder unresolved, the ContentBaseUrl argument from
        // GlobalHttpConfig is substituted in its place.
        if (strUrl.contains("${ContentBaseUrl}")) {
            strUrl = strUrl.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }

        //调用SDK接口获取token
        String token;

        boolean multipartUpload = file.length() >= DEFAULT_MAX_UPLOAD_LENGTH;
        if (multipartUpload) {
            token = getInitiateMultipartUploadToken(strUrl, dentryName, dentryPath, md5, file.length(), extraParams);

        } else {
            token = getUploadToken(strUrl, dentryName, dentryPath, md5, file.length(), extraParams);
        }

        return token;
    }

}
