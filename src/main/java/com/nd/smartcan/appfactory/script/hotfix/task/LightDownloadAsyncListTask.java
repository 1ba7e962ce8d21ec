/*
 * Brings installed components up to a newer server version and stages them for RenameTask to
 * install. For each LightVersionInfo, doInBackground compares it with the installed LightComponent
 * and asks setDownloadInfo for the zip URL and the signed md5 value. prepareDiskEnv then clears
 * old work files and finds any cached zip, and the zip is downloaded and unzipped into the cache.
 * checkAndCreateNewMd5 checks the unpacked files. A verified package's dist or android folder is
 * moved to <data>/<updateTime>.tmp, and a LightUpdatingComponent carrying the fingerprint JSON
 * joins the factory's updating list, from which the rename task later installs it.
 */
package com.nd.smartcan.appfactory.script.hotfix.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.download.DownloadUtils;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightComponentList;
import com.nd.smartcan.appfactory.script.hotfix.Utils.VerifyFilenameFilter;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightUpdatingComponent;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVersionInfo;
import com.nd.smartcan.appfactory.script.security.SecurityUtils;
import com.nd.smartcan.appfactory.utils.lightAppLog.LightAppLog;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LightDownloadAsyncListTask extends NotifyableAsyncListTask<LightVersionInfo, Boolean> {

    /**
     * 缓存区文件名称
     */
    private static final String CACHE_DOWNLOAD_FOLDER = "LightDownload";
    /**
     * 下载文件添加的后缀
     */
    private static final String DOWNLOAD_FILE_SUFFIX = ".temporary";
    /**
     * 解压文件夹名称
     */
    private static final String UNZIP_FOLDER_NAME = "files";
    private static final String TAG = LightDownloadAsyncListTask.class.getSimpleName();
    /**
     * Held weakly so a queued task does not keep the Context alive; every use must check get() for
     * null.
     */
    private WeakReference<Context> mWeakReference;

    public LightDownloadAsyncListTask(Context context, List<LightVersionInfo> itemList) {
        super(itemList);
        mWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Boolean doInBackground(LightVersionInfo item) {
        //注意:如果版本检测和该component不在同一进程则必须用同步服务操作LightComponentList ：TODO
        LightComponentList lightComponentList = LightAppFactory.getInstance().getLightComponentList();
        // The numeric type chooses both the installed-component lookup and, later, which unzipped
        // subfolder is kept.
        int type = LightComponent.getType(item.getType());
        LightComponent component = lightComponentList.getItem(item.getComponentId(), type);
        if (component == null) {
            //没安装过这个组件则不下载
            return false;
        }

        // Example: installed createTime 100 against server updateTime 90 skips. 100 against 100
        // skips unless the installed copy is ONLINE, so an ONLINE component is still fetched at
        // the same version. 90 against 100 goes on to download.
        if (component.getCreateTime() > item.getUpdateTime() ||
                (component.getCreateTime() == item.getUpdateTime() && component.getLocation() != LightComponent.Location.ONLINE)) {
            //当前版本不低于服务器版本，不用更新
            Log.i(TAG, component.getComponentId() + "的版本不需要更新,版本时间: " + component.getCreateTime());
            LightAppLog.i(component.getComponentId() + "的版本不需要更新,版本时间: " + component.getCreateTime());
            return false;
        }

        // Fills in the download URL and signed md5 value on the same object; null means the
        // version JSON could not be fetched or lacked a field.
        LightVersionInfo localVersionInfo = setDownloadInfo(item);
        if (localVersionInfo == null) {
            return false;
        }
        String url = localVersionInfo.getDownloadUrl();
        // The update time plus the last path segment names the zip in the cache, e.g. ".../pkg/a.zip"
        // gives "<updateTime>_a.zip". A URL with no "/" keeps the whole string as the segment.
        String fileName = localVersionInfo.getUpdateTime() + "_" + url.substring(url.lastIndexOf("/") + 1);
        // Per-component cache directory under the app cache; the zip, its temporary copy and the
        // files unzip folder all live there.
        String cachePath = getComponentCachePath(localVersionInfo.getComponentId());

        String unzipPath = cachePath + File.separator + UNZIP_FOLDER_NAME;
        try {
            // Clears stale work files first; a non-null result is a zip already saved under the
            // final name, which is reused without downloading.
            File file = prepareDiskEnv(localVersionInfo.getComponentId(),fileName, type, localVersionInfo.getUpdateTime());
            if (file == null) {
                //文件不存在,下载文件
                File downloadFile = new File(cachePath, fileName + DOWNLOAD_FILE_SUFFIX);

                // Writes to the .temporary name and only renames after the copy completes, so
                // prepareDiskEnv does not take a partial download for a cached zip.
                FileUtils.copyURLToFile(new URL(localVersionInfo.getDownloadUrl()), downloadFile);
                file = new File(cachePath, fileName);
                downloadFile.renameTo(file);
            }

            // Unzips into the files folder, which prepareDiskEnv deleted beforehand, so leftovers
            // from earlier runs cannot reach the listing check.
            DownloadUtils.unZipFile(file.getPath(), unzipPath);
        } catch (IOException e) {
            Logger.e(getClass(), "解压下载文件的时候异常");
            LightAppLog.e("解压下载文件的时候异常");
            e.printStackTrace();
            return false;
        }

        String md5;
        try {
            // Yields the fingerprint JSON, or null when the signature check, any hash or the file
            // listing fails; a JSONException also rejects the package.
            md5 = checkAndCreateNewMd5(unzipPath, localVersionInfo.getMd5FileRSA());
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if (TextUtils.isEmpty(md5)) {
            return false;
        }

        // 移动temp-files到新的目录下
        // 最后加入待更新列表
        Context context = mWeakReference.get();
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return false;
        }
        // Staging target <component data path>/<updateTime>.tmp; RenameTask rebuilds exactly this
        // name from the same createTime.
        String renameDir = Path.getComponentPath(context, localVersionInfo.getComponentId(), type, LightComponent.Location.DATA)
                + File.separator + String.valueOf(localVersionInfo.getUpdateTime()) + ".tmp";
        File renameDirFile = new File(renameDir);
        // An existing staging directory stops the move instead of being replaced.
        if (renameDirFile.exists()) {
            return false;
        }

        File src = null;
        // Only types 0 and 1 are handled: type 0 keeps the package's dist folder, type 1 its
        // android folder, and any other type is rejected.
        if (type == 0) {
            src = new File(unzipPath, "dist");
        } else if (type == 1) {
            src = new File(unzipPath, "android");
        } else {
            return false;
        }

        // File.renameTo can fail, for example across filesystems; on failure the component is not
        // queued for installation.
        boolean success = src.renameTo(renameDirFile);
        if (!success) {
            Logger.e(getClass(), "重命名失败,检查磁盘环境, src :" + src.getPath() + " | dest : " + renameDirFile.getPath());
            LightAppLog.e("重命名失败,检查磁盘环境");
            return false;
        }

        // The queued record carries what RenameTask needs: id, type, the version time used in the
        // .tmp name, host, and the fingerprint JSON it turns into verification rows.
        LightUpdatingComponent lightUpdatingComponent = new LightUpdatingComponent();
        lightUpdatingComponent.setComponentId(localVersionInfo.getComponentId());
        lightUpdatingComponent.setType(LightComponent.getType(localVersionInfo.getType()));
        lightUpdatingComponent.setCreateTime(localVersionInfo.getUpdateTime());
        lightUpdatingComponent.setHost(localVersionInfo.getHost());
        lightUpdatingComponent.setFileMd5(md5);

        // Queued rather than installed: the installed component list is only changed later by
        // RenameTask.
        LightAppFactory.getInstance().getLightUpdatingComponentList().add(lightUpdatingComponent);
        Log.d(TAG,localVersionInfo.getComponentId() + "组件下载成功");
        LightAppLog.i(localVersionInfo.getComponentId() + "组件下载成功");
        return true;
    }

    @Override
    public void finish(LightVersionInfo item, Boolean result) {
    }

    /**
     * Fetches the JSON at the version URL through SecurityUtils.loadJson and copies its zip and
     * md5FileRSA strings onto the given object, returning that same object. An empty URL, any
     * fetch or parse error, or an empty field returns null with a warning logged.
     */
    public LightVersionInfo setDownloadInfo(LightVersionInfo lightVersionInfo) {
        if (lightVersionInfo == null || TextUtils.isEmpty(lightVersionInfo.getVersionUrl())) {
            Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败: " + (lightVersionInfo == null ? "item == null" : "version url is empty"));
            return null;
        }
        JSONObject versionInfo = null;
        try {
            String jsonString = SecurityUtils.loadJson(lightVersionInfo.getVersionUrl().trim());
            versionInfo = new JSONObject(jsonString);
        } catch (ResourceException e) {
            Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败, 获取远程信息失败: " + lightVersionInfo.getVersionUrl());
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败, 获取远程信息失败: " + lightVersionInfo.getVersionUrl());
            return null;
        } catch (Throwable e) {
            Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败, 获取远程信息失败: " + lightVersionInfo.getVersionUrl());
            return null;
        }

        // optString gives an empty string for a missing key, so missing and empty fields fail the
        // same check.
        String downloadUrl = versionInfo.optString("zip");
        if (TextUtils.isEmpty(downloadUrl)) {
            Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败 zip is null ");
            return null;
        }
        String md5FileRSA = versionInfo.optString("md5FileRSA");
        if (TextUtils.isEmpty(md5FileRSA)) {
            Logger.w("LightUpdateServiceHelper", "轻应用获取更新信息失败 md5 is null ");
            return null;
        }
        lightVersionInfo.setDownloadUrl(downloadUrl);
        lightVersionInfo.setMd5FileRSA(md5FileRSA);

        return lightVersionInfo;
    }

    /**
     * Resets disk state for one version before download. It makes sure the data directory exists
     * and deletes any <updateTime> and <updateTime>.tmp there. It recreates the cache directory if
     * a plain file holds its name and removes the partial download and the old unzip folder.
     * Returns the cached zip if one exists, else null; a collected Context also yields null.
     */
    private File prepareDiskEnv(String componentId, String fileName, int type, long updateTime) throws IOException {
        Context context = mWeakReference.get();
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return null;
        }
        // 不存在data目录,创建一个
        // 如果data目录被文件占用,删除该文件(新建目录)
        // 检测data/updateTime文件是否存在
        // 检测data/updateTime.tmp文件是否存在
        String componentPath = Path.getComponentPath(context, componentId, type, LightComponent.Location.DATA);
        File componentDir = new File(componentPath);
        // A plain file occupying the directory's name would block mkdirs, so it is removed first.
        if (componentDir.isFile()) {
            componentDir.delete();
        }
        if (!componentDir.exists()) {
            componentDir.mkdirs();
        }

        // Both the final and the staging names for this version are cleared, so the later move
        // into .tmp and RenameTask's rename into the final name have free targets.
        File updateTimeFile = new File(componentPath, String.valueOf(updateTime));
        if (updateTimeFile.exists()) {
            FileUtils.forceDelete(updateTimeFile);
        }

        File updateTimeTempFile = new File(componentPath, String.valueOf(updateTime) + ".tmp");
        if (updateTimeTempFile.exists()) {
            FileUtils.forceDelete(updateTimeTempFile);
        }

        String componentCachePath = getComponentCachePath(componentId);
        // 创建cache目录,如果类型冲突则删除重建
        // 检测目录中的文件是否存在
        // 设置清理函数Hook
        File cacheDir = new File(componentCachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else if (cacheDir.isFile()) {
            cacheDir.delete();
            cacheDir.mkdirs();
        }
        File downloadFile = new File(cacheDir, fileName + DOWNLOAD_FILE_SUFFIX);
        if (downloadFile.exists()) {
            FileUtils.forceDelete(downloadFile);
        }

        File unzipDir = new File(componentCachePath, UNZIP_FOLDER_NAME);
        if (unzipDir.exists()) {
            FileUtils.forceDelete(unzipDir);
        }

        // Only the fully downloaded zip survives the cleanup above; its presence lets
        // doInBackground skip the network.
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            return file;
        }

        // With no cached zip, the whole cache directory is registered for deletion when the JVM
        // exits, so the download about to be made is not kept beyond that.
        FileUtils.forceDeleteOnExit(cacheDir);
        return null;
    }

    /**
     * Builds <cacheDir>/LightDownload/<componentId>; returns null when the Context has been
     * collected.
     */
    private String getComponentCachePath(String componentId) {
        Context context = mWeakReference.get();
        if (context == null) {
            Logger.w(TAG, "context is null...");
            return null;
        }
        return context.getCacheDir().getPath() + File.separator + CACHE_DOWNLOAD_FOLDER + File.separator + componentId;
    }


    /**
     * 解析md5.json,校验其中的文件,返回由需校验文件生成的Md5Json
     *
     * @param unzipPath
     * @param md5FileRSA
     * @return md5.json不合法、无法读取或文件校验失败时返回null
     * @throws JSONException
     */
    private String checkAndCreateNewMd5(String unzipPath, String md5FileRSA) throws JSONException {

        // md5.json sits at the unzip root; it is the manifest and is itself excluded from the
        // listing check.
        File md5JsonPath = new File(unzipPath, "md5.json");

        // md5.json is checked against the signed value from the version JSON before any of its
        // entries are used.
        if (!SecurityUtils.isMd5JsonLegal(unzipPath, md5FileRSA)) {
            Logger.e(getClass(), "md5.json is illegal");
            LightAppLog.e("md5.json is illegal");
            return null;
        }

        Map<String, Object> map = readMd5Json(md5JsonPath);
        if (map == null) {
            return null;
        }

        VerifyFilenameFilter verifyFilenameFilter = new VerifyFilenameFilter();

        JSONObject jsonObject = new JSONObject();

        // Each manifest key is a path relative to the unzip root whose file must hash to the
        // listed MD5; one null digest or mismatch rejects the whole package.
        for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
            Map.Entry entry = stringObjectEntry;
            String filename = (String) entry.getKey();
            String path = unzipPath + File.separator + filename;
            String md5 = MD5.getMD5(SecurityUtils.getBytes(path));
            if (md5 == null || !md5.equals(entry.getValue())) {
                //找不到文件或者MD5校验失败
                return null;
            }

            // Only files the VerifyFilenameFilter accepts get an entry in the returned JSON, which
            // RenameTask later stores as verification rows.
            if (verifyFilenameFilter.accept(null, path)) {
                String fileMd5 = SecurityUtils.getFileMd5ByTimeAndSize(path);
                // Drops the first path segment, e.g. dist/js/a.js becomes js/a.js, matching the
                // layout after the dist or android folder is moved; a name without / stays whole
                // because indexOf gives -1.
                String key = filename.substring(filename.indexOf("/") + 1);
                jsonObject.put(key, fileMd5);
            }
        }

        // A file that md5.json does not list (md5.json itself aside) rejects the package as well.
        for (File file : FileUtils.listFiles(new File(unzipPath), null, true)) {
            String filename = file.getPath().substring(new File(unzipPath).getPath().length() + 1);
            if (!file.equals(md5JsonPath) && !map.containsKey(filename)) {
                return null;
            }
        }

        return jsonObject.toString();
    }

    /**
     * Returns null when the file is missing, is a directory or cannot be read; parsing is left to
     * JsonUtils.json2map.
     */
    private Map<String, Object> readMd5Json(File jsonFile) {
        if (!jsonFile.exists() || !jsonFile.isFile()) {
            return null;
        }

        Map<String, Object> map = null;
        try {
            String json = FileUtils.readFileToString(jsonFile);
            map = JsonUtils.json2map(json);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return map;
    }
}
