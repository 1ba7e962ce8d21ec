/*
 * Fetches a dynamic tab configuration for the running app, downloads its zip package, and turns it
 * into stored tab data and a key-value provider. dealWithTabPushData runs on the AppFactory
 * executor: it requests the tab descriptor, checks package and version code, compares the update
 * time held in storage, and hands the downloaded zip to asyncDealWithDownloadTabData. That step
 * reads pages.json entries with readZipFile, filters them through saveDataByRule and dealData,
 * unpacks the zip into the cache folder with unZipFile and refreshes the provider with image MD5s.
 * Separately, conversionProvider rebuilds tab data from list providers registered by other modules
 * into the same JSON shape. Shared state is the cached DataProcessOptions, the cache directory
 * layout and the stored update time.
 */
package com.nd.component.dynamictab;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.component.MainContainerActivityHelper;
import com.nd.component.utils.MainComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.ICursor;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.io.FileUtils;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.frame.dao.CacheDao;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Has only static members; its methods share the cache directory layout and the update-time
 * storage key rather than instance state.
 */
public final class MainDynamicTabHelper {
    private static final String TAG = MainDynamicTabHelper.class.getSimpleName();
    /**
     * Path parts that a pages.json entry must contain, as substrings, for readZipFile to accept
     * it; asyncDealWithDownloadTabData passes this array.
     */
    public static final String[] containsStr = {
            "app_factory",
            "page"
    };
    public static final String FILE_OF_APPFACTORY = "app_factory";
    public static final String FILE_OF_PAGE = "page";

    /**
     * readZipFile matches this name by substring, so any entry path that contains it is
     * considered.
     */
    public static final String FILE_PAGE_NAME = "pages.json";

    /** 下载的文件名 */
    public static final String ZIP_SAVE_PATH = "/dynamicTab/tab.zip";
    /** 推送数据更新时间的存储key */
    public static final String RECEIVE_PUSH_UPDATE_TIME = "is_receive_push_update_time";

    /** 每一次下发解压的文件夹内容需要删除 */
    public static final String ZIP_DYNAMICTAB_PATH = "/dynamicTab/";
    /** 图片的路径 */
    public static final String ZIP_DYNAMICTAB_IMAGE = "images";

    public static final String DOMAIN_DYNAMIC_TAB_HOST = "domain_dynamictab_host";
    public static final String DEFAULT_DYNAMIC_TAB_HOST = "https://portal-app-config.example";
    public static final String UID = "?userId=";
    /**
     * Path segment placed between the host and the result of getParams in getServerTabUrl.
     */
    public static final String DOMAIN_DYNAMIC_TAB_PATH = "/v1.0/tabs/";

    /**
     * Both paths sit under the images folder of the extraction root, which unZipFile empties
     * before each unpack, so files here are replaced whenever a new zip is unpacked.
     */
    public static final String DYNAMICTAB_IMAGE_PATH = "/dynamicTab/images/drawable-";
    public static final String DYNAMICTAB_ANIMATION_PATH = "/dynamicTab/images/raw/";


    /**
     * Built once by getDataProcessOptions with the first Context it receives, then reused for
     * later downloads.
     */
    private static DataProcessOptions mDataProcessOptions;

