/*
 * Strategy that lets the picker list both images and videos and builds one extra directory entry
 * that covers every video. getSelection supplies the type filter, which MediaStoreHelper prefixes
 * with its size check. getVideoDir runs its own query on subscription and emits one item: the
 * video directory, or null when there are no videos or the query returns no cursor.
 */
package com.nd.android.sdp.common.photopicker.strategy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreHelper;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import rx.Observable;
import rx.Subscriber;

/**
 * 视频和图片都取
 */
public class VideoAndImageStrategy implements IStrategy{
    /**
     * Only the id is read, to serve as the cover of the video entry.
     */
    private static final String[] VIDEO_DIR_PROJECTION = {
            MediaStore.Files.FileColumns._ID
    };
    private boolean isShowCamera;

    public VideoAndImageStrategy(boolean isShowCamera) {
        this.isShowCamera = isShowCamera;
    }

    @Override
    public boolean showCamera(int position) {
        return isShowCamera && position == -1;
    }

    @Override
    public String getSelection() {
        // The parentheses matter because callers prepend "size>0 AND "; without them AND would
        // bind tighter than OR, and the size check would apply only to images.
        String sqlSelection = " (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ") ";
        return sqlSelection;
    }

    @Override
    public String getBtnText(Context context) {
        return context.getResources().getString(R.string.picker_video_image);
    }

    @Override
    public Observable<PhotoDirectory> getVideoDir(final Context context) {
        return Observable.create(new Observable.OnSubscribe<PhotoDirectory>() {
            @Override
            public void call(Subscriber<? super PhotoDirectory> subscriber) {
                Cursor data = null;
                try {
                    Uri imageUri = MediaStore.Files.getContentUri("external");
                    ContentResolver contentResolver = context.getContentResolver();

                    String sqlSelection;
                    sqlSelection = MediaStore.Files.FileColumns.SIZE + ">0 AND "; // 去除大小为0的图片
                    sqlSelection += MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                            + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

                    // Newest first, so the first row is the most recently added video and becomes
                    // the cover.
                    data = contentResolver.query(imageUri,
                            VIDEO_DIR_PROJECTION,
                            sqlSelection, null,
                            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                    if (null == data) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // The cursor count doubles as the entry's item count; for example, 12 matching
                    // videos give a directory with count 12 whose cover is the newest one.
                    int count = data.getCount();
                    if (count > 0) {
                        data.moveToNext();
                        long id = data
                                .getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

                        // -2 表示全部视频目录
                        PhotoDirectory directory = new PhotoDirectory(
                                -2, null, id,
                                context.getString(R.string.picker_all_video), count, true
                        );
                        subscriber.onNext(directory);
                    } else {
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                } finally {
                    // The cursor is closed on every path, including the early return for a null
                    // cursor and any exception.
                    if (data != null) {
                        PlutoSqliteInstrumentation.cursorClose(data);
                    }
                }
            }
        });
    }

    @Override
    public int getTopParentId() {
        return MediaStoreHelper.ID_ALL_PHOTO_PARENT;
    }
}
