/*
 * RecyclerView adapter that reads its items live from a TileHub's tile list. For each position it
 * asks an IRecyclerViewFactory for the view type, and for each type it asks the same factory for
 * the view to create.
 */
package com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.im.editwidget.tilePlatter.platter.TileHub;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseTileView;

public class HorzScrollAdapter extends RecyclerView.Adapter {

    protected Context mContext;
    protected TileHub mTileHub = null;
    protected IRecyclerViewFactory mViewFactory;


    public HorzScrollAdapter(Context context, TileHub tileHub, IRecyclerViewFactory viewFactory) {
        mContext = context;
        mTileHub = tileHub;
        mViewFactory = viewFactory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory must return a BaseTileView for every type it reports, or this cast throws;
        // that view becomes the holder's itemView.
        BaseTileView tileView = (BaseTileView) mViewFactory.getViewByType(viewType, mContext);

        return new ItemHolder(tileView);
    }

    /**
     * Binds from the hub's current list on every call, so the adapter keeps no copy of its own.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseTileView)holder.itemView).setData(mTileHub.getTiles().get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the tile at this position, so positions follow the order of the
        // hub's list, the same list used for binding.
        return mViewFactory.getViewType(mTileHub.getTiles().get(position));
    }

    @Override
    public int getItemCount() {
        // Zero when either the hub or its list is null.
        return mTileHub == null || mTileHub.getTiles() == null ? 0 : mTileHub.getTiles().size();
    }



    protected static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
