/*
 * Builds multipart form requests to a content service that return upload credentials for direct
 * simple uploads and for the initiate, part and complete stages of chunked uploads, plus a Dentry
 * lookup by URL. Each credential method copies the caller's extraParams (only its scope for the
 * ByPath variants) into a fresh map and sets its own fixed fields over them. It then lets
 * RequestUtil.addSdpInfo see the map and request, sends every entry as a string part and returns
 * the response body as text. The three families name the target differently: name plus path, a
 * dentryId, or one filePath.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import android.util.Log;

import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.obj.restricte.RestricteUploader;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.HttpResponse;

/**
 * 平台适配层基类
 */
public abstract class PlatformAdapter {

    /**
     * The tag is the simple name of PlatformAdapterBySession, so log lines from every subclass
     * appear under that tag.
     */
    private final static String TAG = PlatformAdapterBySession.class.getSimpleName();

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; the CreateDentry adapters go chunked when file.length()
     * is greater than or equal to this. It is not final, so assigning it changes the threshold for
     * every adapter in the process.
     */
    public static int DEFAULT_MAX_UPLOAD_LENGTH = 5 * 1024 * 1024;    //默认超过该大小使用分块上传

    public static final int MAX_RETRY_TIME = 3;

    /**
     * Built per adapter in the constructor from serviceName and tag; its getTokenParams supplies
     * the tokenParams field of the first request of each upload.
     */
    public IUpLoader mS3UpLoader;

    public GetFileImpl mIGetFile;

    public PlatformAdapter(String serviceName, String tag) {
        mS3UpLoader = new RestricteUploader(serviceName, tag);
        mIGetFile = new GetFileImpl();
    }

