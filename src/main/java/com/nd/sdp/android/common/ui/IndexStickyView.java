/*
 * Combines a vertical RecyclerView with a letter index bar on the right that work in both
 * directions. A touch on the index scrolls the list to the first item for that letter. Scrolling
 * the list moves the index selection to the letter of the first visible item. Section titles are
 * drawn by an NdIndexDecoration whose title attributes the setTitle methods change. The
 * isClickLetter flag links the two directions, so a jump started by the index does not feed back
 * into the index.
 */
package com.nd.sdp.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.adapter.NdIndexBaseAdapter;
import com.nd.sdp.android.common.ui.listener.NdLetterChangeListener;
import com.nd.sdp.android.common.ui.listener.NdStarClikListener;
import com.nd.sdp.android.common.ui.listener.OnClickLetterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理RecyclerView的索引，右侧有一个滑动的侧边栏，滚动到左右item的时候，头部会有悬停效果
 */
public class IndexStickyView extends RelativeLayout implements NdLetterChangeListener {

    private Context context;
    private NdIndexBaseAdapter adapter;
    private RecyclerView recyclerView;
    private NdIndexView indexView;
    // 右侧字符索引
    private List<String> customLetter = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;
    private NdIndexDecoration decoration;
    private NdIndexDecoration.TitleAttributes titleAttributes;
    private OnClickLetterListener clickLetterListener;

    // 是否在切换字母
    private boolean isClickLetter;

    public IndexStickyView(Context context) {
        super(context);
        init(context);
    }

    public IndexStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexStickyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        indexView = new NdIndexView(context);
        // The RecyclerView is added before the index view, so the index is drawn on top of the
        // list at the right edge.
        initRecycleView();
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(indexView, layoutParams);
        indexView.setOnTouchLetterChangeListener(this);
    }

    private void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        titleAttributes = new NdIndexDecoration.TitleAttributes(context);
        decoration = new NdIndexDecoration(titleAttributes);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView, layoutParams);
    }

    /**
     *
     * @param letter 触摸字符发生变化
     */
    @Override
    public void onLetterChange(String letter) {
        // Needs setAdapter to have been called first. -1 means the letter has no item, in which
        // case the list stays where it is but the click listener is still told.
        int position = adapter.getSortLettersFirstPosition(letter);
        isClickLetter = true;
        if (position != -1) {
            scrollToPosition(position, 0);
        }
        if (clickLetterListener != null) {
            clickLetterListener.onClickLetter(letter);
        }
    }

    /**
     * With a LinearLayoutManager the item is placed top pixels below the list's top edge; other
     * managers only scroll until the item is visible.
     */
    public void scrollToPosition(int position, int top) {
        if (recyclerView == null) {
            return;
        }

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, top);
        } else {
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    public void scrollToPosition(int position) {
        scrollToPosition(position, 0);
    }

    public void setAdapter(NdIndexBaseAdapter adapter) {
        // A null adapter is ignored and the previous one stays in place.
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * @param sections 索引目录
     */
    public void setData(List<String> sections) {
        indexView.setLetters(sections);
    }

    /**
     * @param sourceSections 全部
     * @param customSections 索引目录
     */
    public void setData(List<String> sourceSections, List<String> customSections) {
        customLetter = customSections;
        indexView.setLetters(sourceSections, customSections);
    }

    public void setShowStar(boolean isShowStar) {
        indexView.setShowStar(isShowStar);
    }

    public void setWellPosition(int position) {
        indexView.setWellPosition(position);
    }

    public void setOnTouchStarListener(NdStarClikListener onTouchStarListener) {
        indexView.setOnTouchStarListener(onTouchStarListener);
    }

    public void scrollTop() {
        if (recyclerView != null) {
            recyclerView.getLayoutManager().scrollToPosition(0);

        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (titleAttributes != null) {
            titleAttributes.setTextColor(color);
        }
    }

    public void setTitleSize(@Dimension int size) {
        if (titleAttributes != null) {
            titleAttributes.setTextSize(size);
        }
    }

    public void setTitleBgColor(@ColorInt int color) {
        if (titleAttributes != null) {
            titleAttributes.setBackgroundColor(color);
        }
    }

    public void setTitleHeight(@Dimension int height) {
        if (titleAttributes != null) {
            titleAttributes.setItemHeight(height);
        }
    }

    public NdIndexView getIndexView() {
        return indexView;
    }

    public void setClickLetterListener(OnClickLetterListener listener) {
        this.clickLetterListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isClickLetter) {
                isClickLetter = false;
                return;
            }
            // Positions below headerViewsSize are header rows. For example, with 2 headers and the
            // first visible item at 5, position 3 is used for the sort-letter lookup. With the
            // first visible item at 1, position is -1 and the header branch runs instead.
            int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int headerViewsSize = adapter.getHeaderViewSize();

            int position = firstPosition - headerViewsSize;
            if (headerViewsSize > 0 && position < 0) {
                // This equals firstPosition, the index of the visible header. With 2 headers and
                // customLetter ["A","B"], header 1 selects the index entry for "B".
                int selectPosition = position + headerViewsSize;
                if (customLetter.size() == headerViewsSize && customLetter.size()> selectPosition) {
                    int selectLetterPosition = indexView.getPosition(customLetter.get(selectPosition));
                    indexView.setSelectPosition(selectLetterPosition);
                } else {
                    int selectLetterPosition = 0;
                    for (int i= 0; i < customLetter.size(); i++) {
                        selectLetterPosition = indexView.getPosition(customLetter.get(i));
                    }
                    indexView.setSelectPosition(selectLetterPosition);
                }
            }


            // Only a non-header position within the adapter's item count is mapped to a letter.
            // That letter's index in the bar becomes the selected entry, which can replace the
            // selection made in the header branch above.
            if (position >= 0 && position < adapter.getItemCount()) {
                String currentLetter = adapter.getSortLetters(position);
                //设置右侧触摸索引的状态
                indexView.setSelectPosition(indexView.getPosition(currentLetter));
            }
        }
    }

}
