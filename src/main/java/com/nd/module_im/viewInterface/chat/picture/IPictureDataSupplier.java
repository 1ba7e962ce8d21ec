package com.nd.module_im.viewInterface.chat.picture;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

/**
 * Supplies pictures frame by frame. Next and previous frames are located by a neighbouring
 * message's local id plus a count.
 */
public interface IPictureDataSupplier {
	/**
	 * 获取此合并转发的第一帧消息帖子列表，默认传入列表中的所有消息
	 *
	 * @return 消息帖子列表
	 */
	FirstFrameData getFirstFrameMsgPicture();

	/**
	 * 获取此合并转发的下一帧消息帖子列表
	 *
	 * @param firstMsgLocalId 下一帧的第一条消息MessageId
	 * @param count           下一帧的消息数量
	 * @return 消息帖子列表
	 */
	List<PictureKeyMessage> getNextFrameMsgPicture(long firstMsgLocalId, int count);

	/**
	 * 获取此合并转发的上一帧消息帖子列表
	 *
	 * @param lastMsgLocalId 上一帧的最后一条消息MessageId
	 * @param count          上一帧的消息数量
	 * @return 消息帖子列表
	 */
	List<PictureKeyMessage> getLastFrameMsgPicture(long lastMsgLocalId, int count);

	/**
	 * 是否需要图片列表按钮
	 *
	 * @return true需要列表按钮
	 */
	boolean isNeedPicListButton();
}
