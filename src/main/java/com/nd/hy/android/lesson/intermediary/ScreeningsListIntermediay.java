/*
 * Turns a list of aggregated offline-course screening items into RecyclerView rows for a load-more
 * list. Items arrive through setItems and addItems. Each bound row shows the name, time range and
 * location, plus a status control. That control is chosen from the code
 * ScreeningUtil.getRoomStatus returns for the screening, the course and the offline course info.
 * Both info objects come from setters and are needed before enrolling can work. Tapping the row or
 * the join control opens ScreeningsEnrollActivity, while the scan and voucher controls pass the
 * screening id to CmpLaunchUtil.
 */
package com.nd.hy.android.lesson.intermediary;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.activity.ScreeningsEnrollActivity;
import com.nd.hy.android.lesson.adapter.LoadMoreIntermediary;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.model.OfflineCourseScreenAggregatedItem;
import com.nd.hy.android.lesson.utils.DimensUtil;
import com.nd.hy.android.lesson.utils.ScreeningUtil;

import java.util.List;

public class ScreeningsListIntermediay extends LoadMoreIntermediary<ScreeningsListIntermediay.ViewHolder, OfflineCourseScreenAggregatedItem> {

    /**
     * Activity used to inflate rows, resolve strings, convert dp to pixels and start other
     * screens; it must be an activity because showEnrollDlg calls overridePendingTransition on it.
     */
    private FragmentActivity mContext;

    /**
     * Stored by reference in setItems and null until then; while null, getItemCount returns 0 and
     * getItem returns null.
     */
    private List<OfflineCourseScreenAggregatedItem> mOfflineCourseScreenAggregatedItems;
    /**
     * Both info objects stay null until their setters run; while either is null, showEnrollDlg
     * does nothing and getRoomStatus receives the null.
     */
    private OfflineCourseInfo mOfflineCourseInfo;
    private CourseVo courseInfo;

    public ScreeningsListIntermediay(FragmentActivity context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself once the holder
        // is returned.
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.e_lesson_screenings_item,
                        viewGroup,
                        false);

