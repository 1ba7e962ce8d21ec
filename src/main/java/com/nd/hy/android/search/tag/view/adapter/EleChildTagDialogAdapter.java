/*
 * Lists the children of one tag node as rows and lets the user pick at most one of them, with
 * deeper picks made in a nested ChildTagDialogFragment. Selection lives in the tag model itself:
 * the root's selectPos holds the chosen row (-1 for none), and each child's selectPos holds its
 * own chosen sub-tag. A row's title is highlighted only when the row is chosen with no deeper
 * pick, while its arrow is highlighted when a deeper pick exists. Row clicks and nested-dialog
 * results both rewrite these positions, reset abandoned branches with cleanTag, rebind the list
 * and then notify the registered listener.
 */
package com.nd.hy.android.search.tag.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.search.tag.R;
import com.nd.hy.android.search.tag.dialogfragment.ChildTagDialogFragment;
import com.nd.hy.android.search.tag.model.SearchTag;
import com.nd.hy.android.search.tag.utils.EleTagDialogUtil;

import java.util.List;

/**
 * 附属标签
 */

public class EleChildTagDialogAdapter extends RecyclerView.Adapter<EleChildTagDialogAdapter.TagViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Root whose children are the rows; setSearchTag must supply it, with a non-null children
     * list, before the RecyclerView asks for the item count.
     */
    private SearchTag.SearchTagChild searchTag;

    /**
     * Supplies the support fragment manager used to show the nested dialog.
     */
    private FragmentActivity mFragmentActivity;

    private OnSelectChangeListener onSelectChangeListener;

    public EleChildTagDialogAdapter(FragmentActivity fragmentActivity) {
        mFragmentActivity = fragmentActivity;
        mLayoutInflater = LayoutInflater.from(fragmentActivity);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ele_tag_item_secondary_child, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.populateView(searchTag, position);
    }

    @Override
    public int getItemCount() {
        return searchTag.getChildren().size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder{

        private TextView titleText;
        private ImageView childArrow;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.ele_tag_title);
            childArrow = itemView.findViewById(R.id.ele_tag_child_arrow);
        }

        public void populateView(final SearchTag.SearchTagChild root, final int position){
            final List<SearchTag.SearchTagChild> searchTagList = root.getChildren();
            final SearchTag.SearchTagChild child = searchTagList.get(position);
            final List<SearchTag.SearchTagChild> secondaryChilds = child.getChildren();
            // tagPos and childPos are captured at bind time; the click handlers below rely on
            // notifyDataSetChanged rebinding the rows after each change so these copies stay
            // current.
            final int tagPos = root.getSelectPos();
            final int childPos = child.getSelectPos();
            String title = child.getTitle();
            if (titleText != null)
                titleText.setText(title);
            // Example: with root selectPos 2 and row 2's selectPos -1, row 2's title is
            // highlighted; if row 2's selectPos were 0, its arrow would be highlighted instead.
            if (tagPos == position && childPos == -1){
                titleText.setSelected(true);
            }else {
                titleText.setSelected(false);
            }
            if (secondaryChilds != null && !secondaryChilds.isEmpty()){
                childArrow.setVisibility(View.VISIBLE);
                if (childPos != -1){
                    childArrow.setSelected(true);
                }else {
                    childArrow.setSelected(false);
                }
                childArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChildTagDialog(child, position);
                    }
                });
            }else {
                childArrow.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked cases with row 2 chosen: clicking row 2 while it has a deeper pick
                    // clears that branch and leaves the row itself chosen; clicking it again sets
                    // the root to -1; clicking row 4 resets row 2 and its whole subtree, then
                    // chooses row 4.
                    if (tagPos == position){
                        if (childPos != -1){
                            cleanTag(secondaryChilds);
                            child.setSelectPos(-1);
                        }else {
                            root.setSelectPos(-1);
                        }
                    }else {
                        if (tagPos != -1){
                            searchTagList.get(tagPos).setSelectPos(-1);
                            cleanTag(searchTagList.get(tagPos).getChildren());
                        }
                        root.setSelectPos(position);
                    }
                    notifyDataSetChanged();
                    if (onSelectChangeListener != null){
                        onSelectChangeListener.OnSelectChangeListener();
                    }
                }
            });
        }

    }

    private void showChildTagDialog(final SearchTag.SearchTagChild child, final int position){
        EleTagDialogUtil.safeShowDialogFragment(mFragmentActivity.getSupportFragmentManager(), new EleTagDialogUtil.IDialogBuilder<ChildTagDialogFragment>() {
            @Override
            public ChildTagDialogFragment build() {
                ChildTagDialogFragment childTagDialogFragment = new ChildTagDialogFragment();
                childTagDialogFragment.setOnSelectChangeListener(new ChildTagDialogFragment.OnSelectChangeListener() {
                    @Override
                    public void OnSelectChangeListener() {
                        // Runs after the nested dialog changed child's selection; a deeper pick
                        // there makes this row the chosen one and drops the picks held by the
                        // children of a different, previously chosen row, while no deeper pick
                        // leaves the root as it is.
                        int tagPos = searchTag.getSelectPos();
                        int childPos = child.getSelectPos();
                        if (childPos != -1){
                            if (tagPos != -1 && tagPos != position){
                                cleanTag(searchTag.getChildren().get(tagPos).getChildren());
                            }
                            searchTag.setSelectPos(position);
                        }
                        notifyDataSetChanged();
                        if (onSelectChangeListener != null){
                            onSelectChangeListener.OnSelectChangeListener();
                        }
                    }
                });
                childTagDialogFragment.setSearchTag(child);
                return childTagDialogFragment;
            }
        },this.toString());
    }

    public void setSearchTag(SearchTag.SearchTagChild searchTag) {
        this.searchTag = searchTag;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }


    /**
     * Depth first, sets selectPos to -1 on every node in tags and on all its descendants; a null
     * list ends the recursion.
     */
    private void cleanTag(List<SearchTag.SearchTagChild> tags){
        if (tags != null){
            for (SearchTag.SearchTagChild st : tags){
                st.setSelectPos(-1);
                cleanTag(st.getChildren());
            }
        }
    }

    /**
     * Called with no arguments after any selection change, so listeners read the new state from
     * the shared tag model.
     */
    public interface OnSelectChangeListener{
        void OnSelectChangeListener();
    }

}
