/*
 * Backs an expandable list of tag groups: each group is a top-level tag, and its children are laid
 * out three per row, with deeper levels reached through a child-tag dialog opened from a cell's
 * arrow. Selection lives in the tags themselves: a tag's selectPos is the index of its chosen
 * child, or -1, so a chain of selectPos values from a group down to a tag holding -1 marks one
 * chosen leaf per group. Cell clicks and the dialog callback edit these chains, then
 * refreshSelectTagIds rebuilds the id list from them, tells the listener and the list redraws. To
 * restore earlier choices, setSelectTagIds must be called before setSearchTagList, which walks the
 * new tree and rebuilds the chains from the ids.
 */
package com.nd.hy.android.search.tag.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.dialogfragment.ChildTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.utils.EleTagDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签适配器
 */
public class EleTagDialogAdapter extends BaseExpandableListAdapter {

    /**
     * Created once from the activity and shared by group and child rows, so each inflate uses the
     * activity's context.
     */
    private LayoutInflater mLayoutInflater;
    // 布局的列数
    private static final int COL_MAX = 3;
    // Fragment Activity
    private FragmentActivity mFragmentActivity;
    // 所有的tag
    private List<SearchTag.SearchTagChild> searchTagList;
    // 选择项改变监听器
    private OnSelectChangeListener onSelectChangeListener;
    //当前已选tagId 的列表
    private List<String> selectTagIds;

    /**
     * 构造
     *
     * @param mFragmentActivity FragmentActivity
     */
    public EleTagDialogAdapter(FragmentActivity mFragmentActivity) {
        // Both lists start empty and non-null, so the adapter reports zero groups and
        // refreshSelectTagIds or reset can run before any data arrives.
        this.mFragmentActivity = mFragmentActivity;
        this.mLayoutInflater = LayoutInflater.from(mFragmentActivity);
        searchTagList = new ArrayList<>();
        selectTagIds = new ArrayList<>();
    }

    /**
     * 父标签数量
     *
     * @return count
     */
    @Override
    public int getGroupCount() {
        // One group per top-level tag; after setSearchTagList this is the caller's own list, not a
        // copy.
        return searchTagList.size();
    }

    /**
     * 子标签行数（子标签按COL_MAX 列分行显示）
     *
     * @param i int
     * @return int
     */
    @Override
    public int getChildrenCount(int i) {
        SearchTag.SearchTagChild parentTag = searchTagList.get(i);
        if (parentTag != null) {
            List<SearchTag.SearchTagChild> childList = parentTag.getChildren();
            if (childList != null) {
                int num = childList.size();
                // Ceiling division by COL_MAX: 7 children give 7/3 = 2 full rows plus 1 for the
                // remainder, so 3 rows; 6 children give exactly 2.
                return (num / COL_MAX) + (num % COL_MAX != 0 ? 1 : 0);
            }
        }
        // A null group or null child list yields no rows, which keeps getChildView from being
        // asked to bind a row for it.
        return 0;
    }

    /**
     * 父标签
     *
     * @param i int
     * @return SearchTagChild
     */
    @Override
    public SearchTag.SearchTagChild getGroup(int i) {
        return searchTagList.get(i);
    }

    /**
     * 根据parent 的index 和 child 的index
     *
     * @param i int
     * @param i1 int
     * @return SearchTagChild
     */
    @Override
    public SearchTag.SearchTagChild getChild(int i, int i1) {
        SearchTag.SearchTagChild parentTag = searchTagList.get(i);
        if (parentTag != null) {
            List<SearchTag.SearchTagChild> childList = parentTag.getChildren();
            if (childList != null) {
                // Here i1 indexes the flat child list directly, while getChildView treats its
                // child position as a row covering three entries.
                return childList.get(i1);
            }
        }
        return null;
    }

