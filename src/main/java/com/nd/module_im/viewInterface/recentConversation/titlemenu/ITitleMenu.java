package com.nd.module_im.viewInterface.recentConversation.titlemenu;

import android.content.Context;

/**
 * Title Menu 接口
 */
public interface ITitleMenu {

	/**
	 * 确定 Menu 按钮显示的样式
	 *
	 * @return show as action
	 */
	int getShowAsAction();

	/**
	 * 返回点击Menu按钮时的 uri
	 *
	 * @return uri
	 */
	String getUrl();

	/**
	 * 返回Menu按钮的图标 resId
	 *
	 * @return icon res id
	 */
	int getIcon();

	/**
	 * 返回Menu按钮的文字内容
	 *
	 * @param context context
	 * @return display string
	 */
	String getLabel(Context context); // The title

	/**
	 * 在用户点击了Menu按钮时处理
	 */
	void onClick(Context context);

	/**
	 * @return view id in composite page
	 */
	int getId();

	/**
	 * Menu 按钮在排序规则中使用的名称
	 *
	 * @return sort name
	 */
	String getSortName();

}
