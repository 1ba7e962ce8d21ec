/*
 * Serves photo-related JS calls: saving an image to the album, and listing album photos added
 * within a time window, one page at a time. getPeriodPhotos runs on a new thread. It queries
 * MediaStore for non-empty images, newest first, and keeps those whose add date falls in the
 * window. It then cuts one page with getPageOfPhotos and returns temp-file ids, plus optional
 * Base64 previews from getBase64. Every outcome is reported through the native context's success
 * or fail callbacks.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nd.android.sdp.common.photopicker.js.PhotoPickerJsInterface;
import com.nd.sdp.android.photosbridge.PhotoUtils;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDP 图片相关接口
 */
public class PhotoPickerModule extends PhotoPickerJsInterface implements IJsModule {

    /**
     * The entry name is one string holding three comma-separated names.
     */
    public static final String MODULE_NAME = "PhotoSelector,sdp.photoselector,sdp.photos";

    public static final String TAG = "PhotoPickerModule";
    /*
     * Number of Photos to load during one loading
     */
    public final static int DEFAULT_PAGE_SIZE = 10;

    @JsMethod(sync = false)
    public void saveImageToPhotosAlbum(INativeContext iNativeContext, JSONObject jsonObject) {
        if (null == iNativeContext || null == jsonObject) {
            iNativeContext.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }

        // A non-empty url takes priority, and data is read only when url is empty; surrounding
        // whitespace is trimmed first.
        String image_content = jsonObject.optString("url").trim();
        if (TextUtils.isEmpty(image_content)) {
            image_content = jsonObject.optString("data").trim();
        }
        if (TextUtils.isEmpty(image_content)) {
            iNativeContext.fail(JsSdkError.getStdErrMsg(-4, MODULE_NAME));
            return;
        }

        PhotoUtils.saveImage2Album(iNativeContext, image_content);
    }

