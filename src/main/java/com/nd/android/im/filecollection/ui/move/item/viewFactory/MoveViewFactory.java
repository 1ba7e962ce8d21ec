/*
 * Registers one view-holder creator, for directory entities of the given class under key 1, so the
 * move screen's list builds its directory rows through the inherited download view factory.
 */
package com.nd.android.im.filecollection.ui.move.item.viewFactory;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.BaseDownloadViewFactory;
import com.nd.android.im.filecollection.ui.move.item.viewHolder.BaseMoveViewHolder;
import com.nd.android.im.filecollection.ui.move.item.viewHolderCreator.DirMoveViewHolderCreator;

public class MoveViewFactory extends BaseDownloadViewFactory<BaseMoveViewHolder> {

    public MoveViewFactory(Class<? extends CSBaseDir> dirClass) {
        super();
        register(dirClass, 1, new DirMoveViewHolderCreator());
    }

}
