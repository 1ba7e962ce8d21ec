/*
 * Binds one task list entry to a row: a type icon and cycle label in the header, then the same
 * data passed to TaskBodyView and TaskDetailsView. Clicking the inner press layout acts on the
 * entry's link, firing a sign or daily-completion event for two fixed values and otherwise opening
 * the link as a page.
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
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfo;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 任务列表item布局
 */
public class TaskListView extends LinearLayout implements View.OnClickListener {

    private ImageView taskTypeImg;
    private TextView taskTypeText;

    private TaskBodyView taskBodyView;

    /**
     * Only this inner layout is clickable, and only after setData has attached the listener.
     */
    private ViewGroup taskPressLayout;// 内部Layout跳转
    private TaskDetailsView taskDetailsView;

    /**
     * Last bound entry, read by onClick; null until setData receives non-null data.
     */
    private TaskListInfo.Dataobj info;

    public TaskListView(Context context) {
        this(context, null);
    }

    public TaskListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayUtil.getLayoutInflater(context).inflate(R.layout.starapp_life_task_list_view, this, true);

        taskTypeImg = (ImageView) findViewById(R.id.taskTypeImg);
        taskTypeText = (TextView) findViewById(R.id.taskTypeText);

        taskBodyView = (TaskBodyView) findViewById(R.id.taskBodyView);

        taskPressLayout = (ViewGroup) findViewById(R.id.taskPressLayout);
        taskDetailsView = (TaskDetailsView) findViewById(R.id.taskDetailsView);

    }

    public void setData(TaskListInfo.Dataobj dataobj){
        if (dataobj == null) {
            return;
        }

        this.info = dataobj;

        // Icon and cycle are hidden when null, empty or only whitespace.
        if (dataobj.getIcon() != null && dataobj.getIcon().trim().length() > 0){
            taskTypeImg.setVisibility(View.VISIBLE);
            GlideImageLoader.with(getContext()).loadImage(dataobj.getIcon(), DisplayUtil.dip2px(getContext(), 25), taskTypeImg);
        } else {
            taskTypeImg.setVisibility(View.GONE);
        }
        if (dataobj.getCycle() != null && dataobj.getCycle().trim().length() > 0){
            taskTypeText.setVisibility(View.VISIBLE);
            taskTypeText.setText(dataobj.getCycle());
        } else {
            taskTypeText.setVisibility(View.GONE);
        }

        taskBodyView.setData(dataobj);

        taskDetailsView.setData(dataobj);

        // Attached on each bind; the listener reads info at click time, so it acts on the latest
        // entry.
        taskPressLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (info == null) return;

        // A null link must return here, since a switch on a null String throws
        // NullPointerException.
        if ( info.getLink() == null) return;
        // Matches by equals: "sign" sends doSign, "dailyCompletion" sends addDailyCompletion, and
        // any other link, including an empty one, goes to URLParam.goPage.
        switch (info.getLink()){
            case "sign":
                SettingCmd.pblDoEvent(getContext(), "doSign");
                break;
            case "dailyCompletion":
                SettingCmd.pblDoEvent(getContext(), "addDailyCompletion");
                break;
            default:
                URLParam.goPage(getContext(), info.getLink());
                break;
        }
    }
}
