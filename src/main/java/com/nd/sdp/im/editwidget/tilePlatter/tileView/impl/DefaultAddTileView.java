/*
 * Tile view for the add item: it inflates the add layout, has no data to bind, and forwards a
 * click on the whole view to the tile with the clicked view.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

public class DefaultAddTileView extends BaseTileView implements View.OnClickListener {
    public DefaultAddTileView(Context context) {
        super(context);
    }

    public DefaultAddTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultAddTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * There is no tile data to show.
     */
    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.editwidget_file_add_item_view;
    }

    @Override
    public void setData(BaseTile data) {
        super.setData(data);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mTile != null) {
            // The listener is set only on this view, so v is this tile view.
            mTile.onClick(v);
        }
    }
}
