/*
 * Folder variant of the common download row: it shows a fixed folder icon from the resources and
 * its download action does nothing.
 */
package com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common;

import android.view.View;

import com.nd.android.im.cscollectionui.R;

/**
 * 文件夹时，显示局域，接管操作的类
 */
public class CommonDownloadDirView extends CommonDownloadView {

    public CommonDownloadDirView(View itemView) {
        super(itemView);
    }

    @Override
    protected void setupIcon() {
        mIvIcon.setImageDrawable(itemView.getResources().getDrawable(R.drawable.clouddisk_icon_folder));
    }

    @Override
    public void download() {
    }
}
