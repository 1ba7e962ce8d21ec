/*
 * A tile whose click asks a listener to add a new tile, handing it the clicked view.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;

public class BaseAddTile extends BaseTile {

    protected ITileAddListener mListener;

    public BaseAddTile(Context pContext, IPlatter pContainer, ITileAddListener pListener) {
        super(pContext, pContainer);

        mListener = pListener;
    }

    @Override
    public void onClick(View pView) {
        // A null listener is allowed and makes the click do nothing.
        if (mListener != null) {
            mListener.onAddNewTile(pView);
        }
    }
}
