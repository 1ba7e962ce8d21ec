package com.nd.smartcan.content.s3.upload;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * S3协议上传：整体上传、分块上传（初始化、上传分块、完成）。tokenMap中为上传地址（Url）、签名等参数
 */
public interface IUpLoader {
    /**
     * 上传整个文件
     *
     * @return 服务端回包
     */
    String putObject(Map<String, Object> tokenMap, File file, IProgressListener listener) throws Exception;

    /**
     * 上传数据流
     *
     * @return 服务端回包
     */
    String putObject(Map<String, Object> tokenMap, InputStream inStreams, Long contentlength,
                     IProgressListener listener) throws Exception;

    /**
     * @return 分块上传的uploadId
     */
    String initiateMultipartUpload(Map<String, Object> tokenMap) throws Exception;

    /**
     * @return 分块的etag
     */
    String multipartUploadPartByFile(Map<String, Object> tokenMap, String uploadId, File file,
                                     IProgressListener listener) throws Exception;

    String multipartUploadPartByStream(Map<String, Object> tokenMap, String uploadId, InputStream fis,
                                       Long fileLength);

    /**
     * @param partETags 分块号到etag
     */
    void completeMultipartUpload(Map<String, Object> tokenMap, String uploadId,
                                 Map<Integer, String> partETags) throws Exception;

    /**
     * @param type 取签名所需的附加参数的类型
     * @return 附加参数（查询串形式），没有时为""
     */
    String getTokenParams(int type);
}
