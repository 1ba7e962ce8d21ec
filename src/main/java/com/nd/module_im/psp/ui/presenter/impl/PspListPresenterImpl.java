/*
 * Loads the user's subscribed official accounts on the IO scheduler and gives each one a sort key
 * built from its spelling or a pinyin form of its name. It then passes only the visible accounts
 * to the view on the main thread. The constructor registers two observers with OAObserverManager,
 * and most of their callbacks simply rerun initPspListData, so subscription changes and certain
 * loading statuses refresh the list. Each load cancels the one before it, so only the newest
 * result reaches the view. release must be called when the view goes away, to cancel a pending
 * load and unregister both observers.
 */
package com.nd.module_im.psp.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.psp.ui.presenter.IPspListPresenter;
import com.nd.module_im.psp.ui.presenterView.IPspListPresenterView;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.exception.PspInitUnFinishException;
import nd.sdp.android.im.contact.psp.observer.IOALoadingStatusObserver;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 订阅号列表主页presenter实现类
 */
public class PspListPresenterImpl implements IPspListPresenter {

    private IPspListPresenterView mPresenterView;
    private Context mContext;
    /**
     * Subscription of the latest load; it is replaced on each initPspListData call and cancelled
     * by the next call or by release.
     */
    private Subscription mPspListSubscription;

    /**
     * Reloads the full list on every account event except a menu change, which leaves the list as
     * it is.
     */
    private IOAStatusObserver mIOAStatusObserver = new IOAStatusObserver() {
        @Override
        public void onOfficialAccountSubed(OfficialAccountDetail oa) {
            initPspListData(OfficialAccountType.OfficialAccountAll);
        }

        @Override
        public void onOfficialAccountUnsubed(OfficialAccountDetail oa) {
            initPspListData(OfficialAccountType.OfficialAccountAll);
        }

        @Override
        public void onOfficialAccountUnCollect(OfficialAccountDetail oa) {
            initPspListData(OfficialAccountType.OfficialAccountAll);
        }

        @Override
        public void onOfficialAccountChanged(OfficialAccountDetail oa) {
            initPspListData(OfficialAccountType.OfficialAccountAll);
        }

        @Override
        public void onOfficialAccountMenuChanged(OfficialAccountDetail oa) {
        }

        @Override
        public void onOfficialAccountLogoChanged(OfficialAccountDetail oa) {
            initPspListData(OfficialAccountType.OfficialAccountAll);
        }

        @Override
        public void onOfficialAccountCanceled(long pspId) {
            initPspListData(OfficialAccountType.OfficialAccountAll);
        }
    };

    /**
     * Only the two listed status codes trigger a reload; every other status is ignored.
     */
    private IOALoadingStatusObserver mIOALoadingStatusObserver = new IOALoadingStatusObserver() {
        @Override
        public void onLoadingStatusChange(int status) {
            // 这两个加载状态下重新获取列表
            if (status == 10021 || status == 10022) {
                initPspListData(OfficialAccountType.OfficialAccountAll);
            }
        }
    };

    public PspListPresenterImpl(IPspListPresenterView view, Context context) {
        mContext = context;
        mPresenterView = view;

        // Registration happens at construction, so both observers stay attached to the shared
        // manager until release removes them.
        OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
        OAObserverManager.getInstance().addOALoadingStatusObserver(mIOALoadingStatusObserver);
    }

