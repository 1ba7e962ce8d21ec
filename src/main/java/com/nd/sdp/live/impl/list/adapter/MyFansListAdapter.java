/*
 * Lists fan entries in a RecyclerView, with a spinner footer while more pages are expected.
 * Tapping the avatar or the row opens LiveOtherUserHomeActivity with the user's id as the
 * "user_id" extra. The concern button passes the row index and the followed user's id to the
 * presenter, which does the cancel-follow work. The list belongs to the caller: addData extends it
 * in place, and setConcernAnchorListEntities swaps it out.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.imp.MyFansListPresenterImpl;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.core.play.entity.ConcernDetailedAnchorListEntity;
import com.nd.sdp.live.impl.list.viewholder.MyFansViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.mmyzone.ui.LiveOtherUserHomeActivity;

import java.util.List;

public class MyFansListAdapter extends RecyclerView.Adapter implements MyFansViewHolder.OnClickWork {

    private Context mContext;
    private List<ConcernAnchorListEntity> concernAnchorListEntities;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives concern-button clicks forwarded from the holders.
     */
    public MyFansListPresenterImpl myFansListPresenter;

    /**
     * Starts true, so the spinner footer shows until the screen reports the last page.
     */
    private boolean mHasMoreData = true;

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_MYFANS = 1;
    /**
     * Footer sentinel; every other row uses TYPE_MYFANS.
     */
    public static final int TYPE_PROGRESS = -999;


    public MyFansListAdapter(Context context, List<ConcernAnchorListEntity> concernAnchorListEntityList, MyFansListPresenterImpl presenter){
        mLayoutInflater=LayoutInflater.from(context);
        mContext=context;
        concernAnchorListEntities=concernAnchorListEntityList;
        myFansListPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_PROGRESS) {
            itemView = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(itemView);
        } else {
            itemView = mLayoutInflater.inflate(R.layout.live_list_myfans, parent, false);
            // The adapter passes itself as the click callback, so holder clicks come back to
            // onItemClick and onConcernButtoClick.
            return new MyFansViewHolder(mContext,itemView,this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no entity; returning here also keeps the code from reading index size().
        if (holder instanceof ProgressViewHolder) {
            return;
        }
        MyFansViewHolder myFansViewHolder = (MyFansViewHolder) holder;

        ConcernAnchorListEntity concernAnchorListEntity = concernAnchorListEntities.get(position);
        // The avatar gets its own listener on each bind, so a recycled holder's avatar opens the
        // user of its current row.
        myFansViewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LiveOtherUserHomeActivity.class);
                // Joining the id to "" turns it into its string form, so 42 becomes "42".
                intent.putExtra("user_id",""+concernAnchorListEntity.getConcernDetailedAnchorListEntity().getUser_id());
                mContext.startActivity(intent);
            }
        });
        myFansViewHolder.bindData(concernAnchorListEntity);
    }

    @Override
    public int getItemCount() {
        // One footer slot is added while more data is expected: 20 fans give 21 rows, or 20 once
        // the last page is in; a null list gives 0.
        return concernAnchorListEntities!=null?concernAnchorListEntities.size()+((mHasMoreData)?1:0):0;
    }

    /**
     * Appends to the shared list and redraws everything; data must be non-null.
     */
    public void addData(List<ConcernAnchorListEntity> data) {
        int startInex = concernAnchorListEntities.size();
        concernAnchorListEntities.addAll(data);
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // With 20 fans and more data, position 20 is the spinner; otherwise every position is a
        // fan row.
        if (position == getItemCount() - 1 && mHasMoreData) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_MYFANS;
        }
    }

    /**
     * Does not notify; the footer change shows at the next redraw.
     */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    @Override
    public void onItemClick(View v, ConcernAnchorListEntity concernAnchorListEntity) {
        // The row tap uses the same extra key and target activity as the avatar listener.
        ConcernDetailedAnchorListEntity concernDetailedAnchorListEntity = concernAnchorListEntity.getConcernDetailedAnchorListEntity();

        if (!TextUtils.isEmpty(String.valueOf(concernDetailedAnchorListEntity.getUser_id()))) {
            Intent intent = new Intent(mContext, LiveOtherUserHomeActivity.class);
            intent.putExtra("user_id", String.valueOf(concernDetailedAnchorListEntity.getUser_id()));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onConcernButtoClick(int i, long followUserId) {
        // Only forwards the row index and user id; the presenter does the cancel-follow work.
        myFansListPresenter.batchCancelFollowAnchors(i, followUserId);
    }

    public List<ConcernAnchorListEntity> getConcernAnchorListEntities() {
        return concernAnchorListEntities;
    }

    public void setConcernAnchorListEntities(List<ConcernAnchorListEntity> concernAnchorListEntities) {
        // Replaces the adapter's list reference without notifying, so the RecyclerView picks it up
        // at the next notify.
        this.concernAnchorListEntities = concernAnchorListEntities;
    }
}
