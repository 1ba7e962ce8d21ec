/*
 * A RecyclerView adapter listing UserTagItem rows followed by one trailing add row, so the item
 * count is the list size plus one. Rows pass clicks to four listeners set from outside, putting
 * the row's UserTag or whole UserTagItem into the clicked view's tag so a shared listener can tell
 * which row was hit. updateData, deleteData and updateSelected change mData in place, matching
 * rows with WqDataConvertUtil.userTagIsEqual. None of them, nor setData, calls a notify method, so
 * the shown rows change only after the caller triggers a rebind.
 */
package com.nd.ele.android.exp.wq.selecttag;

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

/**
 * 标签列表适配器
 */

public class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.BaseViewHolder> {

    /**
     * View type for a tag row, used for every position below mData.size().
     */
    private static final int USER_TAG_ITEM = 0;

    /**
     * View type for the single add row that follows the tags.
     */
    private static final int ADD_USER_TAG_ITEM = 1;

    /**
     * Held as the same list object passed to setData, so the edits below also change the caller's
     * list.
     */
    private List<UserTagItem> mData;

    /**
     * Fired by a tap on the add row; the adapter puts no tag on that view.
     */
    private View.OnClickListener mAddUserTagListener;

    /**
     * The edit and delete listeners receive the tapped view with its tag set to the row's UserTag.
     */
    private View.OnClickListener mEditUserTagListener;

    private View.OnClickListener mDeleteUserTagListener;

    /**
     * Receives the content view with its tag set to the whole UserTagItem, selected flag included.
     */
    private View.OnClickListener mUserTagItemClickListener;

    /**
     * Chooses the add row's label in AddReasonItemViewHolder.
     */
    private TagType mTagType;

    public SelectTagAdapter(TagType tagType) {
        mTagType = tagType;
    }

    @Override
    public int getItemViewType(int position) {
        // With null data the only row is the add row at position 0; otherwise the add row sits at
        // index size, so three tags put it at position 3.
        if (mData == null || position == mData.size()) {
            return ADD_USER_TAG_ITEM;
        }
        return USER_TAG_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than USER_TAG_ITEM falls through to the add row layout.
        switch (viewType) {
            case USER_TAG_ITEM:
                View view = inflater.inflate(R.layout.ele_exp_wq_list_item_reason, parent, false);
                return new ReasonItemViewHodler(view);
            case ADD_USER_TAG_ITEM:
            default:
                View addView = inflater.inflate(R.layout.ele_exp_wq_list_item_add_reason, parent, false);
                return new AddReasonItemViewHolder(addView);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder fills itself, so this method needs no knowledge of the row type.
        holder.onPopulateView(position);
    }

    /**
     * Stores the list without notifying the RecyclerView.
     */
    public void setData(List<UserTagItem> data) {
        mData = data;
    }

    public List<UserTagItem> getData() {
        return mData;
    }

    /**
     * 更新指定的用户标签
     *
     * @param userTag 用户标签
     */
    public void updateData(UserTag userTag) {
        // Every matching item gets the new UserTag, not only the first.
        if (userTag == null || mData == null || mData.isEmpty()) {
            return;
        }
        for (UserTagItem tagItem : mData) {
            if (WqDataConvertUtil.userTagIsEqual(userTag, tagItem.getUserTag())) {
                tagItem.setUserTag(userTag);
            }
        }
    }

    /**
     * 删除指定的用户标签
     *
     * @param userTag 用户标签
     */
    public void deleteData(UserTag userTag) {
        // Removes only the first match, and no notify is sent.
        if (mData == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (WqDataConvertUtil.userTagIsEqual(userTag, mData.get(i).getUserTag())) {
                index = i;
                break;
            }
        }
        // index stays -1 when nothing matched, which leaves the list unchanged.
        if (index != -1) {
            mData.remove(index);
        }
    }


    /**
     * 更新选中标签
     */
    public void updateSelected(UserTagItem userTagItem) {
        if (userTagItem == null || mData == null) {
            return;
        }
        // Copies only the selected flag onto each list item whose tag matches; the given item
        // itself is never inserted.
        UserTag userTag = userTagItem.getUserTag();
        for (UserTagItem tagItem : mData) {
            if (WqDataConvertUtil.userTagIsEqual(userTag, tagItem.getUserTag())) {
                tagItem.setSelected(userTagItem.isSelected());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add row, so a null or empty list still reports 1 item.
        return mData != null ? (mData.size() + 1) : 1;
    }

    /**
     * Shared holder base that lets onBindViewHolder hand off to either row type.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onPopulateView(int position);

    }

    /**
     * Tag row holder: a swipe layout showing edit and delete actions behind a content area with a
     * checkbox and a label.
     */
    class ReasonItemViewHodler extends BaseViewHolder {

        private TextView mTvUserTag;

        private ImageView mIvCheckbox;

        private TextView mTvEdit;

        private TextView mTvDelete;

        private SwipeMenuLayout mSwipeMenuLayout;

        private LinearLayout mLlContent;

        public ReasonItemViewHodler(View itemView) {
            super(itemView);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            mIvCheckbox = (ImageView) itemView.findViewById(R.id.iv_checkbox);
            mTvUserTag = (TextView) itemView.findViewById(R.id.tv_user_tag);
            mTvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            mSwipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_menu_layout);
        }

        @Override
        public void onPopulateView(int position) {
            // Positions that reach this holder are below mData.size(); a null item returns early
            // and leaves the recycled row's earlier contents in place.
            final UserTagItem userTagItem = mData.get(position);
            if (userTagItem == null) {
                return;
            }
            final UserTag userTag = userTagItem.getUserTag();
            // 系统标签不能拖动删除
            if (userTag == null || userTag.isSys()) {
                mSwipeMenuLayout.setSwipeEnable(false);

            } else {
                // Swipe is set back on explicitly because a recycled holder may have been turned
                // off for a system tag.
                mSwipeMenuLayout.setSwipeEnable(true);
            }

            // The checkbox view holds the selection state, and the label's description below reads
            // it back.
            mIvCheckbox.setSelected(userTagItem.isSelected());

            if (userTag != null) {
                String tagValue = userTag.getTagValue();
                // A null or empty value shows as empty text.
                mTvUserTag.setText(TextUtils.isEmpty(tagValue) ? "" : tagValue);
                if (mIvCheckbox.isSelected()) {
                    // A selected row's accessibility description is the tag value followed by the
                    // selected string; unselected rows clear it so a recycled row does not keep
                    // it.
                    mTvUserTag.setContentDescription(tagValue + mTvUserTag.getContext().getString(R.string.ele_exp_wq_selected));
                } else {
                    mTvUserTag.setContentDescription(null);
                }

                // Edit and delete handlers are rebuilt on each bind to capture this row's UserTag,
                // and are set only when that UserTag is non-null.
                mTvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The swipe menu closes even when no listener is registered.
                        mSwipeMenuLayout.quickClose();
                        if (mEditUserTagListener != null) {
                            // The view's tag is the only way the shared listener learns which
                            // UserTag was tapped.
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

            // Wired even when userTag is null; the whole item is passed, not just its tag.
            mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserTagItemClickListener == null) {
                        return;
                    }
                    v.setTag(userTagItem);
                    mUserTagItemClickListener.onClick(v);
                }
            });
        }
    }


