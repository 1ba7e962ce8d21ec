/*
 * Shows the body of one task: a title, a bracketed target, a row of action rewards, the first
 * AuthReward with its icon, and an end date, each hidden when its data is empty. setData binds a
 * task list entry and setRewardData a reward entry. Both derive a TaskStatus from the data's
 * status and use its colors for every part; they differ only in how the title is built. Every part
 * sets its visibility on both branches, so binding new data fully replaces the state left by an
 * earlier call.
 */
package com.nd.pbl.pblcomponent.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfo;
import com.nd.pbl.pblcomponent.task.domain.TaskRewardInfo;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 任务body布局
 */
public class TaskBodyView extends LinearLayout {

    private TextView titleText;
    private TextView titleTarget;

    /**
     * Holds the action rewards; each bind gives it a fresh TaskBodyRewardAdapter, which rebuilds
     * all its children.
     */
    private com.nd.pbl.pblcomponent.task.widget.FlowLayout rewardGrid;

    /**
     * Container for the first AuthReward; vipImg and vipText inside it are updated only while it
     * is shown.
     */
    private ViewGroup vipViewGroup;
    private ImageView vipImg;
    private TextView vipText;

    private TextView endDate;

    /**
     * Derived from the most recently bound data and shared with the reward adapter for its text
     * colors.
     */
    private TaskStatus status;

    public TaskBodyView(Context context) {
        this(context, null);
    }

    public TaskBodyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskBodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the body layout into this view itself, so the findViewById calls below find its
        // children; each id must exist in that layout or the field stays null.
        DisplayUtil.getLayoutInflater(context).inflate(R.layout.starapp_life_task_body_view, this, true);

        titleText = (TextView) findViewById(R.id.titleText);
        titleTarget = (TextView) findViewById(R.id.titleTarget);
        rewardGrid = (com.nd.pbl.pblcomponent.task.widget.FlowLayout) findViewById(R.id.rewardGrid);

        vipViewGroup = (ViewGroup) findViewById(R.id.vipViewGroup);
        vipImg = (ImageView) findViewById(R.id.vipImg);
        vipText = (TextView) findViewById(R.id.vipText);

