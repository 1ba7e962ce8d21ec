/*
 * Drives a one-to-one chat with an official account: it resolves the conversation, loads the
 * account's bottom menu off the main thread, hands the menu to the view, and watches account
 * status events. onViewAttached must run first with a view that implements the PSP IView, because
 * the menu callbacks and the status observer both use mView. initIOAStatusObserver registers a
 * listener with the shared OAObserverManager singleton, and onDestroy removes that listener and
 * cancels any pending menu load. Event and control messages are reported to the caller as
 * specially processed.
 */
package com.nd.module_im.psp.ui.presenter.impl;

import android.content.Intent;

import com.nd.android.coresdk.common.rx.SimpleSubscriber;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.PSPBottomFunctionCreator;
import com.nd.module_im.im.presenter.impl.CommonChatFragmentPresenter;
import com.nd.module_im.psp.ui.activity.PspInfoActivity;
import com.nd.module_im.psp.ui.presenter.IChatFragment_PspPresenter;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.IEventMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * PSP 单聊Presenter实现
 */
public class ChatFragment_PspPresenter extends CommonChatFragmentPresenter implements IChatFragment_PspPresenter {

    private static final String TAG = "ChatFragment_PspPresent";
    /**
     * The attached view, narrowed to the PSP IView type; set in onViewAttached.
     */
    private IChatFragment_PspPresenter.IView mView;
    /**
     * Current menu-loading subscription; initMenuSync replaces it and onDestroy cancels it.
     */
    private Subscription subscription;
    /**
     * Listener added by initIOAStatusObserver; null before that call and after onDestroy.
     */
    private IOAStatusObserver mIOAStatusObserver;

    public ChatFragment_PspPresenter() {
        super(null, PSPBottomFunctionCreator.class);
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);

