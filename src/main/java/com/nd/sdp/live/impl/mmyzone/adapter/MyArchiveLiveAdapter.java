/*
 * Shows archived live broadcasts as a paged RecyclerView list, with an optional loading row after
 * the data rows. getItemCount and getItemViewType both read mHasMoreData, so while it is true the
 * last position is the progress row and every earlier position indexes mValues directly. addData
 * appends a page to the list and announces only the inserted range. Each data row shows banner,
 * name, duration and peak, and hands clicks to the IAdapterWorker callback.
 */
package com.nd.sdp.live.impl.mmyzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 归档直播
 */
public class MyArchiveLiveAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy; addData appends to it, so the caller sees the same
     * growth.
     */
    private final List<VideoLiveBroadcast> mValues;
    public static final int TYPE_PROGRESS = -999;
    public static final int TYPE_DATA = 1;
    private LayoutInflater mLayoutInflater;
    private WeakReference<Context> wContext;
    private Context ctx;
    private IAdapterWorker iAdapterWorker;

    public MyArchiveLiveAdapter(Context context, List<VideoLiveBroadcast> items, IAdapterWorker iAdapterWorker) {
        mValues = items;
        this.iAdapterWorker = iAdapterWorker;
        wContext = new WeakReference<>(context);
        mLayoutInflater = LayoutInflater.from(context);
        this.ctx = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_DATA, in practice TYPE_PROGRESS, gets the loading row.
        if (viewType == TYPE_DATA) {
            View view = mLayoutInflater.inflate(R.layout.live_mmyzone_my_archieve_item, parent, false);
            return new DataViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.live_common_list_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if(holder instanceof ProgressViewHolder){

        }else if(holder instanceof DataViewHolder){
            // Safe to index directly because the progress row, when present, is always the last
            // position, after every data row.
            final VideoLiveBroadcast broadcast = mValues.get(position);
            ((DataViewHolder) holder).bindData(broadcast);
        }
    }

    public void addData(List<VideoLiveBroadcast> items){
        // The old size is where the new rows start: with 5 rows and 3 new items, positions 5 to 7
        // are reported as inserted and the progress row moves from 5 to 8.
        int position = mValues.size();
        mValues.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }

    @Override
    public int getItemCount() {
        // With 3 broadcasts and more data expected this returns 4, so position 3 is the progress
        // row; with no more data it returns 3.
        return mValues.size() + (mHasMoreData ? 1 : 0);
    }

    private boolean mHasMoreData = true;

    /**
     * Only the flag changes; item count and view types are derived from it each time RecyclerView
     * asks.
     */
    public void setHasMoreData(boolean hasMoreData){
        mHasMoreData = hasMoreData;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the progress row, and only while more data is expected.
        if(position == getItemCount() - 1 && mHasMoreData){
            return TYPE_PROGRESS;
        }else{
            return TYPE_DATA;
        }
    }

    protected class DataViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        private ImageView ivPhoto;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvCount;

        public DataViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }

        public void bindData(final VideoLiveBroadcast broadcast){
            SmartLiveSDPManager.displayImage(ivPhoto, broadcast.getBanner_url(), R.drawable.live_host_picture_default);
            tvTitle.setText(broadcast.getName());
            String time = TimeUtils.second2String(broadcast.getDuration());
            tvTime.setText(time);
            // The peak count is formatted through a chat helper using the stored context.
            tvCount.setText(SmartLiveChatUtils.INSTANCE.translate(ctx,broadcast.getPeak()));

            // A new listener is set on every bind so a recycled row always reports the broadcast
            // it now shows.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iAdapterWorker.onArchiveItemClick(broadcast);
                }
            });
            // INVISIBLE keeps the count's layout space, unlike GONE; both branches are set because
            // holders are reused.
            if(GetOrgConfigDao.OrgConfig.SHOW_NUM == 2){
                tvCount.setVisibility(View.INVISIBLE);
            }else{
                tvCount.setVisibility(View.VISIBLE);
            }
        }
    }

    protected class ProgressViewHolder extends RecyclerView.ViewHolder{

        public ProgressViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface IAdapterWorker{
        void onArchiveItemClick(VideoLiveBroadcast item);
    }
}
