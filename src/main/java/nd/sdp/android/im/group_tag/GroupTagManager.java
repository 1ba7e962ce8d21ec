/*
 * Keeps the group tag list in memory and refreshes it from a locally saved JSON copy or from the
 * server. Lookups scan the in-memory list; a miss starts a sync and returns a fallback tag right
 * away. sync loads on the network scheduler, and mSynState drops any call made while a load is
 * running. Each non-null server reply is kept in memory, and its JSON is saved together with a
 * millisecond timestamp, which later syncs use to decide whether the saved copy is older than one
 * day.
 */
package nd.sdp.android.im.group_tag;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;

import nd.sdp.android.im.contact.group.model.GroupCommonConfig;
import nd.sdp.android.im.group_tag.bean.DefaultGroupTag;
import nd.sdp.android.im.group_tag.bean.GroupTagBean;
import nd.sdp.android.im.group_tag.bean.GroupTagList;
import nd.sdp.android.im.group_tag.dao.GetGroupTagDao;
import nd.sdp.android.im.sdk.SynState;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 群标签管理
 *
 */
public class GroupTagManager implements SingleInstantiatable {
    private static final String TAG = "GroupTagManager";
    /**
     * Holds the millisecond time of the last saved server reply.
     */
    private static final String KEY_TIME = "KEY_GROUP_TAG_UPDATE_TIME";  // 上次更新时间
    private static final String KEY = "KEY_GROUP_TAG";
    /**
     * In seconds, so 86400 is one day; it is compared with the elapsed milliseconds divided by
     * 1000.
     */
    private static final long SYNC_DURATION = 24 * 60 * 60;  // 同步间隔

    /**
     * Volatile because it is written on the network scheduler thread and read on the caller's
     * thread.
     */
    private volatile GroupTagList mGroupTagList;
    /**
     * Moves to syning while a load runs, to success after a load, and back to unstart after a
     * failure.
     */
    private volatile SynState mSynState = SynState.unstart;
    private Subscription mSubscription;

    public static GroupTagManager getInstance() { return Instance.get(GroupTagManager.class); }

    /**
     * Scans the list in order and skips null entries. On a miss, including before any load, it
     * starts a sync (which does nothing if one is running or the device is offline) and returns a
     * DefaultGroupTag, so it never returns null.
     */
    public GroupTagBean getGroupTagById(final int tagId) {
        if (null != mGroupTagList) {
            for (GroupTagBean groupTag : mGroupTagList.getItems()) {
                if (null != groupTag && groupTag.getTag() == tagId) {
                    return groupTag;
                }
            }
        }

        // 同步
        sync(EnvironmentProxy.getContext());

        return new DefaultGroupTag(tagId);
    }

    /**
     * 同步方式，程序初始化时处理
     * @param context
     */
    public void onInit(final Context context) {
        sync(context);
    }

    /**
     * 同步
     * @param context
     */
    public synchronized void sync(final Context context) {
        if (mSynState == SynState.syning) {
            LogProxy.i(TAG, "im-group-android:syncing now");
            return;
        }
        LogProxy.i(TAG, "im-group-android:start sync");
        // Cancels the previous load before the network check, so it is cancelled even when this
        // call then aborts.
        RxJavaUtils.doUnsubscribe(mSubscription);

        // Returning here while offline leaves mSynState unchanged.
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            LogProxy.i(TAG, "im-group-android:sync abort by invalid network");
            return;
        }

        // Set inside the synchronized method before subscribing, so a concurrent call sees syning
        // and returns early.
        mSynState = SynState.syning;

        mSubscription = Observable.create(new Observable.OnSubscribe<GroupTagList>() {
                    @Override
                    public void call(Subscriber<? super GroupTagList> subscriber) {

                        try {
                            String tagListStr = GroupCommonConfig.getString(KEY);
                            LogProxy.i(TAG, "im-group-android:local tags: " + tagListStr);
                            GroupTagList tagList = null;
                            // 从sp中取
                            if (!TextUtils.isEmpty(tagListStr)) {
                                ObjectMapper objectMapper = new ObjectMapper();
                                tagList = objectMapper.readValue(tagListStr, GroupTagList.class);
                            }
                            // sp中取不到，直接从sever中获取
                            if (null == tagList) {
                                tagList = getTagFromSever();
                            } else {
                                long lastUpdateTime = GroupCommonConfig.getLong(KEY_TIME);
                                // Example: a copy saved 90000 s ago gives 90000 >= 86400 and is
                                // refetched. A copy saved 3600 s ago is kept, unless nothing is
                                // loaded in memory yet, as on the first sync after start.
                                long duration = (System.currentTimeMillis() - lastUpdateTime) / 1000;
                                LogProxy.i(TAG, "im-group-android:sync time passed: " + duration + ",cached group tag:" + mGroupTagList);
                                if (duration >= SYNC_DURATION || mGroupTagList == null) {
                                    GroupTagList groupTag = getTagFromSever();
                                    // A null reply keeps the saved copy, and the saved timestamp
                                    // is not updated.
                                    if (null != groupTag) {
                                        tagList = groupTag;
                                    } else {
                                        LogProxy.i(TAG, "im-group-android:get tags from sever is null");
                                    }
                                }
                            }
                            // This can be null when nothing was saved and the server returned
                            // null; the state still becomes success.
                            mGroupTagList = tagList;
                            mSynState = SynState.success;
                            subscriber.onNext(tagList);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                            mSynState = SynState.unstart;
                        }
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new SimpleSubscriber());
    }

    /**
     * 从服务器取群标签
     */
    private GroupTagList getTagFromSever() throws Exception{
        LogProxy.i(TAG, "im-group-android:get tag from sever");
        // The exception is caught by sync's handler and reported as an error.
        if (! UCProxy.isUCLogin()) {
            throw new Exception("uc is not login");
        }
        GroupTagList tagList = new GetGroupTagDao().getTags();
        if (null != tagList) {
            // Sets memory and saved JSON only for a non-null reply; sync then assigns the same
            // object again.
            mGroupTagList = tagList;
            ObjectMapper objectMapper = new ObjectMapper();
            String sTagList = objectMapper.writeValueAsString(tagList);
            GroupCommonConfig.saveString(KEY, sTagList);
            GroupCommonConfig.saveLong(KEY_TIME, System.currentTimeMillis());
            LogProxy.i(TAG, "im-group-android:update local tags:" + sTagList);
        }
        return tagList;
    }
}
