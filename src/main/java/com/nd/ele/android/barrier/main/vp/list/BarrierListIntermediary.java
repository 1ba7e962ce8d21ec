/*
 * Holds the CommonLevelGame items for the header/footer adapter and binds each one into a list
 * row. The fragment fills it through clearData and addData and reads getItemCount for paging,
 * while the adapter calls getViewHolder, populateViewHolder, getItem and getItemViewType. Tapping
 * a row hands the bound item to the OnItemClick callback given in the constructor.
 */
package com.nd.ele.android.barrier.main.vp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.ele.android.barrier.data.model.CommonLevelGame;
import com.nd.ele.android.barrier.data.model.LevelGame;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.widget.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

class BarrierListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<BarrierListIntermediary.SimpleViewHolder> {

    /**
     * Starts as an empty list, so clearData and addData work without setData; setData swaps in the
     * caller's own list, which later clears and adds then change.
     */
    private List<CommonLevelGame> mData = new ArrayList<>();

    private Context mContext;

    private OnItemClick mOnItemClick;

    BarrierListIntermediary(Context context, OnItemClick onItemClick) {
        mContext = context;
        mOnItemClick = onItemClick;
    }

    void setData(List<CommonLevelGame> data) {
        mData = data;
    }

    List<CommonLevelGame> getData() {
        return mData;
    }

    void clearData() {
        mData.clear();
    }

    void addData(List<CommonLevelGame> data) {
        // The argument must not be null; the fragment checks for null before calling this.
        mData.addAll(data);
    }

    @Override
    public SimpleViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ele_bar_main_recycle_item_barrier, parent, false));
    }

    @Override
    public void populateViewHolder(SimpleViewHolder holder, int position) {
        // Binding stops early when the item or its level game is null.
        final CommonLevelGame commonLevelGame = getItem(position);
        if (commonLevelGame == null) {
            return;
        }
        final LevelGame levelGame = commonLevelGame.getLevelGame();
        if (levelGame == null) {
            return;
        }
        // Glide shows the default cover drawable until the cover URL has loaded.
        Glide.with(mContext)
                .load(levelGame.getCoverUrl())
                .placeholder(R.drawable.ele_bar_main_barrier_cover_default)
                .into(holder.mIvCover);
        holder.mTvTitle.setText(levelGame.getName());
        holder.mTvDescribe.setText(levelGame.getDescription());
        // Row text joins the user count and the level count; e.g. 120 users and 5 levels give
        // "120" plus the people text, then "/", then "5" plus the unit text.
        final String joinPeopleText = levelGame.getUserCount() + mContext.getString(R.string.ele_bar_main_people);
        final String barrierNumText = levelGame.getLevelCount() + mContext.getString(R.string.ele_bar_main_barrier_unit);
        final String joinPeopleAndBarrierNumText = joinPeopleText + "/" + barrierNumText;
        holder.mTvJoinPeopleAndBarrierNum.setText(joinPeopleAndBarrierNumText);
        // The listener is set again on every bind and captures this row's item, so a recycled row
        // reports the item it currently shows.
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onClick(commonLevelGame);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == getData() ? 0 : getData().size();
    }

    @Override
    public CommonLevelGame getItem(int position) {
        // Returns null only for a null list; a position past the end throws from List.get.
        return null == getData() ? null : getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same single view type.
        return 0;
    }


    class SimpleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRlItem;
        private ImageView mIvCover;
        private TextView mTvTitle;
        private TextView mTvDescribe;
        private TextView mTvJoinPeopleAndBarrierNum;

        SimpleViewHolder(View itemView) {
            super(itemView);
            mRlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            mTvJoinPeopleAndBarrierNum = (TextView) itemView.findViewById(R.id.tv_join_people_and_barrier_num);
        }

    }

    /**
     * Callback passed in by the fragment; it receives the item of the tapped row.
     */
    public interface OnItemClick {
        void onClick(CommonLevelGame commonLevelGame);
    }
}
