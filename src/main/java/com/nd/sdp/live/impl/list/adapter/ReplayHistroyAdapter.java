/*
 * Shows the user's replay history, one row per ReplayEntity, followed by a progress footer while
 * more data is expected. Once no more data is expected, the last row swaps its half-width bottom
 * line for a full-width one. Long-pressing a row opens a confirmation dialog. On confirm, a
 * single-delete request runs on the io scheduler with its result delivered on the main thread. If
 * the response echoes the same id, onDeleteClick removes that entry locally. Item clicks start
 * replay playback by id, and the caller's list is changed in place by addData and onDeleteClick.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.dao.ReplayHistroySingleDeleteDao;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ReplayHistroyViewHolder;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReplayHistroyAdapter extends RecyclerView.Adapter implements ReplayHistroyViewHolder.OnClickWork {
    /**
     * May be null: getItemCount then reports 0 rows and getmReplayEntities hands out a new empty
     * list.
     */
    private List<ReplayEntity> mReplayEntities;
    private LayoutInflater mLayoutInflater;
    private boolean mHasMoreData = true;
    /**
     * Not assigned again after its declaration, so every holder here receives 0.
     */
    private long serverTime = 0L;


    public static final int TYPE_PROGRESS = -999;
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_RRPLAY = 1;
    public static final int TYPE_LINE = 2;


    public ReplayHistroyAdapter(Context context, List<ReplayEntity> replayEntity) {
        mLayoutInflater = LayoutInflater.from(context);
        mReplayEntities = replayEntity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer row has no data and only shows progress.
        if (viewType == TYPE_PROGRESS) {
            View view = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == TYPE_LINE) {
            View view = mLayoutInflater.inflate(R.layout.live_list_myplayhis, parent, false);
            view.findViewById(R.id.viewhalfBottomLine).setVisibility(View.GONE);
            view.findViewById(R.id.viewBottomLine).setVisibility(View.VISIBLE);
            return new ReplayHistroyViewHolder(view, serverTime, this);
        } else {
            // Ordinary rows keep whichever line visibility the layout itself defines.
            View view = mLayoutInflater.inflate(R.layout.live_list_myplayhis, parent, false);
            return new ReplayHistroyViewHolder(view, serverTime, this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProgressViewHolder) {
            return;
        }
        // onCreateViewHolder creates no type other than these two, so every non-progress holder
        // here is a ReplayHistroyViewHolder.
        ReplayHistroyViewHolder replayHistroyViewHolder = (ReplayHistroyViewHolder) holder;
        replayHistroyViewHolder.bindData(mReplayEntities.get(position));


        // The listener is replaced on every bind and captures that bind's position. Each local
        // delete calls notifyDataSetChanged, which rebinds the rows so the listeners pick up their
        // new positions.
        replayHistroyViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The id is read when the long press happens, from the position captured at bind
                // time.
                final String replayId = mReplayEntities.get(position).getReplay_id();
                new MaterialDialog.Builder(view.getContext())
                        .content(R.string.live_singledelete)
                        .positiveText(R.string.live_common_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                materialDialog.dismiss();
                                // The request runs on the io scheduler, and its result arrives on
                                // the main thread, where removing the entry and notifying must
                                // happen.
                                new ReplayHistroySingleDeleteDao(replayId)
                                        .getObservable(null)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<LiveHistroyListSingleDeleteResp>() {
                                            @Override
                                            public void call(LiveHistroyListSingleDeleteResp groupEntities) {
                                                // The entry is removed locally only when the server
                                                // returns the same id; any other response leaves the
                                                // list unchanged.
                                                if (groupEntities.getId().equals(replayId)) {
                                                    onDeleteClick(replayId);
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {

                                            }
                                        });
                            }
                        })
                        .negativeText(R.string.live_common_cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                materialDialog.dismiss();
                            }
                        })
                        .show();


                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mReplayEntities != null) {
            // Example: 4 entries with more data give 5 rows, position 4 being the progress footer.
            return mReplayEntities.size() + (mHasMoreData ? 1 : 0);
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int lastPosition = getItemCount() - 1;
        // With 4 entries and no more data, the count is 4 and position 3 gets TYPE_LINE; every
        // earlier position is a plain replay row.
        if (position == lastPosition && mHasMoreData) {
            return TYPE_PROGRESS;
        }

        if (position == lastPosition && !mHasMoreData) {
            return TYPE_LINE;
        }
        return TYPE_RRPLAY;
    }

    /**
     * Only sets the flag; the caller must refresh for the footer or the last-row line to change.
     */
    public void setmHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    /**
     * Appends to the caller's list in place and redraws every row.
     */
    public void addData(List<ReplayEntity> liveSearchBeans) {
        int start = mReplayEntities.size();
        this.mReplayEntities.addAll(liveSearchBeans);
        notifyDataSetChanged();
    }

    // 回看记录点击事件
    @Override
    public void onItemClick(View view, ReplayEntity replayEntity) {
        // Only the replay id is passed on to start playback.
        SmartLivePlayActivity.startLiveReplay(view.getContext(), replayEntity.getReplay_id());
    }

    // 删除一条回看记录
    @Override
    public void onDeleteClick(String id) {
        // Removes only the first entry with a matching id. The list is redrawn even when no entry
        // matched.
        for (int i = 0; i < mReplayEntities.size(); i++) {
            final ReplayEntity replayEntity = mReplayEntities.get(i);
            if (replayEntity.getReplay_id().equals(id)) {
                mReplayEntities.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list rather than a copy, so changes the caller makes to it show up
     * in the adapter.
     */
    public List<ReplayEntity> getmReplayEntities() {
        if (mReplayEntities == null) {
            return new ArrayList<>();
        } else {
            return mReplayEntities;
        }

    }
}
