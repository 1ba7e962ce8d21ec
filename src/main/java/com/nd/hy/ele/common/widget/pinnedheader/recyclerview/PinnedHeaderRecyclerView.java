/*
 * Draws a copy of the nearest section header above the first visible row on top of a RecyclerView
 * that uses a LinearLayoutManager and an adapter implementing PinnedHeaderAdapter. After the
 * children are drawn, dispatchDraw calls createPinnedHeader. That method checks the adapter and
 * walks back from the first visible position to the nearest pinned view type. When the position or
 * its data string changes, it creates, binds, measures and lays out a private header view.
 * dispatchDraw then shifts that view up while the next header pushes into it, and
 * dispatchTouchEvent forwards taps in the header area to it.
 */
package com.nd.hy.ele.common.widget.pinnedheader.recyclerview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.HashMap;
import java.util.Map;

public class PinnedHeaderRecyclerView extends RecyclerView {

    /**
     * Set only to an adapter that implements PinnedHeaderAdapter, otherwise null, so the casts to
     * PinnedHeaderAdapter elsewhere hold.
     */
    RecyclerView.Adapter mAdapter = null;
    /**
     * Adapter position the pinned header was built from; -1 means no header is built.
     */
    private int mHeaderPosition = -1;
    /**
     * Vertical offset used when drawing and hit-testing the pinned header; 0 unless the next
     * header row is pushing it upward.
     */
    private int mPinnedHeaderTop;
    /**
     * View from a holder created only for pinning; it is never added as a child, so it is
     * measured, laid out and drawn by hand.
     */
    private View mPinnedHeaderView;
    /**
     * Data string of the header last bound, compared so the view is rebuilt when the same position
     * carries new data.
     */
    private String mPinnedHeaderData;
    /**
     * Records that ACTION_DOWN landed on the pinned header, so ACTION_UP is forwarded only to
     * finish a press that started there.
     */
    private boolean mActionDownHappened;

    /**
     * Caches isPinnedViewType answers per view type, so the adapter is asked once per type until
     * the cache is cleared.
     */
    Map<Integer, Boolean> mPinnedViewTypes = new HashMap<>();

