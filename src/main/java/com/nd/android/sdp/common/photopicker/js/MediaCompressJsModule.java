/*
 * Exposes asynchronous image and video compression to JavaScript under the entry name
 * sdp.mediacompress. Each call first checks that params name an existing regular source file. It
 * then picks a destination, either the one given or a path in the external cache directory. The
 * compressor runs on an IO thread and reports back on the main thread. Success returns the
 * destination path and a temp-file UUID, and any check or compression error returns a JSON object
 * holding a message.
 */
package com.nd.android.sdp.common.photopicker.js;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.android.common.ui.mediacompress.video.Loki;
import com.nd.sdp.android.common.ui.mediacompress.video.format.VideoFormatStrategy;
import com.nd.sdp.android.common.ui.mediacompress.wrapper.rxjava.RxJavaAdapter;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaCompressJsModule implements IJsModule {

    private static final String SRC_FILE = "srcFile";
    private static final String DEST_FILE = "destFile";
    private static final String DEST_UUID = "destUUID";
    private static final String IGNORE_SIZE = "ignoreSize";
    private static final String ENTRY_NAME = "sdp.mediacompress";

    @JsMethod(sync = false)
    public void compressImage(final INativeContext context, JSONObject params) {
        // checkParams has already reported the failure to the script, so returning is all that is
        // left.
        if (!checkParams(context, params)) return;
        Context ctx = context.getContext().getApplicationContext();
        String srcFile = params.optString(SRC_FILE);
        String destFile = params.optString(DEST_FILE);
        // optString yields an empty string for a missing key, so both absent and empty destFile
        // fall back to a derived cache path.
        if (TextUtils.isEmpty(destFile)){
            destFile = generalDestFile(ctx,srcFile);
        }
        // Passed to Thor.ignoreBy. The value is 100 when the key is missing or not numeric.
        int ignoreSize = params.optInt(IGNORE_SIZE, 100);
        // subscribeOn moves the compression to the IO scheduler. observeOn delivers onNext and
        // onError on the main thread, where the native context callbacks run.
        Thor.with(ctx)
                .load(srcFile)
                .ignoreBy(ignoreSize)
                .targetPath(destFile)
                .adapt(new RxJavaAdapter())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<File>() {
                    // Nothing to do here, since the result was already reported from onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throwable with no message leads put to drop the key, so the script
                        // then gets an empty object.
                        fail(context, e.getMessage());
                    }

                    @Override
                    public void onNext(File file) {
                        success(context, file);
                    }
                });

    }

    @JsMethod(sync = false)
    public void compressVideo(final INativeContext context, JSONObject params) {
        if (!checkParams(context, params)) return;
        Context ctx = context.getContext().getApplicationContext();
        String srcFile = params.optString(SRC_FILE);
        String destFile = params.optString(DEST_FILE);
        if (TextUtils.isEmpty(destFile)){
            destFile = generalDestFile(ctx,srcFile);
        }
        // Same flow as compressImage, but using Loki with VideoFormatStrategy and no ignore-size
        // option.
        Loki.with()
                .inPath(srcFile)
                .outPath(destFile)
                .mediaFormatStrategy(new VideoFormatStrategy())
                .adapt(new RxJavaAdapter())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(context, e.getMessage());
                    }

                    @Override
                    public void onNext(File file) {
                        success(context, file);
                    }
                });
    }

    private String generalDestFile(Context ctx, String srcFile) {
        File externalCacheDir = ctx.getExternalCacheDir();
        // The path's hashCode is prefixed to the file name. For example, /a/x.mp4 and /b/x.mp4
        // both keep x.mp4 but usually get different prefixes, while compressing the same path
        // twice targets the same file. A negative hash adds a leading minus sign.
        String name = srcFile.hashCode() + new File(srcFile).getName();
        File file = new File(externalCacheDir, name);
        return file.getAbsolutePath();
    }

    /**
     * Checks run in order: non-null params, presence of srcFile, existence, then regular file. The
     * first failing check sends its message and stops the call.
     */
    private boolean checkParams(INativeContext context, JSONObject params) {
        if (params == null) {
            fail(context, "params == null");
            return false;
        }
        if (!params.has(SRC_FILE)) {
            fail(context, "without key:" + SRC_FILE);
            return false;
        }
        String srcFile = params.optString(SRC_FILE);
        File file = new File(srcFile);
        if (!file.exists()) {
            fail(context, SRC_FILE + " isn't exists");
            return false;
        }
        if (!file.isFile()) {
            fail(context, SRC_FILE + " isn't file");
            return false;
        }
        return true;
    }

    /**
     * A JSONException is only printed, and context.fail still runs with whatever the object holds.
     */
    private void fail(INativeContext context, String msg){
        JSONObject result = new JSONObject();
        try {
            result.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.fail(result);
    }

    private void success(INativeContext context, File file) {
        JSONObject result = new JSONObject();
        try {
            String destFile = file.getAbsolutePath();
            result.put(DEST_FILE, destFile);
            // A UUID for the output path is obtained from JsTempFileManager and returned alongside
            // destFile.
            String destUUID = JsTempFileManager.instance().getUUid(destFile, false);
            result.put(DEST_UUID,destUUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.success(result);
    }

    @Override
    public String getEntryName() {
        return ENTRY_NAME;
    }
}
