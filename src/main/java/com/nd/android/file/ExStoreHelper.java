/*
 * Copies the file behind a content Uri into shared public storage and returns the Uri of the copy.
 * copy2Public picks the route from the MIME type and from AndroidBuild.isScopedStorage. Images and
 * videos go through AndroidMediaStoreHelper. Other files go to Downloads, either through a new
 * MediaStore Files row or, without scoped storage, as a plain File. Every route except
 * scoped-storage media sends a media scan broadcast.
 */
package com.nd.android.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class ExStoreHelper extends BaseProviderHelper{
    public static final String TAG = "ExStoreHelper";

    /**
     * Uses the "external" Files collection when external storage is mounted, else "internal". The
     * returned Uri is whatever resolver.insert gives back, which can be null if the insert fails.
     */
    public static Uri insertIntoDownloadStoreQ(Context context, String realName) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        Uri insertUri;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = MediaStore.Files.getContentUri("external");
        } else {
            uri = MediaStore.Files.getContentUri("internal");
        }

        insertUri = resolver.insert(uri, newContentValuesQ(realName));
        return insertUri;
    }

    private static ContentValues newContentValuesQ(String realName) {
        ContentValues values = new ContentValues();
        // An empty name yields empty ContentValues, so the row gets no display name or MIME type.
        if(TextUtils.isEmpty(realName)){
            return values;
        }
        if(!TextUtils.isEmpty(realName)) {
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, realName);
        }

        values.put(MediaStore.Files.FileColumns.MIME_TYPE, getMIMEType(realName));

        return values;
    }

    public static Uri copy2Public(Context context, Uri sourceUri) throws IOException {
        return copy2Public(context, sourceUri, "");
    }


    /**
     * @param realName  可指定新名称，否则自动生成
     */
    public static Uri copy2Public(Context context, Uri sourceUri, String realName) throws IOException {
        String fileName = IMFileUtils.getFileName(context, sourceUri);
        // The MIME type comes from the source's own file name, not from realName.
        String mimeType = getMIMEType(fileName);
        return copy2Public(context,sourceUri,mimeType,realName);
    }

    public static Uri copy2Public(Context context, Uri sourceUri,String mimeType, String realName) throws IOException {
        String fileName = IMFileUtils.getFileName(context, sourceUri);


        if (TextUtils.isEmpty(realName)) {
            // The default name is derived from the source file name.
            realName = getReplaceFullName(fileName);
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
        }
        // This is a substring match: "image/png" and "video/mp4" count as media, "application/pdf"
        // does not.
        boolean isMedia = mimeType.contains("video") || mimeType.contains("image");
        if (isMedia) {
            if (AndroidBuild.isScopedStorage(context)) {
               Uri targetUri= AndroidMediaStoreHelper.insertImageIntoMediaStore(context, realName, mimeType);
               return copy2Public(context,sourceUri,targetUri);
            } else {
                //low
                Uri uri = AndroidMediaStoreHelper.saveIntoMediaStore(context, sourceUri, realName);
                sendMediaFreshBroadcast(context, uri);
                return uri;
            }

        } else {//非媒体文件,保存到同一位置
            if (AndroidBuild.isScopedStorage(context)) {

                // If realName is still empty, the current time in milliseconds plus ".*" is used
                // as the name.
                String insertRealName=TextUtils.isEmpty(realName)?System.currentTimeMillis()+".*":realName;
                Uri newUri = insertIntoDownloadStoreQ(context, insertRealName);
                sendMediaFreshBroadcast(context, newUri);
                // The scan broadcast is sent before the data is copied into the new row.
                return copy2Public(context, sourceUri, newUri);
            } else {
                //low
                Uri uri = saveIntoDownloadStore(context, sourceUri, realName);
                sendMediaFreshBroadcast(context, uri);
                return uri;
            }

        }
    }


    /**
     * Any exception from sending the broadcast is swallowed, so a failed scan request never fails
     * the copy.
     */
    private static void sendMediaFreshBroadcast(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    private static Uri saveIntoDownloadStore(Context context, Uri sourceUri, String realName) {

        File targetFile;
        // When external storage is mounted, the copy goes to the public Downloads folder.
        // Otherwise it goes to the app's own Downloads directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            targetFile = new File(Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS + File.separator + realName);
        }else{
            //save app file dir
            File fileDirectory=getAppStoreFile(context, Environment.DIRECTORY_DOWNLOADS);
            targetFile=new File(fileDirectory,realName);
        }

        IMFileUtils.copyUriToFile(context, sourceUri, targetFile);

        // The result is a file Uri, unlike the content Uris returned on scoped storage.
        return Uri.fromFile(targetFile);
    }


}
