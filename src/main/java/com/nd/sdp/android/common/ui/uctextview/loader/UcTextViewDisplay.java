package com.nd.sdp.android.common.ui.uctextview.loader;

import android.widget.TextView;

/**
 * 加载数据显示信息的接口声明，该接口只能运行在主线程
 *
 */
public interface UcTextViewDisplay {
	/**
	 * uid赋值
	 * @param uid
	 * @return
	 */
	UcTextViewDisplay uid(long uid);

	/**
	 * 展示备注名
	 * @param showRemarkName
	 * @return
	 */
	UcTextViewDisplay showRemarkName(boolean showRemarkName);

	/**
	 * 占位符赋值
	 * @param placeHolder
	 * @return
	 */
	UcTextViewDisplay placeHolder(CharSequence placeHolder);

	/**
	 * 是否从网络加载
	 * @param force
	 * @return
	 */
	UcTextViewDisplay withForceNet(boolean force);

	/**
	 * 是否可以中断网络请求
	 * @param withCanceled
	 * @return
	 */
	UcTextViewDisplay withCanceled(boolean withCanceled);

	/**
	 * 设置展示目标
	 *
	 * @param textView
	 */
	void into(TextView textView);
}
