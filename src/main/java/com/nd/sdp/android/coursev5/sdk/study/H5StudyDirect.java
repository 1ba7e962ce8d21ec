/*
 * Opens an activity in the in-app web page: it builds the resource play URL from the set id,
 * activity id and project id, then starts H5StudyActivity with that URL and the set id.
 */
package com.nd.sdp.android.coursev5.sdk.study;

import android.content.Context;

import com.nd.sdp.android.coursev5.data.model.RedirectVo;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.util.CourseUrlUtil;
import com.nd.sdp.android.coursev5.sdk.view.H5StudyActivity;

public class H5StudyDirect implements IStudyDirect {
    @Override
    public void doDirect(Context context, String activitySetId, String activityId, ResPlayParam extraParam, RedirectVo redirectVo) {
        // Without extraParam the project id passed on is the empty string, not null.
        String projectId = "";
        if (extraParam != null) {
            projectId = extraParam.projectId;
        }
        String url = CourseUrlUtil.getResPlayUrl(activitySetId, activityId, projectId);
        H5StudyActivity.start(context, url, activitySetId);
    }
}
