package com.nd.pbl.pblcomponent.base.badge;

/**
 * 红点变化监听，TabBudgeController 按注册时的红点 id 分发（"" 表示所有红点）
 */
public interface BudgeChangeListener {

	void onBudgeChange(String budgeId);
}
