/*
 * Decodes MediaStore content URIs for the image loader. PNGs go through the library's normal
 * stream decoding, MP4 videos become mini thumbnails, and other images become mini thumbnails
 * rotated by the orientation stored in MediaStore. Each branch is chosen from the MIME type the
 * content resolver reports. The row id comes from the URI's last path segment.
 */
package com.nd.android.sdp.common.photopicker.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public class MediaContentDecoder extends BaseImageDecoder {
	private Context mContext;

	public MediaContentDecoder(Context context, boolean loggingEnabled) {
		super(loggingEnabled);
		mContext = context;
	}

	@Override
	public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {
		ContentResolver cr = mContext.getContentResolver();
		Uri uri = Uri.parse(imageDecodingInfo.getImageUri());
		// This is parsed before the type checks, so every URI, PNG included, must end in a numeric
		// segment. Otherwise Long.valueOf throws NumberFormatException, as it also does for a null
		// segment.
		Long id = Long.valueOf(uri.getLastPathSegment());
		
		Bitmap decodeBitmap;
		// PNGs use the inherited stream decoding, which reads the stream that
		// MediaContentDownloader opens for PNG only.
		if (isPngUri(uri)) {
			return super.decode(imageDecodingInfo);
		} else if (isVideoUri(uri)) {

			return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
		} else {
			// Degrees from the ORIENTATION column, such as 90 or 270. The value is read before the
			// thumbnail is fetched.
			int rotate = getOrientation(uri);
			decodeBitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND,
				null);
			// With 0 degrees or no thumbnail, the result is returned untouched and no copy is
			// made.
			if (rotate == 0 || decodeBitmap == null)
				return decodeBitmap;

			try {
				int bitmapWidth = decodeBitmap.getWidth();
				int bitmapHeight = decodeBitmap.getHeight();
				// 创建操作图片用的matrix对象
				Matrix matrix = new Matrix();
				// 旋转图片动作
				matrix.postRotate(rotate);
				// 创建新图片
				return Bitmap.createBitmap(decodeBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
			} finally {
				// The unrotated thumbnail is recycled once the rotated copy exists, since only the
				// copy is returned. The finally block also frees it if createBitmap throws.
				if (decodeBitmap != null) {
					decodeBitmap.recycle();
				}

			}
		}

	}

	/**
	 * Both type checks query the resolver. A null type counts as neither PNG nor video, so such
	 * URIs fall to the image-thumbnail branch.
	 */
	private boolean isPngUri(Uri uri) {
		String type = mContext.getContentResolver().getType(uri);
		return type != null && type.startsWith("image/png");
	}

	private boolean isVideoUri(Uri uri) {
		String type = mContext.getContentResolver().getType(uri);
		return type != null && type.startsWith("video/mp4");
	}

	/**
	 * Returns the first row's ORIENTATION, or 0 when the query gives no cursor or no rows. A
	 * provider lacking that column makes getColumnIndexOrThrow throw IllegalArgumentException. The
	 * cursor is closed through the instrumentation helper on every exit.
	 */
	protected int getOrientation(Uri imageUri) {
		String[] projection = new String[] { MediaStore.Images.ImageColumns.ORIENTATION };
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(imageUri, projection, null, null, null);
			if (cursor == null) {
				return 0;
			}
			int orientationColumnIndex = cursor
				.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
			if (!cursor.moveToFirst()) {
				return 0;
			}
			return cursor.getInt(orientationColumnIndex);
		} finally {
			if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}

	}
}
