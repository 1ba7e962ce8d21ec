/*
 * Shows the task reward screen: a TaskCardFragment at the top and a column of TaskRewardView rows
 * below it. Each time the activity resumes, reward data is requested through TaskCmd, and a
 * non-null result fills the rows and is handed to the card fragment.
 */
package com.nd.pbl.pblcomponent.task;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.command.TaskCmd;
import com.nd.pbl.pblcomponent.task.domain.TaskRewardInfo;
import com.nd.pbl.pblcomponent.task.fragment.TaskCardFragment;
import com.nd.pbl.pblcomponent.task.widget.TaskRewardView;
import com.nd.sdp.star.starmodule.dao.StarCallBack;

import javax.inject.Singleton;

@Singleton
public class PblRewardActivity extends BaseActivity {
	
	private LinearLayout task_reward_ll;
	
	private TaskCardFragment cardFragment;
	
	@Override
	protected void onBasicCreate(Bundle savedInstanceState) {
		setContentView(R.layout.starapp_life_task_reward_activity);
		
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		cardFragment = new TaskCardFragment();
		// The fragment is created before any load, so the load callback can pass results to it.
		fragmentTransaction.replace(R.id.taskCard, cardFragment).commit();
		
		task_reward_ll = findView(R.id.task_reward_ll);
	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, not only on creation.
		loadData();
	}
	
	@Override
	public void loadData() {
		TaskCmd.loadTaskRewardData(
			weakWrap(new StarCallBack<TaskRewardInfo>() {
				@Override
				public void onSuccess(TaskRewardInfo data) {
					if (data == null || data.getResult() == null)
						return;
					setData(data.getResult());
					cardFragment.setRewardData(data.getResult());
				}
			})
		);
	}
	
	private void setData(TaskRewardInfo.Result data) {
		final TaskRewardInfo.Dataobj[] dataobj = data.getDataobj();
		// Reuses existing rows: extras are removed from the end and missing ones appended, so 5
		// rows with 3 entries leaves 3 rows, and a null array removes every row. Each row is then
		// bound to the entry at the same index.
		final int count = dataobj == null ? 0 : data.getDataobj().length;
		while (task_reward_ll.getChildCount() > count) {
			task_reward_ll.removeViewAt(task_reward_ll.getChildCount() - 1);
		}
		while (task_reward_ll.getChildCount() < count) {
			task_reward_ll.addView(new TaskRewardView(this));
		}
		if (data.getDataobj() != null) {
			for (int i = 0; i < data.getDataobj().length; i++) {
				((TaskRewardView) task_reward_ll.getChildAt(i)).setData(data.getDataobj()[i]);
			}
		}
	}
	
}
