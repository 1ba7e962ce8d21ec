/*
 * Removes a tile from its container and then notifies an optional removal listener.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovable;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;

public abstract class BaseRemovableTile extends BaseTile implements ITileRemovable {

    protected ITileRemovedListener mRemoveListener;

    public BaseRemovableTile(Context pContext, IPlatter pContainer, ITileRemovedListener pRemoveListener) {
        super(pContext, pContainer);
        // With this constructor the listener is required; rejecting null is left to
        // ParamUtils.checkNotNull with this message.
        mRemoveListener = ParamUtils.checkNotNull(pRemoveListener, "RemoveListener can not be null");
    }

    public BaseRemovableTile(Context pContext, IPlatter pContainer) {
        super(pContext, pContainer);
    }

    @Override
    public void onRemoved(View pView) {
        // The container drops the tile before the listener is told, and a missing container or
        // listener is simply skipped.
        if (mContainer != null) {
            mContainer.removeTile(this);
        }

        if (mRemoveListener != null) {
            mRemoveListener.onTileRemoved(this);
        }
    }
}
