/*
 * Removes a playlist download's local files when its resource is deleted. call skips resources
 * that have no local path, and resources whose path DownloadTaskDao reports as still used by
 * another resource. Otherwise it deletes each plain file in the directory named by the MD5 of the
 * resource URI under the download root, then the directory itself, logging each step.
 */
package com.nd.hy.android.platform.course.core.download.video;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;

import java.io.File;

public class DeleteM3u8ResourceThread extends AbsDelResAction {


    @Override
    public void call(DownloadResource downloadResource) {
        if (TextUtils.isEmpty(downloadResource.getLocalPath())) {
            return;
        }
        if (DownloadTaskDao.containsOtherResource(downloadResource.getResId(), downloadResource.getLocalPath())) {
            return;
        }
        // For a playlist URI, this is the same directory StudyVideoRepositoryHandler writes the
        // segments and rebuilt playlist into.
        File file = new File(DownloadManager.getInstance().getRootDownloadDirectory() + File.separator + MD5.toMd5(downloadResource.getUri()));
        // listFiles returns null when the path is missing or is not a directory; then only the
        // final delete runs.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                    Logger.getLogger().info("DeleteM3u8FileAction", "delete file: "+files[i].toString());
                }
            }
        }
        file.delete();
        Logger.getLogger().info("DeleteM3u8FileAction", "delete file: "+file.toString());

    }
}