    /**
     * 获取订阅号列表
     * 1.优先获取本地数据
     * 2.再获取网络数据
     */
    @Override
    public void initPspListData(final OfficialAccountType type) {
        //防止上次未完成的事件还未解绑的情况
        Subscription subscription = mPspListSubscription;
        // Cancelling the previous load means a slower earlier load cannot overwrite the view after
        // a newer one has started.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        mPspListSubscription = Observable.create(new Observable.OnSubscribe<List<OfficialAccountDetail>>() {
            @Override
            public void call(Subscriber<? super List<OfficialAccountDetail>> sbscriber) {
                // Runs on the IO scheduler set below. If this first read returns items, they are
                // emitted and a refresh is only started alongside. If it is empty, the refresh
                // called with true supplies the list instead.
                List<OfficialAccountDetail> pspList = MyOfficialAccounts.INSTANCE.getSubscribeListByPage(OfficialAccountType.OfficialAccountAll, 0, -1);
                if (pspList.isEmpty()) {
                    List<OfficialAccountDetail> updateParams = MyOfficialAccounts.INSTANCE.refreshMyOfficialsBySchedule(mContext, true);
                    // A null refresh result keeps the empty list, so the view then receives an
                    // empty list.
                    if (updateParams != null) {
                        pspList = updateParams;
                    }
                } else {
                    // The result of this refresh is discarded; the list already read is what gets
                    // emitted.
                    MyOfficialAccounts.INSTANCE.refreshMyOfficialsBySchedule(mContext, false);
                }

                // Emits exactly one list. An exception thrown by the calls above goes to onError
                // instead, which is how PspInitUnFinishException reaches the view.
                sbscriber.onNext(pspList);
                sbscriber.onCompleted();
            }
        }).map(new Func1<List<OfficialAccountDetail>, List<OfficialAccountDetail>>() {
            // This step runs before observeOn, so the pinyin conversion also happens on the IO
            // scheduler, off the main thread.
            @Override
            public List<OfficialAccountDetail> call(List<OfficialAccountDetail> list) {
                for (int i = 0; i < list.size(); i++) {
                    OfficialAccountDetail result = list.get(i);
                    // Sets the sort key in place, so the same list object is passed on with its
                    // items updated.
                    setPinyinValue(result, result.getPsp_name());
                }
                return list;
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OfficialAccountDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // An unfinished initialisation is reported through the view's own
                        // callback; any other error is shown as a toast with the exception
                        // message.
                        if (throwable instanceof PspInitUnFinishException) {
                            mPresenterView.onInitUnFinish();
                        } else {
                            ToastUtils.display(mContext, throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<OfficialAccountDetail> pspInfoModels) {
                        // Items that are null, or whose is_visible value is zero or below, are
                        // dropped. An empty input still yields a new empty list, so the view never
                        // receives null.
                        List<OfficialAccountDetail> visiblePspList = new ArrayList<OfficialAccountDetail>();
                        if (!ListUtils.isEmpty(pspInfoModels)) {
                            for (OfficialAccountDetail pspModel : pspInfoModels) {
                                if (pspModel != null) {
                                    if (pspModel.getIs_visible() > 0) {
                                        visiblePspList.add(pspModel);
                                    }
                                }
                            }
                        }

                        mPresenterView.setPspListData(visiblePspList);
                    }
                });
    }


    /**
     * Fills the sort key of psp. A non-empty stored spelling wins; otherwise the trimmed name is
     * used, converted to toneless pinyin with no separator when its first character is Chinese.
     * For example, "中文" with no spelling becomes "zhongwen", while "  News " becomes "News".
     */
    private void setPinyinValue(OfficialAccountDetail psp, String name) {
        if (!TextUtils.isEmpty(psp.getSpell())) {
            psp.setNameFullSequencer(psp.getSpell());
            return;
        }
        // Trimming first means leading spaces neither hide a Chinese first character nor end up in
        // the key.
        name = name.trim();
        if (!TextUtils.isEmpty(name) && ChineseHelper.isChinese(name.charAt(0))) {
            String tempPinyin;
            try {
                tempPinyin = PinyinHelper.convertToPinyinString(name, "", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                // jpinyin 1.1 declares PinyinException; the name is then used as it is
                tempPinyin = name;
            }
            psp.setNameFullSequencer(tempPinyin);
        } else {
            // Names that are empty or start with a non-Chinese character become the key unchanged
            // apart from trimming.
            psp.setNameFullSequencer(name);
        }
    }

    @Override
    public void release() {
        // Only an active subscription needs cancelling; a finished load is already unsubscribed.
        Subscription subscription = mPspListSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            mPspListSubscription.unsubscribe();
        }

        // Both observers are removed from the shared manager and the fields cleared, so a released
        // presenter no longer refreshes on account events.
        OAObserverManager.getInstance().removeOALoadingStatusObserver(mIOALoadingStatusObserver);
        OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
        mIOAStatusObserver = null;
        mIOALoadingStatusObserver = null;
    }
}
