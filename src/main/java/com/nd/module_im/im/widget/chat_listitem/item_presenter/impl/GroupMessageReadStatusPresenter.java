/*
 * Shows the read-receipt state of a group message. setMessageReadStatus reads the receipt count
 * from the message extras and the @ targets from its header. A single @ target shows either a read
 * note or a per-person line whose member name is looked up asynchronously. Several targets, or
 * "all", show a line based on the count. Tapping the tip opens the receipt member list, or for a
 * single target acts on that person's uid. The name lookup's subscription is kept so a rebind or
 * destroy() can cancel it.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.activity.MsgReceiptMemberActivity;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IMessageReadStatusPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Locale;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class GroupMessageReadStatusPresenter implements IMessageReadStatusPresenter {

    private IMessageReadStatusPresenter.View mView;
    private Subscription mSubscription;

    @Override
    public void setView(View view) {
        mView = view;
    }

    @Override
    public void setMessageReadStatus(final Context context, final ISDPMessage message) {
        // setView() must be called before this method; otherwise it throws.
        if (mView == null) {
            throw new RuntimeException("must call setView() before setMessageReadStatus");
        }

        String receiptCount = message.getExtraValue("receipt");

        // A missing receipt extra, or a message that failed or is still sending, hides the tip.
        if (receiptCount == null
                || message.getStatus() == MessageStatus.SEND_FAIL
                || message.getStatus() == MessageStatus.SEND_SENDING) {
            mView.setUnreadTipVisibility(false);
            return;
        }

        // Cancels a name lookup from an earlier bind so its result cannot overwrite this message's
        // text.
        unSubscribePersonName();

        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        // Without a conversation, the tip keeps its previous visibility and text.
        if (conversation == null) {
            return;
        }

        final String gid = conversation.getChatterURI();

        mView.setReadTextColor(ChatPartialSkinUtils.getColor(context, R.color.im_chat_group_unread_text_color));

        mView.setUnreadTipVisibility(true);

        // The text starts empty. It stays empty when there is no @ header or when the receipt
        // count is not a number.
        mView.setReadText("");

        MessageHeader_At messageHeader = message.getHeader(MessageHeader_At.class);
        final String[] atUids = messageHeader == null ? null : messageHeader.getAtUids();
        if (atUids == null) {
            // 没有@人不处理
            return;
        }

        // This default click opens the receipt member list; the single-target branch below
        // replaces it.
        mView.setReadTipClick(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (!TextUtils.isEmpty(gid)) {
                    MsgReceiptMemberActivity.start(context, message.getConversationId(), message.getMsgId(),
                            atUids, gid);
                }
            }
        });

        try {
            final int count = Integer.parseInt(receiptCount);
            final String uid = atUids[0];
            // One target other than "all" is treated as a personal receipt. More targets, or
            // "all", fall through to the count text: a count of 3 formats
            // im_chat_group_message_unread with 3, and 0 shows the read string.
            if (atUids.length == 1 && !uid.equals("all")) {
                if(count > 0) {
                    setPersonName(context, uid, gid);
                } else {
                    mView.setReadText(context.getResources().getString(R.string.im_chat_group_person_message_read));
                }

                // When member clicks are disabled, the tap hands the uid to clickAvatar, except
                // when it is the current user's own uid. When member clicks are enabled, the tap
                // opens a chat with that uid, provided the gid is not empty.
                mView.setReadTipClick(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        //判断是否可点击
                        if (!CompPage_GroupDetail.getGroupMemberClickable()) {
                            //是用户自己
                            if ( String.valueOf(UCManager.getInstance().getCurrentUserId()).equals(uid) ){
                                return;
                            }

                            AvatarManger.instance.clickAvatar(MessageEntity.PERSON, uid, context);
                        } else {
                            //启动针对个人的消息界面
                            if (!TextUtils.isEmpty(gid)) {
                                ActivityUtil.goChatActivity(context, uid, null, "", false);
                            }
                        }
                    }
                });
            } else {
                if(count > 0) {
                    mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_unread, count));
                } else {
                    mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_read));
                }
            }
        } catch (NumberFormatException e) {
            // 数字转换异常，不做处理
        }
    }

    @Override
    public void destroy() {
        unSubscribePersonName();
    }

    private void unSubscribePersonName() {
        // Skips a subscription that has already finished or been cancelled, so it can be called on
        // every bind and in destroy().
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * The name stream is observed on the network scheduler so the group and member lookups in the
     * map step run there. The text is then set on the main thread.
     */
    private void setPersonName(final Context context, final String uid, final String gid) {
        //订阅者在非主线程的任务处理
        mSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(gid, uid)
                .observeOn(ImComExecutor.getInstance().getNetScheduler())
                .map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence nick) {
                        //要进行接口调用，建议放非UI线程;
                        try {
                            // The group is looked up locally first, then through getGroup; the
                            // member is looked up the same way, then through reflashGroupMember.
                            // If the member is still null, for example a nick of "Amy" becomes
                            // "Amy(" followed by the exit-group text and ")".
                            long longGid = Long.parseLong(gid);
                            Group group = MyGroups.INSTANCE.getLocalGroupByGid(longGid);
                            if (group == null) {
                                group = MyGroups.INSTANCE.getGroup(longGid);
                            }

                            GroupMember groupMember = group.getGroupMemberByUid(uid);
                            if (groupMember == null) {
                                groupMember = GroupMember.reflashGroupMember(Long.parseLong(gid), uid);
                            }
                            // 如果成员为空，说明不在群内或获取成员信息失败
                            if (groupMember == null){
                                return String.format(Locale.CHINA, "%s(%s)", nick, context.getResources().getString(R.string.im_chat_exit_group_text));
                            }
                        } catch (Exception e) {
                            // Any failure in the lookups, including a null group or a non-numeric
                            // gid, is logged, and the plain nick is returned.
                            e.printStackTrace();
                            Logger.w("GrpMsgReadStatus", "setPersonName fail, exception:" + e.getClass().getSimpleName()
                                    + ",cause=" + e.getCause()
                                    + ",msg=" + e.getMessage());
                        }

                        return nick;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回调给主线程的操作
                .subscribe(
                        new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence nickName) {
                                mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_person_unread, nickName));
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // If the name stream itself fails, the raw uid takes the place of
                                // the nick in the same string.
                                mView.setReadText(context.getResources().getString(R.string.im_chat_group_message_person_unread, uid));
                            }
                        }
                );
    }
}
