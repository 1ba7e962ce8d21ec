package com.nd.module_im.viewInterface.contact;

import android.app.Activity;
import android.widget.TextView;

/**
 * 会话列表显示项
 *
 */
public interface IContactDisplayItem {
	/**
	 * 显示所表示的内容
	 *
	 * @param tipView 显示内容的文本框
	 * @param isNew 是否取最新的内容
	 */
	void showTip(TextView tipView, boolean isNew);

	/**
	 * 条目被点击
	 *
	 * @param context 上下文对象
	 */
	void onClick(Activity context);

	/**
	 * 条目前的图片ID
	 *
	 * @return 图片ID
	 */
	int getImage();

	/**
	 * 条目的ID
	 *
	 * @return
	 */
	int getId();

	/**
	 * 条目排序ID
	 *
	 * @return
	 */
	@Deprecated
	String getSortKey();
	
	/**
	 * 条目排序名称
	 * @return
	 */
	String getSortName();
}
