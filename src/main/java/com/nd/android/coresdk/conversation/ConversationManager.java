/*
 * Keeps an in-memory cache of conversations backed by the conversation table through
 * ConversationDbOperator, and publishes that cache to subscribers as a list. The constructor
 * resets the global uid to 0 and fills the cache with up to 200 stored conversations. Lookups by
 * id or by chatter URI scan the cache first, then scan again while holding the cache lock, and
 * only then query the database, adding any row found to the cache. mCallback is handed to the
 * ObservableList and is also fired by triggerChangeList; it pushes the whole list into a
 * BehaviorSubject that getConversations exposes with debouncing. Removal clears the conversation's
 * messages, drops it from the cache and the database, and notifies two listener lists loaded from
 * the service loader.
 */
package com.nd.android.coresdk.conversation;

import android.database.DataSetObserver;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.ObservableList;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.contact.ContactTypeManager;
import com.nd.android.coresdk.contact.interfaces.IContactType;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.conversation.interfaces.OnConversationDeleteListener;
import com.nd.android.coresdk.conversation.interfaces.OnConversationRemovedListener;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.android.coresdk.service.ConversationService;
import com.nd.android.coresdk.transportLayer.request.QueryPartnerReadCursorHelp;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 会话管理器
 * <p>管理用户IMSDK中所有的会话</p>
 */
public class ConversationManager implements Removable, ConversationService {
    private static final String TAG = "ConversationManager";

