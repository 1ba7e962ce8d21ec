/*
 * Shows tiles in a grid that does not scroll and forwards every tile operation to one TileHub,
 * which holds the tiles, their added and deleted sets and the edit flag. The hub is made in the
 * constructor, but the adapter that draws the hub's tiles through an IViewFactory is made only in
 * init. So init must run before addTile, removeTile or clearAllTiles, each of which changes the
 * hub and then tells the adapter to redraw. Of the lifecycle callbacks, only onPause and onDestroy
 * reach the hub.
 */
package com.nd.sdp.im.editwidget.tilePlatter.platter.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.res.widget.CommonSdpNoScrollGridView;
import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IViewFactory;
import com.nd.sdp.im.editwidget.tilePlatter.platter.TileBaseAdapter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.TileHub;
import com.nd.sdp.im.editwidget.tilePlatter.tile.IPlatterEventListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

import rx.Observable;

/**
 * 基于GridView布局的贴图板
 */
public class GridPlatter extends LinearLayout implements IPlatter {

    /**
     * Set from the inflated layout in initView; init later gives it the adapter.
     */
    private CommonSdpNoScrollGridView gv_files;// 图片列表

    private TileHub mTileHub = null;

    private IPlatterEventListener mPlatterEvtListener = null;
    private TileBaseAdapter mAdapter = null;


    public GridPlatter(Context context) {
        super(context);
        initView();
        initData();
    }

    public GridPlatter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public GridPlatter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates straight into this LinearLayout with attach set to true, so findViewById below
        // finds the grid among this view's own children.
        inflater.inflate(R.layout.grid_platter_layout, this, true);

        setOrientation(LinearLayout.VERTICAL);

        // 初始化文件列表
        gv_files = (CommonSdpNoScrollGridView) findViewById(R.id.gv_files);

    }

    private void initData() {
        mTileHub = new TileHub(getContext());
    }

    public void init(IViewFactory viewFactory) {
        // Normally false, because every constructor already runs initData; tiles added to the
        // existing hub are kept.
        if (mTileHub == null) {
            mTileHub = new TileHub(getContext());
        }

        // A second call builds a new adapter over the same hub, so tiles already in the hub are
        // shown again rather than lost.
        mAdapter = new TileBaseAdapter(getContext(), mTileHub, viewFactory);
        gv_files.setAdapter(mAdapter);
    }

    @Override
    public void addTile(BaseTile tile) {
        mTileHub.addTile(tile);

        // Redraws the whole grid after the hub changes; if init has not run yet, mAdapter is still
        // null at this point.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeTile(BaseTile tile) {
        mTileHub.removeTile(tile);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearAllTiles() {
        mTileHub.clearAllTile();

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<BaseTile> getAllTiles() {
        return mTileHub.getTiles();
    }

    @Override
    public List<BaseTile> getAddTiles() {
        return mTileHub.getAddTiles();
    }

    @Override
    public List<BaseTile> getDelTiles() {
        return mTileHub.getDelTiles();
    }

    @Override
    public boolean contains(BaseTile tile) {
        return mTileHub.contains(tile);
    }

    @Override
    public boolean isChanged() {
        return mTileHub.isTilesChanged();
    }

    @Override
    public List<BaseTile> getExistedTiles(Class tileViewClass) {
        return mTileHub.getExistedTiles(tileViewClass);
    }

    @Override
    public void backUpTiles() {
        mTileHub.backupTiles();
    }

    @Override
    public void setEditable(boolean editable) {
        mTileHub.setEditable(editable);
    }

    @Override
    public boolean isEditable() {
        return mTileHub.isEditable();
    }

    @Override
    public void setPlatterEvtListener(IPlatterEventListener evtListener) {
        mPlatterEvtListener = evtListener;
    }

    @Override
    public Observable<UploadProgress> getUploadTileProgressObservable() {
        return mTileHub.getUploadTileProgressObservable();
    }

    @Override
    public Observable<UploadProgress> getUploadTileCompletedObservable() {
        return mTileHub.getUploadTileCompletedObservable();
    }

    /**
     * Does nothing; this platter sends no start, resume or stop call to the hub, only pause and
     * destroy.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        mTileHub.onPause();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        mTileHub.onDestory();
    }

}