    /**
     * 父id
     *
     * @param i index
     * @return long
     */
    @Override
    public long getGroupId(int i) {
        // Every group and child reports id 0, which is why hasStableIds returns false.
        return 0;
    }

    /**
     * 子id
     *
     * @param i int
     * @param i1 int
     * @return long
     */
    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    /**
     * 是否稳定ID
     *
     * @return boolean
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取一级标签View
     *
     * @param i int
     * @param b boolean
     * @param convertView View
     * @param viewGroup ViewGroup
     * @return View
     */
    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        // View-holder reuse: a recycled row already carries its holder in its tag, so the lookups
        // are done only when a row is first inflated.
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ele_tag_item_parent, viewGroup, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.populateView(searchTagList.get(i));
        return convertView;
    }

    /**
     * 判断子标签view 是否可以被选择
     *
     * @param i int
     * @param i1 int
     * @return boolean
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows are not selectable as list items; taps go to the per-cell listeners set in
        // ChildrenViewHolder, so one row can hold three independently clickable tags.
        return false;
    }

    /**
     * 获取子标签
     *
     * @param i parent index
     * @param i1 child index
     * @param convertView 可复用的View
     * @param viewGroup ViewGroup
     * @return View
     */
    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        ChildrenViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ele_tag_item_child, viewGroup, false);
            viewHolder = new ChildrenViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildrenViewHolder) convertView.getTag();
        }
        // The child position is a row number; populateView expands it into the first of three flat
        // child indices.
        viewHolder.populateView(getGroup(i), i1);
        return convertView;
    }

    /**
     * 父标签数据构建
     */
    private class GroupViewHolder {

        private TextView title;

        public GroupViewHolder(View itemView) {
            title = itemView.findViewById(R.id.ele_tag_title);
        }

        /**
         * 填充View
         *
         * @param parentTag SearchTagChild
         */
        public void populateView(SearchTag.SearchTagChild parentTag) {
            title.setText(parentTag.getTitle());
        }
    }

    /**
     * 子标签数据构建
     *
     */
    private class ChildrenViewHolder {

        /**
         * Three cell slots, one per column; each holds a clickable layout, its title and an arrow
         * that is shown only when the tag has children of its own.
         */
        private RelativeLayout childLayout1;
        private TextView childText1;
        private ImageView childArrow1;

        private RelativeLayout childLayout2;
        private TextView childText2;
        private ImageView childArrow2;

        private RelativeLayout childLayout3;
        private TextView childText3;
        private ImageView childArrow3;

        public ChildrenViewHolder(View itemView) {
            childLayout1 = itemView.findViewById(R.id.ele_tag_child_layout1);
            childText1 = itemView.findViewById(R.id.ele_tag_child_text1);
            childArrow1 = itemView.findViewById(R.id.ele_tag_child_arrow1);
            childLayout2 = itemView.findViewById(R.id.ele_tag_child_layout2);
            childText2 = itemView.findViewById(R.id.ele_tag_child_text2);
            childArrow2 = itemView.findViewById(R.id.ele_tag_child_arrow2);
            childLayout3 = itemView.findViewById(R.id.ele_tag_child_layout3);
            childText3 = itemView.findViewById(R.id.ele_tag_child_text3);
            childArrow3 = itemView.findViewById(R.id.ele_tag_child_arrow3);
        }

        /**
         * 填充View
         *
         * @param parentTag SearchTagChild
         */
        public void populateView(SearchTag.SearchTagChild parentTag, int realChildIndex) {
            List<SearchTag.SearchTagChild> childTagList = parentTag.getChildren();
            if (childTagList == null) {
                return;
            }
            int childrenTagTotal = childTagList.size();
            // Row r covers flat indices 3r, 3r+1 and 3r+2, the 3 matching COL_MAX; with 7 children
            // row 2 starts at 6, fills the first slot and hides the other two. The first slot
            // always has a tag because getChildrenCount only counts a row that holds at least one
            // child.
            int startIndex = realChildIndex * 3;
            SearchTag.SearchTagChild searchTag1 = childTagList.get(startIndex);
            populateView(parentTag, searchTag1, childLayout1, childText1, childArrow1, startIndex);
            int nextIndex = startIndex+1;
            if (nextIndex < childrenTagTotal) {
                SearchTag.SearchTagChild searchTag2 = childTagList.get(nextIndex);
                populateView(parentTag, searchTag2, childLayout2, childText2, childArrow2, nextIndex);
            } else {
                // A null tag hides the slot; the index is then not used.
                populateView(null,null, childLayout2, childText2, childArrow2, nextIndex);
            }
            nextIndex++;
            if (nextIndex < childrenTagTotal) {
                SearchTag.SearchTagChild searchTag3 = childTagList.get(nextIndex);
                populateView(parentTag, searchTag3, childLayout3, childText3, childArrow3, nextIndex);
            } else {
                populateView(null,null, childLayout3, childText3, childArrow3, nextIndex);
            }
        }

        /**
         * 填充View
         *
         * @param searchTag SearchTagChild
         * @param childLayout RelativeLayout
         * @param childText TextView
         * @param childArrow ImageView
         */
        public void populateView(final SearchTag.SearchTagChild parentTag, final SearchTag.SearchTagChild searchTag, final RelativeLayout childLayout, final TextView childText, final ImageView childArrow, final int index) {
            if (searchTag != null) {
                childLayout.setVisibility(View.VISIBLE);
                childText.setText(searchTag.getTitle());
                // A cell is highlighted only when it is the group's chosen index and the selection
                // stops at it; if a deeper tag was picked in the dialog, the arrow carries the
                // highlight instead.
                if (parentTag.getSelectPos() == index && searchTag.getSelectPos() == -1) {
                    childLayout.setSelected(true);
                } else {
                    childLayout.setSelected(false);
                }
                List<SearchTag.SearchTagChild> childList = searchTag.getChildren();
                if (childList != null && !childList.isEmpty()) {
                    childArrow.setVisibility(View.VISIBLE);
                    if (searchTag.getSelectPos() != -1) {
                        childArrow.setSelected(true);
                    } else {
                        childArrow.setSelected(false);
                    }
                    // A new listener is set on every bind because the row is recycled and the
                    // captured parentTag, searchTag and index change from row to row.
                    childArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            showChildTagDialog(parentTag, searchTag, index);
                        }
                    });
                } else {
                    childArrow.setVisibility(View.GONE);
                    // Clearing the listener keeps a recycled arrow from opening the dialog for the
                    // tag that last occupied this slot.
                    childArrow.setOnClickListener(null);
                }
                childLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        int oldSelect = parentTag.getSelectPos();
                        // Tapping the current choice again steps back one level: if a deeper tag
                        // is chosen, that is cleared and this tag becomes the leaf; otherwise the
                        // group's selection is cleared. E.g. group selectPos 4 and tag selectPos 1
                        // gives tag -1; the next tap gives group -1.
                        if (oldSelect == index) {
                            if (searchTag.getSelectPos() != -1) {
                                cleanTag(searchTag.getChildren());
                                searchTag.setSelectPos(-1);
                            } else {
                                parentTag.setSelectPos(-1);
                            }
                        } else {
                            // Moving to another cell clears the old sibling and its whole subtree,
                            // so no selectPos chain is left under a tag that is no longer chosen.
                            if (oldSelect != -1) {
                                parentTag.getChildren().get(oldSelect).setSelectPos(-1);
                                cleanTag(parentTag.getChildren().get(oldSelect).getChildren());
                            }
                            parentTag.setSelectPos(index);
                        }
                        // The id list is rebuilt from the new chains and sent to the listener
                        // before the rows redraw.
                        refreshSelectTagIds();
                        notifyDataSetChanged();
                    }
                });

            } else {
                // Hiding the whole layout covers the trailing slots of a last row that has fewer
                // than three tags.
                childLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置选择项监听器
     *
     * @param onSelectChangeListener OnSelectChangeListener
     */
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * 设置标签列表
     *
     * @param list List<SearchTag.SearchTagChild>
     */
    public void setSearchTagList(List<SearchTag.SearchTagChild> list) {
        // The list is kept as given, not copied, and any selectPos values it already carries stay.
        // Each remembered id is then searched for in every group, and a match rewrites the
        // selectPos chain along its path. No redraw is requested here.
        searchTagList = list;
        if (selectTagIds != null) {
            for (String tagId : selectTagIds) {
                int total = list.size();
                for (int i=0; i <total; i++) {
                    initSelectPos(list.get(i), tagId);
                }
            }
        }
    }

    /**
     * 递归传递选择的tagId用于匹配选中项
     *
     * @param searchTag SearchTag.SearchTagChild
     * @param targetTagId String
     * @return boolean
     */
    private boolean initSelectPos(SearchTag.SearchTagChild searchTag, String targetTagId) {
        // Depth-first search: returns true when the target id is found anywhere below searchTag,
        // and on the way back each ancestor stores the index of the child that leads to it. E.g. G
        // has children [A, B] and B has children [X, Y]; for target Y, B gets selectPos 1 and
        // returns true, so G also gets 1. A direct match stops the loop, but a match found deeper
        // does not, so a later branch can overwrite the index.
        boolean isSelect = false;
        List<SearchTag.SearchTagChild> childTagList = searchTag.getChildren();
        if (childTagList != null) {
            int childCount = childTagList.size();
            for (int index = 0; index < childCount; index++) {
                SearchTag.SearchTagChild tag = childTagList.get(index);
                // Each child's tag id must be non-null, since equals is called on it.
                if (tag.getTagId().equals(targetTagId)) {
                    searchTag.setSelectPos(index);
                    isSelect = true;
                    break;
                } else if (initSelectPos(tag, targetTagId)) {
                    isSelect = true;
                    searchTag.setSelectPos(index);
                }
            }
        }
        return isSelect;
    }

    /**
     * 重置tag
     */
    public void reset() {
        // Every level of the tree is set back to -1.
        for (SearchTag.SearchTagChild searchTag : searchTagList) {
            searchTag.setSelectPos(-1);
            List<SearchTag.SearchTagChild> children = searchTag.getChildren();
            if (children != null) {
                for (SearchTag.SearchTagChild childrenTag : children) {
                    childrenTag.setSelectPos(-1);
                    cleanTag(childrenTag.getChildren());
                }
            }
        }
        // The list is cleared in place, so a list the caller passed in through setSelectTagIds is
        // emptied too; the listener is not called here.
        selectTagIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置已选择的tagIds
     *
     * @param selectIds List<String>
     */
    public void setSelectTagIds(List<String> selectIds) {
        selectTagIds = selectIds;
    }

    /**
     * 获取选择的标签
     *
     * @return List<String>
     */
    public List<String> getSelectTagIds() {
        return selectTagIds;
    }

    /**
     * 更改选择标签值
     *
     */
    private void refreshSelectTagIds() {
        // A new list replaces the field, so a list passed to setSelectTagIds or returned earlier
        // by getSelectTagIds does not see this change. At most one id is added per group.
        selectTagIds = new ArrayList<>();
        for (SearchTag.SearchTagChild searchTagChild : searchTagList) {
            int selectPos = searchTagChild.getSelectPos();
            List<SearchTag.SearchTagChild> children = searchTagChild.getChildren();
            // A group whose stored index does not fit its current child list is skipped.
            if (selectPos != -1 && children != null && selectPos < children.size()) {
                selectTagIds.add(getEndTagId(children.get(selectPos)));
            }
        }
        if (onSelectChangeListener != null) {
            // The listener receives the same list object the adapter now holds.
            onSelectChangeListener.onSelectChangeListener(selectTagIds);
        }
    }

    /**
     * 递归找到所选的最后一个tagId
     *
     * @param searchTagChild SearchTagChild
     * @return String
     */
    private String getEndTagId(SearchTag.SearchTagChild searchTagChild) {
        // Follows selectPos downward until a tag holding -1 and reports that tag's id. E.g.
        // G.selectPos 1 leads to B, B.selectPos 1 leads to Y, and Y.selectPos -1 yields Y's id.
        int selectPos = searchTagChild.getSelectPos();
        if (selectPos != -1) {
            return getEndTagId(searchTagChild.getChildren().get(selectPos));
        }
        return searchTagChild.getTagId();
    }

    /**
     * 判断该标签是否被选择过
     *
     * @param searchTag SearchTag
     * @return boolean
     */
    private boolean hasSelect(SearchTag searchTag) {
        // Compares the tag's id with each stored id by equals; a null list counts as nothing
        // selected.
        if (selectTagIds != null) {
            String tagId = searchTag.getTagId();
            for (String selectTagId : selectTagIds) {
                if (selectTagId.equals(tagId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 递归清空标签中的选择项
     *
     * @param childTagList List<SearchTag.SearchTagChild>
     */
    private void cleanTag(List<SearchTag.SearchTagChild> childTagList) {
        // Clears selectPos at every depth below the given list; a null list ends the recursion.
        if (childTagList != null) {
            for (SearchTag.SearchTagChild searchTag : childTagList) {
                searchTag.setSelectPos(-1);
                cleanTag(searchTag.getChildren());
            }
        }
    }

    /**
     * 显示子标签弹窗
     *
     * @param parentTag SearchTagChild
     * @param searchTag SearchTagChild
     * @param index int
     */
    private void showChildTagDialog(final SearchTag.SearchTagChild parentTag, final SearchTag.SearchTagChild searchTag, final int index) {
        // The dialog is built through the builder callback, and this.toString() is passed to the
        // helper as the tag for the fragment.
        EleTagDialogUtil.safeShowDialogFragment(mFragmentActivity.getSupportFragmentManager(),new EleTagDialogUtil.IDialogBuilder<ChildTagDialogFragment>() {
            @Override
            public ChildTagDialogFragment build() {
                ChildTagDialogFragment dialog = new ChildTagDialogFragment();
                dialog.setOnSelectChangeListener(new ChildTagDialogFragment.OnSelectChangeListener() {
                    @Override
                    public void OnSelectChangeListener() {
                        final SearchTag.SearchTagChild parent = parentTag;
                        SearchTag.SearchTagChild child = searchTag;
                        // When the dialog reports a change, a deeper choice under searchTag makes
                        // it the group's selection, first clearing a different sibling chosen
                        // earlier and that sibling's subtree. If searchTag has no deeper choice,
                        // the group's selection is left as it was, but the ids are still rebuilt
                        // and the rows redrawn.
                        int oldSelect = parent.getSelectPos();
                        if (child.getSelectPos() != -1) {
                            if (oldSelect != -1) {
                                if (oldSelect != index) {
                                    parentTag.getChildren().get(oldSelect).setSelectPos(-1);
                                    cleanTag(parentTag.getChildren().get(oldSelect).getChildren());
                                }
                            }
                            parent.setSelectPos(index);
                        }
                        refreshSelectTagIds();
                        notifyDataSetChanged();
                    }
                });
                // The dialog gets the same tag object, so the callback above reads that object's
                // selectPos when it fires.
                dialog.setSearchTag(searchTag);
                return dialog;
            }
        }, this.toString());
    }

    /**
     * 选择项改变监听
     */
    public interface OnSelectChangeListener {
        /**
         * 选择项改变监听回调
         *
         * @param labels List<String>
         */
        void onSelectChangeListener(List<String> labels);
    }
}
