/*
 * Resolves a token getter for a conversation and turns it into a TokenInfo, either as an
 * Observable or synchronously. The singleton loads every ITokenProviderFactory found by
 * ServiceLoaderUtils into a list when it is built, and later calls pick the first factory in that
 * list whose type matches the conversation. If a conversation is not found locally, it is
 * requested through UnknownContactProcessor and looked up once more. A group conversation uses the
 * GROUP factory only for FILE transfers; every other case goes to the P2P factory.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.contact.UnknownContactProcessor;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.core.common.token.TokenException;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.reconstruct.ITokenProviderFactory;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * ITokenProviderFactory提供者
 *
 */
public enum TokenProvider {
    INSTANCE;

    /**
     * Filled once in the constructor and only read afterwards; when several factories share a
     * type, the one earlier in the list wins.
     */
    private final List<ITokenProviderFactory> mProviderFactoryList = new ArrayList<>();

    TokenProvider(){
        mProviderFactoryList.addAll(ServiceLoaderUtils.getFromServiceLoader(ITokenProviderFactory.class));
    }

    /**
     * Returns null in two cases: the conversation is still unknown after the unknown-contact
     * request, or no factory has the chosen type. Both public callers turn that null into their
     * own failure result.
     */
    private ITokenGetter getTokenGetter(String conversationId, String dentryId, TransmitFileType fileType) {
        IConversation conversation = IMSDKConversationUtils.getConversation(conversationId);
        if (conversation == null){
            UnknownContactProcessor processor = Instance.get(UnknownContactProcessor.class);
            // Requests the unknown conversation and handles the reply before the second lookup,
            // which only succeeds if that handling made the conversation available.
            processor.doOnNext(processor.request(conversationId));
            conversation = IMSDKConversationUtils.getConversation(conversationId);
            if (conversation == null){
                return null;
            }
        }

        final int entityGroupTypeValue = conversation.getEntityGroupTypeValue();

        // The default is P2P. For example, a group conversation sending any type other than FILE
        // still gets its getter from the P2P factory.
        EntityGroupType conversationType = EntityGroupType.P2P;

        if (entityGroupTypeValue == EntityGroupType.GROUP.getValue() && TransmitFileType.FILE == fileType){      //群聊，且传输类型为文件
            conversationType = EntityGroupType.GROUP;
        }


        for (ITokenProviderFactory factory : mProviderFactoryList) {
            if (factory.getType() == conversationType){
                // The same literal is passed for every conversation and file type.
                return factory.getTokenGetter(conversationId, "DOWNLOAD_ID", fileType, dentryId);
            }
        }
        return null;
    }

    /**
     * 获取token，实现ITokenProvider的可能未注册，此时发出TokenException
     * @param conversationId 会话id
     * @param fileType 文件传输类型
     * @return token的Observable
     */
    public Observable<TokenInfo> getTokenByConversationId(final String conversationId, final String dentryId, final TransmitFileType fileType){
        // These checks run when the method is called, before any Observable exists, so an empty id
        // throws here rather than reaching a subscriber.
        if (TextUtils.isEmpty(conversationId)){
            throw new IllegalArgumentException("conversationId empty");
        }

        if (TextUtils.isEmpty(dentryId)){
            throw new IllegalArgumentException("dentryId empty");
        }
        // The getter lookup, including any unknown-contact request, is deferred until subscription
        // and runs on whatever thread subscribes. A null getter becomes a TokenException delivered
        // through onError.
        return Observable.create(new Observable.OnSubscribe<ITokenGetter>() {
            @Override
            public void call(Subscriber<? super ITokenGetter> subscriber) {
                ITokenGetter tokenGetter = getTokenGetter(conversationId, dentryId, fileType);

                if (tokenGetter == null){
                    subscriber.onError(new TokenException("token getter is null"));
                    return;
                }else{
                    subscriber.onNext(tokenGetter);
                    subscriber.onCompleted();
                }
            }
        }).flatMap(new Func1<ITokenGetter, Observable<TokenInfo>>() {
            @Override
            public Observable<TokenInfo> call(ITokenGetter iTokenGetter) {
                // The getter's own token Observable replaces the single getter emission, so its
                // TokenInfo values and errors pass straight to the subscriber.
                return iTokenGetter.getToken();
            }
        });
    }

    /**
     * 获取token
     * 同步，不能在主线程中使用
     * @param conversationId 会话id 为null或者空时返回null
     * @param fileType 文件传输类型
     * @return TokenInfo
     */
    public TokenInfo getTokenSync(String conversationId, String dentryId, TransmitFileType fileType){
        // Unlike the Observable variant, empty ids give null here instead of throwing.
        if (TextUtils.isEmpty(conversationId)){
            return null;
        }

        if (TextUtils.isEmpty(dentryId)){
            return null;
        }

        ITokenGetter tokenGetter = getTokenGetter(conversationId, dentryId, fileType);

        if (tokenGetter == null){
            return null;
        }else {
            return tokenGetter.getTokenSync();
        }
    }
}
