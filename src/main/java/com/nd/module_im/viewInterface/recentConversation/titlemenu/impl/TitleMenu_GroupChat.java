/*
 * Menu item for starting a group chat, gated by two permission checks and then by a lookup of the
 * group member cap. preCheck chains the checks so that create-group permission is asked for only
 * after group permission is granted. doOnAllowClick reads the cap off the main thread, then on the
 * main thread opens SelectMemberActivity with the current user preselected. mGetMaxMemberSub is
 * the only shared state: it marks a lookup in progress and is cleared when the lookup completes or
 * fails.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.module_im.group.roles.action.CreateGroupAction;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.TitleMenu_QuitUserPreCheck;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nd.sdp.android.im.group_tag.GroupTagManager;
import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 发起群聊
 */
public class TitleMenu_GroupChat extends TitleMenu_QuitUserPreCheck {

    // 获取最大成员数时的处理类
    private Subscription mGetMaxMemberSub;

    public TitleMenu_GroupChat() {
        super();
    }

    @Override
    protected Observable<Boolean> preCheck(Context context) {
        return UserPermissionChecker.getInstance().checkForGroupPermission()
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // A denied group permission short-circuits to false without querying
                        // create-group permission.
                        if (!aBoolean) {
                            return Observable.just(false);
                        }
                        return UserPermissionChecker.getInstance().checkForCreateGroupPermission();
                    }
                });
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_add_group);
    }

    @Override
    public int getIcon() {
        return R.drawable.chat_list_icon_group;
    }

    @Override
    public void doOnAllowClick(Context context) {
        // 如果在获取最大数界面，则直接提示正在处理中
        if (mGetMaxMemberSub != null) {
            ToastUtils.display(context, R.string.im_chat_dealing_wait_moment);
            return;
        }
        // The context is held weakly so the pending lookup does not keep it alive, and each
        // callback checks that it still exists.
        final WeakReference<Context> weakReference = new WeakReference<Context>(context);

        // 先获取群成员数量上限
        mGetMaxMemberSub = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Runs on the network scheduler and reads the GROUP tag's MEMBER_MAX_NUM setting,
                // converted with StringUtils.getInt.
                int count = StringUtils.getInt(GroupTagManager.getInstance().getGroupTagById(GroupTag.GROUP.getValue()).getConfig("MEMBER_MAX_NUM"));
                subscriber.onNext(count);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    // Clearing the guard lets the next click start a new lookup. onNext has
                    // already run when completion arrives.
                    mGetMaxMemberSub = null;
                }
                @Override
                public void onError(Throwable e) {
                    // A failed lookup also clears the guard so the user can tap again. The error
                    // message is shown only if the context survives.
                    mGetMaxMemberSub = null;
                    e.printStackTrace();

                    Context context = weakReference.get();
                    if (context != null) {
                        ToastUtils.display(context, e.getMessage());
                    }
                }
                @Override
                public void onNext(Integer count) {
                    Context context = weakReference.get();

                    // The event fires even if the context has been released and the picker is not
                    // opened.
                    EventAspect.triggerEvent("IM_home_more", "发起群聊");

                    if (context == null) {
                        return;
                    }

                    ArrayList<String> ids = new ArrayList<String>();
                    // The current user's URI is preselected in the list given to the picker.
                    ids.add(IMGlobalVariable.getCurrentUri());

                    // 最大的成员数-1
                    int maxCount = 500;
                    // The cap starts at 500, and a nonzero configured value below 500 replaces it
                    // before one is subtracted. For example, 200 gives 199, while 0 or 1000 give
                    // 499.
                    if (count != 0 && maxCount > count.intValue()) {
                        maxCount = count;
                    }
                    --maxCount;

                    String title = context.getString(R.string.im_chat_max_select_member_count_per, maxCount);
                    SelectMemberActivity.start(context, ids, new CreateGroupAction(), maxCount, title);
                }
            });
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "group";
    }

}
