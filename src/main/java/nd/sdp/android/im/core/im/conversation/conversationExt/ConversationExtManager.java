package nd.sdp.android.im.core.im.conversation.conversationExt;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.nd.android.coresdk.common.Instance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.conversation.ConversationExtDBOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 一个会话的扩展属性管理：缓存该会话的各类扩展属性，并负责存取数据库（conversationExt表，值为属性的json）
 */
public class ConversationExtManager {

    private final String mConversationId;

    /**
     * key(如 "DRAFT") -> 扩展属性
     */
    private final Map<String, IConversationExt> mExtMap = new ConcurrentHashMap<>();

    /**
     * Emits (ext, true) after a save and (ext, false) after a delete.
     */
    private final PublishSubject<Pair<IConversationExt, Boolean>> mExtSubject = PublishSubject.create();

    public ConversationExtManager(String conversationId) {
        mConversationId = conversationId;
    }

    /**
     * 获取某类扩展属性。还没有时按类型新建一个（不缓存，saveOrUpdate后才存库并缓存）
     *
     * @param key 扩展属性的类型
     * @return 扩展属性，类型没有注册时为null
     */
    public IConversationExt getExtraInfo(Class<? extends IConversationExt> key) {
        IConversationExt ext = getExtraInfoByKeyClass(key);
        if (ext != null) {
            return ext;
        }
        ext = ConversationExtFactory.INSTANCE.createConversationExt(key);
        if (ext == null) {
            return null;
        }
        ((AbstractConversationExt) ext).setConversationId(mConversationId);
        return ext;
    }

    /**
     * 按key获取已有的扩展属性，不会新建
     *
     * @param key 扩展属性的key，如 "AT"、"DRAFT"
     * @return 扩展属性，没有时为null
     */
    public IConversationExt getExtraInfoByKey(String key) {
        if (key == null) {
            return null;
        }
        return mExtMap.get(key);
    }

    /**
     * 保存扩展属性（存库并更新缓存）
     *
     * @param ext 扩展属性
     * @return 是否保存成功
     */
    public boolean saveOrUpdate(IConversationExt ext) {
        if (!(ext instanceof AbstractConversationExt) || ext.getKey() == null) {
            return false;
        }
        AbstractConversationExt extImpl = (AbstractConversationExt) ext;
        extImpl.setConversationId(mConversationId);
        ConversationExt holder = new ConversationExt();
        holder.setConversationIdAndKey(mConversationId, ext.getKey());
        holder.setValue(new Gson().toJson(ext));
        Instance.get(ConversationExtDBOperator.class).saveOrUpdate(holder);
        mExtMap.put(ext.getKey(), ext);
        extImpl.doAfterUpdate();
        mExtSubject.onNext(new Pair<>(ext, true));
        return true;
    }

    /**
     * 删除扩展属性（删库并移出缓存）
     *
     * @param ext 扩展属性
     * @return 是否删除成功
     */
    public boolean delete(IConversationExt ext) {
        if (!(ext instanceof AbstractConversationExt) || ext.getKey() == null) {
            return false;
        }
        ConversationExt holder = new ConversationExt();
        holder.setConversationIdAndKey(mConversationId, ext.getKey());
        Instance.get(ConversationExtDBOperator.class).delete(holder);
        mExtMap.remove(ext.getKey());
        ((AbstractConversationExt) ext).doAfterUpdate();
        mExtSubject.onNext(new Pair<>(ext, false));
        return true;
    }

    /**
     * 会话被删除时，删除需要随会话删除的扩展属性
     */
    public void deleteOnConversationRemoved() {
        List<IConversationExt> exts = new ArrayList<>(mExtMap.values());
        for (IConversationExt ext : exts) {
            if (ext.isNeedDeleteOnConversationRemoved()) {
                delete(ext);
            }
        }
    }

    /**
     * 加入从数据库读出的扩展属性记录
     *
     * @param conversationExt 数据库记录
     */
    public void addExt(ConversationExt conversationExt) {
        // The key map holds the implementation classes.
        Class<? extends IConversationExt> type =
                ConversationExtFactory.INSTANCE.createConversationExtByKey(conversationExt.getKey());
        if (type == null || !AbstractConversationExt.class.isAssignableFrom(type)) {
            return;
        }
        AbstractConversationExt extImpl;
        try {
            extImpl = (AbstractConversationExt) type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        IConversationExt ext = extImpl;
        extImpl.fromJson(conversationExt.getValue());
        // The record may have been stored under the local id of the conversation.
        extImpl.setConversationId(mConversationId);
        mExtMap.put(ext.getKey(), ext);
    }

    /**
     * 某类扩展属性的变化：先发当前值，之后每次保存(true)或删除(false)都发一次
     *
     * @param key 扩展属性的类型
     * @return 扩展属性及是否存在
     */
    @SuppressWarnings("unchecked")
    public <R extends IConversationExt> Observable<Pair<R, Boolean>> getExtObsavble(final Class<R> key) {
        IConversationExt current = getExtraInfoByKeyClass(key);
        Observable<Pair<R, Boolean>> changes = mExtSubject
                .filter(new Func1<Pair<IConversationExt, Boolean>, Boolean>() {
                    @Override
                    public Boolean call(Pair<IConversationExt, Boolean> pair) {
                        return key.isInstance(pair.first);
                    }
                })
                .map(new Func1<Pair<IConversationExt, Boolean>, Pair<R, Boolean>>() {
                    @Override
                    public Pair<R, Boolean> call(Pair<IConversationExt, Boolean> pair) {
                        return new Pair<>((R) pair.first, pair.second);
                    }
                });
        if (current == null) {
            return changes;
        }
        return Observable.just(new Pair<>((R) current, true)).concatWith(changes);
    }

    private IConversationExt getExtraInfoByKeyClass(Class<? extends IConversationExt> key) {
        for (IConversationExt ext : mExtMap.values()) {
            if (key.isInstance(ext)) {
                return ext;
            }
        }
        return null;
    }
}
