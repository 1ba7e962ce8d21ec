package com.nd.module_im.im.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.nd.android.coresdk.business.queryOnlineStatus.UserOnlineInfo;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.dao.ConvFileDaoManager;
import com.nd.module_im.chatfilelist.dao.FileDentryDaoManager;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.module_im.im.messageDisplay.ContentSupplierException;
import com.nd.module_im.im.messageDisplay.ContentSupplierFactory;
import com.nd.module_im.im.widget.AtSpan;
import com.nd.module_im.viewInterface.chat.longClick.MessageRecallProcessor;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.select.ISelectBuilder;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.texteffect.bean.EffectType;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.core.search.MessageSelector;
import nd.sdp.android.im.core.utils.CustomerLogReportUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRecallMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_Blink;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_EndTime;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Message工具类
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class MessageUtils {

    private static final int SEEK_SMILEY_RANGE = 20;

    private MessageUtils() {
    }

    /**
     * Reads the uid from a system message's JSON body. "uri" wins over "uid". An empty "uid" falls
     * back to the first entry of "jsonArray". Returns null when the body is null or not JSON.
     */
    public static String getUid(ISystemMessage message) {
        if (message.getRawMessage() == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message.getRawMessage());
            String uid = "";
            if (json.has("uri")) {
                uid = json.optString("uri");
            } else {
                uid = json.optString("uid");
                if (TextUtils.isEmpty(uid)) {
                    JSONObject userJson = (JSONObject) json.optJSONArray("jsonArray").opt(0);
                    uid = userJson.optString("uid");
                }
            }
            return uid;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取消息的发送时间
     *
     * @param intTime 秒
     */
    public static String getMessageTime(long intTime) {
        // Values above 10^10 are packed, with the seconds in the high 32 bits. E.g. (1700000000L
        // << 32) >> 32 gives back 1700000000.
        if (intTime > 10000000000L) {
            intTime = intTime >> 32;
        }

        // A new SimpleDateFormat per call, because it is not thread-safe. It uses the default
        // locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(new Date(intTime * 1000));
    }

    /**
     * 获取不同类型消息的显示内容
     *
     * @param context 上下文
     * @return 消息的显示内容，类型为Observable<CharSequence>
     */
    public static Observable<CharSequence> getTipContentObservableByType(Context context, ISDPMessage msg) {

        if (msg == null) {
            CustomerLogReportUtils.reportException(new IMException("getDisplayContentObservableByType with null message"));
            return Observable.just("");
        }

        IContentSupplier contentSupplier = ContentSupplierFactory.INSTANCE.getContentSupplier(msg);

        if (contentSupplier == null) {
            return Observable.just(msg.getRawMessage());
        }

        Observable<CharSequence> content = contentSupplier.getContentForChatObservable(context, msg);

        if (content == null) {
            CustomerLogReportUtils.reportException(new ContentSupplierException("get observable for chat is null:", msg));
            content = Observable.just("");
        }

        return content;
    }

    /**
     * 获取最近联系人界面的消息显示内容
     *
     * @param context 上下文
     * @return 消息的显示内容，类型为Observable<String>
     */
    public static Observable<String> getDisplayContentObservableByType(Context context, ISDPMessage msg) {
        if (msg == null) {
            CustomerLogReportUtils.reportException(new IMException("getDisplayContentObservableByType with null message"));
            return Observable.just("");
        }

        IContentSupplier contentSupplier = ContentSupplierFactory.INSTANCE.getContentSupplier(msg);

        if (contentSupplier == null) {
            return Observable.just(msg.getRawMessage());
        }

        Observable<CharSequence> content = contentSupplier.getContentForChatObservable(context, msg);

        if (content == null) {
            CustomerLogReportUtils.reportException(new ContentSupplierException("get observable for chat is null:", msg));
            return Observable.just("");
        }

        return content.map(new Func1<CharSequence, String>() {
            @Override
            public String call(CharSequence charSequence) {
                return charSequence == null ? null : charSequence.toString();
            }
        });
    }

    /**
     * 判断是否为群消息
     *
     * @param msg 消息
     * @return 群消息为true，其他为false
     */
    public static boolean isGroupMessage(ISDPMessage msg) {
        if (msg == null) {
            return false;
        }

        return ConversationUtils.isGroupConversation(msg.getConversationId());
    }

    /**
     * 是否为撤回消息
     */
    public static boolean isRecalledMessage(final ISDPMessage msg) {
        if (msg == null) {
            return false;
        }
        // Precondition: every non-null msg passed in implements IRecallMessage, because the cast
        // is unchecked.
        int flag = ((IRecallMessage) msg).getRecallFlag();
        RecallFlag recallFlag = RecallFlag.getType(flag);
        return (recallFlag == RecallFlag.RECALL_SUCCESS
                || recallFlag == RecallFlag.RECALL_RECEIVED);
    }

    /**
     * 判断消息头是否包含特定的key
     *
     * @param msg 消息
     * @param key 特定key
     */
    public static boolean hasKey(ISDPMessage msg, String key) {
        if (msg == null) {
            return false;
        }
        String value = msg.getExtraValue(key);
        return !TextUtils.isEmpty(value);
    }

    /**
     * 删除消息的本地文件，可用于删除缩略图，图片小图、原图，以及语音、文件本地文件
     *
     * @param message 消息
     */
    public static void deleteLocalFile(final ISDPMessage message) {

        // Messages sent by the current user keep their local files.
        if (message == null || message.isFromSelf()) {
            return;
        }

        // Deletion runs on the IO scheduler. Results and errors are ignored by the empty observer.
        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (message instanceof IPictureMessage) {
                    IPictureFile pictureFile = ((IPictureMessage) message).getOriPicture();
                    // Both the thumbnail and the large image are removed from the image loader's
                    // disc cache. The URLs are built as in display, so the cache keys match.
                    deleteLocalPicture(getImageUrlFromPic(pictureFile, IMConst.DEFAULT_THUMB_SIZE));
                    deleteLocalPicture(getImageUrlFromPic(pictureFile, IMConst.DEFAULT_BIG_SIZE));
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }

                ISDPFile file = null;
                if (message instanceof IAudioMessage) {
                    file = ((IAudioMessage) message).getAudioFile();
                } else if (message instanceof IFileMessage) {
                    file = ((IFileMessage) message).getFile();
                } else if (message instanceof IVideoMessage) {
                    file = ((IVideoMessage) message).getVideoFile();
                }
                if (file == null) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }

                try {
                    File tempFile = file.getTransmitFile();
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                } catch (IMException e) {
                    e.printStackTrace();
                }

                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    private static void deleteLocalPicture(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = ImageLoader.getInstance().getDiscCacheFileAbsPath(IMGlobalVariable
                .chatDisplayOptions, url);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.delete()) {
            Logger.w("deleteLocalPicture", "mkdirs failed!");
        }
    }

    /**
     * 删除cs上的文件
     *
     * @param message 消息
     */
    public static void deleteFileFromCS(ISDPMessage message) {
        if (message == null) {
            return;
        }

        if (message instanceof IFileMessage) {

            ISDPFile sdpFile = ((IFileMessage) message).getFile();
            if (sdpFile == null) {
                return;
            }

            final String dentryId = sdpFile.getUrl();

            final boolean needPush = message.isFromSelf();

            RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {

                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    try {
                        FileDentry dentry = new FileDentry();
                        dentry.setDentryId(sdpFile.getUrl());

                        int p2pBusinessType = 1;
                        // 1 is the one-to-one business type and 2 is the group type. Group records
                        // are keyed by the conversation's chatter URI parsed as a long.
                        int type = MessageUtils.isGroupMessage(message) ? 2 : p2pBusinessType;

                        if (type == p2pBusinessType) {
                            ConvFileDaoManager.deleteConFile(message.getConversationId(), dentryId);
                        } else {
                            FileDentryDaoManager.delete(dentry, type, Long.parseLong(_IMManager.instance.getConversation(message.getConversationId()).getChatterURI()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e("deleteFileFromCS", e.getMessage());
                    }

                    // Runs even when the local record could not be deleted.
                    MessageRecallProcessor.INSTANCE.onFileDeleted(dentryId);
                    subscriber.onCompleted();
                }
            }).compose(RxJavaUtils.<Object>applyDefaultSchedulers()));

        }
    }

    /**
     * 获取用户在线状态描述
     *
     * @param info 平台信息
     * @return 平台描述
     */
    public static String getOnlineStatusDesc(Context context, UserOnlineInfo info) {
        if (info == null) {
            return null;
        }

        StringBuffer statusDesc = new StringBuffer();
        StringBuffer logDesc = new StringBuffer();
        logDesc.append("OnlineStatus:");
        if (info.platforms != null && info.platforms.length > 0) {
            for (int platform : info.platforms) {
                logDesc.append(platform);
                // Codes 3 and 2 count as Mobile, but 2 only when iOS push is off. Mobile is added
                // at most once. 1 is PC and 4 is Web, and these are not de-duplicated. Other codes
                // only reach the log. E.g. {1,3,2} without push gives "PC|Mobile".
                if (platform == 3 || (platform == 2 && !info.isIOsPushing)) {
                    if (statusDesc.indexOf("Mobile") < 0) {
                        statusDesc.append("Mobile");
                        statusDesc.append("|");
                    }
                } else if (platform == 1) {
                    statusDesc.append("PC");
                    statusDesc.append("|");
                } else if (platform == 4) {
                    statusDesc.append("Web");
                    statusDesc.append("|");
                }
            }
        }
        Logger.v("MessageUtils", logDesc.toString());
        if (statusDesc.toString().endsWith("|")) {
            statusDesc.deleteCharAt(statusDesc.length() - 1);
            return statusDesc.toString();
        } else if (context == null) {
            return "Offline";
        } else {
            return context.getString(R.string.im_chat_offline);
        }
    }

    /**
     * 判断消息是否为shake消息
     *
     * @param msg 消息
     * @return 是shake消息返回true, 否则返回false
     */
    public static boolean isShakeMessage(ISDPMessage msg) {
        if (msg == null) {
            return false;
        }
        return msg instanceof IControlMessage && ((IControlMessage) msg).getControlType() == ControlType.SHAKING;
    }

    /**
     * 是否不需要在聊天界面显示消息时间
     *
     * @param msg 消息
     * @return 撤回消息、stream消息以及cmd不以NTF开头的系统消息返回true，否则返回false
     */
    public static boolean isNoNeedShowTime(ISDPMessage msg) {
        if (msg == null) {
            return true;
        }

        if (isRecalledMessage(msg)) {
            return true;
        }

        // System messages show a time only when their cmd starts with "NTF".
        ContentType msgContentType = ContentType.getTypeByString(msg.getContentType());
        if (msgContentType == ContentType.STREAM) {
            return true;
        } else if (msgContentType == ContentType.SYSTEM) {
            return !MessageUtils.isSystemConversation(msg);
        } else {
            return false;
        }
    }

    /**
     * Sets or clears the "time" extra that shows a time label. The returned lastShowTime must be
     * passed into the next call, with messages processed in order.
     */
    public static long setTimeExtraValue(ISDPMessage msg, long lastShowTime) {

        long msgTime = msg.getTime();
        if (msgTime > 10000000000L) {
            msgTime = msgTime >> 32;
        }

        // The old label is removed first, so a message re-evaluated in another position loses a
        // label it no longer needs.
        msg.removeExtraValue("time", false);
        // time差大于300秒,显示消息时间
        if (msgTime - lastShowTime > 300) {
            msg.addExtValue("time", MessageUtils.getMessageTime(msgTime), false);
            lastShowTime = msgTime;
        }
        return lastShowTime;
    }

    /**
     * 将消息体还原成纯文本
     *
     * @param msg 消息体
     */
    public static String rich2Text(ISDPMessage msg) {
        String rawMessage = msg.getRawMessage();
        if (msg instanceof ITextMessage) {
            return rawMessage;
        } else {
            // Line breaks become <br> before cleaning. The whitelist keeps only br and drops all
            // other tags and attributes, so Html.fromHtml turns them back into newlines.
            rawMessage = rawMessage.replaceAll("&#x0D;", "<br>").replaceAll("\n", "<br>");
            Whitelist whitelist = new Whitelist();
            whitelist.addTags("br");
            String safe = Jsoup.clean(rawMessage, whitelist);
            return Html.fromHtml(safe).toString();
        }
    }

    /**
     * Works on a copy, so the caller's Editable is left unchanged. Each AtSpan becomes <at
     * uid="...">text</at>.
     */
    public static Spanned encodeAtSpannable(Editable builder) {
        builder = new SpannableStringBuilder(builder);
        AtSpan[] spans = builder.getSpans(0, builder.length(), AtSpan.class);
        for (int i = 0; i < spans.length; i++) {
            AtSpan span = spans[i];
            // Offsets are read again for every span, because earlier replacements shift later
            // text. The order in which getSpans returns them therefore does not matter.
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.replace(start, end, String.format("<at uid=\"%s\">%s</at>", span.uid, builder.subSequence(start, end)));
        }
        return builder;
    }

    public static Spannable decodeAtSpannable(CharSequence s) {
        Pattern pattern = Pattern.compile("<at.*?>@.*?</at>");
        SpannableStringBuilder spannable = new SpannableStringBuilder(s);
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int st = matcher.start();
            int en = matcher.end();
            String sub = matcher.group();
            // The visible text runs from "@" to the "<" of the closing tag. E.g. <at
            // uid="12">@Ann</at> gives at = 13 and lb = 17, so "@Ann" takes 4 characters.
            int at = sub.indexOf("@");
            int lb = sub.indexOf("<", at);
            spannable.replace(st, en, sub.substring(at, lb));
            Pattern p2 = Pattern.compile("(?<=uid=\").*?(?=\")");
            Matcher m2 = p2.matcher(sub);
            if (m2.find()) {
                String uid = m2.group();
                AtSpan span = new AtSpan(uid);
                // The span is set on the replaced text, which starts at st and is lb - at
                // characters long.
                spannable.setSpan(span, st, st + lb - at, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Replacing changed the text length, so the matcher is rebuilt and scans again from
            // the start. Text that was already decoded no longer matches.
            matcher = pattern.matcher(spannable);
        }
        return spannable;
    }

    public static boolean isSmileyMessage(ISDPMessage msg) {
        if (msg == null) {
            return false;
        }

        // Only the concrete PictureMessageImpl is checked; other IPictureMessage types are never
        // smileys.
        if (!(msg instanceof PictureMessageImpl)) {
            return false;
        }

        String url = ((PictureMessageImpl) msg).getOriPicture().getUrl();
        return (!TextUtils.isEmpty(url) && url.startsWith("smiley://"));
    }

    /**
     * 是否需要显示发送消息的用户名
     *
     * @param msg 待判断的消息
     * @return 需要显示为true, 否则为false
     */
    public static boolean needShowName(ISDPMessage msg) {
        boolean isShowUserName = true;
        String cID = msg.getConversationId();
        IConversation conv = _IMManager.instance.getConversation(cID);
        // When the conversation is not found locally the name is shown. Otherwise it is shown only
        // for group messages from others.
        if (conv == null) {
            return true;
        }

        if (msg.isFromSelf() || !isGroupMessage(msg)) {
            isShowUserName = false;
        }

        return isShowUserName;
    }

    public static Observable<CharSequence> getTimeForMsg(ISDPMessage msg) {
        final ISDPMessage finalMsg = msg;
        // getTime() is always taken here as packed, with seconds in the high 32 bits. It emits
        // once now and again on every broadcast tick, so the relative time text stays current.
        return Observable.<CharSequence>just(TimeUtils.getVTLastTime((finalMsg.getTime() >> 32) * 1000, false))
                .mergeWith(TimeBroadCastManager.INSTANCE.getUpdatePublishSubject()
                        .map(new Func1<Void, CharSequence>() {
                            @Override
                            public CharSequence call(Void aVoid) {
                                return TimeUtils.getVTLastTime((finalMsg.getTime() >> 32) * 1000, false);
                            }
                        }));
    }

    /**
     * 处理特别长消息的拆分
     *
     * @param msg       原始消息
     * @param maxLength 最大允许长度
     */
    public static List<ISDPMessage> splitLongMessage(ISDPMessage msg, int maxLength) {

        List<ISDPMessage> result = new ArrayList<>();

        if (!(msg instanceof ITextMessage)) {
            result.add(msg);
            return result;
        }

        String text = ((ITextMessage) msg).getText();

        if (TextUtils.isEmpty(text) || maxLength < 1) {
            result.add(msg);
            return result;
        }

        if (text.length() > maxLength) {
            // pos is the URL that ends at or crosses maxLength, or the last URL ending before it,
            // or the first URL in the text if none starts before maxLength; {0,0} means no URL.
            int[] pos = getUrlBound(text, maxLength);
            // A URL longer than maxLength cannot fit in one piece, so it is sent whole and only
            // the text around it is split.
            if (pos[1] - pos[0] > maxLength) {
                result.addAll(processOverLengthUrl(maxLength, text, pos));
            } else {
                int position;

                String split1;
                String split2;

                if (pos[1] > 0 && pos[0] <= maxLength) {
                    if (pos[1] == maxLength) {
                        position = pos[1];
                        split1 = text.substring(0, position);
                        split2 = text.substring(position);
                    } else if (pos[1] > maxLength) {
                        position = pos[0];
                        split1 = text.substring(0, position);
                        split2 = text.substring(position);
                    } else {
                        int lowerPosition = Math.max(pos[1], maxLength - SEEK_SMILEY_RANGE);
                        int higherPosition = Math.min(maxLength + SEEK_SMILEY_RANGE, text.length());
                        // The position is relative to the window start, and -1 means no emoticon
                        // was found. A cut before an emoticon can leave the first piece up to 19
                        // characters longer than maxLength.
                        position = EmotionManager.getInstance().getFirstEmotionPosition(text.substring(lowerPosition, higherPosition));
                        if (position == -1) {
                            split1 = text.substring(0, maxLength);
                        } else {
                            split1 = text.substring(0, lowerPosition + position);
                        }
                        split2 = text.substring(split1.length());
                    }
                } else {
                    int lowerPosition = Math.max(0, maxLength - SEEK_SMILEY_RANGE);
                    int higherPosition = Math.min(maxLength + SEEK_SMILEY_RANGE, text.length());
                    position = EmotionManager.getInstance().getFirstEmotionPosition(text.substring(lowerPosition, higherPosition));
                    if (position == -1) {
                        split1 = text.substring(0, maxLength);
                    } else {
                        split1 = text.substring(0, lowerPosition + position);
                    }
                    split2 = text.substring(split1.length());
                }

                result.add(MessageFactory.createTextMessage(split1).create());
                ITextMessage textMessage = (ITextMessage) MessageFactory.createTextMessage(split2).create();
                // The remainder goes back through the same rules until every piece passes the
                // length check. Pieces are new text messages, and the original msg is not reused.
                result.addAll(splitLongMessage(textMessage, maxLength));
            }
        } else {
            result.add(msg);
        }

        return result;
    }

    /**
     * Pieces around an over-long URL keep their order: leading text, the URL unsplit, then
     * trailing text. Every piece is marked to be sent in order. The text before and after is split
     * again recursively.
     */
    protected static List<ISDPMessage> processOverLengthUrl(int maxLength, String text, int[] pos) {
        ITextMessage textMessage;
        String split1;
        String split2;
        String split3;
        List<ISDPMessage> result = new ArrayList<>();
        // When the URL opens the text there is no leading piece.
        if (pos[0] == 0) {
            split2 = text.substring(0, pos[1]);
            split3 = text.substring(pos[1]);
            textMessage = (ITextMessage) MessageFactory.createTextMessage(split2).setIsSendInOrder(true).create();
            result.add(textMessage);
            textMessage = (ITextMessage) MessageFactory.createTextMessage(split3).setIsSendInOrder(true).create();
            result.addAll(splitLongMessage(textMessage, maxLength));
        } else {
            split1 = text.substring(0, pos[0]);
            split2 = text.substring(pos[0], pos[1]);
            split3 = text.substring(pos[1]);
            textMessage = (ITextMessage) MessageFactory.createTextMessage(split1).setIsSendInOrder(true).create();
            result.addAll(splitLongMessage(textMessage, maxLength));
            textMessage = (ITextMessage) MessageFactory.createTextMessage(split2).setIsSendInOrder(true).create();
            result.add(textMessage);
            textMessage = (ITextMessage) MessageFactory.createTextMessage(split3).setIsSendInOrder(true).create();
            result.addAll(splitLongMessage(textMessage, maxLength));
        }
        return result;
    }

    /**
     * Returns the [start, end) of the URL to protect when cutting at position. It stops at the
     * first URL reaching position, or keeps the last one starting before it. Returns {0,0} on
     * empty text, position <= 0 or no match.
     */
    private static int[] getUrlBound(String text, int position) {
        if (TextUtils.isEmpty(text) || position <= 0) {
            return new int[2];
        }

        Matcher matcher = UrlUtils.WEB_URL.matcher(text);
        int[] pos = new int[2];
        int matchStart;
        int matchEnd;
        while (matcher.find()) {
            matchStart = matcher.start();
            matchEnd = matcher.end();

            // 未找到起点则全部采用新值
            if (pos[1] == 0) {

                pos[0] = matchStart;
                pos[1] = matchEnd;

                // 到达或跨过position则直接返回，否则继续寻找
                if (matchEnd >= position) {
                    break;
                }
            } else {
                // 有找到起点则直至范围之外
                // 超出范围则直接返回
                // 未超出则继续寻找
                if (matchStart >= position) {
                    // This URL starts at or past position, so the earlier URL, which ends before
                    // position, is kept.
                    break;
                } else {
                    pos[0] = matchStart;
                    pos[1] = matchEnd;
                    if (matchStart < position && matchEnd >= position) {
                        break;
                    }
                }
            }
        }

        return pos;
    }

    public static String[] getAtUids(ISDPMessage msg) {
        if (msg == null) {
            return null;
        }
        MessageHeader_At at = msg.getHeader(MessageHeader_At.class);
        if (at != null) {
            return at.getAtUids();
        } else {
            return null;
        }
    }

    public static boolean isAtMe(ISDPMessage msg) {
        if (msg == null) {
            return false;
        }
        MessageHeader_At at = msg.getHeader(MessageHeader_At.class);
        if (at != null) {
            return at.isAtMe();
        } else {
            return false;
        }
    }

    public static boolean isUnEnableReadMessage(ISDPMessage message) {
        if (message == null) {
            return false;
        }
        // Only the user's own sent messages take part in read state. System, box, recalled,
        // received, sending and failed messages are excluded.
        return message instanceof ISystemMessage ||
                message instanceof IBoxMessage ||
                isRecalledMessage(message) ||
                !message.isFromSelf() ||
                message.getStatus() == MessageStatus.SEND_SENDING ||
                message.getStatus() == MessageStatus.SEND_FAIL;
    }

    /**
     * 消息状态处理
     *
     * @param map SDPMessage转换成的map
     */
    public static void handleMessageStatus(Context context, Map<String, Object> map) {
        // The map carries the message under "msg" and its display text under "content".
        ISDPMessage sdpMessage = (ISDPMessage) map.get("msg");
        if (sdpMessage == null) {
            return;
        }

        ImageSpan imageSpan = null;
        MessageStatus messageStatus = sdpMessage.getStatus();
        switch (messageStatus) {
            case SEND_FAIL:
            case SEND_FORBIDDEN:
                imageSpan = new ImageSpan(context, R.drawable.chat_msg_send_failed, ImageSpan.ALIGN_BOTTOM);
                break;

            case SEND_SENDING:
                imageSpan = new ImageSpan(context, R.drawable.chat_msg_sending, ImageSpan.ALIGN_BOTTOM);
                break;
            default:
                break;
        }

        if (imageSpan != null) {
            CharSequence content = (CharSequence) map.get("content");
            // Prepends a placeholder "status" drawn as the icon, then a space. Content already
            // containing "status" is left unchanged, so repeated calls do not stack icons. User
            // text holding that word is left unchanged too. Empty content is never changed.
            if (!TextUtils.isEmpty(content) && !content.toString().contains("status")) {
                SpannableString spannableString = new SpannableString("status");
                // 0..6 covers the six characters of "status".
                spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(spannableString).append(" ").append(content);
                map.put("content", stringBuilder);
            }
        }
    }

    /**
     * 判断消息是否为一个有效的特效消息
     *
     * @param message 待检查的消息
     * @return 是有效的特效消息则为true
     */
    public static boolean isValidEffectTextMessage(ISDPMessage message) {
        if (!(message instanceof ITextMessage)) {
            return false;
        }

        MessageHeader_Blink blinkHeader = message.getHeader(MessageHeader_Blink.class);
        // An effect needs a valid blink header with a code other than NORMAL.
        if (blinkHeader == null || !blinkHeader.isValid() || blinkHeader.getCode() == EffectType.NORMAL.getValue()) {
            return false;
        }

        return true;
    }

    /**
     * 消息是否是Gif图片
     *
     * @param message 消息
     */
    public static boolean isGifMessage(ISDPMessage message) {
        if (!(message instanceof IPictureMessage)) {
            return false;
        }

        IPictureFile pictureFile = ((IPictureMessage) message).getOriPicture();
        if (pictureFile.getMimeType() != null
                && pictureFile.getMimeType().equalsIgnoreCase("gif")) {
            return true;
        }

        return false;
    }

    public static boolean isGifPic(IPictureFile pictureFile) {
        if (pictureFile.getMimeType() != null
                && pictureFile.getMimeType().equalsIgnoreCase("gif")) {
            return true;
        }

        return false;
    }

    /**
     * @param message  图片消息
     * @param sizeType 图片尺寸类型，如IMConst.DEFAULT_THUMB_SIZE、IMConst.DEFAULT_BIG_SIZE
     * @return 图片地址
     */
    public static String getImageUrlFromPicMsg(IPictureMessage message, int sizeType) {

        IPictureFile pictureFile = message.getOriPicture();
        // GIF URLs are built without an extension, other images with one.
        if (isGifPic(pictureFile)) {
            return IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), pictureFile.getUrl(), sizeType);
        }

        return IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), pictureFile.getUrl(), sizeType);
    }

    public static String getImageUrlFromPic(IPictureFile file, int sizeType) {
        if (isGifPic(file)) {
            return IMStringUtils.getFullImageUrlWithoutExt(TransmitConfig.getServiceName(), file.getUrl(), sizeType);
        }

        return IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), file.getUrl(), sizeType);
    }

    /**
     * 获取当前用户的uri
     */
    public static String getCurrentUri() {
        return UCManager.getInstance().getCurrentUserId() + "";
    }

    /**
     * 是否为新部落会话
     *
     * @param uri            当前用户的id
     * @param conversationId 需要校验的会话id
     * @return 会话为新部落会话则为true
     */
    public static boolean isNewAgentConversation(String uri, String conversationId) {
        boolean isNewAgentConversation = false;
        if (MessageEntity.isPersonalUser(uri) == false
                && conversationId != null
                && conversationId.contains("_" + uri)) {
            isNewAgentConversation = true;
        }

        return isNewAgentConversation;
    }

    /**
     * 判断消息是否为系统消息
     *
     * @param msg 需要检查的消息
     * @return 如果系统消息里面的cmd字段是以"NTF"打头的消息,则返回true，否则返回false
     */
    public static boolean isSystemConversation(ISDPMessage msg) {
        boolean isSysMsg = false;
        try {
            JSONObject msgJson = new JSONObject(msg.getRawMessage());
            String cmd = msgJson.optString("cmd");
            if (!TextUtils.isEmpty(cmd)) {
                // NTF_LOCATION_SHARE_END is excluded even though it starts with "NTF". A body that
                // is not JSON gives false.
                isSysMsg = cmd.startsWith("NTF") && !cmd.equals("NTF_LOCATION_SHARE_END");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSysMsg;
    }

    /**
     * message must be non-null, because the header is read before the type check. It needs an
     * unread article message plus a valid end-time extension on the conversation and a valid
     * end-time header.
     */
    public static boolean isValidPspTopMsg(ISDPMessage message, IConversationExt_EndTime endTimeExt) {
        MessageHeader_EndTime endTimeHeader = message.getHeader(MessageHeader_EndTime.class);

        if (!(message instanceof IArticleMessage) || message.isRead()) {
            return false;
        }

        if (endTimeExt == null || !endTimeExt.isValid()) {
            return false;
        }

        if (endTimeHeader == null || !endTimeHeader.isValid()) {
            return false;
        }

        return true;
    }

    public static boolean isValidTopPspMsgAndContent(ISDPMessage message) {
        if (message == null) {
            return false;
        }

        IConversation conv = _IMManager.instance.getConversation(message.getConversationId());

        if (conv == null) {
            return false;
        }

        IConversationExt_EndTime endTimeExt = conv.getExtraInfo(IConversationExt_EndTime.class);
        if (!isValidPspTopMsg(message, endTimeExt)) {
            return false;
        }

        // The cast holds because isValidPspTopMsg accepted only IArticleMessage.
        IArticleMessage articleMessage = (IArticleMessage) message;
        String ads = articleMessage.getAds();

        if (TextUtils.isEmpty(ads)) {
            return false;
        }

        return true;
    }

    /**
     * 获取消息文件前置条件本地文件
     */
    public static File getLocalFile(Context context, ISDPMessage message) {
        //获取本地文件
        File localFile = null;

        // Only file messages have a local file. The file's own local path wins when it exists,
        // then the download manager's record is used.
        if (message instanceof IFileMessage) {
            ISDPFile file = ((IFileMessage) message).getFile();
            if (file == null) {
                return null;
            }

            localFile = FileUtils.getFileByPath(file.getLocalPath());
            if (FileUtils.isFileExist(localFile)) {
                return localFile;
            }

            return getDownloadedFile(context, file, message);
        }

        return localFile;
    }

    private static File getDownloadedFile(Context context, ISDPFile file, ISDPMessage message) {

        String downloadUrl = initDownloadUrl(file, message.getConversationId());
        File fileTmp = getDownloadFileByUrl(context, downloadUrl);
        if (fileTmp == null) {
            // Fallback to the download URL stored on the message. It is skipped when it equals the
            // built URL (ignoring case), since that lookup already failed.
            String extValue = message.getExtraValue("BaseItemFileManager_downloadUrl");
            if (extValue == null) {
                return null;
            }

            if (downloadUrl.equalsIgnoreCase(extValue)) {//相同,则不需要重新取
                return null;
            }

            return getDownloadFileByUrl(context, extValue);
        }

        return fileTmp;
    }

    private static File getDownloadFileByUrl(Context context, String url) {

        File fileTmp;
        try {
            IDownloadInfo info = DownloadManager.INSTANCE.getDownloadInfo(context,
                    BaseDownloadInfo.class, url);
            if (info != null) {
                // The record's path is returned without checking that the file exists. Reflection
                // errors give null.
                if (info.getState() != null && !TextUtils.isEmpty(info.getFilePath())) {
                    fileTmp = new File(info.getFilePath());
                    return fileTmp;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String initDownloadUrl(ISDPFile file, String convId) {
        String downloadUrl = "";
        // Stays empty when the file has no URL or the URL cannot be built.
        if (!TextUtils.isEmpty(file.getUrl())) {
            try {
                downloadUrl = IMStringUtils.getConversationFileDownloadUrl(convId,
                        file.getFileType(),
                        file.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return downloadUrl;
    }

    public static ISDPMessage getFirstUnreadMessage(String cid) {
        IConversation iConversation = _IMManager.instance.getConversation(cid);
        if (iConversation == null) {
            return null;
        }

        ISDPMessage sdpMessage = MessageSelector.getHelper();

        // Precondition: the conversation is a ConversationImpl.
        long readCursor = ((ConversationImpl) iConversation).getBean().getReadCursor();

        // Picks the earliest message by time from others, with an id past the read cursor, in this
        // conversation. Returns null when there is none.
        ISelectBuilder selector = MessageSelector.where(sdpMessage.getSender(), "<>", IMSDKGlobalVariable.getCurrentUri())
                .and(sdpMessage.getMsgId(), ">", readCursor)
                .and(sdpMessage.getConversationId(), "=", iConversation.getConversationId())
                .orderBy(sdpMessage.getTime())
                .limit(1);

        List<ISDPMessage> sdpMessages = _IMManager.instance.getBusiness(DataBusiness.class).findMessages(selector);
        if (sdpMessages == null || sdpMessages.isEmpty()) {
            return null;
        } else {
            return sdpMessages.get(0);
        }
    }
}
