package nd.sdp.elearning.autoform.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的流式布局: 项从左到右排, 排不下时换行; 所有项一次排出(列表随内容变高, 不自己滚动)
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final Context mContext;

    public FlowLayoutManager(Context context) {
        mContext = context;
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullWidth = width + lp.leftMargin + lp.rightMargin;
            if (left + fullWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(view, left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + width,
                    top + lp.topMargin + height);
            left += fullWidth;
            lineHeight = Math.max(lineHeight, height + lp.topMargin + lp.bottomMargin);
        }
    }

    public Context getContext() {
        return mContext;
    }
}