        endDate = (TextView) findViewById(R.id.endDate);
    }

    public void setData(TaskListInfo.Dataobj data) {
        // Null data leaves the views showing whatever the previous call bound.
        if (data == null) return;

        // Must be set before any color below is read.
        status = TaskStatus.init(data.getStatus());

        // Only null or zero-length names hide the title; a name made of spaces is still shown,
        // unlike the end date, which is trimmed first.
        if (data.getName() != null && data.getName().length() > 0){
            titleText.setVisibility(View.VISIBLE);
            titleText.setTextColor(status.titleColor);

            String desc = data.getName();
            // The schedule is appended in parentheses: name "Read" with schedule "1/3" shows
            // "Read(1/3)", and an empty schedule shows the name alone.
            if (data.getSchedule() != null && data.getSchedule().length() > 0){
                desc += "(" + data.getSchedule() + ")";
            }
            titleText.setText(desc);
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (data.getTarget() != null && data.getTarget().length() > 0){
            titleTarget.setVisibility(View.VISIBLE);
            titleTarget.setTextColor(status.targetColor);
            titleTarget.setText("[" + data.getTarget() + "]");
        } else {
            titleTarget.setVisibility(View.GONE);
        }

        if (data.getActionRewards() != null && data.getActionRewards().length > 0){
            rewardGrid.setVisibility(View.VISIBLE);
            // The adapter receives the same status, so reward descriptions use its rewardColor.
            rewardGrid.setAdapter(new TaskBodyRewardAdapter(data.getActionRewards(), status));
        } else {
            rewardGrid.setVisibility(View.GONE);
        }

        if (data.getAuthRewards() != null && data.getAuthRewards().length > 0){
            vipViewGroup.setVisibility(View.VISIBLE);
            vipText.setTextColor(status.vipColor);
            // Only the first AuthReward is shown; a null entry leaves the group visible with no
            // image and empty text.
            TaskListInfo.AuthReward authReward = data.getAuthRewards()[0];// 取第一个
            if ( authReward != null && authReward.getIcon() != null){
                GlideImageLoader.with(getContext()).loadImage(authReward.getIcon(), DisplayUtil.dip2px(getContext(), 25), vipImg);
            } else {
                // Clearing the image keeps an earlier icon from showing for an entry without one.
                vipImg.setImageDrawable(null);
            }
            if ( authReward != null && authReward.getDesc() != null){
                vipText.setText(authReward.getDesc());
            } else {
                vipText.setText("");
            }
            if (status == TaskStatus.TODO) {
                vipText.setBackgroundDrawable(DisplayUtil.getDrawable(getContext(), R.drawable.starapp_life_rect_gray));
            } else {
                vipText.setBackgroundResource(0);
            }
        } else {
            vipViewGroup.setVisibility(View.GONE);
        }

        // The check is on the trimmed value, so an end date of only spaces hides the row.
        if (data.getEndDate() != null && data.getEndDate().trim().length() > 0){
            endDate.setVisibility(View.VISIBLE);
            endDate.setTextColor(status.endDateColor);
            endDate.setText(data.getEndDate());
        } else {
            endDate.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a reward entry the same way as setData, except for the title, which adds the number
     * after a space: "Read" and "5" give "Read 5".
     */
    public void setRewardData(TaskRewardInfo.Dataobj data) {
        if (data == null) return;

        status = TaskStatus.init(data.getStatus());

        if (data.getName() != null && data.getName().length() > 0){
            titleText.setVisibility(View.VISIBLE);
            titleText.setTextColor(status.titleColor);

            String desc = data.getName();
            if (data.getNumber() != null && data.getNumber().length() > 0){
                desc += " " + data.getNumber();
            }
            titleText.setText(desc);
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (data.getTarget() != null && data.getTarget().length() > 0){
            titleTarget.setVisibility(View.VISIBLE);
            titleTarget.setTextColor(status.targetColor);
            titleTarget.setText("[" + data.getTarget() + "]");
        } else {
            titleTarget.setVisibility(View.GONE);
        }

        if (data.getActionRewards() != null && data.getActionRewards().length > 0){
            rewardGrid.setVisibility(View.VISIBLE);
            rewardGrid.setAdapter(new TaskBodyRewardAdapter(data.getActionRewards(), status));
        } else {
            rewardGrid.setVisibility(View.GONE);
        }

        if (data.getAuthRewards() != null && data.getAuthRewards().length > 0){
            vipViewGroup.setVisibility(View.VISIBLE);
            vipText.setTextColor(status.vipColor);
            TaskListInfo.AuthReward authReward = data.getAuthRewards()[0];// 取第一个
            if ( authReward != null && authReward.getIcon() != null){
                GlideImageLoader.with(getContext()).loadImage(authReward.getIcon(), DisplayUtil.dip2px(getContext(), 25), vipImg);
            } else {
                vipImg.setImageDrawable(null);
            }
            if ( authReward != null && authReward.getDesc() != null){
                vipText.setText(authReward.getDesc());
            } else {
                vipText.setText("");
            }
            if (status == TaskStatus.TODO) {
                vipText.setBackgroundDrawable(DisplayUtil.getDrawable(getContext(), R.drawable.starapp_life_rect_gray));
            } else {
                vipText.setBackgroundResource(0);
            }
        } else {
            vipViewGroup.setVisibility(View.GONE);
        }

        if (data.getEndDate() != null && data.getEndDate().trim().length() > 0){
            endDate.setVisibility(View.VISIBLE);
            endDate.setTextColor(status.endDateColor);
            endDate.setText(data.getEndDate());
        } else {
            endDate.setVisibility(View.GONE);
        }
    }
}
