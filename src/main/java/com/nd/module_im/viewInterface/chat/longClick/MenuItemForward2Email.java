/*
 * Long-press menu item that forwards a chat message by email. A click must pass the null and
 * email-eligibility checks, then FileMessageChecker, before doForward runs directly or later
 * through onSuccess. doForward finds the conversation in cache and looks up display names for the
 * other party and the current user. It zips the two names and hands them, with the conversation
 * and message, to MultiForwardMessageUtils.doForward2Email.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MultiForwardMessageUtils;
import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * 转发到邮件
 */
public class MenuItemForward2Email extends MenuItemFileForwardBase implements IChatListLongClickMenu, ICheckResult {

    @Override
    public String getLabel(Context context) {
        // A null context yields an empty label instead of a resource lookup.
        return context == null ? "" : context.getString(R.string.im_chat_email);
    }

    @Override
    protected void doOnAllowClick(final Context context, final ISDPMessage message) {
        if (context == null || message == null || MultiForwardMessageUtils.canNotForward2Email(message)) {
            return;
        }
        // This object is passed as the ICheckResult, so when check returns true the click ends
        // here and any continuation comes through onSuccess, which forwards, or onFail, which
        // toasts the reason.
        if (new FileMessageChecker().check(context, message, this)) {
            return;
        }
        doForward(context, message);
    }

    private void doForward(Context context, final ISDPMessage message) {
        // The email flow needs an Activity; if the context cannot be unwrapped to one, or the
        // conversation is not in cache, nothing happens and no feedback is shown.
        final Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null) {
            return;
        }
        IConversation conversation = ConversationUtils.getConversationFromCache(message.getConversationId());
        if (conversation == null) {
            return;
        }
        final IConversation conversationFinal = conversation;

        // Group conversations always look up the name as GROUP; otherwise the cache type is
        // derived from the chatter URI.
        ContactCacheType type = (ConversationUtils.isGroupConversation(conversation)) ?
                                    ContactCacheType.GROUP : CommonUtils.getContactCacheTypeFromUri(conversation.getChatterURI());
        Observable<CharSequence> observable1 = ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(type, conversation.getChatterURI());
        Observable<CharSequence> observable2 = ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, IMGlobalVariable.getCurrentUri());
        // zip pairs the two name lookups in order, so forwarding waits until both have emitted; if
        // either fails, onError only prints the stack trace and no email is sent.
        Observable.zip(observable1, observable2, new Func2<CharSequence, CharSequence, MultiForwardMessageUtils.SelfOtherNameInfo>() {
            @Override
            public MultiForwardMessageUtils.SelfOtherNameInfo call(CharSequence otherName, CharSequence selfName) {
                return MultiForwardMessageUtils.SelfOtherNameInfo.create(otherName, selfName);
            }
        }).subscribe(new Subscriber<MultiForwardMessageUtils.SelfOtherNameInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MultiForwardMessageUtils.SelfOtherNameInfo selfOtherNameInfo) {
                // The lookups can finish after the user has left the screen; a finishing activity
                // skips the forward.
                if (activity.isFinishing()){
                    return;
                }
                //发送转发到邮件的消息
                MultiForwardMessageUtils.doForward2Email(activity, selfOtherNameInfo.otherName, selfOtherNameInfo.selfName, conversationFinal, message);
            }
        });
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_email;
    }

    @Override
    public void onSuccess(Context context, ISDPMessage message) {
        doForward(context, message);
    }

    @Override
    public void onFail(Context context, String reason) {
        ToastUtils.display(context, reason);
    }
}
