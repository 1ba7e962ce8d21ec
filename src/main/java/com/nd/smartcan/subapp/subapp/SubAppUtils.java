/*
 * Downloads, checks and installs sub-app components, and later detects changes to their installed
 * files. getUpdateServerUrl builds the list URL and getLightVersionInfo fetches component entries
 * through IExternalAccess. downloadSubApp asks shouldDownloadLightApp whether to proceed, then
 * prepares the disk with prepareDiskEnv and fetches or reuses the zip. It unpacks the zip into a
 * scratch "files" folder and authenticates md5.json by RSA before checking every file against it.
 * Finally it moves the platform folder to "<createTime>.tmp" and returns a LightUpdatingComponent
 * carrying time/size digests. renameSubApp must run afterwards: it drops ".tmp", registers the
 * component and stores the digests in LightComponentVerificationDao, which verify reads to mark
 * changed components dirty.
 */
package com.nd.smartcan.subapp.subapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVersionInfo;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;
import com.nd.smartcan.subapp.outInterface.IExternalAccess;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only; apart from TAG there is no field, so all shared state lives on disk, in the
 * verification DAO and behind IExternalAccess.
 */
public final class SubAppUtils {

    private static final String TAG = SubAppUtils.class.getSimpleName();

    /**
     * 是否存在本地数据
     *
     * @param lightComponentList 本地已缓存的SubApp
     * @param componentId 本次已下载的SubApp
     * @return
     */
    public static boolean localAlreadyExistSubApp(final List<LightComponent> lightComponentList, final String componentId) {
        // An empty id can never match, so the list is not scanned.
        if (TextUtils.isEmpty(componentId)) {
            return false;
        }

        if (lightComponentList != null && lightComponentList.size() > 0) {
            for (final LightComponent component : lightComponentList) {

                // Entries with no id are skipped instead of failing on trim().
                if (component.getComponentId() == null || componentId == null) {
                    continue;
                }

                // Both sides are trimmed, so a cached " a.b " counts as the same component as
                // "a.b".
                if (TextUtils.equals(component.getComponentId().trim(), componentId.trim())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取远端版本信息
     *
     * @param externalAccess
     * @param host
     * @param componentId
     * @return
     */
    public static LightVersionInfo getLightVersionInfo(final IExternalAccess externalAccess, final String host, final String componentId) throws Exception {
        if (externalAccess == null || TextUtils.isEmpty(host) || TextUtils.isEmpty(componentId)) {
            return null;
        }

        // The first GET to the host must return a JSON object; getString throws JSONException when
        // "cs_url" is absent, and that exception propagates to the caller.
        final String coms = externalAccess.doHttpRequest(host, false, null, "get");

        final JSONObject JsonObjectCs = new JSONObject(coms);
        final String csUrl = JsonObjectCs.getString("cs_url");

        // The second request, to cs_url, returns the array of component entries, which
        // getLightVersionInfoList parses and dedupes to one entry per id.
        final String versionJsonStr = loadJson(csUrl, externalAccess);
        final List<LightVersionInfo> lightVersionInfoList = getLightVersionInfoList(new JSONArray(versionJsonStr));
        if (lightVersionInfoList == null || lightVersionInfoList.isEmpty()) {
            return null;
        }

        for (final LightVersionInfo info : lightVersionInfoList) {
            if (TextUtils.equals(componentId, info.getComponentId())) {
                // version.json 文件中不包含 下载链接
                if (TextUtils.isEmpty(info.getDownloadUrl()) || TextUtils.isEmpty(info.getMd5FileRSA())) {
                    final String versionInfoStr = loadJson(info.getVersionUrl(), externalAccess);
                    final JSONObject versionInfoObj = new JSONObject(versionInfoStr);
                    info.setDownloadUrl(versionInfoObj.optString("zip"));
                    info.setMd5FileRSA(versionInfoObj.optString("md5FileRSA"));
                }
                // Dedupe leaves one entry per id, so the first match is the only one.
                return info;
            }
        }

        return null;
    }

    /**
     * Builds the component list URL, adding a slash when needed: host "h" with package "pkg",
     * versionCode 12 and userId 5 gives "h/v0.1/app/pkg/android/12/coms?userId=5".
     */
    public static String getUpdateServerUrl(final Context context, final String host, final long userId) {
        if (context == null || TextUtils.isEmpty(host)) {
            return null;
        }

        try {
            String mHost = host;
            if (!host.endsWith("/")) {
                mHost = host + "/";
            }

            final String pkgName = context.getPackageName();
            final String url = mHost + "v0.1/app/" + pkgName + "/android/"
                    + context.getPackageManager().getPackageInfo(pkgName, 0).versionCode
                    + "/coms?userId=" + userId;
            Logger.d(TAG, "url=" + url);
            return url;
        } catch (Exception e) {
            Logger.w(TAG, "getUpdateServerUrl " + e.getMessage());
        }

        return null;
    }

    public static String loadJson(final String jsonUrl, final IExternalAccess externalAccess) throws Exception {
        if (externalAccess == null) {
            return null;
        }

        // A plain GET with no body; a null access object gives null instead of a request.
        return externalAccess.doHttpRequest(jsonUrl, false, null, "get");
    }

    public static List<LightVersionInfo> getLightVersionInfoList(final JSONArray jsonArray) {
        final List<LightVersionInfo> lightVersionInfoList = new ArrayList<>();

        // Walks the array from its last element to its first, so the list is built in reverse
        // order before removeDuplicates regroups it.
        for (int i = jsonArray.length(); i > 0; i--) {
            final LightVersionInfo info = new LightVersionInfo();

            final JSONObject jsonObj = jsonArray.optJSONObject(i - 1);
            // The id is "namespace.bizName": "com.nd" and "news" give "com.nd.news". An entry
            // missing both fields gets the id ".", which downloadSubApp later refuses as a
            // directory name.
            info.setComponentId(jsonObj.optString("namespace").trim() + "." + jsonObj.optString("bizName").trim());
            info.setVersionType(jsonObj.optString("version"));
            info.setType(jsonObj.optString("componentType"));
            info.setHost(jsonObj.optString("host"));
            // optLong yields 0 when "updateTime" is missing, so such entries lose every updateTime
            // comparison against a real time.
            info.setUpdateTime(jsonObj.optLong("updateTime"));
            info.setMd5FileRSA(jsonObj.optString("md5FileRSA"));
            info.setDownloadUrl(jsonObj.optString("zip"));
            info.setVersionUrl(jsonObj.optString("versionUrl"));
            lightVersionInfoList.add(info);
        }

        return removeDuplicates(lightVersionInfoList);
    }

    // 去除重复数据
    private static List<LightVersionInfo> removeDuplicates(final List<LightVersionInfo> lightVersionInfoList) {
        if (lightVersionInfoList == null || lightVersionInfoList.size() <= 1) {
            return lightVersionInfoList;
        }

        final Map<String, LightVersionInfo> map = new HashMap<>();
        for (final LightVersionInfo info : lightVersionInfoList) {
            if (info == null) {
                continue;
            }

            final String id = info.getComponentId();
            final LightVersionInfo existingInfo = map.get(id);
            if (existingInfo == null) {
                map.put(id, info);
            } else if (info.getUpdateTime() >= existingInfo.getUpdateTime()) {
                map.put(id, info);
            }
        }

        return new ArrayList<>(map.values());
    }

    /**
     * Decides whether a download is needed. A null remote entry means no, and no local copy means
     * yes; ids that differ after trimming mean no. Local createTime 90 against remote 100 gives
     * yes, and 110 against 100 gives no. At 100 against 100 the answer is yes only when the local
     * copy's location is ONLINE.
     */
    public static boolean shouldDownloadLightApp(final LightComponent localLightComponent, final LightVersionInfo info) {
        if (info == null) { // 网络版本信息异常
            return false;
        }

        if (localLightComponent == null) { // 本地不存在该基包
            return true;
        }

        if (info.getComponentId() == null || localLightComponent.getComponentId() == null) {
            return false;
        }

        if (!info.getComponentId().trim().equals(localLightComponent.getComponentId().trim())) {
            return false;
        }

        if (localLightComponent.getCreateTime() > info.getUpdateTime()) { // 本地的版本比远端的新
            Logger.i(TAG, localLightComponent.getComponentId() + "的版本不需要更新,版本时间: " + localLightComponent.getCreateTime());
            return false;
        }

        if (localLightComponent.getCreateTime() == info.getUpdateTime() &&
                localLightComponent.getLocation() != LightComponent.Location.ONLINE) { // 版本相同 && 不是远程的组件
            Logger.i(TAG, localLightComponent.getComponentId() + "的版本不需要更新,版本时间: " + localLightComponent.getCreateTime());
            return false;
        }

        return true;
    }

    public static LightUpdatingComponent downloadSubApp(final Context appContext,
                                                        final LightVersionInfo info,
                                                        final IExternalAccess externalAccess) {
        if (appContext == null) {
            Logger.e(TAG, "context is null...");
            return null;
        }

        if (info == null) {
            Logger.e(TAG, "info is null...");
            return null;
        }

        if (externalAccess == null) {
            Logger.e(TAG, "externalAccess is null...");
            return null;
        }

        // 检测是否需要更新
        if (!shouldDownloadLightApp(externalAccess.getLightComponent(info.getComponentId()), info)) {
            Logger.i(TAG, info.getComponentId() + "的版本不需要更新,版本时间: " + info.getUpdateTime());
            return null;
        }

        // 1.下载规则
        final String zipDownloadUrl = info.getDownloadUrl();
        // The zip is cached as "<updateTime>_<last URL segment>": updateTime 42 and a URL ending
        // "/app.zip" give "42_app.zip". A newer updateTime therefore never reuses an older zip.
        final String zipFileName = info.getUpdateTime() + "_" + zipDownloadUrl.substring(zipDownloadUrl.lastIndexOf("/") + 1);
        final String componentId = info.getComponentId();
        // The id becomes a directory name under both the files and cache directories, so ".", ".."
        // and names containing separators are refused here.
        if (!isValidComponentDirName(componentId)) {
            Logger.e(TAG, "组件ID不能作为目录名: " + componentId);
            return null;
        }
        // Type 0 means h5 or widget, 1 means react-android and -1 anything else. For -1 there is
        // no component path and moveTmpFile refuses the type, so the call ends with null.
        final int type = getType(info.getType());
        final long createTime = info.getUpdateTime();

        // The install parent is <files>/app_factory/<h5_app|react_app>/<id>; each version gets its
        // own subdirectory under it.
        final String componentCacheDirPath = getComponentPath(appContext, componentId, type, LightComponent.Location.DATA);

        // The scratch area is <cache>/LightDownload/<id>, which holds the zip and the unpacked
        // "files" folder.
        final String componentTempDirPath = getComponentCachePath(appContext, componentId);

        // 2.准备本地文件
        File zipFile;
        try {
            // Clears leftovers from earlier attempts and returns a zip already present under the
            // same name, or null.
            zipFile = prepareDiskEnv(zipFileName, componentCacheDirPath, componentTempDirPath, createTime);
        } catch (IOException e) {
            Logger.e(TAG, "准备下载文件环境时发生异常：" + e.getMessage());
            return null;
        }

        // 3.本地不存在压缩文件
        if (zipFile == null) {
            // 4.下载压缩文件
            zipFile = downloadZipFile(componentTempDirPath, zipFileName, zipDownloadUrl);
            if (zipFile == null) {
                Logger.e(TAG, "下载文件失败");
                return null;
            }
        }

        // 5.解压缩
        final String tmpUnzipDir = componentTempDirPath + File.separator + "files";
        try {
            unZipFile(zipFile.getPath(), tmpUnzipDir);
        } catch (IOException e) {
            Logger.e(TAG, "解压下载文件时发生异常：" + e.getMessage());
            return null;
        }

        final String md5FileRSA = info.getMd5FileRSA();

        // 6.校验下载文件完整性
        final String fileMd5 = checkAndCreateNewMd5(tmpUnzipDir, md5FileRSA);
        if (TextUtils.isEmpty(fileMd5)) {
            Logger.e(TAG, "校验下载文件md5失败");
            return null;
        }

        // 7.移动并加上.tmp结尾
        if (!moveTmpFile(componentCacheDirPath, type, createTime, tmpUnzipDir)) {
            Logger.e(TAG, "移动下载临时文件失败");
            return null;
        }

        Logger.i(TAG, componentId + "组件下载成功");

        // The returned object carries the digests so renameSubApp can store them after the final
        // rename.
        return genUpdatingComponent(info, fileMd5, externalAccess);
    }

    /**
     * 将下载好的.tmp目录重命名为正式目录,并更新组件信息和校验信息
     *
     * @param appContext
     * @param updatingComponent
     * @return
     */
    public static LightComponent renameSubApp(final Context appContext,
                                              final LightUpdatingComponent updatingComponent,
                                              final IExternalAccess externalAccess) {
        if (appContext == null) {
            Logger.e(TAG, "context is null...");
            return null;
        }

        if (updatingComponent == null) {
            Logger.e(TAG, "updatingComponent is null...");
            return null;
        }

        if (externalAccess == null) {
            Logger.e(TAG, "externalAccess is null...");
            return null;
        }

        try {
            // 1.去掉.tmp
            final String componentDirPath = rename(appContext, updatingComponent);

            if (componentDirPath == null) {
                return null;
            }

            final LightComponent lightComponent = new LightComponent(updatingComponent.getComponentId(),
                    updatingComponent.getType(),
                    updatingComponent.getCreateTime(),
                    LightComponent.Location.DATA,
                    updatingComponent.getHost());

            // 2.更新或插入
            addOrUpdateComponent(lightComponent, false, externalAccess);

            // 3.将新下载的文件的md5, 放入数据库
            updateVerifyInfo(updatingComponent, componentDirPath);

            return lightComponent;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * MD5校验，检查当前运行的App是否被篡改，被篡改时将组件标记为dirty。
     *
     * @param appContext        应用上下文
     * @param updatingComponent 待运行的组件
     * @return false - 参数为空， 其余情况均为 true
     */
    public static boolean verify(final Context appContext, final LightComponent updatingComponent, final IExternalAccess externalAccess) {
        if (appContext == null) {
            Logger.e(TAG, "context is null...");
            return false;
        }

        if (updatingComponent == null) {
            Logger.e(TAG, "updatingComponent is null...");
            return false;
        }

        if (externalAccess == null) {
            Logger.e(TAG, "externalAccess is null...");
            return false;
        }

        // Asset-bundled and ONLINE components have no stored digests, so they pass without
        // checking.
        if (updatingComponent.getLocation() == LightComponent.Location.ASSET || updatingComponent.getLocation() == LightComponent.Location.ONLINE) {
            // assets里面的和远程显示的，均不进行密文校验
            return true;
        }

        final Map<String, Object> verifyConditionMap = new HashMap<>();
        verifyConditionMap.put("componentId", updatingComponent.getComponentId());
        verifyConditionMap.put("type", updatingComponent.getType());
        // Loads every digest row recorded for this id and type, across all versions.
        final List<LightVerificationInfo> verificationInfoList = LightComponentVerificationDao.getInstance().query(verifyConditionMap);

        // For DATA this resolves to the version directory, e.g. <files>/app_factory/h5_app/a.b/42.
        final String searchPath = getPath(appContext, updatingComponent.getComponentId(), updatingComponent.getType(), updatingComponent.getLocation(), updatingComponent.getCreateTime());
        final List<String> searchFileNameList = searchVerifyFile(searchPath);

        // Each found file is compared with the row whose fileName equals its full path. A file
        // with no row passes, and a row whose file is gone is never looked at.
        for (final String fileName : searchFileNameList) {
            boolean isTampered = false;
            for (final LightVerificationInfo verificationInfo : verificationInfoList) {
                if (verificationInfo.getFileName().equals(fileName)) {
                    // The digest covers only modification time and size, so any rewrite that
                    // changes either counts as tampering.
                    final String fileMd5 = getFileMd5ByTimeAndSize(fileName);
                    if (!TextUtils.equals(fileMd5, verificationInfo.getMd5())) {
                        isTampered = true;
                        break;
                    }
                }
            }

            if (isTampered) {
                // The first changed file marks the component dirty and saves it; the method still
                // returns true, so callers must read isDirty() to learn the outcome.
                updatingComponent.setDirty(true);
                Logger.w(TAG, updatingComponent.getComponentId() + "组件被篡改,更新时间:" + updatingComponent.getCreateTime());

                addOrUpdateComponent(updatingComponent, false, externalAccess);
                return true;
            }
        }

        return true;
    }

    /**
     * 下载{@zipUrl}到本地{@cacheDir}目录下的{@name}文件
     *
     * @param cacheDir 子App排列基本目录
     * @param zipName  下载的压缩文件名字
     * @param zipUrl   下载路径
     * @return 下载成功的文件:cacheDir + File.separator + zipName
     */
    public static File downloadZipFile(final String cacheDir,
                                       final String zipName,
                                       final String zipUrl) {
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }

        if (TextUtils.isEmpty(zipName)) {
            return null;
        }

        if (TextUtils.isEmpty(zipUrl)) {
            return null;
        }

        try {
            // The download goes to a ".temporary" sibling and is renamed only after it completes,
            // so a partial file never carries the name prepareDiskEnv reuses as a cached zip.
            File tempDownLoadZip = new File(cacheDir, zipName + ".temporary");
            FileUtils.copyURLToFile(new URL(zipUrl), tempDownLoadZip);

            File downLoadZip = new File(cacheDir, zipName);
            // A failed rename gives null even though the bytes were downloaded.
            boolean success = tempDownLoadZip.renameTo(downLoadZip);
            return success ? downLoadZip : null;
        } catch (IOException e) {
            Logger.e(TAG, "下载文件的时候发生异常 : " + e.getMessage());
        }

        return null;
    }

    public static boolean cleanFileMkdirs(final String path) {
        if (path == null || TextUtils.isEmpty(path.trim())) {
            Logger.w(TAG, path + " is null");
            return false;
        }

        final File file = new File(path);
        // A plain file sitting at the path is replaced by a directory. An existing directory is
        // kept with its contents, and true means the directory now exists.
        if (file.isFile()) {
            // 先删除
            if (!file.delete()) {
                Logger.w(TAG, "delete " + file + " failed...");
                return false;
            }

            // 再创建
            if (!file.mkdirs()) {
                Logger.w(TAG, "mkdirs componentCacheDir failed...");
                return false;
            }
        } else {
            if (!file.exists() && !file.mkdirs()) {
                Logger.w(TAG, "mkdirs " + file + " failed...");
                return false;
            }
        }

        return true;
    }

    public static void forceDelete(final File file) throws IOException {
        if (file != null && file.exists()) {
            // commons-io deletes directories recursively and throws IOException when deletion
            // fails.
            FileUtils.forceDelete(file);
        }
    }

    /**
     * 获取下载的zip文件
     * 当本地有相同的zip文件，则直接使用
     * 当本地无相同zip文件，则返回null
     *
     * @param zipFileName      压缩包文件名
     * @param destDirPath      目标路径
     * @param componentDirPath 压缩包文件和解压文件所在的外层目录
     * @param version          版本号
     */
    public static File prepareDiskEnv(final String zipFileName,
                                      final String destDirPath,
                                      final String componentDirPath,
                                      final long version) throws IOException {
        if (TextUtils.isEmpty(zipFileName)) {
            Logger.w(TAG, "zipFileName is null");
            return null;
        }

        // 注意删除顺序
        if (!cleanFileMkdirs(destDirPath)) {
            return null;
        }

        if (!cleanFileMkdirs(componentDirPath)) {
            return null;
        }

        // 类型为文件夹，强制删除
        forceDelete(new File(destDirPath, String.valueOf(version)));

        forceDelete(new File(destDirPath, String.valueOf(version) + ".tmp"));

        final File cacheDir = new File(componentDirPath);
        // 删除压缩文件缓存
        forceDelete(new File(cacheDir, zipFileName + ".temporary"));

        // 类型为文件夹，强制删除
        forceDelete(new File(componentDirPath, "files"));

        // 已存在的压缩文件缓存
        File cacheFile = new File(cacheDir, zipFileName);
        // A finished zip with the same time-prefixed name is reused, which skips the download.
        if (cacheFile.exists()) {
            return cacheFile;
        }

        // 类型为文件夹，退出时删除
        FileUtils.forceDeleteOnExit(cacheDir);
        return null;
    }

    /**
     * 下载所使用的组件缓存目录,包含.zip文件,files的解压缩文件
     *
     * @param context
     * @param componentId
     * @return
     */
    private static String getComponentCachePath(final Context context,
                                                final String componentId) {
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return null;
        }

        // The path is <cacheDir>/LightDownload/<componentId>.
        return context.getCacheDir().getPath() + File.separator +
                "LightDownload" + File.separator +
                componentId;
    }

    /**
     * 根据组件类型和位置得到组件目录
     *
     * @param context
     * @param componentId
     * @param type
     * @param location
     * @return
     */
    private static String getComponentPath(final Context context,
                                           final String componentId,
                                           final int type,
                                           final LightComponent.Location location) {
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return null;
        }

        // <files>/xxx
        final String baseDir = context.getFilesDir().getPath();

        // Only three combinations have a path: type 0 in DATA, and type 1 in ASSET or DATA. The
        // ASSET path is relative to the assets root rather than the files dir. Anything else,
        // including ONLINE and type -1, gives null.
        if (type == 0 && location == LightComponent.Location.DATA) {
            // <files>/app_factory/h5_app/xxx
            return baseDir + File.separator +
                    "app_factory/h5_app" + File.separator +
                    componentId;
        } else if (type == 1 && location == LightComponent.Location.ASSET) {
            // assets/app_factory/react_app/xxx
            return "app_factory/react_app" + File.separator +
                    componentId;
        } else if (type == 1 && location == LightComponent.Location.DATA) {
            // <files>/app_factory/react_app/xxx
            return baseDir + File.separator +
                    "app_factory/react_app" + File.separator +
                    componentId;
        }

        return null;
    }

    private static boolean isValidComponentDirName(final String componentId) {
        if (TextUtils.isEmpty(componentId) || ".".equals(componentId) || "..".equals(componentId)) {
            return false;
        }

        // A name equal to its own File.getName() has no platform separator; the explicit '/' and
        // '\\' checks cover both styles. "a.b" passes and "a/b" fails.
        return componentId.equals(new File(componentId).getName()) && componentId.indexOf('/') < 0
                && componentId.indexOf('\\') < 0;
    }

    private static int getType(final String typeStr) {
        // Maps the server's type string to the int used for paths: h5 kinds and widget become 0,
        // react-android becomes 1, and any other value becomes -1.
        if ("online-h5".equals(typeStr) || "local-h5".equals(typeStr) || "widget".equals(typeStr)) {
            return 0;
        }

        if ("react-android".equals(typeStr)) {
            return 1;
        }

        return -1;
    }

    /**
     * 校验下载文件的完整性, 生成新的md5字符串
     *
     * @param destDirPath
     * @return
     */
    public static String checkAndCreateNewMd5(final String destDirPath, final String md5FileRSA) {
        try {
            final File md5JsonFile = new File(destDirPath, "md5.json");
            // 1.判断md5.json是否被串改
            if (!isMd5JsonLegal(destDirPath, md5FileRSA)) {
                Logger.e(TAG, "md5.json is illegal");
                return null;
            }

            // 2.读取解压后的文件, 计算md5核对是否匹配
            final Map<String, Object> oldMd5Map = readMd5Json(md5JsonFile);
            if (oldMd5Map == null) {
                return null;
            }

            final VerifyFilenameFilter verifyFilenameFilter = new VerifyFilenameFilter();
            final JSONObject newMD5Obj = new JSONObject();
            for (Map.Entry<String, Object> entry : oldMd5Map.entrySet()) {
                final String key = entry.getKey();
                final String filePath = destDirPath + File.separator + key;
                final String fileMd5 = MD5.getMD5(getBytes(filePath));

                // A missing digest, a non-string value or any mismatch rejects the whole package.
                // MessageDigest.isEqual compares every byte without stopping early.
                if (fileMd5 == null || entry.getValue() == null || !(entry.getValue() instanceof String) ||
                        !MessageDigest.isEqual(fileMd5.getBytes(), ((String) (entry.getValue())).getBytes())) {
                    return null;
                }

                // Only paths the filter accepts get a time/size digest, and searchVerifyFile
                // applies the same filter, so verify checks exactly this set.
                if (verifyFilenameFilter.accept(null, filePath)) {
                    // The digest is taken before the file is moved, and verify recomputes it at
                    // the final path, so the move must keep modification time and size unchanged.
                    final String fileMd5ByTimeAndSize = getFileMd5ByTimeAndSize(filePath);
                    // The first path segment is dropped: "dist/index.html" is stored as
                    // "index.html", matching the layout after moveTmpFile lifts "dist" into the
                    // version directory. A key without "/" is kept whole.
                    newMD5Obj.put(key.substring(key.indexOf("/") + 1), fileMd5ByTimeAndSize);
                }
            }

            // 3.md5.json中未列出的文件(md5.json自身除外)同样视为校验失败
            for (File file : FileUtils.listFiles(new File(destDirPath), null, true)) {
                // Relative path of each unpacked file, built the same way as the md5.json keys,
                // e.g. "dist/extra.js".
                final String key = file.getPath().substring(new File(destDirPath).getPath().length() + 1);
                // Any file other than md5.json that md5.json does not list, such as
                // "dist/extra.js" above, rejects the package.
                if (!file.equals(md5JsonFile) && !oldMd5Map.containsKey(key)) {
                    return null;
                }
            }
            return newMD5Obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 查看md5.json文件是否被串改
     *
     * @param destDirPath
     * @param versionJsonMd5FileRSA version.json中记载的md5
     * @return true md5.json是合法文件
     */
    private static boolean isMd5JsonLegal(final String destDirPath, final String versionJsonMd5FileRSA) {
        // md5.json的md5
        final String localMd5 = MD5.getMD5(getBytes(destDirPath + File.separator + "md5.json"));
        if (versionJsonMd5FileRSA == null) {
            Logger.e(TAG, "version.json 文件中的md5FileRSA 为空！");
            return false;
        }

        // The signed value is Base64 text; it is decoded and then RSA-decrypted with the embedded
        // public key to recover the expected digest.
        final byte[] md5Encrypt = Base64.decode(versionJsonMd5FileRSA);
        byte[] md5Bytes = new byte[0];
        try {
            final RSAPublicKey rsaPublicKey = loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCo+aPAcc//R+guu5gcwBQakASO\r+jwSIywpBoBpCTKLOF3gX/4ZNpIYTwiFDcNOpfl+NbmChLGqPu2solVJy3ZgQdUn\rchTK5uQ4b3Il/KfcFyoKtCUZgPHJZoFY4E46JlRgsuB1zZ/Iiu9giFxEh55V2XBj\rdXKwzkAkOjL7yrr77QIDAQAB\r");
            md5Bytes = decrypt(rsaPublicKey, md5Encrypt);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (md5Bytes == null) {
            return false;
        }
        // The decrypted bytes are decoded with the platform default charset.
        final String MD5 = new String(md5Bytes);

        // 将服务器传回来的MD5，进行解密之后的结果与本地md5.json文件计算出来的md5进行比较即可。
        final String remoteMd5 = reverseConvert(MD5);

        if (localMd5 == null) {
            return false;
        }

        if (!MessageDigest.isEqual(localMd5.getBytes(), remoteMd5.getBytes())) {
            Logger.e(TAG, "md5.json 的 文件不合法,本地计算md5和远程的不一样！");
            return false;
        }

        return true;
    }

    private static byte[] getBytes(String filePath) {
        try {
            byte[] bytes = null;
            File file = new File(filePath);
            // Reads the whole file into memory in 1000-byte chunks; a missing file or a read error
            // gives null.
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(1000);
                    byte[] b = new byte[1000];
                    int n;
                    while ((n = fileInputStream.read(b)) != -1) {
                        buffer.write(b, 0, n);
                    }
                    bytes = buffer.toByteArray();
                    buffer.close();
                } finally {
                    fileInputStream.close();
                }
            }
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static RSAPublicKey loadPublicKey(String publicKeyStr)
            throws SecurityException {
        RSAPublicKey rsaPublicKey;
        try {
            // The key text is Base64 of an X.509 SubjectPublicKeyInfo structure, which
            // X509EncodedKeySpec parses.
            byte[] buffer = Base64.decode(publicKeyStr);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(
                    buffer);
            rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new SecurityException("公钥非法");
        } catch (NullPointerException e) {
            throw new SecurityException("公钥数据为空");
        }

        return rsaPublicKey;
    }

    /**
     * RSA用公钥解密
     *
     * @param publicKey 公钥
     * @param srcBytes  密文
     * @return 解密后的明文
     */
    private static byte[] decrypt(RSAPublicKey publicKey, byte[] srcBytes)
            throws SecurityException {
        if (publicKey != null) {
            //Cipher负责完成加密或解密工作，基于RSA
            try {
                // "RSA" alone takes the provider's default mode and padding. Decrypting with a
                // public key recovers data produced with the matching private key.
                Cipher cipher = Cipher.getInstance("RSA");
                //根据公钥，对Cipher对象进行初始化
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                return cipher.doFinal(srcBytes);
            } catch (NoSuchAlgorithmException e) {
                throw new SecurityException("无此解密算法");
            } catch (NoSuchPaddingException e) {
                // Only this exception falls through to the null return; the others become
                // SecurityException.
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                throw new SecurityException("解密公钥非法,请检查");
            } catch (IllegalBlockSizeException e) {
                throw new SecurityException("密文长度非法");
            } catch (BadPaddingException e) {
                throw new SecurityException("密文数据已损坏");
            }
        } else {
            throw new SecurityException("解密公钥为空, 请设置");
        }
        return null;
    }

    private static String reverseConvert(String remoteMd5) {
        if (TextUtils.isEmpty(remoteMd5)) {
            return remoteMd5;
        }
        Map<String, String> map = new HashMap<>();
        map.put("11", "a");
        map.put("13", "b");
        map.put("17", "c");
        map.put("19", "d");
        map.put("23", "e");
        map.put("29", "f");

        map.put("31", "0");
        map.put("37", "1");
        map.put("41", "2");
        map.put("43", "3");
        map.put("47", "4");
        map.put("53", "5");
        map.put("59", "6");
        map.put("61", "7");
        map.put("67", "8");
        map.put("71", "9");

        StringBuilder sb = new StringBuilder();
        // Steps two characters at a time; an odd-length input ends with a one-character group.
        for (int i = 0; i < remoteMd5.length(); ) {
            String s = remoteMd5.substring(i, Math.min(i + 2, remoteMd5.length()));
            i += 2;
            sb.append(map.get("" + s));
        }

        return sb.toString();
    }

    /**
     * 将md5.json转换为Map
     *
     * @param md5File
     * @return
     */
    private static Map<String, Object> readMd5Json(final File md5File) {
        if (md5File.exists() && md5File.isFile()) {
            try {
                // Read with the platform default charset, then parsed into a map; a missing file
                // or a read error gives null.
                final String md5Json = FileUtils.readFileToString(md5File);
                final JsonUtilsImp jsonUtils = new JsonUtilsImp();
                return jsonUtils.json2map(md5Json);
            } catch (IOException e) {
                Logger.e(TAG, "readMd5Json" + e.getMessage());
            }
        }

        return null;
    }

    private static String getFileMd5ByTimeAndSize(final String filePath) {
        final File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            final long lastModified = file.lastModified();
            final long length = file.length();
            // The digest is built from the modification time, the literal "^8" and the length
            // rather than from contents: time 1000 and length 20 give the MD5 of "1000^820".
            final String toAdler32String = lastModified + "^8" + length;
            return MD5.getMD5(toAdler32String.getBytes());
        }

        return null;
    }

    /**
     * 解压下载的压缩包
     *
     * @param zipPath 压缩包文件路径加文件名
     * @param destDir 目标地址
     */
    public static void unZipFile(final String zipPath, final String destDir) throws IOException {
        // 避免文件路径安全风险问题
        if (!isSafePath(destDir)) {
            Log.e(TAG, "unZipFile: 解压文件名中包含敏感字符，可能引发安全问题");
            return;
        }
        final ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            final byte[] buf = new byte[1024];

            while (entries.hasMoreElements()) {
                final ZipEntry entry = entries.nextElement();
                if (entry == null) {
                    Logger.w(TAG, "nextElement， entry is null");
                    continue;
                }
                // 避免文件路径安全风险问题
                final String zeName = entry.getName();
                // Entries whose names contain "../" are skipped, so nothing is written outside
                // destDir through that pattern.
                if (zeName.contains("../")) {
                    Logger.w(TAG, "当前路径存在漏洞， zeName = " + zeName);
                    continue;
                }

                // Directory entries only create folders; files are written in the next branch.
                if (entry.isDirectory()) {
                    final File dir = new File(destDir, entry.getName());
                    if (!dir.exists()) {
                        boolean success = dir.mkdirs();
                        if (!success) {
                            throw new IOException("创建文件夹失败 " + dir.getPath());
                        }
                    }
                    continue;
                }

                InputStream is = zipFile.getInputStream(entry);
                try {
                    final File destFile = new File(destDir, entry.getName());

                    // Zips may omit directory entries, so each file's parent folder is created on
                    // demand.
                    final File destFileParent = destFile.getParentFile();
                    if (!destFileParent.exists()) {
                        boolean success = destFile.getParentFile().mkdirs();
                        if (!success) {
                            throw new IOException("创建\"父\"文件夹失败 " + destFile.getPath());
                        }
                    }

                    final BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(destFile));
                    try {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            bos.write(buf, 0, len);
                        }
                    } finally {
                        bos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }

    public static boolean isSafePath(final String path) {
        if (path == null) {
            return false;
        }

        return !path.contains("../");
    }

    public static boolean moveTmpFile(final String componentDirPath, final int type, final long createTime, final String tmpUnzipDir) {
        final File destFile = new File(componentDirPath + File.separator + createTime + ".tmp");
        // An existing ".tmp" is refused; prepareDiskEnv normally removed it earlier in the same
        // download.
        if (destFile.exists()) {
            return false;
        }

        File zipRootDir;
        // Type 0 zips keep their payload in "dist" and type 1 zips in "android"; any other type is
        // refused.
        if (type == 0) {
            zipRootDir = new File(tmpUnzipDir, "dist");
        } else if (type == 1) {
            zipRootDir = new File(tmpUnzipDir, "android");
        } else {
            return false;
        }

        // renameTo moves the folder as a whole, and false means nothing moved.
        boolean success = zipRootDir.renameTo(destFile);
        if (!success) {
            Logger.e(TAG, "重命名失败,检查磁盘环境, src :" + zipRootDir.getPath() + " | dest : " + destFile.getPath());
        }

        return success;
    }


    private static LightUpdatingComponent genUpdatingComponent(final LightVersionInfo info, final String fileMd5, final IExternalAccess externalAccess) {
        if (info == null) {
            Logger.w(TAG, "info is null...");
            return null;
        }

        if (externalAccess == null) {
            Logger.w(TAG, "externalAccess is null...");
            return null;
        }

        final LightUpdatingComponent lightUpdatingComponent = new LightUpdatingComponent();
        lightUpdatingComponent.setComponentId(info.getComponentId());
        // Type is stored as the int from getType, the same value renameSubApp and verify use for
        // paths and rows.
        lightUpdatingComponent.setType(getType(info.getType()));
        lightUpdatingComponent.setCreateTime(info.getUpdateTime());
        lightUpdatingComponent.setHost(info.getHost());
        lightUpdatingComponent.setFileMd5(fileMd5);
        return lightUpdatingComponent;
    }

    private static String rename(final Context context, final LightUpdatingComponent updatingComponent) throws IOException {
        final String oldComponentDirPath = getComponentPath(context, updatingComponent.getComponentId(), updatingComponent.getType(), LightComponent.Location.DATA);

        // Expects the folder moveTmpFile created, <install parent>/<createTime>.tmp.
        final File tmpComponentDir = new File(oldComponentDirPath + File.separator + String.valueOf(updatingComponent.getCreateTime()) + ".tmp");
        if (!tmpComponentDir.exists()) {
            Logger.w(TAG, tmpComponentDir.getPath() + " is not exists");
            return null;
        }

        final File newComponentDir = new File(oldComponentDirPath, String.valueOf(updatingComponent.getCreateTime()));
        // A final directory of the same version is replaced, so reinstalling a version overwrites
        // it.
        if (newComponentDir.exists()) {
            FileUtils.forceDelete(newComponentDir);
        }

        // Returns the final version directory path, or null when the rename fails.
        return tmpComponentDir.renameTo(newComponentDir) ? newComponentDir.getPath() : null;
    }

    private static void updateVerifyInfo(final LightUpdatingComponent lightUpdatingComponent, final String destDirPath) throws IOException {
        // Streams the flat digest object from checkAndCreateNewMd5, whose names and values are
        // both strings.
        final JsonReader reader = new JsonReader(new StringReader(lightUpdatingComponent.getFileMd5()));
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            final String md5 = reader.nextString();
            final LightVerificationInfo verificationInfo = new LightVerificationInfo();
            verificationInfo.setComponentId(lightUpdatingComponent.getComponentId());
            verificationInfo.setType(lightUpdatingComponent.getType());
            // Name "index.html" under directory ".../h5_app/a.b/42" gives key
            // ".../h5_app/a.b/42/index.html", the same string searchVerifyFile builds for that
            // file.
            verificationInfo.setFileName(destDirPath + File.separator + name);
            verificationInfo.setMd5(md5);
            // The full path is the row id, so installing the same path again updates its row
            // instead of adding a second one.
            if (LightComponentVerificationDao.getInstance().queryForId(verificationInfo.getFileName()) != null) {
                LightComponentVerificationDao.getInstance().update(verificationInfo);
            } else {
                LightComponentVerificationDao.getInstance().insert(verificationInfo);
            }
        }
    }

    /**
     * 根据componentId, type, location, version, 得到app的路径
     *
     * @param context
     * @param componentId
     * @param type
     * @param location
     * @param version
     * @return
     */
    public static String getPath(final Context context, final String componentId, final int type, final LightComponent.Location location, final long version) {
        // Null for combinations getComponentPath does not handle, including ONLINE.
        final String parentDir = getComponentPath(context, componentId, type, location);
        if (parentDir == null) {
            return null;
        }

        // Only DATA installs keep one directory per version; the asset path has no version level.
        if (location == LightComponent.Location.DATA) {
            return parentDir + File.separator + String.valueOf(version);
        }

        return parentDir;
    }

    /**
     * 附带条件的递归深度搜索
     *
     * @param path 根
     * @return 路径的字符串
     */
    private static List<String> searchVerifyFile(final String path) {
        final List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return result;
        }

        final File directory = new File(path);

        if (!directory.isDirectory()) {
            return result;
        }

        final VerifyFilenameFilter verifyFilenameFilter = new VerifyFilenameFilter();
        // The filter applies to directory names as well as file names, so a subdirectory is
        // searched only if it passes the filter too.
        for (String fileName : directory.list(verifyFilenameFilter)) {
            final String childFullPath = path + File.separator + fileName;
            final File childFile = new File(childFullPath);
            if (childFile.isFile()) {
                result.add(childFullPath);
            } else {
                // Child paths are joined with the separator as strings, matching the keys
                // updateVerifyInfo stores.
                List<String> childResults = searchVerifyFile(childFullPath);
                result.addAll(childResults);
            }
        }

        return result;
    }

    private static void addOrUpdateComponent(final LightComponent lightComponent, final boolean isZip, final IExternalAccess externalAccess) {
        if (lightComponent == null || externalAccess == null) {
            return;
        }

        // Existence is checked by component id, so each id has at most one record through this
        // helper: an existing one is updated, otherwise a new one is added.
        if (externalAccess.getLightComponent(lightComponent.getComponentId()) != null) {
            externalAccess.updateLightComponentWithItem(lightComponent, isZip);
        } else {
            externalAccess.addLightComponent(lightComponent, isZip);
        }
    }
}
