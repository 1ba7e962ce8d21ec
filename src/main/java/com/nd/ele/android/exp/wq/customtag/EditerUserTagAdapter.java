/*
 * Shows a list of user tags in a RecyclerView where each row is a swipe-menu item with edit and
 * delete actions. System tags have swiping turned off, so their menu cannot be opened. Callers
 * hand over the list with setData and later change it in place through updateData, deleteData and
 * updateSelected, which find rows with WqDataConvertUtil.userTagIsEqual. None of these methods
 * notifies the adapter, so refreshing the screen is up to the caller. A tap on edit or delete
 * closes the menu, puts the row's UserTag in the tapped view's tag and passes that view to the
 * listener set for that action.
 */
package com.nd.ele.android.exp.wq.customtag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.UserTagItem;
import com.nd.ele.android.exp.wq.utils.WqDataConvertUtil;
import com.nd.ele.android.exp.wq.widget.SwipeMenuLayout;

import java.util.List;

public class EditerUserTagAdapter extends RecyclerView.Adapter<EditerUserTagAdapter.BaseViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position, so onCreateViewHolder
     * ignores viewType.
     */
    private static final int USER_TAG_ITEM = 0;

    private List<UserTagItem> mData;
    private TagType mTagType;
    private View.OnClickListener mEditUserTagListener;
    private View.OnClickListener mDeleteUserTagListener;

    public EditerUserTagAdapter(TagType tagIemType) {
        mTagType = tagIemType;
    }

    @Override
    public int getItemViewType(int position) {
        return  USER_TAG_ITEM;
    }

    @Override
    public EditerUserTagAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_exp_wq_list_item_edit_user_tag, parent, false);
        return new ReasonItemViewHodler(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onPopulateView(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Declared as an inner (non-static) class so that subclasses can read the adapter's mData and
     * click listeners directly.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onPopulateView(int position);
    }
    
    /**
     * Keeps the caller's list reference rather than a copy, so the update and delete methods below
     * change the caller's list as well.
     */
    public void setData(List<UserTagItem> data) {
        this.mData = data;
    }

    public List<UserTagItem> getData() {
        return mData;
    }

    /**
     * Swaps in the new UserTag on every matching item, not just the first. Returns early when the
     * tag is null or the list is null or empty.
     */
    public void updateData(UserTag userTag) {
        if (userTag == null || mData == null || mData.isEmpty()) {
            return;
        }
            for (UserTagItem iesUserTagListItem : mData) {
                if (WqDataConvertUtil.userTagIsEqual(userTag, iesUserTagListItem.getUserTag())) {
                    iesUserTagListItem.setUserTag(userTag);
                }
        }
    }

    /**
     * Removes only the first match. For a list [A, B, A2] where A2 equals A, only index 0 is
     * removed and A2 stays.
     */
    public void deleteData(UserTag userTag) {
        if (mData == null) {
            return;
        }
        // -1 means no match was found, and the list is then left unchanged.
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (WqDataConvertUtil.userTagIsEqual(userTag, mData.get(i).getUserTag())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            mData.remove(position);
        }
    }

    /**
     * Copies the selected flag from listItem to every item whose tag equals listItem's tag, even
     * when listItem is not itself in the list.
     */
    public void updateSelected(UserTagItem listItem) {
        if (listItem == null || mData == null) {
            return;
        }
        UserTag userTag = listItem.getUserTag();
        for(UserTagItem iesUserTagListItem : mData) {
            if (WqDataConvertUtil.userTagIsEqual(userTag, iesUserTagListItem.getUserTag())) {
                iesUserTagListItem.setSelected(listItem.isSelected());
            }
        }
    }

    class ReasonItemViewHodler extends BaseViewHolder {

        private LinearLayout mLlContent;
        private ImageView mIvCheckbox;
        private TextView mTvUserTag;
        private TextView mTvEdit;
        private TextView mTvDelete;
        private SwipeMenuLayout mSwipeMenuLayout;

        public ReasonItemViewHodler(View itemView) {
            super(itemView);
            mLlContent = itemView.findViewById(R.id.ll_content);
            mIvCheckbox = itemView.findViewById(R.id.iv_checkbox);
            mTvUserTag = itemView.findViewById(R.id.tv_user_tag);
            mTvEdit = itemView.findViewById(R.id.tv_edit);
            mTvDelete = itemView.findViewById(R.id.tv_delete);
            mSwipeMenuLayout = itemView.findViewById(R.id.swipe_menu_layout);
        }

        @Override
        public void onPopulateView(int position) {
            final UserTagItem listItem = mData.get(position);
            // A null entry is skipped entirely, so no views in the row are rebound.
            if (listItem == null) {
                return;
            }
            final UserTag userTag = listItem.getUserTag();
            // Swipe is set on both branches because holders are recycled, and a row that last
            // showed a system tag would otherwise stay locked.
            if (userTag != null && userTag.isSys()) {
                mSwipeMenuLayout.setSwipeEnable(false);
            } else {
                mSwipeMenuLayout.setSwipeEnable(true);
            }
            // The checkbox is always hidden. Its selected state is still set because the content
            // description below reads it.
            mIvCheckbox.setSelected(listItem.isSelected());
            mIvCheckbox.setVisibility(View.GONE);
            // Listeners are cleared first, so a recycled row whose tag is null cannot fire clicks
            // for the tag it showed before.
            mTvEdit.setOnClickListener(null);
            mTvDelete.setOnClickListener(null);
            if (userTag != null) {
                String tagValue = userTag.getTagValue();
                mTvUserTag.setText(TextUtils.isEmpty(tagValue) ? "" : tagValue);
                // For screen readers, a selected tag is announced as its text followed by the
                // "selected" string resource.
                if (mIvCheckbox.isSelected()) {
                    mTvUserTag.setContentDescription((TextUtils.isEmpty(tagValue) ? "" : tagValue) + mTvUserTag.getContext().getString(R.string.ele_exp_wq_selected));
                } else {
                    mTvUserTag.setContentDescription(null);
                }

                mTvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu closes before the listener is called. The UserTag is carried in
                        // the view's tag because one shared listener serves every row.
                        mSwipeMenuLayout.quickClose();
                        if (mEditUserTagListener != null) {
                            v.setTag(userTag);
                            mEditUserTagListener.onClick(v);
                        }

                    }
                });

                mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSwipeMenuLayout.quickClose();
                        if (mDeleteUserTagListener != null) {
                            v.setTag(userTag);
                            mDeleteUserTagListener.onClick(v);
                        }
                    }
                });
            }
        }
    }

    /**
     * May be set at any time, because the click handlers read the field when clicked rather than
     * when the row is bound.
     */
    public void setEditUserTagListener(View.OnClickListener editUserTagListener) {
        this.mEditUserTagListener = editUserTagListener;
    }

    public void setDeleteUserTagListener(View.OnClickListener deleteUserTagListener) {
        this.mDeleteUserTagListener = deleteUserTagListener;
    }
}
