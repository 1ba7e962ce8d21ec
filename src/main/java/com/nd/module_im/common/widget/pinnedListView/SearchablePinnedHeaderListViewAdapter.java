package com.nd.module_im.common.widget.pinnedListView;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带字母分组标题（列表顶部固定显示当前分组）且可按关键字过滤的列表适配器。
 * 过滤中的列表不显示分组标题。
 */
public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter implements SectionIndexer,
        Filterable, AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private SectionIndexer mSectionIndexer;
    private int mPinnedHeaderTextColor;
    private int mPinnedHeaderBackgroundColor;
    /**
     * 过滤结果，null 表示未过滤
     */
    private List<T> mFilteredList;
    private Filter mFilter;

    /**
     * @return 数据项是否匹配关键字
     */
    public abstract boolean doFilter(T item, CharSequence constraint);

    public abstract List<T> getOriginalList();

    public CharSequence getSectionTitle(int sectionIndex) {
        return String.valueOf(getSections()[sectionIndex]);
    }

    public void setSectionIndexer(SectionIndexer indexer) {
        mSectionIndexer = indexer;
    }

    public void setPinnedHeaderTextColor(int color) {
        mPinnedHeaderTextColor = color;
    }

    public void setPinnedHeaderBackgroundColor(int color) {
        mPinnedHeaderBackgroundColor = color;
    }

    private List<T> getShowList() {
        return mFilteredList != null ? mFilteredList : getOriginalList();
    }

    private boolean isFiltering() {
        return mFilteredList != null;
    }

    @Override
    public int getCount() {
        List<T> list = getShowList();
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return getShowList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return mSectionIndexer == null ? new Object[0] : mSectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return mSectionIndexer == null ? -1 : mSectionIndexer.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return mSectionIndexer == null ? -1 : mSectionIndexer.getSectionForPosition(position);
    }

    /**
     * 分组的第一项显示分组标题；分组最后一项隐藏分隔线
     */
    protected void bindSectionHeader(TextView headerView, View dividerView, int position) {
        int section = isFiltering() ? -1 : getSectionForPosition(position);
        if (headerView != null) {
            if (section >= 0 && getPositionForSection(section) == position) {
                headerView.setText(getSectionTitle(section));
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
        }
        if (dividerView != null) {
            boolean lastInSection = section >= 0 && getPositionForSection(section + 1) == position + 1;
            dividerView.setVisibility(lastInSection ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getPinnedHeaderState(int position) {
        if (isFiltering() || mSectionIndexer == null || position < 0 || position >= getCount()) {
            return PINNED_HEADER_GONE;
        }
        int section = getSectionForPosition(position);
        if (section < 0) {
            return PINNED_HEADER_GONE;
        }
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section = getSectionForPosition(position);
        if (section < 0 || !(header instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) header;
        textView.setText(getSectionTitle(section));
        textView.setTextColor(mPinnedHeaderTextColor);
        textView.setBackgroundColor(mPinnedHeaderBackgroundColor);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            PinnedHeaderListView listView = (PinnedHeaderListView) view;
            listView.configureHeaderView(firstVisibleItem - listView.getHeaderViewsCount());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    List<T> original = getOriginalList();
                    if (constraint == null || constraint.length() == 0 || original == null) {
                        return results;
                    }
                    List<T> matched = new ArrayList<>();
                    for (T item : new ArrayList<>(original)) {
                        if (doFilter(item, constraint)) {
                            matched.add(item);
                        }
                    }
                    results.values = matched;
                    results.count = matched.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mFilteredList = (List<T>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }
}
