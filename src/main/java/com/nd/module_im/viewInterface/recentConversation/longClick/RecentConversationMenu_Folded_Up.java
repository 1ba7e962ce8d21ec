/*
 * Long-press entry that pins or unpins a folded conversation through its shared config object. The
 * label is chosen from the cached top time. A click reads that time again and toggles it: a
 * positive value is cleared, otherwise the current clock time is saved.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfig;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class RecentConversationMenu_Folded_Up implements IRecentConversationLongClickMenu {

    private FoldedRecentConversationConfig mFoldedRecentConversationConfig;

    public RecentConversationMenu_Folded_Up(FoldedRecentConversationConfig config) {
        mFoldedRecentConversationConfig = config;
    }

    @Override
    public String getLabel(Context context) {
        if (isTop()) {
            return context.getString(R.string.im_chat_recent_conversation_up_cancel);
        }

        return context.getString(R.string.im_chat_recent_conversation_up);
    }

    private boolean isTop() {
        // Zero means not pinned, matching the config's stored default.
        return mFoldedRecentConversationConfig.getTopTime() > 0;
    }

    @Override
    public void onClick(View v) {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                doClick();
            }
        });
    }

    private void doClick() {
        // Reads the cached value; for example 0 leads to saveTopTime(now), while 1700 leads to
        // clearTopTime, whose storage work then runs on the IO scheduler.
        mFoldedRecentConversationConfig.getTopTimeObservable()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long topTime) {
                        if (topTime > 0) {
                            mFoldedRecentConversationConfig.clearTopTime();
                        } else {
                            mFoldedRecentConversationConfig.saveTopTime(System.currentTimeMillis());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
