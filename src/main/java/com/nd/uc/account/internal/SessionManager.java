/*
 * Keeps one cached session for the verification-code calls, fetching a new one when none is
 * cached, when it is older than fifteen minutes, or when a refresh is forced. beginTransaction
 * fetches a fresh session on an RxJava io thread, then renews it by its old id every twelve
 * minutes until endTransaction unsubscribes and clears the cache. A network interceptor added
 * through addSessionInterceptorToClientResource catches UC/INVALID_SESSION_ID errors and fetches a
 * new session. When resending is allowed, it also rewrites the request's session id in the URL or
 * JSON body and sends the request once more. Reads and writes of mSession and its timestamp are
 * guarded by the SessionManager class lock.
 */
package com.nd.uc.account.internal;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedJson;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ISession;
import com.nd.uc.account.interfaces.ISessionManager;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.SessionApiRepository;
import com.nd.uc.account.internal.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SessionManager implements ISessionManager {

    private static final String TAG = SessionManager.class.getSimpleName();

    /**
     * session 有效期 15分钟，过期之后手动重新获取一次
     */
    private static final long SESSION_PERIOD_OF_VALIDITY = 15 * 60 * 1000;

    /**
     * Renewals every 12 minutes land three minutes before the 15-minute validity window checked by
     * isSessionExpired would lapse.
     */
    private static final long SESSION_AUTO_REFRESH = 12; //session 自动更新间隔时间 单位 min

    /**
     * Holds the renewal timer started by beginTransaction. A non-null, still-subscribed value
     * means a transaction is open.
     */
    private Subscription transactionSubscribe;

    /**
     * Cached session shared by all callers; null before the first fetch and after endTransaction.
     */
    private Session mSession;

    /**
     * 记录session创建的时间
     */
    private long sessionCreatedTime;

    private final SessionApiRepository mSessionApiRepository;

    public SessionManager() {
        mSessionApiRepository = NdUcDagger.instance.getApiRepositoryCmp().getSessionApiRepository();
    }

    /**
     * 开启事务
     * 开启事务时，开启定时器，定间隔续期session
     *
     * @param extras
     */
    @Override
    public void beginTransaction(Map<String, Object> extras) {
        Logger.i(TAG, "开启事务");
        // Any running timer is cancelled first, so at most one renewal chain runs per manager.
        if ((transactionSubscribe != null) && !transactionSubscribe.isUnsubscribed()) {
            Logger.i(TAG, "开启事务——结束计数器");
            transactionSubscribe.unsubscribe();
        }
        // The outer callable forces a new session. flatMap then starts an inner stream that renews
        // by the old session id in an endless loop.
        transactionSubscribe = Observable.fromCallable(new Callable<Session>() {
            @Override
            public Session call() throws Exception {
                return getSession(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Session, Observable<Session>>() {
                    @Override
                    public Observable<Session> call(Session session) {
                        // delaySubscription followed by repeat makes each renewal wait 12 minutes
                        // and then resubscribe. Renewals therefore occur roughly 12, 24 and 36
                        // minutes after the initial fetch, and so on.
                        return Observable.fromCallable(new Callable<Session>() {
                            @Override
                            public Session call() throws Exception {
                                Logger.i(TAG, "续期Session");
                                return refreshSessionByOldSessionId();
                            }
                        })
                                .delaySubscription(SESSION_AUTO_REFRESH, TimeUnit.MINUTES)
                                .repeat();
                    }
                })
                .subscribe(new Action1<Session>() {

                    // Renewal counter starting at 1, used only in the log message.
                    int time = 1;

                    @Override
                    public void call(Session session) {
                        Logger.i(TAG, "第" + time + "次续期Session");
                        time++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error from the first fetch or from any renewal terminates the chain.
                        // It is only logged, and nothing renews the session until beginTransaction
                        // runs again.
                        Logger.w(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * 结束事务
     *
     * @param extras
     */
    @Override
    public void endTransaction(Map<String, Object> extras) {
        Logger.i(TAG, "结束事务");
        // The session and timestamp are cleared only while a live timer exists. If the chain has
        // already ended, for example through an error, the cached session is kept.
        if ((transactionSubscribe != null) && !transactionSubscribe.isUnsubscribed()) {
            if ((transactionSubscribe != null) && !transactionSubscribe.isUnsubscribed()) {
                Logger.i(TAG, "结束事务——结束计时器");
                transactionSubscribe.unsubscribe();
            }
            synchronized (SessionManager.class) {
                mSession = null;
                clearSessionCreatedTime();
            }
        }
    }

    //续期session
    private Session refreshSessionByOldSessionId() throws NdUcSdkException {
        // Renewal needs a cached session id. With none cached it throws, which ends the renewal
        // chain.
        synchronized (SessionManager.class) {
            if (mSession == null) {
                throw new NdUcSdkException(new IllegalArgumentException());
            }
            mSession = mSessionApiRepository.refreshSessionByOldSessionId(mSession.getSessionId());
            // Restarts the 15-minute validity window from the moment of renewal.
            recordSessionCreatedTime();
            return mSession;
        }
    }

    @Override
    public Session getSession() throws NdUcSdkException {
        return getSession(false);
    }

    @Override
    public String getIdentifyCodeUri() throws NdUcSdkException {
        // Uses the cached session, fetching one first if none is valid.
        return mSessionApiRepository.getIdentifyCodeUri(getSession().getSessionId());
    }

    @Override
    public ISession refreshSession() throws NdUcSdkException {
        // Always fetches a new session and replaces the cached one.
        return getSession(true);
    }

    public Session getSession(boolean forceRefresh) throws NdUcSdkException {
        synchronized (SessionManager.class) {
            // Example: a session recorded at t=0 stays in use through t=900000 ms. At t=900001 ms
            // it counts as expired and a new one is fetched.
            if (forceRefresh || (mSession == null) || isSessionExpired()) {
                Session session = mSessionApiRepository.getSession();
                if (session == null) {
                    // A null fetch is reported as an error, leaving the previous cached session
                    // and timestamp unchanged.
                    throw new NdUcSdkException("NDUC/RESPONSE_NULL_ERROR");
                }
                mSession = session;
                recordSessionCreatedTime();
            }
            return mSession;
        }
    }

    private void recordSessionCreatedTime() {
        sessionCreatedTime = System.currentTimeMillis();
    }

    private void clearSessionCreatedTime() {
        // Resetting to zero makes isSessionExpired return true on any later check, since the
        // current time exceeds 0 + 900000.
        sessionCreatedTime = 0L;
    }

    private boolean isSessionExpired() {
        long currentTime = System.currentTimeMillis();
        return currentTime > sessionCreatedTime + SESSION_PERIOD_OF_VALIDITY;
    }

    /**
     * The session is refreshed on an invalid-session error either way. resendRequest only decides
     * whether the failed request is then sent again.
     */
    public void addSessionInterceptorToClientResource(ClientResource resource,
                                                      final boolean resendRequest) {
        resource.getNetworkInterceptors().add(new Interceptor() {
            @Override
            public HttpResponse intercept(Chain chain) throws ResourceException {
                NetworkRequest networkRequest = chain.getNetworkRequest();
                HttpResponse httpResponse;
                try {
                    httpResponse = chain.proceed(networkRequest);
                } catch (ResourceException e) {
                    ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
                    // Errors with no extra info or with any other code pass through unchanged.
                    if (errorInfo == null) {
                        throw e;
                    }
                    String errorCode = errorInfo.getCode();
                    // 判断是否是session错误
                    if (!"UC/INVALID_SESSION_ID".equals(errorCode)) {
                        throw e;
                    }

                    // 重新获取session
                    Session newSession;
                    try {
                        newSession = getSession(true);
                    } catch (NdUcSdkException e2) {
                        // If fetching a new session fails, the original session error is rethrown
                        // rather than the fetch error.
                        throw e;
                    }

                    // 是否要重新发送请求
                    if (!resendRequest) {
                        throw e;
                    }
                    // 重新发送
                    String sessionId = newSession.getSessionId();
                    String url = networkRequest.getUrl();
                    // Requests carrying the id in a /sessions/ path segment get the URL rewritten;
                    // all others get session_id set in their JSON body.
                    if (url.contains("/sessions/")) {
                        resetSessionInUrl(networkRequest, sessionId);
                    } else {
                        resetSessionInBody(networkRequest, sessionId);
                    }

                    // There is a single retry; an error from this second proceed propagates to the
                    // caller.
                    httpResponse = chain.proceed(networkRequest);
                }
                return httpResponse;
            }
        });
    }

    private void resetSessionInBody(NetworkRequest request, String newSessionId) {
        TypedOutput typedOutput = request.getOutput();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The current body is written out, parsed as UTF-8 JSON into a map, its session_id set
            // or replaced, and rebuilt as TypedJson. On IOException the request keeps its old
            // body.
            typedOutput.writeTo(baos);

            Map map = JsonUtils.json2map(baos.toString("UTF-8"));
            map.put("session_id", newSessionId);
            String newBody = JsonUtils.map2jsonStr(map);
            request.output(new TypedJson(newBody));
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void resetSessionInUrl(NetworkRequest request, String newSessionId) {
        String url = request.getUrl();

        // Replaces each /sessions/<word characters>/ segment, for example /sessions/abc123/
        // becomes /sessions/<new id>/.
        url = url.replaceAll("/sessions/\\w+/", "/sessions/" + newSessionId + "/");
        request.resetUrl(url);
    }

    @Override
    public void sendEmailCode(int codeFunctionType, String email,
                              String extUrl) throws NdUcSdkException {
        // Session-bound calls send the current session id, fetching a session if needed.
        // checkSmsCode and checkEmailCode below send none.
        String sessionId = getSession().getSessionId();
        mSessionApiRepository.sendEmailCode(codeFunctionType, email, extUrl, sessionId);
    }

    @Override
    public void sendSmsCode(int codeFunctionType, String mobile, String dialingCode,
                            Map<String, Object> options) throws NdUcSdkException {
        String sessionId = getSession().getSessionId();
        mSessionApiRepository.sendSmsCode(codeFunctionType, mobile, dialingCode, sessionId, options);
    }

    @Override
    public void validIdentifyCode(String code) throws NdUcSdkException {
        String sessionId = getSession().getSessionId();
        mSessionApiRepository.validIdentifyCode(code, sessionId);
    }

    @Override
    public void checkSmsCode(String mobile, String dialingCode, int codeFuncType,
                             Map<String, Object> options) throws NdUcSdkException {
        mSessionApiRepository.checkSmsCode(mobile, dialingCode, codeFuncType, options);
    }

    @Override
    public void checkEmailCode(String email, String codeStr, int codeFuncType,
                               Map<String, Object> options) throws NdUcSdkException {
        mSessionApiRepository.checkEmailCode(email, codeStr, codeFuncType, options);
    }
}
