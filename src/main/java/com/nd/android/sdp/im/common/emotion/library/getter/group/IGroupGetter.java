package com.nd.android.sdp.im.common.emotion.library.getter.group;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.getter.GroupGetterResult;

/**
 * 取出排好序的全部表情组（用于表情管理与排序）
 */
public interface IGroupGetter {

    GroupGetterResult getGroups(Context context);
}
