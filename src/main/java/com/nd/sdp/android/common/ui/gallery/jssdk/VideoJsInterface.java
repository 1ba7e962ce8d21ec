/*
 * Plays a single video through the gallery. playVideo checks its config, resolves an optional
 * local file under the caller's data_path, and when a usable file or a network URL exists builds a
 * one-item data array. It hands that array, with the same callback context, to
 * GalleryJsInterface.start. Argument errors fail with a JSON object carrying a code and a message,
 * while failures raised inside start arrive in start's own plain-string form.
 */
package com.nd.sdp.android.common.ui.gallery.jssdk;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoJsInterface implements IJsModule {
    private static final String ENTRY_NAME = "sdp.muivideojsbridge";

    @JsMethod(sync = false)
    public void playVideo(INativeContext mCallbackContext, JSONObject config) {
        if (config == null) {
            error(mCallbackContext, "param == null");
            return;
        }
        String videoHttpUrl = config.optString(Constants.Key.VIDEO_URL);
        String videoPath = config.optString(Constants.Key.VIDEO_PATH);
        String thumbnailURL = config.optString(Constants.Key.VIDEO_THUMBNAIL_URL);
        if (TextUtils.isEmpty(thumbnailURL)) {
            error(mCallbackContext, "thumbnailURL == null || \"\".equals(thumbnailURL)");
            return;
        }
        // When dataPath is non-empty, a videoPath that resolves outside it is dropped by setting
        // path to null.
        String dataPath = (String) mCallbackContext.getValue("data_path");
        File path = null;
        if (!TextUtils.isEmpty(videoPath)) {
            path = new File(dataPath, videoPath);
            if (!TextUtils.isEmpty(dataPath) && !isInside(new File(dataPath), path)) {
                path = null;
            }
        }
        // Without a network URL a valid local file is required; when a URL is given, a missing or
        // invalid file is tolerated and the URL is used instead.
        if (TextUtils.isEmpty(videoHttpUrl)) {
            if (path == null || !path.exists() || !path.isFile()) {
                error(mCallbackContext, "wrong video , videoPath == "
                        + (path == null ? videoPath : path.getAbsolutePath()));
                return;
            }
        }

        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject video = new JSONObject();
        try {
            video.put(Constants.Key.DATA_TYPE, Constants.Type.VIDEO);
            // An existing local file takes precedence over the URL. Uri.fromFile gives a
            // file-scheme Uri, which addVideo later treats as a local video.
            if (path != null) {
                if (path.exists() && path.isFile()) {
                    video.put(Constants.Key.DATA_URI, Uri.fromFile(path));
                } else {
                    video.put(Constants.Key.DATA_URI, videoHttpUrl);
                }
            } else {
                video.put(Constants.Key.DATA_URI, videoHttpUrl);
            }
            video.put(Constants.Key.DATA_THUMB_URI, thumbnailURL);
            array.put(video);
            json.put("data", array);
            GalleryJsInterface galleryJsInterface = new GalleryJsInterface();
            galleryJsInterface.start(mCallbackContext, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so dot-dot segments and symbolic links are resolved first.
     * Appending the separator keeps sibling folders out: base /data/app accepts /data/app/v.mp4
     * but rejects /data/application/v.mp4. Any IOException counts as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void error(INativeContext mCallbackContext, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", "REQUIRE_ARGUMENT");
            object.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.fail(object);
    }

    @Override
    public String getEntryName() {
        return ENTRY_NAME;
    }
}
