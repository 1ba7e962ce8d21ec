/*
 * Binds a flattened list of ChapterItem rows, in which level 0 is an "all chapters" row and deeper
 * levels are indented. A row tap puts the row's Chapter into the clicked view's tag, or null for
 * the level 0 row, and forwards the view to one shared listener. WqChapterFragment reads that tag
 * to build the filter. Selected rows use a different text colour.
 */
package com.nd.ele.android.exp.wq.catalogue.chapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.ChapterItem;

import java.util.List;

class WqChapterAdapter extends RecyclerView.Adapter<WqChapterAdapter.ViewHolder> {
    /**
     * Pixels of left margin per level past 1: level 1 gets 0, level 2 gets 30 and level 3 gets 60.
     */
    private static final int MARGIN_UNIT = 30;
    /**
     * Null until setData is called, and getItemCount then returns 0.
     */
    List<ChapterItem> mData;
    private View.OnClickListener mOnItemClickListener;

    /**
     * Doesn't notify the RecyclerView, so the caller must call notifyDataSetChanged, as
     * WqChapterFragment.showChapters does.
     */
    public void setData(List<ChapterItem> data) {
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ele_exp_wq_list_item_chapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // mData can't be null here, because getItemCount returns 0 while it is.
        ChapterItem item = mData.get(position);
        viewHolder.onPopulateView(position, item);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlItem;
        TextView mTvTitle;
        TextView mTvNumber;
        private Context mContext;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        }

        public void onPopulateView(int position, ChapterItem item) {

            // A row whose item has no Chapter gets no text, margin, listener or colour set here.
            final Chapter chapter = item.getData();

            if (chapter != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
                // The level 0 row shows a fixed "all chapters" string instead of its chapter
                // title.
                if (item.getItemLevel() == 0) {
                    layoutParams.leftMargin = 0;
                    mTvTitle.setText(mContext.getString(R.string.ele_exp_wq_tab_all_chapter));
                    // The listener is set again on every bind, because a recycled holder may have
                    // shown a row of another level.
                    mLlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                // A null tag tells the listener that the whole catalogue was
                                // picked.
                                v.setTag(null);
                                mOnItemClickListener.onClick(v);
                            }
                        }
                    });
                } else {
                    String title = chapter.getTitle();
                    mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
                    // Example: at level 3 the margin is (3 - 1) * 30 = 60.
                    layoutParams.leftMargin = (item.getItemLevel() - 1) * MARGIN_UNIT;
                    mLlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                v.setTag(chapter);
                                mOnItemClickListener.onClick(v);
                            }
                        }
                    });
                }
                // Every row, including level 0, shows its chapter's wrong count through the
                // formatted string.
                String wrongStr = mContext.getString(R.string.ele_exp_wq_question_number, String.valueOf(chapter.getWrongCount()));
                mTvNumber.setText(wrongStr);

                mLlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ele_exp_wq_bg_list_item_selector));

                // Both branches set both colours, so a recycled row never keeps another row's
                // selected colour.
                if (item.isSelected()) {
                    mTvTitle.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color3));
                    mTvNumber.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color3));
                } else {
                    mTvTitle.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color1));
                    mTvNumber.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color4));
                }
            }
        }
    }


    /**
     * One listener serves all rows. While it is null, row taps do nothing.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
