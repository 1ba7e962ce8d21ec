/*
 * Universal Image Loader disk cache that puts each image in a subfolder named by the URL's classid
 * query parameter. getFile strips the query, names the file through the configured generator,
 * parses the query with URLRequest, and uses the classid folder only if it resolves inside the
 * cache directory. Otherwise the file goes in the cache root, or in the reserve directory when the
 * chosen folder cannot be created.
 */
package com.nd.sdp.module.bridge.utils;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片磁盘缓存
 */
public class ImageDiskCache extends BaseDiskCache {

    /**
     * @param cacheDir
     *            磁盘缓存的目录
     */
    public ImageDiskCache(File cacheDir) {
        super(cacheDir);
    }

    /**
     * @param cacheDir
     *            磁盘缓存的目录
     * @param reserveCacheDir
     *            如果缓存目录无法用来缓存下来, 则保存到内部sd卡目录
     */
    public ImageDiskCache(File cacheDir, File reserveCacheDir) {
        super(cacheDir, reserveCacheDir);
    }

    /**
     * @param cacheDir
     *            磁盘缓存的目录
     * @param reserveCacheDir
     *            如果缓存目录无法用来缓存下来, 则保存到内部sd卡目录
     * @param fileNameGenerator
     *            获取文件的naming
     */
    public ImageDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }

    /**
     * 获取缓存图片文件名称. 例如：<br>
     * http://www.example.com/image.png?classid=1 会保存在缓存目录下的classid子目录中<br>
     * 
     * @param imageUrl
     *            获取原始图片
     * @return {@link File}
     */
    @Override
    protected File getFile(String imageUrl) {

        // 过滤？分割并且保存classid到分割目录
        String[] strUrl = imageUrl.split("[?]");
        String fullName = "";
        if (strUrl.length > 0) {
            // split drops trailing empty strings, so a URL made only of '?' yields an empty array,
            // and then the whole URL is used.
            fullName = strUrl[0];
        } else {
            fullName = imageUrl;
        }
        // 生成图片文件名称
        String fileName = fileNameGenerator.generate(fullName);

        // 创建目录目录文件
        String bottomPath = this.cacheDir.getAbsolutePath();
        File directory = this.cacheDir;
        // =====classid
        Map<String, String> params = URLRequest(imageUrl);
        // TruncateUrlPage lower-cases the whole URL, so 'ClassId=AB' matches too and is filed
        // under 'ab'.
        if (params.size() > 0 && params.containsKey("classid")) {
            String subPath = params.get("classid");
            File classDir = new File(bottomPath, subPath);
            // A value such as '../x' resolves outside cacheDir, so that image stays in the cache
            // root.
            if (isInsideDir(this.cacheDir, classDir)) {
                directory = classDir;
            }
        }

        // 保证文件夹存在，不过以下代码最好还是执行一次就行，而非每次都执行一次
        if ((!directory.exists() && !directory.mkdirs())) {

            // If the reserve directory cannot be made either, the original directory is kept, and
            // the returned File may point into a folder that does not exist.
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                directory = reserveCacheDir;
            }
        }

        // The name comes from the URL without its query, so the same image requested with
        // different classid values gets the same name in different folders.
        return new File(directory, fileName);
    }

    private static boolean isInsideDir(File baseDir, File dir) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String dirPath = dir.getCanonicalPath();
            // Adding the separator stops '/cache/img2' from counting as inside '/cache/img'.
            // Canonical paths resolve '..' first, and an IOException counts as outside.
            return dirPath.equals(basePath) || dirPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 地址参数转换成map：URL参数转换
     * 
     * @param URL
     *            URL地址
     * @return url请求参数部分
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        // 每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // The split happens at every '=', so 'k=a=b' stores only 'a'. 'k=' splits to just 'k'
            // and is stored with an empty value.
            arrSplitEqual = strSplit.split("[=]");

            // 解析出键值
            if (arrSplitEqual.length > 1) {
                // 正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                // Empty pieces, such as the middle one in 'a&&b', are skipped rather than stored
                // under an empty key.
                if (!arrSplitEqual[0].equals("")) {
                    // 只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }

        }

        return mapRequest;
    }

    /**
     * 去掉url中的路径，留下请求参数部分
     * 
     * @param strURL
     *            url地址
     * @return url请求参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        // Because of this lower-casing, every key and value that URLRequest returns is lower case.
        strURL = strURL.trim().toLowerCase();

        arrSplit = strURL.split("[?]");
        // Only the text between the first and second '?' is kept. With no '?', or with nothing
        // after it, the method returns null.
        if ((strURL.length() > 1) && (arrSplit.length > 1)) {
            if (arrSplit[1] != null) {
                strAllParam = arrSplit[1];
            }
        }

        return strAllParam;
    }
}