    /**
     * 下载数据并保存
     *
     * @param context 上下文
     */
    public static void dealWithTabPushData(final Context context) {

        Logger.d(TAG, "开始处理数据");

        // Checked first because the URL, the zip path and the version checks all need the context.
        if (context == null) {
            Logger.w(TAG, "dealWithTabPushData context is null");
            return;
        }

        final String url = getServerTabUrl(context);
        Logger.i(TAG, "dealWithTabPushData 请求数据URL = " + url);

        // The resource URI is fixed to the URL computed above, so the DAO requests exactly that
        // descriptor.
        final CacheDao<DownLoadTabBean> cacheDao = new CacheDao<DownLoadTabBean>() {

            @Override
            protected String getResourceUri() {
                return url;
            }
        };

        // 在子线程执行
        AppFactory.instance().getExecutor().execute(new Runnable() {
            public void run() {

                try {

                    DownLoadTabBean downLoadTabBean;
                    // In CDN mode the URL is built from the CDN host and carries no user id (see
                    // getParams), and the request adds the extra header.
                    if (MainComponentUtils.isSupportCdn()) {
                        Map<String, Object> customHeader = new HashMap<>();
                        customHeader.put("_maf_no_authorization", true);// 使用无授权模式
                        downLoadTabBean = cacheDao.get(null, true, customHeader);
                    } else {
                        downLoadTabBean = cacheDao.get(null, true);
                    }
                    if (downLoadTabBean == null) {
                        Logger.w(TAG, "请求到的数据为空，请检查URL是否正确，URL = " + getServerTabUrl(context));
                        return;
                    }
                    Logger.i(TAG, "请求到数据，开始对比版本号 ");

                    Logger.d(TAG, "当前下发的版本??" + downLoadTabBean.getVersionName());
                    // Passing false means only the package name and version code must match the
                    // running app; the descriptor's version name is not compared.
                    if (!isCurrentVersion(context, downLoadTabBean.getPackageName(), downLoadTabBean.getVersionName(),
                            downLoadTabBean.getVersionCode(), false)) {
                        Logger.w(TAG, "下发的版本号与本地的不符，请检查");
                        return;
                    }

                    // 获取本地的下载时间
                    String localUpdateTime = getZipUpdateTime(context);
                    final long curUpdateTime = downLoadTabBean.getUpdateTime();

                    Logger.i(TAG, "本地zip更新时间：" + localUpdateTime + ",当前版本更新时间：" + curUpdateTime);

                    // The download is skipped only when a stored time exists, the descriptor time
                    // is non-zero and both are equal as strings. For example a stored "1700" and a
                    // descriptor time of 1700 return here, while a descriptor time of 0 or a
                    // missing stored time leads to a new download.
                    if (!TextUtils.isEmpty(localUpdateTime) && curUpdateTime != 0 && localUpdateTime.equals(String.valueOf
                            (curUpdateTime))) {
                        Logger.w(TAG, "本地已有最新版本推送数据，无须重新下载");
                        return;
                    }

                    String downloadUrl = downLoadTabBean.getDownloadUrl();

                    Logger.i(TAG, "获取下载zip地址,downloadUrl = " + downloadUrl);
                    if (TextUtils.isEmpty(downloadUrl)) {
                        Logger.w(TAG, "下载地址为空，请检查数据");
                        return;
                    }

                    // Saves to <cache>/dynamicTab/tab.zip, replacing the file from the previous
                    // run; all further work happens in the listener callbacks.
                    DataTransfer.getInstance().downFile(downloadUrl, getZipSavePath(context), new
                            IDataProcessListener() {
                                @Override
                                public void onNotifyBeginExecute(String s, String s1, boolean b) {
                                    Logger.d(TAG, "zip文件开始下载");
                                }

                                @Override
                                public void onNotifyProgress(String s, String s1, boolean b, long l, long l1) {
                                }

                                @Override
                                public void onNotifyPostFail(String url, String savePath, boolean b, Exception e) {
                                    Logger.w(TAG, "zip文件下载失败，下载地址：" + url + "，失败原因 ：" + e.getMessage());

                                }

                                @Override
                                public void onNotifyPostExecute(String url, String savePath, boolean b, Object o) {
                                    // The result object is treated as the saved file path (its
                                    // toString is opened as a File), and curUpdateTime is carried
                                    // along so it can be stored after a successful unpack.
                                    asyncDealWithDownloadTabData(context, curUpdateTime, o);
                                }
                            }, getDataProcessOptions(context));

                } catch (Exception e) {
                    // A failure in the request or the version checks ends the background task with
                    // a log entry; no update time is stored.
                    Logger.e(TAG, "dealWithTabPushData Exception e =" + e.getMessage());
                }

            }
        });
    }


