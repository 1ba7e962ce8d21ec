/*
 * Builds the text shown for an IM message in the chat view, the recent-conversation list,
 * notifications and multi-forward summaries, all as RxJava observables. Subclasses supply only the
 * raw content through getContent. Each public path first asks getRecallMessageContentObservable,
 * which emits a recall tip only for recalled messages and is empty otherwise. switchIfEmpty then
 * falls back to the content path. That path passes content through MultiLanguageItemPresenter's
 * replacement, and the list and notification paths prefix it with a header tag and a sender name.
 * The Boolean in each Pair carries whether the content steps reported success.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.helper.MessageNameHelper;
import com.nd.module_im.im.helper.RecvLastMsgHeaderTagHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.core.utils.CustomerLogReportUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * 1.封装了添加消息前缀内容的处理逻辑（如，“群成员的xx：”）
 * 2.封装了撤回消息内容的获取逻辑
 */

public abstract class BaseMessageContentSupplier implements IContentSupplier {

    @Override
    public Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message) {
        // The fallback passed to switchIfEmpty is assembled right away, and getContentObservable
        // wraps getContent in Observable.just. So getContent runs even for recalled messages,
        // although only the recall tip is emitted. The success flag is dropped on both branches.
        return getRecallMessageContentObservable(context, message)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                        return booleanCharSequencePair.second;
                    }
                })
                .switchIfEmpty(getContentObservable(context, message)
                        .flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                            @Override
                            public Observable<Pair<Boolean, CharSequence>> call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                return MultiLanguageItemPresenter.getReplaceObservable(message, booleanCharSequencePair.second);
                            }
                        })
                        .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                            @Override
                            public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                return booleanCharSequencePair.second;
                            }
                        })
                );
    }

    @Override
    public Observable<CharSequence> getContentSummaryForMultiForward(final Context context, final ISDPMessage message, final int emotionSize) {
        // The cache type follows the kind of sender URI. For example, a public-number sender maps
        // to PSP and any person to USER.
        final ContactCacheType cacheType = getContactCacheType(message);
        final Observable<CharSequence> nameObservable = ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(cacheType, message.getSender());
        // combineLatest emits once both the name and the summary have emitted, and again whenever
        // either of them emits a new value. A user's message in a group uses the group nickname
        // lookup, with the plain display-name observable handed in as its source.
        return Observable.combineLatest(
                (MessageUtils.isGroupMessage(message) && cacheType == ContactCacheType.USER
                        ? GroupMemberNickHelper.getGroupMemberNameObs(getGidFromMsg(message), message.getSender(), nameObservable)
                        : nameObservable).map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence name) {
                        // An empty name falls back to the raw sender id. The full-width colon
                        // separates the name from the summary.
                        return (TextUtils.isEmpty(name) ? message.getSender() : name.toString()) + "：";
                    }
                }),
                getContentSummary(context, message, emotionSize).map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                        return booleanCharSequencePair.second;
                    }
                }),
                new Func2<CharSequence, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence sender, CharSequence messageSummary) {
                        // A SpannableStringBuilder is used so that spans in the summary, such as
                        // decoded emoticon images, survive the join.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(sender);
                        builder.append(messageSummary);
                        return builder;
                    }
                });
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(final Context context, final ISDPMessage message, final int emotionSize) {
        // Recalled messages yield the recall tip with its own flag. Otherwise the result is the
        // header tag, then the group sender name, then the single-line summary.
        return getRecallMessageContentObservable(context, message)
                .switchIfEmpty(Observable.combineLatest(
                        getAtContentObservable(context, message),
                        getSenderNameForRecentConversation(message),
                        getContentSummary(context, message, emotionSize),
                        new Func3<CharSequence, CharSequence, Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                            @Override
                            public Pair<Boolean, CharSequence> call(final CharSequence at,
                                                                    final CharSequence sender,
                                                                    final Pair<Boolean, CharSequence> charSequencePair) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                // A non-empty header tag forces the flag to false, even when the
                                // summary succeeded. For example, a summary of (true, "hi") with a
                                // tag present yields (false, tag + sender + "hi").
                                boolean isSuccess = charSequencePair.first;
                                if (!TextUtils.isEmpty(at)) {
                                    isSuccess = false;
                                }
                                builder.append(at);
                                builder.append(sender);
                                //这里必须对message进行一次判断，如果由于各种问题，导致摘要为null的话，解析成富文本解析会报错导致崩溃
                                if (!TextUtils.isEmpty(charSequencePair.second)) {
                                    builder.append(charSequencePair.second);
                                }else{
                                    // Nothing is appended for an empty summary, but the result is
                                    // still emitted. The report only records which message class
                                    // and ids produced it.
                                    builder.append("");
                                    CustomerLogReportUtils.reportException(new ContentSupplierException("getContentForRecentConversationObservable message class "
                                            + message.getClass().getName()
                                            + " convId:" + message.getConversationId()
                                            + " msgId:" + message.getMsgId()));
                                }
                                return Pair.create(isSuccess, builder);
                            }
                        }
                ));
    }

    /**
     * The success flag is the AND of the content step and the multi-language replacement. For
     * example, content true with replacement false gives false, with the replaced text.
     */
    protected Observable<Pair<Boolean, CharSequence>> getContentSummary(Context context, final ISDPMessage message, final int emotionSize) {
        return getContentObservable(context, message)
                .flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                    @Override
                    public Observable<Pair<Boolean, CharSequence>> call(final Pair<Boolean, CharSequence> contentObservable) {
                        // The flag is captured before replacement, because getReplaceObservable
                        // returns its own Pair whose flag would otherwise overwrite it.
                        final boolean last = contentObservable.first;
                        return MultiLanguageItemPresenter.getReplaceObservable(message, contentObservable.second)
                                .map(new Func1<Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                                    @Override
                                    public Pair<Boolean, CharSequence> call(Pair<Boolean, CharSequence> replaceResult) {
                                        return Pair.create(last && replaceResult.first, replaceResult.second);
                                    }
                                });
                    }
                }).map(new Func1<Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(Pair<Boolean, CharSequence> charSequencePair) {
                        // Turns the text into a single line and decodes emoticons at emotionSize
                        // by emotionSize. If anything throws, including a null content on
                        // toString, the pair passes through unchanged.
                        try {
                            CharSequence contentObservable = charSequencePair.second;
                            // Spanned text takes a round trip through HTML so that its styling
                            // survives. Jsoup.clean keeps only the whitelisted font colour and
                            // span style attributes, and the text of other tags is kept without
                            // the tags.
                            if (contentObservable instanceof Spanned) {
                                String html = Html.toHtml((Spanned) contentObservable);
                                html = html.replaceAll("\n", " ");
                                Whitelist rule = new Whitelist();
                                rule.addAttributes("font", "color");
                                rule.addAttributes("span", "style");
                                Spanned span = Html.fromHtml(Jsoup.clean(html, rule));
                                contentObservable = EmotionManager.getInstance().decode(span, emotionSize, emotionSize);
                            } else {
                                // Plain text only needs its newlines replaced with spaces before
                                // emoticon decoding.
                                contentObservable = contentObservable.toString().replaceAll("\n", " ");
                                contentObservable = EmotionManager.getInstance().decode(contentObservable, emotionSize, emotionSize);
                            }
                            charSequencePair = Pair.create(charSequencePair.first, contentObservable);
                        } catch (Exception e) {
                        }
                        return charSequencePair;
                    }
                });
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(final Context context, final ISDPMessage message) {
        // Notifications need plain text. Recalled messages give the recall tip; otherwise the
        // header tag, sender name and content are concatenated into one String, so any spans are
        // lost.
        return getRecallMessageContentObservable(context, message)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                        return booleanCharSequencePair.second;
                    }
                })
                .switchIfEmpty(Observable.combineLatest(
                        getAtContentObservable(context, message),
                        getMessageSenderNameObservable(message),
                        getContentObservable(context, message)
                                .flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                                    @Override
                                    public Observable<Pair<Boolean, CharSequence>> call(final Pair<Boolean, CharSequence> contentObservable) {
                                        final boolean last = contentObservable.first;
                                        return MultiLanguageItemPresenter.getReplaceObservable(message, contentObservable.second)
                                                .map(new Func1<Pair<Boolean, CharSequence>, Pair<Boolean, CharSequence>>() {
                                                    @Override
                                                    public Pair<Boolean, CharSequence> call(Pair<Boolean, CharSequence> replaceResult) {
                                                        return Pair.create(last && replaceResult.first, replaceResult.second);
                                                    }
                                                });
                                    }
                                }).filter(new Func1<Pair<Boolean, CharSequence>, Boolean>() {
                                    @Override
                                    public Boolean call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                        return booleanCharSequencePair.first;
                                    }
                                }).map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                                    @Override
                                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                        return booleanCharSequencePair.second;
                                    }
                                }), new Func3<CharSequence, CharSequence, CharSequence, CharSequence>() {
                            @Override
                            public CharSequence call(CharSequence at, CharSequence sender, CharSequence messageSummary) {
                                return at.toString() + sender.toString() + messageSummary;
                            }
                        })
                        .map(new Func1<CharSequence, CharSequence>() {
                            @Override
                            public CharSequence call(CharSequence messageSummary) {
                                // Emoticon codes are decoded to their text form, because
                                // notifications cannot show images.
                                return EmotionManager.getInstance().decodeToText(context, messageSummary.toString());
                            }
                        })

                );
    }

    /**
     * Returns the message body for display. BoxMessageContentSupplier returns null for a null
     * message, and the summary paths tolerate that.
     */
    protected abstract CharSequence getContent(Context context, ISDPMessage message);

    /**
     * Always reports success. Subclasses can override this to emit asynchronously or to flag a
     * failure.
     */
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(Context context, final ISDPMessage message) {
        return Observable.just(Pair.create(true, getContent(context, message)));
    }

    private Observable<CharSequence> getHeaderTag(final Context context, final ISDPMessage message) {
        // The tag is fetched only when subscribed, not when the observable is built.
        return Observable.create(new Observable.OnSubscribe<MsgHeaderTag>() {
            @Override
            public void call(Subscriber<? super MsgHeaderTag> subscriber) {
                subscriber.onNext(RecvLastMsgHeaderTagHelper.getMsgHeaderTag(context, message));
                subscriber.onCompleted();
            }
        }).switchMap(new Func1<MsgHeaderTag, Observable<? extends CharSequence>>() {
            @Override
            public Observable<? extends CharSequence> call(MsgHeaderTag recallContent) {
                // No header tag becomes "", so combineLatest still receives a value.
                if (recallContent == null) {
                    return Observable.just("");
                }
                // A live tag observable takes priority over the static tag. switchMap follows
                // whatever that observable emits.
                Observable<CharSequence> tagObs = recallContent.getTagObs();
                if (tagObs != null) {
                    return tagObs;
                }
                return Observable.just(recallContent.getTag());
            }
        });
    }

    public Observable<CharSequence> getAtContentObservable(final Context context, final ISDPMessage message) {
        // Only unread group messages carry a header tag. Read messages and P2P messages get "".
        if (MessageUtils.isGroupMessage(message) && !message.isRead()) {
            return getHeaderTag(context, message);
        }
        return emptyChar();
    }

    protected Observable<CharSequence> getSenderNameForRecentConversation(ISDPMessage message) {
        // The sender prefix appears in the recent list only for group conversations.
        if (MessageUtils.isGroupMessage(message)) {
            return getMessageSenderNameObservable(message);
        } else {
            return emptyChar();
        }
    }

    private Observable<CharSequence> getMessageSenderNameObservable(final ISDPMessage message) {
        // No prefix is added for a null message, your own message, a recalled message, a
        // non-person sender or a P2P message. Otherwise the name comes from MessageNameHelper with
        // a full-width colon, falling back to the raw sender id.
        if (message == null || message.isFromSelf()) {
            return emptyChar();
        }
        if (MessageUtils.isRecalledMessage(message)) {
            return emptyChar();
        }
        final String sender = message.getSender();
        if (MessageEntity.getType(sender) != MessageEntity.PERSON) {
            return emptyChar();
        }

        if (message.getEntityGroupType() == EntityGroupType.P2P) {
            return emptyChar();
        } else {
            return MessageNameHelper.getNameObs(message, false)
                    .map(new Func1<CharSequence, CharSequence>() {
                        @Override
                        public CharSequence call(CharSequence charSequence) {
                            return (TextUtils.isEmpty(charSequence) ? sender : charSequence.toString()) + "：";
                        }
                    });

        }
    }

    /**
     * Emits a Pair of success flag and recall tip. It stays empty whenever no tip applies, so
     * callers' switchIfEmpty shows the normal content instead.
     */
    public static Observable<Pair<Boolean, CharSequence>> getRecallMessageContentObservable(final Context context, final ISDPMessage message) {
        if (!MessageUtils.isRecalledMessage(message)) {
            return Observable.empty();
        }
        ContactCacheType cacheType = getContactCacheType(message);
        // Messages from agents and public numbers are always described as recalled by the admin,
        // whoever the recaller was.
        if (cacheType == ContactCacheType.AGENT || cacheType == ContactCacheType.PSP) {
            String admin = context.getString(R.string.im_chat_admin);
            String format = context.getString(R.string.im_chat_recall_other, admin);
            return Observable.just(Pair.create(true, (CharSequence) format));
        }
        // The recaller_uid extra names who performed the recall. Its absence is treated as the
        // sender recalling their own message.
        String pRecallerUID = message.getExtraValue("recaller_uid");
        // Your own message counts as self-recalled when no recaller is recorded or the recaller is
        // you.
        if (message.isFromSelf() && (TextUtils.isEmpty(pRecallerUID) || message.getSender().equals(pRecallerUID))) {
            return Observable.just(Pair.create(true, (CharSequence) context.getString(R.string.im_chat_recall_self)));
        } else {
            // Without a local conversation there is no way to tell P2P from group, so no tip is
            // produced.
            IConversation conv = _IMManager.instance.getConversation(message.getConversationId());
            if (conv == null) {
                return Observable.empty();
            }
            int convType = conv.getEntityGroupTypeValue();
            if (convType == EntityGroupType.P2P.getValue()) {
                // In P2P, a tip is shown only when the chat partner sent the message. A self-sent
                // message recalled by someone else falls through to empty.
                if (conv.getChatterURI().equalsIgnoreCase(message.getSender())) {
                    return getRecallByOther(context, message);
                } else {
                    return Observable.empty();
                }
            } else if (convType == EntityGroupType.GROUP.getValue()) {
                // In a group, a recorded recaller who differs from the sender means an admin
                // recalled the message. The current user gets the "you recalled" text, and anyone
                // else gets a name and role lookup.
                if (!TextUtils.isEmpty(pRecallerUID) && !message.getSender().equalsIgnoreCase(pRecallerUID)) {
                    if (IMGlobalVariable.getCurrentUri().equals(pRecallerUID)) {
                        return Observable.just(Pair.create(true, (CharSequence) context.getString(R.string.im_chat_admin_yout_recall_other)));
                    } else {
                        return getGroupRecallByAdmin(context, pRecallerUID, message, conv);
                    }
                } else {
                    return getRecallByOther(context, message);
                }
            }
            return Observable.empty();
        }
    }

    /**
     * Maps the sender's entity kind to the contact cache that holds its name. The five agent-like
     * kinds share AGENT, and any kind not listed defaults to USER.
     */
    public static ContactCacheType getContactCacheType(ISDPMessage message) {
        MessageEntity type = MessageEntity.getType(message.getSender());
        switch (type) {
            case PERSON:
                return ContactCacheType.USER;
            case FRIEND_AGENT:
            case GROUP_AGENT:
            case PSP_AGENT:
            case FILE_ASSISTANT:
            case APP_AGENT:
                return ContactCacheType.AGENT;
            case PUBLIC_NUMBER:
                return ContactCacheType.PSP;
            case ANONYMOUS:
                return ContactCacheType.ANONYMOUS;
        }
        return ContactCacheType.USER;
    }

    /**
     * The group id is the chatter URI of the group conversation. This expects the conversation to
     * be present locally and returns null for non-group messages.
     */
    private static String getGidFromMsg(ISDPMessage msg) {
        if (!MessageUtils.isGroupMessage(msg)) {
            return null;
        }
        IConversation conv = _IMManager.instance.getConversation(msg.getConversationId());
        return conv.getChatterURI();
    }

    private static Observable<Pair<Boolean, CharSequence>> getRecallByOther(final Context ctx, final ISDPMessage message) {
        // Uses the sender's display name, or the raw sender id when the name is empty, as the
        // argument of the "recalled by" string.
        return MessageNameHelper.getNameObs(message)
                .map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(CharSequence charSequence) {
                        final String sender = message.getSender();
                        String name = TextUtils.isEmpty(charSequence) ? sender : charSequence.toString();
                        String recallTip = ctx.getString(R.string.im_chat_recall_other, name);
                        return Pair.create(true, (CharSequence) recallTip);
                    }
                });
    }

    /**
     * Combines the recaller's name with their group role. The role is looked up on the network
     * scheduler and delivered on the main thread. A group member's name comes from the nickname
     * helper, which keeps updating, so the tip can be emitted again when the name changes.
     */
    private static Observable<Pair<Boolean, CharSequence>> getGroupRecallByAdmin(final Context ctx, String pRecallerUID, final ISDPMessage message, final IConversation conversation) {
        ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(pRecallerUID);
        final Observable<CharSequence> nameObservable = ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, pRecallerUID);
        return Observable.combineLatest(
                MessageUtils.isGroupMessage(message) && cacheType == ContactCacheType.USER
                        ? GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(getGidFromMsg(message), pRecallerUID)
                        : nameObservable, Observable.create(new Observable.OnSubscribe<RoleInfo>() {
                    @Override
                    public void call(Subscriber<? super RoleInfo> subscriber) {
                        try {
                            // The conversation's chatter URI is parsed as a numeric gid. A failed
                            // parse or lookup goes to onError.
                            Group group = MyGroups.INSTANCE.getLocalGroupByGid(Long.parseLong(conversation.getChatterURI()));
                            // The early returns still pass through the finally block, so each null
                            // role is followed by onCompleted.
                            if (group == null) {
                                //这里可能因为本地获取不了群
                                subscriber.onNext(null);
                                return;
                            }
                            GroupMember groupMember = group.getGroupMemberByUid(pRecallerUID);
                            // A role id of zero or below means the member holds no role, so the
                            // tip is shown without a role name.
                            if (groupMember == null || groupMember.getRoleId() <= 0) {
                                subscriber.onNext(null);
                                return;
                            }
                            RoleInfo roleInfo = GroupRoleManager.INSTANCE.getRoleById(ctx, String.valueOf(group.getGid()), groupMember.getRoleId());
                            if (roleInfo == null) {
                                subscriber.onNext(null);
                                return;
                            }
                            subscriber.onNext(roleInfo);
                        } catch (Exception throwable) {
                            subscriber.onError(throwable);
                        } finally {
                            subscriber.onCompleted();
                        }
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()),
                new Func2<CharSequence, RoleInfo, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(CharSequence recaller, RoleInfo roleInfo) {
                        if (roleInfo == null) {
                            return Pair.create(true, (CharSequence) ctx.getString(R.string.im_chat_admin_recall_other, recaller));
                        }
                        // The role name is prepended directly, with no separator, to the
                        // admin-recall text.
                        return Pair.create(true, new StringBuilder(roleInfo.getName()).append(ctx.getString(R.string.im_chat_admin_recall_other, recaller)));
                    }
                });
    }

    /**
     * A single "" is emitted rather than an empty observable. An empty source would make
     * combineLatest complete without ever emitting.
     */
    private static Observable<CharSequence> emptyChar() {
        return Observable.just("");
    }
}
