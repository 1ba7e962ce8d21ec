package com.nd.android.im.filecollection.ui.select.item.viewHolder;

import android.view.View;
import android.widget.CheckBox;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;

/**
 * 选择文件夹界面的文件夹行，选择框一直可见
 */
public class DirSelectViewHolder extends BaseSelectViewHolder {

    protected ICommonDownloadView mCommonDownloadView;
    protected CheckBox mCbSelect;

    public DirSelectViewHolder(View itemView, ICommonDownloadView commonDownloadView) {
        super(itemView);
        mCommonDownloadView = commonDownloadView;
        init();
    }

    protected void init() {
        mCommonDownloadView.init();

        mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        mCbSelect.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(ICSEntity entity) {
        super.setData(entity);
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
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mCbSelect.setChecked(selected);
    }

    @Override
    public void setOnSelectClickListener(View.OnClickListener listener) {
        mCbSelect.setOnClickListener(listener);
    }
}
