/*
 * Caches localized texts for download error messages and status labels in static fields, loaded
 * from string resources by initConstants. Every field stays null until initConstants has run with
 * a Context, so it must be called before any of them is read. Calling it again with another
 * context overwrites all values with that context's resources.
 */
package com.nd.sdp.ele.android.download.core.base;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.R;

public class Constants {

    private Constants() {
    }

    /**
     * Error messages, one per failure kind; each is null until initConstants runs.
     */
    public static String EXCEPTION_FILE_INCOMPLETE;
    public static String EXCEPTION_NETWORK_ERROR;
    public static String EXCEPTION_RESOURCE_CANNOT_REACH;
    public static String EXCEPTION_SERVER_ERROR;
    public static String EXCEPTION_STORAGE_NOT_ENOUGH;
    public static String EXCEPTION_REPOSITORY_ERROR;
    public static String EXCEPTION_NETWORK_STATE_ERROR;
    public static String EXCEPTION_FILE_SIZE_ERROR;
    public static String EXCEPTION_UNKNOWN_ERROR;
    public static String EXCEPTION_PERMISSION_ERROR;

    /**
     * Display labels for the download states; like the messages above, each is null until loaded.
     */
    public static String STATUS_WAITING;
    public static String STATUS_PREPARING;
    public static String STATUS_DOWNLOADING;
    public static String STATUS_PAUSE;
    public static String STATUS_PAUSE_FOR_NETWORK_CHANGE;
    public static String STATUS_PAUSE_FOR_NETWORK;
    public static String STATUS_PAUSE_FOR_SHUTDOWN;
    public static String STATUS_ERROR;
    public static String STATUS_COMPLETED;
    public static String STATUS_UNDEFINED;

    /**
     * Reads each text through context.getString, so the stored values follow the resource
     * configuration of the given context at the time of the call and do not update on their own
     * afterwards.
     */
    public static void initConstants(Context context) {
        EXCEPTION_FILE_INCOMPLETE = context.getString(R.string.ele_dl_ex_file_incomplete);
        EXCEPTION_NETWORK_ERROR = context.getString(R.string.ele_dl_ex_network_error);
        EXCEPTION_RESOURCE_CANNOT_REACH = context.getString(R.string.ele_dl_ex_resource_cannot_reach);
        EXCEPTION_SERVER_ERROR = context.getString(R.string.ele_dl_ex_server_error);
        EXCEPTION_STORAGE_NOT_ENOUGH = context.getString(R.string.ele_dl_ex_storage_not_enough);
        EXCEPTION_REPOSITORY_ERROR = context.getString(R.string.ele_dl_ex_repository_error);
        EXCEPTION_NETWORK_STATE_ERROR = context.getString(R.string.ele_dl_ex_network_state_error);
        EXCEPTION_FILE_SIZE_ERROR = context.getString(R.string.ele_dl_ex_file_size_error);
        EXCEPTION_UNKNOWN_ERROR = context.getString(R.string.ele_dl_ex_unknown_error);
        // This value comes from the resource ele_dl_ex_permission, the one message key here
        // without the error suffix.
        EXCEPTION_PERMISSION_ERROR = context.getString(R.string.ele_dl_ex_permission);

        STATUS_WAITING = context.getString(R.string.ele_dl_status_waiting);
        STATUS_PREPARING = context.getString(R.string.ele_dl_status_preparing);
        STATUS_DOWNLOADING = context.getString(R.string.ele_dl_status_downloading);
        STATUS_PAUSE = context.getString(R.string.ele_dl_status_pause);
        STATUS_PAUSE_FOR_NETWORK_CHANGE = context.getString(R.string.ele_dl_status_pause_for_network_change);
        STATUS_PAUSE_FOR_NETWORK = context.getString(R.string.ele_dl_status_pause_for_network);
        STATUS_PAUSE_FOR_SHUTDOWN = context.getString(R.string.ele_dl_status_pause_for_shutdown);
        STATUS_ERROR = context.getString(R.string.ele_dl_status_error);
        STATUS_COMPLETED = context.getString(R.string.ele_dl_status_completed);
        STATUS_UNDEFINED = context.getString(R.string.ele_dl_status_undefined);
    }
}
