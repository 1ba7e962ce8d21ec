/*
 * Strategy that limits the picker to video rows, never shows the camera tile and adds no separate
 * video directory.
 */
package com.nd.android.sdp.common.photopicker.strategy;

import android.content.Context;
import android.provider.MediaStore;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;

import rx.Observable;

/**
 * 只取视频
 */
public class OnlyVideoStrategy implements IStrategy{
    @Override
    public String getSelection() {
        String sqlSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return sqlSelection;
    }

    @Override
    public String getBtnText(Context context){
        return context.getResources().getString(R.string.picker_all_video);
    }

    @Override
    public Observable<PhotoDirectory> getVideoDir(Context context) {
        return Observable.just((PhotoDirectory) null);
    }

    /**
     * The -2 id makes MediaStoreHelper.getMedias list every video with nonzero size when the top
     * entry is opened, ignoring any folder path.
     */
    @Override
    public int getTopParentId() {
        // -2 表示全部视频目录
        return -2;
    }

    @Override
    public boolean showCamera(int position) {
        return false;
    }
}