        // Checks the type before the cast, because initPspMenuView is declared only on the PSP
        // IView.
        ParamUtils.checkInstanceOf(view, IChatFragment_PspPresenter.IView.class,
                "ChatFragment_PspPresenter should bind IChatFragment_PspPresenter.IView.");
        mView = (IChatFragment_PspPresenter.IView) view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a menu load still in flight so that its callbacks cannot reach the view after
        // destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (mIOAStatusObserver != null) {
            // Unregisters from the process-wide manager; nulling the field lets a repeated
            // onDestroy skip the removal.
            OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
            mIOAStatusObserver = null;
        }
    }

    /**
     * 初始化会话
     */
    @Override
    public void initConversation(String conversationId) {
        // Looks up by conversation id first. If nothing is found, it falls back to the P2P
        // conversation of mContactId; if found, it fills a missing mContactId from the chatter
        // URI, since the menu load and gotoDetail both need it.
        mConversation = _IMManager.instance.getConversation(conversationId);

        if (mConversation == null) {
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.P2P);
        } else {
            if (mContactId == null) {
                mContactId = mConversation.getChatterURI();
            }
        }

        // Both lookups failed, so there is nothing to set up and the menu is not loaded.
        if (mConversation == null) {
            return;
        }

        afterInitConversation();

        initMenuSync();
    }

    /**
     * 初始化PSP底部菜单
     */
    private void initMenuSync() {
        // 初始化菜单
        Observable<List<OfficialAccountMenu>> getMenuObservable = Observable.create(new Observable.OnSubscribe<List<OfficialAccountMenu>>() {
            @Override
            public void call(Subscriber<? super List<OfficialAccountMenu>> subscriber) {
                try {
                    // Runs on the network scheduler, so this blocking fetch by the account URI
                    // stays off the main thread.
                    List<OfficialAccountMenu> menuList = OfficialAccountWrapper.getMenuByPspUri(mContactId);
                    subscriber.onNext(menuList);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(new Throwable());
                    Logger.e(TAG, "initMenuSync exception");
                } finally {
                    subscriber.onCompleted();
                }
            }
        });

        // Cancels an earlier load, so that when initConversation is called again only the newest
        // menu reaches the view.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // The work runs on the network scheduler and results come back on the main thread, because
        // the callbacks touch the view.
        subscription = getMenuObservable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<OfficialAccountMenu>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.display(mView.getHostActivity(), com.nd.module_im.R.string.im_psp_chat_get_menu_failed);
                    }

                    @Override
                    public void onNext(List<OfficialAccountMenu> menuList) {
                        // Passes the conversation along with the menu so the view can bind the
                        // menu actions to this chat.
                        mView.initPspMenuView(mConversation, menuList);
                    }
                });
    }

    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.PSP;
    }

    @Override
    public void gotoDetail() {
        // Opens the account detail screen keyed by "PSP_URI"; request code 120 identifies its
        // result when it returns.
        Intent intent = new Intent(mView.getHostActivity(), PspInfoActivity.class);
        intent.putExtra("PSP_URI", mContactId);
        mView.jumpActivityForResult(intent, 120);
    }

    @Override
    public boolean specialProcess(final ISDPMessage message) {
        // For event messages, the failure toast is posted through an Observable that emits the
        // message at once, with delivery moved to the main thread by observeOn.
        if (message instanceof IEventMessage) {
            // 新增IOA消息在列表中不可见处理
            Observable.create(new Observable.OnSubscribe<ISDPMessage>() {

                @Override
                public void call(Subscriber<? super ISDPMessage> subscriber) {
                    subscriber.onNext(message);
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ISDPMessage>() {
                @Override
                public void onNext(ISDPMessage result) {
                    // 消息发送失败
                    toastIfSendFail(message);
                }
            });
        }
        // True for event and control messages and false for every other type; for example, a
        // control message returns true but shows no toast.
        return message instanceof IEventMessage || message instanceof IControlMessage;
    }

    @Override
    public void initIOAStatusObserver() {
        // Of the listener callbacks, only account unsubscription and account change act; the
        // others are empty.
        mIOAStatusObserver = new IOAStatusObserver() {

            @Override
            public void onOfficialAccountUnsubed(OfficialAccountDetail account) {
                // Matches the account URI, converted to text, against mContactId ignoring case. On
                // a match it tells the host activity of a chat error, which requires that activity
                // to implement ChatFragment.ChatUIInterface or the cast throws.
                if (account != null && mContactId != null && mContactId.equalsIgnoreCase("" + account.getUri())) {
                    ((ChatFragment.ChatUIInterface) mView.getHostActivity()).onChatError();
                }
            }

            @Override
            public void onOfficialAccountUnCollect(OfficialAccountDetail account) {
            }

            @Override
            public void onOfficialAccountSubed(OfficialAccountDetail account) {
            }

            @Override
            public void onOfficialAccountMenuChanged(OfficialAccountDetail account) {
            }

            @Override
            public void onOfficialAccountLogoChanged(OfficialAccountDetail account) {
            }

            @Override
            public void onOfficialAccountChanged(final OfficialAccountDetail account) {
                // With no contact id there is nothing to match, so the event is ignored.
                if (mContactId == null) {
                    return;
                }

                // Unlike the unsubscribe handler, this comparison is case-sensitive.
                if (mContactId.equals(String.valueOf(account.getUri()))) {
                    // 当前聊天号发生改变，更新title
                    mView.getHostActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Refreshes the title only when the name differs, keeping
                            // toChatUsername in step with what getChatNameString renders.
                            if (!account.getPsp_name().equals(toChatUsername)) {
                                toChatUsername = account.getPsp_name();
                                mView.getTvTitle().setText(getChatNameString());
                            }
                        }
                    });
                }

            }

            @Override
            public void onOfficialAccountCanceled(long uri) {
            }
        };

        // Registration lasts until onDestroy removes it; calling this method twice would overwrite
        // the field and leave the first listener registered.
        OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        return null;
    }

    @Override
    public boolean isSupportLift() {
        return true;
    }
}
