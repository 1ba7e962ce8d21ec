/*
 * Strategy that limits the picker to image rows. It supplies the MediaStore type selection and the
 * label and parent id of the combined entry, and it offers the camera tile only when enabled and
 * asked about position -1.
 */
package com.nd.android.sdp.common.photopicker.strategy;

import android.content.Context;
import android.provider.MediaStore;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.MediaStoreHelper;

import rx.Observable;

/**
 * 只取真实图片
 */
public class OnlyImageStrategy implements IStrategy {
    private boolean isShowCamera;

    public OnlyImageStrategy(boolean isShowCamera) {
        this.isShowCamera = isShowCamera;
    }

    @Override
    public boolean showCamera(int position) {
        return isShowCamera && position == -1;
    }

    @Override
    public String getSelection() {
        String sqlSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        return sqlSelection;
    }

    @Override
    public String getBtnText(Context context) {
        return context.getResources().getString(R.string.picker_all_image);
    }

    @Override
    public Observable<PhotoDirectory> getVideoDir(Context context) {
        // Emitting one null lets the directory list zip with it while adding no separate video
        // entry.
        return Observable.just((PhotoDirectory) null);
    }

    @Override
    public int getTopParentId() {
        return MediaStoreHelper.ID_ALL_PHOTO_PARENT;
    }
}
