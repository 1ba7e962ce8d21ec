package com.nd.module_im.im.selectmsg;

import android.view.View;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Message selection component of the chat screen, set up through init with its root view and
 * presenter.
 */
public interface IMsgSelector{
	/**
	 * 初始化组件
	 * @param rootView 组件根View
	 * @param presenter MVP的P
	 */
	void init(View rootView, IChatFragmentPresenter presenter);
	
	/**
	 * 获取已选择的消息
	 * @return 已选择的消息
	 */
	List<ISDPMessage> getSelectMsgs();
	
	/**
	 * 是否处于选择模式
	 */
	boolean isSelecting();

	void onCheckUpdate(List<ISDPMessage> selectList);
}
