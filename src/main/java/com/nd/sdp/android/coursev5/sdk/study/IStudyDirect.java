package com.nd.sdp.android.coursev5.sdk.study;

import android.content.Context;

import com.nd.sdp.android.coursev5.data.model.RedirectVo;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;

/**
 * 实现 {@link CmpStudyDirect}
 * 实现 {@link H5StudyDirect}
 */
public interface IStudyDirect {
    /**
     * 执行
     * @param context 上下文
     * @param activitySetId 课程id
     * @param activityId 活动id
     * @param extraParam 额外参数
     * @param redirectVo 跳转参数
     */
    public void doDirect(Context context, String activitySetId, String activityId, ResPlayParam extraParam, RedirectVo redirectVo);
}
