/*
 * Connects a JavaScript-facing native context to three Android picking flows chosen by the mode
 * string: "select" opens the gallery picker, "cut" opens a crop screen and "take" opens the camera
 * bridge. The constructors store the mode and zoom settings. startPhotoPicker then registers a
 * result callback, requests the needed permission and launches the activity with request code 1, 2
 * or 3. When a result arrives, a worker thread shows a progress dialog through the main-looper
 * handler and routes the result through handlePhoto by request code. The result becomes a JSON
 * object, written to a txt file, and the callback receives a map holding "state" and "result"
 * (that file's path or an error message).
 */
package com.nd.android.sdp.common.photopicker.js;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.nd.android.file.AndroidBuild;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.sdp.common.ChooseACropImageActivity;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.TakePhotoBridgeActivity;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.nd.android.sdp.common.photopicker.js.api29.Api29Utils;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileHelper;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.INativeContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPickerHandle {
    /**
     * Values carried in Message.arg1 to tell compressHandler whether to show or dismiss the
     * progress dialog passed in Message.obj.
     */
    protected static final int OPEN_DIALOG = 0;
    protected static final int CLOSE_DIALOG = 1;
    protected static final String TAG = PhotoPickerHandle.class.getSimpleName();
    protected static final String IMAGE_CACHE_FOLDER = "cacheImage";
    //缓存图片个数限制
    protected static final int IMAGE_CACHE_LIMIT = 50;
    /**
     * Supplies the Android Context, the activity proxy used to launch pickers and receive results,
     * and the fail channel used when a permission is refused.
     */
    protected INativeContext mContext;

    /**
     * Fixed at construction and read by startPhotoPicker to pick the flow; a mode other than
     * "select", "cut" or "take" launches nothing.
     */
    protected String mode;
    /**
     * Preview size map with "x" and "y" keys, used only in the "select" and "take" modes; a base64
     * preview is produced only when both values are present.
     */
    protected Map<String, Integer> mPreviewZoom;
    /**
     * Square preview side for "cut" mode, read from the "x" key of the preview map; 0 or less
     * means no base64 preview is returned.
     */
    protected int mPreviewZoomInt;
    protected Map<String, Integer> mZoom;
    /**
     * Square output side for "cut" mode, read from the "x" key of the zoom map; 0 or less keeps
     * the cropped file as is.
     */
    protected int mZoomInt;
    /**
     * When true, each picked or taken image is first scaled into a temp file, and that copy's path
     * and URI are reported instead of the original.
     */
    protected Boolean shouldCompress = false;
    /**
     * Set only in "select" mode; startPhotoPicker builds the picker config from it when storage
     * permission is granted.
     */
    protected PickerConfig.Builder mConfigBuilder = null;
    /**
     * Assigned in startPhotoPicker and called from the worker thread, so the callback's sendData
     * runs off the main thread.
     */
    protected PhotoPickerCallback mPickerCallback;

    public static PhotoPickerHandle newInstance(INativeContext context, String mode, Map<String, Integer> previewZoom, Map<String, Integer> zoom,
                                                int multi, ArrayList<String> chooseImages) {
        return new PhotoPickerHandle(context, mode, previewZoom, zoom, multi, chooseImages);
    }

    public static PhotoPickerHandle newInstance(INativeContext context, String mode, Map<String, Integer> previewZoom, Map<String, Integer> zoom,
                                                int multi) {
        return new PhotoPickerHandle(context, mode, previewZoom, zoom, multi);
    }

    public static PhotoPickerHandle newInstance(INativeContext context, String mode, Map<String, Integer> previewZoom, Boolean shouldCompress,
                                                Map<String, Integer> zoom, PickerConfig.Builder builder) {
        return new PhotoPickerHandle(context, mode, previewZoom, shouldCompress, zoom, builder);
    }

    public PhotoPickerHandle(INativeContext context, String mode, Map<String, Integer> previewZoom,
                             Map<String, Integer> zoom, int multi) {
        this(context, mode, previewZoom, false, zoom, multi, null);
    }

    public static PhotoPickerHandle newInstance(INativeContext context, String mode, Map<String, Integer> previewZoom, Boolean shouldCompress,
                                                Map<String, Integer> zoom, int multi) {
        return new PhotoPickerHandle(context, mode, previewZoom, shouldCompress, zoom, multi);
    }

    public PhotoPickerHandle(INativeContext context, String mode, Map<String, Integer> previewZoom, Boolean shouldCompress,
                             Map<String, Integer> zoom, int multi) {
        this(context, mode, previewZoom, shouldCompress, zoom, multi, null);
    }

    public PhotoPickerHandle(INativeContext context, String mode, Map<String, Integer> previewZoom,
                             Map<String, Integer> zoom, int multi, ArrayList<String> chooseImages) {
        this(context, mode, previewZoom, false, zoom, multi, chooseImages);
    }

    /**
     * Builds a default picker config for the given max count and preselected images, then shares
     * initialization with the builder-taking constructor.
     */
    public PhotoPickerHandle(INativeContext context, String mode, Map<String, Integer> previewZoom, Boolean shouldCompress,
                             Map<String, Integer> zoom, int multi, ArrayList<String> chooseImages) {
        PickerConfig.Builder builder = new PickerConfig.Builder();
        // The preselected entries are converted by Utils.getFilePathByUUID before the picker sees
        // them.
        builder.setChooseImages(Utils.getFilePathByUUID(chooseImages));
        // A non-positive multi is only logged, so the builder keeps whatever max count it has by
        // default.
        if (multi <= 0) {
            Logger.w(TAG, "参数 multi 为" + multi + " ,不能小于等于0");
        } else {
            builder.setMaxCount(multi);
        }

        initParams(context, mode, previewZoom, shouldCompress, zoom, builder);
    }

    public PhotoPickerHandle(INativeContext context, String mode, Map<String, Integer> previewZoom,
                             Boolean shouldCompress, Map<String, Integer> zoom, PickerConfig.Builder builder) {

        initParams(context, mode, previewZoom, shouldCompress, zoom, builder);
    }

    /**
     * Validates and stores the parameters for the chosen mode. Invalid preview values are logged
     * but still stored, so later code checks them again before use.
     */
    private void initParams(INativeContext context, String mode, Map<String, Integer> previewZoom,
                            Boolean shouldCompress, Map<String, Integer> zoom, PickerConfig.Builder builder) {
        // Created before any mode check, because every result path writes its JSON through this
        // helper.
        photoJsMafFileUtilImp = new PhotoJsMafFileUtilImp(context.getContext());
        // The temp-file manager's preferences are initialized here because later result handling
        // asks it to map paths to UUIDs.
        JsTempFileManager.instance().initSharedPreferences(context.getContext());
        this.mContext = context;
        this.mode = mode;
        this.shouldCompress = shouldCompress;
        if (mode != null && mode.equals("select")) {
            this.mPreviewZoom = previewZoom;
            this.mZoom = zoom;
            if (mPreviewZoom == null) {
                Logger.w(TAG, "参数previewZoom值 为null，未传入参数previewZoom， 或参数名previewZoom错误");
            } else if (mPreviewZoom.get("x") == null || mPreviewZoom.get("y") == null
                    || mPreviewZoom.get("x") <= 0 || mPreviewZoom.get("y") <= 0) {
                Logger.w(TAG, "参数previewZoom:" + mPreviewZoom + "    参数previewZoom值 <=0 ,或参数previewZoom值为空，或参数previewZoom值类型非int ");
            }

            // A null builder is replaced with a default one, so startPhotoPicker can always call
            // build in "select" mode.
            if (builder == null) {
                Logger.w(TAG, "参数 builder 为 null.");
                builder = new PickerConfig.Builder();
                this.mConfigBuilder = builder;
            } else {
                this.mConfigBuilder = builder;
            }

        } else if (mode != null && mode.equals("cut")) {
            // Only the "x" entry of each map is read, because the crop result is scaled to a
            // square of that side.
            this.mPreviewZoomInt = previewZoom.get("x");
            this.mZoomInt = zoom.get("x");
            // This early return skips only the zoom warning, since both ints have already been
            // assigned.
            if (mPreviewZoomInt <= 0) {
                Logger.w(TAG, "参数previewZoom:" + mPreviewZoomInt + "    参数previewZoom值<=0，或参数previewZoom值为空，或参数previewZoom值类型非int");
                return;
            }
            if (mZoomInt <= 0) {
                Logger.w(TAG, "参数zoom:" + mZoomInt + "   参数zoom值<=0，或参数zoom值为空，或参数zoom值类型非int");
            }
        } else if (mode != null && mode.equals("take")) {
            // Stores the maps as in "select" mode but without a config builder, because the camera
            // bridge takes no config.
            this.mPreviewZoom = previewZoom;
            this.mZoom = zoom;
            if (mPreviewZoom == null) {
                Logger.w(TAG, "参数previewZoom值 为null，未传入参数previewZoom， 或参数名previewZoom错误");
            } else if (mPreviewZoom.get("x") == null || mPreviewZoom.get("y") == null
                    || mPreviewZoom.get("x") <= 0 || mPreviewZoom.get("y") <= 0) {
                Logger.w(TAG, "参数previewZoom:" + mPreviewZoom + "    参数previewZoom值 <=0 ,或参数previewZoom值为空，或参数previewZoom值类型非int ");
            }
        }
    }

    /**
     * Runs the result work on a new thread so decoding, scaling and file writing stay off the
     * caller's thread. The dialog is opened by message before the work starts and closed by
     * message after it ends, so it is dismissed on both the success and the error path.
     */
    ActivityResultCallback activityResultCallback = new ActivityResultCallback() {
        @Override
        public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            // The dialog is only built here; showing it is deferred to compressHandler, which runs
            // on the main looper.
            final ProgressDialog progressDialog = new ProgressDialog(mContext.getContext());
            progressDialog.setMessage(mContext.getContext().getResources().getString(R.string.loading));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.obj = progressDialog;
                    message.arg1 = OPEN_DIALOG;
                    compressHandler.sendMessage(message);
                    LogHandler.d(TAG, "开启进度条 ");
                    // Returns an empty map when the result is OK with data but the request code is
                    // not 1, 2 or 3. In that case only a warning is logged and sendData is not
                    // called.
                    HashMap<String, String> ret = handlePhoto(requestCode, resultCode, data);


                    // Every error branch of the handlers fills "state" and "result", so "cancel"
                    // results also reach the callback; only an empty map is dropped.
                    if (ret != null && ret.size() > 0) {
                        //发送数据返回 h5
                        mPickerCallback.sendData(ret);
                    } else {
                        Logger.w(TAG, "处理图片发生错误 ");
                    }
                    Message message1 = new Message();
                    message1.arg1 = CLOSE_DIALOG;
                    message1.obj = progressDialog;
                    compressHandler.sendMessage(message1);
                }
            }).start();
        }
    };

    /**
     * Receives the final map: "state" is "ok" with "result" holding the JSON file path, or
     * "cancel" with "result" holding an error message from Utils.getErrorMessage.
     */
    public interface PhotoPickerCallback {
        void sendData(HashMap<String, String> ret);
    }

    /**
     * Must be called before any result can be delivered, because it stores the callback used by
     * the result thread and registers activityResultCallback on the proxy.
     */
    public void startPhotoPicker(PhotoPickerCallback callBack) {
        // Stored before the null checks, so an early return still leaves the callback set, though
        // no activity is launched.
        this.mPickerCallback = callBack;
        final IActivityProxy activityProxy = mContext.getActivity();
        if (activityProxy == null) {
            Logger.w(TAG, "INativeContext.getActivity() is null");
            return;
        }
        // Registered before the context checks; if those checks fail, the callback stays
        // registered but no request is made.
        activityProxy.setActivityResultCallback(activityResultCallback);
        final Context webviewContext = mContext.getContext();
        if (webviewContext == null) {
            Logger.w(TAG, "INativeContext.getContext() is null");
            return;
        }

        // The permission helper needs an Activity, so a non-Activity context aborts with only a
        // log entry.
        if (!(webviewContext instanceof Activity)) {
            Logger.w(TAG, "webviewContext is not Activity");
            return;
        }

        if ("select".equals(mode)) {
            PermissionsUtils.requestPermission((Activity) webviewContext, PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {

                @Override
                public void onSuccess() {
                    // The done button text is set at launch time, overriding any value set on the
                    // builder passed in by the caller.
                    PickerConfig config = mConfigBuilder.setDoneTextRes(R.string.photopicker_js_confirm).build();
                    Intent intent = new Intent(webviewContext, PhotoPickerActivity.class);
                    intent.putExtra("CONFIG", config);
                    // Request code 1 must match the "select" branch in handlePhoto; codes 2 and 3
                    // below match crop and take.
                    activityProxy.startActivityForResult(intent, 1);
                }

                @Override
                public void onFail(boolean isCanceled) {
                    // isCanceled true is logged as the permission being turned off in the build,
                    // and is reported with a different fail message than a normal denial.
                    if (isCanceled) {
                        Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                        if (mContext != null) {
                            mContext.fail("storage permission has bean disable");
                        }
                    } else {
                        if (mContext != null) {
                            mContext.fail("Permission request failed");
                        }
                    }
                }
            });
        } else if ("cut".equals(mode)) {
            // The crop flow is launched without a runtime permission request, unlike the other two
            // modes.
            Intent intent = new Intent(webviewContext, ChooseACropImageActivity.class);
            Bundle bundle = new Bundle();
            // The crop screen receives -1 for aspect and output sizes and face detection enabled;
            // sizing is applied afterward in cutPhoto from mZoomInt.
            bundle.putInt("aspectX", -1);
            bundle.putInt("aspectY", -1);
            bundle.putInt("outputX", -1);
            bundle.putInt("outputY", -1);
            bundle.putBoolean("FACEDETECTION", true);
            intent.putExtras(bundle);
            activityProxy.startActivityForResult(intent, 2);
        } else if ("take".equals(mode)) {
            //进行拍照 权限检测
            PermissionsUtils.requestPermission((Activity) webviewContext, Manifest.permission.CAMERA, new OnPhotoPermissionCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(webviewContext, TakePhotoBridgeActivity.class);
                    // The camera bridge is launched with no extras; its result is expected to
                    // carry the photo path under "takePhotoPath".
                    activityProxy.startActivityForResult(intent, 3);
                }

                @Override
                public void onFail(boolean isCanceled) {
                    if (isCanceled) {
                        Logger.e(TAG, "相机权限已被产品禁用，请检查打包配置是否正确");
                        if (mContext != null) {
                            mContext.fail("camera permission has bean disable");
                        }
                    } else {
                        if (mContext != null) {
                            mContext.fail("Permission request failed");
                        }
                    }
                }
            });
        }
    }

    /**
     * 处理图片
     */
    private HashMap<String, String> handlePhoto(int requestCode, int resultCode, Intent data) {
        // Checks the result code first. Any result other than RESULT_OK, including a user cancel,
        // maps to UNKNOW_ERROR, while an OK result with null data maps to PHOTO_SELECT_FAILED.
        HashMap<String, String> map = new HashMap<String, String>();
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                // 未知错误
                map.put("state", "cancel");
                map.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
                return map;
            }
            // Each handler repeats its own null-data check, because they build their own maps.
            if (requestCode == 1) {
                // 选择相册
                map = selectPhoto(data);
            } else if (requestCode == 2) {
                // 裁剪照片
                map = cutPhoto(data);
            } else if (requestCode == 3) {
                // 拍照
                map = takePhoto(data);
            }
        } else {
            // 未知错误
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
            return map;
        }
        return map;
    }

    /**
     * Tied to the main looper so the dialog can be shown and dismissed from the worker thread; any
     * arg1 other than OPEN_DIALOG dismisses.
     */
    Handler compressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProgressDialog progressDialog = (ProgressDialog) msg.obj;
            if (msg.arg1 == OPEN_DIALOG) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
            Logger.d(TAG, "关闭进度条 ");
        }

    };
    /**
     * Writes each result JSON to a new txt file and supplies the temp directory used for scaled
     * images; assigned in initParams.
     */
    PhotoJsMafFileUtilImp photoJsMafFileUtilImp;

    /**
     * Fails with PHOTO_SELECT_FAILED when the result, its list or the list's items are missing.
     * Otherwise it collects every item into one JSON object of arrays keyed by field and writes
     * that JSON to a file.
     */
    private HashMap<String, String> selectPhoto(Intent data) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (data == null) {
            // 未知错误
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
            return map;
        }
        PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
        if (result == null) {
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "选择图片出错"));
            return map;
        }
        ArrayList<IPickerData> list = result.getPickerDataList();
        // An empty selection is treated like a failure, so the caller never receives an ok result
        // with an empty JSON.
        if (list == null || list.size() == 0) {
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "选择图片出错"));
            return map;
        }
        try {
            JSONObject jsonMaps = new JSONObject();

            // Items are appended to arrays in list order; items whose media type is neither IMAGE
            // nor VIDEO add nothing. Images add "uri" and videos add "videoInfo", and an image
            // adds "data" only when the preview size is valid. So arrays can differ in length, and
            // an index in one array does not always match the same item in another.
            for (IPickerData data1 : list) {
                MediaType mediaType = data1.getMediaType();
                if (mediaType == MediaType.IMAGE) {
                    putImageData(jsonMaps, data1);
                } else if (mediaType == MediaType.VIDEO) {
                    putVideoData(jsonMaps, data1);

                }
            }

            // Any exception from an item, such as a failed sandbox copy or a missing duration,
            // drops the whole selection to the UNKNOW_ERROR result below.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(jsonMaps.toString().getBytes());
            File file = photoJsMafFileUtilImp.fileInputNewGenerateFile(inputStream, "txt");

            map.put("state", "ok");
            map.put("result", file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
        }
        return map;

    }

    /**
     * Adds one video's entries: its media type, a base64 first frame, its temp UUID, its path and
     * a videoInfo object with UUID, duration and byte size.
     */
    protected void putVideoData(JSONObject jsonMaps, IPickerData data1) throws Exception {
        putMediaTypeArray(jsonMaps, MediaType.VIDEO);
        final String path = data1.getPath();

        // Built before the URI lookup so it can serve as the fallback URI and as the source of the
        // file size.
        final File targetFile = new File(path);
        Uri uri;
        try {
            uri = data1.getUri();
        } catch (Throwable throwable) {
            uri = Uri.fromFile(targetFile);
        }

        // Released in the finally block even when decoding or parsing throws, so the native
        // retriever never leaks.
        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
        mmr.setDataSource(mContext.getContext(), uri);
        Bitmap bm = mmr.getFrameAtTime();
        int previewx = -1;
        int previewy = -1;
        // Without a preview map holding x and y, -1 is passed for both sides. Unlike images, a
        // video always adds one data entry.
        if (mPreviewZoom != null && mPreviewZoom.get("x") != null && mPreviewZoom.get("y") != null) {
            previewx = mPreviewZoom.get("x");
            previewy = mPreviewZoom.get("y");
        }
        //以base64方式保存
        //第一帧
        putDataArray(jsonMaps, Api29Utils.bitmap2Base64(bm, previewx, previewy));
        // Maps the video path to a UUID kept by the temp-file manager; that UUID is what the
        // "file" array and videoInfo expose instead of the path.
        final String uUid = JsTempFileManager.instance().getUUid(path, false);


        putFileArray(jsonMaps, uUid);
        putNameArray(jsonMaps, path);

        // The duration metadata is a string in milliseconds; if it is missing, Long.parseLong
        // throws and the whole selection fails.
        JSONObject videoInfo = new JSONObject();
        videoInfo.put("file", String.valueOf(uUid));
        // 视频播放的总共时间
        videoInfo.put("duration", Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));

        // File.length returns 0 when the path does not name an existing file, for example when the
        // item is reachable only through its URI.
        videoInfo.put("size", targetFile.length());
        putVideoInfoArray(jsonMaps, videoInfo);
        } finally {
            // Placed in finally so the retriever is freed on both success and exception.
            mmr.release();
        }

    }

    /**
     * Resolves an image to a readable path and URI before adding its entries. Under scoped
     * storage, the content URI is copied into the app's Pictures directory, and the copy's path
     * and file URI are used.
     */
    protected void putImageData(JSONObject jsonMaps, IPickerData data) throws Exception {
        //是否是分区存储
        String path;
        Uri uri;
        // The sandbox copy is needed because a scoped-storage path from the picker may not be
        // usable as a plain file.
        if (AndroidBuild.isScopedStorage(mContext.getContext())) {
            path = AndroidMediaStoreHelper.copy2SandBox(mContext.getContext()
                    , data.getUri().toString()
                    , AndroidMediaStoreHelper.getAppStoreFile(mContext.getContext(), Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .getSandBoxPath();
            uri = Uri.fromFile(new File(path));
        } else {
            // Without scoped storage, the picker path is used directly and the file URI is only a
            // fallback when getUri throws.
            path = data.getPath();
            try {
                uri = data.getUri();
            } catch (Throwable throwable) {
                uri = Uri.fromFile(new File(path));
            }

        }
        putImageDataByUri(jsonMaps, path, uri);
    }

    /**
     * Shared by "select" and "take". Adds mediaType, an optional base64 preview, the temp UUID,
     * the path and the URI for one image.
     */
    private void putImageDataByUri(JSONObject jsonMaps, String path, Uri uri) throws Exception {
        // Appended before validation, so when the path is empty the media type is already recorded
        // and then an exception is thrown to the caller.
        putMediaTypeArray(jsonMaps, MediaType.IMAGE);
        if (TextUtils.isEmpty(path)) throw new Exception("path is null");
        if (uri == null) uri = Uri.fromFile(new File(path));
        // Keeps the original path whenever scaling produced no file, because the scale method
        // returns a path even when nothing was written.
        if (shouldCompress) { //选项配置了压缩
            String scaledPath = scaleImageAndSavedByUri(uri);
            if (scaledPath != null && new File(scaledPath).isFile()) {
                path = scaledPath;
                uri = Uri.fromFile(new File(scaledPath));
            }
        }
        int previewx;
        int previewy;
        // Example: previewZoom {x: 200, y: 150} produces a 200 by 150 base64 preview, while {x: 0,
        // y: 150} or a missing map adds no "data" entry.
        if (mPreviewZoom != null && mPreviewZoom.get("x") != null && mPreviewZoom.get("y") != null) {
            previewx = mPreviewZoom.get("x");
            previewy = mPreviewZoom.get("y");
            if (previewx > 0 && previewy > 0) {
                // 转化为base64编码
                putDataArray(jsonMaps, Api29Utils.bitmap2Base64(mContext.getContext(), uri, previewx, previewy));
            }
        }
        Context context = mContext.getContext();
        // Returning here leaves the entry with mediaType and possibly data but no file, name or
        // uri.
        if (context == null) {
            return;
        }
        // Unlike the video path, this calls the one-argument getUUid.
        final String uUid = JsTempFileManager.instance().getUUid(path);

        putFileArray(jsonMaps, uUid);
        putNameArray(jsonMaps, path);
        //增加Uri的返回
        putUriArray(jsonMaps, uri.toString());
    }


    /**
     * Scales an existing file into the temp directory and returns the new path, or null when the
     * path is not a regular file.
     */
    private String scaleImageAndSavedByPath(String path) {
        final File originalFile = new File(path);
        if (null != path && originalFile.exists() && originalFile.isFile()) {
            //缩放图片，临时保存到本次存储空间
            File tempDirectory = photoJsMafFileUtilImp.getTempDir();
            // The temp name is a random UUID followed by the current millis with no extension, so
            // two calls never reuse a name.
            String scaleImagePath = tempDirectory.getAbsolutePath() + File.separator + UUID.randomUUID().toString() + System.currentTimeMillis();

            // Example: with 51 entries in the directory, deleteDir runs before the new file is
            // written; with 50 it does not.
            if (tempDirectory.listFiles().length > IMAGE_CACHE_LIMIT) {
                Logger.i(TAG, "the name of cached images over " + IMAGE_CACHE_LIMIT);
                FileHelper.deleteDir(tempDirectory, false);
            }
            try {

                com.nd.android.sdp.common.photopicker.utils.Utils.scaleImage(mContext.getContext(), path, scaleImagePath);
            } catch (ScaleException e) {
                Logger.i(TAG, e.getMessage());
            }
            // Returned even when ScaleException was caught, so the caller must check that the file
            // exists.
            return scaleImagePath;
        }
        return null;
    }

    /**
     * Returns a temp path for a scaled copy of the image at the URI, or null only when the URI is
     * null.
     */
    private String scaleImageAndSavedByUri(Uri uri) {
        if (uri == null) return null;

        //缩放图片，临时保存到本次存储空间
        File tempDirectory = photoJsMafFileUtilImp.getTempDir();
        String scaleImagePath = tempDirectory.getAbsolutePath() + File.separator + UUID.randomUUID().toString() + System.currentTimeMillis();

        if (tempDirectory.listFiles().length > IMAGE_CACHE_LIMIT) {
            Logger.i(TAG, "the name of cached images over " + IMAGE_CACHE_LIMIT);
            FileHelper.deleteDir(tempDirectory, false);
        }
        try {
            // Scaling runs only on API 24 or higher; below that no file is written, and
            // putImageDataByUri's isFile check falls back to the original.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                com.nd.android.sdp.common.photopicker.utils.api29.Api29Utils.scaleImage(mContext.getContext(), uri, scaleImagePath);
            }
        } catch (ScaleException e) {
            Logger.i(TAG, e.getMessage());
        }
        // Returned whether or not scaling succeeded; the caller decides by checking that the file
        // exists.
        return scaleImagePath;
    }

    protected void putVideoInfoArray(JSONObject jsonMaps, JSONObject videoInfo) throws JSONException {
        putKeyArray(jsonMaps, "videoInfo", videoInfo);
    }

    protected void putMediaTypeArray(JSONObject jsonMaps, MediaType type) throws JSONException {
        putKeyArray(jsonMaps, "mediaType", String.valueOf(type));
    }

    protected void putNameArray(JSONObject jsonMaps, String path) throws JSONException {
        putKeyArray(jsonMaps, "name", path);
    }

    protected void putUriArray(JSONObject jsonMaps, String uri) throws JSONException {
        putKeyArray(jsonMaps, "uri", uri);
    }

    protected void putFileArray(JSONObject jsonMaps, String uUid) throws JSONException {
        putKeyArray(jsonMaps, "file", uUid);
    }

    protected void putDataArray(JSONObject jsonMaps, String base64) throws JSONException {
        putKeyArray(jsonMaps, "data", base64);
    }

    /**
     * Keeps one JSONArray per key inside jsonMaps and appends the value to it, so repeated calls
     * for many items build parallel lists.
     */
    protected boolean putKeyArray(JSONObject jsonMaps, String key, Object value) throws JSONException {
        // Example: the first image call creates "mediaType" as a new one-entry array, and a later
        // video call appends a second entry.
        JSONArray array = jsonMaps.optJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            jsonMaps.put(key, array);
        }
        // JSONArray.put appends the value as given; the method then always returns true.
        array.put(value);
        return true;
    }

    /**
     * 裁剪图片
     */
    private HashMap<String, String> cutPhoto(Intent data) {
        // Reads the cropped file path from "crop_image_path" and builds a JSON object where "data"
        // is an optional one-entry base64 array and "file" is a single UUID string, not an array
        // as in "select".
        HashMap<String, String> map = new HashMap<String, String>();
        if (data == null) {
            // 未知错误
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
            return map;
        }
        final String cropImagePath = data.getStringExtra("crop_image_path");
        if (TextUtils.isEmpty(cropImagePath)) {
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "PHOTO_CUT_FAILED", "裁剪图片出错"));
            return map;
        }
        JSONObject jsonMaps = new JSONObject();

        // Example: mPreviewZoomInt 120 produces a 120 by 120 base64 preview; 0 omits "data"
        // entirely.
        if (mPreviewZoomInt > 0) {
            JSONArray dataJa = new JSONArray();
            try {
                // 转化为base64编码
                dataJa.put(Utils.bitmap2Base64(cropImagePath, mPreviewZoomInt, mPreviewZoomInt));
                jsonMaps.put("data", dataJa);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                map.put("state", "cancel");
                map.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
                map.put("state", "cancel");
                map.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                return map;
            }
        }
        String path = "";
        // Example: mZoomInt 300 writes a 300 by 300 copy through getZoomFilePath and reports that
        // copy; 0 or less reports the cropped file itself.
        if (mZoomInt > 0) {
            try {
                path = Utils.getZoomFilePath(mContext.getContext(), cropImagePath, mZoomInt, mZoomInt);
            } catch (IOException e) {
                e.printStackTrace();
                map.put("state", "cancel");
                map.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
                return map;
            }
        } else {
            path = cropImagePath;

        }
        // The UUID stands in for the path in the JSON, so the caller refers to the image only by
        // this key.
        final String uUid = JsTempFileManager.instance().getUUid(path);
        try {
            jsonMaps.put("file", uUid);
        } catch (JSONException e) {
            e.printStackTrace();
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
            return map;
        }

        // Unlike selectPhoto, this write is outside any try block, so a failure here is not turned
        // into a cancel map.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(jsonMaps.toString().getBytes());
        File file = photoJsMafFileUtilImp.fileInputNewGenerateFile(inputStream, "txt");

        map.put("state", "ok");
        map.put("result", file.getPath());
        return map;

    }


    /**
     * 照相
     */
    private HashMap<String, String> takePhoto(Intent data) {
        // Reads the photo path from "takePhotoPath" and handles it like one picked image. The JSON
        // therefore has the same arrays as a single-image "select" result, including any
        // compression set for this handle.
        HashMap<String, String> map = new HashMap<String, String>();
        if (data == null) {
            // 未知错误
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "未知错误"));
            return map;
        }
        String selectedImagePath = data.getStringExtra("takePhotoPath");
        if (TextUtils.isEmpty(selectedImagePath)) {
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "PHOTO_SELECT_FAILED", "选择图片出错"));
            return map;
        }
        JSONObject jsonMaps = new JSONObject();
        try {
            // A file URI built from the path is passed in, so the scoped-storage copy used by
            // putImageData is skipped for camera photos.
            putImageDataByUri(jsonMaps, selectedImagePath, Uri.fromFile(new File(selectedImagePath)));

            ByteArrayInputStream inputStream = new ByteArrayInputStream(jsonMaps.toString().getBytes());
            File file = photoJsMafFileUtilImp.fileInputNewGenerateFile(inputStream, "txt");

            map.put("state", "ok");
            map.put("result", file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            map.put("state", "cancel");
            map.put("result", Utils.getErrorMessage(false, "UNKNOW_ERROR", "未知错误"));
        }
        return map;

    }


}
