/*
 * Adds a secret tag to the shared file row in search results. setData first fills the row through
 * the parent, and then shows a generated tag in mTvTag, but only for secret files.
 */
package com.nd.anroid.im.groupshare.ui.search.item;

import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.FileSearchViewHolder;
import com.nd.anroid.im.groupshare.ui.base.GSCommonUiUtils;

public class GSFileSearchViewHolder extends FileSearchViewHolder {
    public GSFileSearchViewHolder(View v, ICommonDownloadView iCommonDownloadView) {
        super(v, iCommonDownloadView);
    }

    @Override
    public void setData(ICSEntity data) {
        super.setData(data);

        if (!isSecret()) {
            // Non-secret rows return without touching mTvTag, so its visibility is whatever the
            // parent's setData left.
            return;
        }

        mTvTag.setText(GSCommonUiUtils.generateSecretTag(itemView.getContext()));
        mTvTag.setVisibility(View.VISIBLE);
    }

    //当前数据是否是密文
    private boolean isSecret() {
        // The cast to CSBaseFile requires this holder to be bound only to file entities;
        // GSSearchViewFactory registers it for the file class alone.
        return ((CSBaseFile)(mData)).isSecret();
    }
}
