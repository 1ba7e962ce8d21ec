/*
 * Checks whether a server-published app version is newer than the installed one, and converts that
 * version record between forms. asyncGetVersion checks its arguments and hands getRemoteVersion to
 * an executor. getRemoteVersion makes a blocking OkHttp call, turns the body into an
 * IVersionEntity through the supplied converter and reports each outcome through the callback.
 * needUpdate combines getVersionStatus, getAppVersionCode and a version code read from the
 * "sp_apf_update" preferences to decide whether an update applies. The other static methods copy
 * an IVersionInfo to and from a JSONObject or HashMap using one shared set of
 * ".KEY_VERSION_INFO_*" keys, with patch lists written as JSON arrays of four string fields.
 */
package com.nd.apf.update.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.Constant.UpdateState;
import com.nd.apf.update.version.interfaces.ICheckUpdateCallback;
import com.nd.apf.update.version.interfaces.IVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionEntity;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测版本工具类
 */
public final class VersionTools {
    private static final String TAG = VersionTools.class.getSimpleName();

    /**
     * 异步获取线上版本
     * @param executor 线程池
     * @param converter 转换器
     * @param request 请求
     * @param callback 回调
     */
    public static void asyncGetVersion(Executor executor, final IVersionConverter converter, final Request request,
            final ICheckUpdateCallback callback) {
        // Each failed argument check only logs and returns, so the callback is never told. A null
        // executor, converter or request therefore leaves the caller waiting with no result or
        // error.
        if (null == executor) {
            Logger.e(TAG, "executor is null");
            return;
        }

        if (null == converter) {
            Logger.e(TAG, "converter is null");
            return;
        }

        if (null == request) {
            Logger.e(TAG, "request is null");
            return;
        }

        if (null == callback) {
            Logger.e(TAG, "callback is null");
            return;
        }

        // The network request and every callback method run on the executor's thread, not on the
        // caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getRemoteVersion(converter, request, callback);
            }
        });
    }

    /**
     * 获取远程版本
     * @param converter 数据接口返回实体类转换器
     * @param request 请求
     * @param callback 结果回调
     */
    static void getRemoteVersion(IVersionConverter converter, Request request, final ICheckUpdateCallback callback) {
        // This method is package-private and can be called directly, so it repeats the checks.
        // Unlike asyncGetVersion, it reports a missing request or converter through onException,
        // because a callback is known to exist at that point.
        if (callback == null) {
            Logger.e(TAG, "callback is null");
            return;
        }

        // A request whose URL renders as an empty string is rejected in the same way as a null
        // request.
        if (request == null || TextUtils.isEmpty(request.url().toString())) {
            Logger.e(TAG, "request is null");
            callback.onException(new Exception("the request is null"));
            return;
        }

        if (converter == null) {
            Logger.e(TAG, "versionConverter is null");
            callback.onException(new Exception("the versionConverter is null"));
            return;
        }

        try {
            // A new client is built for each check. call.execute() blocks the current thread until
            // a response arrives or an IOException is thrown, so this must not run on a thread
            // that cannot block.
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            Response okHttpResponse = call.execute();

            // For a successful status, onRequestSuccess fires before the body is parsed. One check
            // can therefore produce onRequestSuccess followed by onException, for example when the
            // converter returns null or the body carries no data.
            if (okHttpResponse.isSuccessful()) {
                callback.onRequestSuccess(okHttpResponse.code());
                // The whole body is read into a string. Any runtime exception from the converter
                // falls through to the generic catch below and is reported through onException.
                IVersionEntity versionEntity = converter.json2pojo(okHttpResponse.body().string());
                if (versionEntity == null) {
                    Logger.e(TAG, "versionEntity is null");
                    callback.onException(new Exception("versionEntity is null"));
                } else {
                    // A converted entity with null data means the service answered with an error
                    // payload. Its code and message are copied into the exception text so the
                    // caller can see them.
                    IVersionInfo versionInfo = versionEntity.getData();
                    if (versionInfo == null) {
                        Logger.e(TAG, "versionInfo is null");
                        callback.onException(new Exception("service return code = " + versionEntity.getCode()
                            + ", message = " + versionEntity.getMsg()));
                    } else {
                        callback.onSuccess(versionInfo);
                    }
                }
            } else {
                // On a non-success status the response is closed first. code() and message() come
                // from the status line, which stays readable after the body is closed.
                okHttpResponse.close();
                callback.onRequestFailure(okHttpResponse.code(), okHttpResponse.message());
            }
        } catch (IOException e) {
            // Network and body-read failures land in this catch. Every other exception is caught
            // next, including one thrown by a callback method itself, and both cases end in
            // onException.
            Logger.e(TAG, "getRemoteVersion catch IOException : " + e.getMessage());
            callback.onException(e);
        } catch (Exception e) {
            Logger.e(TAG, "getRemoteVersion catch Exception : " + e.getMessage());
            callback.onException(e);
        }
    }

    /**
     * 判断是否需要升级
     * @param context 上下文
     * @param versionInfo 版本信息
     * @param isCheckBefore 是否重复检测版本，true：同一版本，也可以进行多次检测版本升级，false：同一版本，只检测一次
     * @return true：需要升级，false：没必要升级
     */
    public static boolean needUpdate(Context context, IVersionInfo versionInfo, boolean isCheckBefore) {
        // With no context, the installed version cannot be read, so the method answers that no
        // update is needed.
        if (context == null) {
            Logger.w(TAG, "needUpdate context is null");
            return false;
        }

        boolean hasNeedUpdate = false;
        // getAppVersionCode yields 0 when package info cannot be read. Any positive remote code
        // then counts as newer.
        UpdateState state = getVersionStatus(versionInfo, getAppVersionCode(context));
        // The stored code only suppresses optional updates; a forced update is never held back by
        // it. Example: remote code 12, stored code 12, isCheckBefore false returns false, while
        // remote code 13 goes on to return true. Both codes must be decimal integer strings here,
        // because Integer.parseInt throws NumberFormatException otherwise.
        if (state == UpdateState.CHECK_UPDATE_UNFORCE_UPDATE && !isCheckBefore) {
            String localLatestVersionCode = getLocalLatestVersionCode(context);
            if (Integer.parseInt(versionInfo.getVersionCode()) <= Integer.parseInt(localLatestVersionCode)) {
                Logger.i(TAG, "不重复检测版本，且服务端最新版本与本地安装包版本相同");
                return false;
            }
        }

        // Only the two update states return true. CHECK_UPDATE_LATEST and
        // CHECK_UPDATE_REQUEST_ERROR both return false.
        if (state == UpdateState.CHECK_UPDATE_FORCE_UPDATE || state == UpdateState.CHECK_UPDATE_UNFORCE_UPDATE) {
            hasNeedUpdate = true;
        }

        return hasNeedUpdate;
    }

    /**
     * 通过远程版本信息判断更新状态
     * @param versionInfo 远程版本信息
     * @param appVersionCode 当前App的版本号
     * @return 更新状态
     */
    public static UpdateState getVersionStatus(IVersionInfo versionInfo, int appVersionCode) {
        // A missing version record maps to a request error rather than to "latest", which keeps a
        // failed check apart from an up-to-date app.
        if (versionInfo == null) {
            return UpdateState.CHECK_UPDATE_REQUEST_ERROR;
        }

        int remoteVersionCode = CommonTools.toInt(versionInfo.getVersionCode());
        // The comparison is strict, so equal codes count as latest. Example: app 10 and remote 10
        // give LATEST; remote 11 with the force flag false gives UNFORCE_UPDATE; remote 11 with
        // the flag true gives FORCE_UPDATE.
        if (remoteVersionCode > appVersionCode) {
            if (versionInfo.isForceUpdate()) {
                return UpdateState.CHECK_UPDATE_FORCE_UPDATE;
            } else {
                return UpdateState.CHECK_UPDATE_UNFORCE_UPDATE;
            }
        } else {
            return UpdateState.CHECK_UPDATE_LATEST;
        }
    }

    /**
     * 获取当前App的版本号
     * @param context 上下文
     * @return 当前App的版本号
     */
    public static int getAppVersionCode(Context context) {
        // The code stays 0 when the context is null or the package lookup fails. Failures are only
        // logged, never rethrown.
        int versionCode = 0;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                // The flags value 0 asks for the basic PackageInfo of this app's own package, and
                // only its integer versionCode is used.
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.w(TAG, "getAppVersionCode():" + e.getMessage());
            } catch (Exception e) {
                Logger.w(TAG, "getAppVersionCode():" + e.getMessage());
            }
        }
        return versionCode;
    }

    /**
     * 远程升级版本信息转Json
     * @param versionInfo 远程升级版本信息 {@link IVersionInfo}
     * @return json {@link JSONObject}
     */
    public static JSONObject versionInfo2Json(IVersionInfo versionInfo) {
        // These keys must stay identical to those read in json2VersionInfo, otherwise stored
        // records no longer read back. The org.json put drops a key whose value is null, and
        // optString later returns "" for it, so null fields come back as empty strings. Any
        // JSONException discards the partly filled object and the method returns null.
        if (versionInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(".KEY_VERSION_INFO_ID", versionInfo.getId());
                jsonObject.put(".KEY_VERSION_INFO_SIZE", versionInfo.getSize());
                jsonObject.put(".KEY_VERSION_INFO_NAME", versionInfo.getVersionName());
                jsonObject.put(".KEY_VERSION_INFO_CODE", versionInfo.getVersionCode());
                jsonObject.put(".KEY_VERSION_INFO_DESCRIBE", versionInfo.getVersionDescribe());
                jsonObject.put(".KEY_VERSION_INFO_IS_FORCE_UPDATE", versionInfo.isForceUpdate());
                jsonObject.put(".KEY_VERSION_INFO_DOWNLOAD_URL", versionInfo.getDownloadUrl());
                jsonObject.put(".KEY_VERSION_INFO_CHECKSUM", versionInfo.getChecksum());
                jsonObject.put(".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL", versionInfo.getPatchDownloadUrl());
                jsonObject.put(".KEY_VERSION_INFO_PATCH_CHECKSUM", versionInfo.getPatchChecksum());
                jsonObject.put(".KEY_VERSION_INFO_PATCH_ORIGIN_CHECKSUM", versionInfo.getPatchOriginChecksum());
                jsonObject.put(".KEY_VERSION_INFO_PATCH_SIZE", versionInfo.getPatchSize());
                // A null patch list makes patchList2Json return null, so the key is left out.
                // json2VersionInfo then reads a null array and returns a null list.
                jsonObject.put(".KEY_VERSION_INFO_PATCH_LIST", patchList2Json(versionInfo.getPatchList()));
            } catch (JSONException e) {
                e.printStackTrace();

                return null;
            }
            return jsonObject;
        }

        return null;
    }

    /**
     * json到远程升级版本信息
     * @param versionInfoJson json
     * @return 远程升级版本信息 {@link IVersionInfo}
     */
    public static IVersionInfo json2VersionInfo(String versionInfoJson) {
        if (!TextUtils.isEmpty(versionInfoJson)) {
            try {
                final JSONObject jsonObject = new JSONObject(versionInfoJson);

                // The returned view holds the parsed JSONObject and reads it on every getter call.
                // Missing keys give "" or false rather than null, and getPatchList builds a new
                // list on each call.
                return new IVersionInfo() {
                    @Override
                    public String getId() {
                        return jsonObject.optString(".KEY_VERSION_INFO_ID");
                    }

                    @Override
                    public String getSize() {
                        return jsonObject.optString(".KEY_VERSION_INFO_SIZE");
                    }

                    @Override
                    public String getVersionName() {
                        return jsonObject.optString(".KEY_VERSION_INFO_NAME");
                    }

                    @Override
                    public String getVersionCode() {
                        return jsonObject.optString(".KEY_VERSION_INFO_CODE");
                    }

                    @Override
                    public String getVersionDescribe() {
                        return jsonObject.optString(".KEY_VERSION_INFO_DESCRIBE");
                    }

                    @Override
                    public boolean isForceUpdate() {
                        return jsonObject.optBoolean(".KEY_VERSION_INFO_IS_FORCE_UPDATE");
                    }

                    @Override
                    public String getDownloadUrl() {
                        return jsonObject.optString(".KEY_VERSION_INFO_DOWNLOAD_URL");
                    }

                    @Override
                    public String getChecksum() {
                        return jsonObject.optString(".KEY_VERSION_INFO_CHECKSUM");
                    }

                    @Override
                    public String getPatchDownloadUrl() {
                        return jsonObject.optString(".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL");
                    }

                    @Override
                    public String getPatchChecksum() {
                        return jsonObject.optString(".KEY_VERSION_INFO_PATCH_CHECKSUM");
                    }

                    @Override
                    public String getPatchSize() {
                        return jsonObject.optString(".KEY_VERSION_INFO_PATCH_SIZE");
                    }

                    @Override
                    public List<PatchInfo> getPatchList() {
                        return json2PatchList(jsonObject.optJSONArray(".KEY_VERSION_INFO_PATCH_LIST"));
                    }

                    @Override
                    public String getPatchOriginChecksum() {
                        return jsonObject.optString(".KEY_VERSION_INFO_PATCH_ORIGIN_CHECKSUM");
                    }
                };
            } catch (JSONException e) {
                // Malformed JSON only prints a stack trace, and the method falls through to return
                // null.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 多补丁列表转Json
     * @param patchInfoList 多补丁列表
     * @return  Json
     */
    public static JSONArray patchList2Json(List<PatchInfo> patchInfoList) {
        // Each list element must be non-null, because only JSONException is caught inside the
        // loop. An entry whose put fails is skipped while the remaining entries are kept. The
        // per-patch keys are plain snake_case names, separate from the top-level record keys.
        if (patchInfoList != null) {
            JSONArray jsonArray = new JSONArray();
            for (PatchInfo patchInfo : patchInfoList) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("patch_download_url", patchInfo.getPatchDownloadUrl());
                    jsonObject.put("patch_checksum", patchInfo.getPatchChecksum());
                    jsonObject.put("patch_size", patchInfo.getPatchSize());
                    jsonObject.put("patch_tool", patchInfo.getPatchTool());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonArray;
        }
        return null;
    }

    /**
     * Json转多补丁列表
     * @param patchListJsonArray json
     * @return 多补丁列表 {@link PatchInfo}
     */
    public static List<PatchInfo> json2PatchList(JSONArray patchListJsonArray) {
        if (patchListJsonArray != null) {
            List<PatchInfo> patchInfoList = new ArrayList<PatchInfo>();
            JSONObject jsonObject;
            for (int i = 0; i < patchListJsonArray.length(); i++) {
                // Every array entry must be a JSON object. optJSONObject returns null for anything
                // else, and the optString call that follows would then throw. Fields missing from
                // an object become empty strings.
                jsonObject = patchListJsonArray.optJSONObject(i);
                PatchInfo patchInfo = new PatchInfo();
                patchInfo.setPatchDownloadUrl(jsonObject.optString("patch_download_url"));
                patchInfo.setPatchChecksum(jsonObject.optString("patch_checksum"));
                patchInfo.setPatchSize(jsonObject.optString("patch_size"));
                patchInfo.setPatchTool(jsonObject.optString("patch_tool"));
                patchInfoList.add(patchInfo);
            }
            return patchInfoList;
        }
        return null;
    }

    /**
     * 远程升级版本信息转Map
     * @param versionInfo 远程升级版本信息 {@link IVersionInfo}
     * @return map {@link HashMap}
     */
    public static HashMap<String, Object> versionInfo2Map(IVersionInfo versionInfo) {
        // The map holds the getters' values as returned, including the list object from
        // getPatchList, under the same keys as the JSON form. Null values are stored as nulls.
        if (versionInfo != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(".KEY_VERSION_INFO_ID", versionInfo.getId());
            map.put(".KEY_VERSION_INFO_SIZE", versionInfo.getSize());
            map.put(".KEY_VERSION_INFO_NAME", versionInfo.getVersionName());
            map.put(".KEY_VERSION_INFO_CODE", versionInfo.getVersionCode());
            map.put(".KEY_VERSION_INFO_DESCRIBE", versionInfo.getVersionDescribe());
            map.put(".KEY_VERSION_INFO_IS_FORCE_UPDATE", versionInfo.isForceUpdate());
            map.put(".KEY_VERSION_INFO_DOWNLOAD_URL", versionInfo.getDownloadUrl());
            map.put(".KEY_VERSION_INFO_CHECKSUM", versionInfo.getChecksum());
            map.put(".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL", versionInfo.getPatchDownloadUrl());
            map.put(".KEY_VERSION_INFO_PATCH_CHECKSUM", versionInfo.getPatchChecksum());
            map.put(".KEY_VERSION_INFO_PATCH_ORIGIN_CHECKSUM", versionInfo.getPatchOriginChecksum());
            map.put(".KEY_VERSION_INFO_PATCH_SIZE", versionInfo.getPatchSize());
            map.put(".KEY_VERSION_INFO_PATCH_LIST", versionInfo.getPatchList());
            return map;
        }
        return null;
    }

    /**
     * 将map转换为远程升级版本信息
     * @param map map {@link HashMap}
     * @return 远程升级版本信息 {@link IVersionInfo}
     */
    public static IVersionInfo map2VersionInfo(final HashMap<String, Object> map) {
        if (map != null) {
            // The returned view reads the map on every call, so later changes to the map show
            // through. Each string getter casts its value, so a non-String stored under that key
            // throws ClassCastException.
            return new IVersionInfo() {
                @Override
                public String getId() {
                    Object id = map.get(".KEY_VERSION_INFO_ID");
                    if (id != null) {
                        return (String) id;
                    }
                    return null;
                }

                @Override
                public String getSize() {
                    Object size = map.get(".KEY_VERSION_INFO_SIZE");
                    if (size != null) {
                        return (String) size;
                    }
                    return null;
                }

                @Override
                public String getVersionName() {
                    Object versionName = map.get(".KEY_VERSION_INFO_NAME");
                    if (versionName != null) {
                        return (String) versionName;
                    }
                    return null;
                }

                @Override
                public String getVersionCode() {
                    Object versionCode = map.get(".KEY_VERSION_INFO_CODE");
                    if (versionCode != null) {
                        return (String) versionCode;
                    }
                    return null;
                }

                @Override
                public String getVersionDescribe() {
                    Object remark = map.get(".KEY_VERSION_INFO_DESCRIBE");
                    if (remark != null) {
                        return (String) remark;
                    }
                    return null;
                }

                @Override
                public boolean isForceUpdate() {
                    // Unlike the string getters, this one checks the type first and falls back to
                    // false for an absent or non-Boolean value.
                    Object isForce = map.get(".KEY_VERSION_INFO_IS_FORCE_UPDATE");
                    if (isForce != null && isForce instanceof Boolean) {
                        return (Boolean) isForce;
                    }
                    return false;
                }

                @Override
                public String getDownloadUrl() {
                    Object downloadUrl = map.get(".KEY_VERSION_INFO_DOWNLOAD_URL");
                    if (downloadUrl != null) {
                        return (String) downloadUrl;
                    }
                    return null;
                }

                @Override
                public String getChecksum() {
                    Object checksum = map.get(".KEY_VERSION_INFO_CHECKSUM");
                    if (checksum != null) {
                        return (String) checksum;
                    }
                    return null;
                }

                @Override
                public String getPatchDownloadUrl() {
                    Object differenceDownloadUrl = map.get(".KEY_VERSION_INFO_PATCH_DOWNLOAD_URL");
                    if (differenceDownloadUrl != null) {
                        return (String) differenceDownloadUrl;
                    }
                    return null;
                }

                @Override
                public String getPatchChecksum() {
                    Object differenceChecksum = map.get(".KEY_VERSION_INFO_PATCH_CHECKSUM");
                    if (differenceChecksum != null) {
                        return (String) differenceChecksum;
                    }
                    return null;
                }

                @Override
                public String getPatchSize() {
                    Object differenceSize = map.get(".KEY_VERSION_INFO_PATCH_SIZE");
                    if (differenceSize != null) {
                        return (String) differenceSize;
                    }
                    return null;
                }

                @Override
                public List<PatchInfo> getPatchList() {
                    Object patchListObj = map.get(".KEY_VERSION_INFO_PATCH_LIST");
                    if (patchListObj != null) {
                        // The cast is unchecked: the element types are only checked when elements
                        // are used as PatchInfo.
                        return (List<PatchInfo>) patchListObj;
                    }
                    return null;
                }

                @Override
                public String getPatchOriginChecksum() {
                    Object patchOriginChecksum = map.get(".KEY_VERSION_INFO_PATCH_ORIGIN_CHECKSUM");
                    if (patchOriginChecksum != null) {
                        return (String) patchOriginChecksum;
                    }
                    return null;
                }
            };
        }

        return null;
    }

    /**
     * 获取本地保存的上一次检查到的最新版本
     * @param context 上下文
     * @return 本地保存的上一次检查到的最新版本
     */
    public static String getLocalLatestVersionCode(Context context) {
        if (context != null) {
            // The code is stored as a string in app-private preferences, and this class only reads
            // it. When the key was never written, or the context is null, the method returns "0".
            // needUpdate then compares the remote code against 0, so any positive remote code
            // passes.
            SharedPreferences sp = context.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
            return sp.getString(".LATEST_VERSION_CODE", "0");
        }
        return "0";
    }
}
