/*
 * Registers the search row holders by entity class, so directory entities get the directory row
 * and file entities get the file row.
 */
package com.nd.android.im.filecollection.ui.search.item.viewFactory;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.BaseSearchViewHolder;
import com.nd.android.im.filecollection.ui.search.item.viewHolderCreator.DirSearchViewHolderCreator;
import com.nd.android.im.filecollection.ui.search.item.viewHolderCreator.FileSearchViewHolderCreator;

public class SearchViewFactory extends BaseDownloadViewFactory<BaseSearchViewHolder> {

    /**
     * The caller passes in the concrete directory and file classes, so each search screen can pair
     * its own entity types with these creators.
     */
    public SearchViewFactory(Class<? extends CSBaseDir> dirClass, Class<? extends CSBaseFile> fileClass) {
        // view types: 1 for directories, 2 for files
        register(dirClass, 1, new DirSearchViewHolderCreator());
        register(fileClass, 2, new FileSearchViewHolderCreator());
    }

}
