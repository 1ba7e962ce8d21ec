/*
 * Shows the filter rows in a RecyclerView, using each tag type's enum ordinal as the view type.
 * The view type selects one of three layouts: group titles, time rows and selectable tags. Binding
 * goes through the shared BaseFilterTagViewHolder. Both clickable holders report taps to one
 * listener and attach the tapped FilterTag to the clicked view as its tag, so the listener can
 * read it back. Title rows get no click handling.
 */
package com.nd.ele.android.exp.wq.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.FilterTag;

import java.util.List;

/**
 * @Description 筛选标签列表适配器
 */
public class WqFilterTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FilterTag> mData;
    private Context mContext;
    private View.OnClickListener mOnItemClickListener;

    public WqFilterTagsAdapter(Context context, List<FilterTag> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Both this method and onCreateViewHolder use ordinal(), so they stay in step if the enum
        // is reordered.
        return mData.get(position).getFilterTagType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The six title types share the title layout, and the start and end time types use the
        // time layout. Every other type falls through to the regular tag layout.
        if (viewType == FilterTag.FilterTagType.MASTER_DEGREE_TITLE.ordinal()
                || viewType == FilterTag.FilterTagType.QUESTION_TYPE_TITLE.ordinal()
                || viewType == FilterTag.FilterTagType.WRONG_REASON_TITLE.ordinal()
                || viewType == FilterTag.FilterTagType.CUSTOM_TAG_TITLE.ordinal()
                || viewType == FilterTag.FilterTagType.TIME_TITLE.ordinal()
                || viewType == FilterTag.FilterTagType.QUESTION_SET_TYPE_TITLE.ordinal()) {
            return new FilterTagTitleViewHolder(inflater.inflate(R.layout.ele_exp_wq_filter_tag_title, parent, false));
        } else if (viewType == FilterTag.FilterTagType.START_TIME_TAG.ordinal()
                || viewType == FilterTag.FilterTagType.END_TIME_TAG.ordinal()) {
            return new FilterTimeTagViewHolder(inflater.inflate(R.layout.ele_exp_wq_filter_time_tag, parent, false));
        } else {
            return new FilterTagViewHolder(inflater.inflate(R.layout.ele_exp_wq_filter_tag, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterTag filterTag = mData.get(position);
        // Every holder this adapter creates extends BaseFilterTagViewHolder, so each row is filled
        // through onPopulateView.
        if (holder instanceof BaseFilterTagViewHolder) {
            ((BaseFilterTagViewHolder) holder).onPopulateView(filterTag);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Only replaces the reference and does not notify the adapter, so the caller must call a
     * notify method afterwards for the change to show.
     */
    public void setData(List<FilterTag> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(View.OnClickListener onItemOnClick) {
        mOnItemClickListener = onItemOnClick;
    }

    /**
     * Common base that lets onBindViewHolder fill any row without knowing its layout.
     */
    abstract class BaseFilterTagViewHolder extends RecyclerView.ViewHolder {

        public BaseFilterTagViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onPopulateView(FilterTag filterTag);

    }

    /**
     * 筛选标签分组的标题视图
     */
    class FilterTagTitleViewHolder extends BaseFilterTagViewHolder {

        private TextView mTvTagsTitle;

        public FilterTagTitleViewHolder(View view) {
            super(view);
            mTvTagsTitle = view.findViewById(R.id.tv_tags_title);
        }

        @Override
        public void onPopulateView(FilterTag filterTag) {
            String tagName = filterTag.getTagName();
            // A null or empty name shows as empty text.
            mTvTagsTitle.setText(TextUtils.isEmpty(tagName) ? "" : tagName);
        }
    }

    /**
     * 筛选标签视图
     */
    class FilterTagViewHolder extends BaseFilterTagViewHolder {

        private FrameLayout mFlRoot;
        private TextView mTvTagName;
        private ImageView mIvBottomRight;

        public FilterTagViewHolder(View view) {
            super(view);
            mFlRoot = view.findViewById(R.id.fl_root);
            mTvTagName = view.findViewById(R.id.tv_tag_name);
            mIvBottomRight = view.findViewById(R.id.iv_bottom_right);
        }

        @Override
        public void onPopulateView(FilterTag filterTag) {
            String tagName = filterTag.getTagName();
            mTvTagName.setText(TextUtils.isEmpty(tagName) ? "" : tagName);
            // The selected flag drives the selected state of both the frame and the text, and the
            // corner image shows only when the tag is selected.
            boolean isSel = filterTag.isSelected();
            mFlRoot.setSelected(isSel);
            mTvTagName.setSelected(isSel);
            mIvBottomRight.setVisibility(isSel ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so a recycled holder reports the tag it
            // currently shows. Taps are dropped while no listener is set.
            mFlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        v.setTag(filterTag);
                        mOnItemClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 筛选时间标签视图
     */
    class FilterTimeTagViewHolder extends BaseFilterTagViewHolder {
        private TextView mTvTagName;
        private TextView mTvTime;

        public FilterTimeTagViewHolder(View view) {
            super(view);
            mTvTagName = view.findViewById(R.id.tv_tag_name);
            mTvTime = view.findViewById(R.id.tv_tag_time);
        }

        @Override
        public void onPopulateView(FilterTag filterTag) {
            String tagName = filterTag.getTagName();
            // A null name or a null value is shown as empty text.
            mTvTagName.setText(tagName == null ? "" : tagName);
            CharSequence tagValue = filterTag.getTagValue();
            mTvTime.setText(tagValue == null ? "" : tagValue);
            // The whole row is clickable here, not just an inner frame. The tapped tag travels on
            // the view's tag, as in FilterTagViewHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        v.setTag(filterTag);
                        mOnItemClickListener.onClick(v);
                    }
                }
            });
        }
    }
}
