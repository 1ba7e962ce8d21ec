package com.nd.sdp.android.common.ui.uctextview.loader;

/**
 * 加载数据的接口声明，不可以运行在主线程
 *
 */
public interface UcTextViewGet {

	/**
	 * uid赋值
	 * @param uid
	 * @return
	 */
	UcTextViewGet uid(long uid);

	/**
	 * 展示备注名
	 * @param showRemarkName
	 * @return
	 */
	UcTextViewGet showRemarkName(boolean showRemarkName);

	/**
	 * 同步获取文本数据
	 * @return
	 */
	CharSequence get();

	/**
	 * 是否可以中断网络请求 建议使用{@link UcTextViewGet#withCancel(boolean)}
	 */
	@Deprecated
	void withCanceled(boolean withCanceled);

	/**
	 * Same effect as withCanceled, but it returns this loader so calls can be chained.
	 */
	UcTextViewGet withCancel(boolean withCanceled);

	/**
	 * 是否从网络加载
	 * @param force
	 * @return
	 */
	UcTextViewGet withForceNet(boolean force);
}
