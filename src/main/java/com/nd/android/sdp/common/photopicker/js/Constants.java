/*
 * Shared constants for the JavaScript photo bridge: request codes for selecting, selecting with
 * cut, and taking a photo; result codes mirrored from Activity; parameter keys; error message
 * strings; and result field names with short state strings.
 */
package com.nd.android.sdp.common.photopicker.js;

import android.app.Activity;

public class Constants {
    public static final int REQUEST_JS_PHOTO_SELECTOR=1;
    public static final int REQUEST_JS_PHOTO_SELECTOR_WITH_CUT=2;
    public static final int REQUEST_JS_PHOTO_TAKE=3;

    /**
     * These equal Activity.RESULT_CANCELED (0) and Activity.RESULT_OK (-1).
     */
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final String KEY_MODE = "mode";
    public static final String KEY_IS_SHOW_CAMERA = "show_camera";
    public static final String KEY_IS_SHOW_VIDEO = "show_video";
    public static final String KEY_IS_ONLY_VIDEO = "only_video";
    public static final String KEY_MULTI = "multi";
    public static final String KEY_MAX_VIDEO_COUNT = "max_video";
    public static final String KEY_SELECTED_UUID = "selected_uuid";
    public static final String KEY_IS_NEED_ORIGINAL = "need_original";

    public static final String KEY_ZOOM = "zoom";
    public static final String KEY_SCALE = "scale";
    public static final String KEY_PREVIEW_ZOOM = "previewZoom";


    /**
     * The error constants share only three distinct values: UNKNOW_ERROR, PHOTO_SELECT_FAILED and
     * PHOTO_CUT_FAILED. A receiver therefore cannot tell, for example, FILE_NOTFOUND from
     * IOEXCEPTION by the text alone.
     */
    public static final String RESULTCODE_ERROR="UNKNOW_ERROR";
    public static final String SELECTED_PHOTO_PATH_NULL="PHOTO_SELECT_FAILED";
    public static final String SELECTED_PHOTO_RESULT_NULL="PHOTO_SELECT_FAILED";
    public static final String FILE_NOTFOUND = "UNKNOW_ERROR";
    public static final String CUT_IMAGE_FILEPATH_NULL = "PHOTO_CUT_FAILED";
    public static final String DATA_NULL = "PHOTO_SELECT_FAILED";
    public static final String IOEXCEPTION = "UNKNOW_ERROR";
    public static final String JSONEXCEPTION = "UNKNOW_ERROR";

    /**
     * Field names and short state words for results passed back to the script side.
     */
    public static final String RESULT = "result";
    public static final String STATE = "state";
    public static final String OK = "ok";
    public static final String CANCELED = "cancel";
    public static final String CUT = "cut";
    public static final String SELECT = "select";
    public static final String TAKE = "take";
}
