package com.nd.hy.android.elearning.mystudy.view.mystudy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.DisplayInfoVo;
import com.nd.hy.android.elearning.mystudy.module.Registration;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.base.AbsViewHolder;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineOnClickListener;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EleStudyMineEnrollUnderwayAdapter extends RecyclerView.Adapter<AbsViewHolder> {

    /** 正常项 **/
    final int VIEW_TYPE_OBLIGATIONS_ITEM = 1;
    /** 加载更多 **/
    final int VIEW_TYPE_LOAD_MORE = 2;

    private final String TAG = EleStudyMineEnrollUnderwayAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Registration> dataList;

    /** 底部加载更多状态：0 加载中，1 加载失败，2 没有更多，3 隐藏 **/
    private int mBottomState = 3;
    /**
     * Receives footer clicks; BottomLoadMoreHolder calls onBottomLoadMoreClick on it without a
     * null check, so it must be non-null.
     */
    private EleStudyMineOnClickListener click;
    /** 长按回调 **/
    private IOnLongClick iOnLongClick;
    /**
     * Fixed at construction and read only in onCreateViewHolder, so it picks the row layout for
     * every holder this adapter builds.
     */
    private boolean isNewUi;

    /**
     * Gives the long-pressed record's unitId to the host.
     */
    public interface IOnLongClick {
        void onLongClick(String unitId);
    }

    /**
     * When true, getItemCount adds one slot past the data for the footer row.
     */
    private boolean isCanPage = false;

    /**
     * The inflater comes from the given context once and is reused for every row and footer
     * inflated later.
     */
    public EleStudyMineEnrollUnderwayAdapter(Context context,  EleStudyMineOnClickListener click, boolean isNewUi){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.click = click;
        this.isNewUi = isNewUi;
    }

    /**
     * 设置长按事件
     */
    public void setiOnLongClick(IOnLongClick iOnLongClick) {
        this.iOnLongClick = iOnLongClick;
    }

    /**
     * Stores a copy, so later edits to the caller's list do not change the rows. No notify call is
     * made here, so the caller must refresh the adapter itself.
     */
    public void setData(List<Registration> beanList){
        dataList = new ArrayList<>(beanList);
    }

    /**
     * 设置状态
     */
    public void setBottomState(int state){
        // Skipping a state that has not changed avoids rebinding the footer for nothing.
        if(mBottomState == state){
            return;
        }
        mBottomState = state;
        // The footer is always the last position, so only that item is rebound. With 10 records
        // and paging on, item 10 is refreshed.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 获取状态
     */
    public int getLoadState(){
        return mBottomState;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsViewHolder holder = null;
        switch (viewType){
            /** 正常项 */
            case VIEW_TYPE_OBLIGATIONS_ITEM:
                // New-UI rows get the long-press callback that is current when the holder is
                // created, so a later setiOnLongClick is not seen by holders that already exist.
                if (isNewUi) {
                    NewViewHolder viewHolder = new NewViewHolder(mLayoutInflater.inflate(
                            R.layout.ele_mystudy_item_study_mine_obligations_new, parent, false));
                    viewHolder.setiOnLongClick(iOnLongClick);
                    holder = viewHolder;
                } else {
                    // Old-UI rows read iOnLongClick from the adapter field at the moment of the
                    // press, so they always see the newest callback.
                    holder = new ViewHolder(mLayoutInflater.inflate(
                            R.layout.ele_mystudy_item_study_mine_obligations, parent, false));
                }
                break;
            /** 加载更多 */
            case VIEW_TYPE_LOAD_MORE:
                holder = new BottomLoadMoreHolder(mLayoutInflater.inflate(
                        R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        // Data rows get the Registration at the same index. The footer gets the current
        // mBottomState instead of a list element.
        switch (holder.getItemViewType()){
            /** 正常项 */
            case VIEW_TYPE_OBLIGATIONS_ITEM:
                holder.populateView(dataList.get(position));
                break;
            /** 加载更多 */
            case VIEW_TYPE_LOAD_MORE:
                holder.populateView(mBottomState);
                break;
        }
    }

    public void setCanPage(boolean isCanPage){
        this.isCanPage = isCanPage;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows and no footer even when paging is on. For example, 5 records
        // with isCanPage true give 6 items.
        int count = 0;
        if(dataList != null){
            count = dataList.size();
            if(isCanPage){
                count ++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only the index equal to the data size, which is one past the last record, is the footer.
        // With 5 records, position 5 is load-more and 0 to 4 are records.
        if(position == dataList.size()){
            viewType = VIEW_TYPE_LOAD_MORE;
        }else {
            viewType = VIEW_TYPE_OBLIGATIONS_ITEM;
        }
        return viewType;
    }

    /**
     * 底部加载更多的holder
     */
    class BottomLoadMoreHolder extends AbsViewHolder<Integer> {
        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            // The whole footer layout is clickable, so a tap on the failed or no-more text also
            // asks the host to load more.
            mBottomView = (LinearLayout) itemView.findViewById(R.id.ll_bottom_load_more);
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onBottomLoadMoreClick();
                }
            });
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_processbar);
            stateTv = (TextView) itemView.findViewById(R.id.state);
        }

        @Override
        public void populateView(Integer bottomState) {
            // Values other than 0 to 3 match no case and leave the footer as it was last bound.
            switch (bottomState) {
                //隐藏
                case 3:
                    // INVISIBLE rather than GONE keeps the footer's height, so the end of the list
                    // does not shift when loading stops.
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
                //加载中
                case 0:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loading);
                    break;
                //加载失败
                case 1:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                    break;
                //没有更多数据
                case 2:
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                    break;
            }
        }
    }

    public class ViewHolder extends AbsViewHolder<Registration> {

        RelativeLayout mRlItemRoot;//item的根View
        ImageView mIvLogo;//logo图片
        TextView mTvTitle;//标题
        TextView mTvPrice;//价格
        TextView mTvCourseCount;//课程总数
        TextView mTvCourseHours;//课程总时间
        TextView mTvStatus;//状态描述
        /**
         * Rebuilt on every bind. The value is copied into a new ItemClickListener, so a recycled
         * row never keeps an earlier record's route.
         */
        String mCMPUri;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View itemView) {
            mRlItemRoot = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
            mIvLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvCourseCount = (TextView) itemView.findViewById(R.id.tv_course_count);
            mTvCourseHours = (TextView) itemView.findViewById(R.id.tv_course_hours);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void populateView(final Registration registration) {
            // A null record leaves the recycled row showing its previous content.
            if (registration == null) {
                return;
            }
            String logoUrl = "";
            final Map<String, Object> extra;
            DisplayInfoVo mDisplayInfoVo = registration.getDisplayInfoVo();
            // Without display info, both the cover and the extra map are missing. All later
            // lookups then fall back to zero counts and empty routes.
            if (mDisplayInfoVo != null) {
                logoUrl = mDisplayInfoVo.getCoverUrl();
                extra = mDisplayInfoVo.getExtra();
            } else {
                //异常情况未找到扩展字段
                extra = null;
            }

            // The placeholder drawable stays in view until the cover loads.
            Glide.with(mContext).load(FixedEbpUrl.from(logoUrl)).placeholder(R.drawable.ele_mystudy_default_2).into(mIvLogo);//展示课程的logo资源
            mTvTitle.setText(registration.getTitle());//展示标题信息

            //展示价格信息，如果无价格则不展示
            if (!TextUtils.isEmpty(registration.getPrice())) {
                mTvPrice.setVisibility(View.VISIBLE);
                mTvPrice.setText(registration.getPrice());
            } else {
                mTvPrice.setVisibility(View.GONE);
            }

            //根据资源类型调整CMP跳转路径以及设置不同资源的课程信息
            int objectCount = 0;//资源课程数
            double objectHours = 0;//资源课时
            double objectScore = 0;//资源学分
            String objectType = registration.getObjectType();//资源类型
            boolean isObjectTypeUnknow = false;//判断当前资源是否为未知类型资源
            // Each branch below fills in a subset of count, hours, score and route. Anything not
            // set stays 0 or "", and that hides the matching text view further down.
            mCMPUri = "";
            //培训
            if ("auxo-train".equals(objectType)) {
                mCMPUri = "cmp://com.nd.elearning.train/etraincert?trainId=" + registration.getUnitId();

                if (extra != null) {
                    // All extra values are cast to String. An empty or missing value counts as 0,
                    // but text that is not numeric makes parseInt or parseDouble throw.
                    String requireCount = (String)extra.get("require_course_count");
                    String optionCount = (String)extra.get("option_course_count");
                    String totalPeriod = (String)extra.get("total_period");
                    int requireCourseCount = TextUtils.isEmpty(requireCount) ? 0 : Integer.parseInt(requireCount);
                    int optionCourseCount = TextUtils.isEmpty(optionCount) ? 0 : Integer.parseInt(optionCount);
                    // Training counts required plus optional courses, so "3" and "2" give 5
                    // courses.
                    objectCount = requireCourseCount + optionCourseCount;
                    objectHours = TextUtils.isEmpty(totalPeriod) ? 0 : Double.parseDouble(totalPeriod);
                }
                //考试
            } else if (CommonUtils.isExam(objectType)) {
                // Exams only get a route and show no counts, hours or score.
                mCMPUri = CommonUtils.getExamCmpByUnitType(objectType, registration.getUnitId());
                //专业
            } else if ("auxo-specialty".equals(objectType)) {
                if (extra != null) {
                    String courseCount = (String)extra.get("course_count");
                    objectCount = TextUtils.isEmpty(courseCount) ? 0 : Integer.parseInt(courseCount);

                    String totalScore = (String)extra.get("total_course_score");
                    objectScore = TextUtils.isEmpty(totalScore) ? 0 : Double.parseDouble(totalScore);
                }

                // Without node_id the route stays empty, so a tap only logs. A start year is added
                // only when present, so node_id n1 with no start_year gives
                // ...detail?specialtyId=n1.
                String nodeId = extra != null ? (String)extra.get("node_id") : null;
                String startYear = extra != null ? (String)extra.get("start_year") : null;
                mCMPUri = TextUtils.isEmpty(nodeId) ? "" : "cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId=" + nodeId
                        + (TextUtils.isEmpty(startYear) ? "" : "&startYear=" + startYear);
            } else if ("plan".equals(objectType)) {
                if (extra != null) {
                    String courseCount = (String)extra.get("course_count");
                    objectCount = TextUtils.isEmpty(courseCount) ? 0 : Integer.parseInt(courseCount);

                    String passScore = (String)extra.get("pass_score");
                    objectScore = TextUtils.isEmpty(passScore) ? 0 : Double.parseDouble(passScore);
                }
                // A plan routes by the record's unitId, while a specialty routes by the node_id
                // from extra.
                mCMPUri = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=" + registration.getUnitId();

                //公开课、线下课
            } else if (("open-course".equals(objectType) || "offline_course".equals(objectType) || "opencourse_2".equals(objectType))) {
                // Hours come from period only when it is present. All three course types share
                // this value and differ only in route.
                if (extra != null && !TextUtils.isEmpty((String)extra.get("period"))) {
                    objectHours = Double.parseDouble((String)extra.get("period"));
                }

                if ("offline_course".equals(objectType)) {
                    mCMPUri = "cmp://com.nd.sdp.component.elearning-businesscourse/offline_course?&course_id=" + registration.getUnitId();
                } else if ("open-course".equals(objectType)) {
                    mCMPUri = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + registration.getUnitId();
                } else if ("opencourse_2".equals(objectType)) {
                    mCMPUri = "cmp://com.nd.sdp.component.elearning-businesscourse/course?auto_play=true&course_id=" + registration.getUnitId();
                }

            } else if ("business_course".equals(objectType)) {
                // A business course shows both a resource count and hours, and uses the same route
                // as open-course.
                if (extra != null) {
                    String resourceTotalCount = (String)extra.get("resource_total_count");
                    objectCount = TextUtils.isEmpty(resourceTotalCount) ? 0 : Integer.parseInt(resourceTotalCount);
                    String resourcePeriod = (String)extra.get("period");
                    objectHours = TextUtils.isEmpty(resourcePeriod) ? 0 : Double.parseDouble(resourcePeriod);
                }
                mCMPUri = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + registration.getUnitId();
            } else if ("mooc-gradecourse".equals(objectType)) {
                // This type only gets a score. It sets no route, so a tap only logs. The score is
                // also never shown, because only specialty and plan show one.
                if (extra != null) {
                    String totalCourseScore = (String)extra.get("total_course_score");
                    objectScore = TextUtils.isEmpty(totalCourseScore) ? 0 : Double.parseDouble(totalCourseScore);
                }
            } else if ("mooc-gradecourse".equals(objectType) || "mooc-exercise".equals(objectType)) {

            } else {
                // Any type not matched above is marked unknown. The count view then shows the
                // unknown-type label instead of being hidden.
                isObjectTypeUnknow = true;
            }

            // Visibility, text and icon are all set in each branch, because a recycled row may
            // have shown different content for another record.
            if (objectCount != 0) {//课程资源个数
                mTvCourseCount.setVisibility(View.VISIBLE);
                mTvCourseCount.setText(String.format(mContext.getResources().getString(R.string.ele_mystudy_enroll_underway_course_count), objectCount));
                Drawable icon = mContext.getResources().getDrawable(R.drawable.ele_mystudy_icon_course);
                // setCompoundDrawables does not size the drawable itself, so the bounds are set to
                // the drawable's minimum size first.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                mTvCourseCount.setCompoundDrawablePadding(10);
                mTvCourseCount.setCompoundDrawables(icon, null, null, null);
            } else if (isObjectTypeUnknow) {
                mTvCourseCount.setVisibility(View.VISIBLE);
                mTvCourseCount.setText(mContext.getResources().getString(R.string.ele_vt_unknown_type));
                // The course icon is removed so that an icon left over from a recycled row does
                // not appear next to the unknown label.
                mTvCourseCount.setCompoundDrawables(null, null, null, null);
            } else {
                mTvCourseCount.setVisibility(View.GONE);
            }

            // Specialty and plan reuse the hours view to show the score with a score icon. Every
            // other type shows hours there instead.
            if ("auxo-specialty".equals(objectType) || "plan".equals(objectType)) {
                if (objectScore != 0) {
                    mTvCourseHours.setVisibility(View.VISIBLE);
                    mTvCourseHours.setText(String.format(mContext.getResources().getString(R.string.ele_mystudy_enroll_underway_course_score), CommonUtils.formatDecimal(objectScore)));
                    Drawable icon = mContext.getResources().getDrawable(R.drawable.el_mystudy_score_icon);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    mTvCourseHours.setCompoundDrawablePadding(10);
                    mTvCourseHours.setCompoundDrawables(icon, null, null, null);
                } else {
                    // The text is cleared as well as hidden, so a stale value cannot reappear if
                    // the view is later made visible without new text.
                    mTvCourseHours.setText("");//课程总时间
                    mTvCourseHours.setVisibility(View.GONE);
                }
            } else {
                if (objectHours != 0) {
                    mTvCourseHours.setVisibility(View.VISIBLE);
                    mTvCourseHours.setText(String.format(mContext.getResources().getString(R.string.ele_mystudy_enroll_underway_course_hour), CommonUtils.formatDecimal(objectHours)));
                    Drawable icon = mContext.getResources().getDrawable(R.drawable.ele_mystudy_obligations_icon_hours);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    mTvCourseHours.setCompoundDrawablePadding(10);
                    mTvCourseHours.setCompoundDrawables(icon, null, null, null);
                } else {
                    mTvCourseHours.setText("");//课程总时间
                    mTvCourseHours.setVisibility(View.GONE);
                }
            }

            //根据状态提示含义调整显示内容以及状态颜色，其他状态不展示
            int status = registration.getStatus();//状态
            // Only statuses 0, 1, 2 and 5 show a label, each with its own colour. Any other value
            // hides the view.
            if (status == 0) {//审核中
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(mContext.getResources().getString(R.string.ele_mystudy_enroll_underway_status_review));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mystudy_color_2));
            } else if (status == 1) {//审核拒绝
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(mContext.getResources().getString(R.string.ele_mystudy_enroll_underway_status_review_refuse));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mystudy_color_16));
            } else if (status == 2) {//待支付
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(mContext.getResources().getString(R.string.ele_mystudy_enroll_underway_status_wait_pay));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mystudy_color_14));
            } else if (status == 5) {//待完善资料
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(mContext.getResources().getString(R.string.ele_mystudy_enroll_underway_status_perfect_data));
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.ele_mystudy_color_2));
            } else {
                mTvStatus.setVisibility(View.GONE);
            }

            //点击事件处理
            mRlItemRoot.setOnClickListener(new ItemClickListener(mCMPUri));
            //长按事件回调处理
            mRlItemRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The callback is read from the adapter field when the press happens, not when
                    // the row is bound.
                    if (iOnLongClick != null) {
                        iOnLongClick.onLongClick(registration.getUnitId());
                        return true;
                    }
                    // Without a callback the long press is left unconsumed, so releasing it runs
                    // the row's click handler.
                    return false;
                }
            });
        }
    }

    /**
     * item点击事件，跳转到对应页面
     */
    class ItemClickListener implements View.OnClickListener {

        /**
         * Holds the route captured at bind time. Each bound row gets its own listener instance.
         */
        private String cmpUri = null;

        public ItemClickListener(String cmpUri) {
            this.cmpUri = cmpUri;
        }

        @Override
        public void onClick(View v) {
            // A null route, an empty one, or one of only spaces does not navigate, since the
            // length is checked after trim.
            if (cmpUri != null && cmpUri.trim().length() > 0) {
                EleAppFactory.getInstance().goPage(mContext, cmpUri);
            } else {
                // The tap is then only logged, which makes rows with no route easy to see in debug
                // output.
                Ln.d("cmpUri is :[" + cmpUri + "]");
            }
        }
    }
}
