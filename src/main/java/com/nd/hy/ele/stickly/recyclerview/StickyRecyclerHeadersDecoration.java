package com.nd.hy.ele.stickly.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 粘性分组头：每组第一个条目上方留出分组头的高度并画出分组头；适配器允许吸顶时，
 * 第一个可见条目所在组的分组头停在列表顶部（加上 stickyMarginTop），被下一组的分组头往上推走。
 * 分组头按 id 缓存，数据整体变化后调用 invalidateHeaders 重建。
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerViewHeaderFooterAdapter mAdapter;
    // 分组头 id -> 已创建、已测量的分组头
    private final LongSparseArray<RecyclerView.ViewHolder> mHeaderViews = new LongSparseArray<>();
    // 适配器位置 -> 上一帧分组头画出的区域，供点击判断
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerViewHeaderFooterAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            View header = getHeaderView(parent, position);
            if (header != null) {
                outRect.set(0, header.getHeight(), 0, 0);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        mHeaderRects.clear();
        int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mAdapter.getHeaderId(position) < 0) {
                continue;
            }
            boolean sticky = layoutPos == 0 && mAdapter.isStickyEnable();
            if (!sticky && !hasNewHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            if (header == null) {
                continue;
            }
            int left = child.getLeft();
            int top = sticky ? getStickyTop(parent, child, header, position, layoutPos)
                    : (int) child.getY() - header.getHeight();
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            mHeaderRects.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
        }
    }

    /**
     * 吸顶分组头的顶部：不高于 stickyMarginTop，下一组的分组头到来时随之上移
     */
    private int getStickyTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int top = Math.max(mAdapter.stickyMarginTop(), (int) child.getY() - header.getHeight());
        long headerId = mAdapter.getHeaderId(position);
        for (int i = layoutPos + 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPos = parent.getChildAdapterPosition(next);
            if (nextPos == RecyclerView.NO_POSITION) {
                continue;
            }
            long nextId = mAdapter.getHeaderId(nextPos);
            if (nextId != headerId && hasNewHeader(nextPos)) {
                View nextHeader = getHeaderView(parent, nextPos);
                int nextHeaderTop = (int) next.getY() - (nextHeader == null ? 0 : nextHeader.getHeight());
                if (top + header.getHeight() > nextHeaderTop) {
                    top = nextHeaderTop - header.getHeight();
                }
                break;
            }
        }
        return top;
    }

    /**
     * 该位置的条目是否开始一个新组（有分组头，且与前一个条目的分组头不同）
     */
    private boolean hasNewHeader(int position) {
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || mAdapter.getHeaderId(position - 1) != headerId;
    }

    /**
     * 该位置条目的分组头 view；代理不给分组头时为 null
     */
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return null;
        }
        RecyclerView.ViewHolder holder = mHeaderViews.get(headerId);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent, headerId);
            if (holder == null) {
                return null;
            }
            mAdapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            mHeaderViews.put(headerId, holder);
        }
        return holder.itemView;
    }

    /**
     * 上一帧在 (x, y) 处画出的分组头所属的适配器位置，没有则为 NO_POSITION
     */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < mHeaderRects.size(); i++) {
            if (mHeaderRects.valueAt(i).contains(x, y)) {
                return mHeaderRects.keyAt(i);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 上一帧该位置分组头画出的区域，没有则为 null
     */
    public Rect getHeaderRect(int position) {
        return mHeaderRects.get(position);
    }

    public StickyRecyclerViewHeaderFooterAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 清掉缓存的分组头，下次绘制时按当前数据重建
     */
    public void invalidateHeaders() {
        mHeaderViews.clear();
        mHeaderRects.clear();
    }
}
