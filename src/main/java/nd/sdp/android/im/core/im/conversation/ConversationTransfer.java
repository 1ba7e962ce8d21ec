/*
 * Maps IM-layer conversations to SDK wrappers and caches one wrapper per local conversation id.
 * Each entity group type gets its wrapper class from a static table. The table is seeded with the
 * P2P class and filled by IConversationMapper services and registerConversation. The first batch
 * translate loads all extension records from the database, drops expired END_TIME records, and
 * hands the rest to the matching wrappers. After that run, new wrappers load their own extensions
 * through initExt. clear also resets that state, so the next batch reloads the records.
 */
package nd.sdp.android.im.core.im.conversation;

import android.util.Log;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_EndTime;
import nd.sdp.android.im.reconstruct.IConversationMapper;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONObject;

public class ConversationTransfer {
    private static final String TAG = "ConversationTransfer";
    //在内存中按本地会话id缓存conversationImpl
    private static final ConcurrentHashMap<String, ConversationImpl> mExistConversationMap
            = new ConcurrentHashMap<>();
    /**
     * Read by single-object translate to decide whether a new wrapper calls initExt. It is set
     * after each batch translate and reset by clear.
     */
    private static volatile boolean mIsConversationExtInit = false;

    /**
     * Keyed by entity group type value. A later put for the same type, from a mapper or
     * registerConversation, replaces the earlier class.
     */
    private static Map<Integer, Class<? extends ConversationImpl>> mMap
            = new ConcurrentHashMap<>();

    //在类加载初期就初始化map
    static {
        mMap.put(EntityGroupType.P2P.getValue(), ConversationImpl_P2P.class);

        //通过服务加载复制Map
        List<IConversationMapper> list = ServiceLoaderUtils.getFromServiceLoader(IConversationMapper.class);
        for (IConversationMapper item : list) {
            item.putMap(mMap);
        }
    }

    /**
     * 注册会话类型对应的Class对象，供SDK内部利用反射使用。
     */
    public static void registerConversation(int entityGroupType, Class<? extends ConversationImpl> t){
        mMap.put(entityGroupType, t);
    }

    /**
     * 将IMConversation列表转换为IMSDK中可用的ConversationImpl列表。
     *
     * <p>首次转换时会从数据库中批量读取会话扩展信息，并添加到对应会话中。</p>
     * @param objects IMConversation对象的List
     * @return 对应的List集合
     */
    public static synchronized <T extends IIMConversation> List<IConversation> translate(List<T> objects){
        if (ArrayUtils.isEmpty(objects)) {
            return new ArrayList<>();
        }
        long startTime = System.currentTimeMillis();
        List<IConversation> conversationList = new ArrayList<>();
        // extEntities stays null after the first run, so later batches skip record matching.
        // unInitExtensionList collects the records that no wrapper accepts.
        List<ConversationExt> extEntities = null;
        List<ConversationExt> unInitExtensionList = new ArrayList<>();

        if (!mIsConversationExtInit) {
            Log.d(TAG, "translate: init conversation ext first time");

            //初次从数据库中按批量的方式查询会话的扩展信息
            extEntities = Instance
                    .get(ConversationExtDBOperator.class)
                    .getAllConversationExtInfo();

            // Expired end-time records are removed from both the list and the database before any
            // record is handed out.
            processExpireEndTimeExt(extEntities);

            unInitExtensionList.addAll(extEntities);
        }

        for (T item: objects){
            //把所有的会话体先初始化成ConversationImpl对象
            ConversationImpl conv = translate(item);
            if (conv == null) {
                continue;
            }

            if (extEntities != null) {
                //如果有扩展信息，则过滤扩展信息，并添加到会话的扩展信息中
                for (ConversationExt temp : extEntities) {
                    // Every record is offered to every wrapper. A true return means the wrapper
                    // took the record, so it leaves the unclaimed list.
                    if (conv.addToCache(temp)) {
                        unInitExtensionList.remove(temp);
                    }
                }
            }

            conversationList.add(conv);
        }

        // Unclaimed records may belong to conversations outside this batch; the UP records among
        // them are handled there.
        processUnInitConversations(unInitExtensionList, conversationList);

        mIsConversationExtInit = true;

        Log.d(TAG, "translate: " + objects.size() + ",time = " + (System.currentTimeMillis() - startTime) + ",thread:" + Thread.currentThread());

        return conversationList;
    }

