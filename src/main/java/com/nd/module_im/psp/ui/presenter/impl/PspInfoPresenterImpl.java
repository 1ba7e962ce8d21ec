/*
 * Loads an official account's profile for an IPspInfoView and pushes its subscription state and
 * detail to it, starting from a URI, a numeric id or a detail passed in the arguments. Work runs
 * through RxJava on the IM executor's IO or net scheduler, and most results come back on the
 * Android main thread. Most requests are added to one CompositeSubscription that release()
 * cancels. init should come first: it picks the starting path and registers an IOAStatusObserver
 * that reloads the detail when account events arrive. The isSelfNotify and isSelfSub flags hold
 * back reloads caused by this presenter's own server refresh or subscribe request.
 */
package com.nd.module_im.psp.ui.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.module_im.im.util.PspUtils;
import com.nd.module_im.im.util.ShortcutUtils;
import com.nd.module_im.psp.ui.presenter.IPspInfoPresenter;
import com.nd.module_im.psp.ui.presenterView.IPspInfoView;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountFollowInfo;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 服号个人中心逻辑层实现类
 */
public class PspInfoPresenterImpl implements IPspInfoPresenter {

    /**
     * URI of the shown account; empty until init reads it or derives it from a detail. The
     * observer built by registObserver captures the value it had at registration.
     */
    private String mPspUri = "";
    private IPspInfoView mPspInfoView = null;

    /**
     * Set just before the fromServer path refreshes from the network, so the next
     * onOfficialAccountChanged is taken as the echo of that refresh and skipped once.
     */
    private boolean isSelfNotify = false;

    private boolean isSelfSub = false;
    private IOAStatusObserver mIOAStatusObserver;
    /**
     * Each of these holds the latest request of its kind, so a repeated call can cancel the
     * earlier one before starting a new one.
     */
    private Subscription getPspInfoBeanSubscription;
    private Subscription subscribeSubscription;
    private Subscription unsubscribeSubscription;
    private Subscription clearMsgRecordSubscription;
    private Subscription initPspByIdSubscription;
    /**
     * Collects request subscriptions so release() cancels them all in one call; release() then
     * sets it to null.
     */
    private CompositeSubscription compositeSubscription;

