package com.nd.pbl.pblcomponent.task.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.command.TaskCmd;
import com.nd.pbl.pblcomponent.task.domain.TaskRewardInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

import java.util.HashMap;

public class TaskRewardView extends LinearLayout implements View.OnClickListener {
	private TaskRewardInfo.Dataobj info;
	private TaskStatus status;
	private TaskBodyView taskBodyView;
	private ImageView receiveRewardImg;
	private StarCallBackWeakFactory factory = new StarCallBackWeakFactory();

	public TaskRewardView(Context context) {
		this(context, null);
	}

	public TaskRewardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskRewardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// 加载相应的布局文件，进行渲染
		DisplayUtil.getLayoutInflater(context).inflate(
				R.layout.starapp_life_task_reward_view, this, true);
		
		taskBodyView = (TaskBodyView) findViewById(R.id.taskBodyView);
		receiveRewardImg = (ImageView) findViewById(R.id.receiveRewardImg);
	}

	public void setData(TaskRewardInfo.Dataobj info) {
		// A null value keeps the earlier data and click listener.
		if(info == null){
			return;
		}
		
		this.info = info;
		this.status = TaskStatus.init(info.getStatus());
		
		taskBodyView.setRewardData(info);
		receiveRewardImg.setImageDrawable(DisplayUtil.getDrawable(getContext(), status.receiveResId));
		// The listener is attached only here, so taps before the first setData do nothing.
		receiveRewardImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (info != null && status == TaskStatus.TODO) {
			int number = 1;
			// Every non-digit is stripped; e.g. "+20" gives 20, "1.5" gives 15, and text with no
			// digits keeps 1. A digit string too large for an int makes parseInt throw
			// NumberFormatException.
			String rewardValue = String.valueOf(info.getNumber()).replaceAll("[^\\d]", "");
			if (rewardValue.length() > 0) {
				number = Integer.parseInt(rewardValue);
			}

			TaskCmd.receiveReward(factory.weakWrap(new StarCallBack<HashMap>() {
				@Override
				public void onSuccess(HashMap result) {
					// The Activity is taken from the view's context at the time of the callback,
					// and it reloads only if it is a BaseActivity.
					Activity activity = DisplayUtil.getActivity(TaskRewardView.this.getContext());
					if (activity instanceof BaseActivity) {
						((BaseActivity) activity).loadData();
					}
				}
			}), info.getTaskCode(), number);

		}
	}
}
