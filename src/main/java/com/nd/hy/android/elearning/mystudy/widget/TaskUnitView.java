/*
 * Renders one task row: the constructors inflate the item layout into this view and cache its
 * child views. refreshView fills those views from a UserTaskVo and maps the task's status code to
 * a label and background color. A click on the row opens the task's detail page. The task from the
 * last non-null refreshView call is kept in mUserTaskVo and read by onClick, so a click before any
 * binding does nothing.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.UserTaskVo;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.frame.EleAppFactory;

/**
 * 任务列表项<p/>
 */
public class TaskUnitView extends RelativeLayout implements View.OnClickListener {

    private ImageView mIvCover;
    private TextView mTvTitle;
    private TextView mTvRequest;
    private TextView mTvTimeRequest;
    private TextView mTvStatus;

    private Context mContext;
    /**
     * Set only by refreshView, and stays null until a non-null task is bound.
     */
    private UserTaskVo mUserTaskVo;
    View view;
    RelativeLayout mRelativeLayout;
    /**
     * These codes are compared with UserTaskVo.getStatus(); codes 0 and 1 show the same label.
     */
    public static final int TASK_STATUS_UN_START = 0;// 未开始
    public static final int TASK_STATUS_UNDERWAY = 1;// 进行中
    public static final int TASK_STATUS_NOT_PASSED = 2;// 未通过
    public static final int TASK_STATUS_PASSED = 3;// 已通过
    public static final int TASK_STATUS_END = 4; // 已结束


    public TaskUnitView(Context context) {
        super(context);
        initView(context);
    }

    public TaskUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TaskUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // With a non-null root and attaching, inflate returns this view itself, so the click
        // listener set below covers the whole row.
        view = LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_item_task_unit, this);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_roots);
        mIvCover = ((ImageView) view.findViewById(R.id.iv_cover));
        mTvTitle = ((TextView) view.findViewById(R.id.tv_task_title));
        mTvRequest = ((TextView) view.findViewById(R.id.tv_task_request));
        mTvTimeRequest = ((TextView) view.findViewById(R.id.tv_task_time_request));
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        view.setOnClickListener(this);
    }

    public void refreshView(UserTaskVo userTaskVo) {
        // A null task is ignored, so the row keeps whatever it showed last.
        if (userTaskVo == null){
            return;
        }
        mUserTaskVo = userTaskVo;
        Glide.with(mContext).load(userTaskVo.getTaskCover()).asBitmap().placeholder(R.drawable.ele_mystudy_default_4).centerCrop().into(mIvCover);
        mTvTitle.setText(userTaskVo.getTaskName());
        mTvRequest.setText(mContext.getString(R.string.ele_mystudy_accomplish_subtasks, userTaskVo.getSubTaskCount()));
        // This is the TimeUtil of the util package, not the class of the same name in this widget
        // package.
        mTvTimeRequest.setText(com.nd.hy.android.elearning.mystudy.util.TimeUtil.transData(userTaskVo.getEndTime()));
        disposeTaskStatus(userTaskVo);
        // The background is cleared only when CommonUtils.getAppInkDisplay returns true for this
        // context; otherwise the layout's own background stays.
        if(mRelativeLayout !=null && CommonUtils.getAppInkDisplay(mRelativeLayout.getContext())){
            mRelativeLayout.setBackground(null);
        }
    }

    private void disposeTaskStatus(UserTaskVo userTaskVo) {
        int taskStatus = userTaskVo.getStatus();
        // A code outside 0 to 4 matches no case, so the label and color from an earlier binding
        // stay on a reused row.
        switch (taskStatus) {
            case TASK_STATUS_UN_START:
            case TASK_STATUS_UNDERWAY:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_wait_completed));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color5));
                break;
            case TASK_STATUS_NOT_PASSED:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_unqualified));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color16));
                break;
            case TASK_STATUS_PASSED:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_completed));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color20));
                break;
            // Ended tasks share the not-started and underway background color but get their own
            // label.
            case TASK_STATUS_END:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_has_end));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color5));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (mUserTaskVo == null) {
            return;
        }
        // An ended task only shows a toast and never navigates.
        if (mUserTaskVo.getStatus() == TASK_STATUS_END) {
            Toast.makeText(mContext, mContext.getString(R.string.el_mystudy_task_ended_status_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // The event is posted before the detail page opens; the task id is appended as the taskId
        // query value, so id 123 gives "...taskdetail?taskId=123".
        EventBus.postEventSticky("EVENT_REFRESH_TASK");
        EleAppFactory.getInstance().goPage(mContext, "cmp://com.nd.sdp.component.ele-compulsory-learning-business/taskdetail?taskId=" + mUserTaskVo.getTaskId());
    }
}
