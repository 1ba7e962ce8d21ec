/*
 * Warns the user once per process that a download is using mobile data: the first call shows a
 * dialog offering to open download settings, and every later call only shows a short toast.
 */
package com.nd.hy.android.course.download.util;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.view.setting.DownloadSettingActivity;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.util.ToastUtil;

/**
 * 移动数据提示窗口工具类
 * 
 */
public class ShowMobileDataDialogUtil {

	/**
	 * Static and never reset, so it holds until the process ends; it is set before the dialog is
	 * shown.
	 */
	private static boolean hasShowDownloadNetworkTipDialog = false;

	public static void show(final Context context) {
		if (hasShowDownloadNetworkTipDialog) {
			ToastUtil.showShort(R.string.ele_cd_download_using_non_wifi_network_pause_tip);
		} else {
			hasShowDownloadNetworkTipDialog = true;
			DownloadCommonDialog.getDefaultBuilder(context)
					.content(context.getString(R.string.ele_cd_downloading_on_mobile_tip))
					.positiveText(R.string.ele_cd_go_open).negativeText(R.string.ele_cd_not_open_for_now)
					.negativeColorRes(R.color.ele_cd_color_333)
					.onPositive(new IOSDialog.SingleButtonCallback() {
						// Opens the download settings screen using the caller's context.
						@Override public void onClick(IOSDialog dialog, DialogAction which) {
							Intent setIntent = new Intent(context, DownloadSettingActivity.class);
							context.startActivity(setIntent);
						}
					}).build().show();

		}
	}
}