    /**
     * The order matters. pages.json is read and saved first, and the images are unpacked and the
     * provider refreshed only when at least one entry was saved. The update time is stored only
     * when the images were also unpacked. If the save or the unpacking fails, no time is recorded,
     * so the time check on the next call does not match and the zip is fetched again.
     */
    private static void asyncDealWithDownloadTabData(final Context context, final long curUpdateTime,
                                                     final Object object) {
        // Moves zip parsing, database writes and unpacking onto the AppFactory executor instead of
        // running them inside the download callback.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "zip文件下载结束，保存地址：" + object.toString());

                // 开始循环读取zip的文件
                Map<String, String> map = readZipFile(new File(object
                        .toString()), FILE_PAGE_NAME, containsStr, "/", 1);

                // 保存数据
                if (saveDataByRule(context, map)) {
                    // 将Zip解压到对应的目录
                    boolean isUnZipSuccess = unZipFile(getZipSavePath(context), getZipOutPath(context),
                            ZIP_DYNAMICTAB_IMAGE);

                    // 更新provider
                    updateProvider(context);
                    // updateProvider above runs even when unpacking failed, so the provider gets
                    // the MD5s of whatever the images folder holds; only storing the update time
                    // depends on isUnZipSuccess.
                    if (isUnZipSuccess) {
                        saveZipUpdateTime(context, String.valueOf(curUpdateTime));
                    }
                }
            }
        });
    }

    /**
     * 获取dataprocessor
     *
     * @param context 上下文
     * @return DataProcessOptions
     */
    private static DataProcessOptions getDataProcessOptions(Context context) {

        // Lazy single instance, so the BaseFileDownLoader keeps the context from the first call.
        if (mDataProcessOptions == null) {
            mDataProcessOptions = new DataProcessOptions.Builder()
                    .fileDownloader(new BaseFileDownLoader(context))
                    .dataProcessor(new DefaultDataProcessorForDownFile())
                    .build();
        }

        return mDataProcessOptions;
    }

    /**
     * 获取zip的保存目录
     *
     * @param context 上下文
     * @return 目录
     */
    private static String getZipSavePath(Context context) {
        // Returns an empty string for a null context; unZipFile rejects such an empty path.
        if (context == null) {
            return "";
        }
        // getCacheDir() returns a File, so concatenation uses its path, giving
        // <cache>/dynamicTab/tab.zip.
        return context.getCacheDir() + ZIP_SAVE_PATH;

    }

    /**
     * 获取zip解压的目录
     *
     * @param context 上下文
     * @return 目录
     */
    public static String getZipOutPath(Context context) {
        if (context == null) {
            return "";
        }
        // The result ends with a slash, so callers append ZIP_DYNAMICTAB_IMAGE directly to get
        // <cache>/dynamicTab/images.
        return context.getCacheDir() + ZIP_DYNAMICTAB_PATH;
    }

    /**
     * 循环读取zip文件下指定包含名的文件数据
     *
     * @param zipFile      需要读取的zip文件
     * @param readFileName 需要读取的文件名
     * @param containStr   路径前缀的节点内容，
     *                     例如 需要读取app_factory/xxx/page中的内容， 那么传入 如下：
     *                     containStr[0] = app_factory;
     *                     container[1] = page;
     *                     那么判断路劲是否有效的是 zip包中是否包含这2个字段
     *                     app_factory/xxx/page/a.file 是有效的
     *                     zuc8crdc/signal/a.f 无效
     * @param split        路径分割的字符串
     * @param index        容器下标
     * @return map 将数据保存在map中， key 取路径中index位置的节点， 例如：
     * app_factory/xxx/page/a.file 取index = 1 时 key 为 xxx
     */
    public static Map<String, String> readZipFile(File zipFile, String readFileName, String[] containStr, String
            split, int index) {

        Logger.i(TAG, "开始读取zip中的文件数据");

        // Returned as it stands on an early exit or an exception, so callers get an empty or
        // partial map rather than an error.
        Map<String, String> map = new HashMap<>();

        if (zipFile == null || TextUtils.isEmpty(readFileName)) {
            Logger.w(TAG, "readZipFile  zipFile or readFileName is null , readFileName = " + readFileName);
            return map;
        }

        Logger.i(TAG, "读取zip中的文件数据,zipFile = " + zipFile.getAbsolutePath() + ",readFileName = " +
                readFileName);

        ZipFile zFile = null;
        ZipInputStream zin = null;
        try {
            // The zip is opened twice: the ZipInputStream walks entries in stream order, and the
            // ZipFile provides the content stream of a matching entry.
            zFile = new ZipFile(zipFile);

            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(zipFile));

            zin = new ZipInputStream(bufferedInputStream);

            ZipEntry ze;
            String fileName;
            while ((ze = zin.getNextEntry()) != null) {
                if (!ze.isDirectory()) {
                    String zeName = ze.getName();

                    // Entries whose names contain ../ are skipped before any content is read.
                    if (zeName.contains("../")) {
                        Logger.w(TAG, "当前路径存在漏洞， zeName = " + zeName);
                        continue;
                    }

                    Logger.d(TAG, "读取zip中的文件数据， zeName = " + zeName);

                    fileName = "";

                    // Substring test, so an entry qualifies if pages.json appears anywhere in its
                    // name.
                    if (zeName.contains(readFileName)) {

                        // 需要检查文件名， 例如app_factory,xxx/appXXX/page文件夹下的才有效
                        if (containsStrings(zeName, containStr)) {

                            // 获取文件名
                            fileName = getFileName(zeName, split, index);
                        }

                        // An empty name means containsStrings failed; a name equal to the entry
                        // means getFileName found too few segments. Example:
                        // app_factory/pages.json contains both app_factory and page (inside pages)
                        // but splits into two parts, so getFileName returns the whole path and the
                        // entry is rejected here.
                        if (!TextUtils.isEmpty(fileName) && !fileName.equals(zeName)) {

                            BufferedReader reader = new BufferedReader(new InputStreamReader
                                    (zFile.getInputStream
                                            (ze), "UTF-8"));
                            // Lines are joined without separators, so line breaks are dropped
                            // before trimSpaceStr removes the remaining whitespace.
                            String line;
                            StringBuilder result = new StringBuilder();

                            while ((line = reader.readLine()) != null) {
                                result.append(line);
                            }

                            // 关闭流
                            reader.close();

                            // When two entries yield the same key, the later one in stream order
                            // overwrites the earlier in the map.
                            String file = result.toString();
                            if (TextUtils.isEmpty(file)) {
                                Logger.w(TAG, "当前目录" + zeName + "下的数据为空");
                                continue;
                            }
                            // 去掉空格和\n换行符 等
                            file = trimSpaceStr(result.toString());
                            // 存储数据到map中
                            map.put(fileName, file);
                        } else {
                            Logger.w(TAG, "请检查下载的zip的目录是否正确，zip目录为：" + zeName + "," +
                                    "正确的为：" + "app_factory/xxx/pages/pages.json");
                        }
                    }
                }
            }

            // These closes cover the normal path; when an exception skips them, the finally block
            // closes the streams quietly.
            zin.closeEntry();
            bufferedInputStream.close();
        } catch (Exception e) {
            Logger.e(TAG, "读取zip文件失败,e = " + e.getMessage());
        } finally {
            closeQuietly(zin);
            if (zFile != null) {
                try {
                    zFile.close();
                } catch (IOException e) {
                    Logger.w(TAG, "关闭zip文件失败,e = " + e.getMessage());
                }
            }
        }
        return map;
    }

    /**
     * Close that accepts null and logs instead of throwing, so cleanup in finally blocks cannot
     * replace the method's result with an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.w(TAG, "关闭流失败,e = " + e.getMessage());
        }
    }

    /**
     * 解压zip文件
     *
     * @param filePath 需要解压的文件路径
     * @param unzipDir 保存的路径
     * @param dirName  保存到当前目录的名字
     * @return true 解压成功, false 解压失败
     */
    public static boolean unZipFile(String filePath, String unzipDir, String dirName) {
        Logger.i(TAG, "解压zip文件");

        // Both paths must be non-empty; if dirName is empty, dirPath equals unzipDir and that
        // whole folder is cleared below.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(unzipDir)) {
            Logger.w(TAG, "zipFilePath or unzipFilePath is null");
            return false;
        }

        Logger.i(TAG, "需要解压的zip文件：" + filePath + ",保存路径：" + unzipDir);

        // 如果目标目录不存在，则创建
        File destDir = new File(unzipDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        // Only this subfolder is emptied, e.g. <cache>/dynamicTab/ + images; other files under
        // unzipDir, tab.zip included, stay until extraction overwrites them.
        String dirPath = unzipDir + dirName;

        File dirFile = new File(dirPath);
        // 如果该目录存在的情况下， 在将目录下的内容删除
        if (dirFile.exists()) {
            Logger.i(TAG, "文件目录：" + dirPath + ",已存在，开始删除旧数据");
            // The delete result is only logged; extraction continues even if old files could not
            // be removed.
            boolean isSuccess = FileUtils.deleteAllInDir(dirFile);
            Logger.i(TAG, "是否删除成功：" + isSuccess);
        }

        // 需要处理的zip文件输入流
        ZipInputStream zipInputStream = null;
        FileOutputStream fos = null;
        // 压缩包里的每个文件，可能是文件,也可能是目录
        ZipEntry zipEntry;
        try {

            zipInputStream = new ZipInputStream(new FileInputStream(filePath));

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {

                String zeName = zipEntry.getName();

                // Quick textual filter; the canonical path check below also rejects names that
                // resolve outside the target folder in other ways.
                if (zeName.contains("../")) {
                    Logger.w(TAG, "当前路径存在漏洞， zeName = " + zeName);
                    continue;
                }

                // 如果是目录需要创建使用mkdir(),创建文件夹
                if (zipEntry.isDirectory()) {
                    // Directory entry names end with a slash, which is cut off before the path is
                    // built.
                    String dirP = zeName.substring(0, zeName
                            .length() - 1);
                    File decompressDir = new File(unzipDir + File.separator
                            + dirP);
                    // An entry that resolves outside unzipDir is skipped and does not count as a
                    // failure.
                    if (!isInsideDir(destDir, decompressDir)) {
                        Logger.w(TAG, "当前路径存在漏洞， zeName = " + zeName);
                        continue;
                    }
                    decompressDir.mkdirs();

                } else {
                    // 是文件需要创建,使用createNewFile()
                    File unzipFile = new File(unzipDir + File.separator + zeName);

                    if (!isInsideDir(destDir, unzipFile)) {
                        Logger.w(TAG, "当前路径存在漏洞， zeName = " + zeName);
                        continue;
                    }

                    // Parent folders are created first because a file entry can come before, or
                    // without, its directory entry.
                    if (!unzipFile.exists()) {
                        unzipFile.getParentFile().mkdirs();
                        unzipFile.createNewFile();
                    }
                    // An existing file is truncated and rewritten with the entry's content.
                    fos = new FileOutputStream(unzipFile);

                    int count;
                    byte[] buffer = new byte[1024];

                    // 读取压缩文件
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                        fos.flush();
                    }

                    // Closed after each entry; if an exception interrupts a write, the finally
                    // block closes the last stream that was opened.
                    fos.close();
                }
            }

            // 关闭输入流
            zipInputStream.close();
            // Success means the entire stream was read without an exception; skipped unsafe
            // entries do not change the result.
            return true;
        } catch (Exception e) {
            Logger.i(TAG, "zip文件解压异常，e：" + e.getMessage());
        } finally {
            closeQuietly(fos);
            closeQuietly(zipInputStream);
        }
        return false;
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The separator is appended so
     * a sibling such as /x/dynamicTabX is not taken as inside /x/dynamicTab; the folder itself
     * also counts as inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(dirPath) || targetPath.startsWith(dirPath + File.separator);
    }

    /**
     * 判断是否为json格式
     *
     * @param jsonStr json字符串
     * @return boolean true表示jsonstr符合json规范，否则不是json数据
     */
    public static boolean isJSONValid(String jsonStr) {
        if (jsonStr == null || TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        Logger.i(TAG, "校验是否是json数据");
        try {
            // Parses with a new Jackson ObjectMapper; a parse failure is caught and reported as
            // false.
            JsonNode jsonNode = new ObjectMapper().readTree(jsonStr);
            return jsonNode != null;
        } catch (IOException e) {
            Logger.w(TAG, "验证字符串是否是json格式异常，jsonString= " + jsonStr + ",e = " + e
                    .getMessage());
        }

        return false;
    }

    /**
     * 获取指定位置的文件名
     * <p>
     * 例如 app_facoty/xxx/page/business-platform.json 在index = 1 时获取xxx
     *
     * @param path     文件路劲
     * @param splitStr 路劲分割字符串
     * @param index    容器下标
     * @return String 返回文件名
     */
    public static String getFileName(String path, String splitStr, int index) {

        if (TextUtils.isEmpty(path)) {
            Logger.w(TAG, "getFileName path is null");
            return "";
        }

        // A negative index returns the path unchanged, which readZipFile treats as a rejection
        // because it equals the entry name.
        if (index < 0) {
            Logger.w(TAG, "getFileName index = -1");
            return path;
        }

        // splitStr is a regular expression for String.split; "/" has no special meaning there.
        String[] strings = path.split(splitStr);

        // Needs at least index + 2 parts, so the chosen segment is never the last one. Example:
        // a/b/c/pages.json with index 1 splits into four parts and returns b; a/pages.json has two
        // parts, 2 > 2 fails and the path is returned.
        if (strings.length > index + 1) {
            return strings[index];
        } else {
            Logger.w(TAG, "获取指定位置的文件名 检查参数 splitStr = " + splitStr + ", path = " + path);
        }

        return path;

    }

    /**
     * 判断是否包含所有字符串
     *
     * @param str          目标
     * @param containsStrs 目标集合
     * @return true 包含目标集的所有字符串
     */
    public static boolean containsStrings(String str, String[] containsStrs) {

        if (TextUtils.isEmpty(str)) {
            Logger.w(TAG, "comtainsStr file is null");
            return false;
        }

        // With no required parts, any non-empty string passes.
        if (containsStrs == null || containsStrs.length == 0) {
            return true;
        }

        Logger.d(TAG, "comtainsStr file = " + str);
        for (String s : containsStrs) {
            Logger.d(TAG, "comtainsStr str = " + s);
            // Plain substring test, not per path segment; every required part must appear.
            if (!str.contains(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 处理数据
     *
     * @param context    上下文
     * @param jsonString 需要处理的数据
     * @return String 处理后的数据
     */
    public static String dealData(Context context, String jsonString) {
        Logger.i(TAG, "开始数据合法性校验，校验page是否存在");
        // Returns null for empty input but an empty string when no key is valid or parsing fails;
        // saveDataByRule treats both as unusable through TextUtils.isEmpty.
        if (TextUtils.isEmpty(jsonString)) {
            Logger.w(TAG, "dealData map is null");
            return null;
        }

        try {

            Map<String, Object> map = JsonUtils.json2map(jsonString);

            Map<String, Object> validMap = new HashMap<>();
            // Expected shape: each top-level key maps to an object whose properties.items is a
            // non-empty list of item objects with page and an optional param.
            for (String key : map.keySet()) {
                // 获取新的以及升级页面的数据
                Object object = map.get(key);

                // 开始校验properties
                Map<String, Object> proMap = objectToMap(object);
                if (proMap == null) {
                    Logger.w(TAG, "key = " + key + ",对应的数据为空");
                    continue;
                }

                // 获取properties对应的map
                Object properties = proMap.get("properties");
                Map<String, Object> proertiesMap = objectToMap(properties);
                if (proertiesMap == null) {
                    Logger.w(TAG, "key = " + key + ", properties 对应的数据为空");
                    continue;
                }
                // 开始校验items
                Object items = proertiesMap.get("items");

                if (items == null) {
                    Logger.w(TAG, "key = " + key + ", items 对应的数据为空");
                    continue;
                }

                List<Object> itemsList = null;
                if (items instanceof List) {
                    itemsList = (List<Object>) items;
                } else {
                    Logger.w(TAG, "key = " + key + ", items 类型不是数组，请检查");
                }

                if (itemsList == null) {
                    Logger.w(TAG, "key = " + key + ", items 对应的数据为空");
                    continue;
                }

                int length = itemsList.size();

                if (length == 0) {
                    Logger.w(TAG, "key = " + key + ", items 对应的数据为空");
                    continue;
                }
                Logger.i(TAG, "key = " + key + ", items数组个数：" + length);
                boolean isCurrentKeyValid = false;
                for (int i = 0; i < length; i++) {
                    Object item = itemsList.get(i);

                    Map<String, Object> itemMap = objectToMap(item);
                    if (itemMap == null) {
                        Logger.w(TAG, "index = " + i + ", 对应的数据为空");
                        continue;
                    }

                    String page = (String) itemMap.get("page");
                    // The page value is replaced by the result of getUrlFromWebTab when that
                    // result is non-empty.
                    String pageId = MainComponentUtils.getUrlFromWebTab(page);
                    if (!TextUtils.isEmpty(pageId)) {
                        page = pageId;
                    }

                    //将URL转成新的URL

                    PageUri pageUri = new PageUri(page);
                    // When param is a map, it is attached to the PageUri before the lookup.
                    Object param = itemMap.get("param");
                    Map<String, Object> paramMap = objectToMap(param);
                    if (paramMap != null) {
                        pageUri.setParam(MapHelper.cast(paramMap));
                    }
                    // A page counts as resolved when AppFactory returns a non-null page for this
                    // uri.
                    if (AppFactory.instance().getPage(context, pageUri) == null) {
                        Logger.w(TAG, "key = " + key + "," + "item 中的数据，找不到 page = " + page + "对应的页面，请检查配置是否正确");
                    } else {
                        isCurrentKeyValid = true;
                    }
                }

                // One resolved item is enough: the key is kept with its original object,
                // unresolved items included. Example: items [unknown, known] keep the key; a key
                // whose items all fail is dropped.
                if (isCurrentKeyValid) {
                    validMap.put(key, object);
                }

            }

            if (validMap.size() == 0) {
                Logger.w(TAG, "下发数据找不到对应的页面，请检查配置是否正确");
                return "";
            } else {
                // 移除所有无效数据， 然后将数据转换成json串保存
                return JsonUtils.map2jsonStr(validMap);
            }
        } catch (IOException e) {
            Logger.e(TAG, "dealData 转换异常，jsonString = " + jsonString + " , e= " + e.getMessage());
        }

        return "";
    }

    /**
     * object转换成map
     *
     * @param object object
     * @return Map
     */
    public static Map<String, Object> objectToMap(Object object) {
        if (object == null) {
            Logger.w(TAG, "objectToMap object is null");
            return null;
        }

        // Unchecked cast: only the Map type is tested, not the types of its keys or values.
        if (object instanceof Map) {
            return (Map<String, Object>) object;
        } else {
            Logger.w(TAG, "objectToMap object not instanceof Map");
        }

        return null;
    }

    /**
     * 校验数据并保存到数据库
     *
     * @param dataMap 需要保存的数据
     * @return boolean
     */
    public static boolean saveDataByRule(Context context, Map<String, String> dataMap) {
        Logger.i(TAG, "开始保存数据");
        if (context == null) {
            Logger.w(TAG, "保存数据失败，检查是否有数据 context is null");
            return false;
        }

        if (dataMap == null || dataMap.size() == 0) {
            Logger.w(TAG, "保存数据失败，检查是否有数据 data is null");
            return false;
        }

        List<DynamicTabBean> dataList = new ArrayList<>();

        // The app's version code is stamped onto each bean built in this call.
        final int versionCode = Tools.getVersionCode(context);
        Logger.i(TAG, "当前版本号为：" + versionCode);
        // Each key is the folder segment taken by readZipFile and becomes the bean's env.
        for (String key : dataMap.keySet()) {

            String value = dataMap.get(key);
            Logger.i(TAG, "saveDataByRule key = " + key + ",value = " + value);

            // Two filters apply: the value must parse as JSON, then dealData must keep at least
            // one key.
            if (!isJSONValid(value)) {
                Logger.w(TAG, "saveDataByRule value = " + value + "不是json数据");
                continue;
            }

            // 格式校验以及合法性校验
            String dealData = dealData(context, value);
            if (TextUtils.isEmpty(dealData)) {
                Logger.w(TAG, "saveDataByRule 数据异常，请检查 value = " + value);
                continue;
            }

            DynamicTabBean bean = new DynamicTabBean();
            bean.setEnv(key);
            // The stored data is the filtered string from dealData, so keys whose pages cannot be
            // resolved are left out.
            bean.setData(dealData);
            bean.setVersioncode(versionCode);
            dataList.add(bean);
        }

        // Returning false makes asyncDealWithDownloadTabData skip unpacking, the provider refresh
        // and storing the update time.
        if (dataList.size() == 0) {
            return false;
        }

        // The DAO is written only when at least one bean passed; the whole batch goes into a
        // single updateData call.
        DynamicTabDao dao = new DynamicTabDao(context);
        dao.updateData(dataList);

        return true;
    }

    /**
     * 更新provider
     *
     * @param context 上下文
     */
    public static void updateProvider(Context context) {

        Logger.i(TAG, "开始更新provider");

        // 检查该provider是否存在
        DynamicTabKvDataProvider dynamicTabKvDataProvider = getDynamicTabProvider();
        // 为null时需要注册provider
        if (dynamicTabKvDataProvider == null) {
            // Passing true forces registration with the data center even when the provider has no
            // tab data yet.
            dynamicTabKvDataProvider = registProvider(true);
        }

        // The MD5 list of the unpacked images is handed to the provider so it can tell whether the
        // image set changed.
        String userImagePath = getZipOutPath(context) + ZIP_DYNAMICTAB_IMAGE;
        String imageMd5Str = getImageFileMd5(userImagePath);

        dynamicTabKvDataProvider.upDate(imageMd5Str);
    }

    /**
     * 获取图片的md5， 通过md5来校验图片是否发生变化
     *
     * @param dirPath 检查文件的路径
     * @return 目录下所有图片md5组成的json数组字符串
     */
    public static String getImageFileMd5(String dirPath) {

        if (TextUtils.isEmpty(dirPath)) {
            Logger.w(TAG, "getImageFileMd5 path is null");
            return "";
        }

        // 返回md5
        List<String> md5s = getDirMD5(new File(dirPath));

        try {
            // Serialises the MD5 list as a JSON array string; a serialisation failure yields an
            // empty string.
            return JsonUtils.list2jsonStr(md5s);
        } catch (IOException e) {
            // 转换失败时返回空字符串
        }
        return "";
    }

    /**
     * 获取当前文件夹以及子目录的md5
     *
     * @param file 文件夹
     * @return 返回md5集合，不是已存在的文件夹时返回null
     */
    public static List<String> getDirMD5(File file) {

        // 判断文件是否存在且是目录
        if (file == null || !file.exists() || !file.isDirectory()) {
            return null;
        }

        List<String> list = new ArrayList<>();

        // 获取文件夹当中的所有的内容
        File[] files = file.listFiles();
        // 遍历这个数组
        for (int i = 0; i < files.length; i++) {
            // 判断集合里面的内容是否为文件夹
            if (files[i].isDirectory()) {

                // Recurses into subfolders, so nested files add their MD5s in listFiles order,
                // which the platform does not sort.
                list.addAll(getDirMD5(files[i]));

            } else {
                String md5 = MD5.getFileMD5(files[i]);
                // A file whose MD5 cannot be computed is left out instead of failing the whole
                // list.
                if (md5 != null) {
                    list.add(md5);
                }
            }
        }

        return list;
    }

    /**
     * Returns the provider singleton in every case; it is added to the data center only when
     * called from the push path or when it already holds app_tab_data.
     */
    public static DynamicTabKvDataProvider registProvider(boolean isFromPush) {

        Logger.i(TAG, "注册provider,是否是从推送或者首次进入下发：" + isFromPush);

        DynamicTabKvDataProvider dynamicTabKvDataProvider = DynamicTabKvDataProvider
                .getInstance();

        String tabData = dynamicTabKvDataProvider.getString("app_tab_data");

        // 如果是非推送调用至此， 又发现本地没有数据，需要等待推送进来的时候再做provider注册
        if (!isFromPush && TextUtils.isEmpty(tabData)) {
            Logger.i(TAG, "注册provider tabdata 为空，不注册");
        } else {
            AppFactory.instance().getDataCenter().addKvDataProvider(dynamicTabKvDataProvider);
        }

        return dynamicTabKvDataProvider;
    }

    /**
     * 注册provider
     *
     * @return Provider
     */
    public static DynamicTabKvDataProvider registProvider() {

        // Startup variant: without stored tab data, the provider stays unregistered until
        // updateProvider registers it after a download.
        return registProvider(false);
    }

    /**
     * 获取diyProvider
     *
     * @return 查找已存在的providers
     */
    public static DynamicTabKvDataProvider getDynamicTabProvider() {

        // The concatenated key is com.apf.main.tab.item.dynamic; a provider under that key that is
        // not a DynamicTabKvDataProvider is treated as absent.
        IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider
                ("com.apf.main" + "" +
                        ".tab.item.dynamic");

        if (kvDataProvider != null && kvDataProvider instanceof DynamicTabKvDataProvider) {
            return (DynamicTabKvDataProvider) kvDataProvider;
        }
        return null;
    }

    /**
     * 当应用启动时候需要调用该方法来初始化数据库数据
     *
     * @param context 上下文
     */
    public static void initQueryDynamicTab(Context context) {
        Logger.i(TAG, "初始化数据");
        // Conversion runs synchronously on the caller's thread; the download call that follows
        // returns at once and does its work on the executor.
        conversionProvider(context);
        // 更新
        dealWithTabPushData(context);
    }

    /**
     * 转换
     *
     * @param context 上下文
     */
    public static void conversionProvider(Context context) {
        Logger.i(TAG, "开始转换业务方provider");

        IDataCenter mDataCenter = AppFactory.instance().getDataCenter();

        if (mDataCenter == null) {
            Logger.w(TAG, "conversionProvider dataCenter is null");
            return;
        }
        // Collects the list providers that match this filter; providerConversionMap turns each
        // into one page entry.
        List<IListDataProvider> dataProviderList =
                mDataCenter.queryListProviderByFilter("com.apf.main.tab.item.filter");

        if (dataProviderList == null || dataProviderList.size() == 0) {
            Logger.w(TAG, "conversionProvider 无业务方注入的provider，无需转换");
            return;
        }

        Map<String, Object> map = providerConversionMap(context, dataProviderList);

        if (map.size() == 0) {
            Logger.w(TAG, "当前获取的数据为空");
            return;
        }

        try {
            String mapStr = JsonUtils.map2jsonStr(map);
            Logger.i(TAG, "转换业务方provider结束,转换结果：" + mapStr);
            // 开始转换
            UpdateTabKvDataProvider updateTabKvDataProvider = new
                    UpdateTabKvDataProvider(mapStr);
            // The converted JSON is published through a new UpdateTabKvDataProvider, separate from
            // the dynamic tab provider that downloads feed.
            AppFactory.instance().getDataCenter().addKvDataProvider(updateTabKvDataProvider);
        } catch (IOException e) {
            Logger.w(TAG, "转换业务方provider异常,e：" + e.getMessage());
        }
    }

    /**
     * @param context          应用上下文
     * @param dataProviderList provider集合
     * @return Map<String, Object> 转换的数据
     */
    public static Map<String, Object> providerConversionMap(Context context,
                                                            List<IListDataProvider> dataProviderList) {
        Logger.i(TAG, "业务方provider具体转换");

        Map<String, Object> outMap = new HashMap<>();
        if (dataProviderList == null || dataProviderList.size() == 0) {
            Logger.w(TAG, "dataProviderList is null");
            return outMap;
        }

        // 开始转换
        for (IListDataProvider provider : dataProviderList) {
            if (provider == null) {
                continue;
            }

            // Each provider is queried once and its rows are read through the cursor.
            ICursor cursor = provider.query();
            if (cursor == null) {
                continue;
            }

            // 主Map
            Map<String, Object> templateMap = new HashMap<>();
            // 页面相关数据集合
            List<Object> items = new ArrayList<>();
            // pageId
            String pageId = "";
            // template
            String template = "";

            while (cursor.moveToNext()) {

                String appPackage = cursor.getString("app_package");
                String appVersionName = cursor.getString("app_version_name");
                String appVersionCode = cursor.getString("app_version_code");
                // Rows for another package, version name or version code are skipped; unlike the
                // download path, the version name is compared here.
                if (!isCurrentVersion(context, appPackage, appVersionName, appVersionCode, true)) {
                    continue;
                }

                // 主页面的url 包含了pageId
                String mainTabUrl = cursor.getString("main_tab_url");
                String url = cursor.getString("url");
                // The column name paramters is read as spelled.
                String parameters = cursor.getString("paramters");
                String hidden = cursor.getString("hidden");

                Map<String, Object> params = new HashMap<>();
                String parmetStr = trimStr(parameters);

                if (!TextUtils.isEmpty(parmetStr)) {
                    // An unparsable parameters string leaves params as an empty map instead of
                    // dropping the row.
                    try {
                        params = JsonUtils.json2map(parmetStr);
                    } catch (IOException e) {
                        Logger.e(TAG, " json2map error , str = " + parmetStr);
                    }

                }

                // The pageid query parameter of main_tab_url names the page entry; a row whose URL
                // has no parameters is skipped.
                Map<String, String> mainUrlParams = ProtocolUtils.parseParam(trimStr(mainTabUrl));

                if (mainUrlParams == null || mainUrlParams.size() == 0) {
                    Logger.w(TAG, "当前传的mainURL中无pageid，mainURL=" + mainTabUrl);
                    continue;
                }

                // pageId is overwritten by each row that reaches this point, before its emptiness
                // test, so the value checked after the loop comes from the last such row.
                pageId = mainUrlParams.get("pageid");

                if (TextUtils.isEmpty(pageId)) {
                    Logger.w(TAG, " pageid 为空，mainTabUrl = " + mainTabUrl);
                    continue;
                }
                Logger.d(TAG, "mainPageId = " + pageId);

                // 每一个数据的条目
                Map<String, Object> itemMap = new HashMap<>();
                itemMap.put("param", params);
                itemMap.put("hidden", hidden);
                itemMap.put("page", url);

                // template ends up holding the main_tab_url of the last accepted row.
                items.add(itemMap);

                // 每个对应的数据
                template = mainTabUrl;

            }

            if (TextUtils.isEmpty(pageId)) {
                Logger.w(TAG, "当前获取的pageid 为空");
                continue;
            }

            if (items.size() == 0) {
                Logger.w(TAG, "items 数据为空");
                continue;
            }

            // 每一个数据的的条目
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("items", items);

            Logger.d(TAG, "template = " + template);
            templateMap.put("properties", propertiesMap);
            templateMap.put("template", template);

            // Produces the shape that dealData validates: pageId -> {properties: {items: [...]},
            // template}; providers sharing a pageId overwrite each other and the later one in the
            // list wins.
            outMap.put(pageId, templateMap);
        }
        return outMap;
    }

    /***
     * 对传入的字符串去空格
     * @param str 字符串
     * @return String
     */
    public static String trimStr(String str) {
        // Null and empty both become an empty string, so the comparisons in isCurrentVersion never
        // see null.
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * 替换空格， 换行符， 换页符 等特殊字符
     *
     * @param str 源字符串
     * @return String
     */
    public static String trimSpaceStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // Removes every whitespace character anywhere in the string, including inside JSON string
        // values; e.g. {"a": "b c"} becomes {"a":"bc"}.
        String pattern = "\\s*|\t|\r|\n";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);

        return m.replaceAll("");
    }

    /**
     * 是否是当前版本
     *
     * @param context 上下文
     * @return boolean  true 版本相同， false 版本不相同
     */
    public static boolean isCurrentVersion(Context context, String appPackage, String appVersionName,
                                           String appVersionCode,
                                           boolean isVersionName) {

        if (context == null) {
            return false;
        }

        // Reads the running app's package name, version name and version code; the caller's values
        // are trimmed and null-safe before comparison.
        String packageName = Tools.getPackageName(context);
        String versionName = Tools.getVersionName(context);
        String versionCode = String.valueOf(Tools.getVersionCode(context));

        // 只有isVersionName为true时才校验versionName
        boolean isVersionNameDiffer = isVersionName && !trimStr(appVersionName).equals(trimStr(versionName));

        // Any mismatch returns false; e.g. a row for version code 12 fails against an app at 13
        // even when the package and names match.
        if (!trimStr(appPackage).equals(trimStr(packageName)) || isVersionNameDiffer ||
                !trimStr(appVersionCode).equals(trimStr(versionCode))) {
            Logger.w(TAG, "三个条件校验不一致, packageName=" + appPackage + ",appPackage=" + packageName + "versionName="
                    + appVersionName + ",appVersionName=" + versionName + ",versionCode=" + appVersionCode + "," +
                    "apVersionCode=" + versionCode);
            return false;
        }

        return true;
    }

    /**
     * 获取更新url
     *
     * @return 更新url
     */
    public static String getServerTabUrl(Context context) {
        String serverUrl;
        // Example with package com.x and version code 12: <update_host_cdn>/v1.0/tabs/com.x/0/12
        // in CDN mode, otherwise <update_host>/v1.0/tabs/com.x/0/12?userId=<uid>.
        if (MainComponentUtils.isSupportCdn()) {
            serverUrl = AppFactory.instance().getEnvironment("update_host_cdn") + DOMAIN_DYNAMIC_TAB_PATH + getParams(context);
        } else {
            serverUrl = AppFactory.instance().getEnvironment("update_host") + DOMAIN_DYNAMIC_TAB_PATH + getParams(context);
        }
        return serverUrl;
    }

    /**
     * 获取url需要拼接的参数
     *
     * @param context 获取url需要拼接的参数
     */
    public static String getParams(Context context) {
        //包名
        String packageName = Tools.getPackageName(context);
        String versionCode = String.valueOf(Tools.getVersionCode(context));
        // The user id is left out in CDN mode, which keeps the URL the same for every user.
        if (MainComponentUtils.isSupportCdn()) {
            return packageName + "/0/" + versionCode;
        } else {
            return packageName + "/0/" + versionCode + "?userId=" + MainContainerActivityHelper.getUid();
        }
    }

    /**
     * 写入上次更新时间到私有目录
     *
     * @param time 时间戳
     * @return true 写入成功；否则写入失败
     */
    public static boolean saveZipUpdateTime(Context context, String time) {

        // Stored under RECEIVE_PUSH_UPDATE_TIME; dealWithTabPushData compares this string with the
        // next descriptor's update time.
        return MainComponentUtils.wirteStringToStorage(context, time, RECEIVE_PUSH_UPDATE_TIME);

    }

    /**
     * 获取Tab数据的更新时间
     *
     * @return 上次更新时间戳
     */
    public static String getZipUpdateTime(Context context) {

        // Read back as a string; an empty result lets the next download go ahead.
        return MainComponentUtils.getStringFromStorage(context, RECEIVE_PUSH_UPDATE_TIME);
    }

}
