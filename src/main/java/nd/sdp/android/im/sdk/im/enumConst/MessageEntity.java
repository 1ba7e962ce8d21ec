/*
 * Classifies a user or agent id string into a message entity kind. Empty ids give null, ids
 * starting with "A" or longer than 30 characters are anonymous, numeric ids in 1..MAX_USER_ID are
 * persons, and the rest are looked up in a shared concurrent map seeded with four fixed agent ids.
 * Agent-range ids that miss the map go to a callback loaded once through a service loader, and any
 * non-null answer is cached. getType does this synchronously, while getMessageEntityOb defers the
 * callback until subscription.
 */
package nd.sdp.android.im.sdk.im.enumConst;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.imsdk_api.IMessageEntityCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 消息实体类型
 */
public enum MessageEntity {
    PERSON(1),          // 单聊用户
    GROUP_MEMBER(2),    // 群用户
    PUBLIC_NUMBER(3),   // 公众号
    APP_AGENT(4),       // 应用的agent
    FRIEND_AGENT(5),    // 好友的agent
    GROUP_AGENT(6),     // 群agent
    PSP_AGENT(7),       // 云平台事件的agent
    FILE_ASSISTANT(8),  // 文件传输助手 assistant
    ANONYMOUS(9);       // 匿名用户

    /**
     * 用户实体类型与消息体类型对应表
     *
     * 示意: ["281474976720001", GROUP_AGENT]
     */
    private static ConcurrentHashMap<String, MessageEntity> mEntityMap = new ConcurrentHashMap<>();

    /**
     * Stays null when the service loader finds no implementation; agent-range ids not already in
     * the map then resolve to null.
     */
    private static IMessageEntityCallback mCallback;

    private int mValue;

    /**
     * Agent ids lie in this inclusive range; both lookups consult the callback only for ids inside
     * it.
     */
    public static final long MIN_AGENT_ID = 281474976710656L;
    public static final long MAX_AGENT_ID = 4222124650659840L;

    /**
     * Upper bound of plain user ids; isPersonalUser also requires the id to be positive.
     */
    public static final long MAX_USER_ID = 481036337151L;    // 用户ID范围: 1 ~ 481036337151(大约4810亿)

    public static final String FRIEND_AGENT_URI = "281474976720002";    // 好友AgentID
    public static final String GROUP_AGENT_URI = "281474976720001";     // 群组AgentID
    public static final String PSP_AGENT_URI = "281474976720009";       // pspAgentID
    public static final String FILE_ASSISTANT_URI = "281474976720003";  // 文件传输助手assistant

    static {
        // 好友Agent
        mEntityMap.put(FRIEND_AGENT_URI, FRIEND_AGENT);
        // 群组Agent
        mEntityMap.put(GROUP_AGENT_URI, GROUP_AGENT);
        // PSP Agent
        mEntityMap.put(PSP_AGENT_URI, PSP_AGENT);
        // 文件传输助手 assistant
        mEntityMap.put(FILE_ASSISTANT_URI, FILE_ASSISTANT);

        // Only the first loaded callback is kept; further implementations are ignored.
        List<IMessageEntityCallback> callbacks = ServiceLoaderUtils.getFromServiceLoader(IMessageEntityCallback.class);
        if(!callbacks.isEmpty()){
            mCallback = callbacks.get(0);
        }
    }

    MessageEntity(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     *  推荐使用异步接口获取用户类型
     *  获取用户类型 - 可能会有网络请求
     *
     *  详见 getMessageEntityOb 方法
     */
    @Deprecated
    public static MessageEntity getType(String uri) {
        // uri为空
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // 匿名uri
        if ( uri.startsWith("A") || uri.length() > 30) {
            return ANONYMOUS;
        }
        // 普通用户uri
        if (isPersonalUser(uri)) {
            return PERSON;
        }

        // 在缓存表中查找该uri类型
        MessageEntity type = mEntityMap.get(uri);
        if (type != null) {
            return type;
        }

        // agent范围内的uri通过回调查找类型
        long longUri = getLong(uri);
        // A non-numeric id parses to 0, falls outside the range and returns null.
        if (longUri >= MIN_AGENT_ID && longUri <= MAX_AGENT_ID) {
            type = mCallback == null ? null : mCallback.getEntity(uri);
            if (type != null) {
                mEntityMap.put(uri, type);
            }
        }

        // 未找到类型的uri
        return type;
    }

    /**
     * Parse failures, including null input, are logged and turned into 0, which callers treat as
     * neither a user nor an agent id.
     */
    private static long getLong(String data) {
        try {
            return Long.parseLong(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     *  获取用户类型 - 异步接口
     *
     *  @param uri 用户标识
     *  @param switchThread 是否在IO线程查询并在主线程回调
     *  @return 用户类型
     */
    public static Observable<MessageEntity> getMessageEntityOb(final String uri, boolean switchThread) {
        // uri为空
        if (TextUtils.isEmpty(uri)) {
            return Observable.just(null);
        }

        // 匿名uri
        if ( uri.startsWith("A") || uri.length() > 30) {
            return Observable.just(ANONYMOUS);
        }
        // 普通用户uri
        if (isPersonalUser(uri)) {
            return Observable.just(PERSON);
        }

        // 在缓存表中查找该uri类型
        MessageEntity type = mEntityMap.get(uri);

        if (type != null) {
            return Observable.just(type);
        }

        // 不在agent范围内的uri
        long longUri = getLong(uri);
        // Ids outside the agent range resolve at once to null without touching the callback.
        if (longUri < MIN_AGENT_ID || longUri > MAX_AGENT_ID){
            return Observable.just(null);
        }

        // The callback's getEntityForce runs only when the observable is subscribed, once per
        // subscription; a found type is cached before being emitted.
        Observable<MessageEntity> ob = Observable.create(new Observable.OnSubscribe<MessageEntity>() {
            @Override
            public void call(Subscriber<? super MessageEntity> subscriber) {
                MessageEntity type = mCallback == null ? null : mCallback.getEntityForce(uri);
                if (type != null) {
                    mEntityMap.put(uri, type);
                }
                subscriber.onNext(type);
                subscriber.onCompleted();
            }
        });

        if (!switchThread) {
            return ob;
        }

        // With switchThread, the lookup runs on the shared IO scheduler and results arrive on the
        // Android main thread; without it everything runs on the subscribing thread.
        return ob.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户实体(单聊用户和群成员)
     * 获取用户类型 - 可能会有网络请求
     *
     * @param argUri 用户标识
     * @param argIsGroup 是否是群成员
     * @return 用户类型 - 可能会发生网络请求
     *
     * 此接口即将过期，请使用异步接口 getMessageEntityOb(final String uri, boolean switchThread)
     */
    @Deprecated
    public static MessageEntity getType(final String argUri, final boolean argIsGroup) {
        // The group flag is ignored; both overloads give the same result.
        return getType(argUri);
    }

    /**
     * 用户是否是普通用户（即uid）
     * @param argUri 用户标识
     * @return 用户是否是普通用户（即uid）
     */
    public static boolean isPersonalUser(final String argUri) {
        long id = getLong(argUri);
        return (id <= MAX_USER_ID && id > 0);
    }

    /**
     * 获取用户类型（无网络请求）
     * @param argInt 用户类型值
     * @return 用户类型
     */
    public static MessageEntity getTypeByInt(final int argInt) {
        for (MessageEntity entity : MessageEntity.values()) {
            if (entity.getValue() == argInt) {
                return entity;
            }
        }
        // Unknown values fall back to APP_AGENT rather than null.
        return APP_AGENT;
    }
}
