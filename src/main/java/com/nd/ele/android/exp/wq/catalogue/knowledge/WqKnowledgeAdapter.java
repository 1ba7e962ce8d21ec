/*
 * Binds a flat list of knowledge items to rows in a RecyclerView, indenting each title by its
 * level and coloring the selected row. The owner sets the list with setData and must then notify
 * the adapter itself, while setOnItemClickListener supplies one shared listener. On a tap, a row
 * puts its KnowledgeInfo in the clicked view's tag, or null for the level-0 row, and then calls
 * that listener, so the listener reads the choice from the tag.
 */
package com.nd.ele.android.exp.wq.catalogue.knowledge;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.model.KnowledgeInfo;
import com.nd.ele.android.exp.wq.model.KnowledgeItem;

import java.util.List;

/**
 * 知识点 列表 适配器
 */
class WqKnowledgeAdapter extends RecyclerView.Adapter<WqKnowledgeAdapter.ViewHolder> {

    /**
     * Indent per level beyond the first, applied as a left margin in pixels: level 1 gets 0, and
     * level 3 gets (3 - 1) * 30 = 60.
     */
    private static final int MARGIN_UNIT = 30;

    /**
     * Held by reference, not copied; it may be null, and then the list shows no rows.
     */
    List<KnowledgeItem> mData;

    public void setData(List<KnowledgeItem> datas) {
        mData = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contentView = inflater.inflate(R.layout.ele_exp_wq_list_item_chapter, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so a null list is never indexed here.
        holder.onPopulateView(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Read at click time rather than bind time, so a listener set after binding still receives
     * taps.
     */
    private View.OnClickListener mOnItemClickListener;

    public void setOnItemClickListener(View.OnClickListener listener){
        mOnItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        LinearLayout mLlItem;
        TextView mTvTitle;
        TextView mTvNumber;

        ViewHolder(View itemView) {
            super(itemView);
            // Kept so strings, colors and drawables resolve against the row's own context.
            mContext = itemView.getContext();
            mLlItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        }

        public void onPopulateView(KnowledgeItem item) {
            final KnowledgeInfo knowledgeInfo = item.getData();
            // Rows whose item has no info are left as they are.
            if (knowledgeInfo != null) {
                // Level 0 is the catch-all row: it shows the fixed "all" label instead of the info
                // title, has no indent, and passes a null tag to the listener.
                if(item.getItemLevel() == 0){
                    mTvTitle.setText(mContext.getString(R.string.ele_exp_wq_all));
                    ((ViewGroup.MarginLayoutParams)mTvTitle.getLayoutParams()).leftMargin = 0;
                    mLlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mOnItemClickListener != null){
                                // The tag is set to null explicitly because this view may still
                                // carry an info object from a row it showed earlier.
                                v.setTag(null);
                                mOnItemClickListener.onClick(v);
                            }
                        }
                    });
                } else {
                    String knowledgeName = knowledgeInfo.getTitle();
                    // A null or empty title is shown as blank text.
                    mTvTitle.setText(TextUtils.isEmpty(knowledgeName) ? "" : knowledgeName);
                    ((ViewGroup.MarginLayoutParams)mTvTitle.getLayoutParams()).leftMargin
                            = (item.getItemLevel() - 1) * MARGIN_UNIT;
                    mLlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mOnItemClickListener != null){
                                // The listener gets the chosen info through the view tag rather
                                // than as an argument.
                                v.setTag(knowledgeInfo);
                                mOnItemClickListener.onClick(v);
                            }
                        }
                    });
                }
                // The wrong-question count is turned into a string and formatted into a resource
                // string.
                mTvNumber.setText(mContext.getString(R.string.ele_exp_wq_question_number,
                        String.valueOf(knowledgeInfo.getWrongCount())));
                // The background is reapplied on every bind, so each row gets the list-item
                // selector.
                mLlItem.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.ele_exp_wq_bg_list_item_selector));
                // Selection comes from the item's flag, which is set upstream. Both branches set
                // both colors, so a recycled row never keeps the other state's colors.
                if(item.isSelected()){
                    mTvTitle.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color3));
                    mTvNumber.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color3));
                }else{
                    mTvTitle.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color1));
                    mTvNumber.setTextColor(mContext.getResources().getColor(R.color.ele_exp_color4));
                }
            }
        }
    }

}