        return new ViewHolder(itemView);
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int i) {
        // The last-item flag lets populate hide the divider under the final row only.
        viewHolder.populate(mOfflineCourseScreenAggregatedItems.get(i), i == this.getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mOfflineCourseScreenAggregatedItems == null ? 0 : mOfflineCourseScreenAggregatedItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mOfflineCourseScreenAggregatedItems == null ? null : mOfflineCourseScreenAggregatedItems.get(i);
    }

    @Override
    public void setItems(List<OfflineCourseScreenAggregatedItem> offlineCourseScreenAggregatedItems) {
        this.mOfflineCourseScreenAggregatedItems = offlineCourseScreenAggregatedItems;
    }

    @Override
    public void addItems(List<OfflineCourseScreenAggregatedItem> newItems) {
        // Appends to the same list object given to setItems, so setItems must have been called
        // with a non-null, modifiable list first.
        mOfflineCourseScreenAggregatedItems.addAll(newItems);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    public void setOfflineCourseInfo(OfflineCourseInfo offlineCourseInfo) {
        this.mOfflineCourseInfo = offlineCourseInfo;
    }

    public void setCourseInfo(CourseVo courseInfo) {
        this.courseInfo = courseInfo;
    }


    private void scan(String id) {
        CmpLaunchUtil.scanningQr(mContext, id);
    }

    private void voucher(String id) {
        CmpLaunchUtil.viewVoucher(mContext, id);
    }

    /**
     * Packs the tapped screening, the offline course info and the course info as extras for the
     * enroll screen; if either info object is missing, the tap is silently ignored.
     */
    private void showEnrollDlg(OfflineCourseScreenItem offlineCourseScreenItem) {

        if (courseInfo != null && mOfflineCourseInfo != null) {
            Intent i = new Intent(mContext, ScreeningsEnrollActivity.class);
            i.putExtra("offline_course_screen_item", offlineCourseScreenItem);
            i.putExtra("offline_course_info", mOfflineCourseInfo);
            i.putExtra("course_info", courseInfo);
            mContext.startActivity(i);


            // Passing 0 for both animations makes the new screen appear without the default
            // transition.
            mContext.overridePendingTransition(0, 0);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Four status controls share one slot in the row; refresItemStatusView shows at most one
         * of them per item.
         */
        private TextView mTvName, mTvStatusJoin, mTvStatusScan, mTvStatusVoucher, mTvStatusHint, mTvTime, mTvLocation;
        private View mCutline;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.e_lesson_name);
            mTvStatusJoin = itemView.findViewById(R.id.e_lesson_status_join);
            mTvStatusScan = itemView.findViewById(R.id.e_lesson_status_scan);
            mTvStatusVoucher = itemView.findViewById(R.id.e_lesson_status_voucher);
            mTvStatusHint = itemView.findViewById(R.id.e_lesson_status_hint);
            mTvTime = itemView.findViewById(R.id.e_lesson_time);
            mTvLocation = itemView.findViewById(R.id.e_lesson_detail_location);

            mCutline = itemView.findViewById(R.id.e_lesson_cutline);
        }

        /**
         * Binds one screening into this holder; because holders are recycled, every view state and
         * listener is set again here instead of relying on what an earlier item left behind.
         */
        public void populate(OfflineCourseScreenAggregatedItem offlineCourseScreenAggregatedItem, boolean isLastItem) {

            final OfflineCourseScreenItem offlineCourseScreenItem = offlineCourseScreenAggregatedItem.getOfflineCourseScreenItem();

            String name = offlineCourseScreenItem.getName();

            String startTime = offlineCourseScreenItem.getStartTime();
            String endTime = offlineCourseScreenItem.getEndTime();

            // Start and end are converted separately and then fed into one formatted string
            // resource as its two arguments.
            String startTimeStr = TimeUtils.getIsoChinaTime(startTime);
            String endTimeStr = TimeUtils.getIsoChinaTime(endTime);


            String location = offlineCourseScreenItem.getLocation();
            String detailLocation = offlineCourseScreenItem.getDetailLocation();

            final String id = offlineCourseScreenItem.getId();


            CourseViewUtil.setEmptyTx(mTvName, name);

            mTvTime.setText(mContext.getString(R.string.e_lesson_screenings_time, startTimeStr, endTimeStr));

            // Format arguments that are null would be printed as the text "null", so missing
            // location parts become empty strings first.
            if (location == null) {
                location = "";
            }
            if (detailLocation == null) {
                detailLocation = "";
            }
            mTvLocation.setText(mContext.getString(R.string.e_lesson_com_split_space, location, detailLocation));

            // Both branches are needed: a recycled holder that was last may now show a middle item
            // and must get its divider back.
            if (isLastItem) {
                mCutline.setVisibility(View.GONE);
            } else {
                mCutline.setVisibility(View.VISIBLE);
            }

            // Runs after the text fields are set but before the listeners are attached; it only
            // changes visibility, enabled state, padding and hint text.
            refresItemStatusView(offlineCourseScreenAggregatedItem);

            // The listeners capture the final locals of this bind, so a recycled holder always
            // acts on the item it currently shows, not on an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineCourseScreenItem);
                }
            });

            mTvStatusJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEnrollDlg(offlineCourseScreenItem);
                }
            });

            mTvStatusScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scan and voucher actions get only the screening id, unlike enrolling,
                    // which needs the whole item and both info objects.
                    scan(id);
                }
            });

            mTvStatusVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voucher(id);
                }
            });


        }

        /**
         * Resets all four status controls to hidden and the hint to disabled with 6dp vertical and
         * no horizontal padding, then shows at most one control for the code. Example: code 6 with
         * enroll status 2 shows the hint, enables it and widens its padding to 12dp on both sides;
         * code 2 shows only the scan control.
         */
        private void refresItemStatusView(OfflineCourseScreenAggregatedItem offlineCourseScreenAggregatedItem) {
            final OfflineCourseScreenItem offlineCourseScreenItem = offlineCourseScreenAggregatedItem.getOfflineCourseScreenItem();


            mTvStatusJoin.setVisibility(View.GONE);
            mTvStatusScan.setVisibility(View.GONE);
            mTvStatusVoucher.setVisibility(View.GONE);
            mTvStatusHint.setVisibility(View.GONE);

            mTvStatusHint.setEnabled(false);
            mTvStatusHint.setPadding(0, DimensUtil.dip2px(mContext, 6),0,
                    DimensUtil.dip2px(mContext, 6));

            int roomStatus = ScreeningUtil.getRoomStatus(offlineCourseScreenItem, courseInfo, mOfflineCourseInfo);

            // status codes as returned by ScreeningUtil.getRoomStatus
            switch (roomStatus) {
                case 1:
                    // Code 1 leaves every status control hidden, the same as the default branch.
                    mTvStatusHint.setVisibility(View.GONE);
                    break;
                case 7:
                    mTvStatusJoin.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mTvStatusHint.setVisibility(View.VISIBLE);
                    mTvStatusHint.setText(R.string.e_lesson_room_status_stand_by);
                    break;
                case 2:
                    mTvStatusScan.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTvStatusVoucher.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mTvStatusHint.setVisibility(View.VISIBLE);
                    mTvStatusHint.setText(R.string.e_lesson_room_status_ongoing);
                    break;
                case 0:
                    mTvStatusHint.setText(R.string.e_lesson_room_end);
                    mTvStatusHint.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // The text comes from the enroll map, or the unknown-status string when the
                    // map lacks a string value.
                    mTvStatusHint.setText(offlineCourseScreenAggregatedItem.getEnrollStatusString());
                    mTvStatusHint.setVisibility(View.VISIBLE);

                    int enrollStatus = offlineCourseScreenAggregatedItem.getEnrollStatus();
                    // Only these two enroll codes make the hint enabled and padded; for any other
                    // code, including -1 for missing data, it keeps the disabled look from the
                    // reset.
                    if(enrollStatus == OfflineCourseScreenAggregatedItem.STATUS_ALEADY_ENROLLED
                            || enrollStatus == OfflineCourseScreenAggregatedItem.STATUS_CAN_ENROLL){
                        mTvStatusHint.setEnabled(true);
                        mTvStatusHint.setPadding(DimensUtil.dip2px(mContext, 12), DimensUtil.dip2px(mContext, 6),DimensUtil.dip2px(mContext, 12),
                                DimensUtil.dip2px(mContext, 6));
                    }
                    break;
                // Unknown codes leave all status controls hidden.
                default:
                    break;
            }
        }
    }
}
