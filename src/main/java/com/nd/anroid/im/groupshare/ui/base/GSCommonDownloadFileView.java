/*
 * Shows a file row in the group share download list, adding handling for secret files and group
 * nicknames. Secret files get a secret tag, or a combined secret-and-top tag, and open through an
 * encryption service page instead of the base opener. Other files defer to the base class. The
 * uploader label uses the same asynchronous group nickname lookup as the directory row, cancelled
 * on rebind and recycle.
 */
package com.nd.anroid.im.groupshare.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadFileView;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class GSCommonDownloadFileView extends CommonDownloadFileView {

    private Subscription mUploaderNameSub;

    public GSCommonDownloadFileView(View itemView) {
        super(itemView);
    }

    @Override
    protected void setupTag() {
        // Secret files always show a tag: pinned ones get the combined tag, the others the plain
        // secret tag.
        if (isSecret()) {
            if (mData.isTop()) {
                mTvTag.setText(GSCommonUiUtils.generateSecretAndTopTag(itemView.getContext()));
                mTvTag.setVisibility(View.VISIBLE);
            } else {
                mTvTag.setText(GSCommonUiUtils.generateSecretTag(itemView.getContext()));
                mTvTag.setVisibility(View.VISIBLE);
            }
        } else {
            super.setupTag();
        }
    }

    @Override
    protected void setupUploader() {
        // Cancels any nickname lookup from a previous bind so a stale result cannot overwrite this
        // row.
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
        // Without a non-zero GROUP_ID from the hosting activity's intent, the base uploader
        // display is kept.
        if (groupId == 0L) {
            super.setupUploader();
            return;
        }
        String groupIdStr = groupId + "";
        String uploaderId = mData.getBeanData().getOwnerID() + "";
        mUploaderNameSub = DefaultGroupMemberNickHelper.getGroupMemberNameObs(groupIdStr, uploaderId)
                .subscribe(new SimpleSubscriber<CharSequence>() {
                    @Override
                    public void onNext(CharSequence sequence) {
                        // Each emitted nickname replaces the label text, formatted into the shared
                        // uploader string.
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

    @Override
    protected void openFile(String fullFilePath) {
        // For secret files, the parameters are joined into a query string, URL-encoded as a whole
        // and appended to the encrypt_file_open_file page address.
        if (isSecret()) {
            Map<String, String> fileInfoMap = new HashMap<>();
            // The group id sent is the file's own tenant id, not the GROUP_ID extra that the
            // uploader lookup reads.
            String groupId = ((GroupShareFile) mData).getTenant().getTenantID() + "";
            fileInfoMap.put("group_id", groupId);
            fileInfoMap.put("file_path", fullFilePath);
            fileInfoMap.put("dentry_id", mData.getBeanData().getDentryID());
            // Names the data provider class that the encryption page receives along with the file
            // parameters.
            fileInfoMap.put("provider_name", "com.nd.module_im.group.dataProvider.GroupSecretKeySignDataProvider");
            String fileInfo = UrlUtils.getUrlParamsByMap(fileInfoMap);
            try {
                fileInfo = URLEncoder.encode(fileInfo, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If UTF-8 encoding fails, the method returns and the file is not opened at all.
                return;
            }
            AppFactory.instance().goPage(itemView.getContext(), "cmp://com.nd.sdp.component.encryptionservice/encrypt_file_open_file?" + fileInfo);
        } else {
            super.openFile(fullFilePath);
        }
    }

    /**
     * Reads the secret flag by casting the bound data to CSBaseFile.
     */
    private boolean isSecret() {
        return ((CSBaseFile) mData).isSecret();
    }


}