    /**
     * Contract the adapter must implement to get a pinned header: which view types are section
     * headers, and a string per header position whose change forces a rebind.
     */
    public interface PinnedHeaderAdapter {
        String getPinnedHeaderData(int position);
        boolean isPinnedViewType(int viewType);
    }

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after super.dispatchDraw so the copy paints over the rows; the header is rebuilt
        // only when needed.
        createPinnedHeader();
        if (mPinnedHeaderView != null) {
            // The header is laid out at top 0, so this probes just below its bottom. Example: with
            // a 48 px header the probe is at y 49; if a header row there has top 30, the offset
            // becomes 30 - 48 = -18 and the copy is drawn 18 px higher, as if pushed.
            int padding = mPinnedHeaderView.getTop() + mPinnedHeaderView.getHeight() + 1;
            View child = findChildViewUnder(canvas.getWidth() / 2, padding);
            if (isHeaderView(child)) {
                mPinnedHeaderTop = child.getTop() - mPinnedHeaderView.getHeight();
            } else {
                mPinnedHeaderTop = 0;
            }
            // When position 0 is the header and the first item is fully visible, the real row
            // already shows it, so drawing the copy is skipped.
            if (mHeaderPosition == 0) {
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager)
                        .findFirstCompletelyVisibleItemPosition() == 0) {
                    return;
                }
            }
            // The translate is undone by restore so later drawing on this canvas is not shifted.
            canvas.save();
            canvas.translate(0, mPinnedHeaderTop);
            mPinnedHeaderView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();
        // Each gesture starts with the flag cleared.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mActionDownHappened = false;
        }
        //当第一个View完全可见时，不再执行触摸逻辑
        if(mHeaderPosition == 0) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager)
                    .findFirstCompletelyVisibleItemPosition() == 0) {
                return super.dispatchTouchEvent(ev);
            }
        }
        // Only events inside the header's area while it is not being pushed (offset 0) are taken;
        // every such event, moves included, is consumed and never reaches the rows beneath.
        if (mPinnedHeaderView != null && touchY >= 0 && touchY <= mPinnedHeaderTop + mPinnedHeaderView.getHeight()
                && mPinnedHeaderTop == 0) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // The offset is 0 here, so the location is unchanged; the event is sent straight
                // to the header view because it has no parent to route it.
                ev.setLocation(touchX, touchY + mPinnedHeaderTop);
                mPinnedHeaderView.dispatchTouchEvent(ev);
                invalidate();
                mActionDownHappened = true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (mActionDownHappened) {
                    ev.setLocation(touchX, touchY + mPinnedHeaderTop);
                    mPinnedHeaderView.dispatchTouchEvent(ev);
                    // Clears the pressed state the forwarded down may have set; invalidate redraws
                    // the copy, which only repaints along with the list.
                    mPinnedHeaderView.setPressed(false);
                    invalidate();
                }
                mActionDownHappened = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void createPinnedHeader() {
        checkCache();
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // An empty list yields -1 here, which makes findPinnedHeaderPosition skip its loop and
            // return -1.
            int pinnedHeaderPos = findPinnedHeaderPosition(((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition());
            // No header at or above the first visible row, so the built view is dropped and
            // nothing is drawn.
            if (pinnedHeaderPos == -1) {
                disableCache();
            } else if (pinnedHeaderPos >= 0) {
                // Rebuilds when the header position changes or the adapter now reports different
                // data for it; otherwise the existing view is reused on every frame.
                if (mHeaderPosition != pinnedHeaderPos
                        || !mPinnedHeaderData.equals(((PinnedHeaderAdapter) mAdapter)
                        .getPinnedHeaderData(mHeaderPosition))) {
                    mHeaderPosition = pinnedHeaderPos;
                    int viewType = mAdapter.getItemViewType(pinnedHeaderPos);
                    // A new holder is created instead of one from the recycler, so the pinned copy
                    // never shares a view with a visible row.
                    RecyclerView.ViewHolder holder = mAdapter.createViewHolder(this, viewType);
                    mAdapter.bindViewHolder(holder, pinnedHeaderPos);
                    mPinnedHeaderData = ((PinnedHeaderAdapter) mAdapter).getPinnedHeaderData(mHeaderPosition);
                    mPinnedHeaderView = holder.itemView;
                    // A freshly created item view may have no layout params; MATCH_PARENT width
                    // and WRAP_CONTENT height are assumed then, and the height spec below is read
                    // from them.
                    ViewGroup.LayoutParams layoutParams = mPinnedHeaderView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        mPinnedHeaderView.setLayoutParams(layoutParams);
                    }
                    // For RTL, just flip it
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // Direction is taken from the application's configuration and only ever
                        // set to RTL; otherwise the view keeps its own direction.
                        Configuration configuration = AppContextUtil.getContext().getResources().getConfiguration();
                        if(configuration.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                            mPinnedHeaderView.setLayoutDirection(LAYOUT_DIRECTION_RTL);
                        }
                    }

                    int measureSpecWidth = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                            MeasureSpec.EXACTLY);
                    int measureSpecHeight;
                    int measureSpecHeightMode;
                    // The height spec comes from the layout params height: wrap-content becomes
                    // AT_MOST, anything else EXACTLY, and the size is capped at the list's inner height.
                    int oldMeasureSpecHeightMode = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                            ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
                    // Examples with an inner height of 800: WRAP_CONTENT gives AT_MOST 800,
                    // MATCH_PARENT gives EXACTLY 800, and a fixed 120 gives EXACTLY 120.
                    int oldMeasureSpecHeight = layoutParams.height >= 0 ? layoutParams.height : Integer.MAX_VALUE;
                    if (oldMeasureSpecHeightMode == MeasureSpec.UNSPECIFIED) {
                        measureSpecHeightMode = MeasureSpec.EXACTLY;
                    } else {
                        measureSpecHeightMode = oldMeasureSpecHeightMode;
                    }
                    int maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                    if (oldMeasureSpecHeight > maxHeight) {
                        oldMeasureSpecHeight = maxHeight;
                    }
                    measureSpecHeight = MeasureSpec.makeMeasureSpec(oldMeasureSpecHeight, measureSpecHeightMode);
                    mPinnedHeaderView.measure(measureSpecWidth, measureSpecHeight);
                    // Laid out at 0,0 so its top is 0, which dispatchDraw relies on when probing
                    // below it and translating.
                    mPinnedHeaderView.layout(0, 0, mPinnedHeaderView.getMeasuredWidth(),
                            mPinnedHeaderView.getMeasuredHeight());
                }
            }
        }
    }

    /**
     * Walks back from the given position to the nearest pinned view type. Returns -1 when there is
     * no accepted adapter, when the position is past the item count, or when no pinned type is
     * found.
     */
    private int findPinnedHeaderPosition(int fromPosition) {
        if (mAdapter == null || fromPosition > mAdapter.getItemCount()) {
            return -1;
        }
        for (int pos = fromPosition; pos >= 0; pos--) {
            if (isPinnedViewType(mAdapter.getItemViewType(pos))) {
                return pos;
            }
        }
        return -1;
    }


    private boolean isPinnedViewType(int viewType) {
        if (!mPinnedViewTypes.containsKey(viewType)) {
            mPinnedViewTypes.put(viewType, ((PinnedHeaderAdapter) mAdapter).isPinnedViewType(viewType));
        }
        return mPinnedViewTypes.get(viewType);
    }

    private boolean isHeaderView(View v) {
        int position = getChildAdapterPosition(v);
        if (position != -1) {
            int viewType = mAdapter.getItemViewType(position);
            return isPinnedViewType(viewType);
        }
        return false;
    }

    /**
     * Runs on every draw; swapping the adapter clears all cached header state and type answers,
     * since positions and types from the old adapter no longer apply.
     */
    private void checkCache() {
        RecyclerView.Adapter adapter = getAdapter();
        if (mAdapter != adapter) {
            disableCache();
            if (adapter instanceof PinnedHeaderAdapter) {
                mAdapter = adapter;
            } else {
                mAdapter = null;
            }
        }
    }

    private void disableCache() {
        mPinnedHeaderData = null;
        mPinnedHeaderView = null;
        mHeaderPosition = -1;
        mPinnedHeaderTop = 0;
        mPinnedViewTypes.clear();
    }



}
