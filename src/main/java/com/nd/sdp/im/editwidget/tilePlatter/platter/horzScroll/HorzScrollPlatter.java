/*
 * Shows tiles in a horizontally scrolling RecyclerView that keeps its items in a TileHub. Every
 * tile, edit-state, upload and lifecycle call is forwarded to that hub. init must run before tiles
 * change, because the adapter that each change notifies is created only there. When this list sits
 * inside another RecyclerView, touch interception keeps the outer list from taking the gesture,
 * except for a quick and nearly still touch.
 */
package com.nd.sdp.im.editwidget.tilePlatter.platter.horzScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.TileHub;
import com.nd.sdp.im.editwidget.tilePlatter.tile.IPlatterEventListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

import rx.Observable;

/**
 * 基于RecyclerView水平滚动布局的贴图板
 */
public class HorzScrollPlatter extends RecyclerView implements IPlatter {

    private TileHub mTileHub = null;

    private IPlatterEventListener mPlatterEvtListener = null;

    private HorzScrollAdapter mAdapter = null;

    /**
     * Holds the time of the last ACTION_DOWN in milliseconds, with the touch point kept in mCurX
     * and mCurY; all three go back to 0 on move, cancel or up.
     */
    private long mOnClickTimeOffset = 0;
    private float mCurX = 0;
    private float mCurY = 0;

    public HorzScrollPlatter(Context context) {
        super(context);
        initView();
        initData();
    }

    public HorzScrollPlatter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public HorzScrollPlatter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        initData();
    }

    private void initView() {
        // Horizontal and not reversed, so tiles run from the start edge in hub order.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initData() {
        mTileHub = new TileHub(getContext());
    }

    public void init(IRecyclerViewFactory viewFactory) {

        if (mTileHub == null) {
            mTileHub = new TileHub(getContext());
        }

        // Calling init again replaces the adapter but keeps the hub and its tiles.
        mAdapter = new HorzScrollAdapter(getContext(), mTileHub, viewFactory);
        setAdapter(mAdapter);
    }

    @Override
    public void addTile(BaseTile tile) {
        mTileHub.addTile(tile);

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

    @Override
    public void onStart() {
        mTileHub.onStart();
    }

    @Override
    public void onPause() {
        mTileHub.onPause();
    }

    @Override
    public void onResume() {
        mTileHub.onResume();
    }


    @Override
    public void onStop() {
        mTileHub.onStop();
    }

    @Override
    public void onDestroy() {
        mTileHub.onDestory();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 是此 View 获得事件的焦点，父 View 不要拦截
        ViewParent viewParent = this;
        // Walks up from this view to the nearest ancestor that is a RecyclerView; if there is
        // none, the loop ends with null and only the default interception runs.
        while (viewParent != null) {
            viewParent = viewParent.getParent();
            if (viewParent != null && viewParent instanceof RecyclerView) {
                break;
            }
        }

        if (viewParent != null) {
            // Set on every event before the switch, so the outer RecyclerView stays blocked unless
            // a case below lifts the block again.
            viewParent.requestDisallowInterceptTouchEvent(true);
            int action = e.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mOnClickTimeOffset = System.currentTimeMillis();
                    mCurX = e.getX();
                    mCurY = e.getY();

                    break;
                case MotionEvent.ACTION_MOVE:

                // MOVE and SCROLL fall through into the reset below, so the first such event after
                // DOWN clears the stored time and position; a later move then measures its time
                // from 0, which is far above 500 ms, so the block stays.
                case MotionEvent.ACTION_SCROLL:
                    long to = System.currentTimeMillis() - mOnClickTimeOffset;
                    int x = (int)Math.abs(e.getX() - mCurX);
                    int y = (int)Math.abs(e.getY() - mCurY);

                    // A touch counts as a tap while it lasts at most 500 ms and has moved under 10
                    // px on each axis. For example, DOWN at (100, 50) and MOVE at (105, 52) after
                    // 200 ms give x 5 and y 2, so the outer list may intercept again.
                    if (to <= 500 && x < 10 && y < 10) {
                        viewParent.requestDisallowInterceptTouchEvent(false);
                    }

                    // 继续执行下面的重置逻辑
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // These offsets are measured before the reset below, so UP and CANCEL run the
                    // same tap test against the values from DOWN; after a MOVE they see the zeroed
                    // values instead.
                    long timeOffset = System.currentTimeMillis() - mOnClickTimeOffset;
                    int xOffset = (int)Math.abs(e.getX() - mCurX);
                    int yOffset = (int)Math.abs(e.getY() - mCurY);
                    mOnClickTimeOffset = 0;
                    mCurX = 0;
                    mCurY = 0;

                    if (timeOffset <= 500 && xOffset < 10 && yOffset < 10) {

                        viewParent.requestDisallowInterceptTouchEvent(false);
                    }


                    break;
            }
        }

        // The default RecyclerView interception still decides the return value; the code above
        // only changes what the ancestor may do.
        return super.onInterceptTouchEvent(e);
    }

}
