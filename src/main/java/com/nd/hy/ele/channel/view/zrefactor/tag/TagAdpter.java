/*
 * Renders a vertical list of tag groups; each row shows a group title and a three-column grid of
 * that group's tags, driven by a nested TagItemAdpter. The caller supplies the groups through
 * setData, along with two shared maps: one says which groups start expanded and the other holds
 * the selected tags per group, and every bind reads both. A non-null but empty list yields a
 * single placeholder row. Rows with more than nine grid entries show only the first nine until the
 * shrink icon is tapped, and each toggle is reported to the TagItemAdpter.OnClickListener.
 */
package com.nd.hy.ele.channel.view.zrefactor.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.TagVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagAdpter extends RecyclerView.Adapter {
    /**
     * View type for the one placeholder row; it is used only when the list is non-null and empty.
     */
    private static final int REMPTY_VIEW_TYPE = 50;
    List<TagVo> mData;
    /**
     * Keyed by a group's getIdKeuForMap. The value is handed to that row's inner adapter as its
     * selected tags.
     */
    HashMap<String, ArrayList<TagVo>> mSelectMap = new HashMap<>();
    TagItemAdpter.OnClickListener mOnClickListener;
    private Context mActivity;
    /**
     * Keyed by a group's id. A true entry makes the row bind expanded, while a missing or false
     * entry binds it collapsed.
     */
    private HashMap<String, Boolean> mIdDownMap = new HashMap<>();
    int mEmptyType = 0;


    public TagAdpter(Context activity) {
        mActivity = activity;

    }


    public void setIdDownMap(HashMap<String, Boolean> mIdDownMap) {
        this.mIdDownMap = mIdDownMap;
    }


    public void setSelectMap(HashMap<String, ArrayList<TagVo>> mSelectMap) {
        this.mSelectMap = mSelectMap;
    }

    public void setOnClickListener(TagItemAdpter.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Null data gives zero rows with no placeholder, and an empty list gives one placeholder row.
     * The caller must still notify the adapter after this call.
     */
    public void setData(List<TagVo> data) {
        try {
            this.mData = data;
            if (data != null && data.size() == 0) {
                mEmptyType = REMPTY_VIEW_TYPE;
            } else {
                mEmptyType = 0;
            }
        } catch (Exception e) {
            Ln.d("data 数据转化" + e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == REMPTY_VIEW_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.el_channel_no_tag_view, viewGroup, false);
            return new EmptyViewHolder(view);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.el_channel_zfactor_tag_sysitem_view, viewGroup, false);
            return new TagListViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagListViewHolder) {
            TagListViewHolder viewholder = (TagListViewHolder) holder;
            viewholder.onBindViewHolder(position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position shares the single type chosen by mEmptyType, because the placeholder only
        // ever appears alone.
        if (mEmptyType == REMPTY_VIEW_TYPE) {
            return REMPTY_VIEW_TYPE;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemCount() {
        // mEmptyType is recomputed here as well, so the view type follows the list even if it was
        // changed after setData.
        if (mData == null) {
            return 0;
        }
        if (mData.size() == 0) {
            mEmptyType = REMPTY_VIEW_TYPE;
        } else {
            mEmptyType = 0;
        }
        // For example, 0 tags give 1 placeholder row and 5 tags give 5 rows.
        return mData.size() == 0 ? 1 : mData.size();


    }

    public class TagListViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        ImageView mIvShrink;
        RecyclerView mRcTagItem;
        TagItemAdpter mTagItemAdpter;
        TagVo tagVo;
        List<TagVo> tagVoChildrens;
        boolean isDown = false;

        /**
         * The inner adapter captures mOnClickListener at creation, so setOnClickListener must run
         * before holders are created, or their grids get the old listener.
         */
        public TagListViewHolder(View itemView1) {
            super(itemView1);
            mTvName = itemView1.findViewById(R.id.tv_name);
            mIvShrink = itemView1.findViewById(R.id.iv_shrink);
            mRcTagItem = itemView1.findViewById(R.id.rc_tag_item);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
            mRcTagItem.setLayoutManager(gridLayoutManager);
            // With nested scrolling off, the grid lays out fully inside the row and the outer list
            // does the scrolling.
            mRcTagItem.setNestedScrollingEnabled(false);
            mRcTagItem.setFocusableInTouchMode(false);
            mTagItemAdpter = new TagItemAdpter(mActivity);
            mRcTagItem.setAdapter(mTagItemAdpter);
            mTagItemAdpter.setOnClickListener(mOnClickListener);
            mIvShrink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state lives only in this holder. The next bind resets it from
                    // mIdDownMap, not from this flag. Image level 2 marks expanded and level 1
                    // collapsed.
                    isDown = !isDown;
                    if (isDown) {
                        mIvShrink.setImageLevel(2);
                    } else {
                        mIvShrink.setImageLevel(1);
                    }
                    List<TagVo> data = null;
                    if (tagVoChildrens != null) {
                        // With 12 entries, collapsing shows the first 9 and expanding shows all
                        // 12. With 9 or fewer, the toggle changes nothing in the grid.
                        if (tagVoChildrens.size() <= 9) {
                            data = tagVoChildrens;
                        } else {
                            data = isDown ? tagVoChildrens : tagVoChildrens.subList(0, 9);
                        }
                    }
                    if (mOnClickListener != null) {
                        mOnClickListener.onDownClick(v, tagVo, isDown);
                    }
                    mTagItemAdpter.setData(data);
                    mTagItemAdpter.notifyDataSetChanged();

                }
            });
        }

        public void onBindViewHolder(int position) {
            tagVo = mData.get(position);
            // A filter mode of 2 puts the title into the multiple-choice format string, and any
            // other mode shows the bare title.
            if (tagVo.getFilterMode() == 2) {
                String title = String.format(mActivity.getString(R.string.el_channel_title_multiple_choice), tagVo.getTitle());
                mTvName.setText(title);
            } else {
                mTvName.setText(tagVo.getTitle());
            }

            // The parent tag itself goes first, relabelled with the "all" string and flagged
            // setAll(true). This changes the TagVo held in mData on every bind.
            tagVoChildrens = new ArrayList<>();
            tagVo.setAnotherNameTitle(mActivity.getString(R.string.el_channel_all));
            tagVo.setAll(true);
            tagVoChildrens.add(tagVo);
            if (tagVo.getChildren() != null && tagVo.getChildren().size() > 0) {
                tagVoChildrens.addAll(tagVo.getChildren());
            }
            // The expansion state is restored per group id, because recycled holders keep the
            // isDown value of their previous row.
            Boolean mStatue = mIdDownMap.get(tagVo.getId());
            if (mStatue != null && mStatue) {
                isDown = true;
            } else {
                isDown = false;
            }
            List<TagVo> data = null;
            // The list includes the parent entry, so 8 children give 9 entries and hide the
            // toggle, while 9 children give 10 entries and show it.
            if (tagVoChildrens.size() <= 9) {
                mIvShrink.setVisibility(View.GONE);
                data = tagVoChildrens;
            } else {
                data = isDown ? tagVoChildrens : tagVoChildrens.subList(0, 9);
                mIvShrink.setVisibility(View.VISIBLE);
            }
            if (isDown) {
                mIvShrink.setImageLevel(2);
            } else {
                mIvShrink.setImageLevel(1);
            }
            // The lookup may return null when the map has no entry for this group.
            mTagItemAdpter.setSelectTagVos(mSelectMap.get(tagVo.getIdKeuForMap()));
            mTagItemAdpter.setData(data);
            mTagItemAdpter.setPtagVo(tagVo);
            mTagItemAdpter.notifyDataSetChanged();
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
