/*
 * Downloads a resource like ResEmitter, then encrypts the finished local file in place with
 * FileCrypt using the configured flag.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.up91.security.FileCrypt;

import java.io.File;

public class EncryptResEmitter extends ResEmitter {

	String mEncryptFlag;
	public EncryptResEmitter(Context context, DownloadResource downloadResource, String encryptFlag) {
		super(context, downloadResource);
		// A null or empty flag is normalised to an empty string before it reaches FileCrypt.
		mEncryptFlag = TextUtils.isEmpty(encryptFlag) ? "" : encryptFlag;
	}

	@Override
	protected void onFileDownloadCompleted(File file, String localFile, long fileSize) throws DownloadException {
		// Superclass completion runs first; if it throws DownloadException, the encryption step is
		// skipped.
		super.onFileDownloadCompleted(file, localFile, fileSize);

		Logger.getLogger().info("EncryptResEmitter", "Encrypt file " + localFile);

		FileCrypt.encode(localFile, mEncryptFlag);
	}
}
