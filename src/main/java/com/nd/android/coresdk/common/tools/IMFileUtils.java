package com.nd.android.coresdk.common.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * File helpers of the message bodies. A path may be a plain file path or a uri ("file://",
 * "content://"); uriParse turns either into a Uri.
 */
public final class IMFileUtils {

    private static final String[] PICTURE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    private IMFileUtils() {
    }

    /**
     * The text after the last dot, lower-cased; "" when there is none.
     */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        if (dot < 0 || dot < slash || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * A path without a scheme is taken as a file.
     */
    public static Uri uriParse(String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        Uri uri = Uri.parse(path);
        if (TextUtils.isEmpty(uri.getScheme())) {
            return Uri.fromFile(new File(path));
        }
        return uri;
    }

    public static boolean uriExists(Context context, String path) {
        Uri uri = uriParse(path);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            InputStream in = null;
            try {
                in = context.getContentResolver().openInputStream(uri);
                return in != null;
            } catch (Exception e) {
                return false;
            } finally {
                closeQuietly(in);
            }
        }
        return false;
    }

    public static boolean isPicture(Context context, File file) {
        return file != null && isPicture(context, file.getAbsolutePath());
    }

    /**
     * By the name's extension, or for a content uri by its mime type.
     */
    public static boolean isPicture(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Uri uri = uriParse(path);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String type = context.getContentResolver().getType(uri);
            return type != null && type.startsWith("image/");
        }
        String extension = getExtensionName(path);
        for (String picture : PICTURE_EXTENSIONS) {
            if (picture.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGifFile(Context context, File file) {
        return file != null && isGifFile(context, file.getAbsolutePath());
    }

    public static boolean isGifFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Uri uri = uriParse(path);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            return "image/gif".equals(context.getContentResolver().getType(uri));
        }
        return "gif".equals(getExtensionName(path));
    }

    /**
     * Name, size, type (extension) and md5 of the file, and the file as the body's path.
     */
    public static void initIMFileData(FileBody body, File file) {
        if (body == null || file == null || !file.exists()) {
            return;
        }
        body.setPath(file.getAbsolutePath());
        body.setName(file.getName());
        body.setFileSize(file.length());
        body.setMime(getExtensionName(file.getName()));
        body.setMd5(getFileMd5(file));
    }

    /**
     * For a content uri: the display name and size the provider reports.
     */
    public static void initIMFileData(Context context, FileBody body, Uri uri) {
        if (context == null || body == null || uri == null) {
            return;
        }
        body.setPath(uri.toString());
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0) {
                    String name = cursor.getString(nameIndex);
                    body.setName(name);
                    body.setMime(getExtensionName(name));
                }
                if (sizeIndex >= 0) {
                    body.setFileSize(cursor.getLong(sizeIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Width and height of the picture as shown: swapped when its EXIF orientation turns it a
     * quarter.
     */
    public static void initFlipData(Context context, String path, ImageBody body) {
        if (body == null || TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = uriParse(path);
        InputStream in = null;
        try {
            in = openInputStream(context, uri);
            if (in == null) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
                        || orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                    int temp = width;
                    width = height;
                    height = temp;
                }
            }
            if (width > 0 && height > 0) {
                body.setWidth(width);
                body.setHeight(height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * {duration in seconds (rounded up), width, height} of an audio or video file; null when it
     * can not be read.
     */
    public static int[] getMediaInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Uri uri = uriParse(path);
            retriever.setDataSource(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : path);
            return readMediaInfo(retriever);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            releaseQuietly(retriever);
        }
    }

    public static int[] getMediaInfoByUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uriParse(path));
            return readMediaInfo(retriever);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            releaseQuietly(retriever);
        }
    }

    private static int[] readMediaInfo(MediaMetadataRetriever retriever) {
        long durationMs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        int width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int seconds = (int) ((durationMs + 999) / 1000);
        return new int[]{seconds, width, height};
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(srcPath);
            return copy(in, new File(dstPath));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        InputStream in = null;
        try {
            in = openInputStream(context, uri);
            return in != null && copy(in, file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    private static InputStream openInputStream(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context == null ? null : context.getContentResolver().openInputStream(uri);
    }

    private static boolean copy(InputStream in, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(dst);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } finally {
            out.close();
        }
    }

    private static String getFileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
