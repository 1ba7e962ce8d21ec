/*
 * Carries the first page of picture-key messages plus two flags telling the picture view whether
 * an earlier and a later page exist; the three static factories are shorthands over build for
 * fixed flag pairs.
 */
package com.nd.module_im.viewInterface.chat.picture;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

public class FirstFrameData {
	/**
	 * 图片Key列表
	 */
	public List<PictureKeyMessage> data;
	/**
	 * 是否存在前一帧（用于正确显示列表按钮，如果未提供下列三个函数由View自行控制）
	 */
	public boolean hasLastFrame;

	/**
	 * 是否存在后一帧（用于正确显示列表按钮，如果未提供下列三个函数由View自行控制）
	 */
	public boolean hasNextFrame;

	/**
	 * Stores the list reference as given, without copying it; hasL becomes hasLastFrame and hasN
	 * becomes hasNextFrame.
	 */
	public static FirstFrameData build(List<PictureKeyMessage> list, boolean hasL, boolean hasN) {
		FirstFrameData data = new FirstFrameData();
		data.data = list;
		data.hasLastFrame = hasL;
		data.hasNextFrame = hasN;
		return data;
	}

	public static FirstFrameData noLastNext(List<PictureKeyMessage> list) {
		return build(list, false, false);
	}

	public static FirstFrameData hasLastNext(List<PictureKeyMessage> list) {
		return build(list, true, true);
	}

	public static FirstFrameData hasLastNoNext(List<PictureKeyMessage> list) {
		return build(list, true, false);
	}
}
