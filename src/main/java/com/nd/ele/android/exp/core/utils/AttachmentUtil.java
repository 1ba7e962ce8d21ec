/*
 * Maps between the two-valued attachment status (1 uploaded, 0 not) and the upload task status,
 * consulting the upload task manager for attachments that are not yet uploaded.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;

public class AttachmentUtil {

    public static int taskInfoStatus2AttachmentStatus(int taskInfoStatus) {
        // Every task status except success collapses to 0, including failures.
        return taskInfoStatus == UploadTaskInfo.STATUS_SUCCESS ? 1 : 0;
    }

    public static int attachmentStatus2TaskInfoStatus(int attachmentStatus, String filePath) {
        int ret;
        if (attachmentStatus == 1) {
            ret = UploadTaskInfo.STATUS_SUCCESS;
        } else if (attachmentStatus == 0) {
            // For a not-yet-uploaded attachment the live task keyed by file path supplies its real
            // status; with no task, it counts as uploading.
            UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfo(filePath);
            if (uploadTaskInfo != null) {
                ret = uploadTaskInfo.getStatus();
            } else {
                ret = UploadTaskInfo.STATUS_UPLOADING;
            }
        } else {
            ret = UploadTaskInfo.STATUS_UPLOADING;
        }

        return ret;
    }
}