    public PspInfoPresenterImpl(IPspInfoView view) {
        mPspInfoView = view;
        // Created here, not in init, so it exists before any request is made.
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void init(Bundle arguments) {
        // Precedence is a non-empty PSP_URI, then a nonzero PSP_ID, then a serialized detail under
        // psp_info_data. For example, a Bundle with no PSP_URI and PSP_ID 42 goes to
        // initWithPspId(42, true).
        mPspUri = arguments.getString("PSP_URI", "");
        //如果有psp_uri,直接初始化
        if (!TextUtils.isEmpty(mPspUri)) {
            // Local-only lookup; a URI with no stored record ends in onPspNotExistInDbException on
            // the view.
            getPspInfoBean(mPspUri, false);
        } else {
            //如果有psp_id,以psp_id初始化
            if (arguments.getLong("PSP_ID") != 0){
                // fromServer true lets the id path fall back to the network when the local store
                // has no such account.
                initWithPspId(arguments.getLong("PSP_ID"), true);
            }else {
                if (!arguments.containsKey("psp_info_data")) {
                    // Returning here skips registObserver, so no status observer is added on this
                    // path.
                    mPspInfoView.finishActivity();
                    return;
                }
                OfficialAccountDetail oaDetail = (OfficialAccountDetail) arguments.getSerializable("psp_info_data");
                if (oaDetail == null) {
                    mPspInfoView.finishActivity();
                    return;
                }
                // String concatenation turns the URI into a String; a null reference would become
                // the text "null".
                mPspUri = oaDetail.getUri() + "";
                // When the caller supplies the follow state, the view is filled at once with no
                // database read.
                if (arguments.containsKey("PSP_HAS_FOLLOWED")) {
                    //如果有PSP_HAS_FOLLOWED,设置订阅状态
                    boolean hasFollowed = arguments.getBoolean("PSP_HAS_FOLLOWED");
                    mPspInfoView.setSubscribed(hasFollowed);
                    mPspInfoView.setPspInfoData(oaDetail);
                } else {
                    //否则去本地数据库取订阅信息
                    initWithLocalDb(oaDetail);
                }
            }
        }
        // On the PSP_ID path mPspUri is usually still empty here, so the observer is first
        // registered with an empty URI; initWithPspId replaces it once the URI is known.
        registObserver(mPspUri);
    }

    /**
     * Reads the stored copy by psp id on the IO scheduler and shows it with its stored
     * subscription state. If nothing is stored or the read fails, the passed detail is shown as
     * not subscribed.
     */
    private void initWithLocalDb(final OfficialAccountDetail info) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<OfficialAccountDetail>() {
            @Override
            public void call(Subscriber<? super OfficialAccountDetail> subscriber) {
                OfficialAccountDetail accountInfo = MyOfficialAccounts.INSTANCE.getOfficialAccount(info.getPsp_id());
                subscriber.onNext(accountInfo);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OfficialAccountDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mPspInfoView.setSubscribed(false);
                        mPspInfoView.setPspInfoData(info);
                    }

                    @Override
                    public void onNext(OfficialAccountDetail officialAccountDetail) {
                        if (officialAccountDetail == null) {
                            mPspInfoView.setSubscribed(false);
                            mPspInfoView.setPspInfoData(info);
                        } else {
                            mPspInfoView.setSubscribed(isOaInDBSubed(officialAccountDetail));
                            mPspInfoView.setPspInfoData(officialAccountDetail);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }


    @Override
    public void getPspInfoBean(String pspIdOrUri) {
        getPspInfoBean(pspIdOrUri, false);
    }

    @Override
    public void getPspInfoBean(String pspIdOrUri, boolean fromServer) {

        Observable<OfficialAccountDetail> observable = getOfficialAccountDetailObservable(pspIdOrUri,
                        fromServer);

        if (getPspInfoBeanSubscription != null) {
            getPspInfoBeanSubscription.unsubscribe();
        }
        Subscription subscription = getPspInfoBeanSubscription = observable.subscribe(new Subscriber<OfficialAccountDetail>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view is null after release(), so late results are dropped.
                if (mPspInfoView == null) {
                    return;
                }
                // Only the not-stored case is reported; the observable prints other exceptions
                // itself and completes without an error.
                if (e instanceof PspNotExistInDbException) {
                    mPspInfoView.onPspNotExistInDbException();
                }
            }

            @Override
            public void onNext(OfficialAccountDetail info) {
                if (mPspInfoView == null) {
                    return;
                }

                mPspInfoView.setSubscribed(isOaInDBSubed(info));

                mPspInfoView.setPspInfoData(info);
            }
        });
        compositeSubscription.add(subscription);
    }

    /**
     * Shows a local copy with its stored state when one exists. Otherwise, if fromServer is true,
     * it fetches the account from the server and shows it as not subscribed. Failing both, it
     * reports the account as missing.
     */
    public void initWithPspId(long pspId ,boolean fromServer){
        Observable<InitPspResult> observable = getInitByPspIdObservable(pspId, fromServer);

        if (initPspByIdSubscription != null) {
            initPspByIdSubscription.unsubscribe();
        }
        Subscription subscription = initPspByIdSubscription = observable.subscribe(new Subscriber<InitPspResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A ResourceException from the network is caught inside the observable, so the
                // stream just completes and the view gets nothing.
                if (e instanceof PspNotExistInDbException) {
                    mPspInfoView.onPspNotExistInDbException();
                }
            }

            @Override
            public void onNext(InitPspResult info) {
                if (null == info || null == info.oaInfo) {
                    return;
                }
                // The observer was registered with an empty URI; once the account's URI is known
                // it is swapped for one that reloads this account. After release()
                // mIOAStatusObserver is null, so this is skipped.
                if (TextUtils.isEmpty(mPspUri) && mIOAStatusObserver != null) {
                    mPspUri = info.oaInfo.getUri() + "";
                    OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
                    registObserver(mPspUri);
                }
                mPspInfoView.setSubscribed(info.hasSubed);
                mPspInfoView.setPspInfoData(info.oaInfo);
            }
        });
        compositeSubscription.add(subscription);
    }

    /**
     * With fromServer false, this emits the local detail or a PspNotExistInDbException. With
     * fromServer true, it emits the local detail even if null, then the network-refreshed detail
     * if both are non-null.
     */
    private Observable<OfficialAccountDetail> getOfficialAccountDetailObservable(final String pspIdOrUri, final
    boolean fromServer) {
        return Observable.create(new Observable.OnSubscribe<OfficialAccountDetail>() {
            @Override
            public void call(Subscriber<? super OfficialAccountDetail> subscriber) {
                try {
                    OfficialAccountDetail detail = OfficialAccountWrapper.getOfficialAccountByUri(pspIdOrUri);
                    if (fromServer) {
                        subscriber.onNext(detail);
                        if (detail != null) {
                            // Raised before the refresh so that the change notification caused by
                            // updating the stored account is not followed by a second reload.
                            isSelfNotify = true;
                            detail = OfficialAccountWrapper.updatePspInfoFromNet(detail.getPsp_id());
                        }

                        if (detail != null) {
                            subscriber.onNext(detail);
                        }
                    } else if (detail == null) {
                        subscriber.onError(new PspNotExistInDbException());
                    } else {
                        subscriber.onNext(detail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs on the net scheduler because this path may call the server.
     */
    private Observable<InitPspResult> getInitByPspIdObservable(final long pspId, final
    boolean fromServer) {
        return Observable.create(new Observable.OnSubscribe<InitPspResult>() {
            @Override
            public void call(Subscriber<? super InitPspResult> subscriber) {
                try {
                    OfficialAccountDetail localInfo = MyOfficialAccounts.INSTANCE.getOfficialAccount(pspId);
                    if (localInfo != null){
                        // A stored copy wins even when fromServer is true; no network call is made
                        // then.
                        subscriber.onNext(new InitPspResult(isOaInDBSubed(localInfo), localInfo));
                    }else if (fromServer){
                        OfficialAccountDetail netInfo = OfficialAccountWrapper.getPspInfoFromNet(pspId);
                        if (netInfo != null){
                            // A server-fetched account is shown as not subscribed, because it has
                            // no local record to read a state from.
                            subscriber.onNext(new InitPspResult(false, netInfo));
                        }else{
                            subscriber.onError(new PspNotExistInDbException());
                        }
                    }else{
                        subscriber.onError(new PspNotExistInDbException());
                    }
                } catch (ResourceException e) {
                    e.printStackTrace();
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void subscribePsp(long pspId, final String type) {
        if (subscribeSubscription != null) {
            subscribeSubscription.unsubscribe();
        }
        // This stays true until this request completes or fails. Until then, onOfficialAccountSubed
        // skips its reload.
        isSelfSub = true;
        Subscription subscription = subscribeSubscription = PspUtils.getSubObservable(pspId, type).subscribe(new Subscriber<OfficialAccountDetail>() {
            @Override
            public void onCompleted() {
                mPspInfoView.onRequestComplete();
                isSelfSub = false;
            }

            @Override
            public void onError(Throwable e) {
                // The exception's message is shown as the toast text as it is.
                mPspInfoView.toast(e.getMessage());
                mPspInfoView.onRequestComplete();
                isSelfSub = false;
            }

            @Override
            public void onNext(OfficialAccountDetail info) {
                mPspInfoView.toast(PspUtils.getSubToast(true, type, true));
                mPspInfoView.onSubscribe(info);
            }
        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribePsp(long pspId, String uri, final String type) {
        if (unsubscribeSubscription != null) {
            unsubscribeSubscription.unsubscribe();
        }
        Subscription subscription = unsubscribeSubscription = PspUtils.getUnSubObservable(pspId, type).subscribe(new Subscriber<OfficialAccountDetail>() {
            @Override
            public void onCompleted() {
                mPspInfoView.onRequestComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mPspInfoView.toast(e.getMessage());
                mPspInfoView.onRequestComplete();
            }

            @Override
            public void onNext(OfficialAccountDetail info) {
                mPspInfoView.toast(PspUtils.getSubToast(false, type, true));
                mPspInfoView.onUnSubscribe(info);
            }
        });
        compositeSubscription.add(subscription);
    }

    @Override
    public void clearMsgRecord(final Context context,final String mPspId,final String mConvId) {
        clearMsgRecordSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IConversation conversation = _IMManager.instance.getConversation(mConvId);
                if (conversation == null) {
                    // Falls back to the P2P conversation keyed by the psp id when no conversation
                    // has the given id.
                    conversation = _IMManager.instance.getConversation(mPspId, EntityGroupType.P2P);
                }

                if (conversation != null) {
                    // deleteAllMessages returns a Boolean; false leads to the failure toast in
                    // onNext.
                    subscriber.onNext(conversation.deleteAllMessages());
                } else {
                    // A bare Throwable only marks that no conversation was found; onError shows
                    // the generic failure toast.
                    subscriber.onError(new Throwable());
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The request cancels its own subscription once it has finished.
                        clearMsgRecordSubscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        com.nd.module_im.common.utils.ToastUtils.display(context,
                                context.getString(com.nd.module_im.R.string.im_psp_op_failed));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            com.nd.module_im.common.utils.ToastUtils.display(context,context.getString(com.nd.module_im.R.string.im_psp_op_failed));
                        }else {
                            com.nd.module_im.common.utils.ToastUtils.display(context,context.getString(com.nd.module_im.R.string.im_chat_clear_chat_recorder_sucs));
                        }
                    }
                });
    }


    @Override
    public void getFollowCountInfo(final OfficialAccountDetail detail) {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<OfficialAccountFollowInfo>() {
            @Override
            public void call(Subscriber<? super OfficialAccountFollowInfo> subscriber) {
                subscriber.onNext(detail.getFollowInfo());
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OfficialAccountFollowInfo>() {
                    @Override
                    public void call(OfficialAccountFollowInfo officialAccountFollowInfo) {
                        mPspInfoView.onGetCountInfoResult(officialAccountFollowInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null){
                            throwable.printStackTrace();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void creatShortCut(final Context context, final String uri, final String pspId) {
        Subscription subscription = Observable.zip(ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey
                        (ContactCacheType.PSP, uri),
                AvatarManger.instance.getAvatarBitmapObservable(MessageEntity.PSP_AGENT, context, uri).map(new
                        Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        Bitmap ret = bitmap;
                        // A bitmap wider than DEFAULT_AVATAR_SIZE is scaled to a
                        // DEFAULT_AVATAR_SIZE square; narrower ones pass through unchanged.
                        if (bitmap.getWidth() > IMConst.DEFAULT_AVATAR_SIZE) {
                            ret = Bitmap.createScaledBitmap(bitmap, IMConst.DEFAULT_AVATAR_SIZE, IMConst.DEFAULT_AVATAR_SIZE, true);
                            // The source is recycled only after the scaled copy exists, because
                            // only the copy is used afterwards.
                            bitmap.recycle();
                        }
                        return ret;
                    }
                }), new Func2<CharSequence, Bitmap, Pair<CharSequence, Bitmap>>() {
                    @Override
                    public Pair<CharSequence, Bitmap> call(CharSequence charSequence, Bitmap bitmap) {
                        // If either source fails, zip skips this and onError shows the failure
                        // toast.
                        return Pair.create(charSequence, bitmap);
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<CharSequence, Bitmap>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        com.nd.module_im.common.utils.ToastUtils.display(context, com.nd.module_im.R.string.im_chat_failed);
                    }

                    @Override
                    public void onNext(Pair<CharSequence, Bitmap> charSequenceBitmapPair) {
                        Intent intent = ChatShortCutActivity.getChatShortCutAction(context, pspId, 4);
                        ShortcutUtils.addShortcut(context, intent, charSequenceBitmapPair.first.toString(), false,
                                charSequenceBitmapPair.second);
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void release() {
        OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
        mIOAStatusObserver = null;
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
        mPspInfoView = null;
    }

    /**
     * 注册服号订阅状态监听器
     *
     * @param uri
     */
    private void registObserver(final String uri) {
        // Each event reloads the detail through the captured uri from the local store. Exceptions
        // are subscribe events during this presenter's own request, change events right after its
        // own refresh, and unsubscribe events, which go straight to the view.
        mIOAStatusObserver = new IOAStatusObserver() {
            @Override
            public void onOfficialAccountSubed(OfficialAccountDetail info) {
                // Reloads only for subscriptions made elsewhere; during subscribePsp's request the
                // view is updated by that request's onNext.
                if (!isSelfSub) {
                    isSelfSub = false;
                    getPspInfoBean(uri);
                }
            }

            @Override
            public void onOfficialAccountUnsubed(final OfficialAccountDetail account) {
                if (mPspInfoView == null) {
                    return;
                }

                // Delivers the unsubscribe to the view on the main thread. The view is checked
                // again there because release() may run before the item is handled.
                Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        if (mPspInfoView != null) {
                            mPspInfoView.onUnSubscribe(account);
                        }

                    }
                });
            }

            @Override
            public void onOfficialAccountUnCollect(OfficialAccountDetail info) {
                getPspInfoBean(uri);
            }

            @Override
            public void onOfficialAccountChanged(OfficialAccountDetail info) {
                // The flag is consumed by the first change event after a self-refresh; later
                // events reload as usual.
                if (isSelfNotify) {
                    isSelfNotify = false;
                    return;
                }
                getPspInfoBean(uri);
            }

            @Override
            public void onOfficialAccountLogoChanged(OfficialAccountDetail info) {
                getPspInfoBean(uri);
            }

            @Override
            public void onOfficialAccountMenuChanged(OfficialAccountDetail info) {
                getPspInfoBean(uri);
            }

            @Override
            public void onOfficialAccountCanceled(long lPspId) {
                // If the account is no longer stored locally, the reload ends in
                // onPspNotExistInDbException on the view.
                getPspInfoBean(uri);
            }
        };
        OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
    }

    /**
     * SUB accounts always count as subscribed, and ENT accounts only when is_visible is 1; the
     * type check ignores case. Any other type, or null info, gives false. For example, type "ent"
     * with is_visible 0 gives false, and "sub" gives true.
     */
    private boolean isOaInDBSubed(OfficialAccountDetail info){
        boolean isInDBSubed = false;
        if (info != null){
            if ("SUB".equalsIgnoreCase(info.getType())) {
                isInDBSubed = true;
            } else if ("ENT".equalsIgnoreCase(info.getType())) {
                if (info.getIs_visible() == 1) {
                    isInDBSubed = true;
                }
            }
        }
        return isInDBSubed;
    }

    /**
     * Marker exception meaning no stored record was found; it carries no message.
     */
    private static class PspNotExistInDbException extends Exception {

    }

    /**
     * Pairs a detail with its subscription state, so initWithPspId can set both from one emission.
     */
    private static class InitPspResult{
        public boolean hasSubed;
        public OfficialAccountDetail oaInfo;

        public InitPspResult(boolean hasSubed, OfficialAccountDetail oaInfo) {
            this.hasSubed = hasSubed;
            this.oaInfo = oaInfo;
        }
    }
}