    /**
     * Emits the live mConversations object itself, not a copy, so subscribers receive the same
     * list instance the manager keeps mutating.
     */
    private DataSetObserver mCallback = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            mListPublishSubject.onNext(mConversations);
        }
    };

    //同时作为会话缓存的同步锁
    private final ObservableList<IIMConversation> mConversations = new ObservableList<>(mCallback);
    /**会话列表对象*/
    private BehaviorSubject<List<IIMConversation>> mListPublishSubject = BehaviorSubject.create();

    /**
     * Both listener lists are filled once in the constructor and never changed afterwards.
     * Removed-listeners receive a single id, while delete-listeners receive a local id and a
     * server id, either of which may be null.
     */
    private final List<OnConversationRemovedListener> mRemovedListener = new ArrayList<>();
    private final List<OnConversationDeleteListener> mDeleteListeners = new ArrayList<>();

    public static ConversationManager getInstance() {
        return Instance.get(ConversationManager.class);
    }

    /**
     * The cache is cleared before addAll, so after construction it holds exactly the database
     * result: rows with a non-zero time, capped at 200.
     */
    private ConversationManager() {
        ChatLog.d(TAG, "ConversationManager: new instance");
        IMSDKGlobalVariable.setUid(0L);

        synchronized (mConversations) {

            final List<IIMConversation> recentConversations = ConversationDbOperator.getAllConversation(200);
            mConversations.clear();
            mConversations.addAll(recentConversations);
        }

        mRemovedListener.addAll(ServiceLoaderUtils.getFromServiceLoader(OnConversationRemovedListener.class));
        mDeleteListeners.addAll(ServiceLoaderUtils.getFromServiceLoader(OnConversationDeleteListener.class));
    }

    /**
     * 获取所有会话，首次立即发送，之后的变更做防抖处理
     * @return 会话列表
     */
    public Observable<List<IIMConversation>> getConversations() {
        // first() delivers the value the BehaviorSubject replays, or waits for the first push if
        // none exists yet. A second subscription skips that same replayed value and debounces
        // later pushes by 500 ms. For example, changes at 0, 100 and 300 ms after the first
        // emission produce a single emission at about 800 ms.
        Observable<List<IIMConversation>> observableRecentConversations = mListPublishSubject.asObservable();
        observableRecentConversations = observableRecentConversations.first()
                .mergeWith(observableRecentConversations
                        .skip(1)
                        .debounce(500, TimeUnit.MILLISECONDS));
        // Buffers emissions for slow consumers instead of failing on backpressure.
        return observableRecentConversations.onBackpressureBuffer();
    }

    @Override
    public IIMConversation getConversation(String localOrServerId) {
        if (TextUtils.isEmpty(localOrServerId)) {
            return null;
        }

        // Double-checked lookup: the second scan under the lock stops two threads that both miss
        // the cache from each loading and adding the same row. A database miss gives null, and
        // addConversation ignores null, so nothing is cached.
        IIMConversation cacheResult = getConversationFromCache(localOrServerId);
        if (cacheResult == null) {
            synchronized (mConversations) {
                cacheResult = getConversationFromCache(localOrServerId);
                if (cacheResult == null) {
                    cacheResult = ConversationDbOperator.getConversation(localOrServerId);
                    addConversation(cacheResult);
                }
            }
        }
        return cacheResult;
    }

    @Override
    public boolean removeConversation(String id) {
        if(TextUtils.isEmpty(id)){
            return false;
        }
        String server = null;
        IIMConversation cacheConversation = getConversationFromCache(id);
        // Cached case: after deleting, id and server are replaced by the bean's local and server
        // ids. Both listener kinds therefore get the stored ids, whichever form the caller passed.
        if (cacheConversation != null) {
            //如果当前会话中有最后一条消息，都要调用已读接口
            IMessage message = cacheConversation.getConversationLastMessage();
            if (message != null) {
                IMCore.instance.getMessageService().markMessageRead((ISendMessage) message);
            }

            IMConversationImpl dbConversation = (IMConversationImpl) cacheConversation;
            dbConversation.deleteAllMessageAndExtraInfo();

            //保持缓存和数据库一致
            mConversations.remove(cacheConversation);
            ConversationDbOperator.deleteConversation(id);
            ConversationBean bean = dbConversation.getBean();
            server = bean.getConversationId();
            id = bean.getLocalConversationId();
            notifyConversationDeleted(id);
        } else {
            notifyConversationDeleted(id);

            if (id.contains("_")) {
                // local conversation Id
                server = null;
            } else {
                server = id;
                id = null;
            }
        }

        for (OnConversationDeleteListener listener : mDeleteListeners) {
            listener.onDelete(id, server);
        }
        return true;
    }

    private void notifyConversationDeleted(String id) {
        for (OnConversationRemovedListener listener : mRemovedListener) {
            listener.remove(id);
        }
    }

    @Override
    public List<IIMConversation> getAllRecentConversations() {
        // Returns a snapshot copy, so callers can iterate it while the cache changes.
        final List<IIMConversation> result = new ArrayList<>();
        result.addAll(mConversations);
        return result;
    }


    @Override
    public IIMConversation createConversation(String conversationId, String chatter,
                                              int entityGroupType, int... contactTypes) {
        if (TextUtils.isEmpty(chatter)) {
            ChatLog.w(TAG, "createConversation error: contact id is null");
            return null;
        }

        IIMConversation result = getConversation(conversationId);
        if (result != null) {
            return result;
        }

        synchronized (mConversations) {
            // Re-checked under the lock; getConversation takes the same lock again, which is
            // allowed because synchronized is reentrant.
            result = getConversation(conversationId);
            if (result != null) {
                return result;
            }

            final ConversationBean bean = new ConversationBean(conversationId, chatter, entityGroupType);

            // An explicit contact type wins, and only its first element is used. Without one, the
            // type is looked up from the chatter URI only for entity group type 0, and it is left
            // unset when no type matches.
            if (contactTypes == null || contactTypes.length == 0) {
                if (entityGroupType == 0) {
                    IContactType singleType = Instance.get(ContactTypeManager.class).getTypeByUri(chatter);
                    if (singleType != null) {
                        bean.setContactType(singleType.getType());
                    }
                }
            } else {
                bean.setContactType(contactTypes[0]);
            }

            result = IMConversationImpl.createInstance(bean);
            if(null != result){
                addConversation(result);
                if (result instanceof IMConversationImpl) {
                    // Only IMConversationImpl instances are saved, and saveOrUpdateConversation
                    // also skips beans that report they need no saving.
                    ConversationDbOperator.saveOrUpdateConversation((IMConversationImpl) result);
                }
            }
        }

        return result;
    }

    private void addConversation(IIMConversation conversation){
        // Work happens only when addIfAbsent reports the conversation as newly added, so a
        // duplicate triggers neither the log nor a read-cursor query.
        if (conversation != null && mConversations.addIfAbsent(conversation)) {
            ChatLog.d("ConversationTransfer", "addConversation: " + conversation.getConversationId());
            //query the partner's read cursor for single chats with personal users
            if ((conversation.getEntityGroupTypeValue() == 0) &&
                    IMSDKMessageUtils.isPersonalUser(conversation.getChatterURI())) {
                QueryPartnerReadCursorHelp.queryReadCursor(conversation.getConversationId(),
                        conversation.getChatterURI());
            }
        }
    }

    @Override
    public IIMConversation getConversationByUri(String uri, int entityGroupType) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        // Same double-checked pattern as getConversation, keyed on chatter URI and entity group
        // type.
        IIMConversation conversation = getConversationByUriFromCache(uri, entityGroupType);
        if (conversation == null) {
            synchronized (mConversations) {
                conversation = getConversationByUriFromCache(uri, entityGroupType);
                if (conversation == null) {
                    conversation = ConversationDbOperator.getConversationByUri(uri, entityGroupType);
                    addConversation(conversation);
                }
            }
        }

        return conversation;
    }

    public IIMConversation getConversationByUriFromCache(String uri, int entityGroupType) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        // Linear scan without the lock. It returns the first conversation whose chatter URI and
        // group type both match, skipping null entries.
        IIMConversation result = null;
        if(!mConversations.isEmpty()){
            for (IIMConversation conversation : mConversations) {
                if (conversation ==null){
                    continue;
                }
                if (uri.equals(conversation.getChatterURI()) &&
                        conversation.getEntityGroupTypeValue() == entityGroupType) {
                    result = conversation;
                    break;
                }
            }
        }

        return result;
    }

    public void triggerChangeList() {
        // Republishes the current list even when the list itself has not been modified.
        mCallback.onChanged();
    }

    /**
     * 获取所有的客服会话
     * @return 客服会话列表
     */
    public List<IIMConversation> getAllAgentConversation(){
        final List<IIMConversation> result = new ArrayList<>();
        // Reads from the database, not the cache, so the result can include conversations that are
        // not cached.
        result.addAll(ConversationDbOperator.getAllAgentConversation(200));
        return result;
    }

    public void clear() {
        // Empties only the cache; database rows are kept.
        mConversations.clear();
    }

    @Deprecated
    public void updateConversationId(String oldId,IMConversationImpl conversation) {
    }

    /**
     * 批量获取会话的阅读游标
     */
    public void getPartnerReadCursorBatch() {
        // Works on a snapshot and collects only single chats (group type 0) with personal-user
        // chatters. The batch query is still sent when the cache is non-empty but nothing
        // qualifies, in which case partnerInfos is empty.
        List<IIMConversation> conversations = getAllRecentConversations();
        if (!conversations.isEmpty()) {
            List<PartnerInfo> partnerInfos = new ArrayList<>();
            for (IIMConversation conversation : conversations) {
                if ((conversation.getEntityGroupTypeValue() == 0) &&
                        IMSDKMessageUtils.isPersonalUser(conversation.getChatterURI())) {
                    partnerInfos.add(new PartnerInfo(conversation.getConversationId(), conversation.getChatterURI()));
                }
            }

            QueryPartnerReadCursorHelp.queryReadCursorBatch(partnerInfos);
        }
    }

    public IIMConversation getConversationFromCache(String localOrServerId) {
        if (TextUtils.isEmpty(localOrServerId)) {
            return null;
        }

        // Compares case-insensitively against both the server id and the local id. The cast
        // assumes every cached element is an IMConversationImpl.
        for (IIMConversation cacheConversation : mConversations) {
            IMConversationImpl dbConversation = (IMConversationImpl) cacheConversation;
            ConversationBean bean = dbConversation.getBean();
            if (localOrServerId.equalsIgnoreCase(bean.getConversationId()) ||
                    localOrServerId.equalsIgnoreCase(bean.getLocalConversationId())) {
                return cacheConversation;
            }
        }

        return null;
    }
}
