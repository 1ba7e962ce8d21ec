/*
 * A JavaScript bridge module that exposes content-service operations to web code. The synchronous
 * calls build upload, download and avatar URLs, or a temp-file UUID for a path, and return strings
 * directly. The asynchronous calls first rebuild a Dentry from a nested detailParam JSON string
 * through getDentryFromJson and readJson2Map, then start Dentry.download or dentry.upload. Results
 * flow back through a DataProcessListener: progress goes to callListener, completion to success,
 * and errors to fail. upLoadFileByUUID resolves a file path through JsTempFileManager and may
 * first compress an image through beforeUpload, which classifies the file with a static extension
 * map that is built lazily.
 */
package com.nd.sdp.cs.js;

import android.text.TextUtils;

import com.nd.sdp.cs.utils.ImageUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.content.model.INode;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CS提供的接口
 */
public class CsJsInterface implements IJsModule {
    private static final String TAG = "CsJsInterface";
    /**
     * Extension keys for fileTypeMap. They are lowercase, and the map lookup in getMIMEType is
     * case-sensitive, so "photo.JPG" does not match "jpg" and is treated as UNKNOWN.
     */
    private final static String FILE_TYPE_MP3 = "mp3";
    private final static String FILE_TYPE_M4A = "m4a";
    private final static String FILE_TYPE_WAV = "wav";
    private final static String FILE_TYPE_AMR = "amr";
    private final static String FILE_TYPE_AWB = "awb";
    private final static String FILE_TYPE_WMA = "wma";
    private final static String FILE_TYPE_OGG = "ogg";
    private final static String FILE_TYPE_JPG = "jpg";
    private final static String FILE_TYPE_JPEG = "jpeg";
    private final static String FILE_TYPE_GIF = "gif";
    private final static String FILE_TYPE_PNG = "png";
    private final static String FILE_TYPE_BMP = "bmp";
    private final static String FILE_TYPE_WBMP = "wbmp";

    /**
     * Static and shared by all instances. It stays null until the first getMIMEType call triggers
     * initMIMETypeMap, and it is never cleared afterwards.
     */
    static Map<String, MIMEType> fileTypeMap;

    /**
     * 文件类型
     */
    enum MIMEType {
        /**
         * Returned by getMIMEType when the path is empty, has an empty extension, or has an
         * extension that is not in fileTypeMap. beforeUpload leaves such files unchanged.
         */
        UNKNOWN,
        AUDIO,
        IMAGE
    }

    /**
     * 模块注册名字，供js 调用时使用
     */
    private static final String MODULE_NAME = "sdp.cs,cs";

    /**
     * 获取js调用时模块名字
     */
    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * Synchronous call. Every outcome, including any exception thrown by CsManager, is returned as
     * a protocol message string, so nothing is thrown back to the JavaScript caller.
     */
    @JsMethod(sync = true)
    public String getUpLoadUrl(final INativeContext context, final JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        // optString yields "" when the key is absent, and that empty session is passed on as is.
        // Unlike the transfer methods, this method does not reject a missing session.
        String session = paramJson.optString("session");
        try {
            return ProtocolUtils.getSuccessMessage(true, "returnMessage", CsManager.getUploadCsUrl(session));
        } catch (Exception e) {
            Logger.e(TAG, "getUpLoadUrl" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, "调用出错:" + e.getMessage());
        }
    }


