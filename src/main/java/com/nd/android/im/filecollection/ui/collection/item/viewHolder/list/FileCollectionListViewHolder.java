/*
 * List-mode row holder for a file entry that adds a download view and a selection check box on top
 * of the base collection holder. init depends on the constructor having stored the download view,
 * since it initialises that view before looking up the check box. setData, download and recycled
 * are handed to the download view. setChecked, setCheckVisible and setCheckEnable update the base
 * holder and then copy the value onto the box.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolder.list;

import android.view.View;
import android.widget.CheckBox;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

public class FileCollectionListViewHolder extends BaseCollectionViewHolder {

    protected ICommonDownloadView mCommonDownloadView;
    protected CheckBox mCbSelect;

    public FileCollectionListViewHolder(View itemView, ICommonDownloadView commonDownloadView) {
        super(itemView);

        mCommonDownloadView = commonDownloadView;
        init();
    }

    protected void init() {
        mCommonDownloadView.init();

        mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        // Not clickable, so taps reach the row instead of toggling the box; its checked state
        // comes only from setChecked.
        mCbSelect.setClickable(false);
    }

    @Override
    public void setData(ICSEntity entity) {
        super.setData(entity);

        // Called after super.setData, so the base holder and the download view are bound to the
        // same entity in that order.
        mCommonDownloadView.setData(entity);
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
    public void setChecked(boolean isChecked) {
        super.setChecked(isChecked);

        mCbSelect.setChecked(isChecked);
    }

    @Override
    public void setCheckVisible(boolean isShow) {
        super.setCheckVisible(isShow);

        // GONE removes the box from the layout, freeing its space when isShow is false.
        mCbSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCheckEnable(boolean checkEnable) {
        super.setCheckEnable(checkEnable);

        mCbSelect.setEnabled(checkEnable);
    }
}
