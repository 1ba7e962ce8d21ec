/*
 * Draws sticky section headers over a RecyclerView and reserves room for them. getItemOffsets
 * pushes down each item the adapter says has a header, by that header's height. onDrawOver paints
 * headers on top of the list, pins the first visible item's header to the top edge and records
 * where each header was painted in mHeaderRects. Header views come from getHeader, which builds,
 * measures and lays out one view per group and caches it in mHeaderViews until clearCache runs.
 * The touch listener reads mHeaderRects through findHeaderPositionUnder and findHeaderClickView,
 * so those answers describe only the last drawn frame.
 */
package com.nd.hy.ele.common.widget.stickyheader.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.common.widget.util.StickyLog;

/**
 * 实现RecyclerItemDecoration的粘性头部
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    // 记录Header的Rect
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();
    //记录RecyclerView中，一种Header对应一个view。复用机制：当绘制到邻接的item的相同的header时，复用前面的view
    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private StickyRecyclerViewAdapter mAdapter;

    public StickyHeaderDecoration(StickyRecyclerViewAdapter recyclerViewAdapter) {
        mAdapter = recyclerViewAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Children being removed or not yet bound report NO_POSITION; such items get a zero top
        // offset.
        int pos = parent.getChildAdapterPosition(view);
        // Header所占高度
        int height = 0;
        if (pos != RecyclerView.NO_POSITION && hasHeader(pos)) {
            // getHeader returns an already measured and laid-out view, so getHeight is its real
            // height even before the header has been drawn.
            View header = getHeader(parent, pos);
            height = header.getHeight();
        }
        // Only the top inset is set, so the item moves down by exactly the header height and the
        // header is painted into that gap.
        outRect.set(0, height, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        StickyLog.d("onDrawOver");
        // Rects are rebuilt from scratch each frame, so a header that has scrolled away no longer
        // answers hit tests.
        mHeaderRects.clear();
        // Header存在与否与它吸附的Item有关
        StickyLog.d("count:" + parent.getChildCount());
        // preGroup holds the group of the last header drawn in this pass; -1 means none yet.
        int preGroup = -1;
        for (int layoutPos = 0; layoutPos < parent.getChildCount(); layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            // 获取Item的位置
            int adapterPos = parent.getChildAdapterPosition(child);
            // The first visible child is always considered, so its group's header sticks to the
            // top even when that child has no header of its own; later children count only when
            // the adapter says they have a header.
            if (adapterPos != RecyclerView.NO_POSITION && (layoutPos == 0 || hasHeader(adapterPos))) {
                int group = mAdapter.getHeaderGroup(adapterPos);
                StickyLog.d(layoutPos + "," + adapterPos + "," + group);
                // A group equal to preGroup is skipped so one header is not painted twice, and
                // negative groups get no header. Example: visible children in groups 2,2,3 with
                // hasHeader true only for the third: child 0 draws group 2 pinned, child 1 fails
                // hasHeader, child 2 draws group 3 above itself.
                if (preGroup != group && group > -1) {
                    View header = getHeader(parent, adapterPos);
                    // Draw Header
                    c.save();
                    int left = child.getLeft();
                    int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
                    // The header was laid out at 0,0, so translating the canvas places it; save
                    // and restore keep the shift out of later drawing.
                    c.translate(left, top);
                    header.draw(c);
                    c.restore();
                    // Keyed by adapter position, which the touch listener later passes back to
                    // getHeader to reach the same cached view.
                    mHeaderRects.put(adapterPos,
                            new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
                    preGroup = group;
                }
            }
        }
    }

    /**
     * Scans the rects painted in the last onDrawOver and returns the adapter position of the first
     * one containing the point, in parent coordinates, or NO_POSITION.
     */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < mHeaderRects.size(); i++) {
            Rect rect = mHeaderRects.get(mHeaderRects.keyAt(i));
            if (rect.contains(x, y)) {
                return mHeaderRects.keyAt(i);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * The child's offset inside the header comes from the two window locations and is added to the
     * painted header rect that holds the point. Example: header painted at (0,120), child 200 px
     * right and 10 px down of the header origin, 40x30 in size, gives the test rect
     * (200,130,240,160). A null child, or a point outside every painted header, gives false.
     */
    public boolean findHeaderClickView(View header, View child, int x, int y) {
        if (null == child) {
            return false;
        }
        boolean find = false;
        int[] locationInWindowHeader = getLocationInWindow(header);
        int[] locationInWindowChild = getLocationInWindow(child);
        int left = (locationInWindowChild[0] - locationInWindowHeader[0]);
        int top = (locationInWindowChild[1] - locationInWindowHeader[1]);
        for (int i = 0; i < mHeaderRects.size(); i++) {
            Rect rect = mHeaderRects.get(mHeaderRects.keyAt(i));
            if (rect.contains(x, y)) {
                find = true;
                left = rect.left + left;
                top = rect.top + top;
                break;
            }
        }
        if (find) {
            Rect rect = new Rect();
            rect.set(left, top, left + child.getWidth(), top + child.getHeight());
            return rect.contains(x, y);
        }
        return false;
    }

    //region Header相关的方法

    private boolean hasHeader(int adapterPos) {
        return mAdapter.hasHeader(adapterPos);
    }

    /**
     * 创建Header
     */
    public View getHeader(RecyclerView parent, int pos) {
        // The cache key is the group, not the position, so all items of a group share one header
        // view, populated from the first position that asked for it.
        int group = mAdapter.getHeaderGroup(pos);
        View headerView = mHeaderViews.get(group);
        if (null == headerView) {
            StickyHeaderViewHolder viewHolder = mAdapter.onCreateHeaderViewHolder(parent);
            headerView = viewHolder.itemView;
            int g = mAdapter.getHeaderGroup(pos);
            Object data = mAdapter.getHeaderData(g);
            // populateView runs only when the view is created; later changes to the group's data
            // show only after clearCache empties the cache.
            viewHolder.populateView(pos, g, data);
            // 先宽度填满RecyclerView
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            // 考虑RecyclerView的padding，宽度-padding，高度-padding
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);
            headerView.measure(childWidthSpec, childHeightSpec);
            // Laying out at 0,0 gives the view its size without placing it; onDrawOver places it
            // by translating the canvas.
            headerView.layout(0, 0,
                    headerView.getMeasuredWidth(), headerView.getMeasuredHeight());//宽高
            mHeaderViews.put(group, headerView);
        }
        return headerView;
    }

    /**
     * 为获取正确的位置，上推Header
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = header.getHeight();
        // By default a header sits right above its item, whose getY already includes the top
        // offset added in getItemOffsets.
        int top = ((int) child.getY()) - headerHeight;
        // Only the pinned header of the first visible child is pushed or clamped; headers of other
        // children keep their natural top.
        if (layoutPos == 0) {
            int count = parent.getChildCount();
            int g = mAdapter.getHeaderGroup(adapterPos);
            // 找出当前的Header和下一个Header
            for (int i = layoutPos + 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    int nextGroup = mAdapter.getHeaderGroup(adapterPosHere);
                    // The scan stops at the first later child with a different, non-negative
                    // group; that group's header pushes the pinned one up.
                    if (g != nextGroup && nextGroup > -1) {
                        // 下一个和当前的不一样
                        // 改变mHeader相关items的顶部偏移，有种把Header往上推的意思
                        View nextHeader = getHeader(parent, adapterPosHere);
                        // Example: both headers 50 px tall and the next group's item at y=80 give
                        // 80-100 = -20; the pinned header spans -20 to 30 and the next header, at
                        // 80-50 = 30, meets it edge to edge.
                        int pushedTop = (int) parent.getChildAt(i).getY() - (headerHeight + nextHeader.getHeight());
                        if (pushedTop < 0) {
                            return pushedTop;
                        }
                        // With room left (pushedTop >= 0) the scan ends and the clamp below
                        // applies.
                        break;
                    }
                }
            }
            // 这个很重要：当都是同个Header的时候，需把top设为>=0，
            // 否则一滑动的话相同Header会跟着一起跑，因为top一直在变。
            top = Math.max(0, top);
        }
        return top;
    }

    /**
     * Asked by the touch listener after a whole-header click to decide whether to drop the cached
     * headers.
     */
    public boolean clearCacheWhenClickItem() {
        return mAdapter.clearCacheWhenClickItem();
    }

    /**
     * 清理Cache
     */
    public void clearCache() {
        // Emptying mHeaderViews makes getHeader rebuild, repopulate and remeasure each header on
        // next use; the rects refill on the next draw.
        mHeaderRects.clear();
        mHeaderViews.clear();
    }

    //endregion

    private int[] getLocationInWindow(View target) {
        int localtionIntWindow[] = new int[2];
        target.getLocationInWindow(localtionIntWindow);
        // When either window coordinate is 0, the left and top of the global visible rect are used
        // instead.
        if (localtionIntWindow[0] == 0 || localtionIntWindow[1] == 0) {
            Rect rect = new Rect();
            target.getGlobalVisibleRect(rect);
            localtionIntWindow[0] = rect.left;
            localtionIntWindow[1] = rect.top;
        }
        return localtionIntWindow;
    }
}
