package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTileView;

import java.util.List;

/**
 * 附件Tile的Adapter
 */
public class TileBaseAdapter extends BaseAdapter {

	protected Context mContext = null;
	protected TileHub mTileHub = null;
	protected IViewFactory mViewFactory;

	public TileBaseAdapter(Context context, TileHub tileHub, IViewFactory viewFactory) {
		mContext = context;
		mTileHub = tileHub;
		mViewFactory = viewFactory;
	}

	@Override
	public View getView(int position, View cv, ViewGroup vg) {
		BaseTileView sw = (BaseTileView) cv;
		if (sw == null) {
			// A recycled view is reused as is; a new one is made by the factory for this tile's
			// type.
			sw = (BaseTileView) mViewFactory.getViewByType(getItem(position), mContext);
		}

		//判断是否合理
		if (sw != null && vg.getChildCount() == position) {
			sw.setData(getItem(position));
		}

		return sw;
	}

	@Override
	public int getItemViewType(int position) {
		// Out-of-range positions yield a null item and fall back to view type 0.
		if (getItem(position) == null) {
			return 0;
		}
		return mViewFactory.getViewType(getItem(position));
	}

	@Override
	public int getViewTypeCount() {
		return mViewFactory.getViewTypeCount();
	}

	@Override
	public int getCount() {
		return mTileHub == null ? 0 : getTiles().size();
	}

	protected List<BaseTile> getTiles() {
		return mTileHub.getTiles();
	}

	@Override
	public BaseTile getItem(int position) {
		if (position <0 || position >= getCount()) {
			return null;
		}
		return getTiles().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when earlier tiles are removed.
		return position;
	}

	public void destory() {
		mContext = null;
	}
}
