/*
 * Hands out sessions for file transfer, choosing a session getter by conversation type and asking
 * it for a session from the server or from local storage. The getter factories are loaded through
 * the service loader once, when the enum singleton is created. Group file transfers and CNF
 * requests go only through these factories, while other conversations and PSP requests use a
 * lazily created PersonSessionGetter or OfficialSessionGetter. clear clears every getter and
 * factory but keeps the same instances for later calls.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.common.session.impl.OfficialSessionGetter;
import nd.sdp.android.im.core.common.session.impl.PersonSessionGetter;
import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.core.utils.LogUtils;
import nd.sdp.android.im.reconstruct.ISessionGetterFactory;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * <p>Description: session提供类 </p>
 */
public enum SessionProvider {
    instance;
    /**
     * Filled once in the constructor and only read afterwards; factory order decides which factory
     * answers when several return a getter.
     */
    private final List<ISessionGetterFactory> mGetterFactories;
    /**
     * Created on first use under the enum's lock and then reused; being volatile lets clear read
     * it without taking the lock.
     */
    private volatile PersonSessionGetter mPersonSessionGetter;
    private volatile OfficialSessionGetter mOfficialSessionGetter;

    SessionProvider() {
        mGetterFactories = new ArrayList<>();
        mGetterFactories.addAll(ServiceLoaderUtils.getFromServiceLoader(ISessionGetterFactory.class));
    }

    /**
     *
     * <p>Description: 获取session</p>
     * @param pValue
     * @param pIsServer
     * @return
     */
    public ISession getSessionByConversationId(String pValue, boolean pIsServer, ContentType pContentType) {
        // Returns null when the conversation is unknown or no factory supplies a group getter;
        // otherwise pIsServer chooses a server or a local lookup.
        ISessionGetter getter = getSessionGetter(pValue, pContentType);
        if(getter==null)return null;
        if (pIsServer) {
            return getter.getSessionFromSever(pValue);
        } else {
            return getter.getSessionFromLocal(pValue);
        }
    }

    private ISessionGetter getSessionGetter(String pValue, ContentType pContentType) {
        IConversation conversation = IMSDKConversationUtils.getConversation(pValue);
        if(conversation==null){
            return null;
        }
        // Only file content in group conversations goes to the factories; group conversations with
        // any other content type, and all non-group conversations, fall through to the person
        // getter.
        if(conversation.getEntityGroupTypeValue()==EntityGroupType.GROUP.getValue()&&pContentType== ContentType.FILE){
            ISessionGetter getter;
            for (ISessionGetterFactory factory : mGetterFactories) {
                getter = factory.getSessionGetter(EntityGroupType.GROUP);
                if (getter != null) {
                    return getter;
                }
            }
            // There is no fallback to the person getter here, so a group file transfer with no
            // factory configured gets no session.
            return null;
        }
        synchronized (this) {
            if(mPersonSessionGetter==null) {
                mPersonSessionGetter = new PersonSessionGetter();
            }
            return mPersonSessionGetter;
        }
    }

    public ISession getSessionForCNF(String pServiceCode, boolean pIsServer){
       ISessionGetter getter;
        //临时讨论组仅支持业务层配置后才能使用
        for (ISessionGetterFactory factory : mGetterFactories) {
            // The first factory that returns a CNF getter answers the request, and later factories
            // are not asked.
            getter = factory.getSessionGetter(EntityGroupType.CNF);
            if (getter != null) {
                if (pIsServer) {
                    return getter.getSessionFromSever(pServiceCode);
                } else {
                    return getter.getSessionFromLocal(pServiceCode);
                }
            }
        }
        return null;
    }

    public ISession getSessionForPsp(String pServiceCode, boolean pIsServer) {
        ISessionGetter getter;
        synchronized (this) {
            if (mOfficialSessionGetter == null) {
                mOfficialSessionGetter = new OfficialSessionGetter();
            }
            getter = mOfficialSessionGetter;
        }
        if (pIsServer) {
            return getter.getSessionFromSever(pServiceCode);
        } else {
            return getter.getSessionFromLocal(pServiceCode);
        }
    }

    /**
     * 清除本地会话缓存以及会话获取器
     */
    public void clear(){
        LogUtils.d("chatLog","clear session provider");
        // Getters and factories are cleared, not discarded, so later calls reuse the same
        // instances.
        if(mPersonSessionGetter!=null){
            mPersonSessionGetter.clear();
        }
        if(mOfficialSessionGetter!=null){
            mOfficialSessionGetter.clear();
        }
        for (ISessionGetterFactory factory : mGetterFactories) {
            factory.clear();
        }
    }
}
