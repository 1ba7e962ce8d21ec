/*
 * List-mode counterpart of the icon factory. Directory beans map to view type 1 and file beans to
 * view type 2. Each uses a group-share creator that builds the list holder around a group-share
 * download view.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.list;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

/**
 * view工厂
 */

public class GSCollectionListViewFactory extends BaseDownloadViewFactory<BaseCollectionViewHolder>
{

    public GSCollectionListViewFactory(Class<? extends CSBaseDir> dirBeanClazz, Class<? extends CSBaseFile> fileBeanClazz) {
        // 1: 目录, 2: 文件
        register(dirBeanClazz, 1, new GSDirCollectionListViewHolderCreator());
        register(fileBeanClazz, 2, new GSFileCollectionListViewHolderCreator());
    }
}
