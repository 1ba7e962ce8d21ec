/*
 * Search row for a file, built the same way as the directory row. An injected ICommonDownloadView
 * handles binding, downloading and recycling, while this class hides the tag and puts the search
 * key's highlight on the file name.
 */
package com.nd.android.im.filecollection.ui.search.item.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.base.utils.CommonUiUtils;

public class FileSearchViewHolder extends BaseSearchViewHolder {

    protected ICommonDownloadView mCommonDownloadView;

    protected TextView mTvTag;
    protected TextView mTvName;

    public FileSearchViewHolder(View itemView, ICommonDownloadView commonDownloadView) {
        super(itemView);

        mCommonDownloadView = commonDownloadView;

        // Called after the download view is stored, since init starts by initialising it.
        init();
    }

    protected void init() {
        mCommonDownloadView.init();
        mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void setData(ICSEntity data) {
        super.setData(data);

        mCommonDownloadView.setData(data);

        // Emptied and set to GONE on each bind, so a recycled row carries no tag text from an
        // earlier entity.
        mTvTag.setText("");
        mTvTag.setVisibility(View.GONE);
    }

    @Override
    public void download() {
        mCommonDownloadView.download();
    }

    @Override
    public void recycled() {
        mCommonDownloadView.recycled();
    }

    @Override
    public void setHighlightKey(String highlightKey) {
        super.setHighlightKey(highlightKey);

        // The name text comes from mData, so this needs an entity already bound; the adapter calls
        // it only after the base binding.
        mTvName.setText(CommonUiUtils.generateHighlight(itemView.getContext(), mData.getName(), highlightKey));
    }
}
