/*
 * Sets up the main list screen in a chain. getOrgConfig fetches the organisation config and, on
 * success, calls getProducts. getProducts gives the product list to the view and then calls
 * getRbacLayout. getRbacLayout runs permission checks through RbacFactory.Instance: two are zipped
 * into the pair that tells the view which fragments to load, and four write their results into
 * static RbacFactory flags. The subscription field tracks only the product request, so destroy
 * cancels that request alone.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import androidx.core.util.Pair;

import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.list.presenter.SmartListMainContract;
import com.nd.sdp.live.core.rbac.RbacFactory;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SmartListMainPresenter implements SmartListMainContract.Presenter {

    private SmartListMainContract.View view;
    /**
     * Holds only the latest product request; getProducts replaces it and destroy cancels it.
     */
    private Subscription subscription;


    public SmartListMainPresenter(SmartListMainContract.View view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * 获取界面上可选的权限(已关闭)
     */
    @Override
    public void getRbacLayout() {

        // zip waits for both checks and pairs their results in order, first the live-watch check,
        // then the replay-watch check. subscribeOn placed after observeOn still moves the
        // subscription to io, while delivery stays on the main thread.
        Observable.zip(RbacFactory.Instance.check("close_watch_live")
                , RbacFactory.Instance.check("close_watch_replay")
                , new Func2<Boolean, Boolean, Pair<Boolean, Boolean>>() {
                    @Override
                    public Pair<Boolean, Boolean> call(Boolean isLive, Boolean isReplay) {
                        return new Pair<>(isLive, isReplay);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Pair<Boolean, Boolean>>() {
                    @Override
                    public void call(Pair<Boolean, Boolean> booleanBooleanPair) {
                        RbacFactory.Instance.log("getRbacLayout " + booleanBooleanPair.first + "--" + booleanBooleanPair.second);
                        if (view != null) {
                            view.loadFragmentSuccess(booleanBooleanPair.first, booleanBooleanPair.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If either check fails, both flags fall back to false, so the view still
                        // gets exactly one layout call.
                        RbacFactory.Instance.log("getRbacLayout " + (throwable != null ? throwable.getMessage() : ""));
                        if (view != null) {
                            view.loadFragmentSuccess(false, false);
                        }
                    }
                });

        // Each remaining check writes its Boolean into a static RbacFactory field, which is shared
        // process-wide rather than per presenter. The write happens on the main thread.
        RbacFactory.Instance.check("close_appoint_live").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                RbacFactory.Instance.log("close_appoint_live" + ":" + result);
                RbacFactory.CLOSE_APPOINT_LIVE = result;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                RbacFactory.Instance.log("close_appoint_live" + ":" + (throwable != null ? throwable.getMessage() : ""));
                // An error resets the flag to false instead of keeping whatever an earlier call
                // stored.
                RbacFactory.CLOSE_APPOINT_LIVE = false;
            }
        });

        // Same pattern as the appointment check, applied to the share flag.
        RbacFactory.Instance.check("close_share_live").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                RbacFactory.Instance.log("close_share_live" + ":" + result);
                RbacFactory.CLOSE_SHARE_LIVE = result;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                RbacFactory.Instance.log("close_share_live" + ":" + (throwable != null ? throwable.getMessage() : ""));
                RbacFactory.CLOSE_SHARE_LIVE = false;
            }
        });

        // Same pattern again, applied to the reward flag.
        RbacFactory.Instance.check("close_live_reward").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                RbacFactory.Instance.log("close_live_reward" + ":" + result);
                RbacFactory.CLOSE_LIVE_REWARD = result;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                RbacFactory.Instance.log("close_live_reward" + ":" + (throwable != null ? throwable.getMessage() : ""));
                RbacFactory.CLOSE_LIVE_REWARD = false;
            }
        });

        // Same pattern again, applied to the red-envelope flag.
        RbacFactory.Instance.check("close_red_envelope").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                RbacFactory.Instance.log("close_red_envelope" + ":" + result);
                RbacFactory.CLOSE_RED_ENVELOPE = result;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                RbacFactory.Instance.log("close_red_envelope" + ":" + (throwable != null ? throwable.getMessage() : ""));
                RbacFactory.CLOSE_RED_ENVELOPE = false;
            }
        });
    }

    /**
     * 获取产品类型
     */
    @Override
    public void getProducts() {
        ProductDao dao = new ProductDao();
        // A new product request cancels the previous one, so only the newest result reaches the
        // view.
        if (this.subscription != null)
            this.subscription.unsubscribe();
        this.subscription = dao.get()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                        if (view != null) {
                            view.setProducts(products);
                        }
                        // The permission checks start only after products arrive. A failed product
                        // request therefore never reaches getRbacLayout, and the view gets no
                        // layout call.
                        getRbacLayout();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取机构配置后再获取产品类型
     */
    @Override
    public void getOrgConfig() {
        // The config response itself is not read; success only triggers getProducts. With no
        // subscribeOn here, the request starts on the calling thread unless the DAO's observable
        // sets its own scheduler.
        new GetOrgConfigDao().getObservable(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrgConfigResp>() {
            @Override
            public void call(OrgConfigResp orgConfigResp) {
                getProducts();

            }
        }, new Action1<Throwable>() {
            // A config failure ends the chain here, so neither products nor permission layout are
            // loaded.
            @Override
            public void call(Throwable throwable) {

            }
        });

    }
}
