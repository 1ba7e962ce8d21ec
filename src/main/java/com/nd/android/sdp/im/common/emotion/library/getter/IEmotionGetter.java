package com.nd.android.sdp.im.common.emotion.library.getter;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;

import java.util.List;

/**
 * 一类来源（内置、预置、下载、收藏、最近）的表情组
 */
public interface IEmotionGetter {

    List<Group> getEmotionGroups(Context context);

    Group getEmotionGroupByGroupId(Context context, String groupId);
}