    @Override
    @JsMethod(sync = false)
    public void getPeriodPhotos(final INativeContext iNativeContext, final JSONObject param) {

        if (null == iNativeContext || null == param) {
            iNativeContext.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME));
            return;
        }
        // The MediaStore query and bitmap decoding run on a separate thread, and results come back
        // only through the context callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {

                long fromTime = param.optLong("fromTime");
                long toTime =  param.optLong("toTime");

                // MediaStore DATE_ADDED is in seconds, so the millisecond inputs are divided by
                // 1000, for example 1500000000123 becomes 1500000000.
                int from = (int) (fromTime / 1000);
                int to = (int)(toTime / 1000);

                Log.i("xmr", "fromTime==============: " + from);
                Log.i("xmr", "toTime==============: " + to);

                int mSize = param.optInt("size");
                int mOffset = param.optInt("offset");

                ArrayList<String> mList = new ArrayList<>();
                // An empty window is rejected, for example from 100 and to 100.
                if (from >= to) {
                    Logger.i(TAG, "make sure toTime Is bigger than fromTime");
                    iNativeContext.fail("make sure toTime Is bigger than fromTime !");
                    return;
                }
                // A zero size also resets the offset, so the caller gets the first page of
                // DEFAULT_PAGE_SIZE photos.
                if (mSize == 0) {
                    mSize = DEFAULT_PAGE_SIZE;
                    mOffset = 0;
                }

                JSONObject previewZoom = param.optJSONObject("previewZoom");
                int zoomX = 0;
                int zoomY = 0;
                JSONArray base64Array = new JSONArray();
                JSONArray fileArray = new JSONArray();
                if (previewZoom != null) {
                    // Missing x or y in previewZoom become 0, which later turns off Base64
                    // previews.
                    HashMap x_y = jsonToMap(previewZoom);
                    zoomX = (int) x_y.get("x");
                    zoomY = (int) x_y.get("y");
                }
                Context context = iNativeContext.getContext();
                ContentResolver cr = context.getContentResolver();

                String[] STORE_IMAGES = {
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.MEDIA_TYPE,
                };

                // Only rows with a positive file size and the image media type are selected.
                String selection = MediaStore.Files.FileColumns.SIZE + ">0 AND ";
                selection += MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

                // Sorting by DATE_ADDED descending keeps mList, and therefore every page, in
                // newest-first order.
                Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), STORE_IMAGES, selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                try {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    int date = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));

                    Log.i("xmr", "date==============: " + date);
                    // Both bounds are inclusive: with from 100 and to 200, dates 100 and 200 are
                    // kept.
                    if(date <= to && date >= from) {
                        mList.add(data);
                    }
                }
                } finally {
                    cursor.close();
                }
                if(mList.size() == 0) {
                    Logger.i(TAG, "there is no photo in this period");
                    iNativeContext.fail("there is no photo in this period");
                    return;
                }
                // Paging happens after the whole window is filtered, so offset counts pages within
                // the matching photos only.
                ArrayList<String> photoPathList = getPageOfPhotos(mList, mSize, mOffset);
                if (photoPathList == null || photoPathList.size() == 0) {
                    Logger.i(TAG, "there is no photo in this page");
                    iNativeContext.fail("there is no photo in this page");
                    return;
            }
                JSONObject result = new JSONObject();


            for (String str : photoPathList) {
                    fileArray.put(JsTempFileManager.instance().getUUid(str, true));
                    // Previews are made only when both zoom values are positive. A
                    // FileNotFoundException skips that photo's entry, so data can hold fewer items
                    // than file.
                    if (zoomX > 0 && zoomY > 0) {
                        try {
                            base64Array.put(getBase64(str, zoomX, zoomY));
                        } catch (FileNotFoundException e) {
                            Logger.i(TAG, e.getMessage());
                        }
                    }
            }
                try {
                    Log.i(TAG, "base64 num: " + base64Array.length());
                    result.put("file", fileArray);
                    result.put("data", base64Array);
                    // The result object holds the file array of temp ids and the data array of
                    // Base64 previews.
                    iNativeContext.success(result);
                } catch (JSONException e) {
                    Logger.i(TAG, e.getMessage());
                }
            }
        }).start();
    }


    @Override
    public ArrayList<String> getPageOfPhotos(ArrayList<String> allPhotos, int mSize, int mOffset) {
        ArrayList<String> photoPathList = new ArrayList<String>();
        if (allPhotos == null) {
            return null;
        }

        if (mSize <= 0) {
            return null;
        }

        int startIndex = mSize * mOffset;
        int stopIndex = mSize * (mOffset + 1) - 1;
        // Returns an empty list when the page starts past the last photo; this also covers an
        // empty list.
        if (startIndex > (allPhotos.size() - 1)) {
            return photoPathList;
        }
        for (int i = startIndex; i <= stopIndex && i < allPhotos.size(); i++) {
            photoPathList.add(allPhotos.get(i));
        }
        return photoPathList;

    }

    /**
     * Loads the file as a bitmap scaled by x and y, compresses it to PNG at quality 100, and
     * Base64-encodes the bytes. It returns null when the bitmap cannot be loaded.
     */
    public static String getBase64(String str, int x, int y) throws FileNotFoundException {
        File imageFile = new File(str);
        Bitmap bitmap = ImageHelper.getInstance().getBitmapFromFile(imageFile, x, y, 101);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if(bitmap == null) return null;
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        byte[] buffer = bos.toByteArray();
        String base64 = null;
        try {
            base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (OutOfMemoryError ex) {
            /*
             * Use an alternative compression method to try and get the Base64
             * String
             */
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            buffer = bos.toByteArray();

            base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
            Logger.w("Utils", "Out of memory error catched");
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return base64;
    }

    /**
     * Copies the integer x and y of the preview size into a map, with optInt turning missing or
     * non-numeric values into 0. It returns null for a null object.
     */
    private HashMap<String,Integer> jsonToMap(JSONObject param) {
        if (param != null) {
            HashMap hashMap = new HashMap<String,Integer>();
            hashMap.put("x", param.optInt("x"));
            hashMap.put("y", param.optInt("y"));
            return hashMap;
        } else {
            return null;
        }
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
