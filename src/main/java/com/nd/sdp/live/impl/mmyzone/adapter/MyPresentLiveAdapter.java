/*
 * Lists the user's present, not yet archived, live broadcasts in a paged RecyclerView with a
 * trailing loading row while mHasMoreData is true. Each data row parses the broadcast's begin
 * time, shows it, and compares begin time plus one day against serverTime to choose which action
 * buttons appear. RBAC flags are then applied and can only hide buttons the state step showed.
 * Button clicks go to the IWorker callback unless the broadcast has copy type 2, in which case a
 * message is shown instead. serverTime stays 0 until setServerTime is called, so it should be set
 * before rows are bound.
 */
package com.nd.sdp.live.impl.mmyzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.core.rbac.RbacFactory;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;

public class MyPresentLiveAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, held by reference; addData and removeData change it in place.
     */
    private final List<VideoLiveBroadcast> mValues;
    private WeakReference<Context> wContext;
    public static final int TYPE_PROGRESS = -999;
    public static final int TYPE_DATA = 1;
    private LayoutInflater mLayoutInflater;
    private IWorker iWorker;

    /**
     * 服务器当前时间
     */
    private long serverTime;

    public MyPresentLiveAdapter(Context context, List<VideoLiveBroadcast> items, IWorker iWorker) {
        mValues = items;
        wContext = new WeakReference<>(context);
        mLayoutInflater = LayoutInflater.from(context);
        this.iWorker = iWorker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATA) {
            View view = mLayoutInflater.inflate(R.layout.live_mmyzone_my_present_item, parent, false);
            return new DataViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.live_common_list_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ProgressViewHolder){

        }else if(holder instanceof DataViewHolder){
            // Data positions map one-to-one to list indices because the progress row is always
            // last.
            final VideoLiveBroadcast broadcast = mValues.get(position);
            ((DataViewHolder) holder).bindData(broadcast);
        }
    }

    public void addData(List<VideoLiveBroadcast> items){
        // The old size is the first inserted position, e.g. 4 existing rows plus 2 new ones
        // reports positions 4 and 5.
        int position = mValues.size();
        mValues.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }

    /**
     * 删除指定的数据
     */
    public void removeData(String bid){
        // Requires a non-null bid, since bid.equals is called on it; only the first broadcast with
        // a matching bid is removed.
        int size = mValues.size();
        for (int i = 0; i < size; i++) {
            VideoLiveBroadcast broadcast = mValues.get(i);
            if(bid.equals(broadcast.getBid())){
                mValues.remove(i);
                // Stopping here is required: after remove the list is one shorter than the cached
                // size, so continuing would read past its end.
                break;
            }
        }
        // Runs even when no bid matched, redrawing the whole list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row for the loading indicator while more data is expected, e.g. 6 broadcasts
        // give 7 rows.
        return mValues.size() + (mHasMoreData ? 1 : 0);
    }

    private boolean mHasMoreData = true;

    public void setHasMoreData(boolean hasMoreData){
        mHasMoreData = hasMoreData;
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row can only be the final position.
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
        private Button btnEnter;
        private Button btnFinish;
        private Button btnOverData;

        public DataViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            btnEnter = (Button) itemView.findViewById(R.id.btn_enter);
            btnFinish = (Button) itemView.findViewById(R.id.btn_finish);
            btnOverData = (Button) itemView.findViewById(R.id.btn_over_data);
        }

        public void bindData(final VideoLiveBroadcast broadcast) {
            SmartLiveSDPManager.displayImage(ivPhoto, broadcast.getBanner_url(), R.drawable.live_host_picture_default);
            tvTitle.setText(broadcast.getName());//标题
            try {
                // The begin time is parsed from an ISO-like form with milliseconds and zone, then
                // shown without seconds or zone.
                String beginTimeStr = TimeUtils.millasToDate(TimeUtils.getMillis(broadcast.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz"), "yyyy-M-d HH:mm");
                tvTime.setText(beginTimeStr);
            } catch (ParseException e) {
                // On a parse error a friendly form of now plus 25 hours (90,000,000 ms) is shown
                // instead.
                tvTime.setText(TimeUtils.getFriendlyDate(System.currentTimeMillis()+25*60*60*1000));
            }

            // 判断是否过期，走不同逻辑；开始时间解析失败时按已过期处理
            doButton(broadcast);
        }

        private void doButton(final VideoLiveBroadcast broadcast) {
            long endTime = 0;
            try {
                long beginTimeStr = TimeUtils.getMillis(broadcast.getBegin_time(), "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                // Expiry is one day after the start: begin time plus 86,400,000 ms.
                endTime = beginTimeStr + 24*60*60*1000;
            } catch (ParseException e) {
                endTime = 0;
                e.printStackTrace();
            }
            AppDebugUtils.get().logd(getClass().getSimpleName(),"是否过期：" + (endTime <= serverTime) );
            // With serverTime still 0, any parsed begin time after the epoch gives a positive
            // endTime, so no row counts as expired.
            if(endTime <= serverTime){
                tvTitle.setTextColor(wContext.get().getResources().getColor(R.color.color4));
                btnEnter.setVisibility(View.GONE);
                btnFinish.setVisibility(View.GONE);
                btnOverData.setVisibility(View.VISIBLE);
            }else{
                // Every branch sets the title colour and all three buttons, because holders are
                // reused and must not keep a previous row's state.
                if(broadcast.isActivate()){
                    tvTitle.setTextColor(wContext.get().getResources().getColor(R.color.color1));
                    btnEnter.setVisibility(View.VISIBLE);
                    btnFinish.setVisibility(View.GONE);
                    btnOverData.setVisibility(View.GONE);
                }else {
                    tvTitle.setTextColor(wContext.get().getResources().getColor(R.color.color1));
                    //未开启，可点击进入
                    btnEnter.setVisibility(View.VISIBLE);
                    btnFinish.setVisibility(View.VISIBLE);
                    btnOverData.setVisibility(View.GONE);
                }
            }

            // rbac权限控制
            if(!RbacFactory.CLOSE_EDIT_LIVE){
                // These checks run after the state step, so they only hide buttons; running them
                // first would let the state step show the buttons again.
                btnEnter.setVisibility(View.GONE);
            }
            if(!RbacFactory.CLOSE_ARCHIVE_LIVE){
                btnFinish.setVisibility(View.GONE);
                btnOverData.setVisibility(View.GONE);
            }
            // Listeners are rebound on every bind so each captures the broadcast the row currently
            // shows; a missing iWorker makes the click do nothing.
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(iWorker != null ){
                        // Copy type 2 blocks every action and shows the cannot-modify message
                        // instead of calling the worker.
                        if(broadcast.getCopy_type() == 2){
                            RemindUtils.instance.showMessage(wContext.get(),view.getResources().getString(R.string.live_copylive_cannot_modify));
                        }else{
                            iWorker.onClickStartLive(broadcast);
                        }
                    }
                }
            });
            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(iWorker != null){
                        if(broadcast.getCopy_type() == 2){
                            RemindUtils.instance.showMessage(wContext.get(),view.getResources().getString(R.string.live_copylive_cannot_modify));
                        }else{
                            iWorker.onClickAchieveLive(broadcast);
                        }

                    }
                }
            });
            btnOverData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(iWorker != null){
                        if(broadcast.getCopy_type() == 2){
                            RemindUtils.instance.showMessage(wContext.get(),view.getResources().getString(R.string.live_copylive_cannot_modify));
                        }else{
                            iWorker.onClickOverDate(broadcast);
                        }
                    }
                }
            });
        }
    }

    protected class ProgressViewHolder extends RecyclerView.ViewHolder{

        public ProgressViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface IWorker{
        void onClickStartLive(VideoLiveBroadcast broadcast);
        void onClickOverDate(VideoLiveBroadcast broadcast);
        void onClickAchieveLive(VideoLiveBroadcast broadcast);
    }

    /**
     * Until this is called serverTime is 0; the new value applies only to rows bound afterwards,
     * since nothing is redrawn here.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
