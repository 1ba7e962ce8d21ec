/*
 * Draws the rows of the room list inside the header/footer adapter and handles taps on them. The
 * fragment and presenter fill it through setItems and addItems, and setOfflineExamDetail supplies
 * the exam detail used to work out status and to open a room. Each ViewHolder writes a room's
 * name, time range, location and divider, then shows at most one status widget: the score if one
 * exists, otherwise a widget chosen by the code from RoomUtil.getRoomStatus. Taps on the row or
 * the join button open the room detail screen, and the scan and voucher buttons start
 * CmpLaunchUtil flows with the room id.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.adapter.LoadMoreIntermediary;
import com.nd.ele.android.exp.common.utils.DimensUtil;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.CmpLaunchUtil;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.ele.android.exp.data.model.period.OfflineRoomUser;
import com.nd.ele.android.exp.period.R;
import com.nd.ele.android.exp.period.utils.RoomUtil;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;
import com.nd.ele.android.exp.period.vp.offline.prepare.room.detail.OfflineExamRoomDetailActivity;

import java.util.List;

/**
 * Each row is a ViewHolder bound to one OfflineExamRoomAggregatedItem.
 */
public class OfflineExamRoomListIntermediay extends LoadMoreIntermediary<OfflineExamRoomListIntermediay.ViewHolder, OfflineExamRoomAggregatedItem> {

    /**
     * The activity is used to inflate rows, read strings, colors and sizes, and to start other
     * screens.
     */
    private FragmentActivity mContext;
    /**
     * setItems stores the list it is given, not a copy, so addItems appends into that same list.
     */
    private List<OfflineExamRoomAggregatedItem> mOfflineExamRoomAggregatedItems;

    private OfflineExamDetail mOfflineExamDetail;

    public OfflineExamRoomListIntermediay(FragmentActivity fragmentActivity) {
        mContext = fragmentActivity;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_exp_ped_room_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {

        // The last row hides its divider; with 5 items, position 4 is the last one.
        boolean isLast = false;
        if (position == getItemCount() - 1) {
            isLast = true;
        }

        holder.populate(mOfflineExamRoomAggregatedItems.get(position), isLast);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use one layout, so every position reports type 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mOfflineExamRoomAggregatedItems == null ? 0 : mOfflineExamRoomAggregatedItems.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns null before any list has been set.
        return mOfflineExamRoomAggregatedItems == null ? null : mOfflineExamRoomAggregatedItems.get(position);
    }

    @Override
    public void setItems(List<OfflineExamRoomAggregatedItem> items) {
        mOfflineExamRoomAggregatedItems = items;

    }

    @Override
    public void addItems(List<OfflineExamRoomAggregatedItem> items) {

        // setItems must have supplied a list before this is called.
        mOfflineExamRoomAggregatedItems.addAll(items);
    }

    /**
     * The detail is read by showEnrollDlg and by the status code in refresItemStatusView.
     */
    public void setOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        mOfflineExamDetail = offlineExamDetail;

    }


    private void scan(String roomId) {
        CmpLaunchUtil.scanningQr(mContext, roomId);
    }

    private void voucher(String roomId) {
        CmpLaunchUtil.viewVoucher(mContext, roomId);
    }


    /**
     * 打开考场详情页
     *
     * @param offlineExamRoomDetail 离线考场详细信息
     */
    private void showEnrollDlg(final OfflineExamRoomDetail offlineExamRoomDetail) {

        // With no room or no exam detail there is nothing to open, so the tap does nothing.
        if (offlineExamRoomDetail == null || mOfflineExamDetail == null) {
            return;
        }

        OfflineExamRoomDetailActivity.launch(mContext, mOfflineExamDetail, offlineExamRoomDetail);

        // Both animations are 0, so the detail screen opens with no transition.
        mContext.overridePendingTransition(0,0);
    }

