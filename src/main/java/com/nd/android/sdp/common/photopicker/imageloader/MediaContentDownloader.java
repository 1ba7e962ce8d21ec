/*
 * Image downloader for the media loader. It opens content streams only for PNG URIs and returns a
 * null stream for all other content, which MediaContentDecoder turns into MediaStore thumbnails
 * without reading any stream.
 */
package com.nd.android.sdp.common.photopicker.imageloader;

import android.content.Context;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class MediaContentDownloader extends BaseImageDownloader {

	public MediaContentDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromContent(String imageUri, Object extra) throws FileNotFoundException {
		Uri uri = Uri.parse(imageUri);
		if (isPngUri(uri)) {
			return super.getStreamFromContent(imageUri, extra);
		}
		return null;
	}

	private boolean isPngUri(Uri uri) {
		String type = context.getContentResolver().getType(uri);
		return type != null && type.startsWith("image/png");
	}
}
