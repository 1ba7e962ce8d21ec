/*
 * Rescales an image file and writes the result as a new PNG in a temporary directory under the
 * app's SD-card root. compressPicture checks the path, positive target sizes, readability and a
 * .jpg, .jpeg or .png suffix. It then decodes the file through ImageHelper at the requested size,
 * writes the bitmap and returns the new file's path. Any failed check, decode or write returns
 * null.
 */
package com.nd.component.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 用于处理图片的工具类
 * 
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * 将指定图片根据尺寸 ,进行高质量压缩
     * 
     * @param context 上下文
     * @param sourcePath 原图地址
     * @param compressSizeX 压缩大小
     * @param compressSizeY 压缩大小
     * @return 压缩后图片的路径，失败时为null
     */
    public static String compressPicture(Context context, String sourcePath, int compressSizeX, int compressSizeY) {
        // 检查参数
        if (sourcePath == null || sourcePath.trim().length() == 0) {
            Logger.i(TAG, "compressPicture：source file path is null ");
            return null;
        }

        if (compressSizeX <= 0 || compressSizeY <= 0) {
            Logger.i(TAG, "compressPicture：compress size is invalid 必须大于0 compressSizeX " + compressSizeX
                    + " compressSizeY " + compressSizeY);
            return null;
        }

        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists() || !sourceFile.isFile() || !sourceFile.canRead()) {
            Logger.i(TAG, "compressPicture：source file is not exists or is not a file");
            return null;
        }

        // 检查文件后缀名是否支持
        String sourceName = sourceFile.getName();
        int dotIndex = sourceName.lastIndexOf(".");
        // The comparison is case-sensitive and includes the dot, so photo.JPG and a name with no
        // dot are both rejected.
        String suffix = dotIndex >= 0 ? sourceName.substring(dotIndex) : "";
        if (!suffix.equals(".jpg") && !suffix.equals(".jpeg") && !suffix.equals(".png")) {
            Logger.i(TAG, "compressPicture：不支持的压缩类型：" + suffix + "(当前支持的压缩类型：.jpg .png .jpeg)");
            return null;
        }

        // 构建存储目录
        String savePath = AppFactory.instance().getAppRootSdCardDir(context) + File.separator + "appfactoryTemp";
        File tempdir = new File(savePath);
        // mkdir creates only the last directory level and its result is not checked; a failure
        // shows up later, when the output stream cannot be opened.
        if (!tempdir.exists()) {
            tempdir.mkdir();
        }

        // Every call writes a new file named with a random UUID and always a .png extension, even
        // for JPEG input, so outputs build up until the caller removes them.
        savePath = savePath + File.separator + "compresstemp"+UUID.randomUUID()+".png";

        Bitmap bitmap = null;

        try {
            bitmap = ImageHelper.getInstance().getBitmapFromFile(sourceFile, compressSizeX, compressSizeY, 101);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "compressPicture：" + "File:" + sourceFile.getAbsolutePath() + " not found!"
                    + e.getMessage());
            return null;
        }

        File tempFile = new File(savePath);
        // With a random name a clash is unlikely; this only clears a file that already exists at
        // that path.
        if (tempFile.exists()) {
            tempFile.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            // PNG is lossless, so the quality value 100 does not change the output. Any size
            // reduction comes from the decode step, which receives compressSizeX and
            // compressSizeY.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "compressPicture：" + "File:" + sourceFile.getAbsolutePath() + " not found!"
                    + e.getMessage());
            return null;
        } catch (IOException e) {
            Logger.e(TAG, "compressPicture：" + "Compressed sourceFile save exception" + e.getMessage());
            return null;
        } finally {
            // The stream is closed on every path; a close failure is only logged and does not
            // change the returned value.
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException e) {
                    Logger.e(TAG, "compressPicture：" + "FileOutputStream close exception " + e.getMessage());
                }
            }
        }
        return savePath;
    }

}
