/*
 * Adds to a tile view a delete button that is inflated from a ViewStub in the layout. Editable
 * mode shows the button, and a click on it calls onRemoved on the tile, so setData accepts only
 * tiles that implement ITileRemovable. The button is inflated from initView during construction,
 * and its listener is attached from initEvent on each setData.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovable;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * 可删除view
 */
public abstract class BaseRemovableView extends BaseTileView {

    /**
     * Stays null when the layout has no delete stub or inflation failed; the event setup and
     * visibility calls both tolerate that.
     */
    protected ImageView iv_delete_file;
    protected ViewStub vs_delete_file;

    public BaseRemovableView(Context context) {
        super(context);
    }

    @Override
    public void setEditable(boolean editable) {
        // Nothing to toggle when the stub was never found.
        if (vs_delete_file == null) {
            return;
        }
        // Once the stub has been inflated, ViewStub passes setVisibility on to the inflated
        // button. INVISIBLE keeps the button's space in the layout.
        if (editable) {
            if (vs_delete_file.getVisibility() == View.VISIBLE) {
                return;
            }
            vs_delete_file.setVisibility(View.VISIBLE);
        } else {
            if (vs_delete_file.getVisibility() == View.INVISIBLE) {
                return;
            }
            vs_delete_file.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setData(BaseTile data) {
        // Checked before super.setData, so initData and initEvent never run with a tile that the
        // delete click could not cast to ITileRemovable.
        if (!(data instanceof ITileRemovable)) {
            throw new IllegalArgumentException("Deletable TileView Must Work with ITileRemovable interface");
        }
        super.setData(data);
    }

    @Override
    protected void initView() {
        super.initView();
        initDeleteBtn();
    }

    /**
     * Empty, so the subclasses' super.initData calls that reach it do nothing here.
     */
    @Override
    public void initData() {

    }

    protected void initDeleteBtn() {
        // A ViewStub can be inflated only once, so a second call would fail; the non-null button
        // means the work is already done.
        if (iv_delete_file != null) {
            return;
        }

        // Any exception is caught and printed, such as a null stub when the layout lacks the ID.
        // In that case the fields keep whatever was assigned before the failure.
        try {
            vs_delete_file = (ViewStub) findViewById(R.id.vs_delete_file);
            iv_delete_file = (ImageView) vs_delete_file.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        initDeleteBtnEvent();
    }

    private void initDeleteBtnEvent() {
        // Called on each setData, so the listener is replaced each time; it reads mTile when
        // clicked, so it always acts on the current tile.
        if (iv_delete_file != null) {
            iv_delete_file.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTile == null) {
                        return;
                    }
                    ((ITileRemovable) mTile).onRemoved(v);
                }
            });
        }
    }
}
