package com.nd.android.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 以 Uri 访问文件：本地路径（file:// 或绝对路径）直接读写文件，content:// 通过 ContentResolver
 */
public final class IMFileUtils {

    private static final String TAG = "IMFileUtils";
    private static final int BUFFER_SIZE = 8192;

    private IMFileUtils() {
    }

    /**
     * 文件名与长度
     */
    public static class FileInfo {
        private final String fileName;
        private final long length;

        public FileInfo(String fileName, long length) {
            this.fileName = fileName;
            this.length = length;
        }

        public String getFileName() {
            return fileName;
        }

        public long getLength() {
            return length;
        }
    }

    /**
     * 绝对路径转为 file:// Uri，其余按 Uri 解析；空串返回 null
     */
    public static Uri uriParse(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("/")) {
            return Uri.fromFile(new File(path));
        }
        return Uri.parse(path);
    }

    /**
     * @return file:// 或没有 scheme 的 Uri 对应的文件；其他 Uri 返回 null
     */
    public static File uriToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return TextUtils.isEmpty(path) ? null : new File(path);
        }
        return null;
    }

    public static boolean uriExists(Context context, String path) {
        Uri uri = uriParse(path);
        if (uri == null) {
            return false;
        }
        File file = uriToFile(uri);
        if (file != null) {
            return file.exists();
        }
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd == null) {
                return false;
            }
            pfd.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static FileInfo getFileInfoByUri(Context context, Uri uri) {
        File file = uriToFile(uri);
        if (file != null) {
            return new FileInfo(file.getName(), file.length());
        }
        String name = null;
        long size = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
                size = cursor.getLong(1);
            }
        } catch (Exception e) {
            writeLogger("getFileInfoByUri " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null && uri != null) {
            name = uri.getLastPathSegment();
        }
        return new FileInfo(name, size);
    }

    public static String getFileName(Context context, Uri uri) {
        return getFileInfoByUri(context, uri).getFileName();
    }

    public static long getFileSize(Context context, Uri uri) {
        return getFileInfoByUri(context, uri).getLength();
    }

    /**
     * "a.JPG" 得到 "JPG"；没有扩展名时返回 ""
     */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("can not open " + uri);
        }
        return in;
    }

    /**
     * @return 文件内容的 MD5（小写十六进制）；读取失败返回 ""
     */
    public static String getFileMD5byUri(Context context, Uri uri) throws IOException, NoSuchAlgorithmException {
        InputStream in = null;
        try {
            in = open(context, uri);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            writeLogger("getFileMD5byUri " + e.getMessage());
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copyUriToFile(Context context, Uri uri, File dstFile) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = dstFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = open(context, uri);
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            writeLogger("copyUriToFile " + e.getMessage());
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 只读取图片尺寸与类型（inJustDecodeBounds），失败时 outWidth 为 -1
     */
    public static BitmapFactory.Options decodeBitmapOptionsByUri(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = open(context, uri);
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            writeLogger("decodeBitmapOptionsByUri " + e.getMessage());
        } finally {
            closeQuietly(in);
        }
        return options;
    }

    /**
     * @return 图片的 Exif 信息；读取失败时返回 null
     */
    public static ExifInterface getImageExifInterface(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = open(context, uri);
            return new ExifInterface(in);
        } catch (IOException e) {
            writeLogger("getImageExifInterface " + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static String getMimeType(Context context, String path) {
        Uri uri = uriParse(path);
        if (uri == null) {
            return "";
        }
        String mime = null;
        if (uriToFile(uri) == null) {
            mime = context.getContentResolver().getType(uri);
        }
        if (TextUtils.isEmpty(mime)) {
            String ext = getExtensionName(getFileName(context, uri)).toLowerCase(Locale.US);
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (TextUtils.isEmpty(mime)) {
                // 没有扩展名时按图片头判断
                BitmapFactory.Options options = decodeBitmapOptionsByUri(context, uri);
                mime = options.outMimeType;
            }
        }
        return mime == null ? "" : mime;
    }

    public static boolean isPicture(Context context, String path) {
        return getMimeType(context, path).startsWith("image/");
    }

    public static boolean isGifFile(Context context, String path) {
        return "image/gif".equals(getMimeType(context, path));
    }

    public static boolean isVideo(Context context, String path) {
        return getMimeType(context, path).startsWith("video/");
    }

    /**
     * @return 音视频的 {时长(毫秒), 宽, 高}；不是音视频或读取失败时返回空数组
     */
    public static int[] getMediaInfoByUri(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uriParse(path));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return new int[0];
            }
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new int[]{Integer.parseInt(duration),
                    width == null ? 0 : Integer.parseInt(width),
                    height == null ? 0 : Integer.parseInt(height)};
        } catch (Exception e) {
            return new int[0];
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * @return 视频第一帧；失败返回 null
     */
    public static Bitmap loadVideoThumbnail(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime(0);
        } catch (Exception e) {
            writeLogger("loadVideoThumbnail " + e.getMessage());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 以 JPEG 保存
     */
    public static boolean bitmapToFile(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            writeLogger("bitmapToFile " + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static void writeLogger(String msg) {
        Log.w(TAG, msg);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
