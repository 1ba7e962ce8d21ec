package nd.sdp.android.im.sdk.im.noDisturb;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.conversation.ConversationExtDBOperator;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_NoDisturb;
import nd.sdp.android.im.core.noDisturb.NoDisturbCom;
import nd.sdp.android.im.core.noDisturb.NoDisturbDetail;

/**
 * Function:[IM]免打扰管理
 * <p>免打扰状态存在会话扩展表（key为NO_DISTURB），内存中缓存开启了免打扰的会话。
 * 设置和查询都是异步请求，结果由IMOnUserNoDisturbChangeListener回调到saveOrDelete/postNotify</p>
 */
public enum NoDisturbManager {
    INSTANCE;

    private static final String TAG = "NoDisturbManager";
    private static final String KEY_NO_DISTURB = "NO_DISTURB";
    private static final String KEY_SYNC_TIME = "KEY_NO_DISTURB_SYN_TIME";
    private static final int SYNC_PAGE_SIZE = 100;

    /**
     * 会话id -> 是否免打扰
     */
    private final Map<String, Boolean> mStatus = new ConcurrentHashMap<>();
    private final List<INoDisturbObserver> mObservers = new CopyOnWriteArrayList<>();
    private volatile boolean mLoaded = false;
    private volatile boolean mSyncing = false;

    public void addNoDisturbObserver(INoDisturbObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeNoDisturbObserver(INoDisturbObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * 请求设置会话的免打扰状态，结果异步通知观察者
     *
     * @param conversationId 会话id
     * @param noDisturb      是否免打扰
     * @return 请求是否已发出
     */
    public boolean setNoDisturb(String conversationId, boolean noDisturb) {
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        NoDisturbCom.setNoDisturb(conversationId, noDisturb);
        return true;
    }

    /**
     * @param conversationId 会话id
     * @return 本地记录的会话是否免打扰
     */
    public boolean isNoDisturb(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return false;
        }
        loadIfNeed();
        Boolean status = mStatus.get(conversationId);
        return status != null && status;
    }

    /**
     * 向服务端重新查询会话的免打扰状态（如新加入群、关注公众号后）
     *
     * @param conversationId 会话id
     */
    public void resetNoDisturb(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        List<String> cids = new ArrayList<>();
        cids.add(conversationId);
        NoDisturbCom.queryNoDisturbInfo(cids);
    }

    /**
     * 保存服务端返回的免打扰状态：开启时存库，关闭时删除记录；状态改变时通知观察者
     *
     * @param detail 免打扰状态
     */
    public void saveOrDelete(NoDisturbDetail detail) {
        if (detail == null || TextUtils.isEmpty(detail.getConvid())) {
            return;
        }
        loadIfNeed();
        String cid = detail.getConvid();
        boolean old = isNoDisturb(cid);
        ConversationExt holder = new ConversationExt();
        holder.setConversationIdAndKey(cid, KEY_NO_DISTURB);
        if (detail.isStatus()) {
            ConversationExt_NoDisturb ext = new ConversationExt_NoDisturb();
            ext.initData(detail.getUid(), 1, detail.getTime());
            ext.setConversationId(cid);
            holder.setValue(new Gson().toJson(ext));
            Instance.get(ConversationExtDBOperator.class).saveOrUpdate(holder);
            mStatus.put(cid, true);
        } else {
            Instance.get(ConversationExtDBOperator.class).delete(holder);
            mStatus.remove(cid);
        }
        if (old != detail.isStatus()) {
            postNotify(detail, 0, 0);
        }
    }

    /**
     * 通知观察者
     *
     * @param detail 免打扰状态
     * @param type   1表示设置请求的结果
     * @param result 小于0表示失败：观察者收到onNoDisturbStatusFail及原来的状态
     */
    public void postNotify(NoDisturbDetail detail, int type, int result) {
        if (detail == null) {
            return;
        }
        String cid = detail.getConvid();
        LogProxy.d(TAG, "postNotify:" + cid + ",status=" + detail.isStatus() + ",type=" + type + ",result=" + result);
        for (INoDisturbObserver observer : mObservers) {
            if (result < 0) {
                if (observer instanceof INoDisturbExtObserver) {
                    ((INoDisturbExtObserver) observer).onNoDisturbStatusFail(cid, isNoDisturb(cid));
                }
            } else {
                observer.onNoDisturbStatusChanged(cid, detail.isStatus());
            }
        }
    }

    /**
     * 增量同步结束
     *
     * @param success 是否成功，失败时下次使用时重新同步
     */
    public void syncFinish(boolean success) {
        LogProxy.d(TAG, "syncFinish:" + success);
        mSyncing = false;
        if (!success) {
            mLoaded = false;
        }
    }

    /**
     * 注销时清除缓存
     */
    public void clear() {
        mStatus.clear();
        mLoaded = false;
        mSyncing = false;
    }

    /**
     * The first use after login reads the stored records and asks the server for the changes
     * since the last sync time (ascending, 100 a page; IMOnUserNoDisturbChangeListener pages on).
     */
    private synchronized void loadIfNeed() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        List<ConversationExt> records = Instance.get(ConversationExtDBOperator.class)
                .findAll(Selector.from(ConversationExt.class).where(ConversationExt.COLUMN_KEY, "=", KEY_NO_DISTURB));
        if (records != null) {
            for (ConversationExt record : records) {
                ConversationExt_NoDisturb ext = new ConversationExt_NoDisturb();
                ext.fromJson(record.getValue());
                if (ext.isNoDisturb()) {
                    mStatus.put(record.getConversationId(), true);
                }
            }
        }
        if (mSyncing) {
            return;
        }
        mSyncing = true;
        try {
            NoDisturbCom.getIncrement(IMSharedPreferenceUtils.getLong(KEY_SYNC_TIME), SYNC_PAGE_SIZE, 1);
        } catch (Throwable e) {
            LogProxy.e(TAG, "sync fail:" + e.getMessage());
            mSyncing = false;
        }
    }
}