    /**
     * Holds the views of one row; the holder is reused for other rows, so populate sets every view
     * and every listener again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvStatusJoin;
        private TextView mTvStatusScan;
        private TextView mTvStatusVoucher;
        private TextView mTvStatusHint;
        private TextView mTvScore;
        private TextView mTvTime;
        private TextView mTvLocation;
        private View mCutline;


        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvStatusJoin = itemView.findViewById(R.id.tv_status_join);
            mTvStatusScan = itemView.findViewById(R.id.tv_status_scan);
            mTvStatusVoucher = itemView.findViewById(R.id.tv_status_voucher);
            mTvStatusHint = itemView.findViewById(R.id.tv_status_hint);
            mTvScore = itemView.findViewById(R.id.tv_score);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvLocation = (TextView) itemView.findViewById(R.id.tv_detail_location);
            mCutline = itemView.findViewById(R.id.v_cutline);
        }

        public void populate(OfflineExamRoomAggregatedItem offlineExamRoomAggregatedItem, boolean isLast) {

            // The item must carry a non-null room detail, because its id and name are read at
            // once.
            final OfflineExamRoomDetail offlineExamRoomDetail = offlineExamRoomAggregatedItem.getOfflineExamRoomDetail();

            final String roomId = offlineExamRoomDetail.getId();
            String name = offlineExamRoomDetail.getName();

            mTvName.setText(name);
            String startTime = offlineExamRoomDetail.getStartTime();
            String endTime = offlineExamRoomDetail.getEndTime();

            // Both times are converted by TimeUtils.getIsoChinaTime and then put into the range
            // string.
            String startTimeStr = TimeUtils.getIsoChinaTime(startTime);
            String endTimeStr = TimeUtils.getIsoChinaTime(endTime);

            mTvTime.setText(mContext.getString(R.string.ele_exp_ped_room_time, startTimeStr, endTimeStr));

            String location = offlineExamRoomDetail.getLocation();
            String detailLocation = offlineExamRoomDetail.getDetailLocation();
            // Null parts are replaced with empty strings, so the formatted location never contains
            // the word null.
            if (location == null) {
                location = "";
            }
            if (detailLocation == null) {
                detailLocation = "";
            }
            mTvLocation.setText(mContext.getString(R.string.ele_exp_ped_com_split_space, location, detailLocation));

            if (isLast) {
                mCutline.setVisibility(View.GONE);
            } else {
                mCutline.setVisibility(View.VISIBLE);
            }

            refresItemStatusView(offlineExamRoomAggregatedItem);

            // The listeners are set again on each bind so they use this row's detail and id, not
            // those of a row the holder showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineExamRoomDetail);
                }
            });

            mTvStatusJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineExamRoomDetail);
                }
            });

            mTvStatusScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scan(roomId);
                }
            });
            mTvStatusVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voucher(roomId);
                }
            });
        }

        private void refresItemStatusView(OfflineExamRoomAggregatedItem offlineExamRoomAggregatedItem) {
            OfflineExamRoomDetail offlineExamRoomDetail = offlineExamRoomAggregatedItem.getOfflineExamRoomDetail();
            int roomStatus;
            // Every status view is hidden and the hint is reset first, so state from a reused
            // holder's old row cannot remain.
            mTvScore.setVisibility(View.GONE);
            mTvStatusJoin.setVisibility(View.GONE);
            mTvStatusScan.setVisibility(View.GONE);
            mTvStatusVoucher.setVisibility(View.GONE);
            mTvStatusHint.setVisibility(View.GONE);
            mTvStatusHint.setEnabled(false);
            // The default hint padding is 6dp top and bottom only; status code 6 can widen it.
            mTvStatusHint.setPadding(0, DimensUtil.dip2px(mContext, 6), 0, DimensUtil.dip2px(mContext, 6));

            OfflineRoomUser offlineRoomUser = offlineExamRoomDetail.getRoomUser();
            Float score = null;
            if (offlineRoomUser != null) {
                score = offlineRoomUser.getScore();
            }
            // A recorded score takes priority over any status code. It is shown with two decimals
            // and the unit, and its color depends on the passed flag.
            if (score != null) {
                if (score != null) {
                    mTvScore.setVisibility(View.VISIBLE);
                    mTvScore.setText(NumberUtil.decimalFormatScore(score, 2) + mContext.getString(R.string.ele_exp_ped_score_unit));

                    Boolean offlineExamPassProof = offlineRoomUser.getPassed();

                    int colorId;
                    // A null passed flag is treated as not passed and gets the second color.
                    if (offlineExamPassProof != null && offlineExamPassProof) {
                        colorId = R.color.ele_exp_color20;
                    } else {
                        colorId = R.color.ele_exp_color13;
                    }
                    mTvScore.setTextColor(mContext.getResources().getColor(colorId));
                }
            } else {

                // Each code shows one widget: 7 shows join, 2 shows scan, 3 shows voucher, 4, 5, 0
                // and 1 show fixed hint texts, and 6 shows the item's own enroll text. Any other
                // code leaves all status views hidden.
                roomStatus = RoomUtil.getRoomStatus(offlineExamRoomDetail, mOfflineExamDetail);
                switch (roomStatus) {
                    case 7:
                        mTvStatusJoin.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        mTvStatusHint.setText(R.string.ele_exp_ped_room_status_stand_by);
                        break;
                    case 5:
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        mTvStatusHint.setText(R.string.ele_exp_ped_room_status_ongoing);
                        break;
                    case 2:
                        mTvStatusScan.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mTvStatusVoucher.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        mTvStatusHint.setText(R.string.ele_exp_ped_exam_end);
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mTvStatusHint.setText(R.string.ele_exp_ped_enroll_exam_first);
                        mTvStatusHint.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        mTvStatusHint.setText(offlineExamRoomAggregatedItem.getEnrollStatusString());
                        mTvStatusHint.setVisibility(View.VISIBLE);

                        int enrollStatus = offlineExamRoomAggregatedItem.getEnrollStatus();
                        // Only enroll status 1 or 2 enables the hint and adds 12dp of padding at
                        // the sides; other values keep the disabled, narrow hint.
                        if (enrollStatus == 1 || enrollStatus == 2) {

                            mTvStatusHint.setEnabled(true);
                            mTvStatusHint.setPadding(DimensUtil.dip2px(mContext, 12), DimensUtil.dip2px(mContext, 6),
                                    DimensUtil.dip2px(mContext, 12), DimensUtil.dip2px(mContext, 6));
                        }
                        break;
                }
            }
        }
    }
}
