/*
 * Looks up, reads, inserts and copies media through the Android MediaStore content provider,
 * building on the storage-path, naming and descriptor-copy helpers of BaseProviderHelper. Lookups
 * by id or by file path both funnel into queryDetail, which turns the newest matching row into a
 * MediaItem. convertUri then rebuilds a typed content Uri from that item's media type and id.
 * copy2SandBox chains these steps: it takes the id from the last Uri segment, looks the item up,
 * opens a read stream on the rebuilt Uri and copies it into a temp folder under app storage.
 * Writes go the other way: insertIntoMediaStore creates a row whose collection and values come
 * from the mime type, and copy2Public fills it through a write-mode descriptor; most methods
 * swallow failures and return null, an empty string or a default.
 */
package com.nd.android.file;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class AndroidMediaStoreHelper extends BaseProviderHelper {
    public AndroidMediaStoreHelper() {

    }

    /**
     * Columns queryDetail asks for by default; each one is read back by name in queryDetail, so a
     * column added here only reaches the MediaItem once a matching read is added there.
     */
    static String[] projection = { MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.PARENT,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE };

    /**
     * 通过相应type和id获取本地资源Uri
     *
     * @param imageType
     * @param imageId
     * @return 资源Uri
     */
    public static Uri convertUri(int imageType, long imageId) {
        // Maps a media-type code to its external collection and appends the id, e.g.
        // MEDIA_TYPE_IMAGE with 42 gives the images collection Uri ending in /42; any other type
        // code yields null, so callers must check before opening it.
        switch (imageType) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(imageId)).build();
            case MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(imageId)).build();
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(imageId)).build();
            default:
                return null;
        }
    }

    /**
     * 获取指定uri下的资源Id
     * @param imageUri
     */
    @Deprecated
    public static String getIdFromUri(Uri imageUri) {
        // Delegates to the string overload, so a null Uri throws.
        return getIdFromUri(imageUri.toString());
    }

    @Deprecated
    public static String getIdFromUri(String imageUri) {
        return imageUri.substring(imageUri.lastIndexOf("/") + 1);
    }

    /**
     * 获取指定uri对应文件或者媒体库的Id
     *
     * @param imageUri
     * @return strId - if success<br/>
     *         "" - if error will return empty String.
     */
    public static String getIdFromUri(Context context, String imageUri) {
        String strId = "";
        if (TextUtils.isEmpty(imageUri)) {
            return strId;
        }
        Uri uri = Uri.parse(imageUri);
        File tempFile = IMFileUtils.uriToFile(uri);
        // A Uri that IMFileUtils resolves to an existing file is answered with the empty string
        // without querying the provider.
        if (tempFile != null && tempFile.exists()) {
            return strId;
        }

        Cursor cursor = null;
        try {
            // Queries the Uri itself with all columns and reads _ID from the first row; any
            // failure, including a missing _ID column, is caught and leaves the result empty.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                strId = String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Cursors are closed through the database monitor wrapper; the other queries in
                // this class follow the same pattern.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }

        return strId;
    }

    /**
     * 通过资源Id在本地媒体库中检索资源
     *
     * @param id
     * @return 视频cb
     */
    public static MediaItem queryMediaFromId(Context context, String id) {
        // Queries the external Files collection, which spans all media types, so the id alone
        // selects the row whatever its type.
        return queryDetail(context, MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns._ID + "=?", new String[]{id});
    }

    /**
     *
     * 通过路径在本地媒体库中检索资源
     * @param context
     * @param path
     */
    public static MediaItem queryMediaFromPath(Context context, String path) {
        // Matches the DATA column exactly, so the path must be the one the provider stored; no
        // normalisation is done here.
        return queryDetail(context,MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});

    }

    /**
     * 按条件从媒体库查询资源信息
     */
    public static MediaItem queryDetail(Context context, Uri uri, String selection, String[] selectionArgs) {
        return queryDetail(context, uri, projection, selection, selectionArgs);
    }

    /**
     * 按条件从媒体库查询资源信息, 取按添加时间倒序的第一条
     */
    public static MediaItem queryDetail(Context context, Uri uri, String[] projectionColumn, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        MediaItem cb = null;
        try {
            // Rows are sorted by DATE_ADDED descending and only the first is read, so with several
            // matches for one path the most recently added wins.
            cursor = context.getContentResolver().query(uri, projectionColumn, selection, selectionArgs,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                int _Id = 0;
                String data = null;
                int parentId = 0;
                int mediaType = 0;
                String mime_type = null;
                long size = 0;
                String title = null;

                // Each column is read only when present in the cursor, so a narrower projection
                // leaves the missing fields at 0 or null instead of throwing.
                int columnId = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                if (columnId >= 0) {
                    _Id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                }

                columnId = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                if (columnId >= 0) {
                    data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                }

                columnId = cursor.getColumnIndex(MediaStore.Files.FileColumns.PARENT);
                if (columnId >= 0) {
                    // Any failure reading PARENT is dropped and parentId stays 0, so the rest of
                    // the row is still returned.
                    try {
                        parentId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.PARENT));
                    } catch (Throwable e) {
                        //  富媒体的parent字段不能序列化
                    }
                }

                columnId = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
                if (columnId >= 0) {
                    mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                }

                columnId = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                if (columnId >= 0) {
                    mime_type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                }

                columnId = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                if (columnId >= 0) {
                    size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                }

                columnId = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
                if (columnId >= 0) {
                    title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                }

                // An item is built only when a row exists; with no match or after a caught
                // exception the method returns null.
                cb = MediaItem.newMediaItem().id(_Id).data(data).parent(parentId).mediaType(mediaType).mimeType(mime_type)
                        .title(title).size(size).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return cb;
    }

    /**
     * 解析指定uri资源
     *
     * @param uri
     * @return return null when error
     */
    public static Bitmap read(Context context, Uri uri, BitmapFactory.Options ops) {

        if (uri == null) {
            return null;
        }
        ParcelFileDescriptor pfd = null;
        try {
            // The descriptor comes from BaseProviderHelper, which returns null only for a null
            // Uri; a FileNotFoundException from the provider is an IOException and lands in the
            // catch below.
            pfd = getParcelFileDescriptor(context, uri, "r");
            if (pfd != null) {
                if (ops == null) {
                    return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                } else {
                    // Supplied options steer decoding, e.g. inJustDecodeBounds fills only the size
                    // fields of ops and the call then returns null.
                    return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, ops);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pfd != null) {
                try {
                    // The descriptor is closed on every path once decoding has finished or failed.
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * 检查uri是否存在
     *
     * @param uri
     * @return true - 存在；false - 不存在
     */
    public static boolean isUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        try {
            // Existence means the provider can open the Uri for reading; the descriptor is closed
            // at once and a FileNotFoundException maps to false.
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            if (pfd == null) {
                return false;
            }
            try {
                pfd.close();
            } catch (IOException e) {
                // ignored
            }
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }

    }

    /**
     * 在媒体库中插入一条新记录
     *
     */
    public static Uri insertVideoIntoMediaStore(Context context) {
        // Passes an empty name and mime type, so newContentValues yields no values and
        // getContentUri, finding no video/ in the empty string, picks the image collection.
        return insertIntoMediaStore(context, "", "");
    }

    public static Uri insertImageIntoMediaStore(Context context) {
        return insertImageIntoMediaStore(context, "", "");
    }

    public static Uri insertImageIntoMediaStore(Context context, String folderName, String imageDesc) {
        return insertIntoMediaStore(context, folderName, imageDesc);
    }

    /**
     * 在媒体库中插入一条新记录, 按mime type选择图片或视频库
     *
     * @param folderName 显示名称
     * @param imageDesc mime type
     */
    public static Uri insertIntoMediaStore(Context context, String folderName, String imageDesc) {
        // The mime type chooses both the collection and the stored values; a null mime type throws
        // from getContentUri, and the resolver's returned Uri goes straight back to the caller.
        return context.getContentResolver().insert(getContentUri(imageDesc), newContentValues(folderName, imageDesc));
    }


    protected static Uri getContentUri(String mimeType) {
        Uri baseUri = null;
        // Mounted external storage selects the external collections, any other state the internal
        // ones; only a video/ substring chooses video, and every other mime type, audio included,
        // falls to images.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (mimeType.contains("video/")) {
                baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else
                baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            if (mimeType.contains("video/")) {
                baseUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            } else
                baseUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        return baseUri;
    }

    /**
     * 根据内存状态将指定uri下富媒体资源保存到本地（将富媒体保存到SD卡和手机内存，保存路径不一致）
     *
     * @param sourceUri
     * @param fileName
     * @return
     */
    @Deprecated
    public static Uri saveIntoMediaStore(Context context, Uri sourceUri, String fileName) {
        File dstFile, dstDir;
        // With external storage mounted the file goes under DCIM at the storage root; otherwise it
        // goes to the app's Downloads folder or, when that is unavailable, the app cache
        // directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dstFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + fileName);
        } else {
            dstDir = getAppStoreFile(context, Environment.DIRECTORY_DOWNLOADS);
            dstFile = new File(dstDir, fileName);
        }

        // 保存到文件
        IMFileUtils.copyUriToFile(context, sourceUri, dstFile);
        // Returns a file Uri for the destination file, not a content Uri.
        return Uri.fromFile(dstFile);
    }

    public void delete(Context context, Uri uri) throws IOException {
        // Removes whatever rows the provider matches for the Uri with no extra selection; the
        // returned row count is discarded.
        context.getContentResolver().delete(uri, null, null);
    }

    public static InputStream getInputStream(Context ctx, Uri uri, String mode) throws FileNotFoundException {
        // Read mode, upper or lower case, goes through openInputStream and may return null on
        // failure; any other mode wraps the descriptor from getParcelFileDescriptor in a
        // FileInputStream, and the caller closes the stream it gets.
        if ("r".equals(mode) || "R".equals(mode)) {
            // getReadInputStream()只支持读模式(content://)
            return getReadInputStream(ctx, uri);
        } else {
            ParcelFileDescriptor pfd = getParcelFileDescriptor(ctx, uri, mode);
            FileDescriptor fd = pfd.getFileDescriptor();
            return new FileInputStream(fd);
        }
    }
    /**
     * 根据URI 获取 InputStream
     *
     * @param uri
     * @return
     */
    public static InputStream getReadInputStream(Context ctx, Uri uri) {
        InputStream is = null;
        // A FileNotFoundException is printed and null returned, so callers must check the stream
        // before use.
        try {
            is = ctx.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return is;
    }

    public static CopyItem copy2SandBox(Context context, String uri, String outDirectory) {
        if (context == null)
            return null;
        // The id is the last Uri segment, looked up in the Files collection; a missing item or
        // mime type returns a CopyItem with an empty sandbox path.
        String id = getIdFromUri(uri);
        MediaItem item = queryMediaFromId(context, id);
        if (item == null || item.getMimeType() == null) {
            return new CopyItem(uri, "");
        }
        Uri mUri = convertUri(item.getMediaType(), item.getId());
        // The extension is the mime subtype, e.g. image/jpeg gives jpeg, so an item titled IMG_1
        // is written as IMG_1.jpeg.
        String ext = item.getMimeType().substring(item.getMimeType().lastIndexOf("/") + 1);
        File outFile = null;

        InputStream is = null;

        try {
            // The target is outDirectory/temp/title.ext under app storage; an existing file of
            // that name is replaced and missing parent folders are created first.
            outFile = new File(getAppStoreFile(context, outDirectory, "temp"), item.getTitle() + "." + ext);
            if (outFile.exists()) {
                outFile.delete();
            }
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            outFile.createNewFile();
            is = getInputStream(context,mUri, "r");
            FileUtils.copyInputStreamToFile(is, outFile);
        } catch (Throwable e) {
            // On failure the partial file is deleted and the error message logged.
            Logger.v("AndroidMediaStoreHelper", e.getMessage());
            if (outFile != null) {
                outFile.delete();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return new CopyItem(uri, outFile != null ? outFile.getAbsolutePath() : "");
    }

    public static void clearSandBoxTempFile(Context context) {
        // Empties Pictures/temp, the folder copy2SandBox writes to when called with
        // Environment.DIRECTORY_PICTURES as outDirectory; the temp folder itself is kept.
        File file = getAppStoreFile(context, Environment.DIRECTORY_PICTURES, "temp");
        clearFolder(file);
    }

    /**
     * Pairs the caller's original Uri string with the absolute path of its sandbox copy; the path
     * is empty when the media item could not be found.
     */
    public static class CopyItem {
        private String uri = "";
        private String sandBoxPath = "";

        public CopyItem(String uri, String sandBoxPath) {
            this.uri = uri;
            this.sandBoxPath = sandBoxPath;
        }

        public String getUri() {
            return uri;
        }

        public String getSandBoxPath() {
            return sandBoxPath;
        }
    }


    /**
     * Deletes depth-first, emptying each subfolder before removing it, since File.delete only
     * removes empty directories; the folder passed in is left in place.
     */
    public static void clearFolder(File file){
        if (file.exists()){
            File files[] = file.listFiles();
            for (File f : files
            ) {
                if (f.isFile()){
                    f.delete();
                }else if (f.isDirectory()){
                    clearFolder(f);
                    f.delete();
                }
            }
        }
    }

    /**
     * 将当前路径下文件copy至外部存储 建议使用InputStream&FileDescriptor
     *
     * @param file
     * @throws IOException
     */
    @Deprecated
    public static Uri copy2Public(Context context, File file, String filename, String imageDesc) throws IOException {
        if (context == null) {
            throw new IOException("context is null");
        }
        // filename becomes the display name and imageDesc the mime type of the new row, which then
        // receives the file's bytes through a write descriptor that the base copy2Public closes.
        Uri dstUri = insertIntoMediaStore(context, filename, imageDesc);
        copy2Public(new FileInputStream(file), getParcelFileDescriptor(context, dstUri, "w"));
        return dstUri;
    }



    /**
     * 将当前文件输入流保存至ParcelFileDescriptor对应的文件中 建议使用InputStream&FileDescriptor
     *
     * @param sourceFile
     * @param destinationPFD
     * @throws IOException
     */
    @Deprecated
    public static void copy2Public(File sourceFile, ParcelFileDescriptor destinationPFD) throws IOException {

        // Streams the whole file into the descriptor with commons-io; both streams are closed in
        // nested finally blocks even when the copy fails.
        FileInputStream fis = new FileInputStream(sourceFile);
        try {
            FileOutputStream fos = new FileOutputStream(destinationPFD.getFileDescriptor());
            try {
                IOUtils.copy(fis, fos);
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
    }

    public static String getMimeType(Context context, String sUri) {
        String mimeType = "*/*";
        Uri uri = Uri.parse(sUri);
        File file = IMFileUtils.uriToFile(uri);
        Cursor cursor = null;
        // A Uri backed by an existing file is looked up in the Files collection by its absolute
        // path; any other Uri is queried directly and its own MIME_TYPE column read from the first
        // row.
        if (file != null && file.exists()) {
            String filePath = file.getAbsolutePath();
            Uri baseUri = MediaStore.Files.getContentUri("external");
            try {
                cursor = context.getContentResolver().query(baseUri,
                        new String[]{MediaStore.MediaColumns.MIME_TYPE},
                        MediaStore.MediaColumns.DATA + "=?",
                        new String[]{filePath}, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                }
            } catch (Throwable e) {
                IMFileUtils.writeLogger("getMimeType" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        } else {
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                }

            } catch (Throwable e) {
                IMFileUtils.writeLogger("getMimeType" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return mimeType;
    }


    public static ContentValues newContentValues(String outDirectory, String mimeType) {
        ContentValues values = new ContentValues();

        // Values are filled only when both name and mime type are non-empty and the mime type
        // contains video/ or image/; otherwise an empty ContentValues is returned and the insert
        // carries no metadata.
        if (!TextUtils.isEmpty(outDirectory) && !TextUtils.isEmpty(mimeType)) {
            if (mimeType.contains("video/")) {
                if (!TextUtils.isEmpty(outDirectory)) {
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, outDirectory);
                }
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
                // DATE_TAKEN is stamped with the current wall-clock time in milliseconds.
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            } else if (mimeType.contains("image/")) {
                if (!TextUtils.isEmpty(outDirectory)) {
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, outDirectory);
                }
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            }
        }
        return values;
    }
}
