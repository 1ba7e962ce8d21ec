package com.nd.module_im.im.presenter.impl;

import android.text.TextUtils;
import android.view.SubMenu;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.nd.module_im.im.presenter.IRecentContactPresenter;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.im.viewmodel.RecentConversationList;
import com.nd.module_im.plugin.IMPluginManager;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.DynTitleMenuUtils;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.ITitleMenu;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 最近会话列表：会话列表变化时重新生成列表项，经插件处理（折叠、过滤）并排序后刷新界面
 */
public class RecentContactPresenter implements IRecentContactPresenter {
    private static final String TAG = "RecentContactPresenter";

    private IRecentContactPresenter.IView mView;
    private final RecentConversationFactory mRecentConversationFactory;
    private Subscription mConversationSub;
    private Subscription mUnreadSub;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * 用户滑动列表时暂不刷新，避免列表跳动；松开后用最新的数据刷新
     */
    private boolean mIsHold;
    private List<IRecentConversation> mPendingList;

    private final IIMObserver mIMObserver = new IMObserverAdapter() {
        @Override
        public void onIMConnectionStatusChanged(final IMConnectionStatus status) {
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    if (mView != null) {
                        mView.onIMConnectionStatusChanged(status);
                    }
                }
            });
        }

        @Override
        public void onForceOffLine() {
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    if (mView != null) {
                        mView.onForceOffLine();
                    }
                }
            });
        }
    };

    public RecentContactPresenter(IRecentContactPresenter.IView view) {
        mView = view;
        mRecentConversationFactory = RecentConversationFactory.getInstance();
    }

    @Override
    public void getConversations() {
        if (mConversationSub != null && !mConversationSub.isUnsubscribed()) {
            return;
        }
        mView.setProgressVisible(true);
        mConversationSub = _IMManager.instance.getObservableConversations()
                .switchMap(new Func1<List<IConversation>, Observable<List<IConversation>>>() {
                    @Override
                    public Observable<List<IConversation>> call(final List<IConversation> conversations) {
                        // 会话列表只在增删会话时变化：会话有了新消息（收到或发出）时也重新排序
                        List<Observable<Long>> msgTimes = new ArrayList<>();
                        for (final IConversation conversation : conversations) {
                            final long lastMsgTime = conversation.getLastMsgTime();
                            msgTimes.add(conversation.getLatestMsg().map(new Func1<ISDPMessage, Long>() {
                                @Override
                                public Long call(ISDPMessage message) {
                                    return conversation.getLastMsgTime();
                                }
                            }).filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long time) {
                                    return time != lastMsgTime;
                                }
                            }).distinctUntilChanged());
                        }
                        return Observable.merge(msgTimes).map(new Func1<Long, List<IConversation>>() {
                            @Override
                            public List<IConversation> call(Long time) {
                                return new ArrayList<>(conversations);
                            }
                        }).startWith(conversations);
                    }
                })
                .onBackpressureLatest()
                .observeOn(ImComExecutor.getInstance().getIoScheduler())
                .map(new Func1<List<IConversation>, Pair<List<IConversation>, List<IRecentConversation>>>() {
                    @Override
                    public Pair<List<IConversation>, List<IRecentConversation>> call(List<IConversation> conversations) {
                        List<IRecentConversation> list = new ArrayList<>();
                        for (IConversation conversation : conversations) {
                            // 没有消息也没有草稿的会话不显示
                            if (conversation.getLastMsgTime() == 0 && TextUtils.isEmpty(ConversationUtils.getDraft(conversation))) {
                                continue;
                            }
                            try {
                                list.add(mRecentConversationFactory.create(conversation));
                            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                e.printStackTrace();
                            }
                        }
                        return Pair.create(conversations, list);
                    }
                })
                .map(IMPluginManager.INSTANCE.processRecentConversationList())
                .map(new Func1<Pair<List<IConversation>, List<IRecentConversation>>, List<IRecentConversation>>() {
                    @Override
                    public List<IRecentConversation> call(Pair<List<IConversation>, List<IRecentConversation>> pair) {
                        List<IRecentConversation> list = pair.second;
                        Collections.sort(list);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<IRecentConversation>>() {
                    @Override
                    public void call(List<IRecentConversation> list) {
                        mView.setProgressVisible(false);
                        if (mIsHold) {
                            mPendingList = list;
                            return;
                        }
                        updateList(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(TAG, "get conversations error:" + throwable.getMessage());
                        mView.setProgressVisible(false);
                    }
                });
        mUnreadSub = new RecentConversationList().getAllUnreadCount()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        mView.setUnReadCount(count);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void updateList(List<IRecentConversation> list) {
        Pair<DiffUtil.DiffResult, List<IRecentConversation>> result = RxDiffUtil.diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
            @Override
            public List<IRecentConversation> getList() {
                return mView.getSortedList();
            }
        }).call(list);
        mView.updateList(result);
    }

    @Override
    public void holdRectContactUpdate(boolean isHold) {
        mIsHold = isHold;
        if (!isHold && mPendingList != null) {
            List<IRecentConversation> list = mPendingList;
            mPendingList = null;
            updateList(list);
        }
    }

    /**
     * 滚动到当前可见范围之后的下一个有未读消息的会话，到末尾后从头找
     *
     * @param headerCount 列表头部的数量
     * @param first       第一个可见的会话序号
     * @param last        最后一个可见的会话序号
     */
    @Override
    public void scrollToNextUnreadMsg(int headerCount, int first, int last) {
        List<IRecentConversation> list = mView.getSortedList();
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        int target = -1;
        for (int i = 1; i <= size; i++) {
            int index = (first + i) % size;
            if (list.get(index).hasUnreadCount()) {
                target = index;
                break;
            }
        }
        if (target < 0) {
            mView.smoothScrollToPosition(0);
            return;
        }
        // 离得远时直接跳过去，近的平滑滚动
        if (Math.abs(target - first) > (last - first + 1) * 2) {
            mView.scrollToPosition(target + headerCount);
        } else {
            mView.smoothScrollToPosition(target + headerCount);
        }
    }

    @Override
    public void registerImObserver() {
        _IMManager.instance.addIMObserver(mIMObserver);
    }

    @Override
    public void unregisterImObserver() {
        _IMManager.instance.removeIMObserver(mIMObserver);
    }

    @Override
    public void onDestroy() {
        if (mConversationSub != null) {
            mConversationSub.unsubscribe();
            mConversationSub = null;
        }
        if (mUnreadSub != null) {
            mUnreadSub.unsubscribe();
            mUnreadSub = null;
        }
        mSubscriptions.unsubscribe();
    }

    @Override
    public void getDynAddSubMenu(final SubMenu submenu) {
        mSubscriptions.add(DynTitleMenuUtils.getTitleMenuOb()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ITitleMenu>>() {
                    @Override
                    public void call(List<ITitleMenu> titleMenus) {
                        mView.onGetDynAddSubMenu(titleMenus, submenu);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 好友请求等由好友助手发来，收到时通讯录入口显示未读
     */
    @Override
    public void startContactStateObservers() {
        mSubscriptions.add(_IMManager.instance.getMsgReceived()
                .filter(new Func1<ISDPMessage, Boolean>() {
                    @Override
                    public Boolean call(ISDPMessage message) {
                        return message != null && MessageEntity.getType(message.getSender()) == MessageEntity.FRIEND_AGENT;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ISDPMessage>() {
                    @Override
                    public void call(ISDPMessage message) {
                        mView.onContactStateChange();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }
}
