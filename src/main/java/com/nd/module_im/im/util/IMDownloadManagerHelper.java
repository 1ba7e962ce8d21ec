/*
 * Builds download options for the file attached to an IM message and, when the message's
 * conversation needs it, adds an access token to the download URL. buildDownloadOptions returns a
 * lazy Observable. On subscription it fills a builder from the target file and the message.
 * appendTokenInfo then either passes the builder on unchanged or waits for a token from
 * TokenProvider and applies buildTokenInfo. Finally the options are built. isDownloadWithoutToken
 * chooses between the two token branches.
 */
package com.nd.module_im.im.util;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewUrlDownload;
import com.nd.module_im.common.helper.CSDownloadLogger;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.fileTransmit.TokenProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class IMDownloadManagerHelper {
    private static final String TAG = "IMDownloadManagerHelper";

    private IMDownloadManagerHelper() {
    }

    /**
     * 附加文件下载时需要使用的Token
     */
    public static DownloadOptionsBuilder buildTokenInfo(DownloadOptionsBuilder builder, TokenInfo tokenInfo) {

        // A null builder is a caller error and throws. A missing token is tolerated below, so a
        // non-null builder always comes back.
        if (null == builder)
            throw new IllegalArgumentException("builder null");

        // A null TokenInfo, or one whose token string is empty, leaves the builder untouched. The
        // download then goes ahead with no token parameters in its URL.
        if (!isTokenValid(tokenInfo)) {
            Log.w(TAG, "token info is invalid");
            return builder;
        }

        // The token, policy and expiry are added as the URL parameters "token", "policy" and
        // "expireAt", and the download logger is set on the builder.
        return builder.urlParam("token", tokenInfo.token)
                .urlParam("policy", tokenInfo.policy)
                .urlParam("expireAt", tokenInfo.expireAt)
                .downloadLogger(CSDownloadLogger.INSTANCE);
    }

    /**
     * Valid means the TokenInfo is present and its token is non-empty; policy and expireAt are not
     * checked.
     */
    private static boolean isTokenValid(final TokenInfo tokenInfo) {
        return null != tokenInfo && !TextUtils.isEmpty(tokenInfo.token);
    }

    /**
     * 获取DownloadOptions 异步 Observer
     *
     * @param sdpMessage  SDPMessage
     * @param dentryId    百合文件Id，可空
     * @param file        下载的文件
     * @param fileType    文件类型，可空
     * @param syncPublic  是否同步到公共目录
     * @return            获取DownloadOptions 异步回调
     */
    public static Observable<DownloadOptions> buildDownloadOptions(
            final ISDPMessage sdpMessage, final String dentryId, final File file,
            final TransmitFileType fileType, final boolean syncPublic) {

        // Nothing here runs until the returned Observable is subscribed. No scheduler is chosen in
        // this method, so the work runs on whatever scheduler the subscriber arranges.
        return Observable.create(new Observable.OnSubscribe<DownloadOptionsBuilder>() {
            @Override
            public void call(Subscriber<? super DownloadOptionsBuilder> subscriber) {
                // The file's name and parent directory decide where the download is written, and
                // the public-folder sync follows the caller's flag.
                DownloadOptionsBuilder builder = new DownloadOptionsBuilder()
                        .fileName(file.getName())
                        .parentDirPath(file.getParent())
                        .downloadLogger(CSDownloadLogger.INSTANCE)
                        .syncPublicFolder(syncPublic);

                // Only the three content types below, compared without regard to case, turn on
                // network-type detection. Any other type, including null, leaves it off.
                final String contentType = sdpMessage.getContentType();
                if ("file/xml".equalsIgnoreCase(contentType) ||
                        "video/xml".equalsIgnoreCase(contentType) ||
                        "video-burnAfterRead/xml".equalsIgnoreCase(contentType)) {
                    // 文件和视频消息按网络类型做下载策略
                    builder.detectNetworkType(true);
                }
                // Auto timeout is switched off for every download, whatever its type or size.
                builder.autoTimeout(false);
                if (sdpMessage instanceof IFileMessage) {
                    // The threshold is 100 * 1024 * 1024 = 104,857,600 bytes, so a file of exactly
                    // 100 MiB already counts as large. A large file gets a notification bar, an
                    // open action and, where possible, a fail intent.
                    if (((IFileMessage) sdpMessage).getFile().getFilesize() >= 100 * 1024 * 1024) {
                        builder.needNotificationBar(true);
                        builder.openAction(ReceiveEvent_WebViewUrlDownload.OpenFileAction.class);
                        // The conversation is looked up only for large file messages. When it is
                        // null, no fail intent is attached.
                        final IConversation conversation = _IMManager.instance.getConversation(sdpMessage.getConversationId());
                        if (conversation != null) {
                            final int tid;
                            // PERSON and FILE_ASSISTANT give 1, GROUP_MEMBER gives 2 and PSP_AGENT
                            // gives 4. Every other kind gives 0, which skips the fail intent.
                            switch (conversation.getChatterEntity()) {
                                case PERSON:
                                case FILE_ASSISTANT:
                                    tid = 1;
                                    break;
                                case GROUP_MEMBER:
                                    tid = 2;
                                    break;
                                case PSP_AGENT:
                                    tid = 4;
                                    break;
                                default:
                                    tid = 0;
                                    break;
                            }
                            if (tid > 0) {
                                // The chat shortcut intent for this conversation is stored as a
                                // string in Intent.URI_INTENT_SCHEME form, which Intent.parseUri
                                // can turn back into an intent.
                                final Intent p = ChatShortCutActivity.getChatShortCutAction(AppFactory.instance().getApplicationContext(), conversation.getChatterURI(), tid);
                                builder.failIntentURI(p.toUri(Intent.URI_INTENT_SCHEME));
                            }
                        }
                    }
                }


                // Exactly one builder is emitted, so the flatMap and the map below each run once
                // per subscription.
                subscriber.onNext(builder);
                subscriber.onCompleted();
            }
        })
                .flatMap(appendTokenInfo(sdpMessage, dentryId, fileType))      //   追加Token
                .map(new Func1<DownloadOptionsBuilder, DownloadOptions>() {  //   生成Options
                    @Override
                    public DownloadOptions call(DownloadOptionsBuilder builder) {
                        return builder.build();
                    }
                });
    }

    /**
     *   附加Token信息
     *
     */
    private static Func1<DownloadOptionsBuilder, Observable<DownloadOptionsBuilder>> appendTokenInfo(
            final ISDPMessage sdpMessage, final String dentryId, final TransmitFileType fileType) {
        // Both branches return an Observable, so flatMap handles the immediate case and the
        // asynchronous token request the same way.
        return new Func1<DownloadOptionsBuilder, Observable<DownloadOptionsBuilder>>() {
            @Override
            public Observable<DownloadOptionsBuilder> call(final DownloadOptionsBuilder builder) {

                // 无需Token下载
                if (isDownloadWithoutToken(sdpMessage)) {
                    Log.w(TAG, "download file without token");
                    return Observable.just(builder);
                }

                // 需要Token下载
                Log.w(TAG, "download file with token");
                // The token request is keyed by conversation id, and the optional dentryId and
                // fileType are passed through. An error from it reaches the subscriber of
                // buildDownloadOptions as onError, and no options are built.
                return TokenProvider.INSTANCE
                        .getTokenByConversationId(sdpMessage.getConversationId(), dentryId, fileType)
                        .map(new Func1<TokenInfo, DownloadOptionsBuilder>() {
                            @Override
                            public DownloadOptionsBuilder call(TokenInfo tokenInfo) {
                                // An invalid token is only logged inside buildTokenInfo, so the
                                // builder still goes on to build, just without token parameters.
                                buildTokenInfo(builder, tokenInfo);
                                return builder;
                            }
                        });
            }
        };
    }

    /**
     *  是否无需Token下载
     *
     * @param message 消息
     * @return 无需Token时返回true
     */
    private static boolean isDownloadWithoutToken(final ISDPMessage message) {
        // A token is skipped in two cases: no local conversation exists for the id, or the message
        // extra KEY_DOWNLOAD_WITHOUT_TOKEN equals "true" in any letter case. Anything else,
        // including a missing extra, needs a token.
        final String conversationId = message.getConversationId();

        // 会话不存在
        if (null == _IMManager.instance.getConversation(conversationId))
            return true;

        // 消息中约定不需要Token
        if ("true".equalsIgnoreCase(message.getExtraValue("KEY_DOWNLOAD_WITHOUT_TOKEN"))) {
            return true;
        }

        return false;
    }

}
