/*
 * Loads the banner list and the category list from the login response off the main thread, then
 * hands both to the view on the main thread. getPageData keeps at most one request in flight: a
 * non-null mDataSubscription means a load is pending, and both the success and failure callbacks
 * clear it. callRefresh reloads only while no categories are held. destroy cancels any pending
 * request and resets both lists to empty.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.list.presenter.ILivePartAddBannerContract;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.util.LoginDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * banner与分类数据
 */
public class LivePartAddBannerPresenter implements ILivePartAddBannerContract.Presenter {

    /**
     * Non-null only while a load is pending; both callbacks set it back to null so that a later
     * getPageData call can start a new load.
     */
    private Subscription mDataSubscription;
    private ILivePartAddBannerContract.View view;
    private List<BannerEntity> banners = new ArrayList<>();
    private List<LiveCategoryEntity> categorys = new ArrayList<>();

    public LivePartAddBannerPresenter(ILivePartAddBannerContract.View view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        if (mDataSubscription != null) {
            if (!mDataSubscription.isUnsubscribed()) {
                mDataSubscription.unsubscribe();
            }
            mDataSubscription = null;
        }
        // Fresh empty lists mean that getBannerData returns nothing stale after destroy, and that
        // callRefresh will trigger a reload.
        banners = new ArrayList<>();
        categorys = new ArrayList<>();
    }

    @Override
    public void getPageData() {
        if (mDataSubscription != null) {
            return;
        }
        mDataSubscription = LoginDataManager.getLoginResp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginResp>() {
                    @Override
                    public void call(LoginResp loginResp) {
                        banners = loginResp.banner.items;
                        categorys = loginResp.catalog.getItems();
                        // The lists are stored before this check, so getBannerData still returns
                        // them even when the view cannot be updated.
                        if(null!=view && view.canOperateView()){
                            view.onPagePreparedSuccess(banners, categorys);
                        }
                        mDataSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (null!=view && view.canOperateView()) {
                            view.onPagePreparedFail(throwable.getMessage());
                        }
                        mDataSubscription = null;
                    }
                });
    }

    @Override
    public List<BannerEntity> getBannerData() {
        return banners;
    }

    @Override
    public void callRefresh() {
        // The null test covers a response whose catalog gave back a null item list; an empty or
        // null list is what lets a refresh reload.
        if (categorys == null || categorys.size() == 0) {
            getPageData();
        }
    }
}
