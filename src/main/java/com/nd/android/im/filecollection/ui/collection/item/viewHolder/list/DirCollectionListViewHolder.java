/*
 * Row holder for a directory entry in list mode, combining the base collection holder's state with
 * a download view and a selection check box. The constructor stores the injected download view
 * before init runs, because init first initialises that view and then finds the check box.
 * Binding, downloading and recycling go only to the download view. Each check setter updates the
 * base holder first and then mirrors the value on the box.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolder.list;

import android.view.View;
import android.widget.CheckBox;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

public class DirCollectionListViewHolder extends BaseCollectionViewHolder {

    protected ICommonDownloadView mCommonDownloadView;
    protected CheckBox mCbSelect;

    public DirCollectionListViewHolder(View itemView, ICommonDownloadView commonDownloadView) {
        super(itemView);

        mCommonDownloadView = commonDownloadView;
        init();
    }

    protected void init() {
        mCommonDownloadView.init();

        mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        // The box only displays state: taps go to the row, and the box changes only through
        // setChecked, setCheckVisible and setCheckEnable.
        mCbSelect.setClickable(false);
    }

    @Override
    public void setData(ICSEntity entity) {
        super.setData(entity);

        // The base holder binds the entity first, then the download view receives the same entity.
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

        // GONE rather than INVISIBLE, so a hidden box takes no space in the row.
        mCbSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCheckEnable(boolean checkEnable) {
        super.setCheckEnable(checkEnable);

        mCbSelect.setEnabled(checkEnable);
    }
}
