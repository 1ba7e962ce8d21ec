/*
 * Keeps the quick-reply list in step with the system language and with the database behind
 * QuickReplyOperator. getOriginQuickReplay is the shared read step: if the stored default language
 * differs from the current system language, it syncs the replies and records the new language
 * before reading them. getQuickReplies maps that read to seed default replies on first use.
 * updateAll reruns the same read on the IO scheduler and writes the new list only when it differs.
 */
package com.nd.module_im.im.util;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.IMConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.db.QuickReplyOperator;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 可以多语言的快捷回复池
 */
public enum QuickReplyManager {
    /**
     * Single shared instance; the list itself is held in the database, not in this object.
     */
    INSTANCE;

    /**
     * A null list is ignored. The write happens asynchronously on the IO scheduler and only if the
     * list differs from what the database returns by List.equals. Exceptions from the write are
     * printed, not passed to the caller.
     */
    public void updateAll(final List<QuickReply> newQuickReplies) {
        if (newQuickReplies == null) {
            return;
        }
        getOriginQuickReplay().doOnNext(new Action1<List<QuickReply>>() {
            @Override
            public void call(List<QuickReply> quickReplyList) {
                if (newQuickReplies.equals(quickReplyList)) {
                    return;
                }
                try {
                    QuickReplyOperator.getInstance().updateAll(newQuickReplies);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Subscriber<Object>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {

            }
        });

    }

    /**
     * 获取原始的快速回复列表
     *
     * @return 一个快速回复的可订阅队列
     */
    private Observable<List<QuickReply>> getOriginQuickReplay() {
        // The language check must come before getReply, so the returned list is already in the
        // current language.
        return Observable.create(new Observable.OnSubscribe<List<QuickReply>>() {
            @Override
            public void call(Subscriber<? super List<QuickReply>> aSubscriber) {
                //检查语言版本
                if (!IMConfig.getInstance().getDefaultQuickReplyLanguage().equals(CommonUtils.getCurrSysLanguage())) {
                    //语言不一致。开始同步并且设置语言
                    QuickReplyOperator.getInstance().synDefaultReplyLanguage();
                    IMConfig.getInstance().setDefaultQuickReplyLanguageWithCurr();
                }
                //数据库的快捷消息已经被同步。可以获取快捷消息列表
                List<QuickReply> result = QuickReplyOperator.getInstance().getReply();
                aSubscriber.onNext(result);
                aSubscriber.onCompleted();
            }
        });
    }


    /**
     * 获取快速回复的消息队列
     *
     * @return 返回一个快速回复的消息队列
     */
    public Observable<List<QuickReply>> getQuickReplies() {
        // The Observable is returned cold; nothing is read until a caller subscribes.
        return getOriginQuickReplay().map(new Func1<List<QuickReply>, List<QuickReply>>() {
            @Override
            public List<QuickReply> call(List<QuickReply> rst) {
                //没有初始化过快捷消息,初始化
                if (!IMConfig.getInstance().getIsQuickReplyInit()) {
                    //查询快捷消息的数目，如果快捷消息为0条，则添加到首次安装时候的初始化语言
                    if (rst == null || rst.size() == 0) {
                        // Each default string gets its array index as both order and resId; with
                        // three strings, the orders and resIds are 0, 1 and 2.
                        String[] quickMsgs = IMGlobalVariable.getContext().getResources()
                                .getStringArray(R.array.im_chat_default_quick_reply);

                        rst = new ArrayList<>();

                        int index = 0;
                        for (String msg : quickMsgs) {
                            QuickReply quickReplyDB = new QuickReply();
                            quickReplyDB.setText(msg);
                            quickReplyDB.setOrder(index);
                            quickReplyDB.setResId(index);
                            rst.add(quickReplyDB);
                            index++;
                        }

                        // The defaults are returned at once, while updateAll persists them in the
                        // background.
                        QuickReplyManager.INSTANCE.updateAll(rst);
                    }
                    IMConfig.getInstance().setQuickReplyInit(true);
                }
                return rst;
            }
        });
    }

}