    /**
     * Add row holder whose click handler is set once at creation and reads mAddUserTagListener at
     * click time, so a listener set later still takes effect.
     */
    class AddReasonItemViewHolder extends BaseViewHolder {

        private TextView mTvUserTag;

        private LinearLayout mLlAddReason;

        public AddReasonItemViewHolder(View itemView) {
            super(itemView);
            mLlAddReason = (LinearLayout) itemView.findViewById(R.id.ll_add_reason);
            mLlAddReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddUserTagListener != null) {
                        mAddUserTagListener.onClick(v);
                    }
                }
            });
            mTvUserTag = (TextView) itemView.findViewById(R.id.tv_user_tag);
        }

        @Override
        public void onPopulateView(int position) {
            // Any TagType not listed here leaves the label text unchanged.
            switch (mTagType) {
                case WRONG_REASON:
                    mTvUserTag.setText(R.string.ele_exp_wq_add_reason);
                    break;
                case CUSTOM:
                    mTvUserTag.setText(R.string.ele_exp_wq_add_custom_tag);
                    break;
            }
        }
    }


    /**
     * The setters only store listeners; the handlers read the fields when clicked, so a listener
     * can be set before or after binding.
     */
    public void setAddUserTagListener(View.OnClickListener addUserTagListener) {
        mAddUserTagListener = addUserTagListener;
    }

    public void setEditUserTagListener(View.OnClickListener editUserTagListener) {
        mEditUserTagListener = editUserTagListener;
    }

    public void setDeleteUserTagListener(View.OnClickListener deleteUserTagListener) {
        mDeleteUserTagListener = deleteUserTagListener;
    }

    public void setUserTagItemClickListener(View.OnClickListener userTagItemClickListener) {
        mUserTagItemClickListener = userTagItemClickListener;
    }

}
