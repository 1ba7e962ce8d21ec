/*
 * Abstract LinearLayout base for bottom button views, which must handle the menu area being shown
 * and hidden, e.g. starting and stopping animations.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部按钮视图要实现此类
 *
 */
public abstract class IBottomMenuView extends LinearLayout
{
	public IBottomMenuView(Context context)
	{
		super(context);
	}

	public IBottomMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 底部按钮区要显示时，此函数被调用 <br />
	 * 可以做一些初始化动作，例如启动动画
	 */
	protected abstract void onMenuAreaShow();

	/**
	 * 底部按钮区要隐藏时，此函数被调用 <br />
	 * 可以做一些清理动作，例如停止动画
	 */
	protected abstract void onMenuAreaHide();
}
