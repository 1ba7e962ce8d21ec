/*
 * Reads installed-emotion data for the signed-in user by passing each query to
 * InstalledEmotionDao, together with the app context, the current user id as a string and the app
 * environment. It keeps no state of its own, and the lazily created singleton only gives callers
 * one shared entry point.
 */
package com.nd.android.sdp.im.common.emotion.library.db;

import com.nd.android.sdp.im.common.emotion.library.utils.EmotionGlobalParams;
import com.nd.android.sdp.im.common.emotion.library.utils.ImUtil;
import com.nd.module_emotion.smiley.sdk.manager.db.dao.InstalledEmotionDao;
import com.nd.smartcan.frame.util.AppContextUtils;

public class EmotionDbOperator {
	private static EmotionDbOperator INSTANCE;

	/**
	 * Not synchronized; the object has no fields, so a second instance created by a race would
	 * behave the same.
	 */
	public static EmotionDbOperator getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new EmotionDbOperator();
		}
		return INSTANCE;
	}

	/**
	 * 获取表情分组排序序号
	 * @param groupId
	 * @return
	 */
	public int getOrderByGroupId(String groupId) {
		return InstalledEmotionDao.getPositionByPkgId(AppContextUtils.getContext(), ImUtil.getCurrentUidStr(),
				EmotionGlobalParams.getAppEnvironment(), groupId);
	}

	/**
	 * 获取分组创建时间
	 * @param groupId
	 * @return
	 */
	public long getCreateTimeByGroupId(String groupId) {
		return InstalledEmotionDao.getCreateTimeByPkgId(AppContextUtils.getContext(), ImUtil.getCurrentUidStr(),
				EmotionGlobalParams.getAppEnvironment(), groupId);
	}

	/**
	 * 获取表情的根目录
	 * @return
	 */
	public String  getUserEmotionFolders() {
		String path = InstalledEmotionDao.getUserEmotionAbsPath(AppContextUtils.getContext(), ImUtil.getCurrentUidStr(),
				EmotionGlobalParams.getAppEnvironment());
		// A null path from the DAO becomes an empty string, so callers get a non-null value and
		// need no null check.
		return path == null ? "" :path;
	}

	/**
	 * 获取用户安装的表情的packageId
	 * @return
	 */
	public String[] getUserEmotionPkgs() {
		return InstalledEmotionDao.getUserEmotionPkgIds(AppContextUtils.getContext(), ImUtil.getCurrentUidStr(),
				EmotionGlobalParams.getAppEnvironment());
	}

	private EmotionDbOperator() {
	}

}
