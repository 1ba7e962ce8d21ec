/*
 * Provides the storage-location, file-naming and provider-stream helpers that
 * AndroidMediaStoreHelper builds on. Content is copied by opening a write-mode
 * ParcelFileDescriptor through getParcelFileDescriptor and pouring an InputStream into it with
 * copy2Public, which closes the descriptor afterwards.
 */
package com.nd.android.file;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

public class BaseProviderHelper {

    /**
     * Fallback mime type returned by getMIMEType when a name has no extension or an unknown one.
     */
    final static String MIME_DEFAULT = "*/*";

    static Map<String, String> MIME_MAP;

    

    /**
     * 获取本应用下的存储路径(当外置存储不可用时,默认使用内置存储路径) 以程序包名作为根目录
     */
    public static File getAppStoreFile(Context context, String directoryName) {
        // Prefers the app-specific external files folder for directoryName, which the platform
        // creates if needed; when that is null the cache directory is returned and directoryName
        // is ignored.
        File file=null;
        if (Build.VERSION.SDK_INT >= 8) {
            file = context.getExternalFilesDir(directoryName);
        }

        if (file != null) {
            return file;
        }

        return context.getCacheDir();
    }

   
    /**
     * 获取本应用下的存储路径(当外置存储不可用时,默认使用内置存储路径) 以程序包名作为根目录
     */
    public static File getAppStoreFile(Context context, String directoryName, String fileName) {
        File cacheDir = getAppStoreFile(context, directoryName);
        // Only builds the path; the file or folder is not created.
        return new File(cacheDir, fileName);
    }

   

    /**
     * 根据文件名获取文件mimetype
     * @param fileName
     * @return
     */
    public static String getMIMEType(String fileName) {
        String type = MIME_DEFAULT;
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        String end = fileName.substring(dotIndex, fileName.length()).toLowerCase();
        if (TextUtils.isEmpty(end)) {
            return type;
        }
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end.substring(1));
        if (TextUtils.isEmpty(type))
            type = MIME_DEFAULT;
        return type;
    }


    protected static String getReplaceFullName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return String.valueOf(System.currentTimeMillis());
        }

        String ext = "";
        int dotIndex = fileName.lastIndexOf(".");

        if (dotIndex >= 0) {
            ext = fileName.substring(dotIndex, fileName.length()).toLowerCase();
            fileName = fileName.substring(0, dotIndex).toLowerCase();

        }

        // The base name is cut to 30 characters before filtering, so the filtered part can be
        // shorter.
        fileName = fileName.length() > 30 ? fileName.substring(0, 30) : fileName;

        // Result is name_millis.ext, e.g. My File?.PNG becomes myfile_ followed by the current
        // millis and .png; an empty name returns just the current millis.
        return new StringBuilder().append(checkString(fileName)).append("_").append(System.currentTimeMillis())
                .append(checkString(ext)).toString();
    }


    /**
     * Matches whitespace and the characters backslash, slash, colon, asterisk, question mark,
     * double quote, angle brackets and vertical bar.
     */
    private static String mLegalPattern = "[\\s\\\\/:\\*\\?\\\"<>\\|]";

    /**
     * 过滤特殊字符
     */
    public static String checkString(String string) {
        String temp = string;

        // Compiles the pattern on each call and deletes every match outright.
        Pattern p = Pattern.compile(mLegalPattern);
        Matcher m = p.matcher(temp);
        temp = m.replaceAll("");
        return temp;
    }


    /**
     * 将指定uri下资源保存到另一指定的uri
     *
     * @param src
     * @param dest
     * @return dest
     * @throws IOException
     */
    public static Uri copy2Public(Context context, Uri src, Uri dest) throws IOException {
        if (context == null || src == null || dest == null) {
            throw new IOException("context or uri is null");
        }

        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(src);
            // The stream overload closes the destination descriptor and this finally block closes
            // the source stream; a null source stream leaves the destination untouched.
            copy2Public(is, getParcelFileDescriptor(context, dest, "w"));
        } finally {
            if (is != null) {
                is.close();
            }
        }

      
        return dest;
    }


    /**
     * 将当前文件输入流保存至ParcelFileDescriptor对应的文件中
     *
     * @param is
     * @param destinationPFD
     * @throws IOException
     */
    public static void copy2Public(InputStream is, ParcelFileDescriptor destinationPFD) throws IOException {
        // A null stream returns before the descriptor is touched, leaving it open for the caller.
        if (is == null)
            return;
		FileOutputStream fos = new FileOutputStream(destinationPFD.getFileDescriptor());
		try {
            IOUtils.copy(is, fos);
		} finally {
			// Closes the output stream first, then the descriptor, even when the copy throws.
			fos.close();
            if (destinationPFD != null) {
                destinationPFD.close();
            }
		}
    }



    public static ParcelFileDescriptor getParcelFileDescriptor(Context ctx, Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor pfd = null;
		if (uri != null) {
            // A null Uri yields null instead of throwing; a provider that cannot open the Uri
            // throws FileNotFoundException to the caller.
            pfd = ctx.getContentResolver().openFileDescriptor(uri, mode);
		}

        return pfd;
    }
}
