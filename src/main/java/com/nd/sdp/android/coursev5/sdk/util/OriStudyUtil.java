/*
 * Works out where to send the user to study an activity, then navigates there. Two sources are
 * concatenated and only the first RedirectVo emitted is used. The first is a static CDN redirect
 * table, tried only when the tenant config enables it; the second is the activity frame web API.
 * The result goes to the StudyDirectUtil handler chosen for it. A failure coded as a blank URL
 * falls back to the H5 handler, and any other error shows a toast.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.sdp.android.coursev5.data.model.RedirectList;
import com.nd.sdp.android.coursev5.data.model.RedirectVo;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.api.ServiceManager;
import com.nd.sdp.android.coursev5.sdk.study.StudyDirectUtil;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class OriStudyUtil {


    public static Subscription goStudyPage(final Context context, final String actSetId, final String actId, final String actType) {
        // Passes no play parameters, so the set's stored next-activity list is kept.
        return goStudyPage(context, actSetId, actId, actType, null);

    }

    public static Subscription goStudyPage(final Context context, final String actSetId, final String actId, final String actType, final ResPlayParam resPlayParam) {

        // A non-null resPlayParam drops the next-activity list stored in NextResUtil for this set.
        if (resPlayParam != null) {
            NextResUtil.getInstance().clear(actSetId);
        }

        return Observable.concat(Observable.create(new Observable.OnSubscribe<RedirectVo>() {
            @Override
            public void call(Subscriber<? super RedirectVo> subscriber) {
                // getConfigSync may block on its first fetch before the CDN table is requested.
                if(ConfigCenterUtil.getConfigSync().enable_static) {
                    try {
                        // Blocking fetch of the redirect table for teaching_course, with the app
                        // id and a timestamp from TimeUtil.
                        Map<String, RedirectList> map = ServiceManager.getCdnApi().redirect("teaching_course",
                                SdpUtil.getAppId(), TimeUtil.getTimeStamp()).toBlocking().first();

                        // Emits only when the table has an entry for actType with a non-empty
                        // native URL. Otherwise this source completes empty, so concat moves on to
                        // the second source.
                        if (map != null && map.containsKey(actType)) {
                            RedirectList redirectList = map.get(actType);
                            if (redirectList.nativeItem != null && !TextUtils.isEmpty(redirectList.nativeItem.url)) {
                                subscriber.onNext(redirectList.nativeItem);
                            }
                        }
                    }catch (CommonBizException e) {
                    }



                }
                // Completing here, with or without an item, lets concat decide whether to run the
                // API source. A CommonBizException from the CDN lookup is swallowed, while other
                // exceptions are not caught here.
                subscriber.onCompleted();
            }
        }), Observable.create(new Observable.OnSubscribe<RedirectVo>() {
            @Override
            public void call(Subscriber<? super RedirectVo> subscriber) {

                // The second source asks the activity frame web API for the native learn redirect
                // of this activity. concat subscribes to it only when the first source completed
                // without an item.
                subscriber.onNext( ServiceManager.getActivityFrameWebApi().getRedirectUrl(actType,
                        "learn", actId, "native").toBlocking().first());
                subscriber.onCompleted();
            }
        }))
                .first()
                .compose(SchedulersCompat.<RedirectVo>applyIoSchedulers())
                .subscribe(new Action1<RedirectVo>() {
                    @Override
                    public void call(RedirectVo redirectVo) {
                        // Navigation goes through the handler StudyDirectUtil selects for this
                        // RedirectVo.
                        StudyDirectUtil.getDirect(redirectVo).doDirect(context, actSetId, actId, resPlayParam, redirectVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // A blank activation URL error sends the user to the H5 handler with a
                        // null RedirectVo. Any other error becomes a toast.
                        if (BizErrorUtil.isUrlIsBlack(throwable)) {
                            StudyDirectUtil.getH5Direct().doDirect(context, actSetId, actId, resPlayParam, null);
                        } else {
                            ErrorHandlerUtil.showErrorToast(throwable);
                        }


                    }
                });
    }
}
