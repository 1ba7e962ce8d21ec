/*
 * Drives a list of the user's related broadcasts for a view. getList first fetches the server
 * time, then chains a request for a page of 10, and reports a refresh or a load-more to the view
 * together with that time. archive posts an archive request and reports back the bid. onJump
 * either checks that a replay exists and opens its detail page, or opens the live detail page.
 * serverTime is written in the flatMap step and read by the subscriber that follows it.
 */
package com.nd.sdp.live.core.mmyzone.presenter.imp;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.mmyzone.dao.ArchiveLiveDao;
import com.nd.sdp.live.core.mmyzone.dao.GetMyRelativeLiveDao;
import com.nd.sdp.live.core.mmyzone.dao.GetReplayExistDao;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.ArchiveLiveResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetMyLiveResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetReplayExistResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.mmyzone.presenter.MyRelateLiveListContact;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyRelateLiveListPresenter implements MyRelateLiveListContact.Presenter {

    /**
     * May be null; every result handler checks it before use, and the onJump handlers also require
     * canOperateView.
     */
    private MyRelateLiveListContact.View callback;
    /**
     * 获取服务端时间
     */
    private long serverTime;

    public MyRelateLiveListPresenter(MyRelateLiveListContact.View callback) {
        this.callback = callback;
    }

    /**
     * Created lazily on the first getList call and reused for every later page.
     */
    private GetMyRelativeLiveDao getMyRelativeLiveDao;

    /**
     * 获取服务端时间
     */
    private Observable<GetServerTimeResp> getServerTime(){
        GetServerTimeDao dao = new GetServerTimeDao();
        return dao.getObservable(null);
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取与我相关的直播
     * @param offset
     * @param isArchived
     */
    private Observable<GetMyLiveResp> getMyRelativeLiveDao(int offset, boolean isArchived){
        // Because the DAO is built only once, the isArchived value of the first call decides for
        // this presenter's lifetime whether present or archived lives are fetched.
        if (getMyRelativeLiveDao==null){
            getMyRelativeLiveDao = isArchived ? GetMyRelativeLiveDao.newMyArchiveLiveDao() : GetMyRelativeLiveDao.newMyPresentLiveDao();
        }
        // Offset and limit are reset on the shared DAO before each request; the limit of 10 must
        // match the end-of-data check in getList.
        getMyRelativeLiveDao.setOffset(offset);
        getMyRelativeLiveDao.setLimit(10);
        return getMyRelativeLiveDao.getObservable(null);
    }


    @Override
    public void getList(final int offset, final boolean isArchived) {

        // The list request starts only after the server time arrives; if either request fails, the
        // same error action reports it and no page is delivered.
        getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<GetMyLiveResp>>() {
            @Override
            public Observable<GetMyLiveResp> call(GetServerTimeResp resp) {
                serverTime = resp.getServer_time();
                return getMyRelativeLiveDao(offset, isArchived);
            }
        }).subscribe(new Action1<GetMyLiveResp>() {
            @Override
            public void call(GetMyLiveResp resp) {
                if (callback!=null){
                    List<VideoLiveBroadcast> items = resp.getItems();
                    // Offset 0 replaces the list and any larger offset appends, so offset 10 goes
                    // to onDataLoadMore.
                    if (offset>0){
                        // The cast relies on Jackson filling a List field with an ArrayList, which
                        // it does by default.
                        callback.onDataLoadMore((ArrayList<VideoLiveBroadcast>) items, serverTime);
                    }else {
                        callback.onDataRefresh((ArrayList<VideoLiveBroadcast>) items, serverTime);
                    }
                    // A short page marks the end: 7 items at offset 20 give a load-more and then
                    // onDataLoadEnd, while a full page of exactly 10 does not end, so the next
                    // call may return 0 items and end there.
                    if (items.size()<10){
                        callback.onDataLoadEnd();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback!=null){
                    callback.onDataChangeError(throwable);
                }
            }
        });

    }

    /**
     * 归档
     * @param bid
     */

    private Observable<ArchiveLiveResp> getArchiveLive(String bid){
        ArchiveLiveDao archiveLiveDao = new ArchiveLiveDao(bid);
        return archiveLiveDao.getObservable(null);
    }
    @Override
    public void archive(String bid) {
        getArchiveLive(bid).subscribe(new Action1<ArchiveLiveResp>() {
            @Override
            public void call(ArchiveLiveResp archiveLiveResp) {
                if (callback!=null){
                    // Reports the bid from the server's reply, not the bid that was passed in.
                    callback.onArchiveSuccess(archiveLiveResp.getBid());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (callback!=null){
                    callback.onArchiveFail(throwable);
                }
            }
        });
    }

    @Override
    public void onJump(final Context context, final VideoLiveBroadcast entity) {
        // Broadcasts with video open take the replay route; all others open the live detail page
        // directly.
        if (entity.isVideoOpen()) {
            // 跳转到回看的详情页
            GetReplayExistDao replayExistDao = new GetReplayExistDao(entity.getObject_id()+":"+entity.getBid());
            // The existence check is keyed by object id and bid joined with a colon, as in
            // "objId:bid".
            replayExistDao.getObservable(null).subscribe(new Action1<GetReplayExistResp>() {
                @Override
                public void call(GetReplayExistResp resp) {
                    // A null reply, a null list or an empty list all lead to onJumpFail with the
                    // finish-tip string; otherwise the first replay's id opens its detail page.
                    if (resp != null && resp.items != null && resp.items.size() > 0 ) {
                        String url = "cmp://com.nd.sdp.component.videolive/replay_detail?rid=" + resp.items.get(0).getReplay_id();
                        // The biz-type parameter is added only when the environment value is
                        // non-empty, so with value "x" the URL ends "&sdp-biz-type=x".
                        url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type="+SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
                        AppFactory.instance().getIApfPage().goPage(context, url);
                        // The reply comes back after the request was made, so the view is asked
                        // whether it can still be updated before it is notified.
                        if (callback != null && callback.canOperateView()) {
                            callback.onJumpSuccess();
                        }
                    } else {
                        if (callback != null && callback.canOperateView()) {
                            callback.onJumpFail(new Throwable(context.getString(R.string.ndl_my_zone_live_finish_tip)));
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (callback != null && callback.canOperateView()) {
                        callback.onJumpFail(throwable);
                    }
                }
            });
        } else {
            // In this branch success is reported before navigating, while the replay branch
            // navigates first.
            if (callback != null && callback.canOperateView()) {
                callback.onJumpSuccess();
            }
            String url = "cmp://com.nd.sdp.component.videolive/live_detail?bid=" + entity.getBid();
            url += TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE) ? "" : "&sdp-biz-type="+SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE;
            AppFactory.instance().getIApfPage().goPage(context, url);
        }
    }
}
