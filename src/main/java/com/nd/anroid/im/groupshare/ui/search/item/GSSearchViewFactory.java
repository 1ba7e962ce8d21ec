/*
 * Maps the caller's directory and file classes to their row creators, so the adapter can pick a
 * holder from an entity's class. GSSearchActivity passes GroupShareDir and GroupShareFile.
 */
package com.nd.anroid.im.groupshare.ui.search.item;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.BaseSearchViewHolder;

public class GSSearchViewFactory extends BaseDownloadViewFactory<BaseSearchViewHolder> {

    public GSSearchViewFactory(Class<? extends CSBaseDir> dirClass, Class<? extends CSBaseFile> fileClass) {
        // 1：目录条目，2：文件条目
        register(dirClass, 1, new GSDirSearchViewHolderCreator());
        // The two view type numbers must differ so the list never reuses a directory row for a
        // file.
        register(fileClass, 2, new GSFileSearchViewHolderCreator());
    }

}
