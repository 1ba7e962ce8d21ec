/*
 * Serializable selection result holding picked items and the original-image flag. The list is
 * copied in the constructor and again on every read, so neither caller can change the stored list.
 */
package com.nd.android.sdp.common.photopicker.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoIncludeVideoResult implements Serializable{

    private final ArrayList<IPickerData> mPhotoList;
    private final boolean mIsOriginal;

    /**
     * 构造函数
     */
    public PhotoIncludeVideoResult(final ArrayList<IPickerData> photoList, final boolean isOriginal) {

        // A null photoList throws NullPointerException here, since the ArrayList copy constructor
        // rejects null.
        mPhotoList = new ArrayList<IPickerData>(photoList);
        mIsOriginal = isOriginal;
    }

    public ArrayList<IPickerData> getPickerDataList() {
        // 使用一个副本返回
        return new ArrayList<IPickerData>(mPhotoList);
    }

    /**
     * 是否选中了原图
     *
     * @return true 是选中原图，false 是没有选中原图
     */
    public boolean isOriginal() {
        return mIsOriginal;
    }


}
