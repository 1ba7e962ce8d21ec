/*
 * Shows a paged list of past live broadcasts. After the data rows it adds one extra row: a loading
 * spinner while more pages are expected, or otherwise the last broadcast row drawn with a full
 * bottom divider. The hosting screen appends pages through addData and switches the footer with
 * setHasMoreData. setServerTime should be called before rows are created, because each holder
 * receives the value in its constructor. A tap opens live play or replay, and a confirmed long
 * press sends a single-delete request and removes the row once the response echoes its bid.
 */
package com.nd.sdp.live.impl.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.dao.LiveHistroySingleDeleteDao;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.viewholder.LiveHistroyViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ProgressViewHolder;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the holder's click callback, so each LiveHistroyViewHolder reports taps back to this
 * adapter, which decides what to launch.
 */
public class LiveHistroyAdapter extends RecyclerView.Adapter implements LiveHistroyViewHolder.OnClickWork {

    List<String> list = new ArrayList<>();

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_LINE = 2;
    /**
     * Ordinary broadcast row; every position except the last uses it.
     */
    public static final int TYPE_BROADCAST = 1;
    /**
     * Negative sentinel for the footer spinner, chosen so it cannot collide with the positive row
     * types.
     */
    public static final int TYPE_PROGRESS = -999;

    /**
     * Copied into each holder when it is built; a long is passed by value, so a later
     * setServerTime reaches only holders created afterwards.
     */
    private long serverTime = 0;
    private Context mContext;
    /**
     * The caller's list is kept by reference, so addData and deletions change the caller's list in
     * place.
     */
    private List<VideoLiveBroadcast> mVideoLiveBroadcasts;
    private LayoutInflater mLayoutInflater;



    /**
     * Starts true, so a fresh adapter shows the spinner footer until the screen reports that the
     * last page has arrived.
     */
    private boolean mHasMoreData = true;

    public LiveHistroyAdapter(Context context, List<VideoLiveBroadcast> videoLiveBroadcastList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mVideoLiveBroadcasts = videoLiveBroadcastList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_PROGRESS) {
            itemView = mLayoutInflater.inflate(R.layout.live_item_progress, parent, false);
            return new ProgressViewHolder(itemView);
        } else if (viewType == TYPE_LINE) {
            // Closing row: the half divider is hidden and the full divider shown, so the list ends
            // with a full-width line.
            itemView = mLayoutInflater.inflate(R.layout.live_list_myplayhis, parent, false);
            View viewhalfBottomLine = itemView.findViewById(R.id.viewhalfBottomLine);
            viewhalfBottomLine.setVisibility(View.GONE);
            View viewBottomLine = itemView.findViewById(R.id.viewBottomLine);
            viewBottomLine.setVisibility(View.VISIBLE);
            return new LiveHistroyViewHolder(itemView, serverTime, this);
        } else {
            itemView = mLayoutInflater.inflate(R.layout.live_list_myplayhis, parent, false);
            return new LiveHistroyViewHolder(itemView, serverTime, this);
        }
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row has no backing item; returning here also avoids reading index size(),
        // which is one past the end of the list.
        if (holder instanceof ProgressViewHolder) {
            return;
        }
        LiveHistroyViewHolder liveHistroyViewHolder = (LiveHistroyViewHolder) holder;
        // Captured once per bind, so the dialog and network callbacks use the bid of the row that
        // was long-pressed.
        final String bid = mVideoLiveBroadcasts.get(position).getBid();
        liveHistroyViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MaterialDialog.Builder(v.getContext())
                        .content(R.string.live_singledelete)
                        .positiveText(R.string.live_common_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                // The request runs on the io scheduler, and the result is
                                // delivered on the main thread because removal calls
                                // notifyDataSetChanged.
                                new LiveHistroySingleDeleteDao(bid).getObservable(null)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<LiveHistroyListSingleDeleteResp>() {
                                            @Override
                                            public void call(LiveHistroyListSingleDeleteResp liveHistroyListSingleDeleteResp) {
                                                // Removes the row only when the server returns the
                                                // same id; on a failed request the row stays in
                                                // place.
                                                if(liveHistroyListSingleDeleteResp.getId().equals(bid)){
                                                    onItemLongClick(bid);
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                //do nothing
                                            }
                                        });
                            }
                        })
                        .negativeText(R.string.live_common_cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so it is not treated as an ordinary tap
                // as well.
                return true;
            }
        });
        liveHistroyViewHolder.bindData(mVideoLiveBroadcasts.get(position));
    }

    @Override
    public int getItemCount() {
        // Adds one footer slot only while more data is expected: 10 items with more data gives 11
        // rows, without more data 10 rows, and a null list 0 rows.
        return mVideoLiveBroadcasts!=null?mVideoLiveBroadcasts.size()+((mHasMoreData)?1:0):0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot decides the type: with 10 items and more data, position 10 is the spinner;
        // without more data, position 9 is TYPE_LINE and positions 0–8 are broadcasts.
        if (position == getItemCount() - 1 && mHasMoreData) {
            return TYPE_PROGRESS;
        } else if (position == getItemCount() - 1 && !mHasMoreData) {
            return TYPE_LINE;
        } else {
            return TYPE_BROADCAST;
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    /**
     * Appends to the shared list and redraws everything; data must be non-null, because addAll
     * rejects null.
     */
    public void addData(List<VideoLiveBroadcast> data) {
        int startInex = mVideoLiveBroadcasts.size();
        mVideoLiveBroadcasts.addAll(data);
        notifyDataSetChanged();

    }

    @Override
    public void onItemClick(View v, VideoLiveBroadcast broadcast) {
        // Live broadcasts, and any broadcast without a replay id, open the live player by bid;
        // otherwise the replay opens by its id, and live play by bid is the fallback if that
        // launch throws.
        if (broadcast.isLiving()|| TextUtils.isEmpty(broadcast.getReplay_id())) {
            SmartLivePlayActivity.startLivePlay(v.getContext(), broadcast.getBid());
        } else{
            try {
                String rid = broadcast.getReplay_id();
                SmartLivePlayActivity.startLiveReplay(v.getContext(), rid);
            } catch (Exception e) {
                SmartLivePlayActivity.startLivePlay(v.getContext(), broadcast.getBid());
            }
        }
    }

    @Override
    public void onItemLongClick(String bid) {
        // Stops at the first matching bid, so only one row is removed; the list is redrawn even
        // when nothing matched.
        for (int i = 0; i < mVideoLiveBroadcasts.size(); i++) {
            if (mVideoLiveBroadcasts.get(i).getBid().equals(bid)) {
                mVideoLiveBroadcasts.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public List<VideoLiveBroadcast> getmVideoLiveBroadcasts() {
        // Never returns null: without a list, callers get a new empty list that is not connected
        // to the adapter.
        return mVideoLiveBroadcasts==null?new ArrayList<VideoLiveBroadcast>():mVideoLiveBroadcasts;
    }

}
