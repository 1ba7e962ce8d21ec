/*
 * Obtains a peer-to-peer file token by posting a TokenRequestParams body through GetTokenDao for
 * one conversation. The constructor demands conversation id, request type, file type and dentry
 * id; genTokenRequestParams copies them into the request, and postGetToken sends it. getToken
 * defers both steps to subscription and emits only a TokenInfo with a non-empty token, whereas
 * getTokenSync returns the raw result, or null on ProxyException.
 */
package nd.sdp.android.im.core.common.token;

import android.text.TextUtils;

import com.nd.android.coresdk.common.transmit.request.normal.dao.GetTokenDao;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.core.common.token.rest.TokenRequestParams;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * p2p token
 */
public class PersonTokenGetter implements ITokenGetter {

    /**
     * The conversation id goes to the GetTokenDao constructor rather than into the request body;
     * the other four fields are copied into TokenRequestParams.
     */
    private String mConversationId;
    private String mType;
    private String mFileType;
    private String mDentryId;
    private String mParams;

    /**
     * @param conversationId im conversationId
     * @param fileType 文件类型
     * @param rType 请求类型
     * @param dentryId 文件最终节点id
     * @param params optional
     */
    public PersonTokenGetter(String conversationId, String rType, String fileType, String dentryId, String params) {
        // Mind the argument order: the second argument is the request type and the third the file
        // type, and only params may be empty.
        if (TextUtils.isEmpty(fileType)) {
            throw new IllegalArgumentException("fileType empty");
        }

        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversationId empty");
        }

        if (TextUtils.isEmpty(rType)) {
            throw new IllegalArgumentException("type empty");
        }

        if (TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("dentryId empty");
        }

        mConversationId = conversationId;
        mType = rType;
        mFileType = fileType;
        mDentryId = dentryId;
        mParams = params;
    }

    @Override
    public Observable<TokenInfo> getToken() {
        return Observable
                .create(new Observable.OnSubscribe<TokenRequestParams>() {
                    @Override
                    public void call(Subscriber<? super TokenRequestParams> subscriber) {
                        // Building the params has no error path of its own, so this stage emits
                        // one value and completes.
                        subscriber.onNext(genTokenRequestParams());
                        subscriber.onCompleted();
                    }
                })
                .flatMap(new Func1<TokenRequestParams, Observable<TokenInfo>>() {
                    @Override
                    public Observable<TokenInfo> call(final TokenRequestParams params) {
                        return Observable
                                .create(new Observable.OnSubscribe<TokenInfo>() {
                                    @Override
                                    public void call(Subscriber<? super TokenInfo> subscriber) {
                                        try {
                                            TokenInfo tokenInfo = postGetToken(params);
                                            // A null result and a result with an empty token are
                                            // both failures, so subscribers never receive a
                                            // TokenInfo without a token.
                                            if ((tokenInfo == null) || TextUtils.isEmpty(tokenInfo.token)) {
                                                subscriber.onError(
                                                        new TokenException("get conversation token null or field empty"));
                                                return;
                                            }

                                            subscriber.onNext(tokenInfo);
                                            subscriber.onCompleted();
                                        } catch (ProxyException e) {
                                            e.printStackTrace();

                                            // When the proxy reports an error code, that code
                                            // becomes the TokenException message; otherwise the
                                            // ProxyException is forwarded unchanged.
                                            if (!TextUtils.isEmpty(e.getErrorCode())) {
                                                subscriber.onError(new TokenException(e.getErrorCode()));
                                                return;
                                            }
                                            subscriber.onError(e);
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public TokenInfo getTokenSync() {
        TokenRequestParams params = genTokenRequestParams();

        try {
            // Unlike getToken, the result is returned unchecked, so it may lack a token.
            return postGetToken(params);
        } catch (ProxyException e) {
            e.printStackTrace();
            return null;
        }
    }

    private TokenRequestParams genTokenRequestParams() {
        TokenRequestParams params = new TokenRequestParams();
        params.mType = mType;
        // The file type travels as mBiz and the dentry id as mId; params is copied even when null.
        params.mBiz = mFileType;
        params.mId = mDentryId;

        params.mParams = mParams;
        return params;
    }

    private TokenInfo postGetToken(TokenRequestParams params) throws ProxyException {
        return new GetTokenDao(mConversationId).post(params);
    }

}
