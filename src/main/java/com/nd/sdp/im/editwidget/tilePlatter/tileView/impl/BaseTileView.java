/*
 * Base of the tile views: a RelativeLayout that, when constructed, inflates the subclass layout
 * into itself, sets the item background and sizes its height to the screen width. setData binds a
 * tile, registers this view with it, and then runs initData and initEvent, in that order, which
 * the subclasses override. The editable toggle and destroy hook do nothing here.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

public abstract class BaseTileView extends RelativeLayout implements ITileView {
    protected BaseTile mTile = null;

    public BaseTileView(Context context) {
        this(context, null);
    }

    public BaseTileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the super constructor, before subclass field initializers. A
        // subclass field assigned in an initView override must therefore have no initializer, or
        // it would be reset afterwards.
        initView();
    }

    @Override
    public void setData(BaseTile data) {
        // setView comes before initData, so the tile already refers to this view when the subclass
        // hooks run.
        mTile = data;
        mTile.setView(this);
        initData();
        initEvent();
    }

    @Override
    public void destory() {

    }

    @Override
    public void setEditable(boolean editable) {

    }

    protected abstract int getLayoutId();

    protected void initEvent() {

    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        setBackgroundResource(R.color.editwidget_msg_file_item_bg);
        initViewSize();
    }

    protected void initViewSize() {
        // The height is one third of the screen width minus the side padding. For example, a width
        // of 1080 px and padding of 30 px give 360 − 30 = 330 px.
        int wideSize = (getResources().getDisplayMetrics().widthPixels / 3) - getResources().getDimensionPixelSize(R.dimen.editwidget_windows_left_right_padding);

        // During construction there are no layout params yet, so new AbsListView params with
        // MATCH_PARENT width are created. BaseTransmitProgressView later reads this height through
        // the same cast.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) getLayoutParams();

        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, wideSize);
        } else {
            params.height = wideSize;
        }

        setLayoutParams(params);
    }
}
