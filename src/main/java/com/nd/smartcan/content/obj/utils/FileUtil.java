package com.nd.smartcan.content.obj.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 本地文件工具
 */
public final class FileUtil
{
    private static final String TAG = FileUtil.class.getSimpleName();

    private FileUtil()
    {
    }

    /**
     * 生产本地缓存文件路径
     *
     * @param context        上下文
     * @param localFilePath  原始本地路径
     * @return
     */
    public static String generateCacheFilePath(Context context, String localFilePath)
    {
        // nameUUIDFromBytes is deterministic, so the same path bytes map to the same .tmp name.
        // The name is appended to the cache dir string with no separator added here. A null path
        // throws NullPointerException.
        return Utils.getCacheDir(context) + UUID.nameUUIDFromBytes(localFilePath.getBytes()) + ".tmp";
    }
    
    /**
     * 是否是沙盒
     *
     * @param localFilePath 文件本地路径
     * @return
     */
    public static boolean adaptSandBox(String localFilePath)
    {
        return localFilePath.startsWith("content://");
    }

    /**
     * 解析文件本地路径(若是，去掉"file://")
     *
     * @param localFilePath 文件本地路径
     * @return
     */
    public static String resolveLocalFilePath(String localFilePath)
    {
        return localFilePath.startsWith("file://") ? Uri.parse(localFilePath).getPath() : localFilePath;
    }
    
    /**
     * 复制文件
     *
     * @param context   上下文
     * @param src       源文件
     * @param dest      目的文件
     */
    public static void copyFile(Context context, String src, String dest)
    {
        OutputStream outputStream = null;
        InputStream inputStream = null;
        byte[] buffer = new byte[8 * 1024];
        int bytesRead;

        File destFile = new File(dest);

        Uri srcFileUri = Uri.parse(src);
        if (TextUtils.isEmpty(srcFileUri.getScheme()))
        {
            srcFileUri = Uri.fromFile(new File(src));
        }
        try
        {
            inputStream = context.getContentResolver().openInputStream(srcFileUri);
            // If the resolver returns null, nothing is written and no destination file is created.
            if (inputStream != null)
            {
                outputStream = new FileOutputStream(destFile);

                while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1)
                {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
        }
        catch (IOException e)
        {
            // Errors are not rethrown. On an IOException the destination file is deleted, so
            // callers can only detect failure by checking whether the destination exists.
            e.printStackTrace();
            Logger.w(TAG, "文件拷贝失败");
            destFile.delete();
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
