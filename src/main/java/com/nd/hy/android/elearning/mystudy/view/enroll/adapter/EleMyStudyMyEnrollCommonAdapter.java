/*
 * Shows a list of enrollment registrations in a RecyclerView, followed by one footer row whose
 * look follows mBottomState. The host passes in the list with setmDataList and registers the two
 * callbacks. getItemCount adds one slot for the footer, and getItemViewType gives the footer type
 * to the index equal to the list size. Registration rows are filled by bindEnrollView, which picks
 * the status text and colour from activeStatus and status, then sends icon taps to the status
 * listener and row taps to navigation. setBottomState redraws only the footer row.
 */
package com.nd.hy.android.elearning.mystudy.view.enroll.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.DisplayInfoVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.util.TimeUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;
import java.util.Map;

/**
 * @Description 进行中和已完成的adapter
 */
public class EleMyStudyMyEnrollCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mCtx;
    private LayoutInflater mLayoutInflater;

    private List<Registration> mDataList;

    // 底部状态：0 加载中；1 加载失败；2 没有更多数据；3 隐藏
    private int mBottomState = 3;

    /**
     * Values of Registration.getObjectType that navigation maps to a page; any other non-empty
     * value opens nothing.
     */
    private static final String OBJECT_TYPE_BUSINESS_COURSE = "business_course";
    private static final String OBJECT_TYPE_AUXO_TRAIN = "auxo-train";
    private static final String OBJECT_TYPE_EXAM = "exam";
    private static final String OBJECT_TYPE_AUXO_SPECIALTY = "auxo-specialty";


    // 1：为进行中
    public static final int ENROLL_ACTIVE_STATUS_UNDER_WAY = 1;

    /**
     * Codes compared with Registration.getStatus in bindEnrollView. While the activity is under
     * way only 0 and 2 get a label; otherwise only 1, 3 and 4 do.
     */
    public static final int ENROLL_STATUS_CHECK_PENDING = 0;
    private static final int ENROLL_STATUS_PENDING_REFUSED  =   1;
    public static final int ENROLL_STATUS_NON_PAYMENT    =   2;
    private static final int ENROLL_STATUS_CANCELED      =   3;
    public static final int ENROLL_STATUS_ENROLL_SUCCESS = 4;



    /**
     * Returned by getItemViewType and switched on in both onCreateViewHolder and onBindViewHolder,
     * so all three must agree.
     */
    final int VIEW_TYPE_ITEM = 1;
    final int VIEW_TYPE_LOAD_MORE = 2;

    /**
     * Fired when the footer is tapped, whatever state the footer is showing.
     */
    public interface IOnBottomLoadMoreClick {
        void onBottomLoadMoreClick();
    }
    /**
     * Receives the tapped row's raw status, unit id and active status, taken from the info icon's
     * click.
     */
    public interface IOnStatusClickListener{
        void onStatusClick(int mStatus,String mId,int mActiveStatus);
    }
    private IOnBottomLoadMoreClick iOnBottomLoadMoreClick;
    private IOnStatusClickListener iOnStatusClickListener;

    public EleMyStudyMyEnrollCommonAdapter(Context context) {
        this.mCtx = context;
        mLayoutInflater = LayoutInflater.from(mCtx);
    }

    public void setiOnBottomLoadMoreClick(IOnBottomLoadMoreClick iOnBottomLoadMoreClick) {
        this.iOnBottomLoadMoreClick = iOnBottomLoadMoreClick;
    }

    public void setiOnStatusClickListener(IOnStatusClickListener iOnStatusClickListener) {
        this.iOnStatusClickListener = iOnStatusClickListener;
    }

    /**
     * Only stores the reference and does not notify the adapter, so the caller has to trigger a
     * refresh. A null list gives a count of zero, which also hides the footer.
     */
    public void setmDataList(List<Registration> mDataList) {
            this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any type other than the two that getItemViewType produces.
        switch (viewType) {

            case VIEW_TYPE_ITEM: {
                MyEnrollViewHolder myEnrollViewHolder = new MyEnrollViewHolder(mLayoutInflater.inflate(R.layout.ele_mystudy_my_enroll_list_item, parent, false));
                return myEnrollViewHolder;
            }
            case VIEW_TYPE_LOAD_MORE: {
                BottomLoadMoreHolder holder = new BottomLoadMoreHolder(mLayoutInflater.inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
                return holder;
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_ITEM: {
                bindEnrollView((MyEnrollViewHolder)holder, position);
                break;
            }
            case VIEW_TYPE_LOAD_MORE: {
                BottomLoadMoreHolder holder1 = (BottomLoadMoreHolder)holder;
                holder1.bindView(mBottomState);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Price visibility and status colour are reset before the branches because holders are
     * recycled: without the reset, a row once bound as pending payment would keep its visible
     * price. For example, activeStatus 1 with status 2 shows the price, colour_14 and the go-pay
     * label. activeStatus 1 with status 4 matches neither inner branch, so the status text ends up
     * empty.
     */
    private void bindEnrollView(MyEnrollViewHolder holder, int position) {
        final Registration registration = mDataList.get(position);
        String activeStartTime = TimeUtil.formatDataToYmd(registration.getStartTime());
        String activeEndTime = TimeUtil.formatDataToYmd(registration.getEndTime());
        Glide.with(mCtx)
                .load(FixedEbpUrl.from(registration.getCoverUrl()))
                .placeholder(mCtx.getResources().getDrawable(R.drawable.ele_mystudy_default_2))
                .into(holder.mIvLogo);
        holder.mTvName.setText(registration.getTitle());
        holder.mTvRemainTime.setText("");
        // Formats the price with the ele_mystudy_my_enroll_price pattern; it only becomes visible
        // in the pending-payment branch.
        holder.mTvPrice.setText(String.format(mCtx.getString(R.string.ele_mystudy_my_enroll_price), registration.getPrice()));
        holder.mTvPrice.setVisibility(View.GONE);
        holder.mTvStatus.setTextColor(mCtx.getResources().getColor(R.color.ele_mystudy_color_2));
        // Stays empty for any status and active-status pair that the branches below do not cover,
        // clearing text left by a recycled row.
        String statusDesc = "";
        /**
         * 报名状态 0：待审核；1：审核未通过；2：待支付；3：已取消；4：已报名
         * 活动状态 1：进行中
         */
        if(registration.getActiveStatus() == ENROLL_ACTIVE_STATUS_UNDER_WAY){
            if (registration.getStatus() == ENROLL_STATUS_CHECK_PENDING) {
                holder.mTvPrice.setVisibility(View.GONE);
                holder.mTvStatus.setTextColor(mCtx.getResources().getColor(R.color.ele_mystudy_color_2));
                statusDesc = mCtx.getString(R.string.ele_mystudy_my_enroll_status_pending);
            } else if (registration.getStatus() == ENROLL_STATUS_NON_PAYMENT) {
                holder.mTvPrice.setVisibility(View.VISIBLE);
                holder.mTvStatus.setTextColor(mCtx.getResources().getColor(R.color.ele_mystudy_color_14));
                statusDesc = mCtx.getString(R.string.ele_mystudy_my_enroll_status_go_pay);
            }
        }else{
            if (registration.getStatus() == ENROLL_STATUS_CANCELED) {
                holder.mTvPrice.setVisibility(View.GONE);
                holder.mTvStatus.setTextColor(mCtx.getResources().getColor(R.color.ele_mystudy_color_2));
                statusDesc = mCtx.getString(R.string.ele_mystudy_my_enroll_status_has_cancel);
            }else if (registration.getStatus() == ENROLL_STATUS_ENROLL_SUCCESS) {
                holder.mTvPrice.setVisibility(View.GONE);
                holder.mTvStatus.setTextColor(mCtx.getResources().getColor(R.color.ele_mystudy_color_2));
                statusDesc = mCtx.getString(R.string.ele_mystudy_my_enroll_status_has_enrolled);
            }else if (registration.getStatus() == ENROLL_STATUS_PENDING_REFUSED) {
                holder.mTvPrice.setVisibility(View.GONE);
                holder.mTvStatus.setTextColor(mCtx.getResources().getColor(R.color.ele_mystudy_color_2));
                statusDesc = mCtx.getString(R.string.ele_mystudy_my_enroll_status_pending_failed);
            }
        }

        holder.mTvRemainTime.setText(formatTimeHorizon(activeStartTime, activeEndTime));
        holder.mTvStatus.setText(statusDesc);
        // Returning false leaves the touch unconsumed, so the click listener set next still fires.
        holder.mIvCheckInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The listener field is read at tap time, so a listener set after binding is still used;
        // registration is the final value captured for this bind.
        holder.mIvCheckInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnStatusClickListener != null) {
                    iOnStatusClickListener.onStatusClick( registration.getStatus(),registration.getUnitId(),registration.getActiveStatus());
                }
            }
        });

        // A tap anywhere else on the row opens the detail page, not the status callback.
        holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String objectType = registration.getObjectType();
                String mUnitId = registration.getUnitId();
                navigation(objectType, mUnitId, registration);
            }
        });
    }

    private void navigation(String objectType, String unitId, Registration registration) {
        if (TextUtils.isEmpty(objectType)) {
            return ;
        }
        String url = "";
        if (OBJECT_TYPE_BUSINESS_COURSE.equals(objectType)) {
            // 课程跳转
            url = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + unitId;
        } else if (OBJECT_TYPE_AUXO_TRAIN.equals(objectType)) {
            // 培训证书
            url = "cmp://com.nd.elearning.train/etraincert?trainId=" + unitId;
        } else if (OBJECT_TYPE_EXAM.equals(objectType)) {
            // 考试
            url = "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + unitId;
        } else if (OBJECT_TYPE_AUXO_SPECIALTY.equals(objectType)) {
            // 专业
            DisplayInfoVo displayInfoVo = registration.getDisplayInfoVo();
            if (displayInfoVo != null) {
                Map<String, Object> extra = displayInfoVo.getExtra();
                String nodeId = (String) extra.get("node_id");
                String startYear = (String) extra.get("start_year");
                if (!TextUtils.isEmpty(nodeId)) {
                    url = "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId=" + nodeId
                            + (TextUtils.isEmpty(startYear) ? "" : "&startYear=" + startYear);
                }
            }
        }

        if (!TextUtils.isEmpty(url)) {
            EleAppFactory.getInstance().goPage(mCtx, url);
        }
    }
    /**
     * If both dates are present, the range format is used; if only the start is present, the begin
     * prefix; if only the end is present, the end prefix. If neither is present, the result is an
     * empty string, which blanks the time text.
     */
    private String formatTimeHorizon(String activeStartTime, String activeEndTime) {
        String timeHorizon = "";
        if (!TextUtils.isEmpty(activeStartTime) && !TextUtils.isEmpty(activeEndTime)) {
            timeHorizon = String.format(mCtx.getString(R.string.ele_mystudy_enroll_time_horizon_fmt), activeStartTime, activeEndTime);
        } else if (!TextUtils.isEmpty(activeStartTime) && TextUtils.isEmpty(activeEndTime)) {
            timeHorizon = String.format(mCtx.getString(R.string.ele_mystudy_enroll_begin_time_prefix), activeStartTime);
        } else if (TextUtils.isEmpty(activeStartTime) && !TextUtils.isEmpty(activeEndTime)) {
            timeHorizon = String.format(mCtx.getString(R.string.ele_mystudy_enroll_end_time_prefix), activeEndTime);
        }
        return timeHorizon;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer slot. For example, 5 registrations give 6 items, with the
        // footer at position 5.
        return mDataList == null ? 0 : mDataList.size() + 1;
    }



    /**
     * Looks up the child views once per inflated row so that binding does not search the layout
     * again.
     */
    class MyEnrollViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRlRoot;
        ImageView mIvLogo;
        TextView mTvName;
        TextView mTvRemainTime;
        TextView mTvPrice;
        TextView mTvStatus;
        ImageView mIvCheckInfo;
        public MyEnrollViewHolder(View itemView) {
            super(itemView);
            mRlRoot = itemView.findViewById(R.id.rl_enroll_item_root);
            mIvLogo = itemView.findViewById(R.id.iv_enroll_object_logo);
            mTvName = itemView.findViewById(R.id.tv_enroll_object_name);
            mTvRemainTime = itemView.findViewById(R.id.tv_enroll_object_time_horizon);
            mTvPrice = itemView.findViewById(R.id.tv_enroll_object_price);
            mTvStatus = itemView.findViewById(R.id.tv_enroll_object_status);
            mIvCheckInfo = itemView.findViewById(R.id.iv_check_info);
        }
    }

    /**
     * The footer's click listener is attached once, when the holder is created, and calls
     * iOnBottomLoadMoreClick in every state.
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;
        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
            mBottomView = itemView.findViewById(R.id.ll_bottom_load_more);
            mBottomView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (iOnBottomLoadMoreClick != null) {
                           iOnBottomLoadMoreClick.onBottomLoadMoreClick();
                       }
                   }
               });
            progressBar = itemView.findViewById(R.id.loading_processbar);
            stateTv = itemView.findViewById(R.id.state);
        }

        /**
         * State 3 uses INVISIBLE rather than GONE, so the footer row keeps its height while
         * showing nothing.
         */
        public void bindView(int mBottomState) {
            System.out.println("bottomState---" + mBottomState);
            switch (mBottomState) {
                case 0:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loading);
                    break;
                case 1:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                    break;
                case 3:
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
                case 2:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Returns the footer state last set, which starts at 3.
     */
    public int getLoadState() {
        return mBottomState;
    }
    /**
     * The same value returns early and causes no redraw; a new value refreshes only position
     * getItemCount() - 1, which is the footer.
     */
    public void setBottomState(int mBottomState) {
        if (this.mBottomState == mBottomState) {
            return;
        }
        this.mBottomState = mBottomState;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index one past the last registration is the footer; every lower index is a
        // registration row.
        if (position == mDataList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return VIEW_TYPE_ITEM;
    }
}
