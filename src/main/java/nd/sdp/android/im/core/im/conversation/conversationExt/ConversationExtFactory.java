/*
 * Keeps two lookup tables for conversation extensions. One maps a public extension interface to
 * the concrete AbstractConversationExt class behind it, and the other maps an extension key string
 * to that class. The enum singleton fills both at construction with seven built-in pairs, then
 * lets every IConversationExtMapper found through the service loader add its own entries.
 * createConversationExt turns an interface into a fresh instance, and createConversationExtByKey
 * turns a stored key back into a class.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.reconstruct.IConversationExtMapper;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Receipt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Split;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

/**
 * IConversationExt 接口与数据存储对象的映射管理
 */
public enum ConversationExtFactory {
    INSTANCE;

    /**
     * Maps an interface to its implementation class; written by addMap and by the loaded mappers.
     */
    private ConcurrentHashMap<Class<? extends IConversationExt>, Class<? extends AbstractConversationExt>> mInterfaceMap;
    /**
     * Maps the key returned by getKey of a fresh instance to the class registered for it. addMap
     * stores the implementation class here.
     */
    private ConcurrentHashMap<String, Class<? extends IConversationExt>> mString2InterfaceMap;

    ConversationExtFactory() {
        mInterfaceMap = new ConcurrentHashMap<>();
        mString2InterfaceMap = new ConcurrentHashMap<>();

        // Each call instantiates the class once to learn its key, so every registered class needs
        // an accessible no-argument constructor.
        addMap(IConversationExt_Up.class, ConversationExt_Up.class);
        addMap(IConversationExt_Draft.class, ConversationExt_Draft.class);
        addMap(IConversationExt_NoDisturb.class, ConversationExt_NoDisturb.class);
        addMap(IConversationExt_Receipt.class, ConversationExt_Receipt.class);
        addMap(IConversationExt_EndTime.class, ConversationExt_EndTime.class);
        addMap(IConversationExt_Split.class, ConversationExt_Split.class);
        addMap(IConversationExt_Remind.class, ConversationExt_Remind.class);

        List<IConversationExtMapper> mappers =
                ServiceLoaderUtils.getFromServiceLoader(IConversationExtMapper.class);

        // Mappers write into the maps directly, so the duplicate check in addMap does not apply
        // and they may replace built-in entries.
        for (IConversationExtMapper mapper : mappers) {
            mapper.addMap(mInterfaceMap);
            mapper.addExtKeyMap(mString2InterfaceMap);
        }

    }

    /**
     * 根据会话附加属性的类型创建实例
     *
     * @param extension 会话附加属性的类型
     * @return 当前实现对应的实例
     */
    public IConversationExt createConversationExt(Class<? extends IConversationExt> extension) {
        // Returns null for a null argument, an unregistered interface, or a class that fails to
        // instantiate. Otherwise it returns a new instance on every call, with no conversation id
        // set.
        if (extension == null) {
            return null;
        }
        Class<? extends AbstractConversationExt> extClass = mInterfaceMap.get(extension);
        if (extClass != null) {
            try {
                return extClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 根据 key 获取会话附加属性的类型
     *
     * @param key 扩展类型的 key
     * @return 对应的类型，没有则为 null
     */
    public Class<? extends IConversationExt> createConversationExtByKey(String key) {
        // A null key, or a key nobody registered, gives null.
        if (key == null) {
            return null;
        }

        return mString2InterfaceMap.get(key);
    }

    /**
     * 增加 IConversationExt 自扩展类型与数据对象的映射关系
     *
     * @param extension    自扩展类型
     * @param obtainEntity 数据对象
     * @return true 表示成功
     */
    public boolean addMap(Class<? extends IConversationExt> extension,
                          Class<? extends AbstractConversationExt> obtainEntity) {
        if (extension == null || obtainEntity == null) {
            return false;
        }

        // The first registration for an interface wins; later attempts return false and change
        // nothing.
        if (mInterfaceMap.containsKey(extension)) {
            return false;
        }
        // The interface entry is stored before instantiation. If newInstance then fails, the
        // interface stays registered, the key map gets no entry, and false is returned.
        mInterfaceMap.put(extension, obtainEntity);
        try {
            AbstractConversationExt ext = obtainEntity.newInstance();
            mString2InterfaceMap.put(ext.getKey(), obtainEntity);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

}
