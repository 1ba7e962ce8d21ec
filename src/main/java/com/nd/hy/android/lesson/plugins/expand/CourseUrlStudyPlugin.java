/*
 * When a URL-type lesson resource is opened in a known course, the plugin reports it as watched
 * once in the background and then refreshes progress. onCourseUpdate must cache the course before
 * an OPEN action arrives, or nothing is reported. Each open builds a ReportSessionHelper that
 * takes this plugin as its IReportCall, so getSession below is the plugin's way to fetch a session
 * id over the network. Errors for a kicked or timed-out session clear that helper's session, and
 * other errors are dropped.
 */
package com.nd.hy.android.lesson.plugins.expand;

import com.google.gson.Gson;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.data.model.UrlReportBody;
import com.nd.hy.android.lesson.data.model.UserUrlVo;
import com.nd.hy.android.lesson.data.store.UploadUrlProgressStore;
import com.nd.hy.android.lesson.data.store.UserUrlVoStore;
import com.nd.hy.android.lesson.plugins.report.IReportCall;
import com.nd.hy.android.lesson.plugins.report.ReportSessionHelper;
import com.nd.hy.android.lesson.utils.BizErrorUtil;
import com.nd.hy.android.lesson.utils.ELessonMacUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * @desc 课程URL学习
 */
public class CourseUrlStudyPlugin extends AbsCsPlugin implements IReportCall {

    /**
     * Null until the first onCourseUpdate; while it is null, OPEN actions are ignored.
     */
    private PlatformCourseInfo platformCourseInfo;

    public CourseUrlStudyPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        this.platformCourseInfo = platformCourseInfo;
    }

    @Override
    public void onResourceAction(OnResourceListener.Action action, final PlatformResource resource) {

        switch (action) {
            case OPEN:
                // Only LESSON_URL resources with a known course are reported; every other action
                // or type falls through with no network call.
                if (platformCourseInfo != null && resource != null && resource.getType() == ResourceType.LESSON_URL) {
                    // A new helper is made for each open, so session state is never shared between
                    // two opens.
                    final ReportSessionHelper sessionHelper = new ReportSessionHelper(platformCourseInfo, resource, this);
                    // defer postpones session setup and the blocking upload until subscription, so
                    // they run on the IO scheduler applied by compose rather than on the calling
                    // thread.
                    Observable.defer(new Func0<Observable<UserUrlVo>>() {
                        @Override
                        public Observable<UserUrlVo> call() {
                            // Must run before getCurSession and getVerifySession are read for the
                            // upload below.
                            sessionHelper.initSession();
                            // The report is a one-element list with watched set to 1; the same
                            // list is sent both as a signed JSON string and as objects.
                            List<UrlReportBody> reportBodies = new ArrayList<>();
                            UrlReportBody tempBody = new UrlReportBody();
                            tempBody.setWatched(1);
                            reportBodies.add(tempBody);
                            String body = ELessonMacUtil.getMacBody(new Gson().toJson(reportBodies));
                            // toBlocking().first() holds the IO thread until the store emits; a
                            // store error or an empty result surfaces in the error action below.
                            UserUrlVo userUrlVo = UploadUrlProgressStore.get(sessionHelper.getCurSession(), sessionHelper.getVerifySession(), body, reportBodies).network().toBlocking().first();
                            return Observable.just(userUrlVo);
                        }
                    }).compose(SchedulersCompat.<UserUrlVo>applyIoSchedulers())
                      .subscribe(new Action1<UserUrlVo>() {
                          @Override
                          public void call(UserUrlVo userUrlVo) {
                              MethodBridgeUtil.refreshAfterProgress(true);
                          }
                      }, new Action1<Throwable>() {
                          @Override
                          public void call(Throwable throwable) {
                              // A kick after verification shows the hang-up tip, drops the session
                              // and posts the stop event for URL playback; a session timeout only
                              // drops the session.
                              if (BizErrorUtil.isKickedAfterVerify(throwable)) {
                                  showMessage(R.string.e_lesson_main_hang_up_tip);
                                  sessionHelper.clearSession();
                                  EventBus.postEvent("com.nd.ele.lesson.stopUrlPlay");
                              } else if (BizErrorUtil.isSessionTimeOut(throwable)) {
                                  sessionHelper.clearSession();
                              }
                          }
                      });

                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getSession(String curSession, String verifySession, String playSession) {
        // Blocks the calling thread on a network fetch and returns the record's id, or null when
        // the store yields a null record.
        UserUrlVo userUrlVo = UserUrlVoStore.get(curSession, verifySession).network().toBlocking().first();
        return userUrlVo != null ? userUrlVo.getId() : null;
    }
}