    /**
     * Shared by the three simple-upload methods. Unlike the chunked-upload methods, it rethrows a
     * failed request after logging it. A null restParams just yields an empty body.
     */
    private String baseGetUploadToken(String url, Map<String, Object> restParams) throws Exception{
        //调用SDK接口获取S3上传凭证（文件上传使用）
        CsRequest request = new CsRequest(url);
        // Runs before the map is turned into parts, so any entry it puts into restParams is sent
        // as well.
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        if (restParams != null) {
            Set<String> keys = restParams.keySet();
            for (String key : keys) {
                // Every value is sent as its toString form, so size 1024L becomes "1024" and a
                // UUID its canonical text; a null value throws NullPointerException here.
                typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
            }
        }
        request.setData(typedMultipart);
        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // Rethrown so the caller of getUploadToken and its siblings sees the failure.
            throw e;
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * 获取简单上传凭证
     */
    public String getUploadToken(String url, String dentryName, String dentryPath, String md5, long size, Map<String, Object> extraParams) throws Exception {
        // A fresh map per call keeps the caller's extraParams unchanged.
        Map<String, Object> restParams = new HashMap<String, Object>();
        // Copied first so the fixed keys below win: extraParams {"name":"x"} with dentryName
        // "a.txt" sends name "a.txt". extraParams must be non-null, since HashMap.putAll throws on
        // null.
        restParams.putAll(extraParams);
        restParams.put("name", dentryName);
        restParams.put("path", dentryPath);
        restParams.put("md5", md5);
        restParams.put("size", size);
        // Simple uploads pass 0 and chunked-upload initiation passes 1; the part and complete
        // stages send a caller-supplied s3Token instead.
        restParams.put("tokenParams", mS3UpLoader.getTokenParams(0));
        return baseGetUploadToken(url, restParams);
    }


    /**
     * Same as getUploadToken but addresses an existing entry by dentryId, with no name or path
     * fields.
     */
    public String getUploadTokenById(String url, UUID dentryId, String md5, long size, Map<String, Object> extraParams) throws Exception {
        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.putAll(extraParams);
        restParams.put("dentryId", dentryId);   // 覆盖
        restParams.put("md5", md5);
        restParams.put("size", size);
        restParams.put("tokenParams", mS3UpLoader.getTokenParams(0));
        return baseGetUploadToken(url, restParams);
    }

    public String getUploadTokenByPath(String url, String dentryName, String dentryPath, String md5, long size, Map<String, Object> extraParams) throws Exception {
        Map<String, Object> restParams = new HashMap<String, Object>();
        // The ByPath variants forward only scope from extraParams, converted to an int ("2"
        // becomes 2), and accept a null map. Any other extra key is dropped, and a non-numeric
        // scope throws NumberFormatException.
        if (extraParams != null && extraParams.get("scope") != null) {
            restParams.put("scope", Integer.parseInt(extraParams.get("scope").toString()));
        }
        // "/docs" and "a.txt" become "/docs/a.txt"; a path that already ends in "/" would give a
        // double slash.
        restParams.put("filePath", dentryPath + "/" + dentryName);   // 覆盖
        restParams.put("md5", md5);
        restParams.put("size", size);
        restParams.put("tokenParams", mS3UpLoader.getTokenParams(0));
        return baseGetUploadToken(url, restParams);
    }

    /**
     * 初始化分块上传时，获取上传凭证
     * @param url 用于获取凭证的URL
     * @param name  (dentryName) 文件名
     * @param path (dentryPath) 文件夹
     * @param md5  md5值
     * @param size 文件长度
     */
    public String getInitiateMultipartUploadToken(String url, String name, String path, String md5, long size, Map<String, Object> extraParams) {
        //调用SDK接口获取S3上传初始化凭证（文件上传使用）
        CsRequest request = new CsRequest(url);

        // Also needs a non-null extraParams for putAll, and its explicit fields override
        // same-named extra keys.
        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.putAll(extraParams);
        restParams.put("name", name);
        restParams.put("path", path);
        restParams.put("md5", md5);
        restParams.put("size", size);
        // The initiate stage sends direct 1 with chunkType 1; part requests send chunkType 2 and
        // completion sends chunkType 3 without direct.
        restParams.put("direct", 1);
        restParams.put("chunkType", 1);
        // tokenParams for initiation come from mS3UpLoader with argument 1, unlike the 0 used for
        // simple uploads.
        restParams.put("tokenParams", mS3UpLoader.getTokenParams(1));
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        // On failure the exception is only logged, and the still-null response is passed on to
        // readFromInputStream.
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }


    /**
     * Initiate request addressed by dentryId; otherwise the same fields and failure handling as
     * getInitiateMultipartUploadToken.
     */
    public String getInitiateMultipartUploadTokenById(String url, UUID dentryId, String md5, long size, Map<String, Object> extraParams) {
        CsRequest request = new CsRequest(url);
        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.putAll(extraParams);
        restParams.put("dentryId", dentryId);   // 覆盖
        restParams.put("md5", md5);
        restParams.put("size", size);
        restParams.put("direct", 1);
        restParams.put("chunkType", 1);
        restParams.put("tokenParams", mS3UpLoader.getTokenParams(1));
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * Initiate request addressed by filePath, with only scope taken from extraParams; a null
     * extraParams is accepted.
     */
    public String getInitiateMultipartUploadTokenByPath(String url, String name, String path, String md5, long size, Map<String, Object> extraParams) {
        CsRequest request = new CsRequest(url);
        Map<String, Object> restParams = new HashMap<String, Object>();
        if (extraParams != null && extraParams.get("scope") != null) {
            restParams.put("scope", Integer.parseInt(extraParams.get("scope").toString()));
        }
        restParams.put("filePath", path + "/" + name);   // 覆盖
        restParams.put("md5", md5);
        restParams.put("size", size);
        restParams.put("direct", 1);
        restParams.put("chunkType", 1);
        restParams.put("tokenParams", mS3UpLoader.getTokenParams(1));
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }
    /**
     * 文件分块上传凭证
     */
    public String getMultipartUploadPartToken(String url, String name, String path,
        String s3Token, Map<String, Object> extraParams) {
        //调用SDK接口获取S3分块上传凭证（文件上传使用）
        CsRequest request = new CsRequest(url);

        // Part-token requests copy all of extraParams, so extraParams must be non-null here too.
        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.putAll(extraParams);
        restParams.put("name", name);
        restParams.put("path", path);
        restParams.put("direct", 1);
        restParams.put("chunkType", 2);
        // tokenParams is the caller's s3Token, not a value from mS3UpLoader, so the caller must
        // carry it over from an earlier stage.
        restParams.put("tokenParams", s3Token);
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * Part-token request addressed by dentryId, with the same s3Token handling as the
     * name-and-path form.
     */
    public String getMultipartUploadPartTokenById(String url, UUID dentryId, String s3Token,
        Map<String, Object> extraParams) {
        CsRequest request = new CsRequest(url);

        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.putAll(extraParams);
        restParams.put("dentryId", dentryId);
        restParams.put("direct", 1);
        restParams.put("chunkType", 2);
        restParams.put("tokenParams", s3Token);
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * Part-token request addressed by filePath; only scope survives from extraParams.
     */
    public String getMultipartUploadPartTokenByPath(String url, String name, String path, String s3Token,
        Map<String, Object> extraParams) {
        CsRequest request = new CsRequest(url);
        Map<String, Object> restParams = new HashMap<String, Object>();
        if (extraParams != null && extraParams.get("scope") != null) {
            restParams.put("scope", Integer.parseInt(extraParams.get("scope").toString()));
        }
        restParams.put("filePath", path + "/" + name);
        restParams.put("direct", 1);
        restParams.put("chunkType", 2);
        restParams.put("tokenParams", s3Token);
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * 获取完成分块上传的凭证
     */
    public String getCompleteMultipartUploadToken(String url, String name, String path,
        String s3Token, Map<String, Object> extraParams) {
        //调用SDK接口获取S3完成分块上传凭证（文件上传使用）
        CsRequest request = new CsRequest(url);

        // The complete stage copies extraParams and then sets name, path, chunkType 3 and the
        // caller's s3Token over it.
        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.putAll(extraParams);
        restParams.put("name", name);
        restParams.put("path", path);
        // Unlike the initiate and part requests, no direct field is added here.
        restParams.put("chunkType", 3);
        restParams.put("tokenParams", s3Token);
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * Completion addressed by dentryId; a failed request is logged and not rethrown.
     */
    public String getCompleteMultipartUploadTokenById(String url, UUID dentryId, String s3Token,
        Map<String, Object> extraParams) {
        CsRequest request = new CsRequest(url);

        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.putAll(extraParams);
        restParams.put("dentryId", dentryId);
        restParams.put("chunkType", 3);
        restParams.put("tokenParams", s3Token);
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * Completion addressed by filePath with only scope taken from extraParams.
     */
    public String getCompleteMultipartUploadTokenByPath(String url, String name, String path, String s3Token,
        Map<String, Object> extraParams) {
        CsRequest request = new CsRequest(url);
        Map<String, Object> restParams = new HashMap<String, Object>();
        if (extraParams != null && extraParams.get("scope") != null) {
            restParams.put("scope", Integer.parseInt(extraParams.get("scope").toString()));
        }
        restParams.put("filePath", path + "/" + name);
        restParams.put("chunkType", 3);
        restParams.put("tokenParams", s3Token);
        RequestUtil.addSdpInfo(restParams, request);

        TypedMultipart typedMultipart = new TypedMultipart();
        Set<String> keys = restParams.keySet();
        for (String key : keys) {
            typedMultipart.addPart(key, new TypedString(restParams.get(key).toString()));
        }
        request.setData(typedMultipart);

        HttpResponse response = null;
        try {
            response = request.requestForHttpResponse(1);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        return ClientResourceUtils.readFromInputStream(response);
    }

    /**
     * 请求URL对应的Dentry
     */
    public Dentry valid(final String url) throws Exception {

        // Sends a request to the given URL with no form body and maps the reply to a Dentry; any
        // exception from the request propagates to the caller.
        CsRequest request = new CsRequest(url);
        return request.request(2, Dentry.class);
    }
}
