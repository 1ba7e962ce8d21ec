package com.nd.module_im.group.verification.presenter;

import android.content.Context;

import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_im.group.verification.platter.IGroupVerificationSessionProvider;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseAddTile;

/**
 * 提交带附件（图片）的加群验证信息
 */
public interface IGroupVerificationReqMsgFilePresenter extends IGroupVerificationSessionProvider {

    void doRequest();

    void onPickImageOrVideoResult(PhotoPickerResult photoPickerResult, BaseAddTile baseAddTile,
                                  Context context, ITileRemovedListener removedListener, String gid);

    PickerConfig getImagePickerConfig(int maxCount);

    void destory();

    interface IView {
        void showPending();

        void hidePending();

        String getMessage();

        long getGroupID();

        void doRequestFailed(Throwable error);

        void doRequestSuccess();

        IPlatter getPlatter();
    }
}
