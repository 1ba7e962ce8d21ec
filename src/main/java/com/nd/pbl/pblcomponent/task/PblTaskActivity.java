/*
 * Shows the task list screen: a TaskCardFragment above a column of TaskListView rows, with the
 * title bar's right button opening the reward page. Data is reloaded through TaskCmd on every
 * resume, and a non-null result updates both the rows and the card fragment.
 */
package com.nd.pbl.pblcomponent.task;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.widget.TitleView;
import com.nd.pbl.pblcomponent.command.TaskCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.task.domain.TaskListInfo;
import com.nd.pbl.pblcomponent.task.fragment.TaskCardFragment;
import com.nd.pbl.pblcomponent.task.widget.TaskListView;
import com.nd.sdp.star.starmodule.dao.StarCallBack;

/**
 * 任务列表
 */

@Deprecated
public class PblTaskActivity extends BaseActivity {
	
	private TitleView title_view;
	
	private LinearLayout task_list_ll;
	
	private TaskCardFragment cardFragment;
	
	@Override
	protected void onBasicCreate(Bundle savedInstanceState) {
		setContentView(R.layout.starapp_life_task_list_activity);
		
		// Created here, before any load, so the load callback can pass results to it.
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		cardFragment = new TaskCardFragment();
		fragmentTransaction.replace(R.id.taskCard, cardFragment).commit();
		
		title_view = findView(R.id.title_view);
		task_list_ll = findView(R.id.task_list_ll);
	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		// Opens the reward screen through its component URL when the right title button is tapped.
		title_view.bindOnClick(R.id.title_view_right, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				URLParam.goPage(PblTaskActivity.this, "cmp://com.nd.pbl.pblcomponent/reward");
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
	
	@Override
	public void loadData() {
		TaskCmd.loadTaskListData(
			weakWrap(new StarCallBack<TaskListInfo>() {
				@Override
				public void onSuccess(TaskListInfo data) {
					// A null response or result returns early, keeping whatever rows were shown
					// before.
					if (data == null || data.getResult() == null)
						return;
					setData(data.getResult());
					cardFragment.setData(data.getResult());
				}
			})
		);
	}
	
	private void setData(TaskListInfo.Result data) {
		final TaskListInfo.Dataobj[] dataobj = data.getDataobj();
		// The row count is matched to the entries before binding: with 2 rows and 4 entries, two
		// TaskListView rows are appended; with a null array, every row is removed. Row i then
		// shows entry i.
		final int count = dataobj == null ? 0 : data.getDataobj().length;
		while (task_list_ll.getChildCount() > count) {
			task_list_ll.removeViewAt(task_list_ll.getChildCount() - 1);
		}
		while (task_list_ll.getChildCount() < count) {
			task_list_ll.addView(new TaskListView(this));
		}
		if (data.getDataobj() != null) {
			for (int i = 0; i < data.getDataobj().length; i++) {
				((TaskListView) task_list_ll.getChildAt(i)).setData(data.getDataobj()[i]);
			}
		}
	}
	
}
