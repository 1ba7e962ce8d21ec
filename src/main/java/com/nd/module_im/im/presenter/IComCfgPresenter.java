/*
 * Contract between a settings presenter and its view: the presenter loads general and notification
 * config, reads and sets group recommend status, and toggles third-party push; the view shows
 * switches, toasts and a pending indicator.
 */
package com.nd.module_im.im.presenter;

import android.content.Context;

import java.util.Map;

public interface IComCfgPresenter{

	void loadConfig();

    void loadNotifyConfig();

    void destroy();

    void getGroupRecommendStatus();

    void setGroupRecommendStatus(boolean isClose);

    void changeThirdPushState(Context context, boolean isChecked);

	public interface IView {

		/**
		 * 设置群商店推荐开关。
		 */
		void setGroupRecommendSwitch(boolean isGroupRecommendClosed);

		void reverseGroupRecommendSwitch();

		void toast(int res);

		void toast(String msg);

		void onLoadConfigSucs(Map<String, Boolean> configMap);

		void showPending(int msgRes);

		void dismissPending();

        Context getContext();

	}

}
