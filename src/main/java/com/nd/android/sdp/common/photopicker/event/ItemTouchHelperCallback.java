package com.nd.android.sdp.common.photopicker.event;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按拖动排序：移动时回调 {@link CallbackItemTouch#itemTouchOnMove}，增强模式
 * （{@link CallbackItemTouchV2}）另外回调拖动开始与结束
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final CallbackItemTouch mCallbackItemTouch;
    /**
     * 本次拖动开始与当前所在的位置，-1 表示没有拖动
     */
    private int mFromPosition = -1;
    private int mToPosition = -1;

    public ItemTouchHelperCallback(CallbackItemTouch callbackItemTouch) {
        mCallbackItemTouch = callbackItemTouch;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        mCallbackItemTouch.itemTouchOnMove(from, to);
        mToPosition = to;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            mFromPosition = viewHolder.getAdapterPosition();
            mToPosition = mFromPosition;
            if (mCallbackItemTouch instanceof CallbackItemTouchV2) {
                ((CallbackItemTouchV2) mCallbackItemTouch).itemTouchOnSelect(mFromPosition, viewHolder);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mFromPosition != -1 && mCallbackItemTouch instanceof CallbackItemTouchV2) {
            ((CallbackItemTouchV2) mCallbackItemTouch).itemTouchOnStop(mFromPosition, mToPosition);
        }
        mFromPosition = -1;
        mToPosition = -1;
    }
}
