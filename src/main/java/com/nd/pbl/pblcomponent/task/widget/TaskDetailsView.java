/*
 * Shows a task's description collapsed to one line, with a toggle that expands it to wrapped text
 * with its own size and color, and collapses it again. setData sets the status colors and the
 * text. A posted check of the wrapped line count then decides whether the toggle is visible. The
 * toggle's click reads its own current label to decide which way to switch.
 */
package com.nd.pbl.pblcomponent.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfo;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 任务描述布局
 */
public class TaskDetailsView extends LinearLayout {

    private TextView expandView;
    private TextView descView;

    /**
     * Set by setData; until then setDescViewStyle does nothing, so toggling before data is bound
     * has no effect.
     */
    private TaskStatus status;

    public TaskDetailsView(Context context) {
        this(context, null);
    }

    public TaskDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayUtil.getLayoutInflater(context).inflate(R.layout.starapp_life_task_details_view, this, true);

        expandView = (TextView) findViewById(R.id.expandView);
        descView = (TextView) findViewById(R.id.descView);

        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label is the state: showing the expand text means the description is
                // collapsed, so a click expands it, and any other label collapses it.
                if (expandView.getText().equals(getContext().getString(R.string.starapp_life_task_details_expand))){
                    setDescViewStyle(true);
                } else {
                    setDescViewStyle(false);
                }
            }
        });
    }

    public void setData(TaskListInfo.Dataobj data) {
        if (data == null) return;

        status = TaskStatus.init(data.getStatus());

        if (data.getDesc() != null && data.getDesc().length() > 0){
            setVisibility(View.VISIBLE);

            descView.setText(data.getDesc());

            // Resets to the collapsed style after a rebind, then turns single-line off so the text
            // wraps and its real line count can be measured.
            setDescViewStyle(false);
            descView.setSingleLine(false);
            // getLineCount needs a layout pass, so the check runs later on the UI thread instead
            // of right after setText.
            post(new Runnable() {
                @Override
                public void run() {
                    // 如果小于2行，就是正好一行，不展示更多
                    if (descView.getLineCount() > 1){
                        expandView.setVisibility(View.VISIBLE);
                        descView.setSingleLine(true);
                    } else {
                        // INVISIBLE rather than GONE keeps the toggle's space, so the layout does
                        // not shift between one-line and longer descriptions.
                        expandView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            setVisibility(View.GONE);
        }
    }

    private void setDescViewStyle(boolean isExpand){
        if (status == null) return;

        if (isExpand){
            expandView.setText(R.string.starapp_life_task_details_collapse);
            descView.setTextColor(status.descExpandColor);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.starapp_life_text_14));
            descView.setSingleLine(false);
        } else {
            expandView.setText(R.string.starapp_life_task_details_expand);
            descView.setTextColor(status.descCollapseColor);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.starapp_life_text_5));
            descView.setSingleLine(true);
        }
    }
}
