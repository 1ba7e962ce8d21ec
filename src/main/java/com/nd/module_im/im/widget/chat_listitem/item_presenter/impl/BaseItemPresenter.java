/*
 * Binds the shared parts of a chat list item to its view for one message: the sender name, the
 * sending and failure indicators, a delay tag and the sender's message entity. setData drives
 * these in turn. The name and entity arrive through Rx subscriptions kept in fields, so a later
 * setData call or quit() can cancel them before their results reach the view. Group messages also
 * update a user-info area, which is shown only when the sender is a personal user.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;

import com.nd.module_im.im.helper.MessageNameHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.factory.ShowNameStrategyFactory;
import com.nd.smartcan.commons.util.language.StringUtils;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;

public class BaseItemPresenter implements IBaseItemPresenter {
    private View mView;
    protected Context mContext;

    private Subscription mGetEntitySub;
    protected Subscription mGetName;

    public BaseItemPresenter(Context context, View view) {
        mView = view;
        mContext = context;
    }

    @Override
    public void setData(ISDPMessage message) {
        showName(message);
        setMessageStatus(message);
        setDelayStatus(message);
        getMessageEntity(message);
    }

    private void getMessageEntity(final ISDPMessage message) {
        // Only the latest entity request is kept: the earlier one is cancelled so its result
        // cannot reach the view after a newer message is bound. Errors are only printed, so the
        // view keeps whatever entity it had.
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
        }
        mGetEntitySub = MessageEntity.getMessageEntityOb(message.getSender(), true)
                .subscribe(new Subscriber<MessageEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MessageEntity entity) {
                        mView.onGetMessageEntity(entity);
                    }
                });
    }

    @Override
    public void setDelayStatus(ISDPMessage message) {
        // Only successfully sent messages can show the delay tag; every other status hides it.
        if (MessageStatus.SEND_SUCCESS != message.getStatus()) {
            mView.setDelayTextVisibility(false);
            return;
        }

        String createTimeStr = message.getExtraValue("CREATE_TIME");
        long createTime = StringUtils.parseStringToLong(createTimeStr, 0);
        // Subtraction binds tighter than the shift, so the time difference is shifted right by 32
        // before scaling. For example, a difference of 200 << 32 gives 200, then 200000, which
        // exceeds 180000 and marks the message delayed; 180 << 32 gives exactly 180000, which does
        // not.
        long newMsg = message.getTime() - createTime >> 32;
        newMsg *= 1000;
        boolean delayed = newMsg > 180000L;
        // A createTime of 0, which is also the fallback given to the parser, hides the tag
        // whatever the difference.
        if (createTime == 0 || !delayed) {
            mView.setDelayTextVisibility(false);
        } else {
            mView.setDelayTextVisibility(true);
        }
    }

    private void setMessageStatus(ISDPMessage message) {
        // Statuses not listed here leave both indicators as they were.
        switch (message.getStatus()) {
            case SEND_SENDING:
                mView.setFailedSendVisibility(false);
                mView.setProgressBarVisibility(true);
                break;
            case SEND_FAIL:
            case SEND_FORBIDDEN:
                mView.setFailedSendVisibility(true);
                mView.setProgressBarVisibility(false);
                break;
            case SEND_SUCCESS:
            case RECEIVED:
                mView.setFailedSendVisibility(false);
                mView.setProgressBarVisibility(false);
                break;
        }
    }

    private void showName(final ISDPMessage message) {
        // When the strategy hides the name, the method returns before the name lookup and before
        // the group user-info update.
        if (!ShowNameStrategyFactory.INSTANCE.getShowNameStrategy(message).isShowName(message)) {
            mView.setNameTextViewVisibility(false);
            return;
        } else {
            mView.setNameTextViewVisibility(true);
        }

        if (mGetName != null) {
            mGetName.unsubscribe();
        }

        // The field is cleared once the stream completes or fails, so a later cancel only affects
        // a lookup that is still running.
        mGetName = MessageNameHelper.getNameObs(message, true).subscribe(new Subscriber<CharSequence>() {

            @Override
            public void onCompleted() {
                mGetName = null;
            }

            @Override
            public void onError(Throwable e) {
                mGetName = null;
            }

            @Override
            public void onNext(CharSequence name) {
                mView.setName(name);
            }
        });

        dealUserInfo(message);
    }

    private void preSetName(ISDPMessage message) {
        String sender = message.getSender();
        mView.setName(sender);
    }

    private void dealUserInfo(ISDPMessage message) {

        boolean isGroupMessage = MessageUtils.isGroupMessage(message);

        // Non-group messages return without touching the user-info views, so those views keep
        // their previous state.
        if (!isGroupMessage) {
            return;
        }

        String chatter =  message.getSender();
        if (MessageEntity.isPersonalUser(chatter)) {
            mView.setUserInfoVisiable(true);
            mView.setUserInfo(chatter);
        } else {
            mView.setUserInfoVisiable(false);
        }
    }

    @Override
    public void quit() {
        // Cancels both lookups so neither can update the view after quit().
        if (mGetName != null) {
            mGetName.unsubscribe();
        }
        if (mGetEntitySub != null) {
            mGetEntitySub.unsubscribe();
            mGetEntitySub = null;
        }
    }
}
