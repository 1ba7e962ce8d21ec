/*
 * Fills the answer-card grid with numbered cells from 1 to total and gives the current question a
 * different background level. It reports no section headers to the sticky-header grid. Every cell
 * shares one click listener and identifies itself through its view tag.
 */
package com.nd.ele.android.exp.wq.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

/**
 * 答题卡适配器
 */
class AnswerCardAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {

    private Context mContext;

    private View.OnClickListener mItemClickListener;

    /**
     * Zero-based index of the highlighted cell. It is fixed at construction.
     */
    private int mCurrentPosition;

    private LayoutInflater mInflater;

    private int mTotal;

    AnswerCardAdapter(Context context, int currentPosition, int total, View.OnClickListener itemClickListener) {
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
        this.mCurrentPosition = currentPosition;
        this.mTotal = total;
        this.mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return mTotal;
    }

    @Override
    public Integer getItem(int i) {
        // Returns 0 for every index, because each cell is drawn from its position alone.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    protected class ViewHolder{
        private TextView mTvItem;

        public ViewHolder(View itemView) {
            mTvItem = itemView.findViewById(R.id.tv_answer_card_item);
        }

        public void populateView(int position) {
            mTvItem.setText(String.valueOf(position+1));
            mTvItem.setOnClickListener(mItemClickListener);
            // Background level 0 marks the current cell and level 1 marks the others. With
            // mCurrentPosition 2, the cell labelled "3" gets level 0.
            if ( mCurrentPosition == position) {
                mTvItem.getBackground().setLevel(0);
            } else {
                mTvItem.getBackground().setLevel(1);
            }

            mTvItem.setTextColor(mContext.getResources().getColor(R.color.ele_exp_core_card_undo_frame));
            // The zero-based position stored as an Integer is what the click listener casts back
            // to int.
            mTvItem.setTag(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new view is inflated only when there is none to recycle. The holder is kept in the
        // view's tag so a reused view skips findViewById.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.ele_exp_core_item_answer_card_num, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.populateView(position);
        return view;
    }

    @Override
    public int getNumHeaders() {
        return 0;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public int getCountForHeader(int i) {
        return 0;
    }
}