    /**
     * Unlike getUpLoadUrl, this returns the bare URL rather than a protocol message. Every
     * failure, including a missing path or an exception, collapses to "", so callers can only test
     * for emptiness.
     */
    @JsMethod(sync = true)
    public String getDownLoadUrlByPath(final INativeContext context, final JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            return "";
        }
        String path = paramJson.optString("path");
        if (TextUtils.isEmpty(path)) {
            Logger.w(TAG, "path param is null");
            return "";
        }
        String session = paramJson.optString("session");
        // A missing "size" reads as 0, and getCsFileSize maps 0 and any value off its list to
        // null. For example, 240 becomes SIZE_240, while 200 becomes null.
        int fileSize = paramJson.optInt("size");
        try {
            return CsManager.getDownCsUrlByRangePath(path, session, getCsFileSize(fileSize));
        } catch (Exception e) {
            Logger.e(TAG, "getDownLoadUrlByPath" + e.getMessage());
            return "";
        }
    }

    /**
     * 文件下载
     * {
     * localUrl: 本地文件存储地址
     * detailParam: 详细参数json
     * {
     * session : XX
     * dentry : {
     * path : XX,
     * dentryId : XX,
     * parentId : XX
     * .....
     * },
     * size : XX (长度)
     * attachment : XX (false)
     * name : XX
     * ext : XX
     * }
     * }
     *
     * @param context   用于获取当前activity
     * @param paramJson 传递过来的json参数
     */
    @JsMethod(sync = false)
    public void downLoadFile(final INativeContext context, final JSONObject paramJson) {
        // Each validation failure calls context.fail once and returns, so the JavaScript side
        // receives a single terminal callback and the transfer is never started.
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        String localUrl = paramJson.optString("localUrl");
        if (TextUtils.isEmpty(localUrl)) {
            context.fail(ProtocolUtils.getErrorMessage(false, "localUrl param  is null"));
            return;
        }

        // optString on a nested object returns its JSON text, so detailParam may arrive either as
        // an object or as a JSON string. It is parsed again at the next step either way.
        String detailParam = paramJson.optString("detailParam");
        if (TextUtils.isEmpty(detailParam)) {
            context.fail(ProtocolUtils.getErrorMessage(false, "detailParam param  is null"));
            return;
        }

        try {

            JSONObject downParamJson = new JSONObject(detailParam);
            String session = downParamJson.optString("session");
            if (TextUtils.isEmpty(session)){
                context.fail(ProtocolUtils.getErrorMessage(false, "session is null"));
                return;
            }
            // session must be UUID text in the five hyphenated hex groups; UUID.fromString throws
            // IllegalArgumentException for anything else.
            UUID sessionUUID = UUID.fromString(session);
            // A missing "dentry" key gives "", and new JSONObject("") throws JSONException, which
            // is reported through the first catch. The null branch in getDentryFromJson is
            // therefore not reached from this call.
            Dentry dentry = getDentryFromJson(new JSONObject(downParamJson.optString("dentry")));
            // Absent keys fall back to the org.json defaults: size 0, attachment false, and empty
            // name and ext. The "ext" value is passed to Dentry.download as bisId.
            int size = downParamJson.optInt("size");
            boolean attachment = downParamJson.optBoolean("attachment");
            String name = downParamJson.optString("name");
            String bisId = downParamJson.optString("ext");

            // The single-argument listener keeps changeData true, so completion reaches JavaScript
            // as a flattened single-quoted string.
            Dentry.download(localUrl, dentry, size, attachment, sessionUUID, new DataProcessListener(context), name,
                    bisId);

        } catch (JSONException e) {
            // Covers malformed detailParam, dentry, inode, info or meta text, since all of them
            // are parsed inside this try block.
            Logger.w(TAG, "Json 解析失败，所给字符串并不是json字符串 " + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, "which str you give is not a json string " + e
                    .getMessage()));
        } catch (IOException e) {
            // getDentryFromJson and readJson2Map both declare IOException, and it is reported here
            // using only the exception message.
            Logger.w(TAG, "readJson2Map json转map 失败" + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        } catch (DaoException e) {
            // Raised by Dentry.download. Its message is forwarded through context.fail.
            Logger.w(TAG, "download 下载失败" + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        }
    }

    /**
     * Copies dentry fields one by one from JSON. Absent numbers become 0 and absent strings become
     * "". UUID fields are set only when present, and the nested "inode" text is parsed into an
     * INode. The JSON key "hit" feeds setHits.
     */
    private Dentry getDentryFromJson(JSONObject dentryJson) throws IOException, JSONException {
        if (dentryJson == null) {
            return null;
        }
        Dentry dentry = new Dentry();
        dentry.setPath(dentryJson.optString("path"));

        // Each UUID is parsed only when its text is non-empty, because UUID.fromString("") would
        // throw. A missing id therefore leaves Dentry's own default in place.
        if (!TextUtils.isEmpty(dentryJson.optString("dentryId"))) {
            dentry.setDentryId(UUID.fromString(dentryJson.optString("dentryId")));
        }
        if (!TextUtils.isEmpty(dentryJson.optString("parentId"))) {
            dentry.setParentId(UUID.fromString(dentryJson.optString("parentId")));
        }
        if (!TextUtils.isEmpty(dentryJson.optString("serviceId"))) {
            dentry.setServiceId(UUID.fromString(dentryJson.optString("serviceId")));
        }
        if (!TextUtils.isEmpty(dentryJson.optString("inodeId"))) {
            dentry.setINodeId(UUID.fromString(dentryJson.optString("inodeId")));
        }

        dentry.setName(dentryJson.optString("name"));
        dentry.setOtherName(dentryJson.optString("otherName"));

        dentry.setCreateAt(dentryJson.optLong("createAt"));
        dentry.setExpireAt(dentryJson.optLong("expireAt"));

        dentry.setFlag(dentryJson.optInt("flag"));
        dentry.setHits(dentryJson.optInt("hit"));
        // readJson2Map returns null for an absent "info", so setInfo receives null rather than an
        // empty map.
        dentry.setInfo(readJson2Map(dentryJson.optString("info")));
        dentry.setScope(dentryJson.optInt("scope"));
        dentry.setType(dentryJson.optInt("type"));
        dentry.setUpdateAt(dentryJson.optLong("updateAt"));
        dentry.setUid(dentryJson.optLong("uid"));


        // An INode is built and attached only when "inode" is present. Without it, setINode is
        // never called.
        String inodeStr = dentryJson.optString("inode");
        if (!TextUtils.isEmpty(inodeStr)) {
            JSONObject inodeJson = new JSONObject(inodeStr);
            INode inode = new INode();

            if (!TextUtils.isEmpty(inodeJson.optString("inodeId"))) {
                inode.setINodeId(UUID.fromString(inodeJson.optString("inodeId")));
            }
            inode.setMd5(inodeJson.optString("md5"));

            inode.setCreateAt(inodeJson.optLong("createAt"));
            inode.setExt(inodeJson.optString("ext"));
            inode.setIP(inodeJson.optString("ip"));
            inode.setLinks(inodeJson.optInt("links"));

            // inode meta goes through readJson2Map like dentry info, so its values must be JSON
            // strings as well.
            inode.setMeta(readJson2Map(inodeJson.optString("meta")));
            inode.setMIME(inodeJson.optString("mime"));
            inode.setSize(inodeJson.optLong("size"));

            dentry.setINode(inode);
        }
        return dentry;
    }

    /**
     * 文件上传
     * {
     * localUrl : 文件的存储地址，如sdcard中/sdcard/ad.mp3
     * maxReadTime : xx
     * detailParam：上传文件的详细参数
     * {
     * session:UUID
     * maxUploadLength: xx
     * maxConnectTime : xx
     * extendUploadData: xx
     * dentry:{
     * path:
     * dentryId:
     * parentId:
     * name:
     * inodeId:
     * ...
     * inode:{
     * inodeId:
     * size:
     * md5:
     * ...
     * }
     * }
     * }
     * }
     */
    @JsMethod(sync = false)
    public void upLoadFile(final INativeContext context, final JSONObject paramJson) {
        // Validates the input in the same order as downLoadFile, but its transfer tuning comes
        // from two levels: maxReadTime is read from the top-level paramJson, while the other
        // limits are read from detailParam.
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        String localUrl = paramJson.optString("localUrl");
        if (TextUtils.isEmpty(localUrl)) {
            context.fail(ProtocolUtils.getErrorMessage(false, "localUrl param  is null"));
            return;
        }

        String detailParam = paramJson.optString("detailParam");
        if (TextUtils.isEmpty(detailParam)) {
            context.fail(ProtocolUtils.getErrorMessage(false, "detailParam param  is null"));
            return;
        }
        try {
            JSONObject detailObject = new JSONObject(detailParam);
            String session = detailObject.optString("session");
            if (TextUtils.isEmpty(session)){
                context.fail(ProtocolUtils.getErrorMessage(false, "session is null"));
                return;
            }
            UUID sessionUUID = UUID.fromString(session);
            Dentry dentry = getDentryFromJson(new JSONObject(detailObject.optString("dentry")));

            int maxUploadLength = detailObject.optInt("maxUploadLength");
            int maxConnectTime = detailObject.optInt("maxConnectTime");

            // Read from paramJson, not from detailObject. A maxReadTime placed inside detailParam
            // is ignored and becomes 0.
            int maxReadTime = paramJson.optInt("maxReadTime");

            // Always created, so upload receives a non-null, possibly empty ExtendUploadData even
            // when no "extendUploadData" key is sent.
            ExtendUploadData extendUploadData = new ExtendUploadData();
            // originalPath holds the JSON text of "extendUploadData", not a file path. The file
            // path inside it is read separately from "filePath".
            String originalPath = detailObject.optString("extendUploadData");
            if (!TextUtils.isEmpty(originalPath)) {
                JSONObject extendObject = new JSONObject(originalPath);
                if (!TextUtils.isEmpty(extendObject.optString("dentryId"))) {
                    extendUploadData.setDentryId(UUID.fromString(extendObject.optString("dentryId")));
                }
                extendUploadData.setExpireDays(extendObject.optInt("expireDays"));
                extendUploadData.setFilePath(extendObject.optString("filePath"));
                extendUploadData.setOtherName(extendObject.optString("otherName"));
                if (!TextUtils.isEmpty(extendObject.optString("parentId"))) {
                    extendUploadData.setParentId(UUID.fromString(extendObject.optString("parentId")));
                }
                // infoJson and metaJson are kept as JSONObjects, unlike dentry info, which is
                // flattened into a String map.
                if (!TextUtils.isEmpty(extendObject.optString("infoJson"))) {
                    extendUploadData.setInfoJson(new JSONObject(extendObject.optString("infoJson")));
                }
                if (!TextUtils.isEmpty(extendObject.optString("metaJson"))) {
                    extendUploadData.setMetaJson(new JSONObject(extendObject.optString("metaJson")));
                }

            }

            // This listener also keeps changeData true, so the completion payload is flattened the
            // same way as for downloads.
            dentry.upload(localUrl, extendUploadData, context.getContext(), sessionUUID, new DataProcessListener
                            (context), maxUploadLength, maxConnectTime,
                    maxReadTime);
        } catch (JSONException e) {
            Logger.w(TAG, "JSON 解析失败 " + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, "what you give is not a json string " + e.getMessage()));
        } catch (IOException e) {
            Logger.w(TAG, "readJson2Map json转map 失败 " + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        } catch (DaoException e) {
            Logger.w(TAG, "upload 上传失败 " + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        }
    }

    /**
     * initSharedPreferences runs before any parameter check, so it happens even for a null or
     * path-less call. getUUid is given the fixed arguments 0 and 0, and its result is wrapped as a
     * success message.
     */
    @JsMethod(sync = true)
    public String getUUIDbyPath(final INativeContext context, final JSONObject paramJson) {

        JsTempFileManager.instance().initSharedPreferences(context.getContext());

        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        String path = paramJson.optString("path");
        if (TextUtils.isEmpty(path)) {
            return ProtocolUtils.getErrorMessage(false, "path is null");
        }
        return ProtocolUtils.getSuccessMessage(true, "returnMessage", JsTempFileManager.instance().getUUid(path,
                0, 0));
    }

    /**
     * 文件上传
     * {
     * uuid: uuid
     * maxReadTime : xx
     * compressSize : {x: xx, y: xx}
     * detailParam：上传文件的详细参数
     * {
     * session:UUID
     * maxUploadLength: xx
     * maxConnectTime : xx
     * extendUploadData: xx
     * dentry:{
     * path:
     * dentryId:
     * parentId:
     * name:
     * inodeId:
     * ...
     * inode:{
     * inodeId:
     * size:
     * md5:
     * ...
     * }
     * }
     * }
     * }
     */
    @JsMethod(sync = false)
    public void upLoadFileByUUID(final INativeContext context, final JSONObject paramJson) {
        // Order matters here: uuid check, path lookup, optional compression, and only then the
        // detailParam check. A request with a valid uuid but no detailParam still compresses an
        // image before it fails.
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        String uuid = paramJson.optString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            context.fail(ProtocolUtils.getErrorMessage(false, "uuid is null"));
            return;
        }

        // The same preference initialization as in getUUIDbyPath runs before the lookup. An
        // unknown uuid yields an empty path and fails at the next check.
        JsTempFileManager.instance().initSharedPreferences(context.getContext());
        String localUrl =  JsTempFileManager.instance().getFilePathByUUid(uuid);
        if (TextUtils.isEmpty(localUrl)){
            context.fail(ProtocolUtils.getErrorMessage(false, "file path is not exist"));
            return ;
        }

        //图片按compressSize压缩
        localUrl = beforeUpload(context, paramJson, localUrl);

        String detailParam = paramJson.optString("detailParam");
        if (TextUtils.isEmpty(detailParam)) {
            context.fail(ProtocolUtils.getErrorMessage(false, "detailParam param  is null"));
            return;
        }
        try {
            JSONObject detailObject = new JSONObject(detailParam);
            String session = detailObject.optString("session");
            if (TextUtils.isEmpty(session)){
                context.fail(ProtocolUtils.getErrorMessage(false, "session is null"));
                return;
            }
            UUID sessionUUID = UUID.fromString(session);
            Dentry dentry = getDentryFromJson(new JSONObject(detailObject.optString("dentry")));

            int maxUploadLength = detailObject.optInt("maxUploadLength");
            int maxConnectTime = detailObject.optInt("maxConnectTime");

            // As in upLoadFile, maxReadTime comes from the top level and defaults to 0.
            int maxReadTime = paramJson.optInt("maxReadTime");

            ExtendUploadData extendUploadData = new ExtendUploadData();
            String originalPath = detailObject.optString("extendUploadData");
            if (!TextUtils.isEmpty(originalPath)) {
                JSONObject extendObject = new JSONObject(originalPath);
                if (!TextUtils.isEmpty(extendObject.optString("dentryId"))) {
                    extendUploadData.setDentryId(UUID.fromString(extendObject.optString("dentryId")));
                }
                extendUploadData.setExpireDays(extendObject.optInt("expireDays"));
                extendUploadData.setFilePath(extendObject.optString("filePath"));
                extendUploadData.setOtherName(extendObject.optString("otherName"));
                if (!TextUtils.isEmpty(extendObject.optString("parentId"))) {
                    extendUploadData.setParentId(UUID.fromString(extendObject.optString("parentId")));
                }
                if (!TextUtils.isEmpty(extendObject.optString("infoJson"))) {
                    extendUploadData.setInfoJson(new JSONObject(extendObject.optString("infoJson")));
                }
                if (!TextUtils.isEmpty(extendObject.optString("metaJson"))) {
                    extendUploadData.setMetaJson(new JSONObject(extendObject.optString("metaJson")));
                }

            }
            // Passing false makes the listener hand the raw completion result to JavaScript
            // instead of the flattened summary string.
            dentry.upload(localUrl, extendUploadData, context.getContext(), sessionUUID, new DataProcessListener
                            (context, false), maxUploadLength, maxConnectTime,
                    maxReadTime);
        } catch (JSONException e) {
            Logger.w(TAG, "Json 解析失败" + e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, "which str you give is not a json string " + e
                    .getMessage()));
        } catch (IOException e) {
            Logger.w(TAG, "IOException "+e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        } catch (DaoException e) {
            Logger.w(TAG, "DaoException "+e.getMessage());
            context.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
        }

    }

    /**
     * Returns null, not an empty map, for empty text. Values must be JSON strings because each one
     * is cast to String. {"a":"1"} gives {a="1"}, while {"a":1} makes the cast throw
     * ClassCastException, which no caller here catches.
     */
    private Map<String, Object> readJson2Map(String jsonContent) throws IOException, JSONException {
        if (TextUtils.isEmpty(jsonContent)) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();

        JSONObject object = new JSONObject(jsonContent);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = String.valueOf(keys.next());
            String value = (String) object.get(key);
            result.put(key, value);
        }
        return result;
    }

    /**
     * dentryId is passed as text without UUID parsing. Like getDownLoadUrlByPath, it returns the
     * bare URL, or "" on any failure.
     */
    @JsMethod(sync = true)
    public String getDownLoadUrlByDentryId(final INativeContext context, final JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            return "";
        }
        String dentryId = paramJson.optString("dentryId");
        if (TextUtils.isEmpty(dentryId)) {
            Logger.w(TAG, "dentryId param is null");
            return "";
        }
        String session = paramJson.optString("session");
        int fileSize = paramJson.optInt("size");
        try {
            return CsManager.getDownCsUrlByRangeDen(dentryId, session, getCsFileSize(fileSize), null);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
            return "";
        }
    }

    /**
     * optLong defaults to 0, so both a missing uid and an explicit 0 are rejected. The size is
     * passed on raw, without the getCsFileSize whitelist.
     */
    @JsMethod(sync = true)
    public String getAvatarWithUid(final INativeContext context, final JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            return "";
        }
        long uid = paramJson.optLong("uid");
        if (uid == 0) {
            Logger.w(TAG, "uid param is null");
            return "";
        }
        String realm = paramJson.optString("realm");
        int fileSize = paramJson.optInt("size");
        try {
            return CsManager.getRealAvatar(uid, realm, fileSize);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
            return "";
        }
    }

    /**
     * Exact-match lookup. Only 80, 120, 160, 240, 320, 480, 640 and 960 map to a size constant,
     * and every other value, 0 included, returns null, which is passed straight to CsManager.
     */
    private CsManager.CS_FILE_SIZE getCsFileSize(int fileSize) {
        switch (fileSize) {
            case 80:
                return CsManager.CS_FILE_SIZE.SIZE_80;
            case 120:
                return CsManager.CS_FILE_SIZE.SIZE_120;
            case 160:
                return CsManager.CS_FILE_SIZE.SIZE_160;
            case 240:
                return CsManager.CS_FILE_SIZE.SIZE_240;
            case 320:
                return CsManager.CS_FILE_SIZE.SIZE_320;
            case 480:
                return CsManager.CS_FILE_SIZE.SIZE_480;
            case 640:
                return CsManager.CS_FILE_SIZE.SIZE_640;
            case 960:
                return CsManager.CS_FILE_SIZE.SIZE_960;
            default:
                return null;
        }
    }

    /**
     * 文件上传之前处理
     * @param context        上下文
     * @param paramJson 参数Json
     * @param localUrl  文件路径
     * @return 处理后的返回文件路径
     */
    private String beforeUpload(final INativeContext context, final JSONObject paramJson, String localUrl) {
        // Only IMAGE files are compressed. A missing "compressSize" gives "", which makes new
        // JSONObject throw, so compressSize stays null and the original path is returned
        // unchanged.
        MIMEType mimeType = getMIMEType(localUrl);
        if (mimeType.equals(MIMEType.IMAGE)) {
            //判断如果是图片，压缩
            int compressX = 0;
            int compressY = 0;
            JSONObject compressSize = null;
            try {
                compressSize = new JSONObject(paramJson.optString("compressSize"));
                // Absent x or y keys read as 0, and those zeros are passed on to compressPicture
                // as given.
                compressX = compressSize.optInt("x");
                compressY = compressSize.optInt("y");

            } catch (JSONException e) {
                Logger.e(TAG, "Get compress size exception " + e.getMessage());
            }
            //成功获得
            if (compressSize != null) {
                // For example, {"x":800,"y":600} calls compressPicture with 800 and 600, and its
                // returned path replaces localUrl for the upload.
                return ImageUtils.compressPicture(context.getContext(), localUrl, compressX, compressY);
            }
        }
        return localUrl;
    }

    /**
     * Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole path is
     * used: "/sdcard/photo" is not a key and yields UNKNOWN. "/a/b.png" yields IMAGE, and "/a/b."
     * yields "" and so UNKNOWN.
     */
    private MIMEType getMIMEType(String localUrl) {
        if (!TextUtils.isEmpty(localUrl)) {
            String type = localUrl.substring(localUrl.lastIndexOf(".") + 1);
            if (!TextUtils.isEmpty(type)) {
                if (fileTypeMap == null) {
                    initMIMETypeMap();
                }
                MIMEType mimeType = fileTypeMap.get(type);
                if (mimeType != null) {
                    return mimeType;
                }
            }
        }
        return MIMEType.UNKNOWN;
    }

    /**
     * Fills the static map once. The inner null check makes repeated calls do nothing, so entries
     * are never duplicated or reset.
     */
    private void initMIMETypeMap() {
        if (fileTypeMap == null) {
            fileTypeMap = new HashMap<>();
            fileTypeMap.put(FILE_TYPE_MP3, MIMEType.AUDIO);
            fileTypeMap.put(FILE_TYPE_M4A, MIMEType.AUDIO);
            fileTypeMap.put(FILE_TYPE_WAV, MIMEType.AUDIO);
            fileTypeMap.put(FILE_TYPE_AMR, MIMEType.AUDIO);
            fileTypeMap.put(FILE_TYPE_AWB, MIMEType.AUDIO);
            fileTypeMap.put(FILE_TYPE_WMA, MIMEType.AUDIO);
            fileTypeMap.put(FILE_TYPE_OGG, MIMEType.AUDIO);

            fileTypeMap.put(FILE_TYPE_JPG, MIMEType.IMAGE);
            fileTypeMap.put(FILE_TYPE_JPEG, MIMEType.IMAGE);
            fileTypeMap.put(FILE_TYPE_GIF, MIMEType.IMAGE);
            fileTypeMap.put(FILE_TYPE_PNG, MIMEType.IMAGE);
            fileTypeMap.put(FILE_TYPE_BMP, MIMEType.IMAGE);
            fileTypeMap.put(FILE_TYPE_WBMP, MIMEType.IMAGE);

        }
    }

    /**
     * 文件上传下载过程监听器
     */
    private class DataProcessListener implements IDataProcessListener {

        /**
         * The same context receives progress, success and failure for one transfer. One listener
         * is created per call.
         */
        private INativeContext mNativeContext;
        /**
         * true means completion is reported as a flattened protocol message; false means the raw
         * result is forwarded.
         */
        private boolean changeData = true; //是否转换json数据

        /**
         * Used by downLoadFile and upLoadFile, which keeps changeData at its default of true.
         */
        public DataProcessListener(INativeContext inativeContext) {
            mNativeContext = inativeContext;
        }

        /**
         * Used by upLoadFileByUUID with false, so completion sends the raw result.
         */
        public DataProcessListener(INativeContext inativeContext, boolean isChange) {
            mNativeContext = inativeContext;
            this.changeData = isChange;
        }


        /**
         * The start notification is ignored, so JavaScript hears nothing until the first progress
         * or final event.
         */
        @Override
        public void onNotifyBeginExecute(String url, String filePath, boolean isDownload) {

        }

        @Override
        public void onNotifyProgress(String url, String filePath, boolean isDownload, long current, long count) {
            // May fire many times per transfer. For example, current 512 and count 2048 become
            // {'progress':512,'total':2048} after flattening and are sent through callListener,
            // not success.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("progress", current);
                jsonObject.put("total", count);
            } catch (JSONException exception) {
                mNativeContext.fail(ProtocolUtils.getErrorMessage(false, exception.getMessage()));
            }
            //先去除string中的\，再将双引号变换为单引号
            String jsonStr = jsonObject.toString().replace("\\", "").replace("\"", "'");
            // Even after a put failure has called fail, execution continues and this still sends
            // the partially built object.
            mNativeContext.callListener(ProtocolUtils.getSuccessMessage(true, "returnMessage", jsonStr));
        }

        @Override
        public void onNotifyPostExecute(String uploadUrl, String filePath, boolean isDownload, Object error) {
            // If error is null, JSONObject.put with a null value removes the key, so "result" is
            // absent from the payload.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("remoteUrl", uploadUrl);
                jsonObject.put("localFilePath", filePath);
                jsonObject.put("isDownFile", isDownload);
                jsonObject.put("result", error);
            } catch (JSONException e) {
                mNativeContext.fail(ProtocolUtils.getErrorMessage(false, e.getMessage()));
            }
            //先去除string中的\，再将双引号变换为单引号
            if (changeData) {
                String jsonStr = jsonObject.toString().replace("\\", "").replace("\"", "'");
                mNativeContext.success(ProtocolUtils.getSuccessMessage(true, "returnMessage", jsonStr));
            } else {
                // A JSONObject result is passed through as an object, any other result as its
                // toString text, and a null result as "".
                if (error != null) {
                    if (error instanceof JSONObject) {
                        mNativeContext.success((JSONObject) error);
                    } else {
                        mNativeContext.success(error.toString());
                    }

                } else {
                    mNativeContext.success("");
                }

            }

        }

        @Override
        public void onNotifyPostFail(String url, String filePath, boolean isDownload, Exception error) {
            // Forwards only the exception message. This is the terminal callback for a failed
            // transfer.
            mNativeContext.fail(ProtocolUtils.getErrorMessage(false, error.getMessage()));
        }
    }
}