    private static void processExpireEndTimeExt(List<ConversationExt> extList) {

        // Iterates a copy because matching records are removed from extList during the loop.
        List<ConversationExt> tempList = new ArrayList<>(extList);
        for (ConversationExt temp :
                tempList) {
            // Only END_TIME records are checked. A positive end_time that ConversationExt_EndTime
            // rejects gets the record removed. A parse failure is printed and the record is kept.
            if (!"END_TIME".equalsIgnoreCase(temp.getKey())){
                continue;
            }

            try {
                JSONObject jsonObject = new JSONObject(temp.getValue());
                long endTime = jsonObject.optLong("end_time");
                if (endTime > 0 && !ConversationExt_EndTime.isValid(endTime)) {
                    extList.remove(temp);
                    Instance.get(ConversationExtDBOperator.class).delete(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void processUnInitConversations(List<ConversationExt> unInitExtensionList,
                                                   List<IConversation> conversationList) {
        if (unInitExtensionList == null) {
            return;
        }

        List<ConversationExt> extTempList = new ArrayList<>(unInitExtensionList);

        // For each unclaimed UP record, the named conversation is fetched from
        // ConversationManager, wrapped and appended. The wrapper is then offered that record and
        // every other unclaimed record. Records with other keys are dropped.
        for (ConversationExt item: unInitExtensionList){
            if (!"UP".equalsIgnoreCase(item.getKey())) {
                continue;
            }

            String conversationId = item.getConversationId();
            IIMConversation iimConversation = ConversationManager.getInstance().getConversation(conversationId);
            if (iimConversation == null) {
                continue;
            }
            ConversationImpl conversationImpl = translate(iimConversation);
            if (conversationImpl == null) {
                continue;
            }

            conversationList.add(conversationImpl);
            conversationImpl.addToCache(item);

            for (ConversationExt tempExt : extTempList) {
                conversationImpl.addToCache(tempExt);
            }
        }
    }

    /**
     * 将会话映射成ConversationImpl。
     *
     * 在这一步，如果存在缓存，直接取出ConversationImpl对象。
     * 如果没有缓存，在转变后将会话保存为缓存。
     *
     * @param object 会话体
     * @return ConversationImpl对象
     */
    public static  <T extends IIMConversation> ConversationImpl translate(T object) {
        if (object == null) {
            return null;
        }

        //获得会话的LocalId
        String localId = ((IMConversationImpl)object).getBean().getLocalConversationId();

        //通过本地会话id查找是否存在
        ConversationImpl conversationImpl = mExistConversationMap.get(localId);
        if (conversationImpl != null) {
            //缓存中的mConversation可能已不是最新的会话对象，需替换为ConversationManager中的对象
            IIMConversation iimConversationNew = Instance.get(ConversationManager.class).getConversation(conversationImpl.getConversationId());
            if (iimConversationNew != conversationImpl.mConversation) {
                conversationImpl.mConversation = (IMConversationImpl) iimConversationNew;
            }

            return conversationImpl;
        }

        //不在内存中则新生成ConversationImpl，并将该数据结构添加到缓存中
        synchronized (ConversationTransfer.class) {

            //由于需要同步Map，所以需要double check
            conversationImpl = mExistConversationMap.get(localId);
            if (conversationImpl != null) {
                return conversationImpl;
            }

            //进行一轮反射生成对应的ConversationImpl对象，以后不进行反射
            Class<? extends ConversationImpl> imConClazz = mMap.get(object.getEntityGroupTypeValue());
            // An unregistered group type yields null, and callers skip it.
            if (imConClazz == null) {
                return  null;
            }
            conversationImpl = (ConversationImpl) ReflectUtils.createByConstructor(imConClazz, new Object[]{ object });

            // Before the first batch translate, extensions are left for the batch step to fill.
            if (mIsConversationExtInit) {
                Logger.i(TAG, "translate: init conversation ext by new");
                conversationImpl.initExt();
            }

            //添加到会话列表中
            mExistConversationMap.put(localId, conversationImpl);
            return conversationImpl;
        }
    }

    public static void remove(String conversationId) {
        if (conversationId == null) {
            return;
        }

        // Tries the id as a local id first. Otherwise it removes the first cached wrapper whose
        // conversation id matches, using that wrapper's local id as the key.
        if (mExistConversationMap.containsKey(conversationId)) {
            mExistConversationMap.remove(conversationId);
        } else {
            //不是本地会话id时，按会话id查找并移除
            Log.d(TAG, "remove by conversationId： " + conversationId);
            for (ConversationImpl item : mExistConversationMap.values()) {
                if (conversationId.equals(item.getConversationId())) {
                    mExistConversationMap.remove(item.getBean().getLocalConversationId());
                    return;
                }
            }
        }

        Log.d(TAG, "after remove: " + mExistConversationMap.size());
    }

    public static void clear() {
        mExistConversationMap.clear();
        // Resetting the flag makes the next batch translate reload extension records from the
        // database.
        mIsConversationExtInit = false;
    }
}
