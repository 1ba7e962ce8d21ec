/*
 * Shows a directory row in the download list. When the hosting activity's intent carries a
 * non-zero GROUP_ID, the uploader label shows the uploader's nickname within that group. The name
 * arrives asynchronously through a subscription kept in a field. A rebind or recycle cancels the
 * previous subscription, so a stale name cannot land on a reused row. Without a group id, the base
 * uploader display is used.
 */
package com.nd.anroid.im.groupshare.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadDirView;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;

import rx.Subscription;

public class GSCommonDownloadDirView extends CommonDownloadDirView {

    private Subscription mUploaderNameSub;

    public GSCommonDownloadDirView(View itemView) {
        super(itemView);
    }

    @Override
    protected void setupUploader() {
        // Cancels any lookup left from a previous bind of this reused holder before starting a new
        // one.
        if (null != mUploaderNameSub) {
            mUploaderNameSub.unsubscribe();
        }
        Activity activity = StyleUtils.contextWrapperToActivity(itemView.getContext());
        long groupId = 0L;
        if (activity != null){
            Intent intent = activity.getIntent();
            if (intent != null){
                groupId = intent.getLongExtra("GROUP_ID",0L);
            }
        }
        // A missing activity, intent or extra all leave 0 here, which falls back to the base
        // uploader display.
        if (groupId == 0L) {
            super.setupUploader();
            return;
        }
        String groupIdStr = groupId + "";
        String uploaderId = mData.getBeanData().getOwnerID()+ "";
        mUploaderNameSub = DefaultGroupMemberNickHelper.getGroupMemberNameObs(groupIdStr, uploaderId)
                .subscribe(new SimpleSubscriber<CharSequence>() {
                    @Override
                    public void onNext(CharSequence sequence) {
                        // Each emitted name rewrites the label, so a later emission replaces an
                        // earlier one.
                        mTvUploader.setText(itemView.getContext().getString(R.string.cscollection_label_uploader, sequence));
                    }
                });
    }


    @Override
    public void recycled() {
        super.recycled();
        if (null != mUploaderNameSub) {
            mUploaderNameSub.unsubscribe();
        }
    }
}
