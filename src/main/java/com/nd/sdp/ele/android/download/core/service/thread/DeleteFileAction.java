/*
 * Deletes a resource's file from disk: the finished file when the download completed, otherwise
 * the partial file with a ".download" suffix. Nothing is deleted when the path is empty or another
 * resource still uses it.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;

import java.io.File;

public class DeleteFileAction extends AbsDelResAction {
	@Override
	public void call(DownloadResource downloadResource) {

		if (TextUtils.isEmpty(downloadResource.getLocalPath())) {
			return;
		}

		// Skips deletion when the DAO reports another resource sharing this local path, so
		// removing one record does not delete a file that is still in use.
		if (DownloadTaskDao.containsOtherResource(downloadResource.getResId(), downloadResource.getLocalPath())) {
			return;
		}

		File file;
		// Only a completed download sits at the bare path; any other status points at the partial
		// file, e.g. /x/a.mp4 becomes /x/a.mp4.download.
		if (downloadResource.getStatus() == DownloadStatus.STATUS_COMPLETED) {
			file = new File(downloadResource.getLocalPath());
		} else {
			file = new File(downloadResource.getLocalPath() + ".download");
		}

		Logger.getLogger().info("DeleteFileAction", "delete file: " + file.toString());
		file.delete();
	}
}
