/*
 * Builds icon-mode item views for a file collection. It maps the given directory bean class to
 * view type 1 with the stock directory icon creator, and the file bean class to view type 2 with
 * the group-share file icon creator.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.icon;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.icon.DirCollectionIconViewHolderCreator;

/**
 * view工厂
 */

public class GSCollectionIconViewFactory extends BaseDownloadViewFactory<BaseCollectionViewHolder>
{

    public GSCollectionIconViewFactory(Class<? extends CSBaseDir> dirBeanClazz, Class<? extends CSBaseFile> fileBeanClazz) {
        // 1: 目录, 2: 文件
        register(dirBeanClazz, 1, new DirCollectionIconViewHolderCreator());
        // The file creator builds GSFileCollectionIconViewHolder, which tags and opens secret
        // files differently from ordinary ones.
        register(fileBeanClazz, 2, new GSFileCollectionIconViewHolderCreator());
    }
}
