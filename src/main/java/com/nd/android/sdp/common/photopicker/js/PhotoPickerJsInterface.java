/*
 * Bridges JavaScript calls to native photo features. The select, cut and take methods hand a size
 * and option set to PhotoPickerHandle; its callback reads the produced file into a string, passes
 * it to the INativeContext and then deletes the file. getPeriodPhotos asks for storage permission,
 * then on a worker thread queries MediaStore images, keeps those added within a time range, cuts
 * out one page, and returns temp-file uuids with optional Base64 thumbnails. preview asks for
 * permission, turns each http URL or uuid into gallery data and opens a full-screen gallery on the
 * UI thread.
 */
package com.nd.android.sdp.common.photopicker.js;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.helper.ImageHelper;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPickerJsInterface {

    /**
     * Comma-separated module names: PhotoPickerModule returns them as its entry name, and they
     * label the standard error messages built here.
     */
    public static final String MODULE_NAME_DUMMY = "PhotoSelector,sdp.photoselector,sdp.photos";
    /**
     * Page size used by getPhotos when the caller sends a size of 0 or none at all.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    private static final String TAG = PhotoPickerJsInterface.class.getSimpleName();

    /**
     * 选择图片
     *
     * @param context
     * @param param   {
     *                previewZoom: {x: ?,y: ?},    预览大小
     *                zoom: {x: ?,y: ?},        选中图片大小
     *                multi: ? ,                          最多可选数量
     *                show_camera:?,                  是否显示拍照
     *                need_original:?                 是否需要原图
     *                }
     */
    @JsMethod(sync = false)
    public void select(final INativeContext context, final JSONObject param) {
        // previewZoom is the only required object; zoom and scale are optional.
        JSONObject previewZoom = param.optJSONObject("previewZoom");
        JSONObject zoom = param.optJSONObject("zoom");
        final boolean isScale = param.optBoolean("scale");
        if (previewZoom != null) {
            HashMap<String, Integer> jszoom = JsonToMap(previewZoom);
            // If zoom is absent, JsonToMap returns null, so the handle gets a null output size.
            HashMap<String, Integer> szoom = JsonToMap(zoom);
            PickerConfig.Builder builder = new PickerConfig.Builder();
            initBuilder(builder, param);
            // The handle receives the action name "select", the preview size, the scale flag, the
            // output size and the picker options collected in the builder.
            PhotoPickerHandle handle = PhotoPickerHandle.newInstance(context, "select", jszoom, isScale, szoom, builder);
            handle.startPhotoPicker(new PhotoPickerHandle.PhotoPickerCallback() {
                @Override
                public void sendData(HashMap data) {
                    if (data != null) {
                        String result = (String) data.get("result");
                        if (!TextUtils.isEmpty(result)) {
                            // Only the "ok" state counts as success; any other state sends the
                            // result text back as the failure message.
                            if (data.get("state") == "ok") {
                                // The whole file is read as a string and sent before the temporary
                                // file is deleted, so deletion cannot affect what the caller
                                // receives.
                                String fileString = Tools.getFileString(result);
                                if (!TextUtils.isEmpty(fileString)) {
                                    context.success(fileString);
                                    File temp = new File(result);
                                    if (temp.exists()) {
                                        temp.delete();
                                    }
                                } else {
                                    context.fail("read result file fail!");
                                }
                            } else {
                                context.fail(result);
                            }
                            // Returning here keeps a handled result from also reaching the generic
                            // "no data return!" failure below.
                            return;
                        }
                    }
                    // Reached when the map is null or its result is empty.
                    context.fail("no data return!");
                }
            });
        } else {
            context.fail("参数错误");
        }

    }

    /**
     * Copies the JS options into the builder with these defaults: one image, no original, camera
     * shown, no video, not video-only, one video. For example, {"multi":9} allows nine images with
     * the camera shown and no video.
     */
    private void initBuilder(PickerConfig.Builder builder, JSONObject param) {
        initChooseImages(builder, param);
        builder.setMaxCount(param.optInt("multi", 1));
        builder.setNeedOriginal(param.optBoolean("need_original", false));
        builder.setShowCamera(param.optBoolean("show_camera", true));
        builder.setVideo(param.optBoolean("show_video", false));
        builder.setOnlyVideo(param.optBoolean("only_video", false));
        builder.setVideoMaxCount(param.optInt("max_video", 1));
    }

    /**
     * Preselects images the caller already chose; selected_uuid is a JSON array string of uuids.
     */
    private void initChooseImages(PickerConfig.Builder builder, JSONObject param) {
        ArrayList<String> selectedUuids = null;
        try {
            // On a parse failure the error is logged and selectedUuids stays null, which is then
            // passed on as is.
            selectedUuids = (ArrayList) JsonUtils.json2list(param.optString("selected_uuid"));
            if (selectedUuids != null) {
                for (int i = 0; i < selectedUuids.size(); i++) {
                    String base64Uuid = selectedUuids.get(i);
                    if (base64Uuid.startsWith("scale_")){
                        // Strips the marker so "scale_abc" resolves as "abc"; replace removes
                        // every occurrence of "scale_", not only the leading one.
                        selectedUuids.set(i, base64Uuid.replace("scale_", ""));
                    }
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "get sellect_uuid fail " + e.getMessage());
        }
        // The resolved local paths become the images the picker shows as already chosen.
        ArrayList<String> choosePaths = Utils.getFilePathByUUID(selectedUuids);
        builder.setChooseImages(choosePaths);
    }

    /**
     * 裁剪图片
     *
     * @param context
     * @param param   {
     *                previewZoom:{x:?},预览大小
     *                zoom:{x:?}    获取的图片大小
     *                }
     */
    @JsMethod(sync = false)
    public void cut(final INativeContext context, final JSONObject param) {
        JSONObject previewZoom = param.optJSONObject("previewZoom");
        JSONObject zoom = param.optJSONObject("zoom");
        // Only the x widths are read; a missing object or a missing or non-positive x leaves 0 and
        // leads to the parameter failure.
        int px = 0;
        if (previewZoom != null) {
            px = previewZoom.optInt("x");
        }
        int ox = 0;
        if (zoom != null) {
            ox = zoom.optInt("x");
        }
        if (ox > 0 && px > 0) {
            HashMap<String, Integer> p_size = new HashMap<String, Integer>();
            p_size.put("x", px);

            HashMap<String, Integer> o_size = new HashMap<String, Integer>();
            o_size.put("x", ox);
            // The crop handle gets only x sizes and a count of 1.
            PhotoPickerHandle handle = PhotoPickerHandle.newInstance(context, "cut", p_size, o_size, 1);
            handle.startPhotoPicker(new PhotoPickerHandle.PhotoPickerCallback() {
                @Override
                public void sendData(HashMap data) {
                    if (data != null) {
                        String result = (String) data.get("result");
                        if (!TextUtils.isEmpty(result)) {
                            if (data.get("state") == "ok") {
                                // The cropped result file is read into a string and the file is
                                // removed after success is sent.
                                String fileString = Tools.getFileString(result);
                                if (!TextUtils.isEmpty(fileString)) {
                                    context.success(fileString);
                                    File temp = new File(result);
                                    if (temp.exists()) {
                                        temp.delete();
                                    }
                                }
                            } else {
                                context.fail(result);
                            }
                            return;
                        }
                    }
                    context.fail("no data return!");
                }
            });
        } else {
            context.fail("参数错误");
        }


    }

    /**
     * 摄像头拍图片
     *
     * @param context
     * @param param   {
     *                previewZoom:{x:?,y:?},预览大小
     *                zoom:{x:?,y:?}    获取的图片大小
     *                }
     */
    @JsMethod(sync = false)
    public void take(final INativeContext context, final JSONObject param) {
        JSONObject previewZoom = param.optJSONObject("previewZoom");
        JSONObject zoom = param.optJSONObject("zoom");

        // Both size objects are required; a missing y inside them becomes 0 through JsonToMap.
        if (previewZoom != null && zoom != null) {
            HashMap<String, Integer> p_size = JsonToMap(previewZoom);
            HashMap<String, Integer> o_size = JsonToMap(zoom);
            // Built with the constructor directly rather than newInstance, with the action "take"
            // and a count of 1.
            PhotoPickerHandle handle = new PhotoPickerHandle(context, "take", p_size, o_size, 1);
            handle.startPhotoPicker(new PhotoPickerHandle.PhotoPickerCallback() {
                @Override
                public void sendData(HashMap data) {
                    if (data != null) {
                        String result = (String) data.get("result");
                        if (!TextUtils.isEmpty(result)) {
                            if (data.get("state") == "ok") {
                                String fileString = Tools.getFileString(result);
                                if (!TextUtils.isEmpty(fileString)) {
                                    context.success(fileString);
                                    File temp = new File(result);
                                    if (temp.exists()) {
                                        temp.delete();
                                    }
                                }
                            } else {
                                context.fail(result);
                            }
                            return;
                        }
                    }
                    context.fail("no data return!");
                }
            });
        } else {
            context.fail("参数错误");
        }


    }

    /**
     * Reads x and y with optInt, so a missing key becomes 0; null input gives null.
     */
    private HashMap<String, Integer> JsonToMap(JSONObject json) {
        if (json != null) {
            HashMap<String, Integer> result = new HashMap<String, Integer>();
            result.put("x", json.optInt("x"));
            result.put("y", json.optInt("y"));
            return result;
        }
        return null;
    }

    @JsMethod(sync = false)
    public void getPeriodPhotos(final INativeContext context, final JSONObject param) {

        if (context == null || param == null) {
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME_DUMMY));
            return;
        }

        // The permission request needs an Activity, so any other host context fails at once.
        if (!(context.getContext() instanceof Activity)) {
            Logger.i(TAG, "requires READ_EXTERNAL_STORAGE context not Activity");
            context.fail("requires READ_EXTERNAL_STORAGE permission fail , context not Activity!");
            return;
        }

        // 动态申请存储权限
        String permission = PermissionsUtils.getStoragePermissions();
        // The storage permission name comes from PermissionsUtils; the query runs only after the
        // permission is granted.
        PermissionsUtils.requestPermission((Activity) context.getContext(), permission, new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                getPhotos(context, param);
            }

            @Override
            public void onFail(boolean forbidByMdm) {
                // forbidByMdm tells a permission disabled by the product apart from one the user
                // refused, and each gets its own message.
                if (forbidByMdm) {
                    Logger.i(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    context.fail("READ_EXTERNAL_STORAGE permission has been disabled by the product");
                } else {
                    context.fail("requires READ_EXTERNAL_STORAGE permission fail !");

                }
            }
        });
    }

    private void getPhotos(final INativeContext context, final JSONObject param) {

        // The MediaStore query and bitmap decoding run on a new thread, and success or failure is
        // reported from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> photoPaths = new ArrayList<>();//所有符合日期要求的图片
                JSONArray array = new JSONArray();
                JSONArray uuidArray = new JSONArray();
                JSONObject jsonResult = new JSONObject();

                // Times arrive in milliseconds; a missing key gives 0.
                long fromTime = param.optLong("fromTime");//毫秒
                long toTime = param.optLong("toTime");

                // DATE_ADDED is in seconds, so both bounds are divided by 1000 and truncated; for
                // example, 1500 ms becomes 1.
                int from = (int) (fromTime / 1000);//date_added 以秒为单位
                int to = (int) (toTime / 1000);

                Log.i("xmr", "fromTime==============: " + from);
                Log.i("xmr", "toTime==============: " + to);

                int cutSize = param.optInt("size");//每页图片的大小
                int currentPage = param.optInt("offset");//当前页数

                // An equal or reversed range fails; for example, 1000 ms and 1999 ms both become 1
                // second and are rejected.
                if (from >= to) {
                    Logger.i(TAG, "make sure toTime Is bigger than fromTime");
                    context.fail("make sure toTime Is bigger than fromTime !");
                    return;
                }

                // A size of 0 or a missing size switches to 10 per page and resets the offset to
                // the first page, so the caller's offset is then ignored.
                if (cutSize == 0) {
                    cutSize = DEFAULT_PAGE_SIZE;
                    currentPage = 0;
                }

                // Without previewZoom, x and y stay 0, which turns off the Base64 thumbnails
                // below.
                int x = 0;
                int y = 0;
                JSONObject previewZoom = param.optJSONObject("previewZoom");
                if (previewZoom != null) {
                    HashMap<String, Integer> p_size = jsonToMap(previewZoom);
                    x = p_size.get("x");
                    y = p_size.get("y");
                }

                ContentResolver mContentResolver = context.getContext().getContentResolver();
                // Queries the external files table, limited by the selection to non-empty rows
                // whose media type is image.
                Uri mImageUri = MediaStore.Files.getContentUri("external");
                // 只查询图片
                String selection = MediaStore.Files.FileColumns.SIZE
                        + ">0"
                        + " AND "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE
                        + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

                String[] IMAGE_PROJECTION = {
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.MEDIA_TYPE};

                // 按时间递减排序
                String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
                // Sorting newest first means page 0 holds the most recently added photos in the
                // range.
                Cursor mCursor = mContentResolver.query(mImageUri, IMAGE_PROJECTION, selection, null, sortOrder);

                while (mCursor.moveToNext()) {
                    int column_index = mCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                    String path = mCursor.getString(column_index);//absolute path of the image file

                    Log.i("xmr", "path==============: " + path);

                    int datecol_index = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                    int date = mCursor.getInt(datecol_index);

                    Log.i("xmr", "date==============: " + date);


                    // Both bounds are inclusive, and the time filter is applied here in Java to
                    // every row the query returns.
                    if(date <= to && date >= from){
                        photoPaths.add(path);
                    }
                }
                mCursor.close();

                // An empty range fails before paging.
                if(photoPaths.size() == 0){
                    Logger.i(TAG, "there is no photo in this period");
                    context.fail("there is no photo in this period");
                    return;
                }

                // Cuts the page out of the filtered list; see getPageOfPhotos for the index
                // arithmetic.
                ArrayList<String> pagePhotos = getPageOfPhotos(photoPaths, cutSize, currentPage);

                for (String p : pagePhotos) {
                    Log.i("xmr", "page photos==============: " + p);
                }

                // An offset past the last photo yields an empty page, which is reported as a
                // failure.
                if(pagePhotos.size() == 0){
                    Logger.i(TAG, "there is no photo in this page");
                    context.fail("there is no photo in this page");
                    return;
                }

                for (String pagePhoto : pagePhotos) {
                    // Each page photo gets a uuid from JsTempFileManager, and that uuid is what
                    // the caller receives in "file".
                    String uuid = JsTempFileManager.instance().getUUid(pagePhoto, true);
                    uuidArray.put(uuid);

                    // A thumbnail is made only when both preview sizes are positive, and a
                    // FileNotFoundException skips that photo's entry, so "data" can be shorter
                    // than "file" or empty.
                    if (x > 0 && y > 0) {
                        try {
                            String base64 = getBase64(pagePhoto, x, y);
                            array.put(base64);
                        } catch (FileNotFoundException e) {
                            Logger.i(TAG, e.getMessage());
                        }
                    }
                }
                // The reply has the form {"file":[uuids],"data":[base64 strings]}.
                try {
                    Log.i(TAG, "base64 num: " + array.length());
                    jsonResult.put("file", uuidArray);
                    jsonResult.put("data", array);
                    context.success(jsonResult);
                } catch (JSONException e) {
                    Logger.i(TAG, e.getMessage());
                }
            }
        }).start();

    }

    /**
     * Pages are zero-based: a size of 10 and page 2 cover indices 20 to 29. With 25 photos that
     * page returns 20 to 24, and page 3 returns an empty list. A null list or a non-positive size
     * returns null.
     */
    public ArrayList<String> getPageOfPhotos(ArrayList<String> photoPaths, int cutSize, int currentPage){
        ArrayList<String> pagePhotos = new ArrayList<>();

        if (photoPaths == null) {
            return null;
        }

        if (cutSize <= 0) {
            return null;
        }

        int start_index = cutSize * currentPage;
        int end_index = cutSize * (currentPage + 1) - 1;
        // When the page starts past the last index, the result is empty rather than null.
        if (start_index > photoPaths.size() - 1) {
            return pagePhotos;
        }

        // The second bound clips the last page to the list's real length.
        for (int index = start_index; index <= end_index && index < photoPaths.size(); index++) {
            pagePhotos.add(photoPaths.get(index));
        }
        return pagePhotos;
    }

    /**
     * Decodes the image scaled to x by y through ImageHelper and returns it as Base64, or null if
     * decoding yields no bitmap.
     */
    public static String getBase64(String imgPath, int x, int y) throws FileNotFoundException {

        File sourceFile = new File(imgPath);
        Bitmap bitmap = ImageHelper.getInstance().getBitmapFromFile(sourceFile, x, y, 101);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String image = null;
        if (bitmap == null) {
            return null;
        }

        // The first attempt encodes PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imgByte = baos.toByteArray();
        try {
            // Base64.DEFAULT inserts line breaks into the encoded text.
            image = Base64.encodeToString(imgByte, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            // If encoding runs out of memory, the bitmap is encoded again as JPEG at quality 50
            // into a new stream, which gives a smaller byte array.
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            image = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            Logger.w("Utils", "Out of memory error catched");
        } finally {
            try {
                // The finally block closes whichever stream baos refers to at that point.
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Performs the same x/y conversion as JsonToMap and is used by getPhotos.
     */
    private HashMap<String, Integer> jsonToMap(JSONObject json) {
        if (json != null) {
            HashMap<String, Integer> result = new HashMap<>();
            result.put("x", json.optInt("x"));
            result.put("y", json.optInt("y"));
            return result;
        }
        return null;
    }

    /**
     * 预览本地图片和网络图片
     *
     * @param context
     * @param param   index : 参数说明 这是默认要预览的图片的index 可空
     *                image_list : 是要显示的图片列表， JSON字符串 required；
     *                这里的图片可以同时是url也可以是uuid.uuid的图片必须现在本地上有
     */
    @JsMethod(sync = false)
    public void preview(final INativeContext context, final JSONObject param) {

        if (context == null || param == null) {
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME_DUMMY));
            return;
        }

        if (!(context.getContext() instanceof Activity)) {
            Logger.i(TAG, "requires READ_EXTERNAL_STORAGE context not Activity");
            context.fail("requires READ_EXTERNAL_STORAGE permission fail , context not Activity!");
            return;
        }

        try {
            // Unlike getPeriodPhotos, this asks for READ_EXTERNAL_STORAGE by name; the gallery
            // opens only after the permission is granted.
            PermissionsUtils.requestPermission((Activity) (context.getContext()), Manifest.permission.READ_EXTERNAL_STORAGE, new OnPhotoPermissionCallBack() {
                @Override
                public void onSuccess() {
                    innerPreview(param, context);
                }

                @Override
                public void onFail(boolean forbidByMdm) {
                    if (forbidByMdm) {
                        Logger.i(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                        context.fail("READ_EXTERNAL_STORAGE permission has been disabled by the product");
                    } else {
                        // A refusal by the user is reported as a standard error rather than a
                        // plain text message.
                        context.fail(JsSdkError.getStdErrMsg(-19, MODULE_NAME_DUMMY));
                    }
                }
            });

        } catch (Exception e) {
            // Any exception thrown while requesting the permission is reported as a standard error
            // instead of escaping.
            context.fail(JsSdkError.getStdErrMsg(-3, MODULE_NAME_DUMMY));
        }
    }

    private void innerPreview(JSONObject param, INativeContext context) {
        // image_list is a JSON array string, and its entries may mix http URLs and local uuids.
        String image_list = param.optString("image_list");
        final List<GalleryData> imgUrls = new ArrayList<>();
        try {
            JSONArray jsonUrls = new JSONArray(image_list);
            int len = jsonUrls.length();
            for (int k = 0; k < len; k++) {
                String url = jsonUrls.getString(k);
                // Entries whose conversion yields null are dropped, so indices refer to the
                // filtered list.
                GalleryData imgInfo = changeUrl2Gallery(url);
                if (imgInfo != null) {
                    imgUrls.add(imgInfo);
                }
            }
        } catch (JSONException e) {
            Logger.w(MODULE_NAME_DUMMY, e.getMessage());
            // Malformed JSON in image_list fails the whole call.
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4), "image_list is invalid", MODULE_NAME_DUMMY));
            return;
        }

        if (imgUrls.isEmpty()) {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4), "image_list is empty", MODULE_NAME_DUMMY));
            return;
        }

        // index defaults to 0 and must point inside the converted list; for example, with 3 images
        // only 0 to 2 are accepted.
        final int index = param.optInt("index", 0);
        if (index < 0 || index >= imgUrls.size()) {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4), "index < 0 or index >= image_list.length-1", MODULE_NAME_DUMMY));
            return;
        }

        final Context hostContext = context.getContext();

        if (hostContext == null || !(hostContext instanceof Activity)) {
            context.fail(JsSdkError.getStdErrMsg(JsSdkError.getInstance().getMessage(-4), "context.getContext() must be Activity", MODULE_NAME_DUMMY));
            return;
        }

        // The gallery is started on the UI thread, because this method may run from a permission
        // callback.
        ApfUiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gallery.with((Activity) hostContext)
                        .loader(
                                Loader.with(hostContext)
                                        .plugin(new SDPLongClickPlugin.Builder().item(new SaveClickItem()).build())
                        )
                        .data(imgUrls)
                        .position(index).start();

            }
        });
        // Success is sent right after the gallery start is posted; it does not wait for the
        // gallery to open or close.
        context.success("");
    }

    // without toast
    private PicInfo changeUrl2Info(String imgUri) {
        if (imgUri == null) {
            return null;
        }
        // Any value not starting with "http" in any letter case is treated as a uuid; this check
        // also lets https URLs through unchanged.
        if (!imgUri.toLowerCase().startsWith("http")) {
            // 不是http, 查看是否为uuid
            String path = JsTempFileManager.instance().getFilePathByUUid(imgUri);

            try {
                Uri uri = Uri.parse(path);
                path = getPathFromUri(uri);
            } catch (IllegalArgumentException | NullPointerException e) {
            }

            imgUri = ImageDownloader.Scheme.FILE.wrap(path);
        }

        return PicInfo.newBuilder()
                .previewUrl(imgUri)
                .url(imgUri)
                .build();
    }

    /**
     * Uses the same uuid-to-file conversion as changeUrl2Info, but returns gallery data for the
     * full-screen gallery.
     */
    private GalleryData changeUrl2Gallery(String imgUri) {
        if (imgUri == null) {
            return null;
        }
        if (!imgUri.toLowerCase().startsWith("http")) {
            // 不是http, 查看是否为uuid
            String path = JsTempFileManager.instance().getFilePathByUUid(imgUri);

            try {
                Uri uri = Uri.parse(path);
                path = getPathFromUri(uri);
            } catch (IllegalArgumentException | NullPointerException e) {
            }

            imgUri = ImageDownloader.Scheme.FILE.wrap(path);
        }

        // The same Uri is passed as both arguments of GalleryImage.newImage.
        return GalleryImage.newImage(Uri.parse(imgUri), Uri.parse(imgUri));
    }

    /**
     * A null Uri yields an empty path instead of an exception.
     */
    private String getPathFromUri(Uri uri) throws IllegalArgumentException, NullPointerException {
        return uri != null ? uri.getPath() : "";
    }
}
