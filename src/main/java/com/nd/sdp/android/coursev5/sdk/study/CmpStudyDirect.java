/*
 * Opens an activity through a component URL taken from the redirect data. doDirect fills in the
 * activity and activity-set placeholders. When the instance placeholder is also present, it first
 * resolves the instance id asynchronously through CourseV5Service and navigates from the
 * subscriber. goPage then adds query parameters and hands the final URL to EleAppFactory.
 */
package com.nd.sdp.android.coursev5.sdk.study;

import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.data.model.RedirectVo;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Service;

import rx.functions.Action1;

public class CmpStudyDirect implements IStudyDirect {

    public static final String ACTIVITY_INSTANCE_ID = "{activity_instance_id}";
    public static final String ACTIVITY_SET_ID = "{activity_set_id}";
    public static final String ACTIVITY_ID = "{activity_id}";

    @Override
    public void doDirect(Context context, final String activitySetId, final String activityId, ResPlayParam extraParam, RedirectVo redirectVo) {
        // A null redirect ends the call and nothing is opened.
        if (redirectVo == null) {
            return;
        }

        String url = redirectVo.url.replace(ACTIVITY_ID, activityId)
                .replace(ACTIVITY_SET_ID, activitySetId);

        if (!url.contains(ACTIVITY_INSTANCE_ID)) {
            goPage(context, activitySetId, activityId, url, extraParam);
            return;
        }

        final String jumpUrl = url;
        final ResPlayParam param = extraParam;
        // The id lookup runs through the IO scheduler composition. On success the instance id
        // replaces the placeholder. On failure the URL is opened with the placeholder still in it,
        // so the page is opened either way.
        CourseV5Service.id2InstId(activityId)
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        String url = jumpUrl.replace(ACTIVITY_INSTANCE_ID, s);
                        goPage(context, activitySetId, activityId, url, param);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        goPage(context, activitySetId, activityId, jumpUrl, param);
                    }
                });
    }

    private void goPage(Context context, String activitySetId, String activityId, String url, ResPlayParam extraParam) {
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
            sb.append("activitySetId").append("=").append(activitySetId);
            sb.append("&").append("activityId").append("=").append(activityId);
            if (extraParam != null) {
                // courseId is sent as businessId. The JSON is appended URL encoded, and
                // it is left out if serialization fails.
                PlayExpandParams params = new PlayExpandParams();
                params.experience = extraParam.experience;
                params.experienceTime = extraParam.experienceTime;
                params.drawable = extraParam.drawable;
                params.reportInterval = extraParam.reportInterval;
                params.reportMode = extraParam.reportMode;
                params.title = extraParam.title;
                params.projectId = extraParam.projectId;
                params.businessId = extraParam.courseId;
                params.formatCode = extraParam.formatCode;
                try {
                    String s = ObjectMapperUtils.getMapperInstance().writeValueAsString(params);
                    sb.append("&").append("expandParams").append("=").append(Uri.encode(s));
                } catch (JsonProcessingException e) {
                }

            }
        }

        EleAppFactory.getInstance().goPage(context, sb.toString());
    }
}
