/*
 * Flattens a list of tag groups into one run of cells, one per child tag in group order, and lets
 * the user pick one child per group. getSearchTagInfo maps a flat position back to its group and
 * the child's index there, and getItem and each ViewHolder use that mapping. The pick is stored in
 * the group's selectPos, so clicking a cell updates the model, refreshes the list and reports the
 * chosen tag id to the listener. Unless showAll is set, getCount limits the cells to MAXROW rows
 * of 3, and isHideMore reports when that limit hides tags.
 */
package com.nd.hy.android.search.tag.view.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.utils.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.List;

public class EleSearchCategoryAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private List<SearchTag.SearchTagChild> dataList;

    /**
     * Row limit when showAll is false; rows are counted as 3 cells each.
     */
    private static final int MAXROW = 6;

    private boolean showAll = false;

    private OnSelectChangeListener onSelectChangeListener;

    private Context mContext;

    public List<SearchTag.SearchTagChild> getDataList() {
        return dataList;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public EleSearchCategoryAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        dataList = new ArrayList<>();

    }

    public void setDataList(List<SearchTag.SearchTagChild> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        int size = 0;
        for (SearchTag.SearchTagChild child : dataList){
            size += child.getChildren().size();
        }
        // Examples: 17 cells give 17 / 3 + 1 = 6 rows, within MAXROW, so 17 is returned; 20 cells
        // give 7 rows, so the count is cut to 18.
        if (showAll || size / 3 + 1 <= MAXROW) {
            return size;
        } else {
            return MAXROW * 3;
        }
    }

    @Override
    public Object getItem(int position) {
        SearchTagInfo info = getSearchTagInfo(position);
        // Null for a position past the last group's children.
        return info == null ? null : info.getSearchTagItem().getChildren().get(info.getIndex());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderView;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.hyest_list_item_search_category, null);
            holderView = new ViewHolder(convertView);
        } else {
            // The holder was stored as the view's tag by the ViewHolder constructor when the view
            // was first inflated.
            holderView = (ViewHolder) convertView.getTag();
        }
        holderView.populateView(position);

        return convertView;
    }

    public boolean isHideMore() {
        int size = 0;
        for (SearchTag.SearchTagChild child : dataList){
            size += child.getChildren().size();
        }
        // Examples: 18 children fit in MAXROW rows, so this returns false. 19 do not, so it returns
        // true.
        if (showAll || size <= MAXROW * 3) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    class SearchTagInfo{
        private SearchTag.SearchTagChild searchTagItem;
        private int index;

        public SearchTagInfo(SearchTag.SearchTagChild searchTagChild, int index) {
            searchTagItem = searchTagChild;
            this.index = index;
        }

        public SearchTag.SearchTagChild getSearchTagItem() {
            return searchTagItem;
        }

        public int getIndex() {
            return index;
        }
    }


    /**
     * Example: with groups of 2 and 3 children, position 3 skips the first group (num becomes 2)
     * and yields the second group with index 1; position 5 or beyond returns null.
     */
    private SearchTagInfo getSearchTagInfo(int position){
        int num = 0;
        for (SearchTag.SearchTagChild child : dataList){
            int _num = child.getChildren().size();
            if (position < _num + num){
                return new SearchTagInfo(child, position - num);
            }
            num += _num;
        }
        return null;
    }

    public class ViewHolder {
        public ViewHolder(View view) {
            view.setTag(this);
            tvCategoryName = (TextView) view.findViewById(R.id.tv_paper_seach_category_name);

            if (LayoutDirectionUtil.isLayoutDirectionRtl(mContext)) {
                //版本问题
                if (Build.VERSION.SDK_INT >= 17) {
                    tvCategoryName.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
            }

            mVBottomLine = view.findViewById(R.id.v_hyeec_bottom_divider);
        }

        private TextView tvCategoryName;
        private View mVBottomLine;

        public void populateView(final int position) {
            final int crtCount = getCount();
            SearchTagInfo info = getSearchTagInfo(position);
            // Each early return leaves a recycled cell showing whatever it last displayed.
            if (info == null){
                return;
            }
            final SearchTag.SearchTagChild searchTagItem = info.getSearchTagItem();
            final int index = info.getIndex();
            List<SearchTag.SearchTagChild> items = searchTagItem.getChildren();
            if (items == null){
                return;
            }
            final int crtSub = items.size();
            if (index >= crtSub){
                return;
            }
            SearchTag.SearchTagChild item = items.get(index);
            if (item != null){
                String name = item.getTitle();
                if (name != null) {
                    tvCategoryName.setVisibility(View.VISIBLE);
                    tvCategoryName.setText(name);
                    if (searchTagItem.getSelectPos() == index) {
                        tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.hyest_blue_fifthly_select));
                    } else {
                        tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.ele_font_black_blue_change_selector));
                    }

                    tvCategoryName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking the cell already picked does nothing, so a group's pick can
                            // be changed here but never cleared.
                            if (searchTagItem.getSelectPos() != index){
                                searchTagItem.setSelectPos(index);
                                notifyDataSetChanged();
                                if (onSelectChangeListener != null && searchTagItem.getChildren() != null && index < searchTagItem.getChildren().size()){
                                    onSelectChangeListener.OnSelectChangeListener(searchTagItem.getChildren().get(index).getTagId());
                                }
                            }
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
                    tvCategoryName.setVisibility(View.INVISIBLE);
                }
            }

            // Shows the divider under the last 3 cells of a group, except within the final 3 cells
            // of the list. Example: groups of 5 and 4 give 9 cells; position 4 (index 4 of 5)
            // shows it, while position 6 (index 1 of 4) falls in the final 3 cells and hides it.
            if (position < crtCount - 3 && index >= crtSub - 3) {
                mVBottomLine.setVisibility(View.VISIBLE);
            } else {
                mVBottomLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Receives the tag id of the newly picked child; it is not called when the pick is unchanged.
     */
    public interface OnSelectChangeListener {
        void OnSelectChangeListener(String tagId);
    }

}
