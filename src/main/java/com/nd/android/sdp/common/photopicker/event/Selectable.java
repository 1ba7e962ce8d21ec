package com.nd.android.sdp.common.photopicker.event;

import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.util.List;

/**
 * 可选择图片的列表
 */
public interface Selectable {

    boolean isSelected(Photo photo);

    List<Photo> getSelectedPhotos();
}
