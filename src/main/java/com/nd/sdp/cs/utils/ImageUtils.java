/*
 * Decodes a JPG or PNG file at a bounded size and writes it as a PNG to a new file in a temporary
 * folder under the app's SD card root, returning the new path. compressPicture checks its inputs
 * first, decodes through ImageHelper, then streams the bitmap out. Each failure is logged and
 * yields null instead of an exception.
 */
package com.nd.sdp.cs.utils;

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

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * 压缩图片并保存到临时文件，返回压缩后的图片路径(png)   支持 png jpg jpeg
     *
     * @param context
     * @param srcFilePath
     * @param compressSizeX X
     * @param compressSizeY Y
     * @return
     */
    public static String compressPicture(Context context, String srcFilePath, int compressSizeX, int compressSizeY) {
        if (srcFilePath == null || srcFilePath.trim().length() == 0) {
            Logger.i(TAG, "compressPicture：source file path is null ");
            return null;
        }
        if (compressSizeX <= 0 || compressSizeY <= 0) {
            Logger.i(TAG, "compressPicture：compress size is invalid 必须大于0 compressSizeX " + compressSizeX + " compressSizeY " + compressSizeY);
            return null;
        }

        File sourceFile = new File(srcFilePath);
        if (!sourceFile.exists() || !sourceFile.isFile() || !sourceFile.canRead()) {
            Logger.i(TAG, "compressPicture：source file is not exists or is not a file");
            return null;
        }

        String sourceName = sourceFile.getName();
        int dotIndex = sourceName.lastIndexOf(".");
        // The suffix comes from the last dot and keeps that dot, so a.b.png gives .png. A name
        // without a dot gives an empty suffix, which the check below rejects.
        String sourceSuffix = dotIndex >= 0 ? sourceName.substring(dotIndex) : "";
        //后缀名判断
        if (!sourceSuffix.equals(".jpg") && !sourceSuffix.equals(".jpeg") && !sourceSuffix.equals(".png")) {
            Logger.i(TAG, "compressPicture：不支持的压缩类型：" + sourceSuffix + "(当前支持的压缩类型：.jpg .png .jpeg)");
            return null;
        }

        //创建临时目录
        String tempDirPath = AppFactory.instance().getAppRootSdCardDir(context) + File.separator + "appfactoryTemp";
        File tempDir = new File(tempDirPath);
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }

        //创建压缩后的临时文件路径

        String destFilePath = tempDirPath + File.separator+"compresstemp" + UUID.randomUUID() + ".png";

        Bitmap bitmap;
        try {
            bitmap = ImageHelper.getInstance().getBitmapFromFile(sourceFile, compressSizeX, compressSizeY, 101);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "compressPicture：File:" + sourceFile.getAbsolutePath() + " not found!" + e.getMessage());
            return null;
        }

        File destFile = new File(destFilePath);
        if (destFile.exists()) {
            destFile.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile);

            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "compressPicture：File:" + sourceFile.getAbsolutePath() + " not found!" + e.getMessage());
            return null;
        } catch (IOException e) {
            Logger.e(TAG, "compressPicture：Compressed sourceFile save exception" + e.getMessage());
            return null;
        } finally {
            // A failure while closing is only logged, so the path is still returned.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger.e(TAG, "compressPicture：FileOutputStream close exception " + e.getMessage());
            }
        }

        return destFilePath;
    }
}
