/*
 * Saves an image named by a URL into the device's photo album for a JS bridge call, and reports
 * the outcome through the INativeContext's success or fail. saveImage2Album first asks for storage
 * write permission where the Android version needs it. downloadImage then either sends a
 * data:image/ URL down the Base64 path or downloads the file with DataTransfer into app or
 * external storage. Both paths end in saveToSystemGallery: on Android 10 and later it inserts a
 * MediaStore entry and copies the bytes into it, and on older versions it points a media-scanner
 * broadcast at the file. File names are the current time in milliseconds plus an extension that
 * dealPathExt limits to jpg, jpeg, png or gif.
 */
package com.nd.sdp.android.photosbridge;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUtils {

    private static final String TAG = "ImageUtils";
    private static final String IMAGE_DIR = "NdWebImages";
    private static final String IMAGE_SAVE_TO_ALBUM_FAIL = "IMAGE_SAVE_TO_ALBUM_FAIL";
    private static final String IMAGE_DOWNLOAD_FAIL = "IMAGE_DOWNLOAD_FAIL";
    private static final String IMAGE_DATA_ERROR = "IMAGE_DATA_ERROR";
    /**
     * Catch sites append the exception message to this text, so the JS side gets a fixed prefix
     * followed by the cause.
     */
    private static final String STR_IMAGE_SAVE_TO_ALBUM_FAIL = "(两种情况)\n" +
            "  没有权限：\"not authorized to access photo data\" \n" +
            "  或其它系统异常：";
    private static final String STR_IMAGE_SAVE_TO_ALBUM_FAIL_DISABLE = "WRITE_EXTERNAL_STORAGE permission has been disabled by the product";
    private static final String STR_IMAGE_DOWNLOAD_FAIL = "image download failed";
    private static final String STR_IMAGE_DATA_ERROR = "image data error";
    /**
     * This is an extension without the dot and is used only by getBase64FileType; the other
     * helpers use dotted forms such as ".jpg".
     */
    private static final String TYPE_JPG = "jpg";

    /**
     * 保存图片到相册
     * @param nativeContext  交互上下文环境
     * @param url  要下载的图片地址
     */

    public static void saveImage2Album(final INativeContext nativeContext , final String url) {
        // The runtime permission request covers only API 23 through 28. Below 23 the permission is
        // granted at install time. From 29 on, the gallery write goes through MediaStore with
        // RELATIVE_PATH, so those versions go straight to the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Context context = nativeContext.getContext();
            // The permission helper needs an Activity, so any other Context ends the call with a
            // save-to-album failure and no download.
            if (context instanceof Activity) {
                PermissionsUtils.requestPermission(((Activity) context),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, new OnPhotoPermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        downloadImage(nativeContext, url);
                    }

                    @Override
                    public void onFail(boolean disable) {
                        // disable is true when the product's packaging has turned the permission
                        // off; that case gets its own error text, so it can be told apart from a
                        // plain refusal.
                        if (disable) {
                            Logger.i(TAG,"存储权限已被产品禁用，请检查打包配置是否正确");
                            nativeContext.fail(JsSdkError.getStdErrMsg(IMAGE_SAVE_TO_ALBUM_FAIL,
                                    STR_IMAGE_SAVE_TO_ALBUM_FAIL_DISABLE, "PhotoSelector,sdp.photoselector,sdp.photos"));
                        } else {
                            nativeContext.fail(JsSdkError.getStdErrMsg(IMAGE_SAVE_TO_ALBUM_FAIL,
                                    STR_IMAGE_SAVE_TO_ALBUM_FAIL,
                                    "PhotoSelector,sdp.photoselector,sdp.photos"));
                        }
                    }
                });
            } else {
                Logger.w(TAG, "context 必须是Activity");
                nativeContext.fail(JsSdkError.getStdErrMsg(IMAGE_SAVE_TO_ALBUM_FAIL,
                        STR_IMAGE_SAVE_TO_ALBUM_FAIL,
                        "PhotoSelector,sdp.photoselector,sdp.photos"));
            }
        } else {
            downloadImage(nativeContext, url);
        }
    }

    /**
     * Each branch here ends in a fail, or passes the call to a path that later calls success or
     * fail on the same nativeContext.
     */
    private static void downloadImage(final INativeContext nativeContext , final String url) {
        final Context context = nativeContext.getContext();

        // Unlike the named error codes used elsewhere, this one uses the two-argument getStdErrMsg
        // form with code -4.
        if (context == null || TextUtils.isEmpty(url)) {
            nativeContext.fail(JsSdkError.getStdErrMsg(-4,"PhotoSelector,sdp.photoselector,sdp.photos"));
            return;
        }

        // Data URLs are never fetched; saveBase64Image decodes them and writes them on the app
        // executor.
        if (url.startsWith("data:image/")) {
            Logger.d(TAG, "处理base64图片！");
            saveBase64Image(nativeContext, url);
            return;
        }

        try {
            // The file downloads straight to its final path from getImagePath. Only the
            // post-execute and post-fail callbacks act, and on success the gallery save is handed
            // to the executor.
            DataTransfer.getInstance().downFile(url, getImagePath(context, url, false), new IDataProcessListener(){
                @Override
                public void onNotifyBeginExecute(String url, String destPath, boolean isResumed) {

                }

                @Override
                public void onNotifyProgress(String s, String s1, boolean b, long l, long l1) {

                }

                @Override
                public void onNotifyPostExecute(String url, String destPath, boolean isResumed, Object o) {
                    asyncSaveToSystemGallery(nativeContext, destPath);
                }

                @Override
                public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
                    Logger.e(TAG, e.getMessage());
                    nativeContext.fail(JsSdkError.getStdErrMsg(IMAGE_DOWNLOAD_FAIL,
                            STR_IMAGE_DOWNLOAD_FAIL,
                            "PhotoSelector,sdp.photoselector,sdp.photos"));
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            nativeContext.fail(JsSdkError.getStdErrMsg(IMAGE_SAVE_TO_ALBUM_FAIL,
                    STR_IMAGE_SAVE_TO_ALBUM_FAIL + e.getMessage(),
                    "PhotoSelector,sdp.photoselector,sdp.photos"));
        }
    }

    /**
     * 根据url获取文件名称
     * @param url
     * @return
     */
    private static String getUrlFileName(String url) {
        // The name is the current millisecond time plus the extension Tools.fileExt returns, or
        // ".jpg" when it returns null. For example, ".../cat.png" at time 12345 gives "12345.png".
        // Names are unique only per millisecond.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String ext = Tools.fileExt(url);
        if (null == ext) {
            ext = ".jpg";
        }
        return System.currentTimeMillis() + ext;
    }

    /**
     * 获取当前app的名字
     * @param context
     * @return
     */
    private static String getAppName(Context context) {
        // Returns null when the context is missing or the package label cannot be looked up;
        // getSubImageDirPath turns that null into an empty folder name.
        if (null == context){
            Log.e(TAG, "context 为空，无法获取应用名称");
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            String appName = (String) packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(context.getPackageName(), 0));
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "PackageManager.NameNotFoundException, e = " + e.getMessage());
            return null;
        }
    }

    /**
     * 获取图片存储的子目录（带 / 的各级目录名）. eg : /NdWebImages/当前应用名字
     * @param context
     * @return
     */
    private static String getSubImageDirPath(Context context) {
        String appName = getAppName(context);
        if(null == appName) {
            appName = "";
        }
        // With app name "Demo" this gives "/NdWebImages/Demo", and with no name it gives
        // "/NdWebImages/". saveToSystemGallery puts it after DCIM to form the MediaStore
        // RELATIVE_PATH.
        return File.separator + IMAGE_DIR + File.separator + appName;
    }

    /**
     * 获取图片存储的路径(带文件名)
     * @param context  上下文
     * @param url  图片下载地址
     * @param base64 是否是base64地址
     * @return
     */
    private static String getImagePath(Context context, String url, boolean base64) {
        // downloadImage and saveBase64Image both reject an empty URL before calling here, so this
        // branch is only reached by other callers.
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "save image 的图片下载地址不能为空！");
            return null;
        }
        final String fileNameUrl;
        if (base64) {
            fileNameUrl = getBase64FileName(url);
        } else {
            fileNameUrl = getUrlFileName(url);
        }
        File file;
        // On API 29 and later the file goes into the app-specific Downloads folder and is copied
        // into MediaStore later. Below 29 it goes into the shared NdWebImages folder on external
        // storage, created on demand, and that file is what the scanner indexes.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+File.separator+ fileNameUrl);
        } else {
            File sdCard = Environment.getExternalStorageDirectory();
            File appDir = new File(sdCard, IMAGE_DIR);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            file = new File(appDir + File.separator + fileNameUrl);
        }
        return dealPathExt(file.getAbsolutePath());
    }

    /**
     * 根据地址截取文件扩展名 对于非图片格式，统一修改为jpg
     * @param pathName
     * @return
     */
    private static String dealPathExt(String pathName) {
        // The comparisons are case-sensitive against lowercase dotted forms, so an extension
        // returned in any other case is rewritten like an unknown one.
        String ext = Tools.fileExt(pathName);
        if (TextUtils.equals(ext, ".jpg")) {
            return pathName;
        } else if (TextUtils.equals(ext, ".jpeg")) {
            return pathName;
        } else if (TextUtils.equals(ext, ".png")) {
            return pathName;
        } else if (TextUtils.equals(ext, ".gif")) {
            return pathName;
        }
        // Traces: "/a/1234.webp" becomes "/a/1234.jpg" by replacing everything after the last dot,
        // and "/a/1234" with an empty extension becomes "/a/1234.jpg". Only the name changes here.
        if (TextUtils.isEmpty(ext)) {
            return pathName + ".jpg";
        } else {
            return pathName.substring(0, pathName.lastIndexOf(".")) + ".jpg";
        }
    }

    /**
     * 根据时间生成base64的文件名称
     * @param url
     * @return
     */
    private static String getBase64FileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // For "data:image/png;base64,..." at time 12345 this gives "12345.png"; the dot is added
        // here because getBase64FileType returns a bare type.
        String extension = getBase64FileType(url);
        return System.currentTimeMillis() + "." + extension;
    }

    /**
     * 根据base64地址 获取文件类型
     * @param url
     * @return
     */
    private static String getBase64FileType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The type is the text between the first "/" and the first ";" of the data URL,
        // lower-cased. So "data:image/PNG;base64,..." gives "png", while "webp" or "jpeg" gives
        // "jpg". Only png and gif keep their own type.
        String extension = url.substring(url.indexOf("/") + 1, url.indexOf(";")).toLowerCase();
        if (TextUtils.equals(extension, "png")) {
            return extension;
        } else if (TextUtils.equals(extension, "gif")) {
            return extension;
        } else {
            return TYPE_JPG;
        }
    }

    /**
     * 异步保存图片到系统相册
     * @param nativeContext  交互环境
     * @param path  保存到应用内的地址
     */
    private static void asyncSaveToSystemGallery(final INativeContext nativeContext, final String path) {
        // The gallery save runs on the app executor, so success or fail reaches nativeContext from
        // that executor's thread and not from the download listener.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                saveToSystemGallery(nativeContext, path);
            }
        });
    }

    /**
     * 保存到系统相册
     * @param context 交互环境
     * @param path  图片地址
     */
    private static void saveToSystemGallery(INativeContext context, final String path) {
        // Any exception, including the IOException thrown after a failed copy, ends in one fail
        // call; reaching the broadcast ends in success("").
        try {
            final Context contextTemp = context.getContext();
            File file = new File(path);
            ContentValues value = new ContentValues();
            value.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
            value.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
            // MIME_TYPE是图片格式,如"image/jpeg","image/png"
            value.put(MediaStore.Images.ImageColumns.MIME_TYPE, getMIMEType(file));

            Uri contentUri = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For app "Demo" the relative path is "DCIM/NdWebImages/Demo"; MediaStore places
                // the new entry under that folder.
                value.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + getSubImageDirPath(contextTemp));
                // insert may return null, and copyFile treats a null Uri as a failed copy.
                contentUri = contextTemp.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);

                // Save to system gallery.
                if (!copyFile(contextTemp, file, contentUri)) {
                    if (contentUri != null) {
                        contextTemp.getContentResolver().delete(contentUri, null, null);
                    }
                    throw new IOException("copy image to gallery failed");
                }
            } else {
                // Before Q the downloaded file already sits in shared storage, so a file Uri is
                // enough for the scan broadcast.
                contentUri = Uri.fromFile(file);
            }

            // On Q and later the broadcast carries the content Uri returned by insert, not a file
            // path.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            contextTemp.sendBroadcast(intent);

            context.success("");
        } catch(Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail(JsSdkError.getStdErrMsg(IMAGE_SAVE_TO_ALBUM_FAIL,
                STR_IMAGE_SAVE_TO_ALBUM_FAIL + e.getMessage(),
                "PhotoSelector,sdp.photoselector,sdp.photos"));
        }
    }

    /**
     * Returns "" when the path has no extension. Otherwise it strips the leading dot from
     * Tools.fileExt's result (".png" becomes "png") and returns MimeTypeMap's answer, such as
     * "image/png", which is null for an extension it does not know.
     */
    public static String getMIMEType(File file) {
        String type="";
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String fileAbsPath = file.getAbsolutePath();
        String ext = Tools.fileExt(fileAbsPath);
        if(!TextUtils.isEmpty(ext)) {
            ext = ext.substring(1);
            type = mimeTypeMap.getMimeTypeFromExtension(ext);
        }
        return type;
    }

    /**
     * 把一个文件拷贝到一个uri
     * @param file
     * @param pathUri
     * @param context
     * @return
     */
    private static boolean copyFile(Context context, File file, Uri pathUri) {
        // Returns true only when the output stream opens, the source file exists and
        // copyFileWithStream finishes. A missing source file falls through to the final false.
        if(null == pathUri) {
            return false;
        }

        OutputStream outputStream = null;
        InputStream inputStream = null;
        boolean result = false;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            outputStream = contentResolver.openOutputStream(pathUri);
            if (outputStream == null){
                return false;
            }
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                result = copyFileWithStream(outputStream, inputStream);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The streams are closed here as well as inside copyFileWithStream, so the
            // early-return and exception paths also release them.
            try {
                if(null != inputStream) {
                    inputStream.close();
                }
                if(null != outputStream) {
                    outputStream.close();
                }
            } catch(IOException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 使用 FileOutputStream/FileInputStream 的方式循环拷贝
     * @param outputStream
     * @param inputStream
     * @return
     */
    private static boolean copyFileWithStream(OutputStream outputStream, InputStream inputStream) {
        // Copies in 1024-byte chunks and flushes after each write. Both streams are closed on
        // every exit, so callers must not use them afterwards.
        if (outputStream == null || inputStream == null) {
            return false;
        }
        try {
            int len = 0;
            byte[] bytes = new byte[1024];
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
                outputStream.flush();
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
            return false;
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * uri 转换成 file
     * @param uri
     * @param context
     * @return
     */
    private static File uriToFile(Uri uri, Context context) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver  contentResolver = context.getContentResolver();
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")" );
                Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA }, stringBuffer.toString(), new String[] { path }, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(columnIndex);
                    cursor.moveToNext();
                }
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                path = cursor.getString(columnIndex);
            }
            PlutoSqliteInstrumentation.cursorClose(cursor);
            if (path != null) {
                return new File(path);
            }
        } else {
            Logger.w(TAG, "Uri Scheme:" + uri.getScheme() + "无法转为文件");
        }
        return null;
    }

    /**
     * base64图片保存
     * @param nativeContext  交互上下文环境
     * @param url  图片的base64格式
     */
    private static void saveBase64Image(final INativeContext nativeContext , final String url) {
        // A null context or an empty URL returns here after a log line, with no success or fail
        // call.
        if (null == nativeContext || TextUtils.isEmpty(url)) {
            Logger.w(TAG, "saveBase64Image 参数为空！");
            return;
        }
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // On the executor thread this builds a time-based path from the data URL's
                    // type, decodes and writes the bitmap, then saves to the gallery on the same
                    // thread instead of going through asyncSaveToSystemGallery.
                    String path = getImagePath(nativeContext.getContext(), url, true);
                    saveBitmap(base64ToBmp(url), path);
                    File saved = new File(path);
                    // saveBitmap logs and swallows its own failures, including a null bitmap from
                    // undecodable bytes. A missing or empty file is therefore how a bad payload is
                    // detected and reported as IMAGE_DATA_ERROR.
                    if (!saved.exists() || saved.length() == 0) {
                        nativeContext.fail(JsSdkError.getStdErrMsg(IMAGE_DATA_ERROR,
                                STR_IMAGE_DATA_ERROR,
                                "PhotoSelector,sdp.photoselector,sdp.photos"));
                        return;
                    }
                    saveToSystemGallery(nativeContext, path);
                } catch(Exception e) {
                    Logger.e(TAG, e.getMessage());
                    nativeContext.fail(JsSdkError.getStdErrMsg(IMAGE_SAVE_TO_ALBUM_FAIL,
                            STR_IMAGE_SAVE_TO_ALBUM_FAIL + e.getMessage(),
                            "PhotoSelector,sdp.photoselector,sdp.photos"));
                }
            }
        });
    }

    /**
     * base64 转 Bitmap
     * @param base64Data
     * @return
     */
    private static Bitmap base64ToBmp(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            Logger.w(TAG, "base64ToPicture 参数为空！");
            return null;
        }
        // The payload is the piece after the first comma of "data:image/<type>;base64,<data>".
        // Text that is not valid Base64 makes decode throw, and the catch in saveBase64Image
        // reports that as a save failure.
        String data = base64Data.split(",")[1]; //此处以逗号分割为数组
        byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存Bitmap类型的图片到指定路径
     * @param bitmap
     */
    private static void saveBitmap(Bitmap bitmap, final String fileNamePath){
        if (null == bitmap || TextUtils.isEmpty(fileNamePath)) {
            Logger.w(TAG, "saveBitmap 参数为空！");
            return;
        }
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(fileNamePath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            // The encoding follows the file name: a path ending in "jpg" gets JPEG at quality 100,
            // and any other name, including the png and gif names from getBase64FileType, gets
            // PNG.
            if(fileNamePath.endsWith("jpg")){
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            Logger.d(TAG, "图片已经保存");
        } catch (FileNotFoundException e) {
            Logger.e(TAG, e.getMessage());
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
