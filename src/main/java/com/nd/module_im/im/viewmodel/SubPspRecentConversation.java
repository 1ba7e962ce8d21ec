/*
 * Represents the folded entry that gathers subscription official-account conversations in the
 * recent conversation list. It supplies a fixed localized name, a local drawable as avatar and a
 * constant up time of 0. A tap opens SubPspsActivity, and a long press shows a delete menu. delete
 * removes each conversation returned by ConversationUtils.getAllSubPspRecentConversation on the IO
 * scheduler. Its sort value comes from the inherited last conversation's message time, and any two
 * instances compare equal.
 */
package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.R;
import com.nd.module_im.im.activity.SubPspsActivity;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.viewInterface.recentConversation.longClick.IRecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Del;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.elnerel.nd.social.avatarext.AvatarSupportManager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SubPspRecentConversation extends FoldedRecentConversation {
    @Override
    public Observable<CharSequence> getName(Context context, int position) {
        return Observable.just(context.getString(R.string.im_chat_sub_psp_group));
    }

    @Override
    public Observable<Long> getUpTime() {
        // A constant 0, so this entry carries no pin time of its own.
        return Observable.just(0L);
    }

    /**
     * Avatar taps do nothing for this entry.
     */
    @Override
    public void clickAvatar(View view) {
    }

    @Override
    public void showAvatar(final ImageView iv) {
        NDAvatarDisplay b = NDAvatarLoader.with(iv.getContext());
        // The url factory ignores the requested url and size and resolves to the subscription
        // drawable, so every size loads the same local icon; the fixed id string is returned as
        // the factory id.
        b.urlFactory(new UrlFactory() {
            @Override
            public String getUrl(String url, int size) {
                return "drawable://" + R.drawable.chat_system_icon_subscription;
            }

            @Override
            public String getId() {
                return "drawable_avatar_resId";
            }
        });
        //增加头像自定义需求
        if (AvatarSupportManager.INSTANCE.getTransformationSupport() != null
                && AvatarSupportManager.INSTANCE.getTransformationSupport().getAvatarTransformation(iv.getContext()) != null) {
            // The custom transformation is applied only when both the support object and its
            // transformation for this context are non-null; otherwise the icon loads
            // untransformed.
            b.transform(AvatarSupportManager.INSTANCE.getTransformationSupport().getAvatarTransformation(iv.getContext()));
        }
        // into comes last, after the url factory and the optional transform are configured on the
        // loader.
        b.into(iv);
    }

    @Override
    public void onClick(View v) {
        SubPspsActivity.startActivity(v.getContext());
    }

    @Override
    public boolean onLongClick(final View view) {
        List<IRecentConversationLongClickMenu> menuList = new ArrayList<IRecentConversationLongClickMenu>();
        // The menu holds a single delete item built around this entry.
        menuList.add(new RecentConversationMenu_Del(this));

        RecentConversationLongClickMenu.show(view.getContext(), menuList);
        // Returning true consumes the long press, so no click is fired after it.
        return true;
    }

    @Override
    public void delete() {
        // Removal runs on the IO scheduler: each sub psp recent conversation is removed by its id,
        // then the stream completes. The item handler is empty because nothing is emitted, and
        // errors are only printed.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                List<IConversation> conversationList = ConversationUtils.getAllSubPspRecentConversation();
                for (IConversation item : conversationList) {
                    _IMManager.instance.removeConversation(item.getConversationId());
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void updateSortValue(long sortValue) {
        //nothing to do
    }

    @Override
    public boolean equals(Object obj) {
        // Any two SubPspRecentConversation instances are equal, whatever their state.
        return obj instanceof SubPspRecentConversation;
    }

    @Override
    public long getSortValue() {
        // Shifting right by 32 keeps only the high 32 bits of the last message time, the same
        // scale MsgTimeValue uses; for example, (5L << 32) | 7 yields 5.
        return mLastConversation.getLastMsgTime() >> 32;
    }
}
