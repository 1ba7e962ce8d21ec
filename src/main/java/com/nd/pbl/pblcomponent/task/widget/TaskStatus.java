/*
 * Maps status text from task data to three states, each carrying its display colors and the
 * drawable for its reward button. init(String) first fills these fields once from app resources,
 * then matches the text. The fields are public, mutable and shared by every caller; they stay 0
 * until the fill succeeds.
 */
package com.nd.pbl.pblcomponent.task.widget;

import android.content.Context;

import com.nd.pbl.pblcomponent.R;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 任务的状态（包含：完成，进行中，过期）
 */
public enum TaskStatus {
	/**
	 * 进行中
	 */
	TODO,
	/**
	 * 完成
	 */
	DONE,
	/**
	 * 过期
	 */
	EXPIRE;

	/**
	 * Becomes true only after every field is filled, so a call with no context leaves it false and
	 * a later call tries again.
	 */
	private static boolean isInit = false;
	/**
	 * 标题的颜色
	 */
	public int titleColor;

	/**
	 * 目标文字的颜色
	 */
	public int targetColor;

	/**
	 * 奖励的颜色
	 */
	public int rewardColor;

	/**
	 * 会员专有的颜色
	 */
	public int vipColor;

	/**
	 * 截止日期文字的颜色
	 */
	public int endDateColor;

	/**
	 * 折叠描述文字的颜色
	 */
	public int descCollapseColor;

	/**
	 * 展开描述文字的颜色
	 */
	public int descExpandColor;

	/**
	 * 领取资源的图片
	 */
	public int receiveResId;

	/**
	 * 初始化不同状态的样式
	 */
	public static TaskStatus init(String status) {
		// Loads the styles before handing out a constant, so callers can read the fields right
		// away.
		init();
		if(status != null){
			switch (status) {
			case "todo":
			case "20012001":
				return TODO;
			case "done":
			case "20012009":
				return DONE;
			case "expire":
			case "20012000":
				return EXPIRE;
			}
		}
		
		return TODO;
	}

	/**
	 * 初始化数据
	 */
	private static void init() {

		if (isInit) {
			return;
		}

		Context context = AppContextUtils.getContext();

		// 拿不到 context 就保持默认
		if (context == null) {
			return;
		}

		// 获取通用配置的颜色
		int color1 = context.getResources().getColor(R.color.starapp_life_color_1);
		int color2 = context.getResources().getColor(R.color.starapp_life_color_2);
		int color13 = context.getResources().getColor(R.color.starapp_life_color_13);
		int color27 = context.getResources().getColor(R.color.starapp_life_color_27);
		int color4 = context.getResources().getColor(R.color.starapp_life_color_4);

		// 统一赋值 进行中的 样式
		TODO.titleColor = color1;
		TODO.targetColor = color13;
		TODO.rewardColor = color2;
		TODO.vipColor = color2;
		TODO.endDateColor = color2;
		TODO.descCollapseColor = color4;
		TODO.descExpandColor = color2;
		TODO.receiveResId = R.drawable.starapp_life_mine_task_icon_right_receive_selector;

		// 统一赋值 领取成功的 样式
		DONE.titleColor = color2;
		DONE.targetColor = color27;
		DONE.rewardColor = color27;
		DONE.vipColor = color27;
		DONE.endDateColor = color27;
		DONE.descCollapseColor = color27;
		DONE.descExpandColor = color27;
		DONE.receiveResId = R.drawable.starapp_life_mine_task_icon_right_receive_complete;

		// 统一赋值 过期的 样式
		EXPIRE.titleColor = color2;
		EXPIRE.targetColor = color4;
		EXPIRE.rewardColor = color4;
		EXPIRE.vipColor = color4;
		EXPIRE.endDateColor = color4;
		EXPIRE.descCollapseColor = color4;
		EXPIRE.descExpandColor = color4;
		EXPIRE.receiveResId = R.drawable.starapp_life_mine_task_icon_right_receive_fail;
		// This is set last, so if any lookup above throws, the whole block runs again on the next
		// call.
		isInit = true;
	}
}
