package com.nd.apf.update.ui;

import com.nd.apf.update.Constant;

import java.util.Map;

/**
 * Receives download progress and state changes through UIObsManager.
 */
public interface IUIObserver {
	/**
	 * 更新进度条.
	 * 
	 * @param progress 进度
	 */
	void updateProgress(int progress);
	
	/**
	 * 更新UI状态.
	 * 
	 * @param state Constant.UpdateState 状态
	 * @param params 参数
	 */
	void updateUIState(Constant.UpdateState state, Map<String, Object> params);
}
