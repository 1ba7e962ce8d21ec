/*
 * Loads the current user's own applications a page at a time, plus the org config for the list
 * screen. Each page request first fetches the server time, stores it, and then asks for ten items
 * starting at offset. The view gets them as a refresh when offset is 0 or as more items otherwise.
 * The org config is taken from the login response rather than from a separate request. No
 * subscription is kept, so there is nothing for destroy to release.
 */
package com.nd.sdp.live.core.mapply.presenter.imp;

import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.dao.GetMyApplyListDao;
import com.nd.sdp.live.core.mapply.dao.resp.ApplyListResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IMyApplyContract;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 我的申请Presenter
 *
 */
public class MyApplyPresenter implements IMyApplyContract.Presenter {
    private IMyApplyContract.View callback;
    /**
     * Written by the first step of each page request and passed to the view along with that page's
     * items.
     */
    private long serverMillis;

    public MyApplyPresenter(IMyApplyContract.View callback) {
        this.callback = callback;
    }

    @Override
    public void getMyApplyList(final int offset) {
        new GetServerTimeDao().getObservable(null)
                .flatMap(new Func1<GetServerTimeResp, Observable<ApplyListResp>>() {
                    @Override
                    public Observable<ApplyListResp> call(GetServerTimeResp getServerTimeResp) {
                        serverMillis = getServerTimeResp.getServer_time();
                        // The page size of 10 here must match the check below that detects the
                        // last page.
                        return new GetMyApplyListDao(offset, 10).getObservable(null);
                    }})
                .subscribe(new Action1<ApplyListResp>() {
                    @Override
                    public void call(ApplyListResp resp) {
                        if (callback == null)
                            return;


                        List<ApplyForm> items = resp.items;
                        // Any positive offset appends. For example, offset 0 replaces the list and
                        // offset 10 adds the second page.
                        if (offset > 0) {
                            callback.onDataLoadMore((ArrayList<ApplyForm>) items, serverMillis);
                        } else {
                            callback.onDataRefresh((ArrayList<ApplyForm>) items, serverMillis);
                        }
                        // A short page signals the end. For example, 7 items means there is no
                        // more to load, while exactly 10 leaves paging open even if the next page
                        // turns out empty.
                        if (items.size() < 10) {
                            callback.onDataLoadEnd();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null)
                            callback.onDataChangeError(throwable);
                    }
                });

    }

    @Override
    public void getOrgConfig() {
        // The config is unwrapped from the login response and delivered on the main thread, and
        // errors are dropped.
        LoginDataManager.getLoginResp()
                .flatMap(new Func1<LoginResp, Observable<OrgConfigResp>>() {
                    @Override
                    public Observable<OrgConfigResp> call(LoginResp loginResp) {
                        return Observable.just(loginResp.getConfig());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrgConfigResp>() {
                               @Override
                               public void call(OrgConfigResp orgConfigResp) {
                                   if (callback != null) {
                                       callback.onGetOrgConfig(orgConfigResp);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    @Override
    public void destroy() {
    }
}
