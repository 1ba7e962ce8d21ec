/*
 * Exposes one user-info widget: its type code (one of the int constants, -1 when undefined), its
 * mono and auto flags, the Android View to place in a layout, and a maximum-width setter.
 */
package com.nd.sdp.userinfoview.single;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * userinfoview展现视图接口<br>
 * 通过自动构造过程获取构造好的View，但数据是异步拉取，并无返回结果
 *
 */
public interface UserInfoView {

	/** 默认值 */
	int TYPE_UNDEFINED = -1;
	/** 头像 */
	int TYPE_AVATAR = 1;
	/** 昵称 */
	int TYPE_NICK_NAME = 2;
	/** 工号 */
	int TYPE_ORG_USER_CODE = 3;

	@Retention(RetentionPolicy.SOURCE)
	@interface ShowType
	{}

	/** 类型 */
	int getType();

	/** 单字 */
	boolean isMono();

	/** 自动获取数据 */
	boolean isAuto();

	/** 获取用户头像/名字的视图 */
	View getView();

	/** 设置最大宽度*/
	void setMaxWidth(float width);

}
