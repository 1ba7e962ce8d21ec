/*
 * Turns MediaStore content URIs into bitmaps for the image loader, choosing a route from the MIME
 * type the resolver reports. PNG uses the base class's stream decoding, and MP4 video returns the
 * mini video thumbnail. Every other type returns the mini image thumbnail, rotated by the
 * ORIENTATION column that getOrientation reads. The numeric id at the end of the URI selects the
 * thumbnail.
 */
package com.nd.android.sdp.common.photopicker;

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

/**
 * Decodes PNG content with the default decoder; for videos and other images
 * returns the MediaStore thumbnail, rotated by the image's orientation.
 */
public class MediaContentDecoder extends BaseImageDecoder {

    /**
     * Used only to reach the ContentResolver for type, thumbnail and orientation lookups.
     */
    private Context mContext;

    public MediaContentDecoder(Context context, boolean loggingEnabled) {
        super(loggingEnabled);
        mContext = context;
    }

    @Override
    public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {
        ContentResolver cr = mContext.getContentResolver();
        Uri uri = Uri.parse(imageDecodingInfo.getImageUri());
        // The last path segment must be a numeric id or Long.valueOf throws NumberFormatException;
        // this runs before the PNG check, so PNG URIs need it too.
        Long uriId = Long.valueOf(uri.getLastPathSegment());
        if (isPngUri(uri)){
            return super.decode(imageDecodingInfo);
        }
        if(isVideoUri(uri)){
            return MediaStore.Video.Thumbnails.getThumbnail(cr, uriId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        } else {
            int orientation = getOrientation(uri);
            Bitmap origin = MediaStore.Images.Thumbnails.getThumbnail(cr, uriId, MediaStore.Images.Thumbnails.MINI_KIND, null);
            // Orientation 0 needs no rotation, and a missing thumbnail is returned as null.
            if(orientation == 0 || origin == null){
                return origin;
            }
            try {
                int w = origin.getWidth();
                int h = origin.getHeight();

                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);

                // A 90 or 270 degree rotation swaps width and height in the result; filtering
                // smooths the rotated pixels.
                return Bitmap.createBitmap(origin, 0, 0, w, h, matrix, true);
            }finally {
                // The source thumbnail is recycled once the rotated copy exists, and also when
                // createBitmap throws.
                if(origin != null){
                    origin.recycle();
                }
            }
        }
    }

    private boolean isPngUri(Uri uri) {
        String contentType = mContext.getContentResolver().getType(uri);
        if (contentType == null) {
            return false;
        }
        // A prefix test, so a type carrying extra parameters after image/png still matches.
        return contentType.startsWith("image/png");
    }

    private boolean isVideoUri(Uri uri) {
        String contentType = mContext.getContentResolver().getType(uri);
        if(contentType == null){
            return false;
        }
        // Only types starting with video/mp4 take the video thumbnail path; other video types fall
        // through to the image thumbnail lookup.
        return contentType.startsWith("video/mp4");
    }

    /**
     * 获取照片的角度
     */
    protected int getOrientation(Uri uri) {
        // Stays 0 when the query returns null or no rows; a missing ORIENTATION column throws
        // instead.
        int result = 0;
        Cursor cursor = null;
        String[] projection = {MediaStore.Images.Media.ORIENTATION};
        try {
            cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
            if(cursor == null){
                return result;
            }
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
            if (cursor.moveToFirst()) {
                result = cursor.getInt(columnIndex);
            }
        } finally {
            if (cursor != null) {
                // The cursor is closed through the instrumentation helper, including when the
                // column lookup throws.
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return result;
    }

}
