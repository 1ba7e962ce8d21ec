package com.nd.android.im.filecollection.ui.select.item.viewFactory;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.select.item.viewHolder.BaseSelectViewHolder;
import com.nd.android.im.filecollection.ui.select.item.viewHolderCreator.DirSelectViewHolderCreator;

/**
 * 选择文件夹界面只列文件夹：只登记传入的文件夹类
 */
public class SelectViewFactory extends BaseDownloadViewFactory<BaseSelectViewHolder> {

    public SelectViewFactory(Class<? extends CSBaseDir> dirClass) {
        super();
        register(dirClass, 1, new DirSelectViewHolderCreator());
    }
}
