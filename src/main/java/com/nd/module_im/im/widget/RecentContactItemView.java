package com.nd.module_im.im.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 最近会话列表项：头像、名称、最后一条消息（或草稿）、时间、未读数；置顶的项为选中状态
 */
public class RecentContactItemView extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected ImageView mIvAvatar;
    protected TextView mTvName;
    protected TextView mTvContent;
    protected TextView mTvTime;
    protected TextView mTvCount;
    protected View mIvDot;

    protected IRecentConversation mData;
    private FragmentLifecycleProvider mFragmentLifecycleProvider;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private boolean mIsUp;

    public RecentContactItemView(View itemView) {
        super(itemView);
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
        mIvDot = itemView.findViewById(R.id.iv_dot);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        mIvAvatar.setOnClickListener(this);
    }

    public void setFragmentLifecycleProvider(FragmentLifecycleProvider provider) {
        mFragmentLifecycleProvider = provider;
    }

    /**
     * Fragment 是否暂停（暂停时发出true，恢复时发出false），没有 Fragment 时返回null
     */
    protected Observable<Boolean> getPauseObs() {
        if (mFragmentLifecycleProvider == null) {
            return null;
        }
        return mFragmentLifecycleProvider.lifecycle()
                .filter(new Func1<FragmentEvent, Boolean>() {
                    @Override
                    public Boolean call(FragmentEvent event) {
                        return event == FragmentEvent.PAUSE || event == FragmentEvent.RESUME;
                    }
                })
                .map(new Func1<FragmentEvent, Boolean>() {
                    @Override
                    public Boolean call(FragmentEvent event) {
                        return event == FragmentEvent.PAUSE;
                    }
                });
    }

    protected <T> Observable.Transformer<T, T> bindLifeCycleDestory() {
        if (mFragmentLifecycleProvider == null) {
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> observable) {
                    return observable;
                }
            };
        }
        return mFragmentLifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY);
    }

    public void setData(final IRecentConversation contact) {
        detach();
        mData = contact;
        final Context context = itemView.getContext();
        contact.showAvatar(mIvAvatar);

        subscribe(contact.getName(context, 0), new Action1<CharSequence>() {
            @Override
            public void call(CharSequence name) {
                mTvName.setText(name);
            }
        });

        // 有草稿时显示草稿，否则显示最后一条消息（随最新消息更新）
        subscribe(Observable.combineLatest(contact.getDraft(context, 0), contact.getLatestMsgInfo(context, 0),
                new Func2<HashMap<String, Object>, HashMap<String, Object>, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> call(HashMap<String, Object> draft, HashMap<String, Object> latest) {
                        return draft != null && !draft.isEmpty() ? draft : latest;
                    }
                }), new Action1<HashMap<String, Object>>() {
            @Override
            public void call(HashMap<String, Object> info) {
                Object content = info == null ? null : info.get(IRecentConversation.KEY_CONTENT);
                Object time = info == null ? null : info.get(IRecentConversation.KEY_TIME);
                mTvContent.setText(content instanceof CharSequence ? (CharSequence) content : "");
                // IM times keep the seconds in the upper 32 bits, as MessageUtils.getTimeForMsg reads them
                mTvTime.setText(time instanceof Long && (Long) time > 0 ? TimeUtils.getVTLastTime(((Long) time >> 32) * 1000, false) : "");
            }
        });

        subscribe(Observable.combineLatest(contact.getUnreadCount(), contact.getUnreadDot(),
                new Func2<Integer, Boolean, Pair<Integer, Boolean>>() {
                    @Override
                    public Pair<Integer, Boolean> call(Integer count, Boolean dot) {
                        return Pair.create(count, dot);
                    }
                }), new Action1<Pair<Integer, Boolean>>() {
            @Override
            public void call(Pair<Integer, Boolean> unread) {
                int count = unread.first == null ? 0 : unread.first;
                boolean dot = unread.second != null && unread.second;
                // 只显示小红点时不显示数量；数量超过99显示99+
                mIvDot.setVisibility(dot ? View.VISIBLE : View.GONE);
                if (dot || count <= 0) {
                    mTvCount.setVisibility(View.GONE);
                } else {
                    mTvCount.setVisibility(View.VISIBLE);
                    mTvCount.setText(count > 99 ? "99+" : String.valueOf(count));
                }
            }
        });

        subscribe(contact.getUpTime(), new Action1<Long>() {
            @Override
            public void call(Long upTime) {
                mIsUp = upTime != null && upTime > 0;
                itemView.setSelected(mIsUp);
            }
        });
    }

    private <T> void subscribe(Observable<T> observable, Action1<T> onNext) {
        mSubscriptions.add(observable
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindLifeCycleDestory())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 解除和当前会话的绑定，复用前调用
     */
    public void detach() {
        mSubscriptions.unsubscribe();
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * 是否置顶
     */
    public boolean isUp() {
        return mIsUp;
    }

    public IRecentConversation getData() {
        return mData;
    }

    @Override
    public void onClick(View v) {
        if (mData == null) {
            return;
        }
        if (v == mIvAvatar) {
            mData.clickAvatar(v);
        } else {
            mData.onClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return mData != null && mData.onLongClick(v);
    }
}
