/*
 * Builds the list-style item views for the collection by registering the given directory class and
 * file class with the base download view factory. Each class is paired with its own list view
 * holder creator under its view type.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewFactory.list;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.list.DirCollectionListViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.list.FileCollectionListViewHolderCreator;

public class CollectionListViewFactory extends BaseDownloadViewFactory<BaseCollectionViewHolder> {
    /**
     * The classes are parameters, so one factory can serve whichever CSBaseDir and CSBaseFile
     * subclasses the caller passes in.
     */
    public CollectionListViewFactory(Class<? extends CSBaseDir> dirClass, Class<? extends CSBaseFile> fileClass) {
        // view type 1: directory, 2: file
        register(dirClass, 1, new DirCollectionListViewHolderCreator());
        register(fileClass, 2, new FileCollectionListViewHolderCreator());
    }
}
