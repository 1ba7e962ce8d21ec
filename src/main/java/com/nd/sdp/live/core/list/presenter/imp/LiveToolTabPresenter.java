/*
 * Fetches the server time, then the current exam for a live id derived from bid and sid, and
 * merges both into a map that the view receives as the payload for starting an exercise. The two
 * requests run one after the other on the io scheduler through nested flatMap calls, and the
 * result is observed on the main thread. activeAttendance sends one roll-call request with the
 * fixed argument "1" and reports success or the error to the view. The presenter keeps no request
 * state, so destroy has nothing to release.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.torsavio.smartbaseutils.utils.MapUtils;
import com.nd.sdp.live.core.list.dao.GetCurrentExamDao;
import com.nd.sdp.live.core.list.dao.req.BroadcastExamReq;
import com.nd.sdp.live.core.list.dao.resp.BroadcastExamResp;
import com.nd.sdp.live.core.list.presenter.LiveToolContract;
import com.nd.sdp.live.core.play.dao.LiveActiveRollCallDao;
import com.nd.sdp.live.core.play.dao.resp.LiveRollCallResp;
import com.nd.sdp.live.host.core.alarm.dao.GetServerTimeDao;
import com.nd.sdp.live.host.core.alarm.dao.resp.GetServerTimeResp;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveToolTabPresenter implements LiveToolContract.Presenter {
    /**
     * 考试请求失败类型
     */
    public static final int GETAnswerFAIL = 0X6f;

    private LiveToolContract.View callback;

    public LiveToolTabPresenter(LiveToolContract.View view) {
        callback = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestAnswerInfo(final String bid, final String sid) {
        new GetServerTimeDao().getObservable(null)
                .subscribeOn(Schedulers.io())//服务器时间
                .flatMap(new Func1<GetServerTimeResp, Observable<Map>>() {
                    @Override
                    public Observable<Map> call(GetServerTimeResp getServerTimeResp) {
                        // Concatenating with "" turns the server time into a string, which the
                        // inner function captures for the map.
                        final String serveTime = "" + getServerTimeResp.getServer_time();
                        // The request receives bid and sid concatenated as one string, e.g. "12"
                        // and "34" give "1234"; its live id then selects which exam to fetch.
                        BroadcastExamReq req = new BroadcastExamReq(bid + sid);
                        return new GetCurrentExamDao(req.getLiveId()).getObservable(null)
                                .subscribeOn(Schedulers.io())//获取当前考试
                                .flatMap(new Func1<BroadcastExamResp, Observable<Map>>() {
                                    @Override
                                    public Observable<Map> call(BroadcastExamResp broadcastExamResp) {
                                        // ticket carries the server time string from the outer
                                        // request; exam_id and status are copied from the exam
                                        // response.
                                        Map map = new HashMap();
                                        map.put("ticket", serveTime);
                                        map.put("exam_id", broadcastExamResp.getExam_id());
                                        map.put("status", broadcastExamResp.getStatus());
                                        return Observable.just(map);
                                    }
                                }).observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribe(new Action1<Map>() {
            @Override
            public void call(Map map) {
                if (!MapUtils.isEmpty(map)) {
                    if (map.containsKey("status")) {
                        // The cast unboxes the Integer stored under status.
                        int status = (int) map.get("status");
                        if (callback != null) {
                            // Only status 1 counts as success: status is replaced by
                            // op=begin_exercise, so the view receives ticket, exam_id and op. Any
                            // other status is passed unchanged to the fail callback. An empty map,
                            // or one without status, produces no callback at all.
                            if (status == 1) {
                                map.remove("status");
                                map.put("op", "begin_exercise");
                                callback.requestAnswerInfoSuccess(map);
                            } else {
                                callback.requestAnswerInfoFail(status);
                            }
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            // An error from either request, the server time or the exam, ends up here with the
            // same fixed code.
            @Override
            public void call(Throwable throwable) {
                callback.requestAnswerInfoFail(GETAnswerFAIL);
            }
        });
    }

    @Override
    public void activeAttendance(String mBid, String mSid) {
        // No subscribeOn or observeOn is set, so these callbacks run on whatever scheduler the
        // dao's observable emits on.
        new LiveActiveRollCallDao().getObservable(mBid, mSid, "1").subscribe(new Action1<LiveRollCallResp>() {
            @Override
            public void call(LiveRollCallResp liveActiveRollCallResp) {
                if (callback != null) {
                    callback.activeAttendanceSuccess();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback != null) {
                    callback.activeAttendanceFail(throwable);
                }
            }
        });
    }
}
